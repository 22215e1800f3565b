/*
 * Compound loading indicator for a list refresh. Each constructor inflates a layout into this
 * RelativeLayout and keeps a spinning circle view, a success icon and a waiting text. setState
 * then switches their visibility and starts or stops the spinner for the release, refreshing and
 * success stages. initView must have run before setState is called.
 */
package com.zenritro.sdkui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceLayouts;

public class CleanListLoading extends RelativeLayout{

	private TextView loadingText;
	private View loadingView;
	private MyCustomCircleArrowView loadingArrow;
	private ImageView successIcon;
	
	public CleanListLoading(Context context) 
	{
		super(context);
		initView(context);
	}

	public CleanListLoading(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initView(context);
	}

	public CleanListLoading(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context)
	{
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this view, so
		// loadingView is this view itself and the lookups below search the inflated children.
		loadingView = inflator.inflate(ResourceLayouts.clean_loading_layout, this);
		
		loadingArrow = (MyCustomCircleArrowView) loadingView.findViewById(IdRes.loading11);
		successIcon=(ImageView) loadingView.findViewById(IdRes.success);
		loadingText = (TextView) loadingView.findViewById(IdRes.loading_wait_text);
	}
	
	/**
	 * 设置当前状态
	 * 
	 * @param type
	 *            1：释放刷新 2：正在刷新 3:刷新成功
	 * @param height
	 *            未使用
	 */
	public void setState(int type, int height) {
		// Values other than 1, 2 and 3 change nothing, and state 1 leaves the waiting text as it
		// was. An OutOfMemoryError raised here is caught and dropped, so the views stay in
		// whatever state they had reached.
		try {
			switch (type) {
			case 1:
				loadingArrow.setVisibility(View.INVISIBLE);
				successIcon.setVisibility(View.INVISIBLE);
				break;
			case 2:
				loadingArrow.setVisibility(View.VISIBLE);
				successIcon.setVisibility(View.INVISIBLE);
				loadingArrow.startAnimation();
				loadingText.setVisibility(View.INVISIBLE);
				break;
			case 3:
				successIcon.setVisibility(View.VISIBLE);
				loadingArrow.setVisibility(View.INVISIBLE);
				loadingText.setVisibility(View.INVISIBLE);
				loadingArrow.stopAnimation();
				break;
			}
		} catch (OutOfMemoryError e) 
		{
		}
	}
}
