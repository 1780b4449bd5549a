// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt).
package com.ec.union.ad.sdk.platform;

public class ECAdError {
	private final String msg;

	public ECAdError(String msg) {
		this.msg = msg;
	}

	public String getErrorMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return "ECAdError: " + msg;
	}
}
