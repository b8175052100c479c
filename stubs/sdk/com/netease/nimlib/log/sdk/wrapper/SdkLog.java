/*
 * Stand-in for the IM SDK's internal log: writes to android.util.Log.
 */
package com.netease.nimlib.log.sdk.wrapper;

import android.util.Log;

public class SdkLog {

    public static void info(String msg) {
        Log.i("SdkLog", String.valueOf(msg));
    }
}
