/*
 * Draws a ring with a small ball that circles it while animating. startAnimation runs an endlessly
 * repeating linear animator; each frame converts an angle from 90 to 450 degrees into radians,
 * stores it in currentAngle and redraws. onDraw sizes the ring from the smaller side of the view
 * and places the ball on it at currentAngle. A currentAngle of -1 marks the idle state:
 * startAnimation builds an animator only from that state, and stopAnimation ends the animator and
 * restores it.
 */
package com.zenritro.sdkui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.sdk.base.ResourceStyleables;

/**
 * 自定义有小球的转圈的view
 */
public class MyCustomCircleArrowView extends View
{
    /**
     * 读取出来的环形颜色
     */
    private int ringColor;
    /**
     * 读取出来的小球颜色
     */
    private int globuleColor;
    /**
     * 环形宽度
     */
    private float ringWidth;
    /**
     * 小球半径
     */
    private float globuleRadius;
    /**
     * 当前的角度
     */
    protected double currentAngle = -1;
    /**
     * 环形的半径
     */
    private float ringRadius;
    /**
     * 转动一圈的时间
     */
    private float cycleTime;
    /**
     * 最原始自带的画笔
     */
    private Paint paint;
    /**
     * 值动画
     */
    private ValueAnimator animator;

    public MyCustomCircleArrowView(Context context)
    {
        this(context, null);
    }

    public MyCustomCircleArrowView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MyCustomCircleArrowView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Reads colors, ring width, ball radius and cycle time from the AccelerateCircularView
        // attributes using the constructor's defStyle. The defaults are opaque green for both
        // colors, 1 dp, 2 dp and 2000 ms.
        TypedArray localTypedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceStyleables.AccelerateCircularView, defStyle, 0);
        this.ringColor = localTypedArray.getColor(ResourceStyleables.AccelerateCircularView_ringColor, 0xff00ff00);
        this.globuleColor = localTypedArray.getColor(ResourceStyleables.AccelerateCircularView_globuleColor, 0xff00ff00);
        this.ringWidth = localTypedArray.getDimension(ResourceStyleables.AccelerateCircularView_ringWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        this.globuleRadius = localTypedArray.getDimension(ResourceStyleables.AccelerateCircularView_globuleRadius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        this.cycleTime = localTypedArray.getFloat(ResourceStyleables.AccelerateCircularView_cycleTime, 2000);
        localTypedArray.recycle();
        paint = new Paint();
    }


    private static final int[] ARC_GRADIENT_COLORS =
            {0xFF6AE17F, 0xFF0BB982};

    /**
     * 在环上画个点
     */
    private void drawGlobule(Canvas canvas, float width)
    {
        // Places the ball's center on the ring around (width, width). An angle of 90 degrees in
        // radians puts it straight below the center, because screen y grows downward, and rising
        // angles move it clockwise.
        float x = (float) (ringRadius * Math.cos(currentAngle));
        x += width;
        float y = (float) (width + (ringRadius * Math.sin(currentAngle)));
        canvas.drawCircle(x, y, globuleRadius, paint);
    }

    /**
     * 开始转圈
     */
    public void startAnimation()
    {
        // 设置一个值动画, 值为90-450
        Log.e("TAG", "currentAngle:" + currentAngle);
        // Once frames have run, currentAngle holds radians between about 1.57 and 7.85, so
        // repeated calls while spinning do not create another animator.
        if (currentAngle == -1)
        {
            // The range 90..450 is one full turn that begins at the bottom. Each turn lasts
            // cycleTime ms and repeats forever.
            animator = ValueAnimator.ofFloat(90f, 450f);
            animator.setDuration((long) cycleTime).setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    Float v = (Float) animation.getAnimatedValue();
                    currentAngle = Math.PI * v / 180;
                    invalidate();
                }
            });
            LinearInterpolator interpolator = new LinearInterpolator();
            animator.setInterpolator(interpolator);
            animator.start();
        }
    }

    /**
     * 停止转圈
     */
    public void stopAnimation()
    {
        if (animator != null)
        {
            // end() stops the infinite repeat. Resetting currentAngle lets the next startAnimation
            // build a fresh animator.
            animator.end();
            currentAngle = -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // 取宽高较小值的一半作为圆心坐标画圆
        float OValue = (Math.min(getWidth(), getHeight())) / 2;
        // The ring radius leaves room for whichever is larger, the ball radius or half the stroke
        // width. E.g. a 60 px side, a 4 px ball and a 2 px stroke give OValue 30 and ringRadius
        // 26.
        ringRadius = OValue - globuleRadius;
        if (globuleRadius < (ringWidth / 2))
        {
            ringRadius = OValue - (ringWidth / 2);
        }

        LinearGradient shader = new LinearGradient(0, 0, 0, 0, ARC_GRADIENT_COLORS, null, Shader.TileMode.MIRROR);

        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setColor(ringColor);
        // The ring is stroked around (OValue, OValue), so in a view that is not square it sits
        // against the top-left corner.
        canvas.drawCircle(OValue, OValue, ringRadius, paint);


        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(globuleColor);
        paint.setShader(shader);

        drawGlobule(canvas, OValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int WidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int WidthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int HeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int HeightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // check whether use the default size if default is not MeasureSpec.EXACTLY
        int ViewWidth = WidthSpecSize, defaultWidth = 60;
        int ViewHeight = HeightSpecSize, defaultHeight = 60;
        // Without an EXACTLY width the view asks for 60 px, capped by the offered size under
        // AT_MOST. These numbers are raw pixels, not dp.
        if (WidthSpecMode != MeasureSpec.EXACTLY)
        {
            if (WidthSpecMode == MeasureSpec.AT_MOST)
            {
                ViewWidth = Math.min(defaultWidth, WidthSpecSize);
            } else
            {
                ViewWidth = defaultWidth;
            }
        }
        if (HeightSpecMode != MeasureSpec.EXACTLY)
        {
            if (HeightSpecMode == MeasureSpec.AT_MOST)
            {
                // An AT_MOST height follows the chosen width, so wrap_content in both directions
                // gives a 60 x 60 square when the parent allows it.
                ViewHeight = Math.min(ViewWidth, HeightSpecSize);
            } else
            {
                ViewHeight = defaultHeight;
            }
        }
        setMeasuredDimension(ViewWidth, ViewHeight);
    }

}
