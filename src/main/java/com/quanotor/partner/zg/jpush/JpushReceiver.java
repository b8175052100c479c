/*
 * Receives JPush broadcasts and routes them by intent action. Custom messages, received
 * notifications and opened notifications are all forwarded to
 * JpushHandler.getInstance().onPushEvent with the extras bundle and the action, so the handler
 * tells them apart by action. A registration id, a connection change and any unmatched action are
 * only passed to b_2.a. Any exception raised inside is caught and passed to b_2.a, so it does not
 * leave onReceive.
 */
package com.quanotor.partner.zg.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import b.c.a.b_2;

import cn.jpush.android.api.JPushInterface;

public class JpushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                    b_2.a("[JpushReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
                } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                    b_2.a("[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                    JpushHandler.getInstance().onPushEvent(context,bundle,intent.getAction());
                } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                    b_2.a("[JpushReceiver] 接收到推送下来的通知");
                    // The notification id is read only to pass to b_2.a; JpushHandler gets the
                    // whole bundle.
                    int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                    b_2.a("[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                    JpushHandler.getInstance().onPushEvent(context,bundle,intent.getAction());
                } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                    b_2.a("[JpushReceiver] 用户点击打开了通知");
                    JpushHandler.getInstance().onPushEvent(context,bundle,intent.getAction());
                } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                    // Defaults to false when the extra is missing.
                    boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                    b_2.a("[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
                } else {
                    b_2.a("[JpushReceiver] Unhandled intent - " + intent.getAction());
                }
            } catch (Exception e) {
                b_2.a(String.valueOf(e));
            }
        }
}
