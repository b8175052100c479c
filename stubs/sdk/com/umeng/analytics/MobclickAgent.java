/*
 * Stand-in for the analytics SDK: there is no analytics service here; it records the events and
 * page views the app reports, in memory.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    /** Everything reported so far, e.g. "event:ClickShare", "pageStart:HomeFragment". */
    public static final List<String> records = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        records.add("event:" + eventId);
    }

    public static void onPageStart(String page) {
        records.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        records.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }
}
