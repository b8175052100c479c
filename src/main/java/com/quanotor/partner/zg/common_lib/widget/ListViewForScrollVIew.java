/*
 * Keeps an enclosing scrolling parent from taking over touch gestures on a list nested inside it.
 * On each finger-down the list asks its parent not to intercept. On an upward drag near the end of
 * the list it repeats that request and sets a flag, which the interception pass also checks.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListViewForScrollVIew extends ListView {

    int downY;
    /**
     * Set only during upward drags near the list's end and cleared only through the setter; while
     * true, every interception pass repeats the no-intercept request.
     */
    boolean bottomFlag;

    public ListViewForScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent me) {
        // 确保ScrollView不会拦截ListView
        if (bottomFlag) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(me);
    }

    /**
     * 手指上滑到列表底部时，通知父控件不要拦截触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int moveDistance;
        int moveY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = moveY;
                getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件勿拦截
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates give a negative value for an upward drag, e.g. down at
                // 800 and move at 760 gives -40.
                moveDistance = moveY - downY;
                if (moveDistance < 0) {
                    View c = getChildAt(0);
                    // With no children there is nothing to measure, so normal list handling takes
                    // the event.
                    if (c == null) {
                        return super.onTouchEvent(ev);
                    }
                    int lastVisiblePos = getLastVisiblePosition();
                    // The end counts as reached when the last adapter position is visible and its
                    // view's bottom lies inside the bottom padding.
                    if (lastVisiblePos == getCount() - 1 && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom()) {
                        bottomFlag = true;
                        getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件勿拦截
                    }
                    int top = c.getBottom();
                    int padding = getPaddingTop();
                    if (lastVisiblePos == getChildCount() - 1) {
                        if (Math.abs(top - padding) >= 20) {
                            bottomFlag = true;
                            getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件勿拦截
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setBottomFlag(boolean bottomFlag) {
        this.bottomFlag = bottomFlag;
    }
}
