/*
 * Extends ScrollView so that every scroll position change is passed to one registered listener,
 * with the new and previous offsets. Without a listener it behaves as a plain ScrollView.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null turns the callbacks off.
     */
    private ScrollViewListener scrollListener = null;
    public interface ScrollViewListener {

        /**
         * x and y are the new scroll offsets, and oldx and oldy are the offsets before the change.
         */
        void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }
    public GradationScrollView(Context context) {
        super(context);
    }
    /*
    * 重写onScrollChanged，当发生滚动的时候，回调给监听者
    * */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }
    /**
     * Replaces any listener that was set before.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }
    public GradationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
