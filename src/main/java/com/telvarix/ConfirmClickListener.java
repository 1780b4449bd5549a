package com.telvarix;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	ExitConfirmDialog dialog;

	ConfirmClickListener(ExitConfirmDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Dismisses while the Activity lives, then runs the confirm callback, which may finish it.
	 */
	public final void onClick(View view) {
		if (dialog.isActivityAlive()) {
			dialog.dismiss();
		}
		if (dialog.confirmCallback != null) {
			dialog.confirmCallback.onAction();
		}
	}
}
