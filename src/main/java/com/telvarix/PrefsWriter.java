package com.telvarix;

import android.content.Context;

public final class PrefsWriter {
	/**
	 * Writes the value and the file's id, the pair that PrefsReader checks on reading.
	 */
	public static void saveStringValue(Context context, String fileName, String key, String value, int id) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
				.putString(key, value)
				.putString("id", String.valueOf(id))
				.commit();
	}
}
