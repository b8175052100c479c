/*
 * Stand-in for JVerification's JVerificationInterface (one-tap operator login SDK). It takes the
 * China Mobile path the real SDK takes, through the project's own SDK parts (CmccAuthHelper via
 * OperatorAuthFactory, VerifySession), on to the China Mobile SSO stand-in (AuthnHelper). That
 * operator's service can't be had, so by default it answers "not available" (checkVerifyEnable
 * false, preLogin 7001, loginAuth 6001), and the app takes its own fallback (SMS login). Only a
 * test may make it available, with setTokenForTest(token) (the same as AuthnHelper's): then
 * preLogin answers 7000 and loginAuth 6000 with that token from operator "CM". The SDK's config
 * server (ConfigManager) can't be had either, so the China Mobile app id and key it would hand out
 * are fixed here; the China Mobile stand-in checks neither. No auth page is shown. Answers reach
 * the listeners on the main looper.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.auth.VerifyReport;
import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.ui.CmccAuthHelper;
import cn.jiguang.verifysdk.ui.OperatorAuthFactory;

import com.cmic.sso.sdk.auth.AuthnHelper;

public class JVerificationInterface {

    private static final String CM_APP_ID = "jverify-cm";
    private static final String CM_APP_KEY = "jverify-cm";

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
    }

    public static void init(Context context) {
        JCoreInterface.init(context);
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
        cmcc(context).preGetPhoneInfoWithListener(CM_APP_ID, CM_APP_KEY, session, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        VerifySession session = session(context, VerifySession.VerifyStage.LoginAuth, listener);
        CmccAuthHelper cmcc = cmcc(context);
        JVerifyUIConfig config = VerifySDK.getInstance().getCustomUIConfig();
        if (config != null) {
            cmcc.setLogoPath(config.getLogoImgPath());
        }
        cmcc.loginWithConfig(CM_APP_ID, CM_APP_KEY, session);
    }

    /** No auth page is ever shown here, so there is none to close. */
    public static void dismissLoginAuthActivity() {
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
