/*
 * Stand-in for JVerification's JVerificationInterface (one-tap operator login SDK). It takes the
 * China Mobile path the real SDK takes, through the project's own SDK parts (CmccAuthHelper via
 * OperatorAuthFactory, VerifySession), on to the China Mobile SSO stand-in (AuthnHelper). That
 * operator's service can't be had, so by default it answers "not available" (checkVerifyEnable
 * false, preLogin 2011 or 7001, loginAuth 2011 or 6001), and the app takes its own fallback (SMS
 * login). Only a test may make it available, with setTokenForTest(token) (the same as
 * AuthnHelper's): then preLogin answers 7000 and loginAuth 6000 with that token from operator "CM".
 * The China Mobile app id and key come from the SDK's config server through the project's
 * ConfigManager; that server can't be had either, so its request (HttpRequest) answers "not
 * available" (2011) unless a test set a token, and then with the fixed id and key below; the China
 * Mobile stand-in checks neither. No auth page is shown. Answers reach the listeners on the main
 * looper.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.auth.ConfigManager;
import cn.jiguang.verifysdk.auth.VerifyReport;
import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.ui.CmccAuthHelper;
import cn.jiguang.verifysdk.ui.OperatorAuthFactory;
import cn.jiguang.verifysdk.util.HttpRequest;

import com.cmic.sso.sdk.auth.AuthnHelper;

public class JVerificationInterface {

    /** The config server's answer for this app: one-tap login on, with the China Mobile id and key. */
    private static final String CONFIGS = "{\"signOnce\":{\"type\":1,\"cmccAppid\":\"jverify-cm\",\"cmccAppkey\":\"jverify-cm\"}}";

    /** Ends a session with the code the operator path sent; its code 1 is the stage's failure. */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            VerifySession session = (VerifySession) msg.obj;
            boolean preLogin = session.stage == VerifySession.VerifyStage.PreLogin;
            int code = msg.what == 1 ? (preLogin ? 7001 : 6001) : msg.what;
            if (session.message == null) {
                session.message = code == 7000 ? "preLogin success" : "one-tap login not available";
            }
            session.markFinished();
            session.notifyResult(code);
        }
    };

    /** For tests only: the login token to hand out; null (the default) makes one-tap login unavailable. */
    public static void setTokenForTest(String token) {
        AuthnHelper.setTokenForTest(token);
        HttpRequest.setAnswerForTest(token == null ? null : CONFIGS);
    }

    private static Context appContext;

    public static void init(Context context) {
        JCoreInterface.init(context);
        appContext = context.getApplicationContext();
    }

    /** True where the SIM's operator is China Mobile, the one operator path this app holds. */
    public static boolean checkVerifyEnable(Context context) {
        return "1".equals(AuthnHelper.getInstance(context).getNetworkType(context).optString("operatorType"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        VerifySDK.getInstance().setCustomUIWithConfig(config);
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        VerifySession session = session(context, VerifySession.VerifyStage.PreLogin, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                listener.onResult(code, content);
            }
        });
        if (ConfigManager.getInstance().ensureConfig(true, "logintoken_info", session)) {
            cmcc(context).preGetPhoneInfoWithListener(session.configs.signOnce.cmccAppid, session.configs.signOnce.cmccAppkey, session, null);
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        VerifySession session = session(context, VerifySession.VerifyStage.LoginAuth, listener);
        if (!ConfigManager.getInstance().ensureConfig(true, "logintoken_info", session)) {
            return;
        }
        CmccAuthHelper cmcc = cmcc(context);
        JVerifyUIConfig config = VerifySDK.getInstance().getCustomUIConfig();
        if (config != null) {
            cmcc.setLogoPath(config.getLogoImgPath());
        }
        cmcc.loginWithConfig(session.configs.signOnce.cmccAppid, session.configs.signOnce.cmccAppkey, session);
    }

    /** Hands on to the China Mobile helper, which closes its (here never shown) auth page. */
    public static void dismissLoginAuthActivity() {
        cmcc(appContext).quitLoginAuth();
    }

    private static CmccAuthHelper cmcc(Context context) {
        return (CmccAuthHelper) OperatorAuthFactory.getAuthHelper(context, "CM");
    }

    private static VerifySession session(Context context, VerifySession.VerifyStage stage, VerifyListener listener) {
        VerifySession session = new VerifySession(context, handler, stage);
        session.report = new VerifyReport();
        session.setListener(listener);
        return session;
    }
}
