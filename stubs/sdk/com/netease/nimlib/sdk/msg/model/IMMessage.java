/*
 * Stand-in for the IM SDK's message type.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getFromAccount();
}
