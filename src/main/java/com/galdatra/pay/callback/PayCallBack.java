package com.galdatra.pay.callback;

/**
 * A payment's result, on the main thread.
 */
public interface PayCallBack {
	void onSuccess(String msg);

	void onFail(String msg);

	void onCancel(String msg);
}
