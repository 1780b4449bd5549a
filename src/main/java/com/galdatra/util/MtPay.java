/*
 * The game's calls. start and the auth check go straight to the ThirdPayBridge singleton. The
 * real-name lookup wraps its callback in a main-looper handler. exitSdk builds an
 * ExitConfirmDialog whose confirm and cancel actions call the ExitCallback.
 */
package com.galdatra.util;

import android.app.Activity;
import android.os.Looper;

import com.galdatra.pay.callback.ExitCallback;
import com.galdatra.pay.callback.RealNameInfoCallBack;
import com.telvarix.DialogCallback;
import com.telvarix.ExitConfirmDialog;
import com.telvarix.ThirdPayBridge;

/**
 * The game's calls to the pay SDK.
 */
public final class MtPay {

	public static void start(Activity activity) {
		ThirdPayBridge.getInstance().forwardStart(activity);
	}

	public static boolean isSupportAuth(Activity activity) {
		return ThirdPayBridge.getInstance().isSupportAuth(activity);
	}

	/**
	 * The answer comes on the main thread.
	 */
	public static void getRealNameInfo(Activity activity, RealNameInfoCallBack callback) {
		ThirdPayBridge.getInstance().forwardGetRealNameInfo(activity,
				new RealNameResultHandler(Looper.getMainLooper(), callback));
	}

	/**
	 * callback must not be null, because both dialog actions call it without a check.
	 */
	public static void exitSdk(Activity activity, final ExitCallback callback) {
		ExitConfirmDialog dialog = new ExitConfirmDialog(activity);
		dialog.setConfirmCallback(new DialogCallback() {
			@Override
			public void onAction() {
				callback.onConfirmExit();
			}
		});
		dialog.setCancelCallback(new DialogCallback() {
			@Override
			public void onAction() {
				callback.onCancelExit();
			}
		});
		dialog.showIfActive();
	}
}
