/*
 * Stand-in for the IM UIKit's implementation behind NimUIKit: keeps what the app sets.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;

public class NimUIKitImpl {

    private static Context context;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionEventListener sessionListener;

    /**
     * The options argument is ignored in this stub; the UIKit's own init keeps the options for
     * later use.
     */
    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.context = context.getApplicationContext();
    }

    /** The app tells the kit the IM login went through, with the logged-in account. */
    public static void loginSuccess(String account) {
        setAccount(account);
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }
}
