package com.quanotor.partner.ui.findplant.activity;

/**
 * Pull-up at the end of the search results: searches the next page.
 */
class LoadMoreRunnable implements Runnable {

    private final SearchPlantActivity activity;

    LoadMoreRunnable(SearchPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listParams.currentPage++;
        activity.searchPlants();
    }
}
