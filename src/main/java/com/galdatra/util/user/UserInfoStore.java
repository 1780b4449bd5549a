package com.galdatra.util.user;

import android.content.Context;

import com.galdatra.util.common.Constants;
import com.telvarix.PrefsWriter;

/**
 * Keeps the user-info JSON that the server answered, read back by IdentityStore.
 */
public final class UserInfoStore {
	public static void save(Context context, String userInfo) {
		PrefsWriter.saveStringValue(context, Constants.PREFS_NAME, "userInfo", userInfo, Constants.PREFS_MODE);
	}
}
