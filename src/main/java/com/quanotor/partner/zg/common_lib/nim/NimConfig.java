/*
 * Keeps static NIM settings for the whole process: the signed-in account, an application context
 * and a status bar notification config. setAccount also passes the account on to NimUIKit, while
 * clearAccount only nulls the local copy. setContext must run before any reader of getContext,
 * such as NimManager.
 */
package com.quanotor.partner.zg.common_lib.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NimConfig {

    private static String account;
    private static Context context;
    private static StatusBarNotificationConfig notificationConfig;

    public static void clearAccount() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static Context getContext() {
        return context;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setAccount(String account) {
        NimConfig.account = account;
        NimUIKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        NimConfig.notificationConfig = config;
    }

    public static void setContext(Context context) {
        // Only the application context is stored, so this static field never holds on to a
        // short-lived Activity passed in by the caller.
        NimConfig.context = context.getApplicationContext();
    }
}
