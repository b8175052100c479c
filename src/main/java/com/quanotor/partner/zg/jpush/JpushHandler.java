package com.quanotor.partner.zg.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import b.c.a.b_2;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.event.MessageCountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton that acts on actions forwarded by JpushReceiver.
 */
public class JpushHandler {

    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    private static volatile JpushHandler instance;

    public static JpushHandler getInstance(){
        if (null == instance){
            synchronized (JpushHandler.class){
                if (null == instance){
                    instance = new JpushHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Adds one to the persisted count under key "message", starting from 0 when the key is absent.
     * It then posts MessageCountEvent so subscribers can re-read the count.
     */
    private void updateMessageCount(Bundle bundle){
        int messageCount = SPUtils.getInstance().getInt("message", 0);
        messageCount ++;
        SPUtils.getInstance().put("message",messageCount);
        EventBus.getDefault().post(new MessageCountEvent());
    }

    /**
     * Only the three JPushInterface actions are handled; any other action string does nothing.
     */
    public void onPushEvent(Context context,Bundle bundle,String action){
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {//自定义消息
            b_2.a("收到了自定义消息。扩展内容是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            handleCustomMessage(bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {//消息通知
            b_2.a("收到了通知。通知内容是：" + bundle.getString(JPushInterface.EXTRA_ALERT));
            b_2.a("收到了通知。消息内容是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //更新本地消息通知
            updateMessageCount(bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            b_2.a("打开通知内容是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));

            // 在这里可以自己写代码去定义用户点击后的行为
            handleNotificationOpened(context, bundle);
        }
    }

    private void handleNotificationOpened(Context context, Bundle bundle) {

        // When this check fails, it opens NavigationActivity and returns before reading the extras
        // or clearing notifications.
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()){
            context.startActivity(new Intent(context,NavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }

        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (context == null)
            return;

        // Missing or empty extras return early, leaving notifications in the tray. A parse failure
        // is caught and still reaches the clear below.
        if (TextUtils.isEmpty(extraJson)){
            return;
        }

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(extraJson);
            if (jsonObject.has("from") && jsonObject.getInt("from") == 5) {
                jsonObject.has("houseId");
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Clears every JPush notification, not only the one that was opened.
        JPushInterface.clearAllNotifications(context);
    }

    private void handleCustomMessage(Bundle bundle) {
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            new org.json.JSONObject(extraJson).has("extern");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }



}
