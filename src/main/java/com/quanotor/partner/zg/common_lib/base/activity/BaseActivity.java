/*
 * Base screen for the app's activities. In onCreate, a positive getLayoutId2 wraps the subclass
 * layout in a shared toolbar frame. onCreate then registers with the default EventBus, registers
 * the NIM online-status observer if an account id is stored, and calls initViews, initData and
 * initListeners in that order. A status that ends in kick-out runs kickOut and then handleKickOut,
 * which clears the session and shows a confirm dialog. That dialog's button posts KickOutEvent,
 * which onEventMainThread uses to close the current dialog. Permission requests keep their code in
 * permissionRequestCode so that onRequestPermissionsResult can match the reply.
 */
package com.quanotor.partner.zg.common_lib.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.event.KickOutEvent;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.R;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ResInviteCode;
import com.quanotor.partner.zg.common_lib.event.InviteCodeChangedEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.network.ActivityTracker;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.share.ShareHelper;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.StatusBarUtils;
import com.quanotor.partner.zg.common_lib.base.view.LoadingContract;
import com.quanotor.partner.zg.common_lib.base.view.RefreshContract;
import com.quanotor.partner.zg.common_lib.base.view.TitleBarContract;
import com.quanotor.partner.zg.common_lib.base.view.ViewContract;
import com.quanotor.partner.zg.common_lib.widget.CommonDialog;
import com.quanotor.partner.zg.common_lib.widget.ContactDialog;
import com.quanotor.partner.zg.common_lib.widget.InviteCodeDialog;
import com.quanotor.partner.zg.common_lib.widget.LoadingDialog;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.common_lib.widget.share.SharePopup;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements ViewContract, RefreshContract, TitleBarContract, LoadingContract {

    public Context appContext;

    private ViewGroup rootLayout;
    private Toolbar toolbar;
    private View backButton;
    private TextView titleView;
    private TextView searchBarView;
    private FrameLayout messageListLayout;
    private TextView rightButton;
    private ImageView rightIconView;

    /**
     * Overwritten by each requestPermissionsIfNeeded call. onRequestPermissionsResult only reacts
     * to a reply carrying the stored value, so only the latest request is handled here.
     */
    private int permissionRequestCode = 0x99;
    private SharePopup.SharePopupBuilder shareDialogBuilder;
    protected SharePopup shareDialog;
    /**
     * Holds whichever CommonDialog was built last by showPermissionDialog, showConfirmDialog or
     * showThreeButtonDialog. Each of them replaces this reference, and the KickOutEvent branch
     * dismisses whatever it points to.
     */
    protected CommonDialog dialog;
    /**
     * Created once in onCreate and reused by every CommonDialog helper, so those helpers only work
     * after onCreate has reached that point.
     */
    protected CommonDialog.Builder dialogBuilder;
    protected InviteCodeDialog inviteCodeDialog;
    private LoadingDialog progressDialog;
    private TextView unreadCountView;
    protected ShareHelper shareManager;
    protected ContactDialog confirmDialog;
    /**
     * 页面名称，用于页面统计
     */
    public String pageName = this.getClass().getSimpleName();
    /**
     * Only statuses for which wontAutoLogin is true, meaning the SDK will not log back in by
     * itself, go on to kickOut. All other status changes are ignored.
     */
    Observer<StatusCode> kickOutObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            }
        }
    };

    /**
     * A PWD_ERROR status shows the login_failed toast; every other status is only logged. Both
     * paths end in handleKickOut.
     */
    private void kickOut(StatusCode code) {
        AbsNimLog.i("Auth", code.getValue() + "code");
        if (code == StatusCode.PWD_ERROR) {
            AbsNimLog.e("Auth", "user password error");
            ToastHelper.showToast(getSelf(), R.string.login_failed);
        } else {
            AbsNimLog.i("Auth", "Kicked!");
        }
        handleKickOut();
    }

    /**
     * 初始化邀请码dialog
     */
    private void initInviteCodeDialog() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(this);
        }
        inviteCodeDialog = new InviteCodeDialog(BaseActivity.this);
        inviteCodeDialog.setListener(new InviteCodeDialog.InviteCodeListener() {
            @Override
            public void onCancel(View view) {
                // EventBus's default posting mode delivers synchronously, so onEventMainThread
                // sees the dialog still showing. It marks showInvite and records the analytics
                // event before this dismiss runs.
                EventBus.getDefault().post(new InviteCodeChangedEvent());
                inviteCodeDialog.dismiss();
            }

            @Override
            public void onSure(View v, final String code) {
                // An empty or null code only shows a hint; no request is sent and the dialog stays
                // open.
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.please_input_invite_code));
                    return;
                }
                LoginRequests.checkInviteCode(new ResInviteCode(code), new RequestObserver<Data>() {
                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        // On success the code is stored in UserSession before the event is posted,
                        // so listeners reading it see the new value. When the body is not
                        // successful, its message is shown and the dialog stays open for another
                        // try.
                        if (response.body().isSuccess()) {
                            UserSession.setInviteCode(appContext, code);
                            showToast(getString(R.string.bind_invite_code_success));
                            EventBus.getDefault().post(new InviteCodeChangedEvent());
                            inviteCodeDialog.dismiss();
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailures(ApiException e) {
                    }

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {

                    }
                });
            }
        });
    }

    /**
     * Must run after rootLayout is inflated from activity_base and before any toolbar setter.
     * Views are looked up through rootLayout, not through the activity, so this works before
     * setContentView. The default action-bar title and up arrow are hidden so that only the custom
     * tv_title is shown.
     */
    protected void initTitleBar() {
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        toolbar = (Toolbar) rootLayout.findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.iv_back);
        titleView = (TextView) toolbar.findViewById(R.id.tv_title);
        searchBarView = (TextView) toolbar.findViewById(R.id.tv_search_bar);
        rightButton = (TextView) toolbar.findViewById(R.id.tv_right_btn);
        rightIconView = (ImageView) toolbar.findViewById(R.id.iv_right_btn);
        messageListLayout = (FrameLayout) toolbar.findViewById(R.id.fl_list_msg);
        unreadCountView = (TextView) toolbar.findViewById(R.id.tv_unread_count);
        setSupportActionBar(toolbar);
        //不显示Toolbar默认标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(false);
        //设置Toolbar顶部到状态栏的位置
        setToolbarTopPadding(true);

        // The default back action hides the keyboard first, then finishes. setBackOnClickListener
        // can replace it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(appContext, backButton);
                finish();
            }
        });
    }

    /**
     * Order matters: the session is cleared and the observer is removed first, so a further status
     * change cannot start a second kick-out. LoginStateEvent(false) is then posted. The dialog's
     * button posts KickOutEvent, and every registered BaseActivity dismisses its current dialog
     * when it receives it.
     */
    private void handleKickOut() {
        UserSession.logout(appContext);
        registerObservers(false);
        NIMClient.getService(AuthService.class).getKickedClientType();
        EventBus.getDefault().post(new LoginStateEvent(false));

        showConfirmDialog(getString(R.string.kick_out_content), getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new KickOutEvent());
            }
        });
    }

    /**
     * Looks the id up in the whole content view; an id that is not found is silently skipped.
     */
    public void setTextById(int id, String text) {
        TextView tv = (TextView) findViewById(id);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public boolean checkPermissions(String[] permissions) {
        // Before API 23 (M), permissions are granted at install, so the check always passes. An
        // empty array also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both search-bar setters use the same view and only swap its background, so the last call
     * decides which style shows.
     */
    public void setSearchBarVisibility(int visibility) {
        searchBarView.setBackgroundResource(R.drawable.bg_search);
        searchBarView.setVisibility(visibility);
    }

    public void setSearchBarShadowVisibility(int visibility) {
        searchBarView.setBackgroundResource(R.drawable.search_frame_top_shadow);
        searchBarView.setVisibility(visibility);
    }

    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    /**
     * Called at the end of onCreate, after the content view and dialogBuilder exist, so initViews
     * can find views. initData may already call finish, as SessionActivity does.
     */
    protected void initPage() {
        initViews();
        initData();
        initListeners();
    }

    /**
     * A permission is listed if it is not granted or if shouldShowRequestPermissionRationale
     * returns true. Input order is kept, and a fully granted array gives an empty list.
     */
    public List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * Never returns null. With no extras, an empty Bundle is returned, so lookups such as
     * getBoolean fall back to their defaults.
     */
    public Bundle getIntentBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras;
        }

        return new Bundle();
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 关闭圈圈等待
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示圈圈等待
     */
    public void showDialog() {
        // progressDialog is created in onCreate by initInviteCodeDialog, so this is only valid
        // after onCreate.
        progressDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so that login and share flows started through
        // Umeng can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        // Set before initInviteCodeDialog, because the invite-code callbacks and UserSession calls
        // use it.
        appContext = getApplicationContext();
        initInviteCodeDialog();
        // A positive id is what switches on the shared frame. With 0, as SessionActivity returns,
        // no content view is set and initTitleBar never runs. The toolbar, title, search bar, right
        // button and unread views then stay null, so the toolbar setters must not be called.
        if (getLayoutId2() > 0) {
            // Both layouts are inflated without a parent. The child instead gets explicit
            // MATCH_PARENT params, and the BELOW rule places it under the toolbar inside the
            // activity_base root.
            rootLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
            ViewGroup childLayout = (ViewGroup) LayoutInflater.from(this).inflate(getLayoutId2(), null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.toolbar);
            rootLayout.addView(childLayout, params);
            initTitleBar();
            setContentView(rootLayout);
        }

        // The subscriber method takes Object, so this activity receives every event posted on the
        // default bus, including those posted from its own initData.
        EventBus.getDefault().register(this);
        dialogBuilder = new CommonDialog.Builder(this);
        //监听被踢出通知
        if (!TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
            registerObservers(true);
        }
        initPage();
        // A login that found no invite code (login_show_invite) asks for one on the screen it opens.
        if (getIntentBundle().getBoolean("login_show_invite")) {
            inviteCodeDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Steps run in order: dismiss the progress dialog, stop observing online status, run
        // super, leave the EventBus, then clear Glide's memory cache. The cache is cleared on
        // every activity destroy.
        progressDialog.dismiss();
        registerObservers(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        com.bumptech.glide.Glide.get(appContext).clearMemory();
    }

    /**
     * An InviteCodeChangedEvent only has an effect when this activity's invite dialog is showing.
     * It closes the dialog, sets showInvite and reports an analytics event. A KickOutEvent closes
     * the current CommonDialog. Other event types are ignored.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof InviteCodeChangedEvent) {
            if (inviteCodeDialog.isShowing()) {
                inviteCodeDialog.dismiss();
                UserSession.setShowInvite(appContext, true);
                MobclickAgent.onEvent(getSelf(), "ClickDeleteInviteCodeAfterFirst_Mine");
            }
        } else if (object instanceof KickOutEvent) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies with any other request code are ignored here. On denial, the subclass hook runs
        // first, then the settings prompt.
        if (requestCode == permissionRequestCode) {
            if (verifyPermissions(grantResults)) {
                onPermissionGranted(permissionRequestCode);
            } else {
                onPermissionDenied(permissionRequestCode);
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        ActivityTracker.getInstance().setContext(this);
        ActivityTracker.getInstance().setContext(getApplicationContext());
    }

    protected abstract int getLayoutId2();

    /**
     * Builds a two-button dialog and replaces the dialog field with it. Confirm closes it and
     * opens this app's system settings page; cancel only closes it.
     */
    public void showPermissionDialog() {
        dialogBuilder.setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
        dialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openAppSettings();
            }
        });
        dialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.buildTwoButtons();
        dialog.show();
    }

    public void openAppSettings() {
        // The APPLICATION_DETAILS_SETTINGS action with a "package:" + package-name URI opens the
        // details page for this app in system settings.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    protected void registerObservers(boolean register) {
        // Adding and removing must use the same kickOutObserver instance, which is why it is a
        // field and not created per call.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(kickOutObserver, register);
    }

    @Override
    public void setBackOnClickListener(View.OnClickListener listener) {
        // A null listener is ignored, keeping the default back action set in initTitleBar.
        if (listener != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * Each call makes the message entry visible and refreshes the badge from the stored unread
     * count, even when the listener is null.
     */
    public void setFlListMsgOnClickListener(View.OnClickListener listener) {
        messageListLayout.setVisibility(View.VISIBLE);
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
        if (listener != null) {
            messageListLayout.setOnClickListener(listener);
        }
    }

    @Override
    public void setSearchBarOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            searchBarView.setOnClickListener(listener);
        }
    }

    /**
     * An empty results array, as an interrupted request gives, yields false.
     */
    public boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        if (grantResults.length == 0) {
            return false;
        }
        // A single result that is not granted fails the whole request.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 初始化分享弹窗
     */
    protected void showShareDialog(Activity activity, View parentView, final ShareItemClickListener shareItemClickListener) {

        shareManager = ShareHelper.getInstance();
        shareManager.init(activity);
        final UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Only WEIXIN is checked. The return merely ends this callback after the toast.
                switch (platform) {
                    case WEIXIN:
                        if (!shareManager.isInstalled(SHARE_MEDIA.WEIXIN)) {
                            showToast(getString(R.string.install_weChat_toast));
                            return;
                        }
                        break;
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                showToast("授权成功");
                Log.d("user info", "user info:" + data.keySet());
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast("授权失败");
            }
        };
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (!shareManager.isInstalled(SHARE_MEDIA.WEIXIN)) {
                    showToast(getString(R.string.install_weChat_toast));
                }
            }
        };
        shareManager.setAuthListener(umAuthListener);
        shareManager.setShareListener(umShareListener);
        shareDialogBuilder = new SharePopup.SharePopupBuilder(activity);
        shareDialogBuilder.setContentView(parentView);
        shareDialogBuilder.setFocusable(true);
        shareDialogBuilder.setOutsideTouchable(true);
        shareDialogBuilder.setWidthMatchParent();
        shareDialogBuilder.setHeightWrapContent();
        shareDialogBuilder.addClickView(R.id.tv_share_weChat);
        shareDialogBuilder.addClickView(R.id.tv_share_circle_friend);
        shareDialogBuilder.addClickView(R.id.tv_share_picture);
        shareDialogBuilder.setText(R.id.tv_cancel, "取消");
        shareDialogBuilder.addClickView(R.id.tv_cancel);
        shareDialogBuilder.setItemClickListener(shareItemClickListener);
        shareDialog = shareDialogBuilder.build();
    }

    public void showToast(String message) {
        // The center gravity, background, white 15-size text are set on every call, right before
        // the short toast is shown.
        com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        com.blankj.utilcode.util.ToastUtils.setBgResource(R.drawable.bg_toast);
        com.blankj.utilcode.util.ToastUtils.setMsgColor(Color.WHITE);
        com.blankj.utilcode.util.ToastUtils.setMsgTextSize(15);
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    /**
     * Stores the count first, then updates the badge. 0 hides it; above 99 it shows "99+" (150
     * gives "99+", 7 gives "7"). This needs the toolbar frame, because unreadCountView is
     * otherwise null.
     */
    public void setUnreadCount(int unreadCount) {
        PrefsHelper.setUnReadCount(appContext, unreadCount);
        unreadCountView.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
        unreadCountView.setText(unreadCount > 99 ? "99+" : unreadCount + "");
    }

    /**
     * Hook for subclasses. requestPermissionsIfNeeded calls it directly when everything is already
     * granted; otherwise onRequestPermissionsResult calls it once the user grants.
     */
    public void onPermissionGranted(int requestCode) {
        b.c.a.b_2.a("获取权限成功=" + requestCode);
    }

    public void setSearchBarText(CharSequence text) {
        searchBarView.setText(text);
    }

    /**
     * 显示一个按钮的dialog
     *
     * @param message         显示的消息
     * @param positiveBtnName 确定按钮的文字
     * @param positiveOnClick 确定按钮的点击事件
     */
    protected void showConfirmDialog(String message, String positiveBtnName, View.OnClickListener positiveOnClick) {
        dialogBuilder.setMessage(message);
        dialogBuilder.setSingleButton(positiveBtnName, positiveOnClick);
        dialog = dialogBuilder.buildSingleButton();
        dialog.show();
    }

    /**
     * 显示两个按钮的dialog
     *
     * @param message         显示的消息
     * @param positiveBtnName 确定按钮的文字
     * @param negativeButton  取消按钮的文字
     * @param positiveOnClick 确定按钮的点击事件
     */
    protected void showThreeButtonDialog(String message, String positiveBtnName, String negativeButton, View.OnClickListener positiveOnClick, View.OnClickListener secondOnClick) {
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(positiveBtnName, positiveOnClick);
        dialogBuilder.setNegativeButton(negativeButton, secondOnClick);
        dialog = dialogBuilder.buildTwoButtons();
        dialog.show();
    }

    /**
     * 带头像和姓名的dialog
     */
    protected void showConfirmDialogWithTitle(String avatar, String content, String title, String phoneNumber, View.OnClickListener secondListener, View.OnClickListener mOnClickListener) {
        ContactDialog.Builder mContactDialog = new ContactDialog.Builder(this);
        mContactDialog.setPhone(phoneNumber);
        mContactDialog.setAdvisorName(title);
        mContactDialog.setAvatarUrl(avatar);
        mContactDialog.setUserName(content);
        mContactDialog.setCancelListener(mOnClickListener);
        mContactDialog.setSureListener(secondListener);
        confirmDialog = mContactDialog.build();
        confirmDialog.show();
    }

    /**
     * With needPadding true and the toolbar visible, the whole frame gets top padding equal to the
     * status-bar height. With the toolbar not visible, margin params for the toolbar are computed
     * instead. With needPadding false, the root padding and the computed margins are set to zero.
     */
    public void setToolbarTopPadding(boolean needPadding) {
        if (needPadding) {
            if (toolbar.getVisibility() != View.VISIBLE) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
                marginLayoutParams.setMargins(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
            } else {
                rootLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
            }
        } else {
            rootLayout.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, 0, 0);
        }
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void navigateWithOptions(Class<?> cls, Bundle bundle, ActivityOptionsCompat options) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // options must be non-null, since toBundle is called on it unchecked.
        startActivity(intent, options.toBundle());
    }

    public void navigateTo(Class<?> cls) {
        navigateTo(cls, null);
    }

    public <T extends View> T inflateView(int layoutId, ViewGroup parentView) {
        // attachToRoot is false, so the parent only supplies layout params. The unchecked cast
        // fails with a ClassCastException where the result is assigned if T does not match the
        // layout's root view type.
        return (T) LayoutInflater.from(this).inflate(layoutId, parentView, false);
    }

    public void setTitleText(String title) {
        // A null or empty title leaves the current title in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        // Empty text leaves the button's text and visibility unchanged, but a non-null listener is
        // still attached.
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
        }
        if (onClickListener != null) {
            rightButton.setOnClickListener(onClickListener);
        }
    }

    public void setRightIconClickListener(int resId, View.OnClickListener onClickListener) {
        rightIconView.setVisibility(View.VISIBLE);
        // The icon is made visible even when resId is 0 or below; in that case it keeps its
        // current drawable.
        if (resId > 0) {
            rightIconView.setImageDrawable(ContextCompat.getDrawable(this, resId));
        }
        if (onClickListener != null) {
            rightIconView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The code is stored before anything else so that the reply can be matched. If all permissions
     * are granted, the callback runs at once with no system prompt. Otherwise only the subset from
     * getDeniedPermissions is requested.
     */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        permissionRequestCode = requestCode;
        if (checkPermissions(permissions)) {
            onPermissionGranted(permissionRequestCode);
        } else {
            List<String> needRequestPermissonList = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    permissionRequestCode);
        }
    }

    /**
     * Hook for subclasses, called just before showPermissionDialog when the user does not grant
     * every permission.
     */
    public void onPermissionDenied(int requestCode) {
        b.c.a.b_2.a("获取权限失败=" + requestCode);
    }

    public void setSearchBarHint(CharSequence hint) {
        searchBarView.setHint(hint);
    }

    /**
     * Lets anonymous listeners pass the activity where `this` would mean the listener object.
     */
    public BaseActivity getSelf() {
        return this;
    }

    /**
     * Called second by initPage, after initViews.
     */
    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initListeners();
}
