/*
 * Shows the detail page for one warehouse listing. initInviteCodeDialog fetches the record by the
 * id in the launch extras, and its success callback fills in the banner (VR, video and photo
 * entries), price, area, a nine-row basic-info grid, sell-point tags, the description,
 * recommendations and the agent contact buttons. The banner's list order is VR first, then one
 * video, then photos. Both the switch listener and the page listener in initListeners rely on that
 * order to map between switch tabs and page indices. The follow, share, chat and call actions all
 * read the shared detail field, which stays an empty object until a load succeeds. Each successful
 * load also inserts or refreshes a browse footprint in the local database.
 */
package com.quanotor.partner.zg.activity.detail.warehouse;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.common.ShareHousePictureActivity;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.RealPicturePreviewActivity;
import com.quanotor.partner.zg.activity.video.VideoPlayerActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.warehouse.WareHouseListAdapter;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.HouseRemovedEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.utils.ObjectCopyUtils;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.widget.EssentialInformationView;
import com.quanotor.partner.zg.common_lib.widget.GradationScrollView;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.SwitchView;
import com.quanotor.partner.zg.common_lib.widget.layoutmanager.FlowLayoutManager;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 仓库详情
 */
public class WareHouseDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    /**
     * Each view field from here through loadingLayout is looked up in initViews, so any code that
     * touches them, including the network callbacks, depends on initViews having run first.
     */
    private TextView titleView;
    private TextView refreshTimeView;
    private ImageView backButton;
    private ImageView shareButton;
    private RelativeLayout favoriteLayout;
    private ImageView favoriteIcon;
    private TextView favoriteTextView;
    private ImageView helpButton;
    private TextView sectionTitleView;

    private TextView priceLabelView;
    private TextView priceView;
    private TextView areaLabelView;
    private TextView areaView;
    private TextView addressLabelView;
    private TextView addressView;
    private FlexboxLayout essentialContainer;
    private TextView descriptionTitleView;
    private View descriptionDivider;
    private TextView descriptionView;
    private View descriptionSection;
    private ImageView expandIconView;
    private RelativeLayout chatLayout;
    private RelativeLayout callLayout;

    private LoadingLayout loadingLayout;

    //基本信息
    private ArrayList<String> essentialLabels;
    /**
     * Values for the basic-info grid, filled by fillEssentialInfo in the same order as
     * essentialLabels. The display loop pairs the two lists by index, so they must hold matching
     * entries in matching order.
     */
    private ArrayList<String> essentialValues;

    private EssentialInformationView essentialInfoView;
    /**
     * Passed to recommendAdapter in initViews and filled in place by the load callback, which then
     * calls notifyDataSetChanged.
     */
    private List<ResWareHouseListBean.WareHouseBean> recommendList;
    private WareHouseListAdapter recommendAdapter;
    private LinearLayout expandLayout;
    private HouseDetailIconAdapter iconAdapter;

    //展开收起描述
    private boolean descriptionExpanded;

    //卖点列表
    private ArrayList<String> sellPointList;

    //Banner图，因为包含VR图 视频图 图片
    private ArrayList<ScaleBannerBean> bannerList;
    /**
     * Banner whose per-page binding is installed by handleKickOut and whose data is set from
     * bannerList after a successful load.
     */
    private XBanner imageBanner;
    //Banner切换开关
    private SwitchView bannerSwitch;
    //Banner页码显示
    private TextView pageIndexView;

    /**
     * Starts as an empty object so handlers that read it before the first successful load have an
     * instance to call getters on. The load callback replaces it with the server's data.
     */
    private ResWareHouseDetail detail = new ResWareHouseDetail();

    /**
     * Record which banner sections exist in the current bannerList. They are set in the load
     * callback and read by the switch and page listeners to translate between switch tabs and
     * banner positions.
     */
    private boolean hasVrImage = false;
    private boolean hasVideo = false;
    private boolean hasImages = false;

    //记录跳转的来源
    private int jumpFrom = 1;

    /**
     * Creates the list fields eagerly so the adapters and listeners can hold them before data
     * arrives. essentialLabels is instead created in initLabels, because it needs string resources
     * that an Activity cannot read in its constructor. descriptionExpanded starts true, which the
     * expand click treats as the collapsed state, so the first click expands.
     */
    public WareHouseDetailActivity() {
        essentialValues = new ArrayList<>();
        recommendList = new ArrayList<>();
        descriptionExpanded = true;
        sellPointList = new ArrayList<>();
        bannerList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_warehouse_detail;
    }

    @Override
    protected void initData() {
        // Shows the progress dialog before the detail request. The request's callbacks dismiss it
        // on success, on failure and on each error code.
        showDialog();
        initInviteCodeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog if it is still showing, so a request that ends after the
        // screen closes does not leave a dialog tied to a destroyed Activity.
        if (dialog != null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // An AttentionEvent follows the listing with the same add request and UI update as the
        // follow branch of initToolbar, without checking the current yetConcern state.
        if (o instanceof AttentionEvent) {
            MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
            RequestApi.addAttention(new ReqAttention(detail.getId(), 6), new RequestObserver<Data>() {
                @Override
                public void onStart(Disposable disposable) {
                }

                @Override
                public void onFailures(ApiException e) {
                    dismissDialog();
                    ToastUtils.showShort(e.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    dismissDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().isSuccess()) {
                            showToast(getString(R.string.success_follow));
                            favoriteIcon.setImageResource(R.drawable.toolbar_favorite_follow);
                            favoriteTextView.setText(getString(R.string.cancel_follow));
                            detail.setYetConcern(true);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                }
            });
        } else if (o instanceof ChatLoginEvent) {
            // A ChatLoginEvent opens the chat straight away with the loaded detail, without the
            // user-id check that setupChatButton performs.
            openChat(detail);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the back button: jumpFrom 0 closes this screen, and
        // any other value opens NavigationActivity instead. Returning true consumes the key so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jumpFrom == 0) {
                finish();
            } else {
                navigateTo(NavigationActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收藏与取消收藏
     */
    private void initToolbar() {
        // Following needs a NIM account id. Without one, the user is sent through LoginHelper with
        // the tag from_to_attention and no request is made.
        String accId = UserSession.getNimAccId(appContext);
        if (TextUtils.isEmpty(accId)) {
            LoginHelper.getInstance(appContext).login("from_to_attention", getSelf());
        } else {
            // yetConcern decides the direction: true sends updateAttention to unfollow, and false
            // sends addAttention to follow. On success the icon, the label and detail.yetConcern
            // flip together so the next tap goes the other way. On an unsuccessful body only the
            // server message is shown.
            if (detail.isYetConcern()) {
                //取消关注
                MobclickAgent.onEvent(getSelf(), "ClickCancelCollection_HouseDetails");
                RequestApi.updateAttention(new ReqAttention(detail.getId(), 6), new RequestObserver<Data>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                showToast(getString(R.string.success_unfollow));
                                favoriteIcon.setImageResource(R.drawable.toolbar_favorite_unfollow);
                                favoriteTextView.setText(getString(R.string.follow));
                                detail.setYetConcern(false);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                });
            } else {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
                //关注
                RequestApi.addAttention(new ReqAttention(detail.getId(), 6), new RequestObserver<Data>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                showToast(getString(R.string.success_follow));
                                favoriteIcon.setImageResource(R.drawable.toolbar_favorite_follow);
                                favoriteTextView.setText(getString(R.string.cancel_follow));
                                detail.setYetConcern(true);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Banner图点击事件
     */
    private void handleKickOut() {
        // Installs the per-page binder for the banner. XBanner calls it for each position it
        // shows, and that position indexes bannerList, so bannerList must hold the same entries
        // that were passed to setBannerData. Each bind creates a new Bundle and ImagePreviewBean,
        // shared by that page's three click listeners.
        imageBanner.loadImage((banner, model, view, position) -> {
            final ScaleBannerBean bannerBean = bannerList.get(position);
            final Bundle bundle = new Bundle();
            final ImagePreviewBean mBean = new ImagePreviewBean();
            // Copies fields from detail when the page is bound, so pages bound after the load
            // carry the loaded listing's data into the preview screens.
            ObjectCopyUtils.copyFields(detail, mBean);
            mBean.setUserSourceFrom("8");
            ImageView phoneView = (ImageView) view.findViewById(R.id.phone_view);
            ImageView ivShowVrIcon = (ImageView) view.findViewById(R.id.ivShowVrIcon);
            ImageView ivShowVideoIcon = (ImageView) view.findViewById(R.id.ivShowVideoIcon);
            phoneView.setOnClickListener(v -> {
                // Tapping the image opens the full-screen preview with the whole bannerList and
                // the tapped position, so the preview starts on the same entry.
                mBean.setImageList(bannerList);
                bundle.putSerializable("image_preview_bean", mBean);
                bundle.putInt("phone_view_current_page", position);
                navigateTo(RealPicturePreviewActivity.class, bundle);
            });
            ivShowVideoIcon.setOnClickListener(v -> {
                bundle.putSerializable("image_preview_bean", mBean);
                navigateTo(VideoPlayerActivity.class, bundle);
            });
            // At most one overlay icon shows: type 1 shows the VR icon, type 2 shows the play
            // icon, and any other type shows neither.
            ivShowVrIcon.setOnClickListener(new OpenPanoramaListener(WareHouseDetailActivity.this, bundle, mBean));
            ivShowVrIcon.setVisibility(bannerBean.getType() == 1 ? View.VISIBLE : View.GONE);
            ivShowVideoIcon.setVisibility(bannerBean.getType() == 2 ? View.VISIBLE : View.GONE);
            // The VR entry's URL goes through ImageUtil.thumbDetailImage before loading, while
            // every other entry loads its URL unchanged. Both fall back to ic_empty_picture.
            if (bannerBean.getType() == 1) {
                ImageLoader.loadPlaceholderImage(appContext, phoneView, ImageUtil.thumbDetailImage(bannerBean.getXBannerUrl()), R.drawable.ic_empty_picture);
            } else {
                ImageLoader.loadPlaceholderImage(appContext, phoneView, bannerBean.getXBannerUrl(), R.drawable.ic_empty_picture);
            }
        });
    }

    private void initLabels() {
        sectionTitleView.setText(getString(R.string.warehouse_detail_title));
        priceLabelView.setText(getString(R.string.rent_price));
        areaLabelView.setText(getString(R.string.total_area_));
        addressLabelView.setText(getString(R.string.address));
        descriptionTitleView.setText(getString(R.string.detail_text));

        // Created on the first call only. The nine labels must stay in the order fillEssentialInfo
        // adds its values, because the display loop pairs them by index.
        if (essentialLabels == null) {
            essentialLabels = new ArrayList<>();
            essentialLabels.add(getString(R.string.late_sh));
            essentialLabels.add(getString(R.string.use_style_));
            essentialLabels.add(getString(R.string.build_struct_));
            essentialLabels.add(getString(R.string.floor_move_));
            essentialLabels.add(getString(R.string.floor_material_));
            essentialLabels.add(getString(R.string.power_supply_));
            essentialLabels.add(getString(R.string.pass_warehouse_));
            essentialLabels.add(getString(R.string.cutting_service_));
            essentialLabels.add(getString(R.string.plant_mold_));
        }
    }

    private void saveBrowseHistory() {
        // DbManager is given the application context before the DAO is used and released once the
        // write is done.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        FootprintDao dao = new FootprintDao();
        // Keeps one footprint per listing id. A first visit inserts a full row; a repeat visit
        // only refreshes the time column, so the row keeps its original title, image and price.
        if (dao.getFootprintsBySourceId(detail.getId()).isEmpty()) {
            ContentValues values = new ContentValues();
            values.put(FootprintDao.sourceIdColumn, detail.getId());
            values.put(FootprintDao.sourceTypeColumn, appContext.getString(R.string.wareHouse_text));
            values.put(FootprintDao.sourceImgColumn, detail.getLogo());
            values.put(FootprintDao.sourceTitleColumn, detail.getTitle());
            values.put(FootprintDao.sourceAreaColumn, detail.getAddressName());
            // When priceText is empty, the literal 面议 is stored in both the price and unit
            // columns; otherwise the raw price and its unit text are stored.
            values.put(FootprintDao.sourcePriceColumn, TextUtils.isEmpty(detail.getPriceText()) ? "面议" : detail.getPrice());
            values.put(FootprintDao.sourcePriceUnitColumn, TextUtils.isEmpty(detail.getPriceText()) ? "面议" : detail.getPriceUnitText());
            values.put(FootprintDao.sourceHouseTypeColumn, getString(R.string.wareHouse_text));
            values.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.insert(values);
        } else {
            //更新
            ContentValues values = new ContentValues();
            values.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.updateBySourceId(values, detail.getId());
        }
        DbManager.getInstance().release();
    }

    /**
     * Static, so it is shared by every call to start across all instances.
     */
    private static long lastClickTime;
    /**
     * Returns true when less than 1000 ms have passed since the previous call, and records the
     * current time either way. Example: calls at T, T+500 and T+1400 ms return false (the first
     * compares against 0), true, then true again, because the call at T+500 moved the mark.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fastClick;
        if (currentTime - lastClickTime < 1000) {
            fastClick = true;
        } else {
            fastClick = false;
        }
        lastClickTime = currentTime;
        return fastClick;
    }

    /**
     * 分享弹出窗
     */
    private void showShareDialog() {
        // Inflates the bottom share layout with the edit row hidden. Item positions 0, 1 and 2 map
        // to WeChat friends, WeChat Moments and a generated share picture.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_share, null);
        view.findViewById(R.id.ll_share_edit).setVisibility(View.GONE);
        showShareDialog(this, view, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Closes the sheet before acting, so it is not left open behind the next screen or
                // share flow.
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickWechatFriendsSharing_HouseDetails");
                    // Both WeChat options need a share URL; if it is empty, a toast is shown and
                    // nothing is shared. The picture option does not check the URL and passes it
                    // on as is.
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.cannot_share));
                        return;
                    }
                    shareManager.shareToWeChat();
                } else if (position == 1) {
                    MobclickAgent.onEvent(getSelf(), "ClickWechatMomentsSharing_HouseDetails");
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.cannot_share));
                        return;
                    }
                    shareManager.shareToWeChatCircle();
                } else if (position == 2) {
                    MobclickAgent.onEvent(getSelf(), "ClickGeneratePictures_HouseDetails");
                    //生成分享图
                    Bundle bundle = new Bundle();
                    // Passes listing and agent fields as plain string extras under these keys.
                    bundle.putString("share_house_img", detail.getLogo());
                    bundle.putString("share_house_title", detail.getTitle());
                    bundle.putString("share_house_area", detail.getAreaSizeText());
                    bundle.putString("share_house_location", detail.getAddressName());
                    bundle.putString("share_house_price", detail.getPriceText());
                    bundle.putString("share_house_detail_url", detail.getShareUrl());
                    bundle.putString("share_house_agent_img", detail.getUserPic());
                    bundle.putString("share_house_agent_name", detail.getUserName());
                    bundle.putString("share_house_agent_phone", detail.getPhoneText());
                    navigateTo(ShareHousePictureActivity.class, bundle);
                }
            }
        });
        // When the listing has VR images, the thumbnail is the thumbDetailImage form of the logo;
        // otherwise it is the logo URL itself.
        if (detail.getVrImageList() != null && !detail.getVrImageList().isEmpty()) {
            shareManager.setThumbImage(ImageUtil.thumbDetailImage(detail.getLogo()));
        } else {
            shareManager.setThumbImage(detail.getLogo());
        }
        // Description, title and target URL are set before the sheet is shown, so the WeChat items
        // share the currently loaded detail.
        shareManager.setDescription(detail.getShareContent());
        shareManager.setTitle(detail.getTitle());
        shareManager.setTargetUrl(detail.getShareUrl());
        shareDialog.show();
    }

    @Override
    protected void initViews() {
        // Hides the base toolbar and turns off its top padding. This layout has its own
        // toolbar_layout, which is padded below the status bar further down.
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.title_view4);
        refreshTimeView = (TextView) findViewById(R.id.refresh_time_view);
        RecyclerView iconRecyclerView = (RecyclerView) findViewById(R.id.icon_recycler_view);
        priceLabelView = (TextView) findViewById(R.id.rent_price_view);
        priceView = (TextView) findViewById(R.id.price_view);
        areaLabelView = (TextView) findViewById(R.id.area_text_view);
        areaView = (TextView) findViewById(R.id.area_view);
        addressLabelView = (TextView) findViewById(R.id.address_label_view);
        addressView = (TextView) findViewById(R.id.address_view);
        essentialContainer = (FlexboxLayout) findViewById(R.id.essential_container);
        descriptionTitleView = (TextView) findViewById(R.id.description_title_view);
        descriptionDivider = findViewById(R.id.description_divider2);
        descriptionSection = findViewById(R.id.description_section);
        expandIconView = (ImageView) findViewById(R.id.expand_icon_view);
        expandLayout = (LinearLayout) findViewById(R.id.expand_layout);
        RecyclerView recommendRecyclerView = (RecyclerView) findViewById(R.id.recommend_recycler_view);
        helpButton = (ImageView) findViewById(R.id.help_button);
        chatLayout = (RelativeLayout) findViewById(R.id.chat_button);
        callLayout = (RelativeLayout) findViewById(R.id.call_button);
        RelativeLayout toolbarFavoriteLayout = (RelativeLayout) findViewById(R.id.toolbar_favorite_layout);
        descriptionView = (TextView) findViewById(R.id.description_view);
        backButton = (ImageView) findViewById(R.id.backButton8);
        shareButton = (ImageView) findViewById(R.id.shareButton);
        favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
        favoriteLayout = (RelativeLayout) findViewById(R.id.favorite_layout5);

        //ICON标签
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        iconRecyclerView.setLayoutManager(layoutManager);
        iconAdapter = new HouseDetailIconAdapter(getAppContext());
        iconRecyclerView.setAdapter(iconAdapter);

        favoriteTextView = (TextView) findViewById(R.id.favorite_text);
        //推荐列表
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Turns off vertical scrolling so the recommendation list does not scroll on its
                // own within the page.
                return false;
            }
        });
        recommendAdapter = new WareHouseListAdapter(appContext, recommendList, false, recommendRecyclerView, 1);
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendRecyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.divider)));
        toolbarFavoriteLayout.setVisibility(View.GONE);

        findViewById(R.id.map_icon).setVisibility(View.GONE);
        findViewById(R.id.map_icon2).setVisibility(View.GONE);
        findViewById(R.id.plan_icon).setVisibility(View.GONE);
        findViewById(R.id.plan_orientation).setVisibility(View.GONE);

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        sectionTitleView = (TextView) findViewById(R.id.section_title_view);
        // Top padding equal to the status bar height keeps the custom toolbar clear of the status
        // bar.
        toolbarLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        //banner图
        imageBanner = (XBanner) findViewById(R.id.xbanner);
        bannerSwitch = (SwitchView) findViewById(R.id.switch_view);
        pageIndexView = (TextView) findViewById(R.id.page_index_view);

        // Both calls come last because they use views looked up above: the banner binder needs
        // imageBanner, and initLabels writes into the label TextViews.
        handleKickOut();
        initLabels();
    }

    @Override
    protected void initListeners() {
        //基本信息展开收起描述
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickUpDownButton_HouseDetails");
                // When descriptionExpanded is true the text is held to two lines, so this click
                // lifts the limit to 200 lines; when false it restores the two-line limit. The
                // flag flips after either branch.
                if (descriptionExpanded) {
                    descriptionView.setMaxLines(200);
                    expandIconView.setImageResource(R.drawable.ic_circle_expand);
                } else {
                    descriptionView.setMaxLines(2);
                    expandIconView.setImageResource(R.drawable.ic_circle_close);
                }
                descriptionExpanded = !descriptionExpanded;
            }
        });

        //底部“帮我找房按钮”
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_HouseDetails");
                Bundle argument = new Bundle();
                argument.putBoolean("submission_demand_type", true);
                navigateTo(SubmissionDemandActivity.class, argument);
            }
        });

        //返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the back key in onKeyDown: jumpFrom 0 finishes, and any other value
                // opens NavigationActivity.
                if (jumpFrom == 0) {
                    finish();
                } else {
                    navigateTo(NavigationActivity.class);
                }
            }
        });
        //分享
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickOnShare_HouseDetails");
                showShareDialog();
            }
        });
        //收藏
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToolbar();
            }
        });

        //Banner图 底部切换圆形按钮
        bannerSwitch.setSwitchChangeListener(index -> {
            // Maps a switch tab to a banner index using the fixed order VR, video, photos. Tab 0
            // is always index 0. The video tab is index 1 only when a VR entry comes before it.
            // The photo tab skips one index for each of VR and video. Example: with VR and video
            // present the photo tab jumps to index 2; with only video it jumps to 1.
            switch (index) {
                case 0://VR图
                    imageBanner.setBannerCurrentItem(0);
                    break;
                case 1://视频图
                    if (hasVrImage) {
                        imageBanner.setBannerCurrentItem(1);
                    } else {
                        imageBanner.setBannerCurrentItem(0);
                    }
                    break;
                case 2://实景图
                    int imagePosit = 0;
                    if (hasVrImage) {
                        imagePosit += 1;
                    }
                    if (hasVideo) {
                        imagePosit += 1;
                    }
                    imageBanner.setBannerCurrentItem(imagePosit);
                    break;
            }
        });

        //Banner图页码切换监听
        imageBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter; for example, position 2 of five entries displays 3/5.
                if (pageIndexView != null && bannerList != null) {
                    pageIndexView.setText((position + 1) + "/" + bannerList.size());
                }

                // Reverse of the switch listener, using the same order. Index 0 is VR if present,
                // else video. Index 1 is video when it follows VR, else photos. Index 2 and beyond
                // are photos. With neither VR nor video, indices 0 and 1 leave the selection
                // unchanged.
                switch (position) {
                    case 0://轮播第1张图
                        if (hasVrImage) {
                            bannerSwitch.setSelectPos(0);//VR图
                        } else if (hasVideo) {
                            bannerSwitch.setSelectPos(1);//视频图
                        }
                        break;
                    case 1://轮播第2张图
                        if (hasVrImage) {
                            if (hasVideo) {
                                bannerSwitch.setSelectPos(1);//视频图
                            } else {
                                bannerSwitch.setSelectPos(2);//实拍图
                            }
                        } else {
                            if (hasVideo) {
                                bannerSwitch.setSelectPos(2);//实拍图
                            }
                        }
                        break;
                    default://轮播第3或者之后的图片
                        bannerSwitch.setSelectPos(2);//实拍图
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public void initInviteCodeDialog() {
        // Reads extras from the launch Intent when its JumpMode flag is true, and from
        // getIntentBundle otherwise. The chosen bundle must carry detail_id.
        final Bundle bundle = getIntent().getBooleanExtra("JumpMode", false) ? getIntent().getExtras() : getIntentBundle();
        final String detailId = bundle.getString("detail_id");

        // Bundle.getInt returns 0 when jump_from is absent, so a missing value behaves like the
        // finish-on-back case rather than the field's initial 1.
        jumpFrom = bundle.getInt("jump_from");
        //仓库详情请求
        ReqWareHouseDetail request = new ReqWareHouseDetail();
        request.setId(detailId);
        // Requests the detail by id. Each branch that gets a response body sets a loadingLayout
        // status. The failure branch, the code 189 branch and the other-code branch install a
        // reload listener that re-runs this method; the 803 branch does not.
        ResourceRequests.loadWareHouseDetail(request, new RequestObserver<ResWareHouseDetail>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException e) {
                // On failure the follow and share buttons are hidden, so they cannot act on the
                // empty detail.
                favoriteLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        initInviteCodeDialog();
                    }
                });
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponses(Response<ApiResponse<ResWareHouseDetail>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        favoriteLayout.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        loadingLayout.setStatus(LoadingLayout.Success);

                        // From here on, detail is the loaded listing, and the follow, share, chat,
                        // call and banner handlers all read this object.
                        detail = response.body().getData();

                        //清空Banner图、卖点数据集合
                        bannerList.clear();
                        // Both lists are cleared before refilling, so a later successful load does
                        // not duplicate banner entries or sell points.
                        sellPointList.clear();

                        //VR图
                        if (detail.getVrImageList() != null && !detail.getVrImageList().isEmpty()) {
                            // Only the first VR image becomes a banner entry; it is typed 1 and
                            // carries that image's label.
                            hasVrImage = true;
                            ScaleBannerBean bean = new ScaleBannerBean(detail.getVrImageList().get(0).getUrl());
                            bean.setType(1);
                            bean.setTagLabel(detail.getVrImageList().get(0).getLabel());
                            bannerList.add(bean);
                        } else {
                            hasVrImage = false;
                        }

                        //视频图 只取视频集合中的第一个
                        List<ImagePreviewBean.VideoImageBean> videoImageList = detail.getVideoImageList();
                        // Only the first video is used: its getFirstJpgUrl image becomes the
                        // banner picture, its video URL goes into the tag label, and the entry is
                        // typed 2.
                        if (videoImageList != null && !videoImageList.isEmpty()) {
                            hasVideo = true;
                            ScaleBannerBean bean = new ScaleBannerBean(videoImageList.get(0).getFirstJpgUrl());
                            bean.setType(2);
                            bean.setTagLabel(videoImageList.get(0).getVideoUrl());
                            bannerList.add(bean);
                        } else {
                            hasVideo = false;
                        }

                        //实景图
                        if (detail.getImages() != null && !detail.getImages().isEmpty()) {
                            // Every photo is appended after the VR and video entries with no
                            // setType call, which keeps the order the switch and page listeners
                            // expect.
                            for (int i = 0; i < detail.getImages().size(); i++) {
                                ScaleBannerBean bean = new ScaleBannerBean(detail.getImages().get(i));
                                bannerList.add(bean);
                            }
                        }

                        // Counts the sections present to drive the switch. Photos toggle the right
                        // tab, VR the left and video the centre, and the switch is shown only when
                        // at least two sections exist. Example: VR plus photos gives count 2 and a
                        // visible switch; photos alone gives 1 and hides it.
                        hasImages = detail.getImages() != null && !detail.getImages().isEmpty();
                        int count = 0;
                        if (hasImages) {
                            bannerSwitch.setRightVisible(true);
                            count++;
                        } else {
                            bannerSwitch.setRightVisible(false);
                        }
                        if (hasVrImage) {
                            bannerSwitch.setLeftVisible(true);
                            count++;
                        } else {
                            bannerSwitch.setLeftVisible(false);
                        }
                        if (hasVideo) {
                            count++;
                            bannerSwitch.setCenterVisible(true);
                        } else {
                            bannerSwitch.setCenterVisible(false);
                        }

                        bannerSwitch.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

                        //有vr图、默认显示vr图
                        if (hasVrImage) {
                            // Preselects the first section present in banner order, VR before
                            // video. With photos only, no selection call is made.
                            bannerSwitch.setSelectPos(0);
                        } else if (hasVideo) {//显示视频图
                            bannerSwitch.setSelectPos(1);
                        }

                        // The banner data, clip-children mode and counter are set only when there
                        // is at least one entry; with an empty list none of them are set.
                        if (!bannerList.isEmpty()) {
                            imageBanner.setIsClipChildrenMode(true);
                            imageBanner.setBannerData(R.layout.adapter_scale_banner, bannerList);
                            pageIndexView.setVisibility(View.VISIBLE);
                            pageIndexView.setText("1/" + bannerList.size());
                        }

                        //卖点
                        if (detail.getSellPoints() != null && detail.getSellPoints().length > 0) {
                            // Sell points feed the icon tag list; a null or empty array leaves
                            // that list empty.
                            sellPointList.addAll(Arrays.asList(detail.getSellPoints()));
                        }

                        titleView.setText(detail.getTitle());

                        //ICON集合
                        iconAdapter.setItems(sellPointList);

                        addressView.setText(detail.getAddressName());
                        // Any unit text other than the empty string, null included, shows the
                        // price followed by the unit when the unit is non-empty. For example,
                        // price 3.5 with a null unit shows 3.5. An empty unit text sets the price
                        // view to that empty text.
                        if (!"".equals(detail.getPriceUnitText())) {
                            priceView.setText(detail.getPrice() + (!TextUtils.isEmpty(detail.getPriceUnitText()) ? detail.getPriceUnitText() : ""));
                        } else {
                            priceView.setText(detail.getPriceUnitText());
                        }
                        // A missing area shows an em dash placeholder.
                        areaView.setText(TextUtils.isEmpty(detail.getAreaSizeText()) ? "—" : detail.getAreaSizeText());
                        // The chat button appears only when the detail carries an accId.
                        chatLayout.setVisibility(TextUtils.isEmpty(detail.getAccId()) ? View.GONE : View.VISIBLE);
                        //基本信息
                        fillEssentialInfo(detail);

                        //推荐列表
                        if (detail.getRecommendList() != null) {
                            // Recommendations are appended to the existing list, and the adapter
                            // is notified even when none arrived.
                            recommendList.addAll(detail.getRecommendList());
                        }
                        recommendAdapter.notifyDataSetChanged();

                        //描述
                        if (!TextUtils.isEmpty(detail.getDescription())) {
                            // The description starts at two lines. The pre-draw listener waits
                            // until the text is laid out, so the line count is known. It hides the
                            // expand control when the text fits in two lines, then removes itself
                            // so the check runs once.
                            descriptionView.setMaxLines(2);
                            descriptionView.setText(detail.getDescription());
                            descriptionView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    if (descriptionView.getLineCount() <= 2) {
                                        expandLayout.setVisibility(View.GONE);
                                    }
                                    //只需判断一次，判断后移除OnPreDrawListener
                                    descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return true;
                                }
                            });
                        } else {
                            // With no description, the section, its title, divider, expand control
                            // and text are all hidden.
                            descriptionSection.setVisibility(View.GONE);
                            descriptionTitleView.setVisibility(View.GONE);
                            descriptionDivider.setVisibility(View.GONE);
                            expandLayout.setVisibility(View.GONE);
                            descriptionView.setVisibility(View.GONE);
                        }

                        // Adds one info view per label whose paired value is non-empty, so fields
                        // without data leave no blank row. It relies on fillEssentialInfo, called
                        // just above, having given essentialValues an entry for each label.
                        for (int i = 0; i < essentialLabels.size(); i++) {
                            if (!TextUtils.isEmpty(essentialValues.get(i))) {
                                essentialInfoView = new EssentialInformationView(getAppContext());
                                essentialInfoView.setInfo(essentialLabels.get(i), essentialValues.get(i));
                                essentialContainer.addView(essentialInfoView);
                            }
                        }

                        setupChatButton(detail);
                        // getRefreshDate must return a string that Long.valueOf can parse. The
                        // view shows the formatted relative time and is hidden when formatting
                        // yields an empty string.
                        refreshTimeView.setText(TimeFormatUtils.formatRelativeTime(Long.valueOf(detail.getRefreshDate())));
                        refreshTimeView.setVisibility(TextUtils.isEmpty(TimeFormatUtils.formatRelativeTime(Long.valueOf(detail.getRefreshDate()))) ? View.GONE : View.VISIBLE);
                        setupAgentContact(detail);

                        //浏览记录入库
                        saveBrowseHistory();

                        // The initial follow icon and label come from the server's yetConcern
                        // flag, the same flag initToolbar toggles.
                        favoriteIcon.setImageResource(detail.isYetConcern() ? R.drawable.toolbar_favorite_follow : R.drawable.toolbar_favorite_unfollow);
                        favoriteTextView.setText(detail.isYetConcern() ? getString(R.string.cancel_follow) : getString(R.string.follow));

                        dismissDialog();
                    } else {
                        // Code 189 hides the follow and share buttons and shows the empty state
                        // with a reload option.
                        if (189 == response.body().getCode()) {
                            favoriteLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                                @Override
                                public void onReload(View view) {
                                    initInviteCodeDialog();
                                }
                            });

                        } else if (803 == response.body().getCode()) {
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Error);
                            // Code 803 shows a confirm dialog saying the listing is under review.
                            // Confirming deletes this id's footprint, posts AttentionEvent2 and
                            // HouseRemovedEvent carrying the id to EventBus subscribers, then
                            // closes this screen.
                            showConfirmDialog("该盘源数据正在审核中", getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                    FootprintDao dao = new FootprintDao();
                                    dao.deleteBySourceId(detailId);
                                    DbManager.getInstance().release();
                                    EventBus.getDefault().post(new AttentionEvent2(detailId, 6));
                                    EventBus.getDefault().post(new HouseRemovedEvent(detailId));
                                    finish();
                                }
                            });
                            favoriteLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                        } else {
                            // Any other error code hides the follow and share buttons and shows
                            // the error state with a reload option.
                            favoriteLayout.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                            dismissDialog();
                            loadingLayout.setStatus(LoadingLayout.Error);
                            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                                @Override
                                public void onReload(View view) {
                                    initInviteCodeDialog();
                                }
                            });
                        }
                    }
                }
            }
        });
    }


    /**
     * With no phone text, the user gets a toast and the call button gets no click listener.
     * Otherwise a tap opens the agent dialog. Confirming requests CALL_PHONE with request code 1
     * only when a raw phone number exists, and onPermissionGranted then places the call. Without a
     * raw number, confirming leaves the dialog open.
     */
    private void setupAgentContact(final ResWareHouseDetail detail) {
        if (TextUtils.isEmpty(detail.getPhoneText())) {
            showToast("暂无该经纪人联系方式");
        } else {
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the agent picture, name, advisor field and phone text. The
                    // first listener confirms the call and the second only dismisses the dialog.
                    showConfirmDialogWithTitle(detail.getUserPic(), detail.getUserName(), detail.getAdvisor(), detail.getPhoneText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(detail.getPhone())) {
                                requestPermissionsIfNeeded(new String[]{"android.permission.CALL_PHONE"}, 1);
                                confirmDialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Chat requires a logged-in user id. Without one, LoginHelper runs with the tag
     * from_to_chatting; otherwise the chat opens at once.
     */
    private void setupChatButton(final ResWareHouseDetail detail) {
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                } else {
                    openChat(detail);
                }
            }
        });
    }

    /**
     * Logs the analytics event and passes listing and agent fields to DetailContactHelper to start
     * a private chat; the trailing 9 is passed through unchanged.
     */
    private void openChat(final ResWareHouseDetail detail) {
        MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseDetails");
        DetailContactHelper.startPrivateChat(this, detail.getId(), detail.getAccId(), detail.getUserId(), detail.getUserName(), detail.getPhoneText(), detail.getLogo(), detail.getTitle(), "9");
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request code 1 is the call permission requested in setupAgentContact; for other codes
        // only the base class handling runs.
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this, detail.getUserId(), detail.getPhone(), detail.getPhoneText());
        }
    }

    /**
     * Appends nine values in the label order of initLabels. The ground floor height gets the
     * meters suffix only when present. The rest are taken as returned and may be null or empty,
     * which the display loop skips.
     */
    private void fillEssentialInfo(ResWareHouseDetail detail) {
        essentialValues.add(TextUtils.isEmpty(detail.getGroundFloorHeight()) ? "" : detail.getGroundFloorHeight() + getString(R.string.warehouse_meters));
        essentialValues.add(detail.getUseTypeText());
        essentialValues.add(detail.getStructureText());
        essentialValues.add(detail.getFloorFunctionText());
        essentialValues.add(detail.getFloorMaterialText());
        essentialValues.add(detail.getPowerSupplyText());
        essentialValues.add(detail.getBondedWareHouseText());
        essentialValues.add(detail.getCutApartText());
        essentialValues.add(detail.getPlantTransformText());
    }

    /**
     * Scroll callback from GradationScrollView; no scroll-based behaviour is attached here.
     */
    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldX, int oldY) {

    }

    /**
     * Convenience entry that uses jumpFrom 0, so the back action closes this screen instead of
     * opening NavigationActivity.
     */
    public static void start(Context context, String houseId, boolean mode) {
        start(context, houseId, 0, mode);
    }

    /**
     * Puts the id, detail_type 0 and jumpFrom into the Intent extras alongside the JumpMode flag,
     * which makes initInviteCodeDialog read these extras from the Intent.
     */
    public static void start(Context context, String houseId,int jumpFrom, boolean mode) {
        Intent intent = new Intent(context, WareHouseDetailActivity.class);
        intent.putExtra("JumpMode", mode);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", houseId);
        bundle.putInt("detail_type",0);
        bundle.putInt("jump_from", jumpFrom);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, and
        // EXCLUDE_FROM_RECENTS keeps the started task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The launch is dropped when start was called less than a second before, so a double tap
        // opens only one detail screen.
        if (!isFastClick())
            context.startActivity(intent);
    }

}
