/*
 * Stand-in for the IM SDK's incoming-message filter: a message it ignores is neither stored nor
 * delivered.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
