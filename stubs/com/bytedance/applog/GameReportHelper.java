// Stand-in for ByteDance AppLog (an analytics service, not served by any registry): it only logs.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
	public static void onEventRegister(String method, boolean success) {
		Log.i("AppLog", "register " + method + " " + success);
	}

	public static void onEventPurchase(String type, String name, String id, int num, String channel,
			String currency, boolean success, int amount) {
		Log.i("AppLog", "purchase " + channel + " " + currency + amount + " " + success);
	}
}
