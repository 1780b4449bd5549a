/*
 * Receives the single string result of an asynchronous call.
 */
package com.telvarix;

public interface StringResultCallback {
	void onResult(String result);
}
