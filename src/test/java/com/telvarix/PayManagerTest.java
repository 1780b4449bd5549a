/*
 * Checks how PayManager picks the current pay type, looks up fees and params, applies the server's
 * control JSON and hands payment to the third-party adapter. Each choice test first fixes the
 * supported list with supported. choose then sets the SIM operator and an optional saved type, and
 * runs initCarrierCode before loadSavedPayType. Across the tests the choice goes, in order: to a
 * supported saved server type, then to the asset default for the carrier prefix, then to the
 * carrier's own type, then to a fallback order, and finally to "uk" when nothing fits.
 */
package com.telvarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ThirdPay;
import com.galdatra.pay.callback.PayCallBack;
import com.galdatra.pay.entry.PayInfo;
import com.galdatra.pay.entry.PayType;
import com.galdatra.util.DataCenter;
import com.galdatra.util.PayConfig;
import com.galdatra.util.common.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Pay type choice, fee lookup, the server's config and third-party pay. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	/**
	 * The application context; the telephony and package shadows set through it are what
	 * PayManager reads.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the supported list in place, so later lookups by index or by code see exactly these
	 * entries in this order. Each name is the code plus " name", so getCurrentPayName can be
	 * checked.
	 */
	private static void supported(String... codes) {
		PayManager.getPayTypes().clear();
		for (String code : codes) {
			PayType type = new PayType(code);
			type.name = code + " name";
			PayManager.getPayTypes().add(type);
		}
	}

	/** The pay type chosen for a SIM and the type the server saved (null: none). */
	private String choose(String sim, String saved) {
		// The operator has to be set before initCarrierCode reads it, and the saved type before
		// loadSavedPayType runs. A null saved value leaves whatever the prefs already hold.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
		if (saved != null) {
			PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, Constants.PAY_TYPE_KEY, saved, Constants.PREFS_MODE);
		}
		PayManager.initCarrierCode(context);
		PayManager.loadSavedPayType(context);
		return PayManager.getCurrentPayTypeCode();
	}

	@Test
	public void serverTypeWinsWhenSupported() {
		supported("gd", "mm", "third");
		// The saved "mm" is supported, so it wins over the 46001 SIM.
		assertEquals("mm", choose("46001", "mm"));
		assertEquals("mm name", PayManager.getCurrentPayName());
		assertTrue(PayManager.isMmPayType());
		// findPayType returns the same object that the list holds (index 1 is "mm"), and an empty
		// code finds nothing.
		assertSame(PayManager.getPayTypes().get(1), PayManager.findPayType("mm"));
		assertNull(PayManager.findPayType(""));
	}

	@Test
	public void assetDefaultByCarrierPrefixComesNext() {
		supported("gd", "lt", "third");
		// The saved "xx" is not supported, so the choice falls to the asset default for the
		// carrier prefix. That default is "gd" for 46001, even though "lt" is also supported. With
		// no SIM the choice comes out as "third".
		assertEquals("gd", choose("46001", "xx"));
		assertTrue(PayManager.isGdPayType());
		assertEquals("third", choose("", null));
	}

	@Test
	public void simRulesPickTheCarriersOwnType() {
		supported("third", "mm");
		// With only "third" and the carrier's own type supported, each SIM picks its own type:
		// 46000 gives mm, 46001 gives lt and 46003 gives dx.
		assertEquals("mm", choose("46000", null));
		supported("third", "lt");
		assertEquals("lt", choose("46001", null));
		assertTrue(PayManager.isLtPayType());
		supported("third", "dx");
		assertEquals("dx", choose("46003", null));
		assertTrue(PayManager.isDxPayType());
		supported("third", "lt");
		// A saved upper-case "LT" is kept as the current code, but getCurrentPayName gives the
		// "uk" placeholder for it.
		assertEquals("LT", choose("46001", "LT"));
		assertEquals("uk", PayManager.getCurrentPayName());
	}

	@Test
	public void fallbackOrderThenNone() {
		supported("mm", "gd");
		// With no SIM and no saved choice, "gd" is taken even though "mm" comes first in the list,
		// so the fallback follows its own order rather than the list's. An empty list gives "uk".
		assertEquals("gd", choose("", null));
		supported();
		assertEquals("uk", choose("", null));
		// A PayType made without a code is not reported as supported.
		assertFalse(PayManager.isPayTypeSupported(new PayType()));
	}

	@Test
	public void feeLookup() {
		// Fee entries are keyed by the caller's code together with the pay type. "001" for "gd"
		// resolves to the asset's code, price, name and content, and the caller's code is kept in
		// myCode.
		PayInfo info = PayManager.getPayInfo("001", "gd");
		assertEquals("30000001", info.code);
		assertEquals("600", info.price);
		assertEquals("金币", info.name);
		assertEquals("100金币", info.content);
		assertEquals("001", info.myCode);
		assertEquals("third001", PayManager.getPayInfo("001", "third").code);
		// An unknown fee code, a pay type with no entry, or an empty type each give null.
		assertNull(PayManager.getPayInfo("999", "gd"));
		assertNull(PayManager.getPayInfo("001", "lt"));
		assertNull(PayManager.getPayInfo("001", ""));

		// The "mm" params come from the config; "gd" has none, so its lookup gives null.
		PayParam param = PayManager.getPayParam("mm");
		assertEquals("mm-appid", param.appId);
		assertEquals("mm-appkey", param.appKey);
		assertNull(PayManager.getPayParam("gd"));

		// Loading with a null context leaves no config, after which fee, param and app id lookups
		// give null or an empty string. The finally block reloads from the context so that later
		// tests have the config back.
		PayConfig.load(null);
		try {
			assertNull(PayManager.getPayInfo("001", "gd"));
			assertNull(PayManager.getPayParam("mm"));
			assertEquals("", DataCenter.getAppId());
		} finally {
			PayConfig.load(context);
		}
	}

	@Test
	public void serverConfigIsAppliedAndKept() {
		supported("gd", "mm", "third");
		PayManager.initCarrierCode(context);
		// The control JSON nests JSON inside escaped strings: timeLimit is an array of from/to
		// windows, and payPopup is an object of switches. The window 22:30 to 08:00 becomes
		// minutes of the day, 22*60+30 = 1350 and 8*60 = 480, and the second entry, whose from is
		// empty, is dropped. A switch of "1" reads as 1 and "true" reads as 0, and payclick is
		// stored in prefs.
		DataCenter.parserControl(context, "{\"use\":\"mm\",\"timeLimit\":\"[{\\\"from\\\":\\\"22:30\\\",\\\"to\\\":\\\"08:00\\\"},{\\\"from\\\":\\\"\\\"}]\","
				+ "\"payPopup\":\"{\\\"exit\\\":\\\"1\\\",\\\"buy\\\":\\\"true\\\"}\",\"payclick\":\"1\"}");
		assertEquals("mm", PayManager.getCurrentPayTypeCode());
		List<TimeLimit> limits = new ArrayList<TimeLimit>(PayManager.getTimeLimits());
		assertEquals(1, limits.size());
		assertEquals(1350, limits.get(0).from);
		assertEquals(480, limits.get(0).to);
		assertEquals(1, PayManager.getPopupSwitch("exit"));
		assertEquals(0, PayManager.getPopupSwitch("buy"));
		assertEquals("1", PrefsHelper.getStringValue(context, Constants.PREFS_NAME, "payclick", "", Constants.PREFS_MODE));

		// A later message without "use" and with an empty timeLimit keeps the current type and
		// windows, but its payPopup replaces the whole switch map, so exit drops back to 0.
		// Non-JSON and empty input do not throw. After these calls payclick reads as an empty
		// string.
		DataCenter.parserControl(context, "{\"timeLimit\":\"[]\",\"payPopup\":\"{\\\"buy\\\":\\\"1\\\"}\"}");
		DataCenter.parserControl(context, "not json");
		DataCenter.parserControl(context, "");
		assertEquals("mm", PayManager.getCurrentPayTypeCode());
		assertEquals(1, PayManager.getTimeLimits().size());
		assertEquals(1, PayManager.getPopupSwitch("buy"));
		assertEquals(0, PayManager.getPopupSwitch("exit"));
		assertEquals("", PrefsHelper.getStringValue(context, Constants.PREFS_NAME, "payclick", "-", Constants.PREFS_MODE));
	}

	@Test
	public void exitPopupFollowsTheMetaData() throws Exception {
		// The exit popup is off when there is no meta-data, and the upper-case string "TRUE" in
		// Mars_isTangChuang turns it on.
		assertFalse(PayManager.isTangChuangEnabled(context));
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("Mars_isTangChuang", "TRUE");
		assertTrue(PayManager.isTangChuangEnabled(context));
	}

	@Test
	public void thirdPartyPayAnswersUnpaidOnTheMainThread() {
		// A set-up Activity is built because the adapter initialises and pays against an Activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> results = new ArrayList<String>();
		PayCallBack callback = new PayCallBack() {
			public void onSuccess(String msg) {
				results.add("success " + msg);
			}

			public void onFail(String msg) {
				// Records whether the failure arrived on the main looper's thread.
				results.add("fail " + msg + " " + (Looper.myLooper() == Looper.getMainLooper()));
			}

			public void onCancel(String msg) {
				results.add("cancel " + msg);
			}
		};
		ThirdPartyPayAdapter adapter = new ThirdPartyPayAdapter();
		assertTrue(adapter.initThirdPartySdk(activity));
		// Only the pay call with a real PayInfo reaches the callback. While unpaid, it fails with
		// the item code on the main thread. The call with a null PayInfo adds no result, and the
		// last ThirdPay log line is "start".
		adapter.pay(activity, PayManager.getPayInfo("001", "third"), callback);
		adapter.pay(activity, null, callback);
		adapter.openPayCenter(activity);
		// The callback results are read only after the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("fail third001 true"), results);
		assertTrue(ShadowLog.getLogsForTag("ThirdPay").get(ShadowLog.getLogsForTag("ThirdPay").size() - 1).msg.equals("start"));

		// setPaid is static, so it is reset in finally. With it on, the same pay succeeds with the
		// same code.
		ThirdPay.setPaid(true);
		try {
			adapter.pay(activity, PayManager.getPayInfo("001", "third"), callback);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			ThirdPay.setPaid(false);
		}
		assertEquals("success third001", results.get(1));
	}
}
