package com.telvarix;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	ExitConfirmDialog dialog;

	ConfirmClickListener(ExitConfirmDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Confirm callback runs before dismiss, and dismiss happens only while the Activity lives.
	 */
	public final void onClick(View view) {
		if (dialog.confirmCallback != null) {
			dialog.confirmCallback.onAction();
		}
		if (dialog.isActivityAlive()) {
			dialog.dismiss();
		}
	}
}
