package com.telvarix;

import com.galdatra.util.common.LogUtil;

final class ReflectUtil {
	/**
	 * Calls the static method and returns its result; any failure is logged and gives null.
	 */
	static Object invokeMethod(Class cls, String name, Class[] types, Object... args) {
		try {
			return cls.getMethod(name, types).invoke(null, args);
		} catch (Exception e) {
			LogUtil.e("invoke " + name + " failed: " + e);
			return null;
		}
	}
}
