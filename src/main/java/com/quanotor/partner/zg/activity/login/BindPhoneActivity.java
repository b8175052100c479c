/*
 * Binds a phone number to an account signed in through WeChat, then completes the login. The user
 * types a phone number and a verification code, and can request a code only while the number is
 * valid and no countdown is running. Submitting sends the third-party ids, phone, code and WeChat
 * profile in a bind request. A successful response feeds its account id and token into the IM
 * login. When that succeeds, the user data is stored in the local session and the screen routes by
 * login_type. Two flags set by the text watchers and the countdown timer decide whether submitting
 * and sending a code are allowed.
 */
package com.quanotor.partner.zg.activity.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.user.FeedbackActivity;
import com.quanotor.partner.zg.activity.user.MyAttentionActivity;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChatPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.ChatRefreshEvent;
import com.quanotor.partner.zg.common_lib.event.ConsultantChatEvent;
import com.quanotor.partner.zg.common_lib.event.HomeTabEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.nim.AppConfigs;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.nim.NimManager;
import com.quanotor.partner.zg.common_lib.nim.NotificationSettings;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.utils.PhoneUtils;
import com.quanotor.partner.zg.nim.SessionHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity implements View.OnFocusChangeListener {
    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;
    private TextView codeTextView;
    private CodeCountDownTimer codeTimer;
    private ImageView clearPhoneButton;
    /**
     * Set only by phoneWatcher from PhoneUtils.isValidPhone; codeWatcher reads it without checking
     * again, so the submit button follows the last phone edit.
     */
    private boolean phoneValid = false;
    /**
     * Gates the send-code tap: set true when the phone becomes valid or the countdown ends, false
     * on each tick and when the phone becomes invalid.
     */
    private boolean canResend = false;
    /**
     * Supplies the openId and unionId sent with the bind request.
     */
    private ReqThirdLogin thirdLoginRequest;
    /**
     * Chooses where finishLoginAndNavigate goes after login, and whether the back key posts a home
     * tab event.
     */
    private String loginType;
    private String phoneNumber;
    private String wechatName;
    private String wechatIcon;
    private LinearLayout sendCodeLayout;

    private TextView hintText;
    private View divider;


    @Override
    protected void initData() {
        // Reads the caller's extras under the keys login_type, bind_phone, wechat_name and
        // wechat_icon; the WeChat name and icon may be null if absent.
        loginType = getIntentBundle().getString("login_type");
        thirdLoginRequest = (ReqThirdLogin) getIntentBundle().get("bind_phone");
        wechatName = getIntentBundle().getString("wechat_name");
        wechatIcon = getIntentBundle().getString("wechat_icon");
        // Guarantees a non-null request object, so reading getOpenId and getUnionId when binding
        // cannot fail on a missing extra.
        if (thirdLoginRequest == null) {
            thirdLoginRequest = new ReqThirdLogin("", "");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides each field's hint while it has focus and restores it from string resources when
        // focus leaves.
        switch (v.getId()) {
            case R.id.phone_number_input:
                if (hasFocus)
                    phoneInput.setHint("");
                else
                    phoneInput.setHint(getString(R.string.append_phone_number_hint));
                break;
            case R.id.code_input:
                if (hasFocus)
                    codeInput.setHint("");
                else
                    codeInput.setHint(getString(R.string.verify_code_hint));
                break;
        }

    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The isEmpty check comes first so a null loginType never reaches equals.
            if (!TextUtils.isEmpty(loginType) && loginType.equals("from_home_message")) {
                EventBus.getDefault().post(new HomeTabEvent(3));
            }
            finish();
        }
        // Returns false for every key, including back after finish has been called.
        return false;
    }

    /**
     * Builds UIKit options whose only setting here is the cache directory: the AppConfigs cache
     * dir with "/app" appended, so "/data/cache" becomes "/data/cache/app".
     */
    private UIKitOptions initInviteCodeDialog() {
        // 设置app图片/音频/日志等缓存目录
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = AppConfigs.getCacheDir(this) + "/" + "app";
        return options;
    }

    /**
     * Applies the saved notification on/off switch, then pushes a status bar config to the IM
     * client. If none was saved, it uses the NimConfig default and saves that for later calls.
     */
    private void initToolbar() {
        NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
        StatusBarNotificationConfig statusBarNotificationConfig = NotificationSettings.getNotificationConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = NimConfig.getNotificationConfig();
            NotificationSettings.setNotificationConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);

    }


    /**
     * Initialises NimUIKit with the options above, then SessionHelper; loginNim calls it only in
     * the main process.
     */
    private void handleKickOut() {
        NimUIKit.init(this, initInviteCodeDialog());
        SessionHelper.init();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // An empty phone stops here. The countdown starts before the request is sent, so resend
        // stays locked for the full 60 s whatever the server answers, unless the request fails.
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils.showLong("请输入手机号码");
            return;
        }
        codeTimer.start();
        LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(phoneInput.getText().toString(), 2), new RequestObserver<ApiResponse>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ApiResponse>> response) {
                // A server refusal only shows its message; the countdown keeps running, so resend
                // stays locked.
                if (!response.body().isSuccess()) {
                    ToastUtils.showLong(response.body().getMsg());
                }
            }

            @Override
            public void onFailures(ApiException e) {
                // Cancelling a CountDownTimer does not run onFinish, so it is called by hand. That
                // restores the resend label and sets canResend, letting the user retry at once.
                codeTimer.cancel();
                codeTimer.onFinish();
                ToastUtils.showLong("验证码发送失败，请检查网络");
            }
        });
    }


    /**
     * Closes the one-tap login page, routes by loginType, broadcasts the logged-in state and
     * closes this screen; it runs only after the IM login succeeds.
     */
    private void finishLoginAndNavigate() {
        JVerificationInterface.dismissLoginAuthActivity();

        // With a null or empty loginType nothing is opened; only the state event and finish
        // follow.
        if (!TextUtils.isEmpty(loginType)) {
            // The three list screens each open with login_show_invite set to false.
            if (loginType.equals("from_to_message_list")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("login_show_invite", false);
                navigateTo(NimMessageListActivity.class, bundle);
            } else if (loginType.equals("from_to_attention_list")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("login_show_invite", false);
                navigateTo(MyAttentionActivity.class, bundle);
            } else if (loginType.equals("from_to_feedback")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("login_show_invite", false);
                navigateTo(FeedbackActivity.class, bundle);
            } else if (loginType.equals("from_to_attention")) {
                EventBus.getDefault().post(new AttentionEvent());
            } else if (loginType.equals("from_to_chatting")) {
                EventBus.getDefault().post(new ChatLoginEvent());
            } else if (loginType.equals("consultant_to_chatting")) {
                EventBus.getDefault().post(new ConsultantChatEvent());
            } else if (loginType.equals("consultant_detail_to_chatting")) {
                EventBus.getDefault().post(new ChatRefreshEvent());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("login_type", loginType);
                bundle.putBoolean("login_show_invite", false);
                navigateTo(NavigationActivity.class, bundle);
            }
        }
        // Posted on every successful path, before the activity finishes.
        EventBus.getDefault().post(new LoginStateEvent(true));
        finish();
    }


    @Override
    protected void initViews() {
        setTitleText(getString(R.string.title_activity_bind_phone_number));
        phoneInput = (EditText) findViewById(R.id.phone_number_input);
        // Digits-only keyboard, and at most 11 characters can be entered.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeInput = (EditText) findViewById(R.id.code_input);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        submitButton = (Button) findViewById(R.id.submit_button);
        // Disabled until a watcher sees a non-empty code together with a valid phone.
        submitButton.setEnabled(false);
        clearPhoneButton = (ImageView) findViewById(R.id.clear_phone_button);
        codeTextView = (TextView) findViewById(R.id.code_text);
        sendCodeLayout = (LinearLayout) findViewById(R.id.send_code_layout);

        // A 60,000 ms countdown that ticks every 1,000 ms.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
        hintText = (TextView) findViewById(R.id.hint_text);
        divider = findViewById(R.id.bottom_divider);
    }


    @Override
    protected void initListeners() {
        // Each field's watcher restyles and re-enables the submit button; only the phone watcher
        // updates phoneValid and canResend.
        phoneInput.addTextChangedListener(phoneWatcher);
        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        phoneInput.setOnFocusChangeListener(this);
        codeInput.addTextChangedListener(codeWatcher);
        codeInput.setOnFocusChangeListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWeChatPhone(null);
            }
        });

        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        sendCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the countdown runs or the phone is invalid.
                if (canResend) {
                    sendVerifyCode();
                }
            }
        });
    }

    /**
     * 绑定手机信息
     */
    private void bindWeChatPhone(Object cb) {
        // Only emptiness is checked here; phone format is enforced by the submit button being
        // disabled while phoneValid is false.
        if (TextUtils.isEmpty(phoneInput.getText().toString()) || TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtils.showLong("请输入手机号码或者验证码");
            return;
        }
        // The progress dialog is dismissed in both callbacks below.
        showDialog();
        // The request combines the third-party openId and unionId, the typed phone and code, and
        // the WeChat name and icon from the extras.
        LoginRequests.bindWeChatPhone(new ReqBindWeChatPhone(thirdLoginRequest.getOpenId(), thirdLoginRequest.getUnionId(),
                phoneInput.getText().toString(), codeInput.getText().toString(), wechatName, wechatIcon), new RequestObserver<ResLogin>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ResLogin>> response) {
                dismissDialog();
                if (response.body().isSuccess()) {
                    ResLogin resLogin = response.body().getData();
                    // On success the divider is recoloured and the hint hidden before the IM login
                    // starts.
                    divider.setBackgroundColor(getResources().getColor(R.color.item_text_gray));
                    hintText.setVisibility(View.GONE);
                    loginNim(resLogin);
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                showToast("绑定失败，请检查网络");
            }
        });
    }

    /**
     * Nim登陆
     */
    private void loginNim(final ResLogin resLogin) {
        // A second progress dialog covers the asynchronous IM login; every callback dismisses it.
        showDialog();
        // 登录
        LoginInfo loginInfo = new LoginInfo(resLogin.getAccId(), resLogin.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        dismissDialog();
                        showToast(getString(R.string.login_success));
                        // The session is written only after the IM login succeeds, so a failed IM
                        // login leaves no stored user data.
                        NimConfig.setAccount(resLogin.getAccId());
                        //更新本地登陆信息
                        UserSession.setUserId(appContext, resLogin.getId());
                        UserSession.setUserName(appContext, resLogin.getNetName());
                        UserSession.setPhone(appContext, resLogin.getPhone());
                        UserSession.setUserPhoto(appContext, resLogin.getIcon());
                        UserSession.setLoginToken(appContext, resLogin.getToken());
                        UserSession.setNimAccId(appContext, resLogin.getAccId());
                        UserSession.setNimToken(appContext, resLogin.getYunxinToken());
                        UserSession.setInviteCode(appContext, resLogin.getInviteCode());
                        UserPreferences.setUserTelephone(appContext, resLogin.getTel());
                        // The push alias is set to the server-side user id, not the IM account id.
                        JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), resLogin.getId());
                        // SDK and UIKit setup runs only in the main process; other processes skip
                        // straight to the notification config and routing.
                        if (NIMUtil.isMainProcess(appContext)) {
                            PinYin.init(appContext);
                            PinYin.validate();
                            handleKickOut();
                            NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
                            NimManager.getInstance().init(true);
                            registerObservers(true);
                        }
                        // Runs in every process, after the session data has been stored.
                        initToolbar();
                        finishLoginAndNavigate();
                    }

                    @Override
                    public void onFailed(int code) {
                        dismissDialog();
                        // Codes 302 and 404 get one message followed by "code==" and the code; any
                        // other code gets a second message with the code appended.
                        if (code == 302 || code == 404) {
                            showToast(getString(2131689738) + "code==" + code);
                        } else {
                            showToast(getString(2131689737) + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.toast_login_error);
                    }
                };
        // The login is asynchronous: exactly one of the three callbacks above handles its outcome.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * Drives the send-code label: a seconds countdown while running, then "resend" and canResend
     * set true when finished.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onFinish() {
            codeTextView.setText(getString(R.string.resend));
            canResend = true;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms remaining shows "59s".
            codeTextView.setText(millisUntilFinished / 1000 + "s");
            canResend = false;
        }
    }

    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the phoneValid flag left by phoneWatcher; it does not validate the phone
            // again.
            if (!TextUtils.isEmpty(codeInput.getText().toString()) && phoneValid) {
                submitButton.setTextColor(getResources().getColor(R.color.white));
                submitButton.setBackgroundResource(R.drawable.common_login_button);
                submitButton.setEnabled(true);
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.gray));
                submitButton.setBackgroundResource(R.drawable.round_code_gray_fill_bg_layout);
                submitButton.setEnabled(false);
            }
            // Entered code is drawn in fake bold, an empty field in normal weight.
            if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                codeInput.getPaint().setFakeBoldText(true);
            } else {
                codeInput.getPaint().setFakeBoldText(false);
            }
        }
    };
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = phoneInput.getText().toString();
            // Recomputed on every edit, so deleting one digit from a valid number turns it invalid
            // at once.
            phoneValid = PhoneUtils.isValidPhone(phoneNumber);
            if (!TextUtils.isEmpty(codeInput.getText().toString()) && phoneValid) {
                submitButton.setTextColor(getResources().getColor(R.color.white));
                submitButton.setBackgroundResource(R.drawable.common_login_button);
                submitButton.setEnabled(true);
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.gray));
                submitButton.setBackgroundResource(R.drawable.round_code_gray_fill_bg_layout);
                submitButton.setEnabled(false);
            }
            // The clear button shows only while the phone field holds text.
            if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.GONE);
            }
            // A valid number styles the send-code area as active and allows sending at once.
            if (phoneValid) {
                BindPhoneActivity.this.phoneNumber = phoneInput.getText().toString();
                codeTextView.setTextColor(getResources().getColor(R.color.app_color));
                sendCodeLayout.setBackgroundResource(R.drawable.round_red_blank_bg_layout);
                canResend = true;
            } else {
                sendCodeLayout.setBackgroundResource(R.drawable.round_code_gray_fill_bg_layout);
                codeTextView.setTextColor(getResources().getColor(R.color.gray));
                // The null check covers a watcher call before the timer is created.
                if (codeTimer != null) {
                    // onFinish sets canResend true, so the false assignment after it must stay
                    // last; cancel stops further ticks.
                    codeTimer.onFinish();
                    codeTimer.cancel();
                }
                canResend = false;
            }
            if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                phoneInput.getPaint().setFakeBoldText(true);
            } else {
                phoneInput.getPaint().setFakeBoldText(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so the timer no longer writes to this activity's views
        // once it is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId2() {
        // Layout inflated for this screen.
        return R.layout.activity_bind_phone_number;
    }

}
