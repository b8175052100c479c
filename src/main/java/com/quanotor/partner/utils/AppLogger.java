package com.quanotor.partner.utils;

import android.util.Log;

/**
 * The older app's logger.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
