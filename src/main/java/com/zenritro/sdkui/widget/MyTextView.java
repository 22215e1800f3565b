/*
 * TextView that applies the typeface from TypefaceUtils in each of its three constructors, so
 * instances made in code and those inflated from XML use the same font.
 */
package com.zenritro.sdkui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.sdk.base.util.TypefaceUtils;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
        setTypeface(TypefaceUtils.getTypeface(context));
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceUtils.getTypeface(context));
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(TypefaceUtils.getTypeface(context));
    }
}
