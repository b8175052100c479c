/*
 * Stand-in for the share SDK's API: a platform counts as installed when its app's package is on
 * the device; authorisation goes to the platform's app, so without it the listener gets an error.
 * Only a test may make WeChat present, with setIdentityForTest(identity): then authorisation
 * hands back that WeChat user.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static Map<String, String> identityForTest;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** For tests only: the WeChat user (unionid, openid, name, iconurl) authorisation answers; null (the default): not installed. */
    public static void setIdentityForTest(Map<String, String> identity) {
        identityForTest = identity;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        if (identityForTest != null && platform != SHARE_MEDIA.QQ) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstalled(activity, platform)) {
            listener.onError(platform, 0, new IllegalStateException(platform + " is not installed"));
        } else if (identityForTest != null) {
            listener.onComplete(platform, 2, new HashMap<>(identityForTest));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstalled(activity, platform)) {
            listener.onError(platform, 1, new IllegalStateException(platform + " is not installed"));
        }
    }

    /** The platforms' apps answer through activity results; none is present here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
