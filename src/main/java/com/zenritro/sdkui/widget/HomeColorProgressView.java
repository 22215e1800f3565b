/*
 * Draws a circular score arc whose horizontal gradient switches from green to red at half the
 * maximum. setScroce clamps the value into currentCount and starts a 500 ms animation that grows
 * sweepAngle from 0 to the score's share of 360 degrees, redrawing on each frame. onDraw then
 * strokes that many degrees of arcRect, starting from the top. onMeasure builds the size fields
 * and arcRect that onDraw depends on, so drawing assumes a measure pass has run.
 */
package com.zenritro.sdkui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.res.ResourceColors;
import app.sdk.base.ResourceStyleables;

/**
 * 首页的进度圆圈
 */

public class HomeColorProgressView extends View {

    /**
     * 弧形画笔
     */
    private Paint progressPaint;

    /**
     * 边的背景色
     */
    private Paint borderPaint;

    /**
     * 背景画笔
     */
    private Paint bgPaint;

    /**
     * 弧形的矩形区域
     */
    private RectF arcRect;

    /**
     * 分数
     */
    private Paint intPaint;

    /**
     * 文字
     */
    private Paint textPaint;

    private Paint glowPaint;

    /**
     * 红色画笔
     */
    Paint redPaint;

    /**
     * 当前进度
     */
    private float currentCount = 0;


    /**
     * 最大进度
     */
    private float maxCount = 100.0f;

    /**
     * 本机内存大小
     */
    private String sdCardSize = "";


    /**
     * Width used for arcRect and the gradients, taken from the width spec in onMeasure. It can
     * exceed the measured width, which is the smaller of width and height.
     */
    private int viewWidth;

    /**
     * Height set by onMeasure: the spec size under EXACTLY, otherwise a fixed 15 dp.
     */
    private int viewHeight;

    /**
     * 动画的进度
     */
    private int sweepAngle;

    /**
     * 弧形的边距
     */
    private float inset;

    /**
     * 绿色的渐变
     */
    private static final int[] GREEN_GRADIENT_COLORS = {
            Color.parseColor("#0BB982"),
            Color.parseColor("#6AE17F")
    };

    /**
     * 红色的渐变
     */
    private static final int[] RED_GRADIENT_COLORS = {
            Color.parseColor("#EB5E69"),
            Color.parseColor("#FBA77B")
    };

    /**
     * 弧形的渐变
     */
    private LinearGradient progressGradient;

    /**
     * 打分
     */
    private int score;

    /**
     * 打分的textSize
     */
    private float intTextSize;

    /**
     * 描述的textSize
     */
    private float textSize;

    /**
     * 背景圆圈的颜色
     */
    private int bgCircleColor;


    public HomeColorProgressView(Context context) {
        this(context, null);
    }

