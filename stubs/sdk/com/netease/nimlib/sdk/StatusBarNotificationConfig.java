/*
 * Stand-in for the IM SDK's status-bar notification settings, kept by
 * NIMClient.updateStatusBarNotificationConfig: the notifications of arriving messages
 * (NIMClient.notifyIncoming) open the entrance and show the small icon; ring and vibrate are only kept.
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
