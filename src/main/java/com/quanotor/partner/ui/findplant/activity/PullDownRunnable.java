package com.quanotor.partner.ui.findplant.activity;

/**
 * Pull-down on the broker's plants: loads page 1 again.
 */
class PullDownRunnable implements Runnable {

    private final BrokerPageActivity activity;

    PullDownRunnable(BrokerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage = 1;
        activity.loadBrokerHome();
    }
}
