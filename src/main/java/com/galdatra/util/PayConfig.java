/*
 * load must run before the getters; until then they return null. It reads both JSON assets into
 * static fields that later calls share.
 */
package com.galdatra.util;

import android.content.Context;

import com.galdatra.util.common.LogUtil;
import com.galdatra.util.common.StringUtil;
import com.galdatra.util.common.Tool;
import com.telvarix.AssetEncoding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app config and the fee file, read from the assets.
 */
public final class PayConfig {
	private static final String APP_CONFIG_ASSET = "mt_app_config.json";
	private static final String FEE_ASSET = "mt_fee.json";

	private static JSONObject appConfig;
	private static JSONObject feeConfig;

	public static void load(Context context) {
		appConfig = readJson(context, APP_CONFIG_ASSET);
		feeConfig = readJson(context, FEE_ASSET);
	}

	private static JSONObject readJson(Context context, String asset) {
		String text = Tool.getStringByAssetName(context, asset, AssetEncoding.UTF8);
		// An empty or unreadable asset text gives null rather than an exception.
		if (StringUtil.isEmpty(text)) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			// Bad JSON is logged with the asset name and also gives null, so DataCenter falls back
			// to empty values.
			LogUtil.e(asset + ": " + e.getMessage());
			return null;
		}
	}

	/** Null when the asset is missing. */
	public static JSONObject getAppConfig() {
		return appConfig;
	}

	/** Null when the asset is missing. */
	public static JSONObject getFeeConfig() {
		return feeConfig;
	}
}
