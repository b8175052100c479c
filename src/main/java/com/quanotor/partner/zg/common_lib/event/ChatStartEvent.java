/*
 * Wraps a single string value, set by the constructor and never changed afterwards.
 */
package com.quanotor.partner.zg.common_lib.event;

/**
 * desc：打开聊天事件
 */
public class ChatStartEvent {
   private String value;

    public ChatStartEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
