/*
 * Builds a confirm dialog from a fixed message layout with title, message, cancel and confirm
 * controls, on top of the fragment-backed builder. The constructor sets the layout, looks up the
 * views and registers the builder as the click listener of both buttons, so the setters only
 * change text or the listener before show(). A click dismisses the fragment first and then reports
 * confirm or cancel to the listener.
 */
package com.zenritro.sdkui.widget.dialog;

import app.res.IdRes;
import app.res.ResourceLayouts;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

public final class ConfirmDialogBuilder extends
		CommonDialogBuilder<ConfirmDialogBuilder> implements
		View.OnClickListener {
	private final TextView titleView;
	private final TextView messageView;
	private final AppCompatButton cancelButton;
	private final AppCompatButton confirmButton;
	private boolean autoDismiss = true;

	private ConfirmDialogListener listener;

	public ConfirmDialogBuilder(FragmentActivity activity) {
		super(activity);
		setContentView(ResourceLayouts.dialog_message);
		setStyle(BaseDialog.Style.DEFAULT);
		titleView = (TextView) findViewById(IdRes.tv_message_title);
		messageView = (TextView) findViewById(IdRes.tv_message_message);
		cancelButton = (AppCompatButton) findViewById(IdRes.tv_message_cancel);
		findViewById(IdRes.v_message_line);
		confirmButton = (AppCompatButton) findViewById(IdRes.tv_message_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public BaseDialog build() {
		// build() refuses an empty message, so if setMessage was never called or was given empty
		// text, it throws instead of building.
		if ("".equals(messageView.getText().toString())) {
			throw new IllegalArgumentException("Dialog message not null");
		}
		return super.build();
	}

	public ConfirmDialogBuilder setTitle(CharSequence text) {
		titleView.setText(text);
		return this;
	}

	public ConfirmDialogBuilder setMessage(CharSequence text) {
		messageView.setText(text);
		return this;
	}

	public ConfirmDialogBuilder setCancelText(CharSequence text) {
		cancelButton.setText(text);
		return this;
	}

	public ConfirmDialogBuilder setConfirmText(CharSequence text) {
		confirmButton.setText(text);
		return this;
	}

	public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Dismissal runs before the listener, and dismissFragment relies on the fragment that
		// show() creates, so clicks are only expected on a shown dialog.
		if (this.autoDismiss) {
			dismissFragment();
		}
		if (this.listener == null) {
			return;
		} else {
			if (v == confirmButton) {
				listener.onConfirm(getDialog());
			} else if (v == cancelButton) {
				listener.onCancel(getDialog());
			}
		}
	}

}
