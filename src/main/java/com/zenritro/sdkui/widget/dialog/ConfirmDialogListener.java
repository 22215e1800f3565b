/*
 * Receives the built dialog when its confirm or cancel button is clicked.
 */
package com.zenritro.sdkui.widget.dialog;

public interface ConfirmDialogListener {
	void onConfirm(BaseDialog dialog);

	void onCancel(BaseDialog dialog);
}
