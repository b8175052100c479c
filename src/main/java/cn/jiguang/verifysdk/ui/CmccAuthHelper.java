/*
 * Drives one-tap login through the CM operator SDK's AuthnHelper and turns its results into
 * messages on a VerifySession. The lazily created singleton holds the application context, the
 * logo path and a preGetSuccess flag that CmccTokenListener sets. preGetPhoneInfo pre-fetches
 * phone info with CmccPreGetListener, which goes on to fetch a token. loginWithConfig applies the
 * theme and custom views, then either starts loginAuth at once after an earlier successful
 * pre-fetch, or pre-fetches first via CmccLoginListener. quitLoginAuth cancels a session that is
 * waiting in the LoginAuth stage.
 */
package cn.jiguang.verifysdk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.jiguang.verifysdk.VerifyCallback;
import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jiguang.verifysdk.auth.CustomViewConfig;
import cn.jiguang.verifysdk.auth.OperatorAuth;
import cn.jiguang.verifysdk.auth.VerifySession;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.ResourceUtils;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import java.util.List;

public class CmccAuthHelper implements AuthProvider {
    /**
     * Static, and set only when the singleton is first built with a non-null context; later
     * getInstance calls never replace it.
     */
    private static Context appContext;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    static volatile CmccAuthHelper instance;
    AuthnHelper authnHelper;
    private String logoPath;
    /**
     * Set by CmccTokenListener after a successful phone-info fetch and never reset in this class;
     * loginWithConfig reads it to skip a second fetch.
     */
    boolean preGetSuccess;
    /**
     * The session of the login in progress; loginWithConfig sets it, and quitLoginAuth reads and
     * clears it.
     */
    VerifySession pendingRequest;

    private CmccAuthHelper() {
    }

