/*
 * Text view that counts its displayed number up or down from the last shown value to a new one.
 * Integer and decimal values each have their own lazily created ValueAnimator, which waits one
 * second and then runs for one second at constant speed. Every frame goes through
 * setCurrentNumber, which picks the integer or decimal setter by the boxed type of the animated
 * value. That setter stores the current value and reformats the text, and the stored value becomes
 * the start point of the next animation.
 */
package exp.xyx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * 类似数值滚动 View
 */
public class AnimNumberTextView extends AppCompatTextView {

    private int currentIntNumber;
    private float currentFloatNumber;

    private ValueAnimator mIntAnimator;
    private ValueAnimator mFloatAnimator;
    private DecimalFormat decimalFormat;

    public AnimNumberTextView(Context context) {
        this(context, null);
    }

    public AnimNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * intValue keeps only the low 32 bits, so values outside the int range wrap before animating.
     */
    public void setAnimNumber(long number) {
        setAnimNumber(Long.valueOf(number).intValue());
    }

    public void setAnimNumber(int number) {
        if (mIntAnimator == null) {
            mIntAnimator = new ValueAnimator();
            mIntAnimator.setDuration(1000);
            // 匀速
            mIntAnimator.setInterpolator(new LinearInterpolator());
            mIntAnimator.addUpdateListener(
                    animation -> setCurrentNumber(animation));
        }
        mIntAnimator.setStartDelay(1000);
        // Cancelling mid-run and restarting from the value shown at that moment keeps the count
        // continuous instead of jumping back to the old start.
        if (mIntAnimator.isRunning()) {
            mIntAnimator.cancel();
            currentIntNumber = (int) mIntAnimator.getAnimatedValue();
        }
        //设置属性变化值
        mIntAnimator.setIntValues(currentIntNumber, number);
        mIntAnimator.start();
    }

    /**
     * Narrowed to float, so large amounts lose precision beyond about seven significant digits.
     */
    public void setAnimNumber(double number) {
        setAnimNumber(Double.valueOf(number).floatValue());
    }

    public void setAnimNumber(float number) {
        if (mFloatAnimator == null) {
            mFloatAnimator = new ValueAnimator();
            mFloatAnimator.setDuration(1000);
            // 匀速
            mFloatAnimator.setInterpolator(new LinearInterpolator());
            mFloatAnimator.addUpdateListener(
                    animation -> setCurrentNumber(animation));
        }
        mFloatAnimator.setStartDelay(1000);
        if (mFloatAnimator.isRunning()) {
            mFloatAnimator.cancel();
            currentFloatNumber = (float) mFloatAnimator.getAnimatedValue();
        }
        //设置属性变化值
        mFloatAnimator.setFloatValues(currentFloatNumber, number);
        mFloatAnimator.start();
    }

    /**
     * The int animator yields Integer and the float animator yields Float, so exactly one branch
     * matches each frame.
     */
    private void setCurrentNumber(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof Integer) {
            setCurrentIntNumber((Integer) value);
        }
        if (value instanceof Float) {
            setCurrentFloatNumber((Float) value);
        }
    }

    /**
     * 动态改变 textView 内容
     *
     * @param currentIntNumber 当前 number
     */
    public void setCurrentIntNumber(int currentIntNumber) {
        this.currentIntNumber = currentIntNumber;
        setText(formatLong(currentIntNumber));
    }

    /**
     * 动态改变 textView 内容
     *
     * @param currentFloatNumber 当前 number
     */
    public void setCurrentFloatNumber(float currentFloatNumber) {
        this.currentFloatNumber = currentFloatNumber;
        setText(formatDouble(currentFloatNumber));
    }

    /**
     * Both formatters share one DecimalFormat, so the pattern is reapplied on every call. This
     * pattern gives grouping and exactly two decimals: 1234.5 becomes 1,234.50 and 0.5 becomes
     * 0.50 with these separators.
     */
    private String formatDouble(double value) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        decimalFormat.applyPattern(",##0.00");
        return decimalFormat.format(value);
    }

    /**
     * 数字格式化
     */
    private String formatLong(long value) {
        // Grouping with no decimals: 1234567 becomes 1,234,567.
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        decimalFormat.applyPattern(",###");
        return decimalFormat.format(value);
    }
}
