// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt).
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
	void onQuit();

	void onCancel();
}