    public HomeColorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the score text size, label text size and border circle color from the
        // Loan_ColorProgressView attributes, with fallbacks of 40 dp, 12 dp and white_1. The array
        // is recycled before the paints are built.
        TypedArray arr = context.obtainStyledAttributes(attrs, ResourceStyleables.Loan_ColorProgressView);
        intTextSize = arr.getDimension(ResourceStyleables.Loan_ColorProgressView_corner_pro_int_size, dpToPx(getContext(), 40));
        textSize = arr.getDimension(ResourceStyleables.Loan_ColorProgressView_corner_pro_text_size, dpToPx(getContext(), 12));
        bgCircleColor = arr.getColor(ResourceStyleables.Loan_ColorProgressView_corner_bg_circle_color, this.getResources().getColor(ResourceColors.white_1));
        arr.recycle();
        // createPaints must run before initPaints, because initPaints configures the objects it
        // allocates.
        createPaints(context);
        initPaints();

    }

    private int dpToPxInt(int i) {
        // Rounds half away from zero: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px and -15 dp
        // gives -23 px.
        return (int) (i * getContext().getResources().getDisplayMetrics().density + (i >= 0 ? 0.5f : -0.5f));

    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        progressPaint.setAntiAlias(true);
        // A 15 dp stroke with round caps gives the arc rounded ends; its shader is replaced in
        // every onDraw.
        progressPaint.setStrokeWidth(dpToPx(getContext(), 15));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0);

        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(this.getResources().getColor(ResourceColors.black_card));

        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(dpToPx(getContext(), 2));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setColor(bgCircleColor);

        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setAntiAlias(true);

        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL);

        intPaint.setAntiAlias(true);
        intPaint.setStrokeWidth(8);

        intPaint.setTextAlign(Paint.Align.CENTER);
        intPaint.setTextSize(80);
        intPaint.setColor(Color.WHITE);

        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(80);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * 创建画笔
     */
    private void createPaints(Context context) {
        progressPaint = new Paint();
        borderPaint = new Paint();
        bgPaint = new Paint();
        intPaint = new Paint();
        textPaint = new Paint();
        glowPaint = new Paint();
        redPaint = new Paint();
        // arcRect is shrunk by this 10 dp on each side, which is more than half the 15 dp stroke,
        // so the stroke fits inside the rectangle's outer edge.
        inset = dpToPx(getContext(), 10);
    }

    /**
     * 动画
     */
    private void animateSweep(int value) {
        // Each call animates from 0, so a new score redraws the arc from the top. Each frame
        // stores the int angle in sweepAngle and requests a redraw.
        ValueAnimator animator = ObjectAnimator.ofInt(0, value);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sweepAngle = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * dp转px
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds positive values to the nearest pixel; e.g. 15
        // dp at density 3 gives 45 + 0.5 = 45.5, truncated to 45.
        return (int) (dp * density + 0.5f);
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    public int getScore() {
        return score;
    }

    public String getsdCardSize() {
        return sdCardSize;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int gradientCenterY = (viewHeight / 2);
        LinearGradient glowGradient = new LinearGradient(0, gradientCenterY, viewWidth, gradientCenterY,
                GREEN_GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        glowPaint.setShader(glowGradient);
        glowPaint.setShadowLayer(30f, -20, -20, this.getContext().getResources().getColor(ResourceColors.white_1));

        canvas.save();

        progressPaint.setColor(Color.BLACK);

        intPaint.setTextSize(intTextSize);
        intPaint.setFakeBoldText(true);
        Paint intPaintRe = new Paint(intPaint);
        //文本最大宽度
        float maxWidth = intPaintRe.measureText("65");
        intPaint.setTextSize(textSize);
        TextPaint textPaint = new TextPaint(intPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;

        intPaint.setTextSize(textSize);
        this.textPaint.setTextSize(textSize);

        //这里是关键，采用水平渐变
        //判断进度大小
        if ((getCurrentCount() / getMaxCount()) >= 0.5) {
            progressGradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2,
                    RED_GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        } else {
            progressGradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2,
                    GREEN_GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        }

        progressPaint.setShader(progressGradient);
        //把画布旋转到起始绘制的位置
        canvas.save();
        // Rotating -90 degrees about the center moves drawArc's 0-degree start from the right side
        // to the top, so the sweep grows clockwise from twelve o'clock.
        canvas.rotate(-90, viewWidth / 2, viewHeight / 2);
        // 结果未使用
        Math.cos(sweepAngle * Math.PI / 180);
        Math.sin(sweepAngle * Math.PI / 180);

        // sweepAngle, not currentCount, sets the arc length, so the arc follows the animation
        // rather than the stored count.
        canvas.drawArc(arcRect, 0, sweepAngle, false, progressPaint);
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the offered width, so wrap_content uses all the available
        // width; UNSPECIFIED gives 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = width;
        } else {
            viewWidth = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {    //wrap_content
            viewHeight = dpToPxInt(15);
        } else {
            viewHeight = height;
        }
        // The measured size is a square of the smaller side: an offer of 300 x 200 px measures 200
        // x 200, while arcRect below is built from the full 300 x 200 px less 10 dp on each side.
        setMeasuredDimension(Math.min(viewWidth, viewHeight), Math.min(viewWidth, viewHeight));
        arcRect = new RectF(inset, inset, viewWidth - inset,
                viewHeight - inset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are clamped to it; values below zero are kept as given.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;

        invalidate();
    }

    public void setMaxCount(float maxCount) {
        // Does not re-clamp currentCount or redraw. Set it before setScroce so that the clamp and
        // the sweep both use the new maximum.
        this.maxCount = maxCount;
    }

    /**
     * 设置分数
     */
    public void setScroce(String scroce) {
        // Null or empty strings are ignored, and a non-numeric string throws NumberFormatException
        // from Float.parseFloat. The count is capped at 100 and then at maxCount. The sweep is the
        // parsed value over maxCount, times 360 and truncated to int; e.g. "50" with maxCount 100
        // sweeps to 180 degrees.
        if (!TextUtils.isEmpty(scroce)) {
            setCurrentCount(Float.parseFloat(scroce) <= 100 ? Float.parseFloat(scroce) : 100);
            animateSweep((int) ((Float.parseFloat(scroce) / getMaxCount()) * 360));
        }
    }

    /**
     * 设置内存大小
     */
    public void setSdCardSize(String sdCardSize) {
        this.sdCardSize = sdCardSize;
        invalidate();
    }

}
