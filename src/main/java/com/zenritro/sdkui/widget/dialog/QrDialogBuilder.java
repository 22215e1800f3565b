/*
 * Builds a QR code dialog with a title, a confirm button, a close image, a QR image and a request
 * text view. The constructor sets the layout, looks up the views and listens for clicks on the
 * confirm, close and request views. setContent decides whether the QR image or the request view is
 * visible. Each click can dismiss the fragment before it reports to QrDialogListener.
 */
package com.zenritro.sdkui.widget.dialog;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceLayouts;

public final class QrDialogBuilder extends CommonDialogBuilder<QrDialogBuilder>
		implements View.OnClickListener {
	private final TextView titleView;
	private final AppCompatButton confirmButton;
	private final ImageView cancelButton;
	private final ImageView qrcodeView;
	private AppCompatTextView requestView;
	private boolean autoDismiss = true;

	private QrDialogListener listener;

	public QrDialogBuilder(FragmentActivity activity) {
		super(activity);
		setContentView(ResourceLayouts.dialog_qrcode);
		setStyle(BaseDialog.Style.DEFAULT);
		titleView = (TextView) findViewById(IdRes.tv_message_title);
		confirmButton = (AppCompatButton) findViewById(IdRes.tv_message_confirm);
		cancelButton = (ImageView) findViewById(IdRes.cancel_btn);
		qrcodeView = (ImageView) findViewById(IdRes.qrcode_iv);
		requestView = (AppCompatTextView) findViewById(IdRes.request);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		requestView.setOnClickListener(this);
	}

	@Override
	public BaseDialog build() {
		return super.build();
	}

	// 设置二维码图片
	public QrDialogBuilder setQrImage(Bitmap bitmap) {
		qrcodeView.setImageBitmap(bitmap);
		return this;
	}

	// 设置动作
	public QrDialogBuilder setListener(QrDialogListener listener) {
		this.listener = listener;
		return this;
	}

	// 设置修改按钮的内容
	public QrDialogBuilder setButton(CharSequence text) {
		confirmButton.setText(text);
		return this;
	}

	public QrDialogBuilder setContent(String businessRegister) {
		// The request view shows for an empty string or "1", and the QR image for anything else.
		// The hidden view is INVISIBLE, so it keeps its layout space. A null argument throws.
		if (businessRegister.isEmpty() || businessRegister.equals("1")) {
			requestView.setVisibility(View.VISIBLE);
			qrcodeView.setVisibility(View.INVISIBLE);
		} else {
			qrcodeView.setVisibility(View.VISIBLE);
			requestView.setVisibility(View.INVISIBLE);
		}

		return this;
	}

	public QrDialogBuilder setCancelable(boolean cancelable) {
		// 设置是否可以取消
		super.setCancelable(cancelable);
		return this;
	}

	public QrDialogBuilder setTitle(CharSequence text) {
		titleView.setText(text);
		return this;
	}

	// 设置是否自动消失
	public QrDialogBuilder setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
		return this;
	}

	@Override
	public void onClick(View v) {
		// With autoDismiss true, the default, the fragment is dismissed before the listener call,
		// which needs show() to have run first.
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
			} else if (v == requestView) {
				listener.onRequest(getDialog());
			}
		}
	}

}
