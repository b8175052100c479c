package com.quanotor.partner.zg.common_lib.nim;

import android.content.Context;

/**
 * 云信 UIKit 的缓存根目录
 */
public class AppConfigs {

    /**
     * The app's cache directory, e.g. "/data/x/cache"; callers append "/app" for the UI kit.
     */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getPath();
    }
}
