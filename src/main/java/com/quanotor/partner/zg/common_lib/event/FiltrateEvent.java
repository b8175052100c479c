/*
 * Pairs an int type with a string value, both set only by the constructor and read back through
 * getters.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：筛选项选择事件
 */
public class FiltrateEvent {
    private int type;
    private String value;

    public FiltrateEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
