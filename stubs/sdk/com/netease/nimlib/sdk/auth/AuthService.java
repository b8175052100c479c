/*
 * Stand-in for the IM SDK's login service, working locally: it tells the registered status
 * observers when the client's status changes. The IM server can't be had, so a login with
 * any non-empty account and token (what the app's server hands out) succeeds.
 */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    private LoginInfo loginInfo;

    /** The type of the client that caused the last kick-out: 0, no other client logs in here. */
    public int getKickedClientType() {
        return 0;
    }

    /** Succeeds for a non-empty account and token and moves the status to LOGINED; else fails with 302. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(302);
        }
        loginInfo = info;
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

    void setStatus(StatusCode status) {
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(status);
    }
}
