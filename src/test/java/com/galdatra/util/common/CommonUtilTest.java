/*
 * Checks the shared helpers that the SDK builds its requests from, under Robolectric with the
 * application as the context. The common-info tests either leave the telephony shadow empty or
 * fill it through simWith, so the same JSON keys are checked both with placeholder values and with
 * real SIM values. Tests that flip static switches (SdkConfig.encryptEnabled, the timer period)
 * set them back in finally blocks, because those fields are static and outlive one test. The other
 * tests pin down plain helpers: hashing, Base64, date parsing, random ranges, XML lookup, the
 * prefs guards and the code-to-enum tables.
 */
package com.galdatra.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.galdatra.act.GiftType;
import com.galdatra.act.GiveStateVerify;
import com.galdatra.act.VerifyState;
import com.galdatra.util.DeviceInfo;
import com.galdatra.util.phone.PhoneOperators;
import com.galdatra.util.user.UserInfoStore;
import com.telvarix.AssetEncoding;
import com.telvarix.HashUtil;
import com.telvarix.IdentityStore;
import com.telvarix.PayManager;
import com.telvarix.PrefsHelper;
import com.telvarix.PrefsWriter;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Device and common info, and the utilities under the SDK. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
	/**
	 * The Robolectric application instance, which every test uses as its context. Shadows set on
	 * it, such as permissions, package info and telephony, are what the code under test reads.
	 */
	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * Grants READ_PHONE_STATE before filling the shadow, so that reads needing that permission can
	 * reach these values. For example, simWith("46000", ...) makes the operator come out as "cm"
	 * in commonInfoCarriesMetaDataSimAndSavedUser.
	 */
	private void simWith(String operator, String imei, String imsi, String iccid) {
		shadowOf(context).grantPermissions("android.permission.READ_PHONE_STATE");
		ShadowTelephonyManager sim = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		sim.setSimOperator(operator);
		sim.setDeviceId(imei);
		sim.setSubscriberId(imsi);
		sim.setSimSerialNumber(iccid);
	}

	@Test
	public void commonInfoWithoutSimOrMetaDataUsesDefaults() throws Exception {
		// With no SIM data, no meta-data and no saved user, each identity field falls back to a
		// fixed placeholder string, and the two channel ids become "noid" and "nosubid".
		JSONObject info = Tool.getCommonInfo(context);
		assertEquals("noid", info.getString("channelid"));
		assertEquals("nosubid", info.getString("subchannelid"));
		assertEquals("imei", info.getString("deviceId"));
		assertEquals("imsi", info.getString("imsi"));
		assertEquals("iccid", info.getString("iccid"));
		assertEquals("10001", info.getString("appid"));
		assertEquals(2, info.getInt("versionCode"));
		// platform joins the prefix "android|" with the device maker that Robolectric reports.
		assertEquals("android|" + android.os.Build.MANUFACTURER, info.getString("platform"));
		// With no saved user, the extraInfo key is left out entirely rather than added as an empty
		// object.
		assertFalse(info.has(SdkConfig.extraInfoKey));
	}

	@Test
	public void commonInfoCarriesMetaDataSimAndSavedUser() throws Exception {
		// The meta-data is put on the package info that the package manager hands back, so a read
		// of MSDK_CHANNELID sees it. The channel is stored as the int 7 and read back as the
		// string "7".
		PackageInfo pkg = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		pkg.applicationInfo.metaData = new Bundle();
		pkg.applicationInfo.metaData.putInt("MSDK_CHANNELID", 7);
		simWith("46000", "860000000000001", "460001234567890", "89860000000000000001");
		// The saved user JSON feeds two places: its extraInfo object is copied into the common
		// info, and its uid is what IdentityStore.getUid returns.
		UserInfoStore.save(context, "{\"uid\":\"u1\",\"extraInfo\":{\"vip\":1}}");

		JSONObject info = Tool.getCommonInfo(context);
		assertEquals("7", info.getString("channelid"));
		assertEquals("860000000000001", info.getString("deviceId"));
		assertEquals("460001234567890", info.getString("imsi"));
		assertEquals("cm", info.getString("operator"));
		assertEquals(1, info.getJSONObject("extraInfo").getInt("vip"));
		assertEquals("u1", IdentityStore.getUid(context));

		// The four-argument overload takes an imsi, an iccid and a channel, and each overrides the
		// read value only when it is usable. "IMSI-X" and "ch9" win, but the blank iccid " " is
		// ignored and the SIM's iccid stays.
		JSONObject given = Tool.getCommonInfo(context, "IMSI-X", " ", "ch9");
		assertEquals("ch9", given.getString("channelid"));
		assertEquals("IMSI-X", given.getString("imsi"));
		assertEquals("89860000000000000001", given.getString("iccid"));
		// A null imsi, a null iccid and an empty channel all fall back to the read values, so
		// channelid returns to the meta-data value "7".
		assertEquals("7", Tool.getCommonInfo(context, null, null, "").getString("channelid"));
	}

	@Test
	public void deviceInfoReadsTheSim() throws Exception {
		simWith("46001", "860000000000002", "460011111111111", "89860100000000000002");
		DeviceInfo device = new DeviceInfo();
		// The response asks for imsi "other", yet toJson still gives the SIM's imsi, so
		// parseResponse does not override what the TelephonyManager reports.
		device.parseResponse(context, "{\"imsi\":\"other\"}");
		JSONObject json = device.toJson();
		assertEquals("460011111111111", json.getString("imsi"));
		assertEquals("860000000000002", json.getString("imei"));
		assertEquals("89860100000000000002", json.getString("iccid"));
		assertEquals("cu", json.getString("operator"));
		// cmtoken is present as an empty string rather than missing, so getString does not throw.
		assertEquals("", json.getString("cmtoken"));
	}

	@Test
	public void hashAndBase64AndCrypt() {
		// The MD5 of "abc" from the standard test vectors, as lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5Hex("abc"));
		String encoded = Tool.doBase64Encrypt("hello 世界");
		assertEquals("hello 世界", Tool.doBase64Decrypt(encoded));
		// A blank input comes back unchanged instead of being encoded.
		assertEquals(" ", Tool.doBase64Encrypt(" "));

		String body = "{\"verifyExchangeCode\":{\"code\":\"A1\"}}";
		// With encryptEnabled off, which is its value when this test starts, doEncryptIfNeed
		// returns the body as it is.
		assertEquals(body, Tool.doEncryptIfNeed(body));
		// Once the flag is on, the sent string must differ from the body, and doDecryptIfNeed must
		// turn it back into the body. The finally block turns the static flag off again so other
		// tests see plain bodies.
		SdkConfig.encryptEnabled = true;
		try {
			String sent = Tool.doEncryptIfNeed(body);
			assertNotEquals(body, sent);
			assertEquals(body, Tool.doDecryptIfNeed(sent));
		} finally {
			SdkConfig.encryptEnabled = false;
		}
	}

	@Test
	public void convertRandomUuidAndXml() throws Exception {
		// convert parses the "yyyy/MM/dd HH:mm" pattern in the default time zone and returns epoch
		// milliseconds. Text it cannot parse, such as "yesterday", gives 0.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2020/01/02 03:04").getTime(),
				Tool.convert("2020/01/02 03:04"));
		assertEquals(0, Tool.convert("yesterday"));
		// Fifty draws in each argument order check that getRandomInt stays within 3..5 inclusive,
		// whichever bound comes first.
		for (int i = 0; i < 50; i++) {
			int up = Tool.getRandomInt(3, 5);
			int down = Tool.getRandomInt(5, 3);
			assertTrue(up >= 3 && up <= 5 && down >= 3 && down <= 5);
		}
		// getUUID returns a string of the asked length for 16, but null for 32.
		assertEquals(16, Tool.getUUID(16).length());
		assertNull(Tool.getUUID(32));
		String xml = "<cfg><name> gold </name><price>6</price></cfg>";
		// The lookup returns the tag's text trimmed, so " gold " gives "gold". A tag that is
		// absent, or a null stream, gives null.
		assertEquals("gold", Tool.getXmlToMap(new ByteArrayInputStream(xml.getBytes()), "name"));
		assertNull(Tool.getXmlToMap(new ByteArrayInputStream(xml.getBytes()), "memo"));
		assertNull(Tool.getXmlToMap(null, "name"));
	}

	@Test
	public void assetsPermissionsAndProcess() {
		// mt_fee.json is read from the test assets; a missing asset gives null instead of
		// throwing.
		assertTrue(Tool.getStringByAssetName(context, "mt_fee.json", AssetEncoding.UTF8).contains("金币"));
		assertNull(Tool.getStringByAssetName(context, "missing.json", AssetEncoding.UTF8));
		// hasPermissions is true only when every listed permission is granted: INTERNET alone
		// passes, while adding CAMERA fails.
		assertTrue(Tool.hasPermissions(context, new String[] { "android.permission.INTERNET" }));
		assertFalse(Tool.hasPermissions(context, new String[] { "android.permission.INTERNET", "android.permission.CAMERA" }));
		// The test runs in the main process, whose name matches "jdqwiosnew"; an empty name does
		// not match.
		assertTrue(Tool.isMainProcess(context));
		assertTrue(Tool.isMyProcess(context, "jdqwiosnew"));
		assertFalse(Tool.isMyProcess(context, ""));
	}

	@Test
	public void timerTaskReloadsWhatAnotherProcessSaved() throws Exception {
		// The pay types are set up first so that a saved "dx" can be recognised. The timer is
		// started twice to show that a repeated start with the same period still reloads. The
		// value is written after the timer is running, as another process would write it, and the
		// loop then polls up to 100 times at 20 ms each, so about 2 s, for the reload.
		PayManager.initPayTypes();
		Tool.startTimerTask(context, 50);
		Tool.startTimerTask(context, 50);
		PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, Constants.PAY_TYPE_KEY, "dx", Constants.PREFS_MODE);
		try {
			for (int i = 0; i < 100 && !PayManager.isDxPayType(); i++) {
				Thread.sleep(20);
			}
			assertTrue(PayManager.isDxPayType());
		} finally {
			// Restarting with Integer.MAX_VALUE pushes the next reload out of reach, so the timer
			// does not keep reading prefs during later tests.
			Tool.startTimerTask(context, Integer.MAX_VALUE);
		}
	}

	@Test
	public void prefsReadOnlyMatchingIdsAndNumbers() {
		String file = Constants.PREFS_NAME;
		// The last argument is the mode. Reads in mode 0 see the written values, and getIntValue
		// parses "42" to 42.
		assertEquals("def", PrefsHelper.getStringValue(context, file, "k", "def", 0));
		PrefsWriter.saveStringValue(context, file, "k", "v", 0);
		PrefsWriter.saveStringValue(context, file, "n", "42", 0);
		assertEquals("v", PrefsHelper.getStringValue(context, file, "k", "def", 0));
		assertEquals(42, PrefsHelper.getIntValue(context, file, "n", 0));
		// A read with mode 1 gets the default. An int read of the non-numeric "v" gets the default
		// 0 rather than throwing.
		assertEquals("def", PrefsHelper.getStringValue(context, file, "k", "def", 1));
		assertEquals(0, PrefsHelper.getIntValue(context, file, "k", 0));
		// Writing an "id" entry straight into the file, bypassing PrefsWriter, makes the read of
		// "k" give the default again. Reads therefore succeed only while the file's "id" entry is
		// the one PrefsWriter keeps.
		context.getSharedPreferences(file, 0).edit().putString("id", "x").commit();
		assertEquals("def", PrefsHelper.getStringValue(context, file, "k", "def", 0));
	}

	@Test
	public void operatorsAndEnumCodes() {
		// "46007", "46006" and "46005" each fall in their carrier's group. "45412" is named "cmhk"
		// but is not in the isChinaMobile group. An unlisted code gets the name "unknow", and an
		// empty code gives null.
		assertTrue(PhoneOperators.isChinaMobile(PhoneOperators.findOperatorByCode("46007")));
		assertTrue(PhoneOperators.isChinaUnicom(PhoneOperators.findOperatorByCode("46006")));
		assertTrue(PhoneOperators.isChinaTelecom(PhoneOperators.findOperatorByCode("46005")));
		assertEquals("cmhk", PhoneOperators.findOperatorByCode("45412").mOperatorName);
		assertFalse(PhoneOperators.isChinaMobile(PhoneOperators.findOperatorByCode("45412")));
		assertEquals("unknow", PhoneOperators.findOperatorByCode("31026").mOperatorName);
		assertNull(PhoneOperators.findOperatorByCode(""));

		// Each obtain maps an int code to its enum, and an unlisted code such as 7 or 9 maps to
		// the UNKOWN constant. For VerifyState, -1 is a real code meaning timeout, not unknown.
		assertEquals(GiftType.GIVE_TYPE, GiftType.obtain(2));
		assertEquals(GiftType.UNKOWN, GiftType.obtain(7));
		assertEquals(GiveStateVerify.GIVE_VERIFY_USERD, GiveStateVerify.obtain(0));
		assertEquals(GiveStateVerify.GIVE_VERIFY_UNKOWN, GiveStateVerify.obtain(-1));
		assertEquals(VerifyState.CODE_VERIFY_TIMEOUT, VerifyState.obtain(-1));
		assertEquals(VerifyState.CODE_VERIFY_UNKOWN, VerifyState.obtain(9));
	}
}
