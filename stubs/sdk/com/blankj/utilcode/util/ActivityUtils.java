/*
 * Stand-in for AndroidUtilCode's ActivityUtils: starts the intent from the application.
 */
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ActivityUtils {

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
