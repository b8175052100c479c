/*
 * Builds the settings screen: a cache size label with a clear action, an about page, a
 * privacy-policy web page, and, only when a login token is stored, WeChat binding, logout and
 * account cancellation. Tapping the WeChat row does one of two things. If no WeChat name is
 * stored, it asks shareManager for WeChat user info, whose result reaches weChatAuthListener and
 * then bindWeChat. Otherwise it opens a confirmation dialog whose success path blanks the stored
 * name and icon. Logout and cancellation each ask for confirmation through showThreeButtonDialog
 * before anything is cleared or sent, and a successful logout posts a LoginStateEvent, clears
 * UserSession and closes the activity.
 */
package com.quanotor.partner.zg.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import b.c.a.b_2;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqBindWeChat;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.share.ShareHelper;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.utils.CacheUtils;
import com.quanotor.partner.zg.webview.WebViewActivity;

import retrofit2.Response;

import java.io.IOException;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    private TextView cacheSizeText;
    private TextView wechatBindText;
    /**
     * Kept in fields so the bindWeChat response callback can write the same name and avatar into
     * the label and UserSession after the request returns.
     */
    private String nickName;
    private String avatarUrl;

    @Override
    protected void initData() {
        // shareManager is set up here; the WeChat row click and weChatAuthListener both call it
        // later.
        shareManager = ShareHelper.getInstance().init(getSelf());
        // CacheUtils.getCacheSize can throw IOException; if it does, the label keeps whatever text
        // it already had and the stack trace is printed.
        try {
            cacheSizeText.setText(CacheUtils.getCacheSize(getAppContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The WeChat row appears only with a non-empty login token, and an empty stored WeChat
        // name is shown as 未绑定 (not bound).
        if (!TextUtils.isEmpty(UserSession.getLoginToken(appContext))) {
            findViewById(R.id.ll_wechat_bind).setVisibility(View.VISIBLE);
            wechatBindText.setText(TextUtils.isEmpty(UserSession.getWeChatName(appContext)) ? "未绑定" : UserSession.getWeChatName(appContext));
        } else {// 绑定微信
            findViewById(R.id.ll_wechat_bind).setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation with the unbind-WeChat tip. Only the confirm handler sends a request,
     * and only a successful reply resets the label to 未绑定 and stores an empty name and icon. That
     * empty name makes the next tap on the row start authorization instead of this dialog.
     */
    private void initInviteCodeDialog() {
        showThreeButtonDialog(getString(R.string.str_unbind_wechat_tip),
                getString(R.string.str_padding),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        RequestApi.fetchConfig(new RequestObserver<Data>() {
                            @Override
                            public void onFailures(ApiException exception) {
                                b_2.a(exception.getDisplayMessage());
                            }

                            @Override
                            public void onResponses(Response<ApiResponse<Data>> response) {
                                if (response.body().isSuccess()) {
                                    wechatBindText.setText("未绑定");
                                    UserSession.setWeChatName(appContext, "");
                                    UserSession.setWeChatIcon(appContext, "");
                                    showToast(getString(R.string.str_unbind_wechat_success));
                                } else {
                                    showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onStart(io.reactivex.disposables.Disposable disposable) {
                            }
                        });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.setting));
        cacheSizeText = (TextView) findViewById(R.id.tv_size);
        wechatBindText = (TextView) findViewById(R.id.tv_wechat_bind);

        // Account cancellation and logout both depend on a non-empty login token, so a signed-out
        // user sees neither. The two conditions are written the opposite way round but give the
        // same visibility.
        findViewById(R.id.tv_cancel_account).setVisibility(TextUtils.isEmpty(UserSession.getLoginToken(appContext)) ? View.GONE : View.VISIBLE);
        findViewById(R.id.logout).setVisibility(!TextUtils.isEmpty(UserSession.getLoginToken(appContext)) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read again after a fixed 2000 ms delay rather than on any completion
                // signal from clearCache. The progress dialog is shown meanwhile, and an
                // IOException at that point skips the success toast.
                showDialog();
                CacheUtils.clearCache(getAppContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        try {
                            cacheSizeText.setText(CacheUtils.getCacheSize(getAppContext()));
                            showToast(getString(R.string.clear_cache_complete));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        });
        findViewById(R.id.tv_guanyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(AboutUsActivity.class);
            }
        });

        // 退出登录
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeButtonDialog("确定退出登录？", null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showDialog();
                        LoginRequests.logout(new RequestObserver<ApiResponse>() {
                            @Override
                            public void onResponses(Response<ApiResponse<ApiResponse>> response) {
                                // A response code of 105 takes the same logged-out path as
                                // success: listeners get LoginStateEvent(false), the local session
                                // is cleared and the screen closes. Any other reply keeps the
                                // session and shows the server's message.
                                if (response.body().isSuccess() || (response.body().getCode() == 105)) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
                                    UserSession.logout(appContext);
                                    finish();
                                } else {
                                    dismissDialog();
                                    showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailures(ApiException exception) {
                                // A request failure only closes the progress dialog; the session
                                // is left as it was.
                                dismissDialog();
                            }

                            @Override
                            public void onStart(io.reactivex.disposables.Disposable disposable) {
                            }
                        });
                    }
                }, dismissView -> dialog.dismiss());
            }
        });

        // 微信绑定
        findViewById(R.id.ll_wechat_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored WeChat name means not bound, so the tap starts authorization;
                // otherwise it opens the confirmation in initInviteCodeDialog.
                if (TextUtils.isEmpty(UserSession.getWeChatName(appContext))) {
                    // The listener is set right before getUserInfo, so the result of this request
                    // is delivered to weChatAuthListener.
                    shareManager.setAuthListener(weChatAuthListener);
                    shareManager.getUserInfo(SHARE_MEDIA.WEIXIN);
                } else {
                    initInviteCodeDialog();
                }
            }
        });

        // 隐私政策
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address and title reach WebViewActivity under the keys h5_url and
                // h5_title.
                BundleBuilder builder = new BundleBuilder();
                builder.putString("h5_url", "https://i.example/qrc/");
                builder.putString("h5_title", "示例应用隐私政策");
                Bundle bundle = builder.getBundle();
                navigateTo(WebViewActivity.class, bundle);
            }
        });

        // 注销账号
        findViewById(R.id.tv_cancel_account).setOnClickListener(v -> showThreeButtonDialog("注销后您账号内的所有数据将被清空，确认是否注销？",
                "注销",
                null,
                confirmView -> {
                    // The local footprint table and the IM message database are cleared before the
                    // request is sent, whatever its outcome.
                    new FootprintDao().clearTable();
                    dialog.dismiss();
                    showDialog();
                    NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                    // Inside the lambda, this refers to the SettingActivity itself, and that
                    // activity is what LogoutCallback receives.
                    LoginRequests.loadUserInfo(new LogoutCallback(this));
                },
                cancelView -> dialog.dismiss()));

    }

    //授权回调
    private UMAuthListener weChatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            switch (share_media) {
                case WEIXIN:
                    break;
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null map is ignored. For WEIXIN, binding goes ahead only when unionid is
            // non-empty, and revokeAuth runs as soon as bindWeChat has issued its request, without
            // waiting for the reply.
            if (map != null) {
                switch (share_media) {
                    case WEIXIN:
                        if (!TextUtils.isEmpty(map.get("unionid"))) {
                            b_2.a("SHARE_DATA", "uid" + map.get("unionid"));
                            b_2.a("SHARE_DATA", "name" + map.get("name"));
                            bindWeChat(map, share_media);
                            shareManager.revokeAuth(SHARE_MEDIA.WEIXIN);
                        }
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // If the WeChat app is not installed, that is reported instead of the generic failure
            // toast, which otherwise carries the numeric error code.
            if (!shareManager.isInstalled(SHARE_MEDIA.WEIXIN)) {
                showToast(getString(R.string.wei_xin_no_install));
                return;
            }
            showToast("授权失败" + i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showToast("取消授权");
        }
    };

    /**
     * 绑定微信
     */
    private void bindWeChat(Map<String, String> map, final SHARE_MEDIA platform) {
        // unionid and openid are kept as locals, while name and iconurl go into fields because the
        // response callback needs them. A missing key yields null, which is passed unchanged into
        // ReqBindWeChat.
        final String unionId = map.get("unionid");
        final String openId = map.get("openid");
        nickName = map.get("name");
        avatarUrl = map.get("iconurl");
        showDialog();
        RequestApi.bindWeChat(new ReqBindWeChat(avatarUrl, nickName, openId, unionId), new RequestObserver<Data>() {
            @Override
            public void onFailures(ApiException exception) {
                dismissDialog();
                b_2.a(exception.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                dismissDialog();
                // Only a successful bind updates the label and stores the name and icon in
                // UserSession; initData and the row click read those values later.
                if (response.body().isSuccess()) {
                    showToast(getString(R.string.wechat_binding_success));
                    wechatBindText.setText(nickName);
                    UserSession.setWeChatName(appContext, nickName);
                    UserSession.setWeChatIcon(appContext, avatarUrl);
                } else showToast(response.body().getMsg());
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_setting;
    }

}
