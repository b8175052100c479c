package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** For tests: moves the IM stand-in's client to a status, as the IM server would. */
public final class AuthStatus {

    private AuthStatus() {
    }

    public static void report(StatusCode code) {
        NIMClient.getService(AuthService.class).setStatus(code);
    }
}
