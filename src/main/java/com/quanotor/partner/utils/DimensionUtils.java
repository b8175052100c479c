/*
 * Reads a dimension resource as whole pixels for the current screen's density.
 */
package com.quanotor.partner.utils;

import android.content.Context;

/**
 * Sizes from dimension resources.
 */
public class DimensionUtils {

    public static int dimenToPx(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
