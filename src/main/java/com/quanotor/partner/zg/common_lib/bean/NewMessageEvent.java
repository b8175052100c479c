/*
 * Wraps one unread-message count: only the constructor assigns it, and getUnReadCount returns it
 * as given.
 */
package com.quanotor.partner.zg.common_lib.bean;

public class NewMessageEvent {
    private int unReadCount;

    public NewMessageEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
