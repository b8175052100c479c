/*
 * Stand-in for the IM SDK's entry point. The IM server can't be had; the services handed out here
 * work locally (see README, stand-ins).
 */
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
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
        notificationEnabled = false;
        notificationConfig = null;
    }

    /** The logged-in account, null when logged out. */
    public static String getCurrentAccount() {
        LoginInfo info = getService(AuthService.class).getLoginInfo();
        return info == null ? null : info.getAccount();
    }

    // The status-bar notifications of arriving messages follow these settings (notifyIncoming).
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    /**
     * The stand-in's own, called by the local MsgService for a message that arrives outside the open
     * chat: as the SDK does when notifications are on, posts a status-bar notification that opens
     * the config's entrance activity with the messages in the extra "com.netease.nim.EXTRA.NOTIFY_CONTENT".
     * The context is the UIKit's (the application's, given at NimUIKit.init).
     */
    public static void notifyIncoming(IMMessage message) {
        Context context = NimUIKitImpl.getContext();
        if (!notificationEnabled || notificationConfig == null || notificationConfig.notificationEntrance == null
                || context == null) {
            return;
        }
        Intent intent = new Intent(context, notificationConfig.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(message)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        }
        manager.notify(message.getSessionId().hashCode(), builder.setSmallIcon(notificationConfig.notificationSmallIconId)
                .setContentTitle(message.getFromAccount()).setContentText(message.getContent()).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
    }
}
