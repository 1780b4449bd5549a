package com.galdatra.util.phone;

/**
 * One carrier: its MCC+MNC code, short name, region and display name.
 */
public final class OperatorCode {
	public final String mCode;
	public final String mOperatorName;
	public final String mCountry;
	public final String mDisplayName;

	OperatorCode(String code, String operatorName, String country, String displayName) {
		this.mCode = code;
		this.mOperatorName = operatorName;
		this.mCountry = country;
		this.mDisplayName = displayName;
	}
}
