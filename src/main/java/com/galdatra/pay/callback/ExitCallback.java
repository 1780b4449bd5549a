/*
 * The exit dialog's two outcomes: the user confirms or cancels.
 */
package com.galdatra.pay.callback;

public interface ExitCallback {
	void onConfirmExit();

	void onCancelExit();
}
