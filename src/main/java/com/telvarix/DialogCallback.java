package com.telvarix;

/**
 * A button's action in ExitConfirmDialog.
 */
public interface DialogCallback {
	void onAction();
}
