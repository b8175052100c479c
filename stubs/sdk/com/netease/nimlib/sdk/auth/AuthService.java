/*
 * Stand-in for the IM SDK's login service, working locally: it keeps the client's status and tells
 * the registered status observers when it changes.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    private StatusCode status = StatusCode.UNLOGIN;
    private int kickedClientType;

    public StatusCode getStatus() {
        return status;
    }

    /** The type of the client that caused the last kick-out, 0 when there was none. */
    public int getKickedClientType() {
        return kickedClientType;
    }

    void setStatus(StatusCode status) {
        this.status = status;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(status);
    }
}
