/*
 * Hosts the app's main screen: a four-page pager whose pages cannot be swiped, driven by a custom
 * bottom bar whose tab icons come from local drawables or from a server-supplied skin. initViews
 * builds the fragments and the location helper, then initData asks for permissions and starts
 * several requests. The direct-city callback, on success or failure, builds the tabs and picks the
 * starting page from the "login_type" extra. EventBus events switch tabs, start chat SDK setup on
 * login, open chats and reload city data. Location and permission callbacks update the stored city
 * and lead to the update dialog, with shared state kept in PrefsHelper and UserSession.
 */
package com.quanotor.partner.zg.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.SPParamUtils;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.event.KickOutEvent;
import com.netease.nim.uikit.common.event.SendMessageFirstEvent;
import com.netease.nim.uikit.common.util.NotificationsUtils;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nim.uikit.dbs.NimCommonContext;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;
import com.quanotor.partner.zg.activity.main.city.LocationHelper;
import com.quanotor.partner.zg.adapter.common.FragmentViewpagerAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqAddMessageFirst;
import com.quanotor.partner.zg.common_lib.bean.ReqChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ReqFlash;
import com.quanotor.partner.zg.common_lib.bean.ResAppSkinBean;
import com.quanotor.partner.zg.common_lib.bean.ResDirectly;
import com.quanotor.partner.zg.common_lib.bean.ResFlash;
import com.quanotor.partner.zg.common_lib.bean.ResGetChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ResLogin;
import com.quanotor.partner.zg.common_lib.bean.ResVersionBean;
import com.quanotor.partner.zg.common_lib.web.H5UrlBuilder;
import com.quanotor.partner.zg.common_lib.event.AvatarUpdatedEvent;
import com.quanotor.partner.zg.common_lib.event.ChatStartEvent;
import com.quanotor.partner.zg.common_lib.event.HomeTabEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ChatRequests;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.nim.AppConfigs;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.nim.NimManager;
import com.quanotor.partner.zg.common_lib.nim.NotificationSettings;
import com.quanotor.partner.zg.common_lib.utils.ApkDownloader;
import com.quanotor.partner.zg.common_lib.utils.BundleBuilder;
import com.quanotor.partner.zg.common_lib.utils.ImageUtils;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.widget.AdvertDialog;
import com.quanotor.partner.zg.common_lib.widget.BottomNavigationBar;
import com.quanotor.partner.zg.common_lib.widget.CustomViewPager;
import com.quanotor.partner.zg.common_lib.widget.PrivacyPolicyDialog;
import com.quanotor.partner.zg.fragment.main.HomeFragment;
import com.quanotor.partner.zg.fragment.search.SwitchSearchSquareFragment;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.jpush.LoginHelper;
import com.quanotor.partner.zg.nim.SessionHelper;
import com.quanotor.partner.zg.nim.extension.LinkAttachment;
import com.quanotor.partner.zg.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements LocationHelper.LocationCallback so the helper created in initViews reports back here.
 * onMissingPermission and onLocationError set the first-run flag to 2, and so does onCityResolved
 * unless it returns early for a login entry. That flag is what later lets a city mismatch raise a
 * switch prompt.
 */
public class NavigationActivity extends BaseActivity implements LocationHelper.LocationCallback {
    private CustomViewPager viewPager;
    private BottomNavigationBar bottomBar;
    /**
     * Page order is fixed as home, search-or-square, recent contacts, user (indices 0 to 3). The
     * bottom bar's tab order, the login_type cases, HomeTabEvent values and the login check on
     * index 2 in selectTab all depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in handleKickOut only when a new advert picture is shown; its click listener reads
     * this field to dismiss it.
     */
    private AdvertDialog flashAdDialog;
    /**
     * Kept apart from the list so login events and the message entry can call request() on it and
     * so its callback can be attached; it stays null until initFragmentsAndCallbacks runs from
     * initViews.
     */
    private RecentContactsFragment recentContactsFragment;
    /**
     * Points at the badge inside the message tab view and is reassigned on every buildBottomTabs
     * call, so unread updates go to the view currently in the bar; it stays null until the first
     * build, which is why the unread callback checks it.
     */
    private TextView unreadBadge;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Filled from the intent's "login_type" extra by selectInitialTab and onCityResolved; it can
     * become null if the bundle lacks that key.
     */
    private String loginType = "";
    /**
     * Stays null until the skin request succeeds; while it is null every tab uses its bundled
     * selected/unselected drawables instead of skin URLs.
     */
    private ResAppSkinBean appSkin;
    /**
     * Held so onDestroy can unregister the exact observer instance that was registered in
     * initFragmentsAndCallbacks.
     */
    private Observer<RecentContact> recentContactDeletedObserver;

