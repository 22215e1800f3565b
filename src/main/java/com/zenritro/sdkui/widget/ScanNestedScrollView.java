/*
 * Subclasses NestedScrollView without adding behaviour: each constructor only forwards its
 * arguments to the matching superclass constructor.
 */
package com.zenritro.sdkui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ScanNestedScrollView extends NestedScrollView
{
    // 构造函数
    public ScanNestedScrollView(Context context) {
        super(context);
    }

    public ScanNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
