// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt): no ad network; an ad with a slot id loads at once, an empty slot id fails.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
	private static final String TAG = "ECAd";
	private final IECAdListener listener;
	private final ECAdType type;
	private boolean ready;

	public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
		this.listener = listener;
		this.type = type;
	}

	public void loadAd(String code) {
		Log.i(TAG, type + " loadAd " + code);
		if (code == null || code.length() == 0) {
			listener.onAdFailed(new ECAdError("no ad slot"));
			return;
		}
		ready = true;
		listener.onAdReady();
	}

	/**
	 * A video is shown only when ready, and is used up by it; the other kinds load if needed.
	 */
	public void showAd(String code) {
		Log.i(TAG, type + " showAd " + code);
		boolean video = type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO;
		if (!ready && !video) {
			loadAd(code);
		}
		if (!ready) {
			listener.onAdFailed(new ECAdError("ad not ready"));
			return;
		}
		listener.onAdShow();
		if (video) {
			ready = false;
			listener.onAdReward();
			listener.onAdDismissed();
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void setVisibility(boolean visible) {
		Log.i(TAG, type + " setVisibility " + visible);
	}

	private void lifecycle(String name) {
		Log.i(TAG, type + " " + name);
	}

	public void onStart() {
		lifecycle("onStart");
	}

	public void onRestart() {
		lifecycle("onRestart");
	}

	public void onResume() {
		lifecycle("onResume");
	}

	public void onPause() {
		lifecycle("onPause");
	}

	public void onStop() {
		lifecycle("onStop");
	}

	public void onDestroy() {
		lifecycle("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		lifecycle("onNewIntent");
	}

	public void onSaveInstanceState(Bundle outState) {
		lifecycle("onSaveInstanceState");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		lifecycle("onConfigurationChanged");
	}
}
