/*
 * Covers the realName script call, which reads the age from ThirdPay and may show a dialog. Adults
 * pass at once. Minors are blocked at night or once they pass a daily play total, which is kept as
 * loginTime and checkTime in the "loginTime" prefs, and they are checked again later on the main
 * thread. A player who is unverified or whose verification failed gets a blocking dialog.
 * localHour moves the default time zone so that the local hour is fixed whatever the real clock
 * says, and restore puts the zone and the static age back.
 */
package demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ThirdPay;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The script's realName call and the play-time rules behind it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeTest {
	/**
	 * One hour in milliseconds.
	 */
	private static final long HOUR = 3600 * 1000L;
	private final TimeZone zone = TimeZone.getDefault();
	private MainActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void restore() {
		TimeZone.setDefault(zone);
		ThirdPay.setRealNameAge(-1);
	}

	/** Makes the local hour of day the given one, whatever the clock says. */
	private static void localHour(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset from UTC in whole hours, wrapped into 0..23 and then moved into -12..+11 for
		// SimpleTimeZone. For example, wanting 3 when UTC is 20 gives (3-20)%24 = -17, then +24 =
		// 7, then %24 = 7, so the zone is UTC+7.
		int offset = ((hour - utcHour) % 24 + 24) % 24;
		TimeZone.setDefault(new SimpleTimeZone((int) ((offset > 11 ? offset - 24 : offset) * HOUR), "test"));
	}

	private AlertDialog realName() {
		// The main looper is idled before the latest dialog is read; null means no dialog was
		// shown.
		JSBridge.realName();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void adultIsClearedWithoutTimeCheck() {
		ThirdPay.setRealNameAge(20);
		// An adult gets no dialog, and no loginTime is written.
		assertNull(realName());
		assertFalse(activity.getSharedPreferences("loginTime", 0).contains("loginTime"));
	}

	@Test
	public void minorAtNightGetsTheLimitDialogWhichEndsTheGame() {
		// At 3 a.m. a minor gets the limit dialog straight away, and confirming it finishes the
		// activity.
		localHour(3);
		ThirdPay.setRealNameAge(12);
		AlertDialog limit = realName();
		assertTrue(message(limit).contains("累计时长已达上限"));
		limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void minorPastTheDaysLimitGetsTheLimitDialog() {
		localHour(13);
		// At 13:00, a login four hours ago is already past the daily limit.
		activity.getSharedPreferences("loginTime", 0).edit()
				.putLong("loginTime", System.currentTimeMillis() - 4 * HOUR).commit();
		ThirdPay.setRealNameAge(12);
		assertTrue(message(realName()).contains("累计时长已达上限"));
	}

	@Test
	public void minorWithinTheLimitsIsCheckedAgainOnTheMainThread() {
		localHour(13);
		// Within the limits, no dialog appears and loginTime is set to now. Moving it back four
		// hours and letting ten seconds of main-looper time pass brings up the limit dialog, so
		// the check repeats within ten seconds.
		ThirdPay.setRealNameAge(12);
		assertNull(realName());
		long start = activity.getSharedPreferences("loginTime", 0).getLong("loginTime", 0);
		assertTrue(System.currentTimeMillis() - start < 60 * 1000L);
		activity.getSharedPreferences("loginTime", 0).edit().putLong("loginTime", start - 4 * HOUR).commit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("累计时长已达上限"));
	}

	@Test
	public void timeAwayFromTheGameDoesNotCountAsPlay() {
		localHour(16);
		// loginTime is 4.5 hours ago and checkTime 4 hours ago, and no dialog appears, so time
		// before the last check is not added to the play total.
		long now = System.currentTimeMillis();
		activity.getSharedPreferences("loginTime", 0).edit()
				.putLong("loginTime", now - 4 * HOUR - HOUR / 2).putLong("checkTime", now - 4 * HOUR).commit();
		ThirdPay.setRealNameAge(12);
		assertNull(realName());
	}

	@Test
	public void unverifiedOrFailedIsBlockedUntilVerified() {
		// With no age set (the -1 that restore puts back), the dialog says verification is missing
		// and cannot be cancelled, and its button leads to a new dialog. A set error gives the
		// failure message instead.
		AlertDialog blocked = realName();
		assertTrue(message(blocked).contains("未进行实名验证"));
		assertFalse(shadowOf(blocked).isCancelable());
		blocked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(blocked, ShadowAlertDialog.getLatestAlertDialog());

		ThirdPay.setRealNameError("timeout");
		assertTrue(message(realName()).contains("实名信息失败"));
	}
}
