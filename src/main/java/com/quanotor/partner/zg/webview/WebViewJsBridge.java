/*
 * Carries out actions that H5 pages in a WebView send to the app. Each public handler takes a
 * callback id and a JSON argument string, decodes the argument into a bean with the inherited
 * gson, and then opens a native screen, reads stored session data, dials, shares or opens a chat.
 * Handlers that return data wrap a bean in a JsonDataBean with code "200" and message "success",
 * then run the script from the inherited buildCallbackScript through evaluateJavascript. The other
 * handlers answer through inherited helpers such as callbackSuccess. The callback id is passed
 * through unchanged so the page can match each reply to its request.
 */
package com.quanotor.partner.zg.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.HiddenNavigator;
import com.quanotor.partner.zg.common_lib.bean.JsBean.AppInfoBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.ChangePageBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.EnlargeImgBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.JsonDataBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.LoginStatusBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.NativeAppBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.OpenIMBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.ShareBean;
import com.quanotor.partner.zg.common_lib.bean.JsBean.surroundMatingBean;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.event.NavigatorHiddenEvent;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.share.ShareHelper;
import com.quanotor.partner.zg.common_lib.utils.AppInstallChecker;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.widget.SharePopupWindow;
import com.quanotor.partner.zg.nim.SessionHelper;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import platform.auth.callback.AuthResultCallback;

import java.util.List;
import java.util.Map;

/**
 * 描述：web页面与原生交互桥梁，解析和处理H5页面发送给过来的动作
 */
public class WebViewJsBridge extends JsCallbackSender implements BridgeListener {
    /**
     * Kept here as well as being passed to the superclass, because every handler uses it to start
     * activities and to check permissions.
     */
    private Activity activity;
    /**
     * Every handler that returns a data payload evaluates its reply script on this WebView.
     */
    private WebView webView2;

    /**
     * Both arguments are passed to JsCallbackSender first, so the inherited gson and callback
     * helpers are ready before any handler runs.
     */
    public WebViewJsBridge(Activity activity, WebView webView) {
        super(activity, webView);
        this.activity = activity;
        this.webView2 = webView;
    }

    /**
     * 判断是否需要刷新H5
     */
    public void handleNeedRefresh(final int callbackId, final String arg) {
        // Gson returns null for empty input, so arg must be a non-empty JSON object, or the getter
        // on the next lines throws.
        ChangePageBean changePageBean = gson.fromJson(arg, ChangePageBean.class);
        LogUtils.d("needRefresh===" + changePageBean.getNeedRefresh());
        ((WebViewActivity) activity).finishWithResult(changePageBean.getNeedRefresh());
    }

    /**
     * 打开H5页面
     */
    public void openWebPage(final int callbackId, final String arg) {
        ChangePageBean changePageBean = gson.fromJson(arg, ChangePageBean.class);
        LogUtils.d("url===" + changePageBean.getUrl());
        // Opens the requested URL in a new WebViewActivity under the "h5_url" extra, rather than
        // in the current WebView.
        Intent intent = new Intent(activity, WebViewActivity.class);
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.putString("h5_url", changePageBean.getUrl());
        intent.putExtras(bundleBuilder.getBundle());
        activity.startActivity(intent);
        // Success is reported as soon as the start request is made, before the new page has loaded
        // anything.
        callbackSuccess(callbackId);
    }

    /**
     * 图片预览
     */
    public void openPhotoViewer(final int callbackId, final String args) {
        EnlargeImgBean enlargeImgBean = gson.fromJson(args, EnlargeImgBean.class);
        LogUtils.d("url===" + enlargeImgBean.getIndex() + "--" + enlargeImgBean.getList().toString());
        Intent intent1 = new Intent(activity, PhotoViewActivity.class);
        BundleBuilder bundleBuilder1 = new BundleBuilder();
        // The image list and the start index travel as two separate extras, and PhotoViewActivity
        // reads them by these keys. JumpMode is stored as a boxed Boolean through putSerializable.
        bundleBuilder1.putSerializable("phone_view_enlarge", enlargeImgBean.getList());
        bundleBuilder1.putInt("phone_view_current_page", enlargeImgBean.getIndex());
        bundleBuilder1.putSerializable("JumpMode", true);
        intent1.putExtras(bundleBuilder1.getBundle());
        activity.startActivity(intent1);
        callbackSuccess(callbackId);
    }

    public void handleEvent(BridgeListener listener) {

    }

