/*
 * Maps a mobile network code string to an operator record from a fixed table, and tests a record's
 * short operator name against three values. findOperatorByCode is the entry point, and its result
 * feeds the is* checks, which also accept null.
 */
package com.galdatra.util.phone;

import com.galdatra.util.common.StringUtil;

public final class PhoneOperators {
	/**
	 * Scanned in order, and the first entry whose code equals the input wins, so a duplicated code
	 * would hide any later entry with the same code.
	 */
	private static final OperatorCode[] operatorCodes = {
			//china mobile
			new OperatorCode("46000", "cm", "CN", "中国移动"),
			new OperatorCode("46002", "cm", "CN", "中国移动"),
			new OperatorCode("46007", "cm", "CN", "中国移动"),
			new OperatorCode("45412", "cmhk", "CNHK", "中国移动香港"),
			new OperatorCode("45413", "cmhk", "CNHK", "中国移动香港"),
			
			//china unicom
			new OperatorCode("46001", "cu", "CN", "中国联通"),
			new OperatorCode("46006", "cu", "CN", "中国联通"),
			new OperatorCode("45407", "cuhk", "CNHK", "中国联通香港"),
			
			//china telecom
			new OperatorCode("46003", "ct", "CN", "中国电信"),
			new OperatorCode("46005", "ct", "CN", "中国电信"),
			new OperatorCode("45411", "cthk", "CNHK", "中国电信香港"),

			//china tietong 铁通
			new OperatorCode("46020", "cr", "CN", "中国铁通"), };

	public static OperatorCode findOperatorByCode(String code) {
		OperatorCode op = null;
		if (!StringUtil.isEmpty(code)) {
			// A code missing from the table still gets a record, holding the input code and
			// "unknow" in the other fields; only an input that StringUtil.isEmpty rejects returns
			// null.
			op = new OperatorCode(code, "unknow","unknow","unknow");
			for (int i = 0; i < operatorCodes.length; i++) {
				if (code.equals(operatorCodes[i].mCode)) {
					op = operatorCodes[i];
					break;
				}
			}
		}
		return op;
	}

	public static boolean isChinaMobile(OperatorCode opCode) {
		
		// The match is exact, so entries with "cmhk" and the "unknow" placeholder both return
		// false.
		return opCode != null && "cm".equals(opCode.mOperatorName);
	}
	
	public static boolean isChinaUnicom(OperatorCode opCode) {
		
		return opCode != null && "cu".equals(opCode.mOperatorName);
	}

	public static boolean isChinaTelecom(OperatorCode opCode) {
		return opCode != null && "ct".equals(opCode.mOperatorName);
	}

}
