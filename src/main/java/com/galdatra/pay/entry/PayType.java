package com.galdatra.pay.entry;

/**
 * A way of paying: its code ("gd", "mm", "lt", "dx", "third") and display name.
 */
public final class PayType {
	public String code;
	public String name;

	public PayType() {
	}

	public PayType(String code) {
		this.code = code;
	}
}