    /**
     * Returns null when AuthnHelper cannot be created. Nothing is cached in that case, so the next
     * call tries again.
     */
    public static CmccAuthHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CmccAuthHelper.class) {
                if (instance == null) {
                    try {
                        AuthnHelper authnHelper = AuthnHelper.getInstance(context);
                        CmccAuthHelper cmccAuthHelper = new CmccAuthHelper();
                        cmccAuthHelper.authnHelper = authnHelper;
                        instance = cmccAuthHelper;
                        if (context != null) {
                            appContext = context.getApplicationContext();
                        }
                    } catch (Throwable th) {
                        Logger.e("JVerificationInterface", "init cucc sdk failed:" + th);
                        return null;
                    }
                }
            }
        }
        return instance;
    }

    /**
     * The listener receives this helper and the session, so the login result lands on the same
     * session.
     */
    final void performLoginAuth(String appId, String appKey, VerifySession session) {
        authnHelper.loginAuth(appId, appKey, new CmccLoginAuthListener(this, session));
    }

    @Override // cn.jiguang.verifysdk.ui.AuthProvider
    public void quitLoginAuth() {
        // Only a session still in the LoginAuth stage gets the cancel result: CM code 6010 in its
        // report and message 6002.
        VerifySession request = pendingRequest;
        if (request != null && request.stage == VerifySession.VerifyStage.LoginAuth) {
            request.message = "用户取消登录";
            OperatorAuth auth = new OperatorAuth("CM");
            auth.setCmccResult("CM", 6010, "用户取消登录", null);
            pendingRequest.report.primaryResult = auth;
            pendingRequest.sendMessage(6002);
        }
        // The auth activity is closed and the pending session dropped even when no session was
        // waiting.
        authnHelper.quitAuthActivity();
        pendingRequest = null;
    }

    @Override // cn.jiguang.verifysdk.ui.AuthProvider
    public void updateStatus(int i) {
    }

    @Override // cn.jiguang.verifysdk.ui.AuthProvider
    public void setCallback(VerifyCallback callback) {
    }

    @Override // cn.jiguang.verifysdk.ui.AuthProvider
    public void release() {
    }

    /**
     * Stores the session for quitLoginAuth before any check, so a cancel during setup still
     * reaches it.
     */
    public void loginWithConfig(String appId, String appKey, VerifySession session) {
        pendingRequest = session;
        authnHelper.SMSAuthOn(false);
        // The logo is checked by resolving it as a drawable. If that throws NotFoundException, or
        // no path was set, the default logo path is used; if that is empty too, the session gets
        // message 6003 and stops.
        if (!TextUtils.isEmpty(logoPath)) {
            try {
                ResourceUtils.getDrawableResId(appContext, logoPath);
            } catch (Resources.NotFoundException e) {
                logoPath = ResourceUtils.getDefaultLogoPath(appContext);
            }
        } else {
            logoPath = ResourceUtils.getDefaultLogoPath(appContext);
        }
        if (TextUtils.isEmpty(logoPath)) {
            // Message 2005 is removed from the session before any outcome is sent, here and on the
            // success path below.
            session.removeMessage(2005);
            session.message = "UI 资源加载异常";
            session.sendMessage(6003);
            return;
        }
        // setSwitchAccHidden(true) and the checked logo path override whatever the config builder
        // carried.
        authnHelper.setAuthThemeConfig(VerifySDK.getInstance().getCustomUIConfig().getCmUIConfigBuilder().setSwitchAccHidden(true).setLogoImgPath(logoPath).build());
        List<CustomViewConfig> customViews = VerifySDK.getInstance().getCustomUIConfig().getCustomViews();
        if (customViews != null) {
            for (int i = 0; i < customViews.size(); i++) {
                CustomViewConfig customView = customViews.get(i);
                AuthRegisterViewConfig viewConfig = new AuthRegisterViewConfig.Builder().setRootViewId(customView.inTitleBar ? 1 : 0).setView(customView.view).setCustomInterface(new CustomInterfaceAdapter(this, customView, session)).build();
                // Each custom view is registered under a key built from its index; for example
                // index 2 gives "jverify_custom_2", with "_umcskd_authority_finish" appended when
                // the view should close the auth page.
                String key = "jverify_custom_" + i;
                if (customView.finishAuthPage) {
                    key = key + "_umcskd_authority_finish";
                }
                authnHelper.addAuthRegistViewConfig(key, viewConfig);
            }
        }
        // Clears the SDK's custom UI config once the theme and views have been handed to
        // AuthnHelper.
        VerifySDK.getInstance().setCustomUIWithConfig(null);
        // After a successful pre-fetch, login starts directly unless the session has already
        // finished. Otherwise phone info is fetched first, and CmccLoginListener starts login on
        // success.
        if (preGetSuccess) {
            session.removeMessage(2005);
            if (!session.finished) {
                OperatorAuth auth = new OperatorAuth("CM");
                session.data = "CM";
                session.report.primaryResult = auth;
                performLoginAuth(appId, appKey, session);
                return;
            }
            return;
        }
        preGetPhoneInfoWithListener(appId, appKey, session, new CmccLoginListener(this, session, appId, appKey));
    }

    public void preGetPhoneInfo(String appId, String appKey, VerifySession session) {
        preGetPhoneInfoWithListener(appId, appKey, session, new CmccPreGetListener(this, appId, appKey, session));
    }

    /**
     * A null listener gets CmccTokenListener, which records pre-fetch success; both callers in
     * this class pass their own listener.
     */
    public void preGetPhoneInfoWithListener(String appId, String appKey, VerifySession session, TokenListener l) {
        TokenListener callback;
        OperatorAuth auth = new OperatorAuth("CM");
        try {
            // The new OperatorAuth becomes the session's primary result before any check, so each
            // early exit below reports through it.
            session.report.primaryResult = auth;
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                auth.resultCode = 2006;
                auth.resultMsg = "fetch config failed";
                session.sendMessage(1);
                return;
            }
            String operatorType = authnHelper.getNetworkType(appContext).getString("operatorType");
            // An empty operatorType is let through; only a non-empty value other than "1" stops
            // the fetch with result code 1.
            if (!TextUtils.isEmpty(operatorType) && !operatorType.equals("1")) {
                Logger.w("JVerificationInterface", "cmcc getToken end,current operator is not CM");
                auth.resultCode = 1;
                auth.resultMsg = "current operator is not CM";
                session.sendMessage(1);
                return;
            }
            Logger.i("JVerificationInterface", "CM start preGetPhoneInfo");
            if (l == null) {
                callback = new CmccTokenListener(this, auth, session);
            } else {
                callback = l;
            }
            authnHelper.getPhoneInfo(appId, appKey, 12000L, callback);
        } catch (Throwable th) {
            Logger.e("JVerificationInterface", "cmcc getToken e:" + th);
            session.sendMessage(1);
        }
    }

    public void setLogoPath(String logoPath2) {
        this.logoPath = logoPath2;
    }

    /**
     * The flag goes to AuthnHelper's static setter, but only once this helper holds an
     * AuthnHelper.
     */
    public void setDebugMode(boolean debugMode) {
        if (authnHelper != null) {
            AuthnHelper.setDebugMode(debugMode);
        }
    }
}
