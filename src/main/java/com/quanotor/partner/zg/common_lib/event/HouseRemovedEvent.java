/*
 * Wraps a single string value set by the constructor; no setter can change it.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：房屋下架事件
 */
public class HouseRemovedEvent {
   private String value;

    public HouseRemovedEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
