// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt): the splash ad shows and closes at once, then the entry activity starts.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
	private static ECSplashMgr instance;
	Activity activity;
	private IECAdListener listener;
	private String entryClassName;

	public static ECSplashMgr getInstance() {
		if (instance == null) {
			instance = new ECSplashMgr();
		}
		return instance;
	}

	public void createSplash(IECAdListener listener) {
		this.listener = listener;
	}

	public void setSplashEntryClsNm(String className) {
		this.entryClassName = className;
	}

	public void showSplash(String code) {
		Log.i("ECSplash", "showSplash " + code);
		listener.onAdReady();
		listener.onAdShow();
		listener.onAdDismissed();
		activity.startActivity(new Intent().setClassName(activity, entryClassName));
		activity.finish();
	}
}
