/*
 * Static entry points that the host app calls. initDex loads the third-party class through the
 * bridge. init reads the asset configs and sets up the pay state in a fixed order. Each lifecycle
 * method passes its arguments to the ThirdPayBridge singleton unchanged.
 */
package com.galdatra.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvarix.PayManager;
import com.telvarix.ThirdPartyPayAdapter;
import com.telvarix.ThirdPayBridge;

/**
 * The app's entry to the pay SDK: start-up, then each lifecycle call passed on to the third-party
 * SDK.
 */
public final class ControlCenter {

	public static void initDex(Context context) {
		// The class is loaded before anything is forwarded, because the bridge passes nothing on
		// until it is loaded, as the bridge test checks.
		ThirdPayBridge.getInstance().loadThirdPayClass();
		ThirdPayBridge.getInstance().forwardInitDex(context);
	}

	public static void init(Context context) {
		// Fills the static app and fee configs that DataCenter reads. A missing or bad asset
		// leaves them null.
		PayConfig.load(context);
		new ThirdPartyPayAdapter().initThirdPartySdk(context);
		// pay types and carrier code first, as loadSavedPayType needs both
		PayManager.initPayTypes();
		PayManager.initCarrierCode(context);
		PayManager.loadSavedPayType(context);
		PayManager.loadPayPopup(context);
	}

	public static void onStart(Activity activity) {
		ThirdPayBridge.getInstance().forwardOnStart(activity);
	}

	public static void onRestart(Activity activity) {
		ThirdPayBridge.getInstance().forwardOnReStart(activity);
	}

	public static void onResume(Activity activity) {
		ThirdPayBridge.getInstance().forwardOnResume(activity);
	}

	public static void onPause(Activity activity) {
		ThirdPayBridge.getInstance().forwardOnPause(activity);
	}

	public static void onStop(Activity activity) {
		ThirdPayBridge.getInstance().forwardOnStop(activity);
	}

	public static void onDestroy(Activity activity) {
		ThirdPayBridge.getInstance().forwardOnDestroy(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		ThirdPayBridge.getInstance().forwardNewIntent(activity, intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The activity is not passed on. Only the request code, the result code and the intent
		// reach the bridge.
		ThirdPayBridge.getInstance().forwardActivityResult(requestCode, resultCode, data);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		ThirdPayBridge.getInstance().forwardRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}
}
