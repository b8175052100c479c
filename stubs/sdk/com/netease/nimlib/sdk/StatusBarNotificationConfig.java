/*
 * Stand-in for the IM SDK's status-bar notification settings. The local client posts no
 * notifications; the settings are only kept (NIMClient.updateStatusBarNotificationConfig).
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean ring = true;
    public boolean vibrate = true;
}
