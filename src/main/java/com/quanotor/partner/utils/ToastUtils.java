/*
 * Shows a toast with the given text. The two-argument form uses the short duration; the other
 * passes any Toast duration straight through.
 */
package com.quanotor.partner.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The older app's toasts.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
