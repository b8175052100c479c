/*
 * Stand-in for the IM UIKit's event: the first message of a conversation with account was sent.
 */
package com.netease.nim.uikit.common.event;

public class SendMessageFirstEvent {

    private final String account;

    public SendMessageFirstEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
