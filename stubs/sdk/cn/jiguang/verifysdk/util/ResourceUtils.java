/*
 * Stand-in for the one-tap login SDK's internal resource helper: drawables by name, the default
 * logo (the app's icon), the app's signature, and the protocol page's web view settings.
 */
package cn.jiguang.verifysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceUtils {

    /** The id of the app's drawable with this name. */
    public static int getDrawableResId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException("drawable " + name);
        }
        return id;
    }

    /** The name of the app's icon drawable; null when the app has none. */
    public static String getDefaultLogoPath(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon == 0 ? null : context.getResources().getResourceEntryName(icon);
    }

    /** MD5 of the app's first signing certificate, in hex; "" when unsigned. */
    public static String getAppSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static void configureWebSettings(WebSettings settings) {
        settings.setDefaultTextEncodingName("UTF-8");
    }

    public static void configureWebView(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
    }
}
