package com.quanotor.partner.ui.findplant.activity;

/**
 * Pull-up at the end of the broker's plants: loads the next page, unless one is on its way.
 */
class PullUpRunnable implements Runnable {

    private final BrokerPageActivity activity;

    PullUpRunnable(BrokerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loading) {
            return;
        }
        activity.loading = true;
        activity.currentPage++;
        activity.loadBrokerHome();
    }
}
