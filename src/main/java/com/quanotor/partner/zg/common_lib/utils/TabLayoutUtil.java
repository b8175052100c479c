package com.quanotor.partner.zg.common_lib.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Narrows a TabLayout's indicator by giving each tab a left and right margin.
 */
public class TabLayoutUtil {

    /**
     * Call after the tabs exist (e.g. posted after setupWithViewPager). The margin is in dp.
     */
    public static void setIndicator(TabLayout tabLayout, int marginDp) {
        // The tab views sit in the TabLayout's only child, the indicator strip.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                tabLayout.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
        }
    }
}
