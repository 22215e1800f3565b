package com.zenritro.sdkui.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.R;

/**
 * The dialog the builders make. It remembers whether it can be cancelled, so CustomDialogFragment
 * can copy that onto the fragment, and tells its own dismiss listeners when its window goes away.
 */
public class BaseDialog extends AppCompatDialog {
	private final List<OnDismissListener> dismissListeners = new ArrayList<>();
	private boolean cancelable = true;

	public BaseDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		cancelable = flag;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	public void addOnDismissListener(OnDismissListener listener) {
		dismissListeners.add(listener);
	}

	/**
	 * Runs once the window is gone, whoever dismissed it. The hosting DialogFragment takes the
	 * dialog's own setOnDismissListener slot, so the listeners are called from here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		for (OnDismissListener listener : dismissListeners) {
			listener.onDismiss(this);
		}
	}

	public interface OnDismissListener {
		void onDismiss(BaseDialog dialog);
	}

	// 对话框的主题
	public enum Style {
		DEFAULT(R.style.BaseDialogStyle);

		private final int themeResId;

		Style(int themeResId) {
			this.themeResId = themeResId;
		}
	}

	/**
	 * Collects the content view, style, cancel flags and dismiss listeners; the views are inflated
	 * at once so a builder can look them up in its constructor. build() makes the dialog.
	 */
	public static class DialogBuilder<B extends DialogBuilder> {
		private final Context context;
		private View contentView;
		private Style style = Style.DEFAULT;
		private boolean cancelable = true;
		private boolean canceledOnTouchOutside = true;
		private final List<OnDismissListener> dismissListeners = new ArrayList<>();
		private BaseDialog dialog;

		public DialogBuilder(Context context) {
			this.context = context;
		}

		public B setContentView(int layoutId) {
			return setView(LayoutInflater.from(context).inflate(layoutId, null));
		}

		public B setView(View view) {
			contentView = view;
			return (B) this;
		}

		public B setStyle(Style style) {
			this.style = style;
			return (B) this;
		}

		public B setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return (B) this;
		}

		public B setCanceledOnTouchOutside(boolean cancel) {
			this.canceledOnTouchOutside = cancel;
			return (B) this;
		}

		public B addOnDismissListener(OnDismissListener listener) {
			dismissListeners.add(listener);
			return (B) this;
		}

		public View findViewById(int id) {
			return contentView.findViewById(id);
		}

		public Context getContext() {
			return context;
		}

		public Resources getResources() {
			return context.getResources();
		}

		public BaseDialog getDialog() {
			return dialog;
		}

		public BaseDialog build() {
			dialog = new BaseDialog(context, style.themeResId);
			dialog.setContentView(contentView);
			// Touch-outside first: on a Dialog it turns cancelable back on.
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelable);
			for (OnDismissListener listener : dismissListeners) {
				dialog.addOnDismissListener(listener);
			}
			return dialog;
		}
	}
}
