// Stand-in for ByteDance AppLog (an analytics service, not served by any registry): it only logs.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
	private static boolean enableLog;

	public static void setEnableLog(boolean enable) {
		enableLog = enable;
	}

	public static void init(Context context, InitConfig config) {
		Log.i("AppLog", "init " + config.appId + " channel=" + config.channel + " uri=" + config.uriConfig + " log=" + enableLog);
	}
}
