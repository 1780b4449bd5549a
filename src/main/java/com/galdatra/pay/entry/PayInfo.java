package com.galdatra.pay.entry;

/**
 * One fee point as PayManager.getPayInfo finds it, plus the order the game fills in.
 */
public final class PayInfo {
	public String code;
	public String price;
	public String name;
	public String content;
	public String myCode;
	public String orderId;
	public String cpParam;
}
