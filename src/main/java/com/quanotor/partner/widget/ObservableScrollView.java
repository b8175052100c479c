/*
 * Forwards each scroll position change to one optional listener, after ScrollView has handled it.
 * The listener gets the view itself with the current and previous offsets, so one listener can
 * serve several views.
 */
package com.quanotor.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener where it scrolled to.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangeListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolling behaves as in a plain ScrollView.
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
