/*
 * Signals that an asynchronous step finished, with no result value.
 */
package com.telvarix;

public interface CompletionCallback {
	void onComplete();
}
