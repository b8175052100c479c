/*
 * Shows one office-building listing fetched by its id and lets the user act on it. loadDetail
 * reads the id and the page origin from the launching intent and requests the record. On success
 * it fills the shared detail field, the banner pages, sell points, feature grid, prices and
 * description, then records a local footprint row. Other response codes switch the loading layout
 * to an empty or error state. Later taps on collect, share, chat, call and map all read that same
 * detail field, so they act on the last loaded record. The static start methods build the intent
 * and drop any launch that follows the previous one within a second.
 */
package com.quanotor.partner.zg.activity.detail.office;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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

import b.c.a.b_2;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.common.ShareHousePictureActivity;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PanoramaPreviewActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.RealPicturePreviewActivity;
import com.quanotor.partner.zg.activity.video.VideoPlayerActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeBuildListAdapter;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqRomeDetailID;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeDetail;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
import com.quanotor.partner.zg.common_lib.event.ChatLoginEvent;
import com.quanotor.partner.zg.common_lib.event.HouseRemovedEvent;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.utils.ObjectCopyUtils;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.widget.EssentialInformationVerticalView;
import com.quanotor.partner.zg.common_lib.widget.GradationScrollView;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.SwitchView;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 办公楼详情
 */
public class OfficeBuildingDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    /**
     * Where the page was opened from. loadDetail overwrites it from the "jump_from" extra, and
     * Bundle.getInt turns a missing key into 0. Only 0 makes back simply finish; any other value
     * sends the user to NavigationActivity instead, both from the back key and from the header
     * back button.
     */
    private int jumpFrom = 1;
    /**
     * Captions for the feature grid, built once in initStaticTexts. Its nine entries must stay in
     * the same order as the nine values collectEssentialInfo appends, because the grid pairs
     * labels and values by index.
     */
    private ArrayList<String> essentialLabels;
    /**
     * Values paired by index with essentialLabels; an empty string means that row is left out of
     * the grid.
     */
    private ArrayList<String> essentialValues = new ArrayList<>();
    /**
     * True while the description is collapsed to two lines; each tap on the toggle flips it.
     */
    private boolean flag = true;
    /**
     * Banner pages in display order: at most one VR entry, then at most one video entry, then
     * every image. The switch listener and the page-change listener both compute positions from
     * this order together with hasVrImages and hasVideo.
     */
    private ArrayList<ScaleBannerBean> bannerBeans = new ArrayList<>();

    private String detailId;
    private ArrayList<String> sellPoints = new ArrayList<>();

    /**
     * Starts as an empty record so handlers that run before the response arrives see a non-null
     * object; it is replaced by the response data on success.
     */
    private ResOfficeDetail detail = new ResOfficeDetail();
    private EssentialInformationVerticalView mItemLayout;
    /**
     * Backing list handed to recommendAdapter when it is built; the response appends to it and
     * then notifies the adapter.
     */
    private List<ResOfficeBuildListBean.OfficeBuildListBean> recommendList = new ArrayList<>();

    /**
     * Reports whether less than 1000 ms have passed since the previous call, and records the
     * current time either way. lastClickTime is static, so the window is shared by every caller in
     * the process. Example: with calls at T, T+500, T+1200 and T+2300, the first returns false,
     * the second true, the third also true because the clock was reset at T+500, and the fourth
     * false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime) < 1000;
        lastClickTime = time;
        return flag;
    }

    /**
     * Zero until the first call, so the first launch is measured against the epoch and never
     * counts as fast.
     */
    private static long lastClickTime;
    private OfficeBuildListAdapter recommendAdapter;

    private TextView priceText;
    private TextView collectText;
    private TextView followersText;
    private TextView sizeText;
    private TextView contactLabel;
    private TextView decorateText;
    private FlexboxLayout featureLayout;
    private TextView descriptionTitle;
    private View descriptionDivider;
    private View descriptionHeaderView;
    private ImageView expandIcon;
    private LinearLayout descriptionToggle;
    private ImageView positionImage;
    private ImageView helpButton;
    private RelativeLayout chatLayout;
    private RelativeLayout callLayout;
    private RelativeLayout mapLayout;
    private TextView descriptionText;
    private HouseDetailIconAdapter iconAdapter;
    private LoadingLayout loadingLayout;
    private ImageView backButton;
    private TextView toolbarTitle;
    private ImageView shareButton;
    private ImageView collectIcon;
    private RelativeLayout collectLayout;
    private XBanner bannerView;
    private LinearLayout totalPriceLayout;
    private TextView totalPriceValue;
    private TextView totalPriceUnit;
    private TextView totalPriceLabel;
    private SwitchView switchView;
    private TextView pageIndicator;
    private TextView titleView;
    private TextView addressView;
    private TextView refreshDateView;
    private TextView houseTypeLabel;

    /**
     * Set from each successful response; they decide which banner index each switch segment maps
     * to and which segment a swiped page selects.
     */
    private boolean hasVrImages = false;
    private boolean hasVideo = false;
    private boolean hasImages = false;

    /**
     * Shows the progress dialog before the request; the response branches and the failure handler
     * dismiss it again.
     */
    @Override
    protected void initData() {
        showDialog();
        loadDetail();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_office_building_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles events delivered to this page. An AttentionEvent always adds the listing to the
     * collection, unlike toggleCollection, which can also cancel. A ChatLoginEvent opens the chat.
     * Both act on whatever detail holds at that moment.
     */
    @Override
    public void onEventMainThread(Object eventData) {
        super.onEventMainThread(eventData);
        if (eventData instanceof AttentionEvent) {  //收藏
            MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
            RequestApi.addAttention(new ReqAttention(detail.getId(), Integer.valueOf(2)), new RequestObserver<Data>() {

                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onFailures(ApiException e) {
                    dismissDialog();
                    b_2.a(e.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    dismissDialog();
                    if (response != null && response.body() != null) {
                        if (response.body().isSuccess()) {
                            showToast(getString(R.string.collection_success));
                            collectIcon.setImageResource(R.drawable.ic_collection_hights);
                            collectText.setText(getString(R.string.detail_already_collection));
                            // Setting yetConcern keeps toggleCollection in step, so the next tap
                            // on the collect area takes the cancel branch.
                            detail.setYetConcern(true);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                }
            });
        } else if (eventData instanceof ChatLoginEvent) {
            startChat(detail);
        }
    }

    /**
     * The back key is consumed by returning true, so the framework's default finish does not also
     * run. Other keys go to the superclass unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jumpFrom == 0) {
                finish();
            } else {
                navigateTo(NavigationActivity.class);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Without a chat account id the user is sent to login with the "from_to_attention" tag and no
     * request is made. Otherwise the current yetConcern flag picks the request: true calls
     * updateAttention to cancel, false calls addAttention. Only a successful response changes the
     * icon, label and flag. A failed or unsuccessful response leaves the state as it was and shows
     * the message instead.
     */
    private void toggleCollection() {
        if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
            LoginHelper.getInstance(appContext).login("from_to_attention", getSelf());
        } else {
            if (detail.isYetConcern()) {
                MobclickAgent.onEvent(getSelf(), "ClickCancelCollection_HouseDetails");
                RequestApi.updateAttention(new ReqAttention(detail.getId(), Integer.valueOf(2)), new RequestObserver<Data>() {

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        b_2.a(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                showToast(getString(R.string.cancel_collection));
                                collectIcon.setImageResource(R.drawable.ic_collection);
                                collectText.setText(getString(R.string.collect));
                                // Clearing the flag makes the next tap take the addAttention
                                // branch.
                                detail.setYetConcern(false);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                });
            } else {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
                RequestApi.addAttention(new ReqAttention(detail.getId(), Integer.valueOf(2)), new RequestObserver<Data>() {

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        b_2.a(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                showToast(getString(R.string.collection_success));
                                collectIcon.setImageResource(R.drawable.ic_collection_hights);
                                collectText.setText(getString(R.string.detail_already_collection));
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
     * Registers the binder that XBanner calls for each page it shows. Every bind builds its own
     * Bundle and ImagePreviewBean, copying fields from detail at bind time. The three click
     * targets share that bundle, and each target sets the keys it needs before navigating.
     */
    private void initBanner() {
        bannerView.loadImage((banner, model, view, position) -> {
            ScaleBannerBean scaleBannerBean = bannerBeans.get(position);
            Bundle bundle = new Bundle();
            ImagePreviewBean data = new ImagePreviewBean();
            ObjectCopyUtils.copyFields(detail, data);
            data.setUserSourceFrom("2");

            ImageView ivBanner = view.findViewById(R.id.iv_banner);
            ImageView ivPanorama = view.findViewById(R.id.iv_panorama);
            ImageView ivPlay = view.findViewById(R.id.iv_play);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full page list and the bound position let the preview open on the same
                    // picture. For example, tapping the third page passes position 2.
                    data.setImageList(bannerBeans);
                    bundle.putSerializable("image_preview_bean", data);
                    bundle.putInt("phone_view_current_page", position);
                    navigateTo(RealPicturePreviewActivity.class, bundle);
                }
            });
            // The video and panorama screens get the copied detail, but not the page list or a
            // position.
            ivPlay.setOnClickListener(view1 -> {
                bundle.putSerializable("image_preview_bean", data);
                navigateTo(VideoPlayerActivity.class, bundle);
            });
            ivPanorama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bundle.putSerializable("image_preview_bean", data);
                    navigateTo(PanoramaPreviewActivity.class, bundle);
                }
            });
            // Type 1 marks the VR entry and type 2 the video entry, as loadDetail sets them;
            // entries built from plain images are given no type there.
            ivPanorama.setVisibility(scaleBannerBean.getType() == 1 ? View.VISIBLE : View.GONE);
            ivPlay.setVisibility(scaleBannerBean.getType() == 2 ? View.VISIBLE : View.GONE);

            // Only the VR entry's URL goes through thumbDetailImage. Video cover frames and plain
            // images load as given, with pic_no_image as the placeholder.
            if (scaleBannerBean.getType() == 1) {
                ImageLoader.loadPlaceholderImage(appContext, ivBanner, ImageUtil.thumbDetailImage(scaleBannerBean.getXBannerUrl()), R.drawable.pic_no_image);
            } else {
                ImageLoader.loadPlaceholderImage(appContext, ivBanner, scaleBannerBean.getXBannerUrl(), R.drawable.pic_no_image);
            }
        });
    }

    /**
     * Sets the fixed captions and builds the feature-grid labels. The null check keeps a second
     * call from appending the nine labels again.
     */
    private void initStaticTexts() {
        toolbarTitle.setText(getString(R.string.Office_building_details));
        followersText.setText(getString(R.string.Followers));
        contactLabel.setText(getString(R.string.contact_landlord));
        descriptionTitle.setText(getString(R.string.Office_building_describe));

        if (essentialLabels == null) {
            essentialLabels = new ArrayList<>();
            essentialLabels.add(getString(R.string.in_floor));
            essentialLabels.add(getString(R.string.transport_facilities));
            essentialLabels.add(getString(R.string.Property_management));
            essentialLabels.add(getString(R.string.payment_mode));
            essentialLabels.add(getString(R.string.Rent_free));
            essentialLabels.add(getString(R.string.Minimum_rental_period));
            essentialLabels.add(getString(R.string.Set_up_registration));
            essentialLabels.add(getString(R.string.building_area_The_ratio));
            essentialLabels.add(getString(R.string.Short_Name));
        }
    }

    /**
     * Records this listing in the local footprint table. If a row with this id exists, only its
     * time column is refreshed. Otherwise a full row is inserted with logo, title, district,
     * price, price unit and time. The DbManager context is set before the DAO is used and released
     * after it.
     */
    private void saveFootprint() {
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        FootprintDao footprintDao = new FootprintDao();
        if (!footprintDao.getFootprintsBySourceId(detail.getId()).isEmpty()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            footprintDao.updateBySourceId(contentValues, detail.getId());
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(FootprintDao.sourceIdColumn, detail.getId());
            contentValues.put(FootprintDao.sourceTypeColumn, appContext.getString(R.string.Old_house));
            contentValues.put(FootprintDao.sourceImgColumn, detail.getLogo());
            contentValues.put(FootprintDao.sourceTitleColumn, detail.getTitle());
            contentValues.put(FootprintDao.sourceAreaColumn, detail.getDistrict());
            // Stores the fixed priceText literal when the listing carries it, and the numeric
            // price otherwise. For example, a price of 85 with any other text stores "85".
            contentValues.put(FootprintDao.sourcePriceColumn, "面议".equals(detail.getPriceText()) ? detail.getPriceText() : String.valueOf(detail.getPrice()));
            contentValues.put(FootprintDao.sourcePriceUnitColumn, detail.getPriceTypeText());
            contentValues.put(FootprintDao.sourceHouseTypeColumn, "");
            contentValues.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            footprintDao.insert(contentValues);
        }
        DbManager.getInstance().release();
    }

    /**
     * Positions 0 and 1 share through shareManager and are refused with a toast when shareUrl is
     * empty. Position 2 opens ShareHousePictureActivity with the listing and agent fields, and
     * that path runs even without a share URL. The dialog is closed first, whichever path follows.
     */
    private ShareItemClickListener shareItemClickListener = new ShareItemClickListener() {
        @Override
        public void onItemClick(View dialogView, int position) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            if (position == 0) {//分享给微信好友
                MobclickAgent.onEvent(getSelf(), "ClickWechatFriendsSharing_HouseDetails");
                if (TextUtils.isEmpty(detail.getShareUrl())) {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.Share_failed));
                    return;
                }
                shareManager.shareToWeChat();
            } else if (position == 1) {//分享到朋友圈
                MobclickAgent.onEvent(getSelf(), "ClickWechatMomentsSharing_HouseDetails");
                if (TextUtils.isEmpty(detail.getShareUrl())) {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.Share_failed));
                    return;
                }
                shareManager.shareToWeChatCircle();
            } else if (position == 2) {//生成图片分享
                MobclickAgent.onEvent(getSelf(), "ClickGeneratePictures_HouseDetails");
                Bundle bundle = new Bundle();
                bundle.putString("share_house_img", detail.getLogo());
                bundle.putString("share_house_title", detail.getTitle());
                bundle.putString("share_house_area", detail.getHouseSizeText());
                bundle.putString("share_house_location", detail.getAddressName());
                bundle.putString("share_house_price", detail.getPriceDetailText());
                bundle.putString("share_house_detail_url", detail.getShareUrl());
                bundle.putString("share_house_agent_img", detail.getUserPic());
                bundle.putString("share_house_agent_name", detail.getUserName());
                bundle.putString("share_house_agent_phone", detail.getPhoneText());
                navigateTo(ShareHousePictureActivity.class, bundle);
            }
        }
    };

    /**
     * Builds the share dialog through showShareDialog, then sets title, description, target URL
     * and thumbnail on shareManager before showing it. This way the share callbacks use the
     * current detail. With VR images the logo goes through thumbDetailImage, matching how the
     * banner loads the VR entry.
     */
    private void showSharePanel() {
        View shareView = LayoutInflater.from(OfficeBuildingDetailsActivity.this).inflate(R.layout.layout_toolbar_share, null);
        shareView.findViewById(R.id.tv_share_to_moment).setVisibility(View.GONE);
        showShareDialog(OfficeBuildingDetailsActivity.this, shareView, shareItemClickListener);
        if (detail.getVrImageList() != null && !detail.getVrImageList().isEmpty()) {
            shareManager.setThumbImage(ImageUtil.thumbDetailImage(detail.getLogo()));
        } else {
            shareManager.setThumbImage(detail.getLogo());
        }
        shareManager.setDescription(detail.getShareContent());
        shareManager.setTitle(detail.getTitle());
        shareManager.setTargetUrl(detail.getShareUrl());
        shareDialog.show();
    }

    /**
     * Binds views and adapters. initBanner and initStaticTexts run last because they use the
     * fields assigned here. The toolbar is hidden, and the custom header gets top padding equal to
     * the status-bar height instead.
     */
    @Override
    protected void initViews() {
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);

        // The title is looked up inside the loading layout, and the back button inside the header.
        // This way those ids resolve within those containers rather than to the first match in the
        // window.
        titleView = findViewById(R.id.LoadingLayout).findViewById(R.id.tv_title);
        addressView = findViewById(R.id.tv_address);
        refreshDateView = findViewById(R.id.tv_refresh_date);
        RecyclerView iconRecycler = findViewById(R.id.rv_house_detail_icon);
        houseTypeLabel = findViewById(R.id.tv_assess_price_label);
        priceText = findViewById(R.id.tv_assess);
        followersText = findViewById(R.id.tv_collection);
        sizeText = findViewById(R.id.tv_building_type);
        contactLabel = findViewById(R.id.tv_up_down);
        decorateText = findViewById(R.id.tv_building_area);
        featureLayout = findViewById(R.id.line_6);
        descriptionTitle = findViewById(R.id.tv_desc_title);
        descriptionDivider = findViewById(R.id.line_desc_split);
        descriptionHeaderView = findViewById(R.id.view_2);
        expandIcon = findViewById(R.id.iv_up_down);
        descriptionToggle = findViewById(R.id.ll_toggle_layout);
        positionImage = findViewById(R.id.iv_position);
        RecyclerView recommendRecycler = findViewById(R.id.rv_house_recommend);
        helpButton = findViewById(R.id.view_advice);
        chatLayout = findViewById(R.id.rl_bro_contact);
        callLayout = findViewById(R.id.rl_phone_contact);
        mapLayout = findViewById(R.id.branch_shop);
        descriptionText = findViewById(R.id.tv_annex);
        // Sell-point icons are laid out four per row.
        iconRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        iconAdapter = new HouseDetailIconAdapter(getAppContext());
        iconRecycler.setAdapter(iconAdapter);

        // Vertical scrolling is switched off for the recommend list, so it moves with the page's
        // outer scroll instead of scrolling on its own.
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendAdapter = new OfficeBuildListAdapter(appContext, recommendList, false, recommendRecycler, 1);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendRecycler.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.line_row)));

        loadingLayout = findViewById(R.id.LoadingLayout);
        RelativeLayout headerLayout = findViewById(R.id.title);
        backButton = findViewById(R.id.title).findViewById(R.id.iv_back);
        toolbarTitle = findViewById(R.id.tv_title3);
        shareButton = findViewById(R.id.iv_share);
        collectIcon = findViewById(R.id.iv_collect);
        collectText = findViewById(R.id.tv_up_downs);
        headerLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        bannerView = findViewById(R.id.banner);
        collectLayout = findViewById(R.id.rl_collection);
        totalPriceLayout = findViewById(R.id.ll_office_building_assess);
        totalPriceValue = findViewById(R.id.tv_money);
        totalPriceUnit = findViewById(R.id.tv_meter);
        totalPriceLabel = findViewById(R.id.tv_assess_price_label0);
        switchView = findViewById(R.id.switchView);
        pageIndicator = findViewById(R.id.tv_indicator);

        initBanner();
        initStaticTexts();
    }

    @Override
    protected void initListeners() {
        // Logs the help event and opens the demand form with submission_demand_type set to true.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_HouseDetails");
                Bundle bundle = new Bundle();
                bundle.putBoolean("submission_demand_type", true);
                navigateTo(SubmissionDemandActivity.class, bundle);
            }
        });
        // Same choice as the back key in onKeyDown: finish when opened with jumpFrom 0, otherwise
        // go to NavigationActivity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jumpFrom == 0) {
                    finish();
                } else {
                    navigateTo(NavigationActivity.class);
                }
            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollection();
            }
        });
        // While flag is true the tap expands the text to 200 lines and shows the less icon;
        // otherwise it collapses to two lines and shows the more icon.
        descriptionToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickUpDownButton_HouseDetails");
                if (flag) {
                    descriptionText.setMaxLines(200);
                    expandIcon.setImageResource(R.drawable.less);
                } else {
                    descriptionText.setMaxLines(2);
                    expandIcon.setImageResource(R.drawable.more);
                }
                flag = !flag;
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickOnShare_HouseDetails");
                showSharePanel();
            }
        });
        // Maps a switch segment to a banner index using the order of bannerBeans. Segment 0 is the
        // VR entry at index 0. Segment 1 is the video: index 1 after a VR entry, else index 0.
        // Segment 2 is the first image, placed after however many of the two leading entries
        // exist. For example, VR and video both present give index 2, and video alone gives index
        // 1.
        switchView.setSwitchChangeListener(selectPos -> {
            switch (selectPos) {
                case 0:
                    bannerView.setBannerCurrentItem(0);
                    break;
                case 1:
                    if (hasVrImages) {
                        bannerView.setBannerCurrentItem(1);
                    } else {
                        bannerView.setBannerCurrentItem(0);
                    }
                    break;
                case 2:
                    int index = 0;
                    if (hasVrImages) {
                        index = index + 1;
                    }
                    if (hasVideo) {
                        index = index + 1;
                    }
                    bannerView.setBannerCurrentItem(index);
                    break;
            }
        });
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pageIndicator != null && bannerBeans != null) {
                    // Positions are zero-based, so the indicator adds one. For example, position 0
                    // of five pages shows "1/5".
                    pageIndicator.setText((position + 1) + "/" + bannerBeans.size());
                }
                switch (position) {
                    case 0:
                        if (hasVrImages) {
                            switchView.setSelectPos(0);
                        } else if (hasVideo) {
                            switchView.setSelectPos(1);
                        }
                        break;
                    case 1:
                        if (hasVrImages) {
                            if (hasVideo) {
                                switchView.setSelectPos(1);
                            } else {
                                switchView.setSelectPos(2);
                            }
                        } else {
                            if (hasVideo) {
                                switchView.setSelectPos(2);
                            }
                        }
                        break;
                    default:
                        switchView.setSelectPos(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The scroll callback required by GradationScrollView.ScrollViewListener does nothing here.
     */
    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldX, int oldY) {

    }

    /**
     * Reads the id and origin from the intent, then requests the listing. It is also the reload
     * action for the failure state, the code 189 state and the fallback error state, so it can run
     * more than once on one page.
     */
    public void loadDetail() {
        Bundle bundleExtra;
        // With JumpMode set, the extras are read straight from the intent; otherwise
        // getIntentBundle supplies the bundle. start sets JumpMode from its isJpushMode argument
        // and puts detail_id and jump_from in the extras.
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            bundleExtra = getIntent().getExtras();
        } else {
            bundleExtra = getIntentBundle();
        }
        detailId = bundleExtra.getString("detail_id");
        jumpFrom = bundleExtra.getInt("jump_from");

        ResourceRequests.loadRoomDetail(new ReqRomeDetailID(detailId), new RequestObserver<ResOfficeDetail>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onFailures(ApiException e) {
                // A failed request shows the no-network state with a retry that calls loadDetail
                // again. Collect and share are hidden, so neither acts on a record that never
                // loaded.
                dismissDialog();
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadDetail();
                    }
                });
                collectLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponses(Response<ApiResponse<ResOfficeDetail>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        collectLayout.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        // The response replaces detail. The banner and sell-point lists are
                        // cleared before rebuilding, so a reload does not keep old pages.
                        detail = response.body().getData();
                        bannerBeans.clear();
                        sellPoints.clear();

                        // Only the first VR image becomes a banner page, with its label kept as
                        // the tag.
                        if (detail.getVrImageList() != null && !detail.getVrImageList().isEmpty()) {
                            hasVrImages = true;
                            ScaleBannerBean scaleBannerBean = new ScaleBannerBean(detail.getVrImageList().get(0).getUrl());
                            scaleBannerBean.setType(1);
                            scaleBannerBean.setTagLabel(detail.getVrImageList().get(0).getLabel());
                            bannerBeans.add(scaleBannerBean);
                        } else {
                            // Resetting the flag on a reload without VR images keeps the switch
                            // and page mappings from assuming a VR page that is gone.
                            hasVrImages = false;
                        }
                        List<ImagePreviewBean.VideoImageBean> videoImageList = detail.getVideoImageList();
                        if (videoImageList != null && !videoImageList.isEmpty()) {
                            hasVideo = true;
                            // Only the first video becomes a page: its first frame is the picture
                            // and its video URL is kept in tagLabel.
                            ScaleBannerBean scaleBannerBean = new ScaleBannerBean(videoImageList.get(0).getFirstJpgUrl());
                            scaleBannerBean.setType(2);
                            scaleBannerBean.setTagLabel(videoImageList.get(0).getVideoUrl());
                            bannerBeans.add(scaleBannerBean);
                        } else {
                            hasVideo = false;
                        }
                        if (detail.getImages() != null && !detail.getImages().isEmpty()) {
                            for (String item : detail.getImages()) {
                                bannerBeans.add(new ScaleBannerBean(item));
                            }
                        }
                        hasImages = detail.getImages() != null && !detail.getImages().isEmpty();
                        //初始化 开关
                        int switchCount = 0;
                        // Each media kind present shows one switch segment: images on the right,
                        // VR on the left, video in the centre. The switch appears only when at
                        // least two kinds exist. For example, VR plus images gives a count of 2
                        // and shows it, while images alone give 1 and hide it.
                        if (hasImages) {
                            switchCount = switchCount + 1;
                            switchView.setRightVisible(true);
                        } else {
                            switchView.setRightVisible(false);
                        }
                        if (hasVrImages) {
                            switchCount = switchCount + 1;
                            switchView.setLeftVisible(true);
                        } else {
                            switchView.setLeftVisible(false);
                        }
                        if (hasVideo) {
                            switchCount = switchCount + 1;
                            switchView.setCenterVisible(true);
                        } else {
                            switchView.setCenterVisible(false);
                        }
                        switchView.setVisibility(switchCount > 1 ? View.VISIBLE : View.GONE);
                        // The first selection follows the first banner page: VR if present, else
                        // video. With images only, the switch keeps whatever selection it already
                        // has.
                        if (hasVrImages) {
                            switchView.setSelectPos(0);
                        } else if (hasVideo) {
                            switchView.setSelectPos(1);
                        }
                        // Banner data and the "1/N" indicator are set only when there is at least
                        // one page.
                        if (!bannerBeans.isEmpty()) {
                            bannerView.setIsClipChildrenMode(true);
                            bannerView.setBannerData(R.layout.item_scale_image, bannerBeans);
                            //初始化总张数
                            pageIndicator.setVisibility(View.VISIBLE);
                            pageIndicator.setText("1/" + bannerBeans.size());
                        }

                        if (detail.getSellPoints() != null && detail.getSellPoints().length > 0) {
                            sellPoints.addAll(Arrays.asList(detail.getSellPoints()));
                        }
                        titleView.setText(detail.getTitle());
                        // The chat entry shows only when the agent has a chat account id, and the
                        // map row only when an address exists.
                        chatLayout.setVisibility(TextUtils.isEmpty(detail.getAccId()) ? View.GONE : View.VISIBLE);

                        // Sell points come from the response array, and the icon grid is refilled
                        // with the rebuilt list.
                        iconAdapter.setItems(sellPoints);
                        addressView.setText(detail.getAddress());
                        mapLayout.setVisibility(TextUtils.isEmpty(detail.getAddress()) ? View.GONE : View.VISIBLE);

                        // Missing decoration or size text falls back to a dash.
                        decorateText.setText(TextUtils.isEmpty(detail.getDecorateText()) ? "—" : detail.getDecorateText());
                        sizeText.setText(!TextUtils.isEmpty(detail.getHouseSizeText()) ? detail.getHouseSizeText() : "—");


                        // Without a position picture the whole position block is hidden: divider,
                        // caption, image and location row.
                        if (TextUtils.isEmpty(detail.getPositionPic())) {
                            findViewById(R.id.line_5).setVisibility(View.GONE);
                            findViewById(R.id.position_text).setVisibility(View.GONE);
                            findViewById(R.id.iv_position).setVisibility(View.GONE);
                            findViewById(R.id.ad_location).setVisibility(View.GONE);
                        } else {
                            ImageLoader.loadPlaceholderImage(getAppContext(), positionImage, detail.getPositionPic(), R.drawable.pic_no_map);
                        }
                        // Recommendations are appended to the list the adapter already holds, then
                        // the adapter is notified.
                        if (detail.getRecommendList() != null) {
                            recommendList.addAll(detail.getRecommendList());
                        }
                        recommendAdapter.notifyDataSetChanged();
                        // The description starts collapsed at two lines. The line count is only
                        // known after layout, so a one-shot pre-draw listener checks it and hides
                        // the toggle when the text fits in two lines. The listener then removes
                        // itself and returns true so that frame still draws.
                        if (!TextUtils.isEmpty(detail.getDescription())) {
                            descriptionText.setMaxLines(2);
                            descriptionText.setText(detail.getDescription());
                            descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    if (descriptionText.getLineCount() <= 2) {
                                        descriptionToggle.setVisibility(View.GONE);
                                    }
                                    descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return true;
                                }
                            });
                        } else {
                            // An empty description hides the title, divider, header view, toggle
                            // and text together.
                            descriptionHeaderView.setVisibility(View.GONE);
                            descriptionTitle.setVisibility(View.GONE);
                            descriptionDivider.setVisibility(View.GONE);
                            descriptionToggle.setVisibility(View.GONE);
                            descriptionText.setVisibility(View.GONE);
                        }

                        // Builds a two-column grid inside featureLayout. Both columns get zero
                        // width and weight 1, so they split the row evenly. Labels and values are
                        // paired by index, empty values are skipped, and shown items alternate
                        // between columns by showFeatureCount % 2. For example, if only values 0,
                        // 2 and 3 are non-empty, item 0 goes left, item 2 right and item 3 left.
                        collectEssentialInfo(detail);
                        LinearLayout childLayout = new LinearLayout(appContext);
                        childLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout leftColumn = new LinearLayout(appContext);
                        LinearLayout rightColumn = new LinearLayout(appContext);
                        leftColumn.setOrientation(LinearLayout.VERTICAL);
                        leftColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        rightColumn.setOrientation(LinearLayout.VERTICAL);
                        rightColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        childLayout.addView(leftColumn);
                        childLayout.addView(rightColumn);
                        featureLayout.addView(childLayout);
                        int showFeatureCount = 0;
                        for (int i = 0; i < essentialLabels.size(); i++) {
                            if (!TextUtils.isEmpty(essentialValues.get(i))) {
                                mItemLayout = new EssentialInformationVerticalView(getAppContext());
                                mItemLayout.setInfo(essentialLabels.get(i), essentialValues.get(i));
                                ((LinearLayout) childLayout.getChildAt(showFeatureCount % 2)).addView(mItemLayout);
                                showFeatureCount++;
                            }
                        }

                        // House type 2 is shown as a sale; every other type is shown as a rental.
                        if (detail.getHouseType() == 2) {
                            houseTypeLabel.setText(getString(R.string.Sale_of_assets));
                        } else {
                            houseTypeLabel.setText(getString(R.string.Office_building_rent));
                        }

                        // For type 2, the main price is price with its unit unless priceText is
                        // the fixed literal. The secondary row then shows totalPrice with its
                        // unit, or is hidden when totalPrice is empty. Otherwise the main price is
                        // totalPrice with its unit, or the literal when totalPrice is empty. The
                        // same secondary row then shows the unit price and is hidden when price is
                        // null or -1. Example: totalPrice "12000" with price 120 shows 12000 plus
                        // its unit on top and 120 with priceTypeText below.
                        if (detail.getHouseType() == 2) {
                            if (!"面议".equals(detail.getPriceText())) {
                                priceText.setText(detail.getPrice() + detail.getPriceTypeText());
                            } else {
                                priceText.setText(detail.getPriceText());
                            }
                            if (TextUtils.isEmpty(detail.getTotalPrice())) {
                                totalPriceLayout.setVisibility(View.GONE);
                            } else {
                                totalPriceLayout.setVisibility(View.VISIBLE);
                                totalPriceLabel.setText("总价：");
                                totalPriceValue.setText(detail.getTotalPrice());
                                totalPriceUnit.setText(detail.getTotalPriceUnit());
                            }
                        } else {
                            totalPriceLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(detail.getTotalPrice())) {
                                priceText.setText("面议");
                            } else {
                                priceText.setText(detail.getTotalPrice() + detail.getTotalPriceUnit());
                            }
                            // price is a boxed number; the null test runs first, so the -1
                            // comparison never unboxes null.
                            if (detail.getPrice() == null || detail.getPrice() == -1) {
                                totalPriceLayout.setVisibility(View.GONE);
                            } else {
                                totalPriceLayout.setVisibility(View.VISIBLE);
                                totalPriceLabel.setText("单价：");
                                totalPriceValue.setText(String.valueOf(detail.getPrice()));
                                totalPriceUnit.setText(detail.getPriceTypeText());
                            }

                        }
                        // The chat, position-image and map listeners are bound with the detail
                        // from this response, so taps use this record.
                        bindChatAndMapClicks(detail);
                        bindMapClick(detail);
                        // The refresh date is formatted as relative time, and the row is hidden
                        // when the formatter returns empty text.
                        refreshDateView.setText(TimeFormatUtils.formatRelativeTime(detail.getRefreshDate()));
                        refreshDateView.setVisibility(!TextUtils.isEmpty(TimeFormatUtils.formatRelativeTime(detail.getRefreshDate())) ? View.VISIBLE : View.GONE);
                        // setAgentContact binds the call button only when a phone text exists.
                        setAgentContact(detail);

                        // 保存足迹
                        saveFootprint();

                        // The collect icon and label reflect the server's yetConcern flag, which
                        // toggleCollection later reads to choose add or cancel.
                        collectIcon.setImageResource(detail.isYetConcern() ? R.drawable.ic_collection_hights : R.drawable.ic_collection);
                        collectText.setText(detail.isYetConcern() ? getString(R.string.detail_already_collection) : getString(R.string.collect));
                        dismissDialog();
                    } else if (189 == response.body().getCode()) {
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Empty);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadDetail();
                            }
                        });
                        collectLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    } else if (803 == response.body().getCode()) {//房源正在审核不能被查看
                        // This branch sets the error state without a retry listener, and closes
                        // any open invite-code dialog before showing the confirm dialog.
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);
                        //房源审核中，点击确定，删除掉
                        if (inviteCodeDialog.isShowing()) {
                            inviteCodeDialog.dismiss();
                        }
                        // When the user confirms, the local footprint for this id is deleted, an
                        // AttentionEvent2 and a HouseRemovedEvent are posted for it, and the
                        // page closes.
                        showConfirmDialog("该盘源数据正在审核中", getString(R.string.i_know), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除足迹
                                DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                new FootprintDao().deleteBySourceId(detailId);
                                DbManager.getInstance().release();
                                EventBus.getDefault().post(new AttentionEvent2(detailId, 2));
                                EventBus.getDefault().post(new HouseRemovedEvent(detailId));
                                //关闭当前的页面
                                finish();
                            }
                        });

                        collectLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    } else {
                        // Any other code shows the error state with a retry that calls loadDetail
                        // again, and hides collect and share.
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadDetail();
                            }
                        });
                        collectLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 与经纪人联系
     *
     * @param detail 详情
     */
    private void startChat(ResOfficeDetail detail) {
        // Called from the chat button once a user id exists, and from onEventMainThread on a
        // ChatLoginEvent. It logs the event and hands the listing and agent fields to
        // DetailContactHelper, with the final "2" passed as given.
        MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseDetails");
        DetailContactHelper.startPrivateChat(this, detail.getId(), detail.getAccId(), detail.getUserId(), detail.getUserName(), detail.getPhoneText(), detail.getLogo(), detail.getTitle(), "2");
    }

    /**
     * 联系经纪人信息设置
     *
     * @param detail 详情
     */
    private void setAgentContact(ResOfficeDetail detail) {
        // When phoneText is empty a toast is shown and no listener is bound, so the call area does
        // nothing on tap. Otherwise a tap opens a dialog with the agent's picture, name, advisor
        // field and phone text. Confirming requests CALL_PHONE with request code 1 only when phone
        // is non-empty, and the call itself is placed in onPermissionGranted. The dialog shows
        // phoneText, while the confirm check tests phone.
        if (TextUtils.isEmpty(detail.getPhoneText())) {
            showToast("暂无该经纪人联系方式");
        } else {
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialogWithTitle(detail.getUserPic(), detail.getUserName(), detail.getAdvisor(), detail.getPhoneText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(detail.getPhone())) {
                                requestPermissionsIfNeeded(new String[]{"android.permission.CALL_PHONE"}, 1);
                                confirmDialog.dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the map screen only when both coordinates are non-zero, so a listing with either
     * coordinate exactly 0 does not navigate on tap. The address is passed as the map's name.
     */
    private void bindMapClick(ResOfficeDetail detail) {
        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail.getLatitude() != 0 && detail.getLongitude() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("map_configua_latitude", detail.getLatitude());
                    bundle.putDouble("map_configua_longitude", detail.getLongitude());
                    bundle.putString("map_configua_name", detail.getAddress());
                    bundle.putString("rent_or_sale_from", "from_recommend_detail");
                    navigateTo(MapDetailConfigurationActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Chat needs a user id. Without one, login starts with the "from_to_chatting" tag, and
     * onEventMainThread opens the chat when a ChatLoginEvent arrives. The position image opens the
     * same map screen as bindMapClick under the same zero-coordinate rule, and logs a map event
     * first.
     */
    private void bindChatAndMapClicks(ResOfficeDetail detail) {
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                } else {
                    startChat(detail);
                }
            }
        });
        positionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickMap_HouseDetails");
                if (detail.getLatitude() != 0 && detail.getLongitude() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("map_configua_latitude", detail.getLatitude());
                    bundle.putDouble("map_configua_longitude", detail.getLongitude());
                    bundle.putString("map_configua_name", detail.getAddress());
                    bundle.putString("rent_or_sale_from", "from_recommend_detail");
                    navigateTo(MapDetailConfigurationActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Appends nine values in the order of essentialLabels. An empty station count or management
     * fee becomes "", so the grid skips it; otherwise the number gets its unit suffix. For
     * example, station "20" becomes "20个".
     */
    private void collectEssentialInfo(ResOfficeDetail detail) {
        essentialValues.add(detail.getFloorText());
        essentialValues.add(TextUtils.isEmpty(detail.getStation()) ? "" : detail.getStation() + "个");
        essentialValues.add(!TextUtils.isEmpty(detail.getPropertyManagementFee()) ? detail.getPropertyManagementFee() + "元/㎡/月" : "");
        essentialValues.add(detail.getPayTypeText());
        essentialValues.add(detail.getFreeRent());
        essentialValues.add(detail.getShortestTypeText());
        essentialValues.add(detail.getLogonText());
        essentialValues.add(detail.getDivisibilityText());
        essentialValues.add(detail.getName());
    }

    /**
     * Request code 1 is the one setAgentContact uses for CALL_PHONE, so only that grant places the
     * call, using the detail loaded at that moment.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this, detail.getUserId(), detail.getPhone(), detail.getPhoneText());
        }
    }

    /**
     * Passes jumpFrom 0, so back on a page opened this way simply finishes.
     */
    public static void start(Context context, String detailId, boolean isJpushMode) {
        start(context, detailId, 0, isJpushMode);
    }

    /**
     * Puts JumpMode on the intent and detail_id and jump_from in its extras, which loadDetail
     * reads back. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it, and
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new task out of the recents list. A launch that
     * comes within one second of the previous isFastClick call is dropped without notice.
     */
    public static void start(Context context, String detailId, int jumpFrom, boolean isJpushMode) {
        Intent intent = new Intent(context, OfficeBuildingDetailsActivity.class);
        intent.putExtra("JumpMode", isJpushMode);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", detailId);
        bundle.putInt("jump_from", jumpFrom);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (!isFastClick()) context.startActivity(intent);
    }
}
