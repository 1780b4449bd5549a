/*
 * Handles the close icon of ExitConfirmDialog with the same steps as the cancel button:
 * cancelCallback first, then dismiss while the Activity runs.
 */
package com.telvarix;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	ExitConfirmDialog dialog;

	CloseClickListener(ExitConfirmDialog dialog) {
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
