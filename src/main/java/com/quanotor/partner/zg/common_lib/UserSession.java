/*
 * Stores the logged-in user's fields in one private SharedPreferences file. Each getter opens the
 * file through prefs and reads a key, with "" as the default. Each alias setter delegates to one
 * canonical setter, so every field is written through a single putString call with its own key.
 * Writes use apply, so the new value is visible to later reads in the same process at once. It
 * reaches disk in the background. logout wipes the file as a whole, so no field survives it.
 */
package com.quanotor.partner.zg.common_lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息存储。
 * <p>
 * The login screens save the same fields under different names. Each group below shares one key,
 * so whichever setter a screen uses, every getter of the group reads the value:
 * <ul>
 * <li>user id: setUserId, saveUserId, setUid / getUserId</li>
 * <li>user name: setUserName, setNetName, saveNetName / getUserName</li>
 * <li>phone: setPhone, savePhone / getPhone</li>
 * <li>photo: setUserPhoto, setIcon, saveIcon / getUserPhoto</li>
 * <li>login token: setLoginToken, setToken, saveToken / getLoginToken, getToken, getUserToken</li>
 * <li>IM account id: setNimAccId, setAccId, saveAccId / getNimAccId</li>
 * <li>IM token: setNimToken, setYunxinToken, saveYunxinToken</li>
 * <li>invite code: setInviteCode, saveInviteCode / getInviteCode</li>
 * <li>WeChat name: setWeChatName, setWxName, saveWxName / getWeChatName</li>
 * <li>WeChat icon: setWeChatIcon, setWxIcon, saveWxIcon</li>
 * <li>invite prompt handled: setShowInvite / hasInvited</li>
 * </ul>
 * Getters return "" when nothing is stored.
 */
public class UserSession {

    /**
     * Name of the preferences file. Changing it makes the app open a new, empty file, and every
     * existing session would then read as logged out.
     */
    private static final String PREFS_NAME = "user_session";

    /**
     * These key strings are what is actually stored. Renaming one leaves the old value
     * unreachable, so its getter returns "" until the field is saved again.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_USER_PHOTO = "user_photo";
    private static final String KEY_LOGIN_TOKEN = "login_token";
    private static final String KEY_NIM_ACC_ID = "nim_acc_id";
    private static final String KEY_NIM_TOKEN = "nim_token";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_WECHAT_NAME = "wechat_name";
    private static final String KEY_WECHAT_ICON = "wechat_icon";
    private static final String KEY_SHOW_INVITE = "show_invite";

    /**
     * There is no null check, so a null context throws NullPointerException here. Android caches
     * the SharedPreferences instance for each name, so opening it on every call does not reread
     * the file each time.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The "" default lets callers test isEmpty without a null check. SharedPreferences treats
     * putString with a null value as remove, so after setUserId(ctx, null) this returns "" and not
     * null.
     */
    private static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply returns before the disk write finishes and reports no failure. A crash right after a
     * save can therefore lose the value on disk, even though reads in this process already saw it.
     */
    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 退出登录，清除全部用户信息
     */
    public static void logout(Context context) {
        // clear drops every key in this file, including nim_token, the WeChat fields and
        // show_invite. After logout, hasInvited returns false and every string getter returns "".
        prefs(context).edit().clear().apply();
    }

    /* ---------------- 用户 id ---------------- */

    public static String getUserId(Context context) {
        return getString(context, KEY_USER_ID);
    }

    public static void setUserId(Context context, String userId) {
        putString(context, KEY_USER_ID, userId);
    }

    /**
     * This alias and setUid below write exactly the same key as setUserId, so a value saved by one
     * is read back by getUserId whichever screen saved it.
     */
    public static void saveUserId(Context context, String userId) {
        setUserId(context, userId);
    }

    public static void setUid(Context context, String userId) {
        setUserId(context, userId);
    }

    /* ---------------- 昵称 ---------------- */

    public static String getUserName(Context context) {
        return getString(context, KEY_USER_NAME);
    }

    public static void setUserName(Context context, String userName) {
        putString(context, KEY_USER_NAME, userName);
    }

    public static void setNetName(Context context, String netName) {
        setUserName(context, netName);
    }

    public static void saveNetName(Context context, String netName) {
        setUserName(context, netName);
    }

    /* ---------------- 手机号 ---------------- */

    public static String getPhone(Context context) {
        return getString(context, KEY_PHONE);
    }

