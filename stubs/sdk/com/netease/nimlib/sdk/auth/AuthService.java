/*
 * Stand-in for the IM SDK's login service, working locally: it keeps the client's status and tells
 * the registered status observers when it changes. The IM server can't be had, so a login with
 * any non-empty account and token (what the app's server hands out) succeeds.
 */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    private StatusCode status = StatusCode.UNLOGIN;
    private int kickedClientType;
    private LoginInfo loginInfo;

    public StatusCode getStatus() {
        return status;
    }

    /** The type of the client that caused the last kick-out, 0 when there was none. */
    public int getKickedClientType() {
        return kickedClientType;
    }

    /** Succeeds for a non-empty account and token and moves the status to LOGINED; else fails with 302. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(302);
        }
        loginInfo = info;
        kickedClientType = 0;
        setStatus(StatusCode.LOGINED);
        return LocalFuture.success(info);
    }

    public void logout() {
        loginInfo = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** The stand-in's own: the credentials of the current login, null when logged out. */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * The stand-in's own, for tests: what the server does when the account logs in elsewhere
     * (the status becomes KICK_BY_OTHER_CLIENT).
     */
    public void kickOut(int clientType) {
        loginInfo = null;
        kickedClientType = clientType;
        setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
    }

    void setStatus(StatusCode status) {
        this.status = status;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(status);
    }
}
