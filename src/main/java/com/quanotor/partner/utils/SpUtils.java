/*
 * Stores and reads text settings in the private "partner_settings" preferences file. get returns
 * the stored text, or defaultValue when the key is absent, and put saves it with apply.
 */
package com.quanotor.partner.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older app's settings, kept as texts.
 */
public class SpUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("partner_settings", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
