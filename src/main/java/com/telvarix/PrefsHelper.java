package com.telvarix;

import android.content.Context;

import com.galdatra.util.common.StringUtil;

public final class PrefsHelper {
	
	/**
	 * 获取string类型
	 * @param context 上下文
	 * @param id 渠道或者包id
	 * @param fileName 配置文件名称
	 * @param key 配置关键字
	 * @return 配置结果
	 */
	public static String getStringValue(Context context, String fileName,
			String key, String def, int id) {
		// Returns def when the value is missing, the file's id does not match, or a read fails.
		String result = def;
		try {
			String tmp = readPref(context, fileName, key,id);
			if (tmp != null) {
				result = tmp;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取int类型
	 * @param context 上下文
	 * @param id 渠道或者包id
	 * @param fileName 配置文件名称
	 * @param key 配置关键字
	 * @return 配置结果
	 */
	public static int getIntValue(Context context, String fileName,
			String key, int id) {
		// Returns 0 for missing, mismatched or non-numeric values, so a stored 0 looks the same as
		// no value.
		int result = 0;
		try {
			String tmp = readPref(context, fileName, key, id);
			if (tmp != null) {
				result = Integer.parseInt(tmp);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 读取配置文件
	 */
	private static synchronized String readPref(Context context,
			String fileName, String key, int id) {
		// Empty fileName or key, or a null context, reads as missing.
		if (context == null || StringUtil.isEmpty(fileName)
				|| StringUtil.isEmpty(key)) {
			return null;
		} else {
			return PrefsReader.readPrefValue(context, fileName, key,id);
		}
	}
}
