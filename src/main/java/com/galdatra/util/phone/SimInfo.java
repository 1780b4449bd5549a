package com.galdatra.util.phone;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.galdatra.util.common.StringUtil;

/**
 * SIM and device ids through TelephonyManager. A missing permission, a SecurityException or an
 * empty value gives the caller's default.
 */
public final class SimInfo {

	private static TelephonyManager manager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei(Context context, String def) {
		try {
			return StringUtil.orDefault(manager(context).getDeviceId(), def);
		} catch (Exception e) {
			return def;
		}
	}

	public static String getImsi(Context context, String def) {
		try {
			return StringUtil.orDefault(manager(context).getSubscriberId(), def);
		} catch (Exception e) {
			return def;
		}
	}

	public static String getIccid(Context context, String def) {
		try {
			return StringUtil.orDefault(manager(context).getSimSerialNumber(), def);
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * The SIM's MCC+MNC, for example "46000"; "uk" when it is unknown.
	 */
	public static String getOperatorCode(Context context) {
		try {
			return StringUtil.orDefault(manager(context).getSimOperator(), "uk");
		} catch (Exception e) {
			return "uk";
		}
	}

	/**
	 * The carrier's short name from PhoneOperators, "" when there is none.
	 */
	public static String getOperator(Context context) {
		OperatorCode op = PhoneOperators.findOperatorByCode(getOperatorCode(context));
		return op == null ? "" : op.mOperatorName;
	}

	public static boolean isMobileSim(Context context) {
		return PhoneOperators.isChinaMobile(PhoneOperators.findOperatorByCode(getOperatorCode(context)));
	}

	public static boolean isUnicomSim(Context context) {
		return PhoneOperators.isChinaUnicom(PhoneOperators.findOperatorByCode(getOperatorCode(context)));
	}

	public static boolean isTelecomSim(Context context) {
		return PhoneOperators.isChinaTelecom(PhoneOperators.findOperatorByCode(getOperatorCode(context)));
	}
}
