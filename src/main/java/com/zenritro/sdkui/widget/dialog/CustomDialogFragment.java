/*
 * Hosts a prebuilt dialog in a support DialogFragment and drops repeat shows. The nested Builder
 * builds the dialog, wraps it in a new fragment, copies its cancelable flag and shows it with the
 * builder's class name as tag. show() asks isDuplicateShow first, and its last tag and time are
 * static, so every instance shares them.
 */
package com.zenritro.sdkui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class CustomDialogFragment extends DialogFragment {
	// 记录上次的标签和显示时间
	private static String lastTag;
	private static long lastShowTime;

	private BaseDialog dialog;

	@SuppressLint("ValidFragment")
	public CustomDialogFragment(BaseDialog dialog) {
		this.dialog = dialog;
		if (dialog == null) {
			throw new IllegalArgumentException("The dialog box cannot be empty");
		}

	}

	@Override
	public void show(FragmentManager fragmentmanager, String tag) {
		// 判断是否在短时间内重复显示了相同标签的 DialogFragment，或者 FragmentManager 已经销毁
		if (isDuplicateShow(tag) || fragmentmanager.isDestroyed()) {
			return;
		}
		super.show(fragmentmanager, tag);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 没有对话框时不以对话框的形式显示
		if (dialog == null) {
			setShowsDialog(false);
		}
		super.onActivityCreated(savedInstanceState);
		// 没有对话框时直接关闭
		if (dialog == null) {
			dismiss();
		}
	}

	/**
	 * 判断是否在 500 毫秒内重复显示了相同标签的 DialogFragment
	 */
	protected boolean isDuplicateShow(@NonNull String tag) {
		// Each call records the tag and time, even when it reports a duplicate: shows of tag A at
		// 1000, 1300 and 1700 ms are 300 and 400 ms apart, so only the first goes through.
		boolean result = tag.equals(lastTag) && SystemClock.uptimeMillis() - lastShowTime < 500;
		lastTag = tag;
		lastShowTime = SystemClock.uptimeMillis();
		return result;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return dialog;
	}

	public static class Builder<B extends Builder> extends BaseDialog.DialogBuilder<B> {
		private CustomDialogFragment fragment;
		private final FragmentActivity activity;

		public Builder(FragmentActivity activity) {
			super(activity);
			this.activity = activity;
		}

		protected CustomDialogFragment createFragment(BaseDialog dialog) {
			return new CustomDialogFragment(dialog);
		}

		protected void dismissFragment() {
			fragment.dismiss();
		}

		protected String getTag() {
			return getClass().getName();
		}

		public BaseDialog show() {
			BaseDialog dialog = build();

			// The fragment is kept for dismissFragment, which can only work after show() has
			// stored it here.
			fragment = createFragment(dialog);
			// 设置是否支持取消
			fragment.setCancelable(dialog.isCancelable());
			// 显示对话框
			fragment.show(activity.getSupportFragmentManager(), getTag());
			return dialog;
		}
	}
}
