/*
 * Wraps one int value, fixed at construction and exposed read-only.
 */
package com.quanotor.partner.zg.common_lib.event;

public class HomeTabEvent {
   private int value;

    public HomeTabEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