    /**
     * Prompts only when system notifications are off for the app and the user has not earlier
     * chosen not to be asked. The first button opens notification settings. The second stores a
     * flag that keeps this condition false on every later call. It is reached only from
     * selectInitialTab when the intent bundle exists but carries no login_type.
     */
    private void checkIsOpenNotification() {
        if (!NotificationsUtils.isNotificationEnabled(appContext)
                && (!SPParamUtils.getNotification(NimCommonContext.getInstance().getContext()))) {
            // "dialog" is not declared in this class, so it is an inherited field; both button
            // handlers dismiss it after their own action.
            showThreeButtonDialog(getString(R.string.please_open_notification_toast),
                    getString(R.string.please_open_notification),
                    getString(R.string.not_prompt),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            NotificationsUtils.toSetting();
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            SPParamUtils.setNotification(NimCommonContext.getInstance().getContext(), true);
                            dialog.dismiss();
                        }
                    });


        }
    }

    /**
     * Both permission requests carry request codes that the permission callbacks below switch on.
     * Code 456 starts location on grant and shows a permission dialog on denial. Code 1212 opens
     * the unknown-app-sources settings screen on denial.
     */
    @Override
    protected void initData() {

        requestPermissionsIfNeeded(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 456);

        requestPermissionsIfNeeded(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1212);

        // Runs asynchronously; its callback sets the direct-city flag and then builds the tabs and
        // selects the starting page, so the bottom bar stays empty until a response or failure
        // arrives.
        loadDirectlyConfig();

        // Handled synchronously, so a deep-link detail screen is launched while the network
        // requests below are still pending.
        handleUriIntent();

        // This request and loadDirectlyConfig can finish in either order. Both rebuild the bar
        // from scratch, so whichever finishes last fixes which icons and second-tab label are
        // shown.
        fetchAppSkin();

        // The static base URL and timestamp are copied from preferences here, so web URLs built
        // anywhere afterwards use the stored values.
        H5UrlBuilder.baseUrl = PrefsHelper.getH5Constant(appContext);
        H5UrlBuilder.timestamp = PrefsHelper.getH5Timestamp(appContext);

        // Leads either to a storage-permission request (code 123) and then the update dialog, or,
        // when no upgrade is offered, possibly to the privacy-policy dialog.
        checkVersionUpdate();

        // Refreshes the stored profile only when a login token already exists.
        initToolbar();
        // The chosen city code is stored as an int, with 0 meaning none chosen. For example, a
        // stored 0 gives "440300000", while a stored 440300 gives "440300".
        String selectedCityCode = PrefsHelper.getChooseCityCode(appContext) == 0 ? "440300000" : ("" + PrefsHelper.getChooseCityCode(appContext));
        // The second argument picks the list kind (1, 2 or 3) and is paired with the matching
        // stored version: factory, office building and land, in that order.
        CityRequests.loadAreaTownByCity(selectedCityCode, 1, PrefsHelper.getFactoryAreaVersion(appContext));
        CityRequests.loadAreaTownByCity(selectedCityCode, 2, PrefsHelper.getOfficeBuildAreaVersion(appContext));
        CityRequests.loadAreaTownByCity(selectedCityCode, 3, PrefsHelper.getLandAreaVersion(appContext));
        // Metro and business-area lists are loaded only for this one code (also the default on a
        // first start), accepted in both its short and "000"-suffixed forms.
        if (selectedCityCode.equals("440300") || selectedCityCode.equals("440300000")) {
            CityRequests.loadLineMetroByCity(selectedCityCode, PrefsHelper.getLineMetroVersion(appContext));
            CityRequests.loadAreaBusinessByCity(selectedCityCode, PrefsHelper.getAreaBusinessVersion(appContext));
        }
        // Despite the call name, this fetches the flash advert for the stored city code, or for a
        // null code when none is chosen.
        handleKickOut();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cityLocationHelper.started = false;
        // Clears a stored show-demand flag on every destroy of this screen.
        PrefsHelper.setShowDemand(appContext, false);
        if (recentContactDeletedObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentContactDeletedObserver, false);
        }

        if (cityLocationHelper.locationClient != null)
            cityLocationHelper.locationClient.onDestroy();

        if (cityLocationHelper.clientOption != null) {
            cityLocationHelper.clientOption = null;
        }
    }

    /**
     * Dispatches on the concrete event type after the base class has handled the event; unknown
     * types fall through with no effect here.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof HomeTabEvent) {
            HomeTabEvent tab = (HomeTabEvent) event;
            // The event value is used directly as the page index, so it must fall in 0 to 3. Pager
            // and bar are both set because swiping is disabled and they would otherwise disagree.
            viewPager.setCurrentItem(tab.getValue());
            bottomBar.setSelectedIndex(tab.getValue());
        } else if (event instanceof LoginStateEvent) {
            // A false value means logged out. The badge is hidden, the unread count is zeroed, and
            // 0 is broadcast so other listeners clear their counts too.
            if (!((LoginStateEvent) event).getValue()) {
                unreadBadge.setVisibility(View.GONE);
                setUnreadCount(0);
                EventBus.getDefault().post(new NewMessageEvent(0));
            } else {
                // Pinyin data, UI kit and SDK setup run only in the app's main process. The
                // notification config, observer registration and UI-kit login below run in every
                // process that receives the event.
                if (NIMUtil.isMainProcess(appContext)) {
                    PinYin.init(appContext);
                    PinYin.validate();
                    initNimUIKit();
                    NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
                    NimManager.getInstance().init(true);
                }
                applyNotificationConfig();
                registerObservers(true);
                // Registers the current chat account with the UI kit before the recent list is
                // requested, so the list is loaded for the account that just logged in.
                NimUIKitImpl.loginSuccess(NimConfig.getAccount());
                recentContactsFragment.request();
            }
        } else if (event instanceof KickOutEvent) {
            // A kick-out relaunches this activity with "from_home_user". selectInitialTab then
            // lands on the user page (index 3), and onCityResolved ignores location results for
            // that entry.
            Bundle bundle = new Bundle();
            bundle.putString("login_type", "from_home_user");
            navigateTo(NavigationActivity.class, bundle);
        } else if (event instanceof ChatStartEvent) {
            // The event value is the chat account id. The lookup request and the opening of the
            // chat session run independently: the session opens at once and does not wait for the
            // response.
            ChatStartEvent chatStartEvent = (ChatStartEvent) event;
            ChatRequests.getChatByAccId(new ReqChatByAccId(chatStartEvent.getValue()), new RequestObserver<ResGetChatByAccId>() {
                @Override
                public void onResponses(Response<ApiResponse<ResGetChatByAccId>> mResponse) {
                    if (mResponse != null && mResponse.body() != null && mResponse.body().isSuccess()) {
                        ResGetChatByAccId chatsByAccId = mResponse.body().getData();
                        // Only the first returned entry is used. Its broker id, account id,
                        // nickname and phone are written to the local user-info table only when no
                        // row exists yet for this account, and the database is closed again
                        // whether or not a row was written.
                        if (!chatsByAccId.getList().isEmpty()) {
                            ResGetChatByAccId.ChatsByAccId byAccId = chatsByAccId.getList().get(0);
                            DatabaseManager.instance().initCtx(NimCommonContext.getInstance().getContext());
                            MsgUserInfoDao mMsgUserInfoDao = new MsgUserInfoDao();
                            List<MsgInfoBean> queryUsrInfoContent = mMsgUserInfoDao.getQueryUserInfoContent(chatStartEvent.getValue());
                            if (queryUsrInfoContent == null || queryUsrInfoContent.isEmpty()) {
                                ContentValues values = new ContentValues();
                                values.put(MsgUserInfoDao.USER_ID, byAccId.getBrokerUserId());
                                values.put(MsgUserInfoDao.USER_ACCID, byAccId.getAccId());
                                values.put(MsgUserInfoDao.USER_NAME, byAccId.getNickName());
                                values.put(MsgUserInfoDao.USER_PHONE, byAccId.getPhone());
                                mMsgUserInfoDao.insertOrUpdate(values);
                            }
                            DatabaseManager.instance().closeDB();
                        }
                    }
                }

                @Override
                public void onFailures(ApiException apiException) {

                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }
            });
            SessionHelper.startP2PSession(this, chatStartEvent.getValue());
        } else if (event instanceof RefreshEvent) {
            // A true refresh sets the three area versions to 0 and marks the city as changed, then
            // reloads the direct-city config. That reload rebuilds the tabs, so the second tab can
            // switch between search and square.
            if (((RefreshEvent) event).isRefresh()) {
                PrefsHelper.setFactoryAreaVersion(appContext, 0);
                PrefsHelper.setOfficeBuildAreaVersion(appContext, 0);
                PrefsHelper.setLandAreaVersion(appContext, 0);
                PrefsHelper.setChangeCity(appContext, true);
                loadDirectlyConfig();
            }
        } else if (event instanceof SendMessageFirstEvent) {
            // Reports to the server that the local chat account sent a first message to the given
            // account at the current time; the response and any failure are ignored.
            SendMessageFirstEvent mSendMessageFirstEvent = (SendMessageFirstEvent) event;
            ChatRequests.addFirstMessage(new ReqAddMessageFirst(UserSession.getNimAccId(appContext), mSendMessageFirstEvent.getAccount(), System.currentTimeMillis()), new RequestObserver<Data>() {
                @Override
                public void onResponses(Response<ApiResponse<Data>> mResponse) {

                }

                @Override
                public void onFailures(ApiException apiException) {

                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }
            });
        }

    }

    /**
     * Back never finishes the activity. A second press within 2000 ms sends the task to the
     * background, and a slower press shows the toast again. For example, presses at t=10000 and
     * t=11500 (gap 1500) move to the background, while a press at t=13000 after a toast at 10000
     * (gap 3000) only re-toasts and resets the time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getResources().getString(R.string.click_twice_back));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The analytics session is resumed, then the bar is resynced to the pager's page, because
        // selectTab moves the pager without touching the bar.
        super.onResume();
        MobclickAgent.onResume(this);
        int currentItem = viewPager.getCurrentItem();
        bottomBar.setSelectedIndex(currentItem);
    }

    /**
     * 开启通知
     */
    private void applyNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());


        // A saved config wins. When none is saved, the default from NimConfig is stored first so
        // later calls find it, and whichever config was chosen is then pushed to the SDK.
        StatusBarNotificationConfig statusBarNotificationConfig = NotificationSettings.getNotificationConfig();
        if (statusBarNotificationConfig == null) {
            // 没有已保存的配置时，加载默认设置
            statusBarNotificationConfig = NimConfig.getNotificationConfig();
            NotificationSettings.setNotificationConfig(statusBarNotificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Always removes existing tabs first, so it can be called again from selectInitialTab and from
     * the skin callback. It adds four equally weighted tabs in the same order as the fragment
     * list. Each icon gets a selected/unselected pair, either from bundled drawables or from skin
     * URLs.
     */
    @SuppressLint("InflateParams")
    private void buildBottomTabs() {
        bottomBar.removeAllViews();

        View homeTabView = LayoutInflater.from(this).inflate(R.layout.sl_bottom_navigation_item, null);
        homeTabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView homeTabTitle = homeTabView.findViewById(R.id.tvTitle);
        ImageView homeTabIcon = homeTabView.findViewById(R.id.ivIcon);
        homeTabTitle.setText("首页");
        if (appSkin == null) {
            ImageUtils.loadStateDrawableFromUrls(this, homeTabIcon,
                    new int[]{R.drawable.bg_bottom_home_selected,
                            R.drawable.bg_bottom_home_unselected});
        } else {
            ImageUtils.loadStateDrawableFromUrls(this, homeTabIcon,
                    Arrays.asList(appSkin.getHomeIconUrl(), appSkin.getHomeUncheckedIconUrl()));
        }

        bottomBar.addView(homeTabView);

        View tabView = LayoutInflater.from(this).inflate(R.layout.sl_bottom_navigation_item, null);
        tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView tabTitle = tabView.findViewById(R.id.tvTitle);
        ImageView tabIcon = tabView.findViewById(R.id.ivIcon);
        // The second tab's label and icons depend on the direct-city flag, which
        // loadDirectlyConfig sets before it triggers this build.
        if (PrefsHelper.isDirectCity(appContext)) {
            tabTitle.setText("搜索");
            if (appSkin == null) {
                ImageUtils.loadStateDrawableFromUrls(this, tabIcon,
                        new int[]{R.drawable.bg_bottom_search_selected,
                                R.drawable.bg_bottom_search_unselected});
            } else {
                ImageUtils.loadStateDrawableFromUrls(this, tabIcon,
                        Arrays.asList(appSkin.getSearchIconUrl(), appSkin.getSearchUncheckedIconUrl()));
            }
        } else {
            tabTitle.setText("广场");
            if (appSkin == null) {
                ImageUtils.loadStateDrawableFromUrls(this, tabIcon,
                        new int[]{R.drawable.bg_bottom_square_selected,
                                R.drawable.bg_bottom_square_unselected});
            } else {
                ImageUtils.loadStateDrawableFromUrls(this, tabIcon,
                        Arrays.asList(appSkin.getSquareIconUrl(), appSkin.getSquareUncheckedIconUrl()));
            }
        }
        bottomBar.addView(tabView);

        View msgTabView = LayoutInflater.from(this).inflate(R.layout.sl_bottom_navigation_item, null);
        msgTabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView msgTabTitle = msgTabView.findViewById(R.id.tvTitle);
        ImageView msgTabIcon = msgTabView.findViewById(R.id.ivIcon);
        // Only the message tab carries a badge; it is captured here so onUnreadCountChange can
        // update the view currently in the bar.
        unreadBadge = msgTabView.findViewById(R.id.badge);
        msgTabTitle.setText("消息");
        if (appSkin == null) {
            ImageUtils.loadStateDrawableFromUrls(this, msgTabIcon,
                    new int[]{R.drawable.bg_bottom_message_selected,
                            R.drawable.bg_bottom_message_unselected});
        } else {
            ImageUtils.loadStateDrawableFromUrls(this, msgTabIcon,
                    Arrays.asList(appSkin.getMessageIconUrl(), appSkin.getMessageUncheckedIconUrl()));
        }
        bottomBar.addView(msgTabView);

        View userTabView = LayoutInflater.from(this).inflate(R.layout.sl_bottom_navigation_item, null);
        userTabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView userTitle = userTabView.findViewById(R.id.tvTitle);
        ImageView userIcon = userTabView.findViewById(R.id.ivIcon);
        userTitle.setText("我的");
        if (appSkin == null) {
            ImageUtils.loadStateDrawableFromUrls(this, userIcon,
                    new int[]{R.drawable.bg_bottom_mine_selected,
                            R.drawable.bg_bottom_mine_unselected});
        } else {
            ImageUtils.loadStateDrawableFromUrls(this, userIcon,
                    Arrays.asList(appSkin.getInfoIcoUrl(), appSkin.getInfoUncheckedIcoUrl()));
        }
        bottomBar.addView(userTabView);
    }


    /**
     * 初始化云信SDK
     */
    private void initNimUIKit() {
        // 初始化UIKit模块
        NimUIKit.init(this, initInviteCodeDialog());

        SessionHelper.init();
    }

    /**
     * Builds the UI kit options passed to NimUIKit.init; only the cache directory is set.
     */
    private UIKitOptions initInviteCodeDialog() {
        // 设置缓存目录
        UIKitOptions options = new UIKitOptions();
        // The cache path is the configured cache directory plus "/app"; for example, "/data/cache"
        // becomes "/data/cache/app".
        options.appCacheDir = AppConfigs.getCacheDir(this) + "/app";
        return options;
    }

    /**
     * With a non-empty token, the request returns the logged-in user's profile. Its fields
     * overwrite the stored session, including the login token and the chat credentials. The push
     * alias is then set to the user id, and AvatarUpdatedEvent tells listeners to reload the
     * avatar. Failures are ignored and the stored values are kept.
     */
    private void initToolbar() {
        if (!TextUtils.isEmpty(UserSession.getLoginToken(appContext))) {
            CityRequests.fetchCityBusinessList(new RequestObserver<ResLogin>() {
                @Override
                public void onResponses(Response<ApiResponse<ResLogin>> mResponse) {
                    if (mResponse != null && mResponse.body() != null && mResponse.body().isSuccess()) {
                        ResLogin login = mResponse.body().getData();
                        NimConfig.setAccount(login.getAccId());
                        UserSession.setUserId(appContext, login.getId());
                        UserSession.setUserName(appContext, login.getNetName());
                        UserSession.setPhone(appContext, login.getPhone());
                        UserSession.setUserPhoto(appContext, login.getIcon());
                        UserSession.setLoginToken(appContext, login.getToken());
                        UserSession.setNimAccId(appContext, login.getAccId());
                        UserSession.setNimToken(appContext, login.getYunxinToken());
                        UserSession.setWeChatName(appContext, login.getWxName());
                        UserSession.setWeChatIcon(appContext, login.getWxIcon());
                        UserPreferences.setUserTelephone(appContext, login.getTel());
                        JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), login.getId());
                        EventBus.getDefault().post(new AvatarUpdatedEvent());
                    }
                }

                @Override
                public void onFailures(ApiException apiException) {
                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {
                }
            });
        }
    }


    /**
     * The advert shows only while the current time is inside its effect window and its picture
     * differs from the last stored one, so each picture appears once. Outside the window the
     * stored URL is cleared, so the same picture can show again in a later window.
     */
    private void handleKickOut() {
        CityRequests.queryFlash(new ReqFlash(PrefsHelper.getChooseCityCode(appContext) == 0 ? null : "" + PrefsHelper.getChooseCityCode(appContext)), new RequestObserver<ResFlash>() {
            @Override
            public void onResponses(Response<ApiResponse<ResFlash>> mResponse) {
                if (mResponse != null && mResponse.body() != null && mResponse.body().isSuccess()) {
                    ResFlash flash = mResponse.body().getData();

                    if (flash != null) {

                        if (TimeFormatUtils.isNowBetween(flash.getEffectStartDate(), flash.getEffectEndDate())) {
                            if (TextUtils.isEmpty(PrefsHelper.getAdvertUrl(appContext))
                                    || !PrefsHelper.getAdvertUrl(appContext).equals(flash.getPicture())) {
                                flashAdDialog = new AdvertDialog(getSelf(), flash.getPicture());
                                // The picture is recorded as shown before the dialog opens, and
                                // the changed-city flag is cleared.
                                PrefsHelper.setAdvertUrl(appContext, flash.getPicture());
                                PrefsHelper.setChangeCity(appContext, false);

                                flashAdDialog.setAdvertClickListener(new AdvertDialog.AdvertClickListener() {
                                    @Override
                                    public void onCloseClick(View view) {
                                        flashAdDialog.dismiss();
                                    }

                                    @Override
                                    public void onImageClick(View view) {

                                        // Only a click flag of 1 makes the image clickable; with
                                        // any other value the tap does nothing and the dialog
                                        // stays open.
                                        if (flash.getClick().intValue() == 1) {

                                            if (flash.getExt() != null) {

                                                // A non-empty ext id routes by type "1" to "6" to
                                                // the matching detail screen, with extra arguments 1
                                                // and true. Any other type opens nothing, but the
                                                // dialog is still dismissed.
                                                if (!TextUtils.isEmpty(flash.getExt().getId())) {
                                                    String id = flash.getExt().getId();
                                                    String type = flash.getExt().getType();
                                                    String houseType = flash.getExt().getHouseType();
                                                    switch (type) {
                                                        case "1":
                                                            FactoryDetailActivity.start(appContext, id, 1, true);
                                                            break;
                                                        case "2":
                                                            OfficeBuildingDetailsActivity.start(appContext, id, 1, true);
                                                            break;
                                                        case "3":
                                                            LandDetailActivity.launch(appContext, id, 1, true);
                                                            break;
                                                        case "4":
                                                            // houseType is parsed as an int when present and
                                                            // defaults to 0 when empty.
                                                            if (!TextUtils.isEmpty(houseType)) {
                                                                OfficeHouseDetailActivity.startWithJumpFrom(appContext, id, Integer.parseInt(houseType), 1, true);
                                                            } else {
                                                                OfficeHouseDetailActivity.startWithJumpFrom(appContext, id, 0, 1, true);
                                                            }

                                                            break;
                                                        case "5":
                                                            if (!TextUtils.isEmpty(houseType)) {
                                                                OfficeResourceDetailActivity.startWithJumpFrom(appContext, id, Integer.parseInt(houseType), 1, true);
                                                            } else {
                                                                OfficeResourceDetailActivity.startWithJumpFrom(appContext, id, 0, 1, true);
                                                            }

                                                            break;
                                                        case "6":
                                                            WareHouseDetailActivity.start(appContext, id, 1, true);
                                                            break;

                                                    }


                                                } else {
                                                    // Both fallbacks open the web view with the same
                                                    // URL, title and share keys: one when the ext id is
                                                    // empty, one when ext is null.
                                                    BundleBuilder builder = new BundleBuilder();
                                                    builder.putString("h5_url", flash.getUrl());
                                                    builder.putString("h5_title", flash.getTitle());
                                                    builder.putString("h5_share_status", flash.getShareStatus());
                                                    builder.putString("h5_share_title", flash.getShareTitle());
                                                    builder.putString("h5_share_logo", flash.getShareLogo());
                                                    builder.putString("h5_share_remark", flash.getShareRemark());
                                                    Bundle bundle = builder.getBundle();
                                                    navigateTo(WebViewActivity.class, bundle);
                                                }
                                            } else {
                                                BundleBuilder builder = new BundleBuilder();
                                                builder.putString("h5_url", flash.getUrl());
                                                builder.putString("h5_title", flash.getTitle());
                                                builder.putString("h5_share_status", flash.getShareStatus());
                                                builder.putString("h5_share_title", flash.getShareTitle());
                                                builder.putString("h5_share_logo", flash.getShareLogo());
                                                builder.putString("h5_share_remark", flash.getShareRemark());
                                                Bundle bundle = builder.getBundle();
                                                navigateTo(WebViewActivity.class, bundle);
                                            }
                                            flashAdDialog.dismiss();
                                        }

                                    }
                                });
                                flashAdDialog.showFullSize();
                            }
                        } else {
                            PrefsHelper.setAdvertUrl(appContext, "");
                        }
                    }
                }
            }

            @Override
            public void onFailures(ApiException apiException) {
                LogUtils.d(apiException.getDisplayMessage());
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

    /**
     * A successful response stores the skin and rebuilds the bar with its icon URLs; on failure
     * the bundled icons stay.
     */
    private void fetchAppSkin() {
        CityRequests.fetchCityTownList(new RequestObserver<ResAppSkinBean>() {

            @Override
            public void onResponses(Response<ApiResponse<ResAppSkinBean>> mResponse) {
                if (mResponse != null && mResponse.body() != null && mResponse.body().isSuccess()) {
                    appSkin = mResponse.body().getData();
                    buildBottomTabs();
                }
            }

            @Override
            public void onFailures(ApiException apiException) {

            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

    /**
     * Builds the tabs, then maps login_type to a page: home to 0, search or square to 1, message
     * to 2, user to 3. The message case first logs the UI kit in and refreshes recent contacts.
     * Unknown non-empty values leave the current page. An empty or missing value triggers the
     * notification prompt. Without an intent bundle the tabs are built and nothing else happens.
     */
    private void selectInitialTab() {
        buildBottomTabs();
        if (getIntentBundle() != null) {
            loginType = getIntentBundle().getString("login_type");
            if (!TextUtils.isEmpty(loginType)) {
                switch (loginType) {
                    case "from_home_home":
                        viewPager.setCurrentItem(0);
                        bottomBar.setSelectedIndex(0);
                        break;
                    case "from_home_user":
                        viewPager.setCurrentItem(3);
                        bottomBar.setSelectedIndex(3);
                        break;
                    case "from_home_search":
                        viewPager.setCurrentItem(1);
                        bottomBar.setSelectedIndex(1);
                        break;
                    case "from_home_square":
                        viewPager.setCurrentItem(1);
                        bottomBar.setSelectedIndex(1);
                        break;
                    case "from_home_message":
                        NimUIKitImpl.loginSuccess(NimConfig.getAccount());
                        if (recentContactsFragment != null) {
                            recentContactsFragment.request();
                        }
                        viewPager.setCurrentItem(2);
                        bottomBar.setSelectedIndex(2);
                        break;
                }
            } else {
                checkIsOpenNotification();
            }
        }
    }

    /**
     * Decides whether the chosen city is a direct city. This flag picks search or square for the
     * second tab, and every success and failure path then calls selectInitialTab. A null response
     * or body skips that call, so the bar is then built only by the skin callback.
     */
    private void loadDirectlyConfig() {

        CityRequests.fetchCityNames(new RequestObserver<ResDirectly>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResDirectly>> mResponse) {
                if (mResponse != null && mResponse.body() != null) {

                    if (mResponse.body().isSuccess()) {

                        ResDirectly data = mResponse.body().getData();
                        // The flag is reset before the scan, so a city missing from the list ends
                        // up false.
                        PrefsHelper.setDirectCity(appContext, false);
                        String code = PrefsHelper.getChooseCityCode(appContext) == 0 ? "440300000" : ("" + PrefsHelper.getChooseCityCode(appContext));
                        List<ResDirectly.DirectlyBean> list = data.getList();
                        for (ResDirectly.DirectlyBean bean : list) {

                            // Matches the code as stored or with "000" appended. For example, a
                            // stored 440300 gives "440300", which matches a listed "440300" or
                            // "440300000".
                            if (bean.getCode().equals(code) || bean.getCode().equals(code + "000")) {
                                PrefsHelper.setDirectCity(appContext, true);
                                break;
                            }
                        }


                        selectInitialTab();
                    } else {

                        selectInitialTab();

                    }
                }
            }

            @Override
            public void onFailures(ApiException apiException) {

                selectInitialTab();
            }
        });
    }

    /**
     * Handles a deep link on the launching intent. A detail screen opens only when the path is one
     * of five known values and the "id" query parameter is non-empty; other paths are only logged.
     */
    private void handleUriIntent() {
        getIntent().getDataString();
        Uri uri = getIntent().getData();
        if (uri != null) {
            String url = uri.toString();
            LogUtils.e("url: " + url);
            LogUtils.e("scheme: " + uri.getScheme());
            LogUtils.e("host: " + uri.getHost());
            LogUtils.e("host: " + uri.getPort());
            String path = uri.getPath();
            LogUtils.e("path: " + path);
            String id = uri.getQueryParameter("id");

            if (!TextUtils.isEmpty(id) && path != null) {
                switch (path) {
                    case "/factorydetail":
                        Bundle bundle = new Bundle();
                        bundle.putString("detail_id", id);
                        navigateTo(FactoryDetailActivity.class, bundle);
                        break;
                    case "/builOffice":
                        // xzyType is parsed as an int when present and defaults to 0 when empty.
                        String xzyType = uri.getQueryParameter("xzyType");
                        OfficeResourceDetailActivity.start(appContext, id, TextUtils.isEmpty(xzyType) ? 0 : Integer.parseInt(xzyType), true);
                        break;
                    case "/officedetail":
                        Bundle bundleo = new Bundle();
                        bundleo.putString("detail_id", id);
                        navigateTo(OfficeBuildingDetailsActivity.class, bundleo);
                        break;
                    case "/landdetail":
                        Bundle bundler = new Bundle();
                        bundler.putString("detail_id", id);
                        navigateTo(LandDetailActivity.class, bundler);
                        break;
                    case "/loupan":
                        String xzyType1 = uri.getQueryParameter("xzyType");
                        OfficeHouseDetailActivity.start(appContext, id, TextUtils.isEmpty(xzyType1) ? 0 : Integer.parseInt(xzyType1), true);
                        break;
                }

            }
            uri.getPathSegments();
            LogUtils.e("query: " + uri.getQuery());
        }
    }

    /**
     * When an upgrade is offered with a URL, its details are stored and storage permission is
     * requested with code 123; the grant handler then shows the update dialog. Otherwise, if the
     * user agreement has not been accepted, the privacy dialog is shown. Failures show nothing.
     */
    private void checkVersionUpdate() {
        CityRequests.fetchCityMetroList(new RequestObserver<ResVersionBean>() {

            @Override
            public void onResponses(Response<ApiResponse<ResVersionBean>> mResponse) {
                if (mResponse != null && mResponse.body() != null && mResponse.body().isSuccess()) {

                    ResVersionBean data = mResponse.body().getData();

                    if (data.isVersionUpgrade() && !TextUtils.isEmpty(data.getUrl())) {
                        downloadUrl = data.getUrl();
                        versionName = data.getVersion();
                        forcedUpdate = data.isForcedUpdate();
                        upgradeText = data.getUpgradeText();
                        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                    } else {

                        if (!PrefsHelper.isShowUserAgreement(NavigationActivity.this)) {
                            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(NavigationActivity.this);
                            privacyPolicyDialog.showDialog();
                            privacyPolicyDialog.setPrivacyPolicyListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
                                @Override
                                public void onDisagreeClick(View view) {
                                    // Disagreeing only shows a confirm message; the privacy dialog
                                    // stays open, so the user must still agree or leave it.
                                    showConfirmDialog("不同意隐私政策将无法正常使用《选址易》的服务，请返回同意隐私政策", "确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            dialog.dismiss();

                                        }
                                    });
                                }

                                @Override
                                public void onAgreeClick(View view) {

                                    // Storing the flag means the privacy dialog is not shown on
                                    // later launches.
                                    PrefsHelper.setShowUserAgreement(NavigationActivity.this, true);
                                    privacyPolicyDialog.dismiss();
                                }

                                @Override
                                public void onPolicyLinkClick(View view) {

                                    BundleBuilder builder = new BundleBuilder();
                                    builder.putString("h5_url", "https://privacy.example/qrc/");
                                    builder.putString("h5_title", "选址易隐私政策");
                                    Bundle bundle = builder.getBundle();
                                    navigateTo(WebViewActivity.class, bundle);

                                }

                            });
                        }

                    }
                }
            }

            @Override
            public void onFailures(ApiException apiException) {


            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

    /**
     * These four fields are set by checkVersionUpdate before the code-123 permission request and
     * read in onPermissionGranted to build the update dialog.
     */
    private String downloadUrl;
    private String versionName;
    private boolean forcedUpdate;
    private String upgradeText;

    /**
     * Must run before the pager adapter is created in initViews, because the adapter receives this
     * list. It also attaches the recent-contacts callback and registers the deletion observer.
     */
    private void initFragmentsAndCallbacks() {
        recentContactsFragment = new RecentContactsFragment();
        fragments.add(new HomeFragment());

        fragments.add(new SwitchSearchSquareFragment());

        fragments.add(recentContactsFragment);
        fragments.add(new UserFragment());
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                if (unreadBadge != null) {
                    // The badge is hidden at 0 and its text is capped: 7 shows "7", and 150 shows
                    // "99+".
                    unreadBadge.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
                    unreadBadge.setText(unreadCount > 99 ? "99+" : ("" + unreadCount));
                    setUnreadCount(unreadCount);

                }
                // Posted even when the badge does not exist yet, so other listeners still get the
                // count.
                EventBus.getDefault().post(new NewMessageEvent(unreadCount));
            }

            @Override
            public void onItemClick(RecentContact recent) {

                MobclickAgent.onEvent(getSelf(), "ClickChatObject_Message");
                // Same lookup and cache pattern as ChatStartEvent, keyed by the tapped contact's
                // id; the chat opens at once without waiting for the response.
                ChatRequests.getChatByAccId(new ReqChatByAccId(recent.getContactId()), new RequestObserver<ResGetChatByAccId>() {
                    @Override
                    public void onResponses(Response<ApiResponse<ResGetChatByAccId>> mResponse) {
                        if (mResponse != null && mResponse.body() != null && mResponse.body().isSuccess()) {
                            ResGetChatByAccId chatsByAccId = mResponse.body().getData();
                            if (!chatsByAccId.getList().isEmpty()) {

                                ResGetChatByAccId.ChatsByAccId byAccId = chatsByAccId.getList().get(0);
                                DatabaseManager.instance().initCtx(NimCommonContext.getInstance().getContext());
                                MsgUserInfoDao mMsgUserInfoDao = new MsgUserInfoDao();
                                List<MsgInfoBean> queryUsrInfoContent = mMsgUserInfoDao.getQueryUserInfoContent(recent.getContactId());
                                if (queryUsrInfoContent == null || queryUsrInfoContent.isEmpty()) {
                                    ContentValues values = new ContentValues();
                                    values.put(MsgUserInfoDao.USER_ID, byAccId.getBrokerUserId());
                                    values.put(MsgUserInfoDao.USER_ACCID, byAccId.getAccId());
                                    values.put(MsgUserInfoDao.USER_NAME, byAccId.getNickName());
                                    values.put(MsgUserInfoDao.USER_PHONE, byAccId.getPhone());
                                    mMsgUserInfoDao.insertOrUpdate(values);
                                }
                                DatabaseManager.instance().closeDB();
                            }

                        }

                    }

                    @Override
                    public void onFailures(ApiException apiException) {

                    }

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable disposable) {

                    }
                });
                SessionHelper.startP2PSession(NavigationActivity.this, recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // Recent-list rows for LinkAttachment messages get a fixed summary text; every
                // other attachment type returns null.
                if (attachment instanceof LinkAttachment) {
                    return "[发送了一个盘源]";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        // The observer is assigned inside the call so onDestroy can unregister the same instance;
        // on each deletion it only logs an analytics event.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentContactDeletedObserver = new Observer<RecentContact>() {
            @Override
            public void onEvent(RecentContact messages) {
                MobclickAgent.onEvent(getSelf(), "ClickDelete_Message");
            }
        }, true);
    }

    /**
     * The messages page (index 2) needs a user id. Without one, login is started with
     * "from_home_message" and the page does not change. Otherwise the pager jumps without
     * animation, and the bar is left for callers to sync.
     */
    public void selectTab(int position) {
        if (position == 2 && TextUtils.isEmpty(UserSession.getUserId(appContext))) {
            LoginHelper.getInstance(appContext).login("from_home_message", this);
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        bottomBar = (BottomNavigationBar) findViewById(R.id.bottom_bar);
        // Disables swipe paging so pages change only through the bar or events.
        viewPager.setNoScroll(true);
        initFragmentsAndCallbacks();
        FragmentViewpagerAdapter viewpagerAdapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewpagerAdapter);
        // A limit of 4 is at least the 3 off-screen pages that 4 pages can have, so every fragment
        // stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        // The helper is created here but location starts only after the code-456 permission is
        // granted.
        cityLocationHelper = new LocationHelper(getAppContext());
        cityLocationHelper.setCallback(this);
    }

    @Override
    protected void initListeners() {
        // Every index goes through selectTab and logs an analytics event. For index 1 the event
        // name depends on whether the second tab is search or square.
        bottomBar.setOnSelectedIndexChangedListener(new BottomNavigationBar.OnSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(View view, int newIndex) {
                switch (newIndex) {
                    case 0:
                        selectTab(0);
                        MobclickAgent.onEvent(getSelf(), "ClickTab");
                        break;
                    case 1:
                        if (PrefsHelper.isDirectCity(appContext)) {
                            selectTab(1);
                            MobclickAgent.onEvent(getSelf(), "ClickSearchTab");
                        } else {
                            selectTab(1);
                            MobclickAgent.onEvent(getSelf(), "ClickSquareTab");
                        }
                        break;
                    case 2:
                        selectTab(2);
                        MobclickAgent.onEvent(getSelf(), "ClickMessageTab");
                        break;
                    case 3:
                        selectTab(3);
                        MobclickAgent.onEvent(getSelf(), "ClickMineTab");
                        break;
                }
            }
        });
    }

    /**
     * Code 456 starts location. Code 123 prepares storage directories before showing the update
     * dialog built from the stored version fields. Other codes, such as 1212, do nothing here.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 456:
                if (cityLocationHelper != null)
                    cityLocationHelper.initLocation();
                break;

            case 123:
                StorageManager.getInstance().initDirs();//申请成功时，初始化文件目录
                new ApkDownloader(NavigationActivity.this).showUpdateDialog(downloadUrl, versionName, upgradeText, forcedUpdate);
                break;
        }
    }

    private LocationHelper cityLocationHelper;

    @Override
    public void onCityResolved(String city, String areaCode) {
        //从我的或消息入口登录进入时不处理定位结果
        if (getIntentBundle() != null) {
            loginType = getIntentBundle().getString("login_type");
            if (loginType != null) {

                if (loginType.equals("from_home_user") || loginType.equals("from_home_message")) {
                    return;
                }
            }
        }


        // With no city chosen yet, the located city is adopted directly and a refresh is
        // broadcast. That makes the comparison below equal, so no prompt follows.
        if (!PrefsHelper.isCityChoose(getAppContext())) {
            PrefsHelper.setChooseCityCode(getAppContext(), Integer.parseInt(areaCode));
            PrefsHelper.setChooseCityName(getAppContext(), city);
            EventBus.getDefault().post(new RefreshEvent(true));
        }

        // The switch prompt appears only when the located code differs from the stored one and the
        // first-run flag is already 2. Because the flag is set at the end of this method, the
        // first resolution never prompts. For example, with stored code A, a located code B on a
        // later result asks to switch.
        if (Integer.parseInt(areaCode) != PrefsHelper.getChooseCityCode(appContext)) {
            if (PrefsHelper.getIsFirst(appContext) == 2) {


                showThreeButtonDialog("系统定位到你在" + city + ",需要切换吗？",
                        null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Accepting stores the new code and name, zeroes the three area
                                // versions, reloads the three area lists at version 0, and
                                // broadcasts a refresh that also reloads the direct-city config.
                                PrefsHelper.setChooseCityCode(appContext, Integer.parseInt(areaCode));
                                PrefsHelper.setChooseCityName(appContext, city);
                                PrefsHelper.setFactoryAreaVersion(appContext, 0);
                                PrefsHelper.setOfficeBuildAreaVersion(appContext, 0);
                                PrefsHelper.setLandAreaVersion(appContext, 0);
                                CityRequests.loadAreaTownByCity(areaCode, 1, PrefsHelper.getFactoryAreaVersion(appContext));
                                CityRequests.loadAreaTownByCity(areaCode, 2, PrefsHelper.getOfficeBuildAreaVersion(appContext));
                                CityRequests.loadAreaTownByCity(areaCode, 3, PrefsHelper.getLandAreaVersion(appContext));
                                EventBus.getDefault().post(new RefreshEvent(true));

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

            }

        }


        // Set after the checks above, so the very first result only records the city.
        PrefsHelper.setIsFirst(appContext, 2);
    }


    @Override
    public void onMissingPermission() {
        // Marks the first location pass as done even without permission, so a later result can
        // prompt.
        PrefsHelper.setIsFirst(appContext, 2);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // Code 456 shows the permission explanation dialog. Code 1212 opens the
        // unknown-app-sources settings screen with request code 18. Other codes do nothing.
        switch (requestCode) {
            case 456:

                showPermissionDialog();
                break;
            case 1212:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 18);
                break;
        }
    }

    @Override
    public void onLocationError(int errorCode, String errorInfo) {
        // The error text is shown to the user and logged, and the first-run flag is set so a later
        // successful result can prompt for a city switch.
        showToast(errorInfo);
        Log.e("GPSInfoError", errorInfo + "  ErrorCode  " + errorCode);
        PrefsHelper.setIsFirst(appContext, 2);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_navigation;
    }


}
