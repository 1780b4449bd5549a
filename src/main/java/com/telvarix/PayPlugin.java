/*
 * The contract that a pay SDK adapter fills: setup, a support check, payments reported through
 * PayCallBack, a pay center, and release.
 */
package com.telvarix;

import android.app.Activity;
import android.content.Context;

import com.galdatra.pay.callback.PayCallBack;
import com.galdatra.pay.entry.PayInfo;

/**
 * A pay SDK behind the pay SDK's calls.
 */
public interface PayPlugin {
	boolean initThirdPartySdk(Context context);

	boolean supportsPay();

	void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

	void openPayCenter(Activity activity);

	void release();
}
