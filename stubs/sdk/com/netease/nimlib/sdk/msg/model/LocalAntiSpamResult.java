/*
 * Stand-in for the IM SDK's local sensitive-word check result: operator 0 pass, 1 replace,
 * 2 block, 3 send marked as client anti-spam; content is the text to send.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class LocalAntiSpamResult implements Serializable {

    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
