/*
 * Gives dialog builders a self-typed base so chained setters, setView included, return the
 * concrete builder subclass.
 */
package com.zenritro.sdkui.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class CommonDialogBuilder<B extends CommonDialogBuilder> extends
		CustomDialogFragment.Builder<B> {
	public CommonDialogBuilder(FragmentActivity activity) {
		super(activity);
	}
	@Override
	public B setView(View customView) {
		super.setView(customView);
		return (B) this;
	}
}
