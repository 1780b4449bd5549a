// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt).
package com.ec.union.ad.sdk.api;

public enum ECAdType {
	BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
