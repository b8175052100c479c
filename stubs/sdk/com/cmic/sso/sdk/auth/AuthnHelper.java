/*
 * Stand-in for China Mobile SSO's AuthnHelper (operator login SDK). The operator's service can't
 * be had: by default the device has no China Mobile data connection, so getNetworkType reports
 * operatorType "0" and every request answers resultCode 200010 ("not available"). Only a test may
 * make it available, with setTokenForTest(token): then operatorType is "1" (China Mobile) and the
 * requests answer 103000 with that token. Answers reach the listener on the main looper. The
 * theme and custom views the app sets are kept; no auth page is shown.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthnHelper {

    private static AuthnHelper instance;
    private static String testToken;
    private static boolean debugMode;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private AuthThemeConfig authThemeConfig;
    private boolean smsAuthOn = true;
    private int requestCount;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    /** For tests only: the token to hand out; null (the default) makes the service unavailable. */
    public static void setTokenForTest(String token) {
        testToken = token;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public JSONObject getNetworkType(Context context) {
        JSONObject type = new JSONObject();
        try {
            type.put("operatorType", testToken != null ? "1" : "0");
            type.put("networkType", testToken != null ? "1" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return type;
    }

    public void getPhoneInfo(String appId, String appKey, long timeout, TokenListener listener) {
        answer(listener, false);
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        answer(listener, true);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answer(listener, true);
    }

    public void quitAuthActivity() {
    }

    public void SMSAuthOn(boolean on) {
        smsAuthOn = on;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        authThemeConfig = config;
    }

    public void addAuthRegistViewConfig(String key, AuthRegisterViewConfig config) {
        registerViews.put(key, config);
    }

    private void answer(final TokenListener listener, boolean withToken) {
        final int requestCode = ++requestCount;
        final JSONObject result = new JSONObject();
        try {
            if (testToken != null) {
                result.put("resultCode", 103000);
                result.put("desc", "success");
                if (withToken) {
                    result.put("token", testToken);
                }
            } else {
                result.put("resultCode", 200010);
                result.put("desc", "not available");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(requestCode, result);
            }
        });
    }
}
