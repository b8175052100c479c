/*
 * Stand-in for JVerification's JVerificationInterface (one-tap operator login SDK). The operator's
 * one-tap service can't be had: by default it answers "not available" (checkVerifyEnable false,
 * preLogin 7001, loginAuth 6001), so the app takes its own fallback (SMS login). Only a test may
 * make it available, with setTokenForTest(token): then preLogin answers 7000 and loginAuth 6000
 * with that token from operator "CM". Answers reach the listeners on the main looper.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.api.JCoreInterface;

public class JVerificationInterface {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String testToken;

    /** For tests only: the login token to hand out; null (the default) makes one-tap login unavailable. */
    public static void setTokenForTest(String token) {
        testToken = token;
    }

    public static void init(Context context) {
        JCoreInterface.init(context);
    }

    public static boolean checkVerifyEnable(Context context) {
        return testToken != null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        VerifySDK.getInstance().setCustomUIWithConfig(config);
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final String token = testToken;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onResult(7000, "preLogin success");
                } else {
                    listener.onResult(7001, "one-tap login not available");
                }
            }
        });
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        final String token = testToken;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onResult(6000, token, "CM");
                } else {
                    listener.onResult(6001, "one-tap login not available", null);
                }
            }
        });
    }

    /** No auth page is ever shown here, so there is none to close. */
    public static void dismissLoginAuthActivity() {
    }
}
