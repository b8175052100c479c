/*
 * Decides when the RecyclerView may take a touch gesture from its children, based on direction. A
 * pointer's position is recorded on down or on a second finger's down. On each move, the total
 * offset from that point is checked against touchSlop for each axis the layout manager can scroll,
 * and the view intercepts only when a scrollable direction clearly wins. setScrollingTouchSlop
 * keeps touchSlop in step with the slop that RecyclerView itself uses.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 这个recyclerview可以解决和垂直或水平的滑动冲突问题
 */
public class HoriRecyclerView extends RecyclerView {
    /**
     * lastTouchX and lastTouchY are updated only on down events, so dx and dy measure the total
     * distance from where the tracked finger landed.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * -1 until the first down event; findPointerIndex returns a negative index for an id that is
     * not in the event.
     */
    private int activePointerId = -1;
    /**
     * Field initializers run after the RecyclerView constructor, so getContext() already returns
     * the view's context here.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public HoriRecyclerView(Context context) {
        this(context, null);
    }

    public HoriRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoriRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //获取事件类型和触点索引
        int action = MotionEventCompat.getActionMasked(event);
        int actionIndex = MotionEventCompat.getActionIndex(event);
        //开始分析事件的规则
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                //+0.5f四舍五入，也可以使用Math.round()
                lastTouchX = (int) (event.getX() + 0.5f);
                lastTouchY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEventCompat.ACTION_POINTER_DOWN://一旦有多个手指接触
                // The newest finger becomes the tracked pointer, and its landing point becomes the
                // reference for dx and dy.
                activePointerId = MotionEventCompat.getPointerId(event, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE: {
                int index = MotionEventCompat.findPointerIndex(event, activePointerId);
                if (index < 0) { //没有触摸点，这里返回false
                    return false;
                }
                //得到当前手指的位置坐标
                int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);

                // Once RecyclerView is already dragging, it keeps the gesture without the
                // direction test.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(event);
                }
                //得到手指滑动位移的长度
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                //判断是否支持滑动
                boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                boolean canScrollVertically = getLayoutManager().canScrollVertically();
                //判断该方向上是否到达滑动阀值，并且不在垂直或者水平反方向上
                boolean startScrollFlag = (canScrollHorizontally && Math.abs(dx) > touchSlop
                        && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically))
                        || (canScrollVertically && Math.abs(dy) > touchSlop
                        && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally));

                // Short-circuit order means super sees the move only when the direction test
                // passes, so RecyclerView's own drag detection starts only then.
                return startScrollFlag && super.onInterceptTouchEvent(event);
            }
            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Mirrors the slop that RecyclerView picks for the same constant; unknown constants leave
        // touchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
