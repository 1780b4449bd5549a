// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt): the splash ad's activity.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ECSplashMgr.getInstance().activity = this;
	}
}
