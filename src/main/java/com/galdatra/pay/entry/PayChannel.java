package com.galdatra.pay.entry;

/**
 * A pay SDK channel that the pay SDK supports.
 */
public final class PayChannel {
	public final String name;

	public PayChannel(String name) {
		this.name = name;
	}
}
