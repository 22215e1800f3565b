package app.sdk.base;

import app.R;

/**
 * 自定义控件属性: the styleable arrays of res/values/attrs.xml and the index of each attribute in them.
 */
public final class ResourceStyleables {
    public static final int[] AccelerateCircularView = R.styleable.AccelerateCircularView;
    public static final int AccelerateCircularView_cycleTime = R.styleable.AccelerateCircularView_cycleTime;
    public static final int AccelerateCircularView_globuleColor = R.styleable.AccelerateCircularView_globuleColor;
    public static final int AccelerateCircularView_globuleRadius = R.styleable.AccelerateCircularView_globuleRadius;
    public static final int AccelerateCircularView_ringColor = R.styleable.AccelerateCircularView_ringColor;
    public static final int AccelerateCircularView_ringWidth = R.styleable.AccelerateCircularView_ringWidth;
    public static final int[] Loan_ColorProgressView = R.styleable.Loan_ColorProgressView;
    public static final int Loan_ColorProgressView_corner_bg_circle_color = R.styleable.Loan_ColorProgressView_corner_bg_circle_color;
    public static final int Loan_ColorProgressView_corner_pro_int_size = R.styleable.Loan_ColorProgressView_corner_pro_int_size;
    public static final int Loan_ColorProgressView_corner_pro_text_size = R.styleable.Loan_ColorProgressView_corner_pro_text_size;
}
