package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;

/**
 * 检查手机上是否安装了某个应用
 */
public class AppInstallChecker {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static long lastClickTime;

    /**
     * Guards against double taps: false when the previous accepted tap was less than 500 ms ago.
     */
    public static boolean isClickable() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * True when a login token is stored.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getLoginToken(StorageManager.getInstance().getAppContext()));
    }

    /**
     * 0: no connection, 1: Wi-Fi, 2: any other connection.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * The platform name the H5 pages get from getAppInfo.
     */
    public static String getPhoneType() {
        return "android";
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
