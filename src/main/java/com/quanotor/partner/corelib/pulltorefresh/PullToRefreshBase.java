package com.quanotor.partner.corelib.pulltorefresh;

/**
 * A list the user refreshes by pulling: at its top, at its end, or both (the mode).
 */
public interface PullToRefreshBase {

    enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    void setMode(Mode mode);

    void setRefreshListener(PullToRefreshListener listener);

    /** Called when the refresh the listener started is done, so that the next pull starts another. */
    void onRefreshComplete();
}
