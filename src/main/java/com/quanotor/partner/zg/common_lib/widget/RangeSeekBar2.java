/*
 * Draws a gray track with a coloured segment and two round thumbs, and lets the user drag either
 * thumb. Thumb values are step counts from 0 to getStepCount(); xOf turns a step into a pixel
 * inset by the thumb radius, and moveTo turns a touch back into the nearest step. setIntergerData
 * and setRange both send the thumbs back to the ends, so call setValue after them. The listener
 * hears only touch moves that change a value.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with two thumbs over a range cut into equal steps. setIntergerData gives the step size,
 * setRange (or setRules) the range in the same units; the thumbs stop on whole steps, and the
 * listener and setValue count in steps (0 to (max - min) / step), not in range units.
 */
public class RangeSeekBar2 extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar2 view, float min, float max);
    }

    private float rangeMin = 0;
    private float rangeMax = 100;
    private int step = 1;
    /**
     * Kept within 0 <= leftValue <= rightValue <= getStepCount().
     */
    private float leftValue = 0;
    private float rightValue = 100;
    /** 0: no thumb held, 1: the left one, 2: the right one. */
    private int dragging;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius of 10 dp; it also insets the track at both ends and sets the default height.
     */
    private final float radius;

    public RangeSeekBar2(Context context) {
        this(context, null);
    }

    public RangeSeekBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setIntergerData(int step) {
        // Goes through setRange so the step count and the thumbs match the new step.
        this.step = step;
        setRange(rangeMin, rangeMax);
    }

    /**
     * Puts the thumbs at both ends.
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
        leftValue = 0;
        // Right thumb on the last step; e.g. range 0 to 100 with step 10 gives 10.
        rightValue = getStepCount();
        invalidate();
    }

    public void setRules(float min, float max) {
        setRange(min, max);
    }

    /**
     * Moves the thumbs (in steps) without calling the listener.
     */
    public void setValue(float left, float right) {
        // Left is clamped to 0..count and right to left..count; e.g. with 10 steps, setValue(7, 3)
        // gives 7 and 7.
        leftValue = Math.max(0, Math.min(left, getStepCount()));
        rightValue = Math.max(leftValue, Math.min(right, getStepCount()));
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private int getStepCount() {
        // At least one step, so xOf never divides by zero; e.g. (100 - 0) / 30 = 3.33 rounds to 3
        // steps, and an empty range gives 1.
        return Math.max(1, Math.round((rangeMax - rangeMin) / step));
    }

    private float xOf(float value) {
        // E.g. width 220 px, radius 10, 10 steps: step 5 maps to 10 + 200 * 5 / 10 = 110.
        return radius + (getWidth() - 2 * radius) * value / getStepCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height of four radii leaves room around the thumbs.
        int height = resolveSize((int) (radius * 4), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(0xF0, 0x4D, 0x39));
        canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, paint);
        canvas.drawCircle(xOf(leftValue), y, radius, paint);
        canvas.drawCircle(xOf(rightValue), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that can move towards the touch.
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // On a tie (both thumbs on one spot) a touch left of it takes the left thumb,
                // which can move left; otherwise the right one.
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue)) ? 1 : 2;
                // Stops a scrolling parent from taking the drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        // At least 1 px, so a view narrower than two radii does not divide by zero.
        float usable = Math.max(1, getWidth() - 2 * radius);
        // E.g. width 220, radius 10, 10 steps, x = 73: (73 - 10) / 200 = 0.315, times 10 rounds to
        // step 3.
        float value = Math.round(Math.max(0, Math.min(1, (x - radius) / usable)) * getStepCount());
        float oldLeft = leftValue;
        float oldRight = rightValue;
        if (dragging == 1) {
            // A thumb stops at the other one instead of passing it.
            leftValue = Math.min(value, rightValue);
        } else if (dragging == 2) {
            rightValue = Math.max(value, leftValue);
        }
        // A move that stays on the same step neither redraws nor calls the listener.
        if (oldLeft != leftValue || oldRight != rightValue) {
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftValue, rightValue);
            }
        }
    }
}
