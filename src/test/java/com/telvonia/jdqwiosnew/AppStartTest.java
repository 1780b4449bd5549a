/*
 * Checks start-up as the manifest drives it. The application class sets up the pay SDK and the
 * third-party SDKs. The splash activity forwards to the game activity and finishes. The game
 * activity then brings up its splash dialog, engine view and ads. SDK calls are observed through
 * logged, which scans one tag's Robolectric log for a substring.
 */
package com.telvonia.jdqwiosnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import com.galdatra.pay.entry.PayType;
import com.telvarix.PayManager;
import com.telvarix.ThirdPayBridge;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app starts, the splash ad opens the game, the game screen comes up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Matches a substring, so a log message may carry arguments after the text.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void applicationLoadsAndInitialisesThePaySdk() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric creates the manifest's application before the test runs, so the SDK set-up
		// must already be done when the test starts.
		assertTrue(app instanceof MyApplication);
		assertTrue(ThirdPayBridge.getInstance().isInit());
		assertTrue(PayManager.isPayTypeSupported(new PayType("third")));
		assertTrue(logged("ThirdPay", "setThirdData"));
		assertTrue(logged("ECUnionSDK", "onApplicationCreate"));
		// Starting the game after set-up must raise no toast.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splashAdOpensTheGame() {
		MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameScreenShowsSplashEngineAndAdsAndRecordsFirstLaunchOnce() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// mSplashDialog is static and holds the dialog that this activity showed.
		assertTrue(MainActivity.mSplashDialog.isShowing());
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The first child of the content frame must be the engine's FrameLayout.
		assertTrue(content.getChildAt(0) instanceof FrameLayout);
		assertTrue(logged("ECAd", "REWARDVIDEO loadAd"));
		assertTrue(logged("ECAd", "FULLVIDEO loadAd"));
		assertTrue(logged("ECUnionSDK", "login"));
		// The first launch records isCreate and createTime in the user_info prefs. A second launch
		// must leave createTime as it was, so the value is written only once.
		SharedPreferences userInfo = activity.getSharedPreferences("user_info", 0);
		assertTrue(userInfo.getBoolean("isCreate", false));
		long created = userInfo.getLong("createTime", 0);
		assertTrue(created > 0);

		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(created, userInfo.getLong("createTime", 0));
	}
}
