/*
 * Shows a number in its text counting from a start value toward a target, driven by a
 * ValueAnimator. setStartValue stores the start, resets the target to 0 and picks the float path,
 * so start() normally counts toward 0 with one decimal place. The state flag blocks a second start
 * while a run is active. The update callback clears that flag on the last frame and then calls the
 * optional end listener.
 */
package com.zenritro.sdkui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import app.util.CleanHelper;

public class RiseNumberTextView extends MyTextView implements Riseable {

    private float startValue, endValue;

    /**
     * Set to 1 in start() and back to 0 by the update callback once the animated fraction reaches
     * 1.
     */
    private int state = 0;//0-stop;1-running
    private long duration = 1000;
    /**
     * 1 chooses the integer animator in start(); any other value, including the default 2, chooses
     * the float one.
     */
    private int animType = 2;
    /**
     * True formats with the comma-grouped pattern, false with the ungrouped one.
     */
    private boolean grouping = true;//数字是否分组

    private OnEndListener endListener = null;

    public void setOnEnd(OnEndListener endListener) {
        this.endListener = endListener;
    }

    public interface OnEndListener {
        void onEnd();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateFloat() {
        ValueAnimator va = ValueAnimator.ofFloat(startValue, endValue);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (grouping) {
                    RiseNumberTextView.this.setText(""+ CleanHelper.getDecimalFormat(",##0.0").format(Double.parseDouble(animation.getAnimatedValue().toString())));
                    // When the frame's value prints the same as startValue, the text is rebuilt
                    // from startValue itself.
                    if (animation.getAnimatedValue().toString().equalsIgnoreCase(startValue+"")){
                        RiseNumberTextView.this.setText(""+CleanHelper.getDecimalFormat(",##0.0").format(Double.parseDouble(startValue+"")));
                    }
                } else {
                    RiseNumberTextView.this.setText("" + CleanHelper.getDecimalFormat("##0.0").format(Double.parseDouble(animation.getAnimatedValue().toString())));
                    if (animation.getAnimatedValue().toString().equalsIgnoreCase(startValue+"")){
                        RiseNumberTextView.this.setText(""+CleanHelper.getDecimalFormat("##0.0").format(Double.parseDouble(startValue+"")));
                    }
                }

                if (animation.getAnimatedFraction() >= 1.0) {
                    state = 0;
                    if (endListener != null)
                        endListener.onEnd();
                }
            }
        });
        va.start();
    }

    private void animateInt() {
        // Runs from endValue to startValue, both cut toward zero; after setStartValue(7.9f) that
        // is 0 up to 7.
        ValueAnimator va = ValueAnimator.ofInt((int) endValue, (int) startValue);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RiseNumberTextView.this.setText(animation.getAnimatedValue() + "");
                if (animation.getAnimatedFraction() >= 1.0) {
                    state = 0;
                    if (endListener != null)
                        endListener.onEnd();
                }
            }
        });
        va.start();
    }

    public RiseNumberTextView setStartValue(float v) {
        System.out.println(v);
        this.startValue = v;
        animType = 2;
        // Each call resets the target to 0, so setStartValue(52.5f) followed by start() counts
        // 52.5 down to 0.0.
        endValue = 0;
        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;

    }

    public boolean isRunning() {
        return state == 1;
    }

    public void start() {

        if (isRunning())
            return;
        state = 1;
        if (animType == 1) {
            animateInt();
        } else {
            animateFloat();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    }
