/*
 * Stand-in for SwipeDelMenuLayout's CstViewPager (com.mcxtzhang.swipemenulib, not served): a plain
 * ViewPager.
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CstViewPager extends ViewPager {

    public CstViewPager(Context context) {
        super(context);
    }

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
