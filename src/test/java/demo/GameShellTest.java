/*
 * Exercises the static JSBridge entry points that the game script calls, plus Back, pause and
 * resume, and the update check, on a MainActivity built before each test. Tests idle the main
 * looper after their calls so that posted work has run before any check. Results are read from the
 * log: "ECAd" lines show ad calls, and "LayaScript" lines show what goes back to the script.
 * JSBridge.isAds is static and some tests turn it off, so the After method turns it back on.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The script's calls, Back and the update check: the game screen's own checks. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	/**
	 * Kept so that the lifecycle test can drive pause and resume.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		// Start-up already logs ad loads; clearing the log here means the checks see only what the
		// test itself caused.
		ShadowLog.clear();
	}

	@After
	public void adsOn() {
		JSBridge.isAds = true;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the messages of one tag in log order, for exact-list and contains checks.
	 */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * A callback to the script is logged as "CallBackToJS JSBridge.<name> <value>", so this
	 * matches both the name and the value exactly.
	 */
	private static boolean toScript(String name, String value) {
		return log("LayaScript").contains("CallBackToJS JSBridge." + name + " " + value);
	}

	/**
	 * A depth-first walk, so the TextViews come back in layout order. The loading test relies on
	 * the percent text coming first and the tip second.
	 */
	private static void collectTexts(View view, List<TextView> texts) {
		if (view instanceof TextView) {
			texts.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void scriptDrivesTheLoadingScreen() throws Exception {
		SplashDialog splash = MainActivity.mSplashDialog;
		// Colors are parsed from #rrggbb strings, so #ff0000 gives Color.RED. loading drops the
		// fraction, so 42.9 shows as "42%". With two tips, the one shown is "tip two".
		JSBridge.setFontColor("#ff0000");
		JSBridge.bgColor("#00ff00");
		JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
		JSBridge.loading(42.9);
		idle();
		List<TextView> texts = new ArrayList<TextView>();
		collectTexts(splash.getWindow().getDecorView(), texts);
		TextView percent = texts.get(0);
		assertEquals("42%", percent.getText().toString());
		assertEquals("tip two", texts.get(1).getText().toString());
		assertEquals(Color.RED, percent.getCurrentTextColor());
		// The background is set on the percent text's grandparent, the view that holds the text
		// row.
		View root = (View) percent.getParent().getParent();
		assertEquals(Color.GREEN, ((ColorDrawable) root.getBackground()).getColor());

		// showTextInfo(false) sets the text row (the percent text's parent) to GONE, and
		// hideSplash then dismisses the dialog.
		JSBridge.showTextInfo(false);
		idle();
		assertEquals(View.GONE, ((View) percent.getParent()).getVisibility());
		JSBridge.hideSplash();
		idle();
		assertFalse(splash.isShowing());
	}

	@Test
	public void bannerAndFeedShowAndHideOnlyWithAdsOn() {
		JSBridge.showBanner();
		JSBridge.closeBanner();
		JSBridge.showFeedBanner();
		JSBridge.closeFeedBanner();
		idle();
		// Each show and close call maps to one setVisibility log line, in call order.
		assertEquals(List.of("BANNER setVisibility true", "BANNER setVisibility false", "FEED setVisibility true",
				"FEED setVisibility false"), log("ECAd"));

		ShadowLog.clear();
		// With ads off, neither banner call reaches the ad layer.
		JSBridge.isAds = false;
		JSBridge.showBanner();
		JSBridge.showFeedBanner();
		idle();
		assertTrue(log("ECAd").isEmpty());
	}

	@Test
	public void videosRewardTheScriptAndReload() {
		JSBridge.showAdVideo();
		JSBridge.showAdFullVideo();
		idle();
		// With ads on and a video ready, each video reports success 1 to the script and then loads
		// the next ad with the same code.
		assertTrue(toScript("showAdVideo", "{\"success\":1}"));
		assertTrue(toScript("showFullAdVideo", "{\"success\":1}"));
		assertTrue(log("ECAd").contains("REWARDVIDEO loadAd " + MainActivity.videoCode));
		assertTrue(log("ECAd").contains("FULLVIDEO loadAd " + MainActivity.fullVideoCode));
	}

	@Test
	public void videoNotReadyShowsToastReloadsAndReportsFailure() {
		String code = MainActivity.videoCode;
		// An empty code gives a fresh activity whose video is not ready; the static code is
		// restored in finally. Showing the video then raises the toast, reloads with the empty
		// code and reports success 0.
		MainActivity.videoCode = "";
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			idle();
			ShadowLog.clear();
			JSBridge.showAdVideo();
			idle();
		} finally {
			MainActivity.videoCode = code;
		}
		assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
		assertTrue(log("ECAd").contains("REWARDVIDEO loadAd "));
		assertTrue(toScript("showAdVideo", "{\"success\":0}"));
	}

	@Test
	public void interstitialIsShownAndReported() {
		JSBridge.showInterAds();
		idle();
		assertTrue(log("ECAd").contains("INTERSTITIAL showAd " + MainActivity.insertCode));
		assertTrue(toScript("showInterAds", "{\"success\":1}"));
	}

	@Test
	public void adsOffAnswersSuccessWithoutShowing() {
		// With ads off, all three calls still answer success 1 so the script can carry on, but
		// nothing is shown or loaded.
		JSBridge.isAds = false;
		JSBridge.showAdVideo();
		JSBridge.showAdFullVideo();
		JSBridge.showInterAds();
		idle();
		assertTrue(toScript("showAdVideo", "{\"success\":1}"));
		assertTrue(toScript("showFullAdVideo", "{\"success\":1}"));
		assertTrue(toScript("showInterAds", "{\"success\":1}"));
		assertTrue(log("ECAd").isEmpty());
	}

	/** Records the events that reach the real Umeng SDK. */
	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent {
		/**
		 * Static and not cleared in this file, so the exact-list check holds only while one test
		 * runs with this shadow.
		 */
		static final List<String> events = new ArrayList<String>();

		/**
		 * Stands in for the three-argument onEvent, recording the id and the label joined by a
		 * space instead of sending the event.
		 */
		@Implementation
		protected static void onEvent(Context context, String id, String label) {
			events.add(id + " " + label);
		}
	}

	@Test
	@Config(shadows = ShadowMobclickAgent.class)
	public void levelsAndStatsAreRecorded() {
		// Each level call sends an event whose id is the call's name and whose label is its
		// argument; stat sends its JSON string as the label.
		JSBridge.startLevel("1");
		JSBridge.finishLevel("1");
		JSBridge.failLevel("2");
		JSBridge.stat("{\"k\":1}");
		idle();
		assertEquals(List.of("startLevel 1", "finishLevel 1", "failLevel 2", "stat {\"k\":1}"),
				ShadowMobclickAgent.events);
	}

	@Test
	public void privacyPolicyOpensItsPage() {
		// The policy page is opened from the activity with ACTION_VIEW.
		JSBridge.showPrivatePolicy();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.game-studio.example/private.html", intent.getDataString());
	}

	@Test
	public void saveDataIsGivenBack() {
		// Before any save, the script gets an empty value back; after saveData, the same JSON
		// string comes back.
		JSBridge.getSaveData();
		idle();
		assertTrue(toScript("getSaveData", ""));
		JSBridge.saveData("{\"level\":3}");
		JSBridge.getSaveData();
		idle();
		assertTrue(toScript("getSaveData", "{\"level\":3}"));
	}

	@Test
	public void pauseAndResumeRunTheScriptHooks() {
		// Pausing and resuming run script hooks guarded by an existence check, so a script that
		// lacks them is not called.
		controller.pause();
		assertTrue(log("LayaScript").contains("RunJS if(window.bdAPP_EnterBackground)bdAPP_EnterBackground()"));
		controller.resume();
		assertTrue(log("LayaScript").contains("RunJS if(window.bdAPP_EnterForeground)bdAPP_EnterForeground()"));
	}

	@Test
	public void backAsksToQuitAndCancelKeepsTheGame() {
		// Back opens a quit dialog, and its negative button closes the dialog while the activity
		// keeps running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(quit.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void offlineUpdateCheckAsksForNetworkSettings() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the update check show a dialog whose positive button opens
		// wireless settings. Returning from settings runs the check again, so a new dialog
		// appears, and its negative button finishes the activity.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.checkApkUpdate(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlineUpdateCheckRestartsTheEngine() {
		// Online, the check replaces the engine view at index 0 of the content frame with a new
		// one.
		ViewGroup content = activity.findViewById(android.R.id.content);
		View engineView = content.getChildAt(0);
		activity.checkApkUpdate(activity);
		assertNotSame(engineView, content.getChildAt(0));
	}
}
