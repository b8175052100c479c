package com.quanotor.partner.ui.findplant.activity;

import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshListener;

/**
 * Pulls on the map's plant list: down loads the town's page 1 again, up its next page (unless one
 * is on its way).
 */
class MapListRefreshListener implements PullToRefreshListener {

    private final MapActivity activity;

    MapListRefreshListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh() {
        activity.currentPage = 1;
        activity.loadHouseList(activity.selectedTown.getId());
    }

    @Override
    public void onPullUpToRefresh() {
        if (activity.loadingMore) {
            return;
        }
        activity.loadingMore = true;
        activity.currentPage++;
        activity.loadHouseList(activity.selectedTown.getId());
    }
}
