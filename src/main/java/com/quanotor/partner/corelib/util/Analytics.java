package com.quanotor.partner.corelib.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The older app's event reporting; the events go to the program's analytics (MobclickAgent).
 */
public class Analytics {

    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
