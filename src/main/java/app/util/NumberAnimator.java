package app.util;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字的变化动画
 */

public class NumberAnimator {

    public NumberAnimator(){}

    public static void animateNumber(TextView mTvNum, double d){
        // The TextView is passed as the animated value only so the evaluator can reach it; the
        // real number comes from d, which runs from 0 up to d over one second.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new NumberEvaluator(d),mTvNum);
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    static class NumberEvaluator implements TypeEvaluator{

        private double d = 0;

        NumberEvaluator(double d){
            this.d = d;
        }
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            TextView view = (TextView) endValue;
            DecimalFormat df = new DecimalFormat("#0");
            view.setText(df.format(d * fraction));
            return startValue;
        }
    }
}
