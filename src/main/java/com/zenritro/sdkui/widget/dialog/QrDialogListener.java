package com.zenritro.sdkui.widget.dialog;

/**
 * Called from QrDialogBuilder clicks. onRequest belongs to the request view shown by
 * setContent.
 */
public interface QrDialogListener {
	void onConfirm(BaseDialog dialog);

	void onCancel(BaseDialog dialog);

	void onRequest(BaseDialog dialog);

}
