/*
 * Makes a GridView measure tall enough to hold all its rows, so it takes its full content height
 * instead of scrolling inside a fixed height.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced. Integer.MAX_VALUE >> 2 is small enough to fit the
        // 30 bits a MeasureSpec keeps for a size, and under AT_MOST GridView measures the height
        // of every row up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public WrapHeightGridView(Context context) {
        this(context, null);

    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
