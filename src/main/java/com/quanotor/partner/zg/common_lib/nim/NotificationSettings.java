package com.quanotor.partner.zg.common_lib.nim;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.quanotor.partner.zg.common_lib.StorageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 云信消息提醒设置：通知开关和保存的状态栏通知配置。
 * <p>
 * Callers name the stored config several ways; getNotificationConfig, getStatusBarConfig,
 * getStatusBarNotificationConfig and getStatusConfig read the one saved value, and
 * setNotificationConfig, saveNotificationConfig, saveStatusBarConfig, saveStatusConfig and
 * setStatusBarNotificationConfig write it. Before anything is saved the config reads null. The
 * config is kept serialized (it names its entrance activity class, which JSON can't hold); one
 * that can't be read back reads null too.
 */
public class NotificationSettings {

    private static final String PREFS_NAME = "nim_notification";
    private static final String KEY_ENABLED = "notification_enabled";
    private static final String KEY_CONFIG = "status_bar_config";
    private static final String KEY_IGNORE_TEAM_ICON_UPDATE = "ignore_team_icon_update";

    private static SharedPreferences prefs() {
        return StorageManager.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 消息提醒开关，默认打开
     */
    public static boolean isNotificationEnabled() {
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    /**
     * 是否忽略群头像更新消息，默认不忽略
     */
    public static boolean shouldIgnoreTeamIconUpdate() {
        return prefs().getBoolean(KEY_IGNORE_TEAM_ICON_UPDATE, false);
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        String saved = prefs().getString(KEY_CONFIG, null);
        if (saved == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
            return (StatusBarNotificationConfig) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        String saved = null;
        if (config != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(config);
                out.close();
                saved = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        prefs().edit().putString(KEY_CONFIG, saved).apply();
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return getNotificationConfig();
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return getNotificationConfig();
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        return getNotificationConfig();
    }

    public static void saveNotificationConfig(StatusBarNotificationConfig config) {
        setNotificationConfig(config);
    }

    public static void saveStatusBarConfig(StatusBarNotificationConfig config) {
        setNotificationConfig(config);
    }

    public static void saveStatusConfig(StatusBarNotificationConfig config) {
        setNotificationConfig(config);
    }

    public static void setStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        setNotificationConfig(config);
    }
}
