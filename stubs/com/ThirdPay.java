// Stand-in for the third-party pay and real-name SDK that ThirdPayBridge loads by name (billing and
// sign-in are not rebuilt). Each call is logged. Payment answers unpaid and real name answers "not
// verified" unless a test's own call below says otherwise.
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

public class ThirdPay {
	private static final String TAG = "ThirdPay";
	private static boolean initialised;
	private static boolean paid;
	private static int realNameAge = -1;
	private static String realNameError;

	/** For tests only: the next payments succeed (true) or stay unpaid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** For tests only: the user is verified with this age (-1: not verified). */
	public static void setRealNameAge(int age) {
		realNameAge = age;
		realNameError = null;
	}

	/** For tests only: the real-name query fails with this message. */
	public static void setRealNameError(String msg) {
		realNameError = msg;
	}

	private static void log(String call) {
		Log.i(TAG, call);
	}

	public static void initDex(Context context) {
		log("initDex");
	}

	public static void init(Context context, Handler handler) {
		initialised = true;
		log("init");
	}

	public static boolean isInit() {
		return initialised;
	}

	public static void setThirdData(Context context, String data) {
		log("setThirdData " + data);
	}

	public static String getThirdPayType() {
		return "third";
	}

	public static boolean isSupportAuth(Activity activity) {
		return true;
	}

	/** what 0 with arg1 1 and arg2 the age when verified, arg1 0 when not; what 1 on failure. */
	public static void getRealNameInfo(Activity activity, Handler handler) {
		log("getRealNameInfo");
		if (realNameError != null) {
			handler.obtainMessage(1, realNameError).sendToTarget();
		} else {
			handler.obtainMessage(0, realNameAge >= 0 ? 1 : 0, Math.max(realNameAge, 0)).sendToTarget();
		}
	}

	/** what 0 paid, 1 unpaid; obj the pay code. */
	public static void pay(Activity activity, Map map, Handler handler) {
		log("pay " + map);
		handler.obtainMessage(paid ? 0 : 1, map.get("payCode")).sendToTarget();
	}

	public static void start(Activity activity, Handler handler) {
		log("start");
	}

	public static void onStart(Activity activity) {
		log("onStart");
	}

	public static void onReStart(Activity activity) {
		log("onReStart");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onStop(Activity activity) {
		log("onStop");
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		log("onNewIntent " + intent.getAction());
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		log("onRequestPermissionsResult " + requestCode);
	}
}
