// Stand-in for Reyun Tracking (an analytics service, not served by any registry): it logs, and its
// device id is the ANDROID_ID of the context given at init.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Tracking {
	private static final String TAG = "Tracking";
	private static Context context;

	public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
		context = ctx;
		Log.i(TAG, "init " + appKey + " " + channelId);
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void setRegisterWithAccountID(String accountId) {
		Log.i(TAG, "register " + accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		Log.i(TAG, "login " + accountId);
	}

	public static void exitSdk() {
		Log.i(TAG, "exitSdk");
	}
}
