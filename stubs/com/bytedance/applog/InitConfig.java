// Stand-in for ByteDance AppLog (an analytics service, not served by any registry): it only logs.
package com.bytedance.applog;

public class InitConfig {
	final String appId;
	final String channel;
	int uriConfig;

	public InitConfig(String appId, String channel) {
		this.appId = appId;
		this.channel = channel;
	}

	public void setUriConfig(int uriConfig) {
		this.uriConfig = uriConfig;
	}
}
