/*
 * Holds an app id and an app key as public fields.
 */
package com.telvarix;

public final class PayParam {
	public String appId;
	public String appKey;
}
