package com.telvarix;

import android.content.Context;

import com.galdatra.util.common.Constants;
import com.galdatra.util.common.SdkConfig;
import com.galdatra.util.common.StringUtil;
import com.galdatra.util.common.Tool;

import org.json.JSONObject;

/**
 * The ids kept in prefs: the user info that UserInfoStore saved, and this device's own id.
 */
public final class IdentityStore {

	public static String getUid(Context context) {
		return readUserInfo(context, "uid");
	}

	public static String getExtraInfo(Context context) {
		return readUserInfo(context, SdkConfig.extraInfoKey);
	}

	private static String readUserInfo(Context context, String key) {
		String userInfo = PrefsHelper.getStringValue(context, Constants.PREFS_NAME, "userInfo", "", Constants.PREFS_MODE);
		if (StringUtil.isEmpty(userInfo)) {
			return "";
		}
		try {
			return new JSONObject(userInfo).optString(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The saved device id; on first use a new one is made and saved.
	 */
	public static String getDeviceId(Context context) {
		String id = PrefsHelper.getStringValue(context, Constants.PREFS_NAME, "deviceId", "", Constants.PREFS_MODE);
		if (StringUtil.isEmpty(id)) {
			id = Tool.getUUID(16);
			PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, "deviceId", id, Constants.PREFS_MODE);
		}
		return id;
	}
}
