package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

import com.quanotor.partner.widget.ObservableScrollView;

/**
 * The detail's title bar shows the plant's title once the banner has scrolled away under it.
 */
class DetailScrollListener implements ObservableScrollView.OnScrollChangeListener {

    private final PlantDetailActivity activity;

    DetailScrollListener(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY) {
        boolean past = y >= activity.viewPager.getHeight() - activity.rlTitle.getHeight();
        activity.tvTitle.setVisibility(past ? View.VISIBLE : View.INVISIBLE);
    }
}
