package com.quanotor.partner.zg.common_lib.event;

public class RefreshEvent {
   private boolean value;

    /**
     * The value is fixed at construction and has no setter afterwards.
     */
    public RefreshEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public RefreshEvent(boolean value, boolean refresh) {
        this.value = value;
    }
}
