/*
 * A RelativeLayout that the user drags up and down by changing its top margin inside a FrameLayout
 * parent. onInterceptTouchEvent takes over a gesture only when there are at least two children,
 * the finger has moved 10 px or more on either axis, and the press started inside the first child;
 * onTouchEvent then moves the margin with the finger. On release the margin snaps to 0 or to
 * defaultTopMargin, or stays put when past dragThreshold, and the outcome is reported through
 * OnDragListener. restoreTopMargin puts the layout back at the default position.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;

public class RelativeLayoutWithDrag extends RelativeLayout {


    /**
     * Raw screen Y of the last processed touch, used to turn each MOVE into a margin delta.
     */
    private int lastY;
    /**
     * Margin produced by the current drag; set on DOWN and on each MOVE, then snapped on UP.
     */
    int currentTopMargin = 0;
    int defaultTopMargin = 0;
    /**
     * Two thirds of the screen height, computed in integer steps: 1920 px gives 1920 / 3 = 640,
     * times 2 = 1280.
     */
    int dragThreshold = 0;
    float downRawX = 0f;
    float downRawY = 0f;
    private OnDragListener listener;


    public RelativeLayoutWithDrag(Context context) {
        this(context, null);
        init();
    }

    private void init() {
        dragThreshold = ScreenUtils.getScreenHeight() / 3 * 2;
        // 253 dp converted to pixels, e.g. 759 px at density 3; this is the resting margin that
        // the release logic snaps back to.
        defaultTopMargin = Math.round(253 * getResources().getDisplayMetrics().density);
    }

    public void restoreTopMargin() {
        // The cast requires the parent to be a FrameLayout; any other parent throws
        // ClassCastException here and in onTouchEvent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = defaultTopMargin;
        setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Movement under 10 px on both axes counts as a tap, so the children keep the
                // event.
                if (Math.abs(ev.getRawX() - downRawX) < 10 && Math.abs(ev.getRawY() - downRawY) < 10) {
                    return false;
                }

                if (getChildCount() > 1) {
                    View firstView = getChildAt(0);
                    // lastY is set to the DOWN position, not the current one, so the first MOVE
                    // handled by onTouchEvent includes the distance already travelled before
                    // interception.
                    if (isTouchInView(firstView, downRawX, downRawY)) {
                        lastY = (int) downRawY;
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // With one child or none the reference point slides with the finger, so the 10
                    // px test compares against the last MOVE instead of the original DOWN.
                    downRawX = ev.getRawX();
                    downRawY = ev.getRawY();
                }
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_UP:
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getRawY();
                FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) getLayoutParams();
                System.out.println("top" + params0.topMargin);
                currentTopMargin = params0.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // The margin follows the finger's raw Y delta and is clamped at 0, so the layout
                // can't be dragged above the parent's top edge.
                int dy = (int) event.getRawY() - lastY;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                currentTopMargin = params.topMargin + dy;

                if (currentTopMargin < 0) {
                    currentTopMargin = 0;
                }

                params.topMargin = currentTopMargin;
                setLayoutParams(params);
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // Release snapping, e.g. with defaultTopMargin 759 and dragThreshold 1280: 50
                // becomes 0 and fires onDragReset; 500 or 900 becomes 759 and fires onDragMoved;
                // 1300 stays, fires onDragLimitReached and then onDragMoved as well. Values of
                // exactly 100, 759 or 1280 match no range and stay where they are.
                if (currentTopMargin < 100) {
                    currentTopMargin = 0;
                }

                if (currentTopMargin > 100 && currentTopMargin < defaultTopMargin) {
                    currentTopMargin = defaultTopMargin;
                }

                if (currentTopMargin > defaultTopMargin && currentTopMargin < dragThreshold) {
                    currentTopMargin = defaultTopMargin;
                }

                if (currentTopMargin > dragThreshold) {
                    if (listener != null) {
                        listener.onDragLimitReached();
                    }
                }

                if (currentTopMargin == 0) {
                    if (listener != null) {
                        listener.onDragReset();
                    }
                } else {
                    if (listener != null) {
                        listener.onDragMoved();
                    }
                }

                FrameLayout.LayoutParams paramsUp = (FrameLayout.LayoutParams) getLayoutParams();
                paramsUp.topMargin = currentTopMargin;
                setLayoutParams(paramsUp);
                break;
        }
        // Consumes every event it receives, so once a gesture reaches this method the rest of it
        // stays here.
        return true;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    public RelativeLayoutWithDrag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * 判断点击事件是否在给定view中生效
     */
    public boolean isTouchInView(View view, float x, float y) {
        RectF rectF = getViewRect(view);
        return rectF.contains(x, y);
    }

    public RelativeLayoutWithDrag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获得给定view在屏幕中的范围
     */
    public static RectF getViewRect(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }


    /**
     * Called only on ACTION_UP, once the final margin has been chosen but before it is written
     * back to the layout params.
     */
    public interface OnDragListener {
        void onDragMoved();

        void onDragLimitReached();

        void onDragReset();
    }
}
