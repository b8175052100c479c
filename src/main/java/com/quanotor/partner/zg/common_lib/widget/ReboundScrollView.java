/*
 * Wraps ScrollView so one listener hears each scroll change, with the view and the new and old
 * offsets, and turns the over-scroll effect on or off through the platform's over-scroll mode.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to one listener. Rebound (the over-scroll effect at
 * either end) can be switched off; every caller switches it off.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * Only one listener is held: a later call to the setter replaces it, and null stops the
     * reports.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ReboundScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReboundEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the platform handles the scroll before the listener is
        // told about it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
