/*
 * Extends ListView with two triggers that share one refreshing flag. onTouchEvent measures a
 * downward drag that starts and ends at the top and then calls pull(true), and an internal scroll
 * listener calls pull(false) when a user scroll stops with the last row visible. pull checks the
 * mode, the flag and the listener, sets the flag and calls the listener, so neither trigger fires
 * again until onRefreshComplete clears the flag. The mode starts as DISABLED, so nothing fires
 * until a caller sets another mode and a listener.
 */
package com.quanotor.partner.corelib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView the user refreshes by pulling: dragging down at the top asks the listener for a
 * refresh, scrolling to the end asks it for more, each once until onRefreshComplete.
 */
public class LLRefreshListView extends ListView implements PullToRefreshBase {

    private Mode mode = Mode.DISABLED;
    private PullToRefreshListener listener;
    private boolean refreshing;
    private boolean userScrolled;
    /**
     * -1 marks a gesture that did not start at the top, and such a gesture counts as a pull of
     * length 0.
     */
    private float downY = -1;

    public LLRefreshListView(Context context) {
        this(context, null);
    }

    public LLRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnScrollListener call from outside replaces this listener and turns off the
        // end-of-list trigger.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a stop that follows a touch scroll or fling counts, so scroll changes
                // caused by layout alone do not ask for more rows.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    userScrolled = true;
                } else if (userScrolled && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
                    userScrolled = false;
                    pull(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void setRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : event.getY() - downY;
                downY = -1;
                // The drag must exceed 60 dp. On a density-2 screen that is 120 px, so a finger
                // going from y=100 to y=250 (150 px) at the top pulls, and one ending at y=200
                // (100 px) does not.
                if (pulled > 60 * getResources().getDisplayMetrics().density && atTop()) {
                    pull(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void pull(boolean fromStart) {
        boolean allowed = mode == Mode.BOTH || mode == (fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
        if (!allowed || refreshing || listener == null) {
            return;
        }
        refreshing = true;
        if (fromStart) {
            listener.onPullDownToRefresh();
        } else {
            listener.onPullUpToRefresh();
        }
    }
}