    /**
     * 获取app信息
     */
    public void getAppInfo(final int callbackId, String arg) {
        // The arg is ignored. Only the phone type and version name from AppInstallChecker are
        // returned.
        AppInfoBean appInfoBean = new AppInfoBean();
        appInfoBean.setPhoneType(AppInstallChecker.getPhoneType());
        appInfoBean.setVersionName(AppInstallChecker.getVersionName());
        final JsonDataBean result = new JsonDataBean();
        result.setCode("200");
        result.setMsg("success");
        result.setData(appInfoBean);

        // The ValueCallback gets the value of the evaluated callback script, which is only logged
        // next to the id and the JSON payload that was sent.
        webView2.evaluateJavascript(buildCallbackScript(callbackId, gson.toJson(result)),
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(value + "callBackId==" + callbackId + "json==" + gson.toJson(result));
                    }
                }
        );
    }

    /**
     * 获取当前登陆信息
     */
    public void getLoginStatus(final int callbackId, String arg) {
        //登陆信息
        LoginStatusBean statusBean = new LoginStatusBean();
        // Login state is worked out from the stored user id alone: empty or null gives "0",
        // anything else gives "1".
        statusBean.setLoginStatus(TextUtils.isEmpty(UserSession.getUserId(StorageManager.getInstance().getAppContext())) ? "0" : "1");
        // An empty stored phone becomes null, so the page gets no usable number instead of an
        // empty string.
        statusBean.setPhone(TextUtils.isEmpty(UserPreferences.getUserTelephone(StorageManager.getInstance().getAppContext())) ? null : UserPreferences.getUserTelephone(StorageManager.getInstance().getAppContext()));
        // Concatenating with "" turns whatever the helper returns into text, including a null,
        // which becomes "null".
        statusBean.setCityCode("" + PrefsHelper.getChooseCityCode(StorageManager.getInstance().getAppContext()));
        statusBean.setCityName("" + PrefsHelper.getChooseCityName(StorageManager.getInstance().getAppContext()));
        final JsonDataBean result = new JsonDataBean();
        result.setCode("200");
        result.setMsg("success");
        result.setData(statusBean);
        webView2.evaluateJavascript(buildCallbackScript(callbackId, gson.toJson(result)),
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(value + "callBackId==" + callbackId + "json==" + gson.toJson(result));
                    }
                }
        );
    }

    /**
     * 获取用户登陆信息
     */
    public void getLoginInfo(final int callbackId, String args) {
        // Without a stored login token the page gets the callbackNotFound reply instead of a
        // payload, so callers must handle both outcomes.
        if (TextUtils.isEmpty(UserSession.getLoginToken(StorageManager.getInstance().getAppContext()))) {
            callbackNotFound(callbackId);
        } else {
            //登陆信息
            ResLogin statusBean = new ResLogin();
            // Phone, token and photo are each read fresh from preferences on every call, so the
            // payload follows the current session.
            statusBean.setPhone(UserPreferences
                    .getUserTelephone(StorageManager.getInstance().getAppContext()));
            statusBean.setToken(UserSession
                    .getLoginToken(StorageManager.getInstance().getAppContext()));
            statusBean.setPhoto(UserSession
                    .getUserPhoto(StorageManager.getInstance().getAppContext()));
            final JsonDataBean result = new JsonDataBean();
            result.setCode("200");
            result.setMsg("success");
            result.setData(statusBean);
            webView2.evaluateJavascript(buildCallbackScript(callbackId, gson.toJson(result)),
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.d(value + "callBackId==" + callbackId + "json==" + gson.toJson(result));
                        }
                    }
            );
        }

    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigator(final int callbackId, String args) {
        HiddenNavigator navigator = new HiddenNavigator();
        // The reply always reports hidden as 1. Hiding the bar itself is left to whatever
        // subscribes to the event posted below.
        navigator.setHidden(1);

        final JsonDataBean result = new JsonDataBean();
        result.setCode("200");
        result.setMsg("success");
        result.setData(navigator);
        webView2.evaluateJavascript(buildCallbackScript(callbackId, gson.toJson(result)),
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(value + "callBackId==" + callbackId + "json==" + gson.toJson(result));
                    }
                }
        );

        // Posted after the reply script is queued, on the default EventBus, so every registered
        // subscriber is notified.
        EventBus.getDefault().post(new NavigatorHiddenEvent());
    }

    /**
     * 跳转详情页
     */
    public void openDetailPage(final int callbackId, String args) {
        NativeAppBean appBean = gson.fromJson(args, NativeAppBean.class);
        Intent intent = null;
        // The type string picks the screen: "0" factory, "1" land, "2" office building, "3" office
        // house, "4" office resource. Any other value leaves intent null.
        if (appBean.getType().equals("0")) {
            //工厂详情页
            intent = new Intent(activity, FactoryDetailActivity.class);

        } else if (appBean.getType().equals("1")) {
            //土地详情页
            intent = new Intent(activity, LandDetailActivity.class);

        } else if (appBean.getType().equals("2")) {
            intent = new Intent(activity, OfficeBuildingDetailsActivity.class);

        } else if (appBean.getType().equals("3")) {
            intent = new Intent(activity, OfficeHouseDetailActivity.class);

        } else if (appBean.getType().equals("4")) {
            intent = new Intent(activity, OfficeResourceDetailActivity.class);

        }
        // The bundle is built even when no screen matches. In that case nothing is started, but
        // success is still reported below.
        BundleBuilder builder = new BundleBuilder();
        builder.putString("detail_id", appBean.getDetailID());
        builder.putSerializable("JumpMode", true);
        if (!TextUtils.isEmpty(appBean.getHouseType())) {
            // houseType must be numeric when present, or parseInt throws. For example, type "2"
            // with houseType "5" starts OfficeBuildingDetailsActivity with detail_type 5 and the
            // detail id.
            builder.putInt("detail_type", Integer.parseInt(appBean.getHouseType()));
        }
        Bundle bundle = builder.getBundle();
        if (intent != null) {
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

        callbackSuccess(callbackId);
    }

    /**
     * 打开聊天界面
     */
    public void openChat(final int callbackId, String args) {
        // No callback is sent on any branch of this handler. The outcome is only a toast, a login
        // screen or a chat screen.
        OpenIMBean openIMBean = gson.fromJson(args, OpenIMBean.class);
        if (TextUtils.isEmpty(openIMBean.getAccID())) {
            ToastUtils.showShort("该顾问暂未上线，去看看其他选址顾问吧~");
        } else {
            // An empty IM account id in the session means the user is not signed in to chat, so
            // the login screen opens instead of the chat.
            if (TextUtils.isEmpty(UserSession.getNimAccId(activity.getBaseContext()))) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                // DbManager gets the app context before the DAO runs its queries. It is released
                // at the end of this branch whichever path the lookup takes.
                DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                MsgUserInfoDao msgUserInfoDao = new MsgUserInfoDao();
                // A row is written only when no source row exists for this account. Either way the
                // same P2P session is started afterwards.
                if (msgUserInfoDao.getQuerySourceContent(openIMBean.getAccID()).size() == 0) {
                    List<MsgInfoBean> huanXinNimDataBeans = msgUserInfoDao.getQueryUserInfoContent(openIMBean.getAccID());
                    String draft = "";
                    // Any saved draft comes from the last user-info row for the account, so an
                    // existing draft survives the insertOrUpdate below.
                    if (huanXinNimDataBeans != null && huanXinNimDataBeans.size() != 0) {
                        draft = huanXinNimDataBeans.get(huanXinNimDataBeans.size() - 1).getUserDraft();
                    }
                    ContentValues values = new ContentValues();
                    values.put(MsgUserInfoDao.USER_ID, openIMBean.getUserId());
                    values.put(MsgUserInfoDao.USER_ACCID, openIMBean.getAccID());
                    values.put(MsgUserInfoDao.USER_NAME, openIMBean.getRealName());
                    values.put(MsgUserInfoDao.USER_PHONE, openIMBean.getPhone());
                    values.put(MsgUserInfoDao.USER_SOURCE_ID, openIMBean.getUserId());
                    values.put(MsgUserInfoDao.USER_SOURCE_IMG, openIMBean.getRealName());
                    values.put(MsgUserInfoDao.USER_SOURCE_FROM, "0");
                    values.put(MsgUserInfoDao.USER_DRAFT, draft);
                    msgUserInfoDao.insertOrUpdate(values);

                    SessionHelper.startP2PSession(activity, openIMBean.getAccID(), openIMBean.getUserId(),false);
                } else {
                    SessionHelper.startP2PSession(activity, openIMBean.getAccID(), openIMBean.getUserId(),false);
                }
                DbManager.getInstance().release();
            }
        }
    }

    /**
     * 拨打电话
     */
    public void callPhone(final int callbackId, String arg) {
        ChangePageBean changePageBean = gson.fromJson(arg, ChangePageBean.class);
        LogUtils.d("phoneNumber===" + changePageBean.getPhoneNumber());
        // From API 23 the CALL_PHONE permission must be granted at runtime, so this branch checks
        // it before dialling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The request uses request code 1 and returns at once. The page gets no callback
                // here, and the permission result goes to the activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            } else {
                //Android6.0及以上
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + changePageBean.getPhoneNumber()));

                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Success is sent before the dialler starts, so the page is told the call was
                    // placed even if startActivity later fails.
                    callbackSuccess(callbackId);
                    ActivityUtils.startActivity(intent);
                    // Each dial is reported to the server with the number and the current time in
                    // milliseconds. The response is only logged, and failures are ignored.
                    ResourceRequests.callPhone(new ReqCallPhone(changePageBean.getPhoneNumber(), System.currentTimeMillis()), new RequestObserver<Data>() {
                        @Override
                        public void onStart(Disposable disposable) {

                        }

                        @Override
                        public void onResponses(retrofit2.Response<ApiResponse<Data>> responses) {
                            LogUtils.d(changePageBean.getPhoneNumber());
                        }

                        @Override
                        public void onFailures(ApiException e) {

                        }
                    });
                }
            }
        } else {
            //Android6.0以下
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + changePageBean.getPhoneNumber()));

            // Below API 23 the permission is granted at install time, so this check normally
            // passes and the same dial-and-report steps run.
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                callbackSuccess(callbackId);
                ActivityUtils.startActivity(intent);
                ResourceRequests.callPhone(new ReqCallPhone(changePageBean.getPhoneNumber(), System.currentTimeMillis()), new RequestObserver<Data>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onResponses(retrofit2.Response<ApiResponse<Data>> responses) {
                        LogUtils.d(changePageBean.getPhoneNumber());
                    }

                    @Override
                    public void onFailures(ApiException e) {

                    }
                });
            }
        }
    }

    /**
     * H5分享弹框
     */
    public void share(final int callbackId, String arg) {
        final ShareBean shareBean = gson.fromJson(arg, ShareBean.class);
        // ShareHelper is a shared instance, so the listeners, image, description and URL set below
        // replace any set by an earlier share call.
        final ShareHelper mShareHelper = ShareHelper.getInstance();
        mShareHelper.init(activity);
        UMAuthListener mAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Only WEIXIN is handled here: if the client is missing, a toast is shown. Other
                // platforms pass through with no action.
                switch (platform) {
                    case WEIXIN:
                        if (!mShareHelper.isInstalled(SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showShort("您还未安装微信客户端，请安装后再试");
                        }
                        break;
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (null != data) {
                    switch (platform) {
                        case WEIXIN:
                            AuthResultCallback authResultCallback = null;
                            authResultCallback.onAuthResult(data);
                            break;
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showShort("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };

        UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //分享前调用，判断是否安装应用
                if (!mShareHelper.isInstalled(SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort("您还未安装微信客户端，请安装后再试");
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                //分享成功
                callbackSuccess(callbackId);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                callbackClientError(callbackId);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                //分享取消
                callbackClientError(callbackId);
            }
        };
        mShareHelper.setAuthListener(mAuthListener);
        mShareHelper.setShareListener(mShareListener);
        // Logo, content and URL are set once, here. The title is set in each click handler because
        // the two targets use different titles.
        mShareHelper.setThumbImage(shareBean.getLogo());
        mShareHelper.setDescription(shareBean.getContent());
        mShareHelper.setTargetUrl(shareBean.getUrl());

        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.new_share_popupwindow_layout, null);
        // Two of the layout's share targets are hidden, leaving the two targets wired up below.
        contentView.findViewById(R.id.share_pyq_detail).setVisibility(View.GONE);
        contentView.findViewById(R.id.share_sina_detail).setVisibility(View.GONE);

        SharePopupWindow sharePopupWindow = new SharePopupWindow(activity, contentView);
        // Shown at the bottom centre of the activity's decor view, with zero offsets.
        sharePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        sharePopupWindow.setShareWeixin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareHelper.setTitle(shareBean.getTitle());
                mShareHelper.shareToWeChat();
            }
        });
        sharePopupWindow.setShareWeixinCirecle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the circle share, type 1 prefixes a fixed phrase to the title. For example,
                // type 1 with title "A" sends the phrase followed by "A", while any other type
                // sends "A" unchanged.
                String title = shareBean.getType() == 1 ? "企业选址顾问" + shareBean.getTitle() : shareBean.getTitle();
                mShareHelper.setTitle(title);
                mShareHelper.shareToWeChatCircle();
            }
        });
    }

    /**
     * 打开地图配置页面
     */
    public void openMapConfig(int callbackId, String args) {
        //打开地图配置页面
        surroundMatingBean SMBean = gson.fromJson(args, surroundMatingBean.class);
        Intent intent = new Intent(activity, MapDetailConfigurationActivity.class);
        BundleBuilder bundleBuilder = new BundleBuilder();
        // Both coordinate strings must be numeric, or Double.valueOf throws. For example, "31.2"
        // becomes the boxed Double 31.2 stored under the latitude key from getLog, and getLng
        // fills the longitude key.
        bundleBuilder.putSerializable("map_configua_latitude", Double.valueOf(SMBean.getLog()));
        bundleBuilder.putSerializable("map_configua_longitude", Double.valueOf(SMBean.getLng()));
        bundleBuilder.putString("map_configua_name", SMBean.getAddress());
        bundleBuilder.putSerializable("JumpMode", true);
        intent.putExtras(bundleBuilder.getBundle());
        activity.startActivity(intent);
        // As in the other navigation handlers, success is reported once the screen start is
        // requested.
        callbackSuccess(callbackId);

    }
}
