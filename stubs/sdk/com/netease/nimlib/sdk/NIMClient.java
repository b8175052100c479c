/*
 * Stand-in for the IM SDK's entry point. The IM server can't be had; the services handed out here
 * work locally (see README, stand-ins).
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notificationEnabled;
    private static StatusBarNotificationConfig notificationConfig;
    private static NimStrings strings;

    /** One instance of each service class for the whole process. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    /**
     * The stand-in's own, for tests: drops every service with its state (login, messages,
     * registered observers), as a fresh process would start.
     */
    public static synchronized void reset() {
        services.clear();
    }

    /** The logged-in account, null when logged out. */
    public static String getCurrentAccount() {
        LoginInfo info = getService(AuthService.class).getLoginInfo();
        return info == null ? null : info.getAccount();
    }

    // The local client posts no status-bar notifications; these settings are only kept.
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }
}
