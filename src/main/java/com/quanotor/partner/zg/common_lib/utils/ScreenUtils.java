/*
 * Reads screen width, height and density from the activity tracked by ActivityTracker, falling
 * back to fixed defaults when none is current. It also converts between dp, px and sp using the
 * given Context's display metrics.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.quanotor.partner.zg.common_lib.network.ActivityTracker;

import java.util.List;


public class ScreenUtils {
    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(){
       // Without a current activity, the fallback values are 1280 high, 720 wide and density 1.0.
       if( ActivityTracker.getInstance().getCurrentActivity()==null)
       {
           return 1280;
       }
        DisplayMetrics dm = new DisplayMetrics();
        ActivityTracker.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    /**
     * 获取屏幕的密度
     */
    public static float getScreenDensity(){
        if( ActivityTracker.getInstance().getCurrentActivity()==null)
        {
            return 1.0f;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ActivityTracker.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }
    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(){
        if( ActivityTracker.getInstance().getCurrentActivity()==null)
        {
            return 720;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ActivityTracker.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /*
     * 按传入的Context换算尺寸
     */

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds the result: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        // Same rounding in reverse: 30px at scaledDensity 3 gives 10.5, truncated to 10sp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(List<? extends CharSequence> list) {
        // A null list counts as empty.
        return list == null || list.isEmpty();
    }
}
