/*
 * Keeps one string in the private "nim_user_preferences" file. setUserTelephone writes it with
 * apply, which saves in the background, and getUserTelephone returns null until something has been
 * written.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 云信用户偏好：登录后服务端给出的用户电话（网页通过 JS 桥读取）
 */
public class UserPreferences {

    private static final String KEY_USER_TELEPHONE = "user_telephone";

    public static void setUserTelephone(Context context, String telephone) {
        getSharedPreferences(context).edit().putString(KEY_USER_TELEPHONE, telephone).apply();
    }

    public static String getUserTelephone(Context context) {
        return getSharedPreferences(context).getString(KEY_USER_TELEPHONE, null);
    }

    /**
     * Both accessors go through here, so they always share one file name.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("nim_user_preferences", Context.MODE_PRIVATE);
    }
}