    public static void setPhone(Context context, String phone) {
        putString(context, KEY_PHONE, phone);
    }

    public static void savePhone(Context context, String phone) {
        setPhone(context, phone);
    }

    /* ---------------- 头像 ---------------- */

    public static String getUserPhoto(Context context) {
        return getString(context, KEY_USER_PHOTO);
    }

    public static void setUserPhoto(Context context, String photoUrl) {
        putString(context, KEY_USER_PHOTO, photoUrl);
    }

    public static void setIcon(Context context, String icon) {
        setUserPhoto(context, icon);
    }

    public static void saveIcon(Context context, String icon) {
        setUserPhoto(context, icon);
    }

    /* ---------------- 登录 token ---------------- */

    /**
     * 登录 token，未登录时为 ""（作为请求头发送）
     */
    public static String getLoginToken(Context context) {
        return getString(context, KEY_LOGIN_TOKEN);
    }

    public static void setLoginToken(Context context, String token) {
        putString(context, KEY_LOGIN_TOKEN, token);
    }

    /**
     * getToken and getUserToken both read login_token, so they always agree with getLoginToken.
     */
    public static String getToken(Context context) {
        return getLoginToken(context);
    }

    public static void setToken(Context context, String token) {
        setLoginToken(context, token);
    }

    public static void saveToken(Context context, String token) {
        setLoginToken(context, token);
    }

    public static String getUserToken(Context context) {
        return getLoginToken(context);
    }

    /* ---------------- 云信账号 ---------------- */

    public static String getNimAccId(Context context) {
        return getString(context, KEY_NIM_ACC_ID);
    }

    public static void setNimAccId(Context context, String accId) {
        putString(context, KEY_NIM_ACC_ID, accId);
    }

    public static void setAccId(Context context, String accId) {
        setNimAccId(context, accId);
    }

    public static void saveAccId(Context context, String accId) {
        setNimAccId(context, accId);
    }

    public static void setNimToken(Context context, String nimToken) {
        putString(context, KEY_NIM_TOKEN, nimToken);
    }

    public static void setYunxinToken(Context context, String nimToken) {
        setNimToken(context, nimToken);
    }

    public static void saveYunxinToken(Context context, String nimToken) {
        setNimToken(context, nimToken);
    }

    /* ---------------- 邀请码 ---------------- */

    public static String getInviteCode(Context context) {
        return getString(context, KEY_INVITE_CODE);
    }

    public static void setInviteCode(Context context, String inviteCode) {
        putString(context, KEY_INVITE_CODE, inviteCode);
    }

    public static void saveInviteCode(Context context, String inviteCode) {
        setInviteCode(context, inviteCode);
    }

    /**
     * 邀请码，没有邀请码时返回用户 id；两者都为空说明未登录
     */
    public static String getInviteCodeOrUserId(Context context) {
        // Only an exactly empty invite code falls back. For example, invite "" with user id "42"
        // returns "42", and invite "A1" returns "A1". An invite code of " " is returned as is,
        // because isEmpty does not trim whitespace.
        String inviteCode = getInviteCode(context);
        return inviteCode.isEmpty() ? getUserId(context) : inviteCode;
    }

    /**
     * 邀请码弹窗是否已处理过
     */
    public static boolean hasInvited(Context context) {
        // This is false when the flag was never written or after logout, because clear removed it.
        return prefs(context).getBoolean(KEY_SHOW_INVITE, false);
    }

    public static void setShowInvite(Context context, boolean shown) {
        // The value is stored as a boolean, so it shares the file with the string keys but is read
        // only through getBoolean.
        prefs(context).edit().putBoolean(KEY_SHOW_INVITE, shown).apply();
    }

    /* ---------------- 微信 ---------------- */

    public static String getWeChatName(Context context) {
        return getString(context, KEY_WECHAT_NAME);
    }

    public static void setWeChatName(Context context, String name) {
        putString(context, KEY_WECHAT_NAME, name);
    }

    public static void setWxName(Context context, String name) {
        setWeChatName(context, name);
    }

    public static void saveWxName(Context context, String name) {
        setWeChatName(context, name);
    }

    public static void setWeChatIcon(Context context, String icon) {
        putString(context, KEY_WECHAT_ICON, icon);
    }

    public static void setWxIcon(Context context, String icon) {
        setWeChatIcon(context, icon);
    }

    public static void saveWxIcon(Context context, String icon) {
        setWeChatIcon(context, icon);
    }
}
