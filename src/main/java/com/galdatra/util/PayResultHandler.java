/*
 * Handler on a given Looper that turns payment result messages into PayCallBack calls: what 0
 * calls onSuccess, 2 calls onCancel, 1 calls onFail, and any other what is ignored; obj is passed
 * on as a String.
 */
package com.galdatra.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdatra.pay.callback.PayCallBack;
import com.galdatra.util.common.LogUtil;

final class PayResultHandler extends Handler {
	final PayCallBack callback;

	PayResultHandler(Looper paramLooper, PayCallBack paramPayCallBack) {
		super(paramLooper);
		this.callback = paramPayCallBack;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 0:
			LogUtil.i("");
			this.callback.onSuccess((String) paramMessage.obj);
			return;
		case 2:
			LogUtil.i("");
			this.callback.onCancel((String) paramMessage.obj);
			return;
		case 1:
		}
		LogUtil.i("");
		this.callback.onFail((String) paramMessage.obj);
	}
}
