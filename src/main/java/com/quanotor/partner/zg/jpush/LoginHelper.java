/*
 * Runs the app's sign-in flow and then signs the user in to the instant-messaging client. login()
 * either opens the verify SDK's one-tap page, built in setupAuthView with extra WeChat and
 * phone-login entries, or falls back to LoginActivity. A one-tap token goes to
 * LoginRequests.loginByToken, and a WeChat profile goes through authListener to thirdPartyLogin. A
 * successful backend reply becomes a ResLogin, which imLogin uses to log in to NIMClient, store
 * the session and route the user through handlePendingAction. The loginType and shareHelper fields
 * are set by login() and read later by these callbacks, so login() has to run before any of them
 * fire; statusObserver later calls logout() when the IM connection is lost for good.
 */
package com.quanotor.partner.zg.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.a.b_2;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.login.BindPhoneActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.user.FeedbackActivity;
import com.quanotor.partner.zg.activity.user.MyAttentionActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.nim.AppConfigs;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.nim.NimManager;
import com.quanotor.partner.zg.common_lib.nim.NotificationSettings;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.CallPhoneEvent;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.ChatRefreshEvent;
import com.quanotor.partner.zg.common_lib.event.ConsultantChatEvent;
import com.quanotor.partner.zg.common_lib.event.HomeTabEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.share.ShareHelper;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.nim.SessionHelper;

