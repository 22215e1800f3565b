/*
 * Shows a countdown dialog that, after eight seconds, dismisses itself and either sends the user
 * to accessibility settings or starts the clean engine. The constructor sets the layout, registers
 * itself as dismiss listener and starts an 8000 ms timer that ticks each second. Dismissing the
 * dialog cancels the timer, so onFinish runs only if the dialog stays open.
 */
package com.zenritro.sdkui.widget.dialog;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.util.CleanHelper;
import app.sdk.ui.util.ToastUtil;

import com.zenritro.cleansdk.CleanManager;
import com.zenritro.sdkui.service.CtlAccessibilityService;

public final class LoadingDialog extends CommonDialogBuilder<LoadingDialog>
		implements BaseDialog.OnDismissListener {
	TextView timeText;

	private CountDownTimer timer;

	public LoadingDialog(FragmentActivity activity) {
		super(activity);
		setContentView(ResourceLayouts.dialog_time_layout);
		setStyle(BaseDialog.Style.DEFAULT);

		timeText = (TextView) findViewById(IdRes.dialoa_time_text);
		addOnDismissListener(this);
		timer = new CountDownTimer(8000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, truncated: 7400 ms left gives 7.
				String downSeconds = String.valueOf((int) (millisUntilFinished / 1000));
				timeText.setText(getResources().getString(
						ResourceIds.dialog_time_text, downSeconds));
			}

			@Override
			public void onFinish() {
				dismissFragment();
				// If the accessibility service is not running, a toast is shown and its settings
				// are opened; otherwise the engine starts only if the model check on the
				// config.json asset passes.
				boolean needToSet = !CleanHelper.isServiceRunning(getContext(),
						CtlAccessibilityService.class.getName());
				if (needToSet) {
					ToastUtil.show("请先打开无障碍服务");
					CleanHelper.openAccessibilitySettings(getContext());
				} else {
					boolean isModelSupported = CleanManager
							.isModelSupported(CleanHelper.readAssetText(getContext(), "config.json"));
					if (!isModelSupported) {
						ToastUtil.show("该机型还未适配");
					} else {
						CleanManager.startEngine();
					}
				}

			}
		};
		timer.start();
	}

	@Override
	public BaseDialog build() {
		return super.build();
	}

	public LoadingDialog setCancelable(boolean cancelable) {
		// 设置是否可以取消
		super.setCancelable(cancelable);
		return this;
	}

	@Override
	public void onDismiss(BaseDialog dialog) {
		timer.cancel();
	}

}
