/*
 * Read-only views of the asset app config and the current pay type, plus the hook that hands the
 * server's control reply to PayManager. Config values come from the JSON that PayConfig.load read.
 */
package com.galdatra.util;

import android.content.Context;

import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.StringUtil;
import com.telvarix.PayManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataCenter {

	public static String getAppId() {
		return appConfigValue("appid");
	}

	public static String getSdkId() {
		return appConfigValue("sdkid");
	}

	public static String getPayTypeVersion() {
		return appConfigValue("sdkversion");
	}

	private static String appConfigValue(String key) {
		JSONObject config = PayConfig.getAppConfig();
		// A missing config or a missing key both give "", so callers never see null.
		return config == null ? "" : config.optString(key);
	}

	public static String getPayTypeName() {
		return PayManager.getCurrentPayName();
	}

	/**
	 * Applies the server's control reply, a JSON object; an empty reply is ignored and bad JSON is
	 * logged.
	 */
	public static void parserControl(Context context, String result) {
		if (StringUtil.isEmpty(result)) {
			return;
		}
		try {
			PayManager.applyConfig(context, new JSONObject(result));
		} catch (JSONException e) {
			LogUtil.e("parserControl: " + e.getMessage());
		}
	}
}
