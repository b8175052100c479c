/*
 * Extends HoriRecyclerView so it keeps that class's direction-aware interception, and ignores
 * children's requests to stop interception.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 忽略子控件禁止拦截的请求，使父控件仍可拦截触摸事件的recyclerview
 */
public class FeedRootRecyclerView extends HoriRecyclerView {
    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Neither this view's flag nor any ancestor's is set, so this view's own onInterceptTouchEvent
     * keeps running for every gesture.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
