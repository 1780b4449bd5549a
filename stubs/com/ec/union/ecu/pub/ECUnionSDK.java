// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt): lifecycle calls are logged, login answers a guest, quit asks in a plain dialog.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

/**
 * Logs each hook and does nothing else; login reports success at once with a guest whose id is the
 * device's ANDROID_ID, never calling onFailure; quit shows a dialog whose two buttons call the
 * listener's onQuit or onCancel.
 */
public class ECUnionSDK {
	private static final String TAG = "ECUnionSDK";

	private static void log(String call) {
		Log.i(TAG, call);
	}

	public static void attachBaseContext(Context context) {
		log("attachBaseContext");
	}

	public static void onApplicationCreate(Application application) {
		log("onApplicationCreate");
	}

	public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
		log("onApplicationConfigurationChanged");
	}

	public static void onApplicationTerminate(Application application) {
		log("onApplicationTerminate");
	}

	public static void onApplicationLowMemory(Application application) {
		log("onApplicationLowMemory");
	}

	public static void onMainActivityCreate(Activity activity) {
		log("onMainActivityCreate");
	}

	public static void onStart(Activity activity) {
		log("onStart");
	}

	public static void onRestart(Activity activity) {
		log("onRestart");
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
		log("onNewIntent");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		log("onRequestPermissionsResult " + requestCode);
	}

	/** Signs in a guest whose id is the device's ANDROID_ID. */
	public static void login(Activity activity, IECELoginResultListener listener) {
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		log("login " + id);
		listener.onSuccess(new UserInfo(id, "guest"));
	}

	public static void quit(Activity activity, final IECQuitResultListener listener) {
		log("quit");
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onQuit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				}).show();
	}
}
