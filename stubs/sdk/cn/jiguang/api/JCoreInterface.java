/*
 * Stand-in for JCore's JCoreInterface (core of the JPush/JVerification SDKs), started by their
 * init: the app key from the manifest's JPUSH_APPKEY meta-data, uid 0 (no JCore server here, so
 * the device never registered), reports recorded instead of sent, tasks run on a background thread.
 */
package cn.jiguang.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class JCoreInterface {

    /** The reports handed to report(), in order. */
    public static final List<JSONObject> reports = new ArrayList<>();

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "JCore");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static Context appContext;

    /** Called by JPushInterface.init and JVerificationInterface.init. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Null before init, or when the manifest has no JPUSH_APPKEY. */
    public static String getAppKey() {
        if (appContext == null) {
            return null;
        }
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getUid() {
        return 0;
    }

    /** Adds the report type to the report, as the SDK stamps each report before sending it. */
    public static JSONObject fillBaseReport(JSONObject report, String type) {
        try {
            report.put("itime", System.currentTimeMillis() / 1000);
            report.put("type", type);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return report;
    }

    public static void report(Context context, JSONObject report, boolean now) {
        reports.add(report);
    }

    public static void asyncExecute(Runnable task) {
        executor.execute(task);
    }
}
