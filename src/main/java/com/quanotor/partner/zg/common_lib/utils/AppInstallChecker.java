package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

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
}
