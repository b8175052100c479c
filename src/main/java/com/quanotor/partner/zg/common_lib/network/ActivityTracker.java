package com.quanotor.partner.zg.common_lib.network;

import android.app.Activity;
import android.content.Context;

/**
 * desc：记录当前显示的页面
 */
public class ActivityTracker {

    private static ActivityTracker instance = new ActivityTracker();

    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * Only an Activity is kept; the application context passed after it leaves the current page as
     * it is.
     */
    public void setContext(Context context) {
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
