/*
 * Keeps one on/off setting in app-private preferences. isWifiOnlyEnabled reads false until
 * setWifiOnlyEnabled has stored a value.
 */
package com.quanotor.partner.corelib.glide;

import android.content.Context;

/**
 * The "images on Wi-Fi only" setting of the older app.
 */
public class NetworkUtils {

    private static final String KEY = "wifi_only";

    public static boolean isWifiOnlyEnabled(Context context) {
        return context.getSharedPreferences("partner_settings", Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setWifiOnlyEnabled(Context context, boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new value.
        context.getSharedPreferences("partner_settings", Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply();
    }
}
