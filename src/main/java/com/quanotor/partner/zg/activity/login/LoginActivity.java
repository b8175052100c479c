/*
 * Runs a login screen that signs the user in with a phone number and SMS code, an image captcha
 * when the server asks for one, or a WeChat authorization that may require binding a phone number.
 * The two text watchers keep the login button and the get-code control enabled or disabled,
 * sendSmsCode starts a 60-second CodeCountDownTimer, and login sends either a phone login request
 * or a WeChat bind request depending on loginMode. A successful server response goes to loginNim,
 * which signs into the NIM chat SDK, saves the returned profile into UserSession, and sets up chat
 * and notification components. After that, navigateAfterLogin posts an event or opens a screen
 * chosen by loginType and finishes the activity. The callbacks share loginMode, canGetCode,
 * needImageCode, imageCode and the stored WeChat identity fields.
 */
package com.quanotor.partner.zg.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.c.a.b_2;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ToastUtils;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.user.FeedbackActivity;
import com.quanotor.partner.zg.activity.user.MyAttentionActivity;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChatPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqLogin;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.bean.ResSendImgCode;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.CallPhoneEvent;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.ChatRefreshEvent;
import com.quanotor.partner.zg.common_lib.event.ConsultantChatEvent;
import com.quanotor.partner.zg.common_lib.event.HomeTabEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.event.PublishEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.nim.AppConfigs;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.nim.NimManager;
import com.quanotor.partner.zg.common_lib.nim.NotificationSettings;
import com.quanotor.partner.zg.common_lib.share.ShareHelper;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.utils.PhoneUtils;
import com.quanotor.partner.zg.common_lib.widget.CommonDialog;
import com.quanotor.partner.zg.nim.SessionHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the focus listener of the phone and code fields, so that one onFocusChange
 * can toggle both hints.
 */
