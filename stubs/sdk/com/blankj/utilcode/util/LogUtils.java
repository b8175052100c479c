/*
 * Stand-in for AndroidUtilCode's LogUtils: writes the contents to android.util.Log.
 */
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(Object... contents) {
        Log.d(TAG, Arrays.toString(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, Arrays.toString(contents));
    }
}