import retrofit2.Response;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    /**
     * Created lazily by getInstance and kept for the life of the process, together with the
     * context passed on that first call.
     */
    private static LoginHelper instance;
    /**
     * Written by login() and read afterwards by handlePendingAction for routing and by
     * thirdPartyLogin, which forwards it to BindPhoneActivity.
     */
    private String loginType;
    private Context context;
    /**
     * Assigned only in login(); authListener and the WeChat click callback dereference it, so they
     * depend on login() having run first.
     */
    protected ShareHelper shareHelper;

    /**
     * Acts only on WEIXIN completions; the QQ and WEIXIN cases in onStart and the QQ case in
     * onComplete do nothing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            switch (platform) {
                case QQ:
                    break;
                case WEIXIN:
                    break;
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> info) {
            if (info != null) {
                switch (platform) {
                    case QQ:
                        break;
                    case WEIXIN:
                        // A reply with an empty or missing unionid is dropped silently: no backend
                        // call and no toast.
                        if (!TextUtils.isEmpty(info.get("unionid"))) {
                            b_2.a("SHARE_DATA", "uid" + info.get("unionid"));
                            b_2.a("SHARE_DATA", "name" + info.get("name"));
                            thirdPartyLogin(info, platform);
                            // Runs as soon as thirdPartyLogin returns, without waiting for that
                            // request's observer callbacks.
                            shareHelper.revokeAuth(SHARE_MEDIA.WEIXIN);
                        }
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Picks the message from whether WeChat is installed, whatever platform failed;
            // otherwise the SDK's action value is appended to the failure text.
            if (!shareHelper.isInstalled(SHARE_MEDIA.WEIXIN)) {
                showToast(context.getString(R.string.no_install_wexin));
            } else {
                showToast("授权失败" + action);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("取消授权");
        }
    };

    /**
     * Any later call returns the cached object and ignores the context argument, so every call
     * shares one loginType and one shareHelper.
     */
    public static LoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LoginHelper(context);
        }
        return instance;
    }


    public LoginHelper(Context context) {
        this.context = context;
    }

    /**
     * Passes on only status codes for which wontAutoLogin() is true; codes the client can recover
     * from by itself are ignored. It is registered in imLogin's success path and removed in
     * logout().
     */
    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                LoginHelper.this.onStatusChanged(code);
            }
        }
    };

    /**
     * Uses the saved status-bar config when there is one. On the first run, when nothing is saved,
     * it takes NimConfig's default and saves it, so later calls read the stored copy instead.
     */
    private void updateNotificationConfig() {
        // 同步状态栏通知开关配置
        NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());

        // 更新配置项
        StatusBarNotificationConfig notificationConfig = NotificationSettings.getNotificationConfig();
        if (notificationConfig == null) {
            notificationConfig = NimConfig.getNotificationConfig();
            // 持久化到本地
            NotificationSettings.saveNotificationConfig(notificationConfig);
        }

        NIMClient.updateStatusBarNotificationConfig(notificationConfig);
    }


    /**
     * The pre-login flag in PrefsHelper decides the path. While it is false, preLogin runs, with
     * 3000 as its timeout argument; once it is true, only checkVerifyEnable is asked.
     */
    public void login(final String type, Activity activity) {
        this.loginType = type;
        shareHelper = ShareHelper.getInstance().init(activity);
        if (!PrefsHelper.isPreLoginSucceed(context)) {
            JVerificationInterface.preLogin(context, 3000, new PreLoginListener() {
                @Override
                public void onResult(int code, String content) {
                    // Only result code 7000 opens the one-tap page and sets the flag. Any other
                    // code opens LoginActivity with the same login_type and clears the flag, so
                    // the next login() call tries preLogin again.
                    if (code == 7000) {
                        setupAuthView(type);
                        PrefsHelper.setPreLoginSucceed(context, true);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("login_type", type);
                        openActivity(LoginActivity.class, bundle);
                        PrefsHelper.setPreLoginSucceed(context, false);
                    }
                }
            });
        } else {
            // Once pre-login has succeeded, it is not repeated. A network that can't do one-tap
            // login still falls back to LoginActivity.
            if (JVerificationInterface.checkVerifyEnable(context)) {//判断网络环境是否支持一键登录
                setupAuthView(type);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("login_type", type);
                openActivity(LoginActivity.class, bundle);
            }
        }
    }


    /**
     * Builds four TextViews and an inflated agreement layout, places each with dp margins inside
     * the SDK's RelativeLayout page, registers them in the UI config, then opens the page through
     * loginAuth.
     */
    private void setupAuthView(String type) {
        TextView textView = new TextView(context);
        textView.setText("欢迎来到选址易");
        textView.setTextColor(0xff333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        RelativeLayout.LayoutParams tLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins go through dpToPx, so the layout scales with screen density; for example, 120 dp
        // at density 2.0 gives 240 px.
        tLp.setMargins(0, dpToPx(120), 0, 0);
        tLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setLayoutParams(tLp);

        TextView tv_remark = new TextView(context);
        tv_remark.setText("未注册过的手机将自动创建账号");
        tv_remark.setTextColor(0xff999999);
        tv_remark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams tLp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tLp1.setMargins(0, dpToPx(165), 0, 0);
        tLp1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv_remark.setLayoutParams(tLp1);

        TextView tv_wechat_login = new TextView(context);
        tv_wechat_login.setText("微信登录");
        tv_wechat_login.setTextColor(0xff999999);
        tv_wechat_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_wechat_login.setCompoundDrawablePadding(10);
        tv_wechat_login.setCompoundDrawablesRelativeWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_wechat), null, null);
        RelativeLayout.LayoutParams tLp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The WeChat entry is anchored right and the phone entry left, each 110 dp in from its
        // edge and both 520 dp down, so the two sit as a mirrored pair.
        tLp2.setMargins(0, dpToPx(520), dpToPx(110), 0);
        tLp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        tv_wechat_login.setLayoutParams(tLp2);

        TextView tv_phone_login = new TextView(context);
        tv_phone_login.setText("手机登录");
        tv_phone_login.setTextColor(0xff999999);
        tv_phone_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_phone_login.setCompoundDrawablePadding(10);
        tv_phone_login.setCompoundDrawablesRelativeWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_phone), null, null);
        RelativeLayout.LayoutParams tLp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tLp3.setMargins(dpToPx(110), dpToPx(520), 0, 0);
        tLp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        tv_phone_login.setLayoutParams(tLp3);

        View buttonLayout = LayoutInflater.from(context).inflate(R.layout.view_verify_agreement, null);
        RelativeLayout.LayoutParams tLp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The agreement layout sits 457 dp down, with 60 dp side margins, between the SDK's login
        // button and the two alternative entries.
        tLp4.setMargins(dpToPx(60), dpToPx(457), dpToPx(60), 0);
        tLp4.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        buttonLayout.setLayoutParams(tLp4);

        // The config is set before loginAuth below is called, so the page that loginAuth opens
        // shows these views and positions.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xffffffff)
                .setNavText("")
                .setNavTextColor(0xffffffff)
                .setNavReturnImgPath("img_return")
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(true)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnImgPath("login_btn_bg")
                .setAppPrivacyOne("《选址易用户使用协议》", "https://app.site.example/pages/findAppUserProtocol/index.htm")
                .setAppPrivacyColor(0xff999999, 0xff6c8daa)
                .setUncheckedImgPath("ic_check_box_regular")
                .setCheckedImgPath("ic_check_box_selected")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(50)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(220)
                .setSloganOffsetY(286)
                .setLogBtnOffsetY(316)
                .setNumberSize(30)
                .setPrivacyState(true)
                .setNavTransparent(true)
                .setPrivacyOffsetY(15)
                .addCustomView(textView, false, null)
                .addCustomView(tv_remark, false, null)
                .addCustomView(tv_wechat_login, false, new JVerifyUIClickCallback() {
                    // Attaches authListener on each tap, then asks for the WeChat profile; the
                    // result arrives in authListener.onComplete.
                    @Override
                    public void onClicked(Context context, View view) {
                        shareHelper.setAuthListener(authListener);
                        shareHelper.getUserInfo(SHARE_MEDIA.WEIXIN);
                    }
                })
                .addCustomView(tv_phone_login, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("login_type", type);
                        openActivity(LoginActivity.class, bundle);
                    }
                })
                .addCustomView(buttonLayout, false, null)
                .setPrivacyOffsetY(35)
                .build());
        // Only result code 6000 goes on to the backend; this callback does nothing with any other
        // code.
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String loginToken, String operator) {
                if (code == 6000) {
                    ToastUtils.showShort("一键登录成功");
                    final ReqLogin reqLogin = new ReqLogin();
                    reqLogin.setLoginToken(loginToken);
                    // The SDK token is exchanged for app credentials. A success reply logs an
                    // analytics event and goes on to imLogin, a non-success reply shows the
                    // server's message, and a network failure shows the generic failure text.
                    LoginRequests.loginByToken(reqLogin, new RequestObserver<ResLogin>() {
                        @Override
                        public void onResponses(Response<ApiResponse<ResLogin>> response) {
                            if (response.body().isSuccess()) {
                                MobclickAgent.onEvent(context, "ClickOauthLoginButton_Login");
                                ResLogin resLogin = response.body().getData();
                                imLogin(resLogin);
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailures(ApiException e) {
                            showToast(context.getString(R.string.login_failed));
                        }

                        @Override
                        public void onStart(io.reactivex.disposables.Disposable disposable) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel; for example, 15 dp at density 2.75 is 41.25, which gives 41 px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Sends openid and unionid to the backend. A success reply leads to imLogin and closes the
     * one-tap page. Any other reply opens BindPhoneActivity with the request object, loginType,
     * WeChat name and icon, so the account can be tied to a phone number there.
     */
    private void thirdPartyLogin(Map<String, String> info, SHARE_MEDIA platform) {
        String weChatUnionId = info.get("unionid");
        String weChatOpenId = info.get("openid");
        String name = info.get("name");
        String iconurl = info.get("iconurl");
        final ReqThirdLogin thirdLogin = new ReqThirdLogin(weChatOpenId, weChatUnionId);
        LoginRequests.thirdPartyLogin(thirdLogin, new RequestObserver<ResLogin>() {
            @Override
            public void onResponses(Response<ApiResponse<ResLogin>> response) {
                if (response.body().isSuccess()) {
                    ResLogin resLogin = response.body().getData();
                    imLogin(resLogin);
                    JVerificationInterface.dismissLoginAuthActivity();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bind_phone", thirdLogin);
                    bundle.putString("login_type", loginType);
                    bundle.putString("wechat_name", name);
                    bundle.putString("wechat_icon", iconurl);
                    openActivity(BindPhoneActivity.class, bundle);
                }
            }

            @Override
            public void onFailures(ApiException e) {

            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }


    /**
     * Logs in to NIMClient with the accId and yunxinToken from the backend reply; nothing is
     * stored until that login succeeds.
     */
    private void imLogin(final ResLogin resLogin) {
        LoginInfo info = new LoginInfo(resLogin.getAccId(), resLogin.getYunxinToken());
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The session fields are written before handlePendingAction runs, so the screens
                // and event subscribers it triggers already see the signed-in user.
                showToast(context.getString(R.string.login_success));
                NimConfig.setAccount(resLogin.getAccId());
                UserSession.setUserId(context, resLogin.getId());
                UserSession.setUserName(context, resLogin.getNetName());
                UserSession.setPhone(context, resLogin.getPhone());
                UserSession.setUserPhoto(context, resLogin.getIcon());
                UserSession.setLoginToken(context, resLogin.getToken());
                UserSession.setNimAccId(context, resLogin.getAccId());
                UserSession.setNimToken(context, resLogin.getYunxinToken());
                UserSession.setInviteCode(context, resLogin.getInviteCode());
                UserPreferences.setUserTelephone(context, resLogin.getTel());
                JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), resLogin.getId());
                // UIKit setup, PinYin and the online-status observer run only in the main process.
                // updateNotificationConfig and handlePendingAction run in whichever process
                // receives the callback.
                if (NIMUtil.isMainProcess(context)) {
                    // 初始化消息提醒
                    PinYin.init(context);
                    PinYin.validate();
                    initIm();
                    NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
                    NimManager.getInstance().init(true);
                    observeLoginStatus(true);
                }
                updateNotificationConfig();
                handlePendingAction();

            }

            @Override
            public void onFailed(int code) {
                // 302 and 404 pick the password-error string, and every other code picks the
                // generic failure string; in both cases the code is appended.
                if (code == 302 || code == 404) {
                    showToast(context.getString(R.string.login_pwd_error) + "code==" + code);
                } else {
                    showToast(context.getString(R.string.login_failed) + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showShort(R.string.login_exception);
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Sets ToastUtils' gravity, background, colour and size before each message, so every message
     * sent through this method looks the same.
     */
    private void showToast(String s) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.setBgResource(R.drawable.toast_common_bg);
        ToastUtils.setMsgColor(0xffffffff);
        ToastUtils.setMsgTextSize(15);
        ToastUtils.showShort(s);
    }

    /**
     * Does no routing when loginType is null or empty. The three list origins open their activity
     * with login_show_invite set to false, the chat, attention, call and home-tab origins post an
     * event for the waiting screen, and any other value opens NavigationActivity carrying
     * loginType.
     */
    private void handlePendingAction() {
        if (!TextUtils.isEmpty(loginType)) {
            if (loginType.equals("from_to_message_list")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("login_show_invite", false);
                openActivity(NimMessageListActivity.class, bundle);
            } else if (loginType.equals("from_to_attention_list")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("login_show_invite", false);
                openActivity(MyAttentionActivity.class, bundle);
            } else if (loginType.equals("from_to_feedback")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("login_show_invite", false);
                openActivity(FeedbackActivity.class, bundle);
            } else if (loginType.equals("from_to_attention")) {
                EventBus.getDefault().post(new AttentionEvent());
            } else if (loginType.equals("from_to_chatting")) {
                EventBus.getDefault().post(new ChatLoginEvent());
            } else if (loginType.equals("consultant_to_chatting")) {
                EventBus.getDefault().post(new ConsultantChatEvent());
            } else if (loginType.equals("consultant_detail_to_chatting")) {
                EventBus.getDefault().post(new ChatRefreshEvent());
            } else if (loginType.equals("from_to_call_phone")) {
                EventBus.getDefault().post(new CallPhoneEvent());
            } else if (loginType.equals("from_home_message")) {
                EventBus.getDefault().post(new HomeTabEvent(2));
            } else if (loginType.equals("from_home_user")) {
                EventBus.getDefault().post(new HomeTabEvent(3));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("login_type", loginType);
                bundle.putBoolean("login_show_invite", false);
                openActivity(NavigationActivity.class, bundle);
            }
        }
        // Runs on every path, including the empty-loginType case, so listeners always learn of the
        // login and the one-tap page is always closed.
        EventBus.getDefault().post(new LoginStateEvent(true));
        JVerificationInterface.dismissLoginAuthActivity();
    }

    private void initIm() {
        NimUIKit.init(context, buildUIKitOptions());
        SessionHelper.init();
    }

    /**
     * The cache directory is AppConfigs' cache path with "/app" appended.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = AppConfigs.getCacheDir(context) + "/" + "app";
        return options;
    }

    /**
     * The same statusObserver instance is passed each time, so true registers it and false removes
     * that registration.
     */
    protected void observeLoginStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    /**
     * Only codes that passed statusObserver's filter reach this method. PWD_ERROR shows the
     * failure toast, and every other code is logged as a kick; both cases end in logout().
     */
    private void onStatusChanged(StatusCode code) {
        AbsNimLog.i("Auth", code.getValue() + "code");

        if (code == StatusCode.PWD_ERROR) {
            AbsNimLog.e("Auth", "user password error");
            ToastHelper.showToast(context, R.string.login_failed);
        } else {
            AbsNimLog.i("Auth", "Kicked!");
        }
        logout();
    }

    /**
     * Clears the stored session, unregisters statusObserver so it can't call logout again, and
     * posts LoginStateEvent(false) so listening screens can update.
     */
    private void logout() {
        UserSession.logout(context);
        observeLoginStatus(false);
        NIMClient.getService(AuthService.class).getKickedClientType();
        EventBus.getDefault().post(new LoginStateEvent(false));
    }

    /**
     * Every navigation in this class goes through this method; extras are attached only when a
     * bundle is given.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The first caller may have handed the application context, which needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
