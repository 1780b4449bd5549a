package com.galdatra.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdatra.pay.callback.RealNameInfoCallBack;

/**
 * The third-party SDK's real-name answer: what 0 is a result (arg1 1 when verified, arg2 the
 * age), anything else a failure with its message in obj.
 */
final class RealNameResultHandler extends Handler {
	final RealNameInfoCallBack callback;

	RealNameResultHandler(Looper looper, RealNameInfoCallBack callback) {
		super(looper);
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			callback.onGetRealNameInfoSuccess(msg.arg1 == 1, msg.arg2);
		} else {
			callback.onGetRealNameInfoFailed((String) msg.obj);
		}
	}
}
