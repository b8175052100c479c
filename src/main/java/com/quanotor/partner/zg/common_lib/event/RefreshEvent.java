package com.quanotor.partner.zg.common_lib.event;

public class RefreshEvent {
   private boolean value;
    /**
     * Whether list pages reload; the one-argument constructor takes it from value.
     */
    private boolean refresh;

    /**
     * The value is fixed at construction and has no setter afterwards.
     */
    public RefreshEvent(boolean value) {
        this.value = value;
        this.refresh = value;
    }

    public boolean getValue() {
        return value;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public RefreshEvent(boolean value, boolean refresh) {
        this.value = value;
        this.refresh = refresh;
    }
}
