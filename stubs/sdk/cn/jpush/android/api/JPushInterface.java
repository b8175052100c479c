/*
 * Stand-in for JPush's JPushInterface (push SDK). The push service can't be had: this records
 * what the app hands it, and answers alias requests as the service does, through the app's
 * JPushMessageReceiver (a broadcast of ACTION_RECEIVE_MESSAGE to the app's own package).
 * The ACTION_* and EXTRA_* values are the SDK's.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Whether init was called. */
    public static boolean initialized;
    /** The alias the app last set; null when none or deleted. */
    public static String alias;
    /** How many times the app cleared its notifications. */
    public static int clearAllNotificationsCount;

    public static void init(Context context) {
        JCoreInterface.init(context);
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        answerAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answerAlias(context, sequence, null);
    }

    /** No notification is ever posted by this stand-in, so there is nothing to remove. */
    public static void clearAllNotifications(Context context) {
        clearAllNotificationsCount++;
    }

    private static void answerAlias(Context context, int sequence, String alias) {
        Intent answer = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        answer.setPackage(context.getPackageName());
        answer.putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS);
        answer.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        answer.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        answer.putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias);
        context.sendBroadcast(answer);
    }
}
