/*
 * The real-name lookup's outcome: verified flag and age, or a failure message.
 */
package com.galdatra.pay.callback;

public interface RealNameInfoCallBack {
	void onGetRealNameInfoSuccess(boolean isAuthed, int age);

	void onGetRealNameInfoFailed(String msg);
}
