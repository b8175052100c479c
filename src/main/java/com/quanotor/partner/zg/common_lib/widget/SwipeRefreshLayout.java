/*
 * Pull-to-refresh container built on PtrFrameLayout that installs the library's classic header and
 * lets a child that disallows interception keep the rest of its gesture away from the pull logic.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SwipeRefreshLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader header;
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent.
     */
    private boolean intercepting = false;

    public SwipeRefreshLayout(Context context) {
        super(context);
        initHeader(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    private void initHeader(Context context) {
        header = new PtrClassicDefaultHeader(context);
        // Events route to dispatchTouchEventSupper(e) while a child has disallowed interception,
        // instead of going through the pull-to-refresh handling in super.
        addPtrUIHandler(header);
        setHeaderView(header);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Runs before the routing check, so the UP that ends a gesture already goes through
            // super's pull handling and the next gesture starts with interception allowed.
            requestDisallowInterceptTouchEvent(false);
        }
        if (intercepting) {
            return dispatchTouchEventSupper(e);
        } else {
            return super.dispatchTouchEvent(e);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Stored before calling super, so the next event through dispatchTouchEvent sees the new
        // value.
        intercepting = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
