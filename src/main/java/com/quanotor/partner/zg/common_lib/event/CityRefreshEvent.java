/*
 * Wraps one boolean flag fixed at construction; getValue returns it unchanged.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：城市刷新事件
 */
public class CityRefreshEvent {
   private boolean value;

    public CityRefreshEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
