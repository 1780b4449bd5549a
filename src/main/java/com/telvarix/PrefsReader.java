/*
 * Reads one string setting from a private SharedPreferences file and returns it only when the
 * file's stored "id" matches the given id; any other case returns null.
 */
package com.telvarix;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdatra.util.common.StringUtil;

final class PrefsReader {
    static String readPrefValue(Context context, String fileName, String key, int id) {
        if (context == null || StringUtil.isEmpty(fileName) || StringUtil.isEmpty(key)) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            // A file without an "id" entry reads as "0" and so matches only id 0; a non-numeric id
            // string or a non-string stored value is caught below and gives null.
            int storedId = Integer.parseInt(pref.getString("id", "0"));
            if (storedId == id) {
                // The "--" default marks a missing key, so a stored value of exactly "--" is also
                // treated as missing.
                String value = pref.getString(key, "--");
                if (!"--".equals(value)) {
                    return value;
                }
            }
            return null;
        } catch (NumberFormatException e) {
        } catch (ClassCastException e) {
        }
        return null;
    }
}
