// Stand-in for Umeng's game analytics (UMGameAgent is not in the served common AAR): it hands each
// call on to the real MobclickAgent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx;
	}

	public static void onResume(Context ctx) {
		MobclickAgent.onResume(ctx);
	}

	public static void onPause(Context ctx) {
		MobclickAgent.onPause(ctx);
	}

	private static void level(String event, String level) {
		Log.i("UMGameAgent", event + " " + level);
		MobclickAgent.onEvent(context, event, level);
	}

	public static void startLevel(String level) {
		level("startLevel", level);
	}

	public static void finishLevel(String level) {
		level("finishLevel", level);
	}

	public static void failLevel(String level) {
		level("failLevel", level);
	}
}
