/*
 * Platform name: the fixed "android" plus the device manufacturer.
 */
package com.galdatra.util.phone;

import android.os.Build;

public final class PlatformInfo {
	public static String getPlatformPrefix() {
		return "android";
	}

	public static String getPlatformSuffix() {
		return Build.MANUFACTURER;
	}
}
