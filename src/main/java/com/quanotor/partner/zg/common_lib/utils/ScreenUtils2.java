package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;

/**
 * 按传入的Context换算尺寸
 */
public class ScreenUtils2 {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
