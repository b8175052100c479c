package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;

import java.util.List;

/**
 * 按传入的Context换算尺寸
 */
public class ScreenUtils2 {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(List<? extends CharSequence> list) {
        return list == null || list.isEmpty();
    }
}
