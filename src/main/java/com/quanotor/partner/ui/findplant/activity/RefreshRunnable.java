package com.quanotor.partner.ui.findplant.activity;

/**
 * Pull-down on the search results: searches page 1 again.
 */
class RefreshRunnable implements Runnable {

    private final SearchPlantActivity activity;

    RefreshRunnable(SearchPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listParams.currentPage = 1;
        activity.searchPlants();
    }
}
