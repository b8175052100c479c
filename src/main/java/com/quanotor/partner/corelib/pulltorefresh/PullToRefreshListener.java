package com.quanotor.partner.corelib.pulltorefresh;

/**
 * Told when the user pulls a refreshable list down at its top or up at its end.
 */
public interface PullToRefreshListener {

    void onPullDownToRefresh();

    void onPullUpToRefresh();
}
