// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt).
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.UserInfo;

public interface IECELoginResultListener {
	void onSuccess(UserInfo userInfo);

	void onFailure(String msg);
}
