package com.telvarix;

import com.galdatra.util.common.Tool;

public final class HttpClient {
	private static final int TIMEOUT = 10000;

	/**
	 * Posts the body (encrypted if the SDK says so) on a new thread, since HttpPostTask blocks, and
	 * answers the decrypted reply on that thread; "" on any failure.
	 */
	public static void post(String url, String body, StringResultCallback callback) {
		new Thread(new HttpPostTask(url, TIMEOUT, TIMEOUT, null, Tool.doEncryptIfNeed(body),
				new DecryptingCallback(callback))).start();
	}
}