public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    private ImageView clearPhoneButton;
    private ImageView agreeCheckBox;
    /**
     * Starts as true, so the agreement counts as accepted until the user taps agreeCheckBox; login
     * refuses to send anything while this is false.
     */
    private boolean agreed = true;
    private TextView getCodeButton;
    private LinearLayout getCodeLayout;
    private TextView forgotText;
    private TextView protocolText;
    private Button loginButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView backButton9;
    /**
     * Written only by the phone watcher and read by the code watcher, so the code watcher's enable
     * rule uses the phone's validity from the last phone edit.
     */
    private boolean phoneValid;
    /**
     * Gates the getCodeLayout click. The phone watcher sets it true for a valid number and false
     * otherwise, onTick forces it false every second, and onFinish sets it back to true.
     */
    private boolean canGetCode;
    private CodeCountDownTimer codeTimer;

    /**
     * Read from the "login_type" extra. It stays null when there is no intent bundle, which skips
     * the routing switch in navigateAfterLogin and the extra HomeTabEvent on back.
     */
    private String loginType;

    /**
     * 1 means a plain phone login and 2 means binding a phone to a WeChat identity. It chooses the
     * request in login and is also sent with the SMS code request.
     */
    private int loginMode = 1;
    /**
     * Copied from isImgValidate of the latest phone-login response that carried data. It decides
     * which of the two code-101 branches in login applies.
     */
    private boolean needImageCode;

    private View dividerView;
    private TextView errorText;
    /**
     * Stays null until the captcha dialog's confirm button stores the typed text. It is kept
     * afterwards and sent with every later phone login attempt.
     */
    private String imageCode;
    private TextView tipText;

    /**
     * Filled by loginWithWeChat and reused by the bind request, so a bind only makes sense after a
     * WeChat authorization in the same activity instance.
     */
    private String unionId;
    private String openId;
    private String nickName;
    private String iconUrl;
    private EditText captchaEdit;
    private ImageView captchaImage;
    /**
     * Built once in initViews around dialog_verification. showCaptchaDialog reopens this same
     * instance each time.
     */
    private CommonDialog captchaDialog;


    @Override
    protected void initData() {
        // shareManager is used later by the WeChat button and by umAuthListener to check
        // installation and revoke authorization.
        shareManager = ShareHelper.getInstance().init(getSelf());
        if (getIntentBundle() != null) {
            loginType = getIntentBundle().getString("login_type");
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Clears the hint while a field has focus and restores the string resource when focus
        // leaves. Views other than the two registered fields fall to default and are ignored.
        switch (view.getId()) {
            case R.id.edit_phone:
                if (hasFocus) {
                    phoneEdit.setHint("");
                } else {
                    phoneEdit.setHint(getString(R.string.fill_in_phone_tip));
                }
                break;
            case R.id.edit_code:
                if (hasFocus) {
                    codeEdit.setHint("");
                } else {
                    codeEdit.setHint(getString(R.string.fill_in_check_code));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the toolbar back button: leaving a login opened from the home message entry
        // posts HomeTabEvent(3) before finishing. The method returns false for every key,
        // including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(loginType) && loginType.equals("from_home_message"))
                EventBus.getDefault().post(new HomeTabEvent(3));
            finish();
        }
        return false;
    }

    private UIKitOptions initInviteCodeDialog() {
        // Builds NIM UI kit options whose cache folder is the app cache dir plus "/app". For
        // example, a cache dir of /data/cache gives /data/cache/app.
        UIKitOptions options = new UIKitOptions();
        String appCacheDir = AppConfigs.getCacheDir(LoginActivity.this) + "/" + "app";
        options.appCacheDir = appCacheDir;
        return options;
    }

    /**
     * Applies the saved notification on/off switch to the NIM client, then pushes the saved
     * status-bar config. loginNim calls it after every successful chat login, in any process.
     */
    private void initToolbar() {

        // 初始化消息提醒
        NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());

        // 加载状态栏配置
        StatusBarNotificationConfig config = NotificationSettings.getStatusBarNotificationConfig();
        // The first time there is no saved config, the NimConfig default is saved, so later calls
        // read the stored copy instead of rebuilding it.
        if (config == null) {
            config = NimConfig.getNotificationConfig();
            NotificationSettings.setStatusBarNotificationConfig(config);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(config);


    }

    private void handleKickOut() {
        // Initializes the NIM UI kit with the cache options from initInviteCodeDialog and then
        // SessionHelper. It is called only from loginNim inside the main process.
        NimUIKit.init(this, initInviteCodeDialog());
        SessionHelper.init();
    }

    /**
     * Only emptiness is checked here. The getCodeLayout click is already gated by canGetCode,
     * which requires a valid number. The countdown starts before the request and is reset if the
     * request fails. loginMode is sent so the server can tell a login code from a bind code.
     */
    private void sendSmsCode() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showLong("请输入手机号码");
            return;
        }
        // Starting before the request stops repeated taps at once, because the first onTick sets
        // canGetCode to false.
        codeTimer.start();

        LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(phoneEdit.getText().toString(), loginMode),
                new RequestObserver<ApiResponse>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) { }
                    @Override
                    public void onResponses(retrofit2.Response<ApiResponse<ApiResponse>> responses) {
                        // A response whose body is not successful only shows the server message.
                        // The countdown keeps running; only a transport failure resets it.
                        if (responses != null && responses.body() != null) {
                            if (!responses.body().isSuccess()) {
                                ToastUtils.showLong(responses.body().getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailures(ApiException e) {
                        // Calling onFinish by hand restores the "get again" label and sets
                        // canGetCode to true. cancel then stops any further ticks that would undo
                        // that.
                        codeTimer.onFinish();
                        codeTimer.cancel();
                        ToastUtils.showLong("验证码发送失败，请重试");
                    }
                });
    }

    private void navigateAfterLogin() {
        // The invite prompt is requested only when no invite code is stored and hasInvited is
        // false. Because loginNim saves the invite code just before calling here, a non-empty code
        // from the server suppresses the prompt.
        boolean showInvite = false;
        if (TextUtils.isEmpty(UserSession.getInviteCode(appContext)) && !UserSession.hasInvited(appContext)) {
            showInvite = true;
        }
        // Each loginType value maps to one event or screen. Only the three branches that open an
        // activity, plus default, pass the login_show_invite flag on.
        if (!TextUtils.isEmpty(loginType)) {
            switch (loginType) {
                case "from_home_user":
                    EventBus.getDefault().post(new HomeTabEvent(3));
                    break;
                case "from_home_message":
                    EventBus.getDefault().post(new HomeTabEvent(2));
                    break;
                case "from_to_attention":
                    EventBus.getDefault().post(new AttentionEvent());
                    break;
                case "from_to_chatting":
                    EventBus.getDefault().post(new ChatLoginEvent());
                    break;
                case "from_to_message_list":
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("login_show_invite", showInvite);
                    navigateTo(NimMessageListActivity.class, bundle);
                    break;
                case "from_to_attention_list":
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("login_show_invite", showInvite);
                    navigateTo(MyAttentionActivity.class, bundle2);
                    break;
                case "from_to_publish":
                    EventBus.getDefault().post(new PublishEvent());
                    break;
                case "consultant_detail_to_chatting":
                    EventBus.getDefault().post(new ChatRefreshEvent());
                    break;
                case "consultant_to_chatting":
                    EventBus.getDefault().post(new ConsultantChatEvent());
                    break;
                case "from_to_call_phone":
                    EventBus.getDefault().post(new CallPhoneEvent());
                    break;
                case "from_to_feedback":
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("login_show_invite", showInvite);
                    navigateTo(FeedbackActivity.class, bundle3);
                    break;
                default:
                    // An unrecognized but non-empty loginType opens NavigationActivity and
                    // forwards the same type, so that screen can decide what to show.
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("login_type", loginType);
                    bundle4.putBoolean("login_show_invite", showInvite);
                    navigateTo(NavigationActivity.class, bundle4);
                    break;
            }
        }

        // These three steps run for every loginType, including null. Other screens get the
        // login-state event, any JVerification one-tap login page is closed, and this activity is
        // finished.
        EventBus.getDefault().post(new LoginStateEvent(true));
        JVerificationInterface.dismissLoginAuthActivity();
        finish();
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        backButton9 = (ImageView) findViewById(R.id.back_button_9);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        loginButton = (Button) findViewById(R.id.bt_login);
        forgotText = (TextView) findViewById(R.id.txt_forgot);

        clearPhoneButton = (ImageView) findViewById(R.id.btn_clear_phone);
        agreeCheckBox = (ImageView) findViewById(R.id.cb_agree);

        getCodeButton = (TextView) findViewById(R.id.btn_get_code);
        getCodeLayout = (LinearLayout) findViewById(R.id.get_code_layout);
        errorText = (TextView) findViewById(R.id.txt_error_msg);
        dividerView = findViewById(R.id.divider);
        // The button starts disabled. Only the watchers enable it, after the phone is valid and a
        // code is typed.
        loginButton.setEnabled(false);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Phone input takes numbers only and is cut at 11 characters, so PhoneUtils only ever sees
        // at most 11 digits.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        protocolText = (TextView) findViewById(R.id.activity_login_protocol);
        tipText = (TextView) findViewById(R.id.wx_login_tip_tv);
        // The captcha layout is inflated without a parent because the dialog builder hosts it as
        // its custom view.
        View dialogView = LayoutInflater.from(getAppContext()).inflate(R.layout.dialog_verification, null);
        // dialogBuilder is a shared builder held outside this class. The custom view and both
        // buttons are set on it before buildTwoButtons creates captchaDialog.
        CommonDialog.Builder builder = dialogBuilder;
        builder.setCustomView(dialogView);
        builder.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads captchaEdit when it happens, so it is fine that the field is
                // looked up only after the dialog is built.
                String captcha = captchaEdit.getText().toString();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showShort("请输入图形验证码");
                } else {
                    imageCode = captcha;
                    // Passing the dialog, rather than null, tells login that the attempt came from
                    // the captcha. Only then does it toast a code-102 message or dismiss the
                    // dialog on code 101.
                    login(captchaDialog);
                }
            }
        });
        builder.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captchaDialog.dismiss();
            }
        });
        captchaDialog = builder.buildTwoButtons();

        captchaEdit = (EditText) dialogView.findViewById(R.id.dialog_captcha);
        captchaImage = (ImageView) dialogView.findViewById(R.id.dialog_captcha_iv);
        captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LoginActivity.this.captchaEdit.setHint("");
                } else {
                    LoginActivity.this.captchaEdit.setHint("看不清？点击图片还…");
                }
            }
        });
        // A 60000 ms countdown ticking every 1000 ms. onTick shows whole seconds left, for example
        // 45300 ms gives "45s".
        codeTimer = new CodeCountDownTimer(60000, 1000);
    }

    @Override
    protected void initListeners() {
        backButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same back behaviour as onKeyDown, applied to the custom back icon shown while
                // the toolbar is hidden.
                if (!TextUtils.isEmpty(loginType) && loginType.equals("from_home_message"))
                    EventBus.getDefault().post(new HomeTabEvent(3));
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null dialog marks a plain button login, so the captcha-only branches inside
                // login are skipped.
                login(null);
            }
        });

        forgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Recomputes phoneValid on every phone edit and then drives four things: the login button,
        // the clear icon, the get-code control and the bold text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = phoneEdit.getText().toString();
                phoneValid = PhoneUtils.isValidPhone(phone);
                // The login button turns orange and becomes enabled only when the code field is
                // non-empty and the phone is valid; otherwise it turns grey and is disabled.
                if (!TextUtils.isEmpty(codeEdit.getText().toString()) && phoneValid) {
                    loginButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    loginButton.setBackgroundResource(R.drawable.bd_orange_solid_8);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setTextColor(getResources().getColor(R.color.textColorShallow));
                    loginButton.setBackgroundResource(R.drawable.bd_gray_solid_8);
                    loginButton.setEnabled(false);
                }

                // 控制"清除手机号"图标显示
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }

                // A valid number makes the get-code control active. This can set canGetCode to
                // true while a countdown is running, but the next onTick sets it back to false
                // within about a second.
                if (phoneValid) {
                    getCodeButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    getCodeLayout.setBackgroundResource(R.drawable.bd_white_4_solid);
                    canGetCode = true;
                } else {
                    getCodeLayout.setBackgroundResource(R.drawable.bd_gray_solid_8);
                    getCodeButton.setTextColor(getResources().getColor(R.color.textColorShallow));
                    // An invalid number stops the countdown. onFinish sets canGetCode to true, so
                    // it must be set to false afterwards, which the line below does.
                    if (codeTimer != null) {
                        codeTimer.onFinish();
                        codeTimer.cancel();
                    }
                    canGetCode = false;
                }

                // Bold text is used only while the field has content, so the grey hint is never
                // drawn in bold.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneEdit.getPaint().setFakeBoldText(true);
                } else {
                    phoneEdit.getPaint().setFakeBoldText(false);
                }
            }


        };

        phoneEdit.addTextChangedListener(watcher);

        // The same login-button rule as the phone watcher, but it uses the cached phoneValid
        // instead of validating the number again.
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(codeEdit.getText().toString()) && phoneValid) {
                    loginButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
                    loginButton.setBackgroundResource(R.drawable.bd_orange_solid_8);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setTextColor(getResources().getColor(R.color.textColorShallow));
                    loginButton.setBackgroundResource(R.drawable.bd_gray_solid_8);
                    loginButton.setEnabled(false);
                }

                if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                    codeEdit.getPaint().setFakeBoldText(true);
                } else {
                    codeEdit.getPaint().setFakeBoldText(false);
                }
            }

        };

        codeEdit.addTextChangedListener(codeWatcher);

        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEdit.setText("");
            }
        });
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is set from the old value before the flip, so it always shows the new
                // state. For example, when agreed is true, the disagree icon is shown and agreed
                // becomes false.
                if (!agreed) {
                    agreeCheckBox.setImageResource(R.drawable.ic_checkbox_agree);
                } else {
                    agreeCheckBox.setImageResource(R.drawable.ic_checkbox_disagree);
                }
                agreed = !agreed;
            }
        });

        getCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the phone is invalid or a countdown is running, because
                // both keep canGetCode false.
                if (canGetCode) {
                    sendSmsCode();
                }
            }
        });
        phoneEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(UserProtocolActivity.class);
            }
        });
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the captcha image asks for a fresh image for the current phone number.
                // Only a successful response with a non-empty image reopens the dialog, and
                // failures are ignored.
                LoginRequests.verifyLoginCheckCode(new ReqLoginCheckCode(phoneEdit.getText().toString()),
                        new RequestObserver<ResSendImgCode>() {
                            @Override
                            public void onStart(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onResponses(retrofit2.Response<ApiResponse<ResSendImgCode>> responses) {
                                if (responses != null && responses.body() != null
                                        && responses.body().isSuccess()) {
                                    ResSendImgCode data = responses.body().getData();
                                    String captcha = data.getImage();
                                    if (!TextUtils.isEmpty(captcha)) {
                                        // showCaptchaDialog also clears any typed captcha, so an
                                        // old answer is never sent with a new image.
                                        showCaptchaDialog(captcha);
                                    }
                                }
                            }

                            @Override
                            public void onFailures(ApiException e) {

                            }
                        });
            }
        });
        findViewById(R.id.wx_login_sign_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every tap, right before the user-info request, so the
                // WeChat result goes to umAuthListener.
                shareManager.setAuthListener(umAuthListener);
                shareManager.getUserInfo(SHARE_MEDIA.WEIXIN);
            }
        });
    }

    private void showCaptchaDialog(String captcha) {
        // Clearing happens on every show. When captcha is empty, the dialog opens with whatever
        // image captchaImage already holds.
        captchaEdit.setText("");
        if (!TextUtils.isEmpty(captcha)) {
            Bitmap bitmap = decodeImage(captcha);
            showCircularCaptcha(getAppContext(), bitmap);
        }
        captchaDialog.show();
    }

    /**
     * 将 Base64 字符串解码为图片，失败时返回 null
     */
    public Bitmap decodeImage(String captcha) {
        // Base64.decode throws IllegalArgumentException on bad input, which is caught here.
        // BitmapFactory itself returns null for bytes that are not an image, so callers must
        // accept a null result.
        Bitmap bitmap = null;
        try {
            byte[] imageBytes = Base64.decode(captcha, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.QQ) {
                SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only a WeChat result with a non-empty unionid starts the login. Other platforms, or
            // missing data, end without any feedback.
            if (data != null) {
                switch (platform) {
                    case WEIXIN:   //微信登录
                        if (!TextUtils.isEmpty(data.get("unionid"))) {
                            b_2.a("SHARE_DATA", "uid" + data.get("unionid"));
                            b_2.a("SHARE_DATA", "name" + data.get("name"));
                            loginWithWeChat(data, platform);
                            // The authorization is revoked right after the server request is sent,
                            // because the needed identity values were already copied into fields
                            // by loginWithWeChat.
                            shareManager.revokeAuth(SHARE_MEDIA.WEIXIN);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Tells a missing WeChat app apart from other errors. The second toast appends the
            // numeric action code to the message.
            if (!shareManager.isInstalled(SHARE_MEDIA.WEIXIN)) {
                showToast(getString(R.string.not_wx_installed));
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
     * The WeChat identity is kept in fields because the bind request in login (loginMode 2) sends
     * these same values after the user enters a phone number.
     */
    private void loginWithWeChat(Map<String, String> data, SHARE_MEDIA platform) {
        unionId = data.get("unionid");
        openId = data.get("openid");
        nickName = data.get("name");
        iconUrl = data.get("iconurl");


        // The progress dialog is closed in both callbacks below, so every outcome of the request
        // hides it.
        showDialog();
        LoginRequests.thirdPartyLogin(new ReqThirdLogin(openId, unionId),
                new RequestObserver<ResLogin>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onResponses(retrofit2.Response<ApiResponse<ResLogin>> responses) {
                        dismissDialog();
                        if (responses != null && responses.body() != null) {
                            // A WeChat identity the server already knows logs straight in.
                            // loginMode goes back to 1 and the error styling is cleared before
                            // loginNim.
                            if (responses.body().isSuccess()) {
                                tipText.setText("未注册过的手机将自动创建账号");
                                loginMode = 1;
                                ResLogin data = responses.body().getData();
                                dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                                errorText.setVisibility(View.GONE);
                                loginNim(data);
                                MobclickAgent.onEvent(appContext, "ClickWechatLogin_Login");//微信登录
                            } else {
                                // Any unsuccessful response switches to the bind screen in place:
                                // the login layout and footer are hidden, and the toolbar is shown
                                // with the bind title.
                                findViewById(R.id.login_screen).setVisibility(View.GONE);
                                findViewById(R.id.bind_phone_screen).setVisibility(View.VISIBLE);
                                findViewById(R.id.bottom_layout).setVisibility(View.GONE);
                                setToolbarVisibility(View.VISIBLE);
                                setTitleText(getString(R.string.bind_phone));
                                // The countdown is reset and both fields are cleared. Clearing the
                                // phone also runs the phone watcher, which disables login and the
                                // get-code control.
                                codeTimer.onFinish();
                                codeTimer.cancel();
                                canGetCode = false;
                                phoneEdit.setText("");
                                codeEdit.setText("");
                                dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                                errorText.setVisibility(View.GONE);
                                // From now on the login button sends the bind request with the
                                // stored WeChat identity.
                                loginMode = 2;
                                // The toolbar back button reverses every step above and restores
                                // loginMode 1, so the user returns to a clean phone login screen
                                // instead of leaving the activity.
                                setBackOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        findViewById(R.id.login_screen).setVisibility(View.VISIBLE);
                                        findViewById(R.id.bind_phone_screen).setVisibility(View.GONE);
                                        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
                                        setToolbarVisibility(View.GONE);
                                        codeTimer.onFinish();
                                        codeTimer.cancel();
                                        canGetCode = false;
                                        phoneEdit.setText("");
                                        codeEdit.setText("");
                                        dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                                        errorText.setVisibility(View.GONE);
                                        loginMode = 1;
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        ToastUtils.showLong("登录失败，请重新登录");
                    }
                });
    }

    private void login(CommonDialog dialog) {
        // Empty-field check runs first because the button can also be reached from the captcha
        // dialog, where the watchers' enable rule does not apply.
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(codeEdit.getText().toString())) {
            ToastUtils.showLong("请输入手机号码或者验证码");
            return;
        }
        if (!agreed) {
            ToastUtils.showLong("请同意《用户使用协议》");
        } else {
            showDialog();
            // loginMode 1 sends phone, code and imageCode, which may still be null. Mode 2 sends
            // the WeChat identity with the phone and code instead.
            if (loginMode == 1) {
                LoginRequests.login(new ReqLogin(phoneEdit.getText().toString(),
                                codeEdit.getText().toString(), imageCode),
                        new RequestObserver<ResLogin>() {
                            @Override
                            public void onStart(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onResponses(retrofit2.Response<ApiResponse<ResLogin>> responses) {
                                dismissDialog();
                                if (responses != null && responses.body() != null) {
                                    // The data is read before checking success because the captcha
                                    // flags it carries are needed on failed responses too.
                                    ResLogin data = responses.body().getData();
                                    if (responses.body().isSuccess()) {
                                        dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                                        errorText.setVisibility(View.GONE);
                                        loginNim(data);
                                        MobclickAgent.onEvent(appContext, "ClickLoginButton_Login");//手机号登录
                                    }
                                    // A response with no data leaves needImageCode as set by an
                                    // earlier response.
                                    if (data != null) {
                                        // When the server flags a captcha, the dialog is shown
                                        // with the returned image right away. Later branches in
                                        // this same response may still dismiss it.
                                        if (data.isImgValidate()) {
                                            needImageCode = true;
                                            showCaptchaDialog(data.getImage());
                                        } else {
                                            needImageCode = false;
                                        }
                                    }
                                    // Code 101 without a pending captcha marks the code as wrong:
                                    // the error text is shown, the divider is recolored, and the
                                    // code field is cleared.
                                    if (!needImageCode && responses.body().getCode() == 101) {
                                        errorText.setVisibility(View.VISIBLE);
                                        dividerView.setBackgroundColor(getResources().getColor(R.color.verificationCodeErrorColor));
                                        codeEdit.setText("");
                                    } else {
                                        dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                                        errorText.setVisibility(View.GONE);
                                    }
                                    // Code 102 reopens the captcha with the returned image. The
                                    // server message is toasted only when the attempt came from
                                    // the dialog.
                                    if (responses.body().getCode() == 102) {
                                        if (dialog != null) {
                                            ToastUtils.showShort(responses.body().getMsg());
                                        }
                                        if (data != null) {
                                            showCaptchaDialog(data.getImage());
                                        }
                                    }
                                    // Example: a retry from the dialog returns 101 with
                                    // isImgValidate true. The dialog is shown again at the earlier
                                    // branch and then dismissed here, and the wrong-code error is
                                    // shown instead.
                                    if (needImageCode && responses.body().getCode() == 101) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                            errorText.setVisibility(View.VISIBLE);
                                            dividerView.setBackgroundColor(getResources().getColor(R.color.verificationCodeErrorColor));
                                            codeEdit.setText("");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailures(ApiException e) {
                                dismissDialog();
                                ToastUtils.showLong("登录失败，请重新登录");
                            }
                        });
            } else {
                // The bind request uses the identity saved by loginWithWeChat. A failed bind only
                // toasts the server message and stays on the bind screen.
                LoginRequests.bindWeChatPhone(new ReqBindWeChatPhone(openId, unionId,
                                phoneEdit.getText().toString(), codeEdit.getText().toString(), nickName,
                                iconUrl),
                        new RequestObserver<ResLogin>() {
                            @Override
                            public void onStart(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onResponses(retrofit2.Response<ApiResponse<ResLogin>> responses) {
                                dismissDialog();
                                if (responses != null && responses.body() != null) {
                                    if (responses.body().isSuccess()) {
                                        ResLogin data = responses.body().getData();
                                        dividerView.setBackgroundColor(getResources().getColor(R.color.divider));
                                        errorText.setVisibility(View.GONE);
                                        loginNim(data);
                                    } else {
                                        showToast(responses.body().getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailures(ApiException e) {
                                dismissDialog();
                                ToastUtils.showLong("绑定失败，请重试");
                            }
                        });
            }
        }
    }

    private void loginNim(final ResLogin result) {
        // 登录
        showDialog();
        // The chat login uses the NIM account id and token from the server response, so result
        // must be non-null here.
        LoginInfo loginInfo = new LoginInfo(result.getAccId(), result.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {

                        dismissDialog();
                        showToast(getString(R.string.login_success));
                        // Everything is saved before navigateAfterLogin runs, because navigation
                        // reads the invite code saved here.
                        NimConfig.setAccount(result.getAccId());
                        //保存 uid
                        UserSession.setUid(appContext, result.getId());
                        //保存用户名
                        UserSession.setUserName(appContext, result.getNetName());
                        //保存手机号
                        UserSession.setPhone(appContext, result.getPhone());
                        //保存头像
                        UserSession.setIcon(appContext, result.getIcon());
                        //保存token
                        UserSession.setToken(appContext, result.getToken());
                        //保存云信ID
                        UserSession.setAccId(appContext, result.getAccId());
                        //保存云信token
                        UserSession.setYunxinToken(appContext, result.getYunxinToken());
                        //邀请码
                        UserSession.setInviteCode(appContext, result.getInviteCode());
                        //微信名字
                        UserSession.setWxName(appContext, result.getWxName());
                        //微信头像
                        UserSession.setWxIcon(appContext, result.getWxIcon());
                        // 设置用户电话
                        UserPreferences.setUserTelephone(appContext, result.getTel());

                        // Sets the push alias to the user id, so pushes can be addressed to this
                        // user.
                        JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), result.getId());

                        // The pinyin helper, UI kit, NimManager and observers are set up only in
                        // the main process. initToolbar below runs in every process.
                        if (NIMUtil.isMainProcess(appContext)) {
                            // 初始化拼音工具类
                            PinYin.init(appContext);
                            PinYin.validate();
                            handleKickOut();
                            NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
                            NimManager.getInstance().init(true);
                            registerObservers(true);
                        }
                        initToolbar();
                        // Closes any captcha still open before leaving. navigateAfterLogin
                        // finishes the activity right afterwards.
                        if (captchaDialog != null && captchaDialog.isShowing()) {
                            captchaDialog.dismiss();
                        }
                        navigateAfterLogin();
                    }

                    @Override
                    public void onFailed(int code) {
                        dismissDialog();
                        // Codes 302 and 404 show login_failed followed by "code==" and the number;
                        // any other code shows login_exception followed by the number.
                        if (code == 302 || code == 404) {
                            showToast(getString(R.string.login_failed) + "code==" + code);
                        } else {
                            showToast(getString(R.string.login_exception) + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.login_error);
                    }
                };
        // The callback is attached to the future returned by the login call, so all three outcomes
        // above end by closing the progress dialog.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise update getCodeButton after the activity is
        // gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证码倒计时
     */
    private class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds use integer division, so 999 ms shows "0s". canGetCode is forced false
            // on every tick, which overrides the phone watcher setting it to true during a
            // countdown.
            getCodeButton.setText(millisUntilFinished / 1000 + "s");
            canGetCode = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Besides the timer's own end, this is also called by hand wherever the countdown must
            // be reset at once, before cancel.
            getCodeButton.setText(getString(R.string.get_check_code_again));
            canGetCode = true;
        }
    }

    /**
     * 圆形图片
     */

    public void showCircularCaptcha(Context context, Bitmap image) {

        // Wraps the decoded captcha for captchaImage, the view the user taps to fetch a new image.
        RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(context.getResources(), image);
        roundImage.setCircular(true);
        roundImage.setCornerRadius(10);
        captchaImage.setImageDrawable(roundImage);
    }
}
