/*
 * Wraps one string value fixed by the constructor; nothing checks it for null or empty.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：搜索关键字事件
 */
public class SearchKeywordEvent {
    private String value;

    public SearchKeywordEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
