/*
 * Pages a list of ready-made views, adding and removing each one from the pager container by
 * position.
 */
package com.quanotor.partner.zg.adapter.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    // 界面列表
    private List<View> pageViews;

    public GuidePageAdapter(List<View> pageViews){
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        if (pageViews != null) {
            return pageViews.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view to its page.
        return (arg0 == arg1);
    }
}
