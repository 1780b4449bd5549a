// Stand-in for the EC union ad and sign-in SDK (ad and sign-in services are not rebuilt).
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
	void onAdShow();

	void onAdFailed(ECAdError error);

	void onAdReady();

	void onAdClick();

	void onAdDismissed();

	void onAdReward();
}
