package com.quanotor.partner.ui.findplant;

/**
 * Pull-down on the plant list: loads page 1 again.
 */
class DelayedPullDownTask implements Runnable {

    private final FindPlantFragment fragment;

    DelayedPullDownTask(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listParams.currentPage = 1;
        fragment.requestPlantList();
    }
}
