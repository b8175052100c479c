/*
 * Stand-in for the IM SDK's message direction: Out (sent by this client), In (received).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
