/*
 * Handles the cancel button of ExitConfirmDialog: it runs cancelCallback if one is set, then
 * dismisses only while the owning Activity is still running.
 */
package com.telvarix;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	ExitConfirmDialog dialog;

	CancelClickListener(ExitConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (dialog.cancelCallback != null) {
			dialog.cancelCallback.onAction();
		}
		if (dialog.isActivityAlive()) {
			dialog.dismiss();
		}
	}
}
