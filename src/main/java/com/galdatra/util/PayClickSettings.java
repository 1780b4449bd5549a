/*
 * Stores the payclick value in the SDK prefs file, together with the id that PrefsWriter writes
 * beside it.
 */
package com.galdatra.util;

import android.content.Context;

import com.galdatra.util.common.Constants;
import com.telvarix.PrefsWriter;

public final class PayClickSettings {
	public static void update(Context context, String payclick) {
		PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, "payclick", payclick, Constants.PREFS_MODE);
	}
}
