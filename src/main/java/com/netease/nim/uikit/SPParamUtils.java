/*
 * Stores one boolean in the private "nim_param" preferences file. getNotification reads it and
 * returns false until setNotification has written true.
 */
package com.netease.nim.uikit;

import android.content.Context;

/**
 * 云信相关的本地开关：用户是否已选择“不再提示”开启系统通知。
 */
public class SPParamUtils {

    /**
     * Both methods use this key, so renaming it makes an already saved choice read as false again.
     */
    private static final String KEY_NOTIFICATION = "notification_not_prompt";

    public static boolean getNotification(Context context) {
        return context.getSharedPreferences("nim_param", Context.MODE_PRIVATE).getBoolean(KEY_NOTIFICATION, false);
    }

    public static void setNotification(Context context, boolean notPrompt) {
        context.getSharedPreferences("nim_param", Context.MODE_PRIVATE).edit().putBoolean(KEY_NOTIFICATION, notPrompt).apply();
    }
}
