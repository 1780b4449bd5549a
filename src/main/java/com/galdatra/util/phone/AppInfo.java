/*
 * Package and device details. Each is read through PackageManager or WifiManager, and most getters
 * turn failures into a fallback value instead of throwing.
 */
package com.galdatra.util.phone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import com.galdatra.util.common.LogUtil;

public final class AppInfo {

	/**
	 * The application's meta-data value as a String, null when it is absent.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none. A non-string value, such as an
			// integer, is turned into text with String.valueOf.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			if (value != null) {
				return String.valueOf(value);
			}
		} catch (Exception e) {
			// A failed lookup is logged and falls through to null.
			LogUtil.e("getMetaData: " + e.getMessage());
		}
		return null;
	}

	public static String getMetaDataOrDefault(Context context, String key, String def) {
		String value = getMetaData(context, key);
		// Only null brings the default. An empty string from the manifest is returned as it is.
		return value == null ? def : value;
	}

	private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	public static int getVersionCode(Context context) {
		try {
			return packageInfo(context).versionCode;
		} catch (Exception e) {
			// 0 here, and "" in getVersionName, mean the package lookup failed.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return packageInfo(context).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		// getApplicationLabel returns a CharSequence, so it is turned into a String.
		return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
	}

	/**
	 * The Wi-Fi MAC address, "" when it is unavailable.
	 */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// A null address from the system becomes "". A missing service or permission lands in
			// the catch.
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}
}
