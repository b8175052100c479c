package com.quanotor.partner.ui.findplant;

/**
 * Pull-up at the end of the plant list: loads the next page.
 */
class DelayedPullUpTask implements Runnable {

    private final FindPlantFragment fragment;

    DelayedPullUpTask(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listParams.currentPage++;
        fragment.requestPlantList();
    }
}
