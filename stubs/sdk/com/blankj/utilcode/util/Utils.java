/*
 * Stand-in for AndroidUtilCode's Utils (the served versions are AndroidX-based and can't load
 * here): holds the application that the other utils use.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
