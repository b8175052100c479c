/*
 * Shows the detail page for one land listing and lets the user favorite, share, chat with or call
 * the listing's agent. launch builds the intent, then initData shows a progress dialog and
 * initInviteCodeDialog fetches the detail. The success callback fills the media banner, texts,
 * info chips, recommendation list and contact entries, then records the visit in the local
 * footprint table. The fetched ResLandDetail is kept in landDetail and read later by the favorite,
 * share, chat and call handlers, so they act on the last loaded listing. Banner items are ordered
 * VR, video, then images, and the three has* flags keep the media switch tab and banner page in
 * step.
 */
package com.quanotor.partner.zg.activity.detail.land;

import android.Manifest;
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
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PanoramaPreviewActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.RealPicturePreviewActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.land.LandListAdapter;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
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
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 盘源详情activity
 */
public class LandDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {


    /**
     * Toolbar and bottom-bar views are bound in initViews; favoriteLayout and shareIcon are shown
     * only after a successful load and hidden again on any failure path.
     */
    private RelativeLayout favoriteLayout, chatLayout, callLayout;
    private ImageView backIcon, shareIcon, favoriteIcon, expandIcon;
    private TextView sectionTitleText, favoriteText, titleText,
            refreshDateText, typeText, landAreaText, labelTextB, labelTextD, labelTextG, regionText;
    private TextView priceText, contentText;
    private TextView addressText;
    private View divider, contentDivider;
    private LoadingLayout loadingLayout;

    private ImageView helpIcon;
    private LinearLayout expandLayout;
    private RecyclerView recommendRecyclerView;

    private HouseDetailIconAdapter iconAdapter;
    private LandListAdapter recommendAdapter;

    private XBanner banner;
    private TextView pageIndicator;
    private SwitchView mediaSwitch;
    /**
     * Set on every successful load from the response's VR and video lists. Together with hasImages
     * they decide which media switch tabs exist and how banner pages map to tabs, because the
     * banner holds at most one VR item, then at most one video item, then every plain image.
     */
    private boolean hasVrImages = false;
    private boolean hasVideo = false;
    private boolean hasImages = false;

    /**
     * Refilled from the detail's sell points on each successful load and handed to the icon grid
     * adapter.
     */
    private ArrayList<String> sellPointList = new ArrayList<>();
    /**
     * Built once by setStaticLabels and kept in the same order as the values appended by
     * addInfoValues. The two lists are paired by index when the info chips are created.
     */
    private ArrayList<String> infoLabels;
    /**
     * Filled by addInfoValues with code, industry type, land property and card text, in that
     * order, to line up with infoLabels.
     */
    private ArrayList<String> infoValues = new ArrayList<>();
    private EssentialInformationView infoView;
    private FlexboxLayout infoContainer;
    /**
     * True means the next tap on the expand row will open the description to 200 lines; false
     * means the next tap collapses it back to 2.
     */
    private boolean contentExpanded = true;

    private ArrayList<ScaleBannerBean> bannerList = new ArrayList<>();
    private List<ResLandListBean.LandListBean> recommendList = new ArrayList<>();

    /**
     * Starts as an empty detail so the handlers have an object before the first response, and is
     * replaced by the response data on success.
     */
    private ResLandDetail landDetail = new ResLandDetail();

    /**
     * Read from the launch bundle. 0 makes back and the back icon just finish this screen; any
     * other value opens NavigationActivity instead.
     */
    private int jumpFrom = 1;
    /**
     * Static, so the one-second double-launch guard in isDoubleClick is shared by every launch
     * call in the process, not per screen.
     */
    private static long lastClickTime;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_land_detail;
    }

    @Override
    protected void initData() {
        // The dialog opened here is dismissed inside the request callbacks started by
        // initInviteCodeDialog.
        showDialog();
        initInviteCodeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(Object message) {
        super.onEventMainThread(message);
        // Adds the listing to favorites using the same request and UI update as the add branch of
        // initToolbar.
        if (message instanceof AttentionEvent) {
            MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
            // The second argument, 3, is the same value the 803 branch posts in AttentionEvent2,
            // so both refer to this listing's kind.
            RequestApi.addAttention(new ReqAttention(landDetail.getId(), 3), new RequestObserver<Data>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onFailures(ApiException apiException) {
                    dismissDialog();
                    b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> mResponse) {
                    dismissDialog();
                    // A null response or body ends the callback without touching the favorite UI.
                    if (mResponse == null || mResponse.body() == null) return;
                    if (mResponse.body().isSuccess()) {
                        showToast(getString(R.string.add_attention));
                        favoriteIcon.setImageResource(R.drawable.ic_attention_on);
                        favoriteText.setText(getString(R.string.already_favorite));
                        landDetail.setYetConcern(true);
                    } else {
                        showToast(mResponse.body().getMsg());
                    }
                }
            });
        } else if (message instanceof ChatLoginEvent) {
            // Opens the private chat for the loaded listing; it relies on landDetail having been
            // filled by a successful load.
            startMessage(landDetail);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; returning true stops the default back handling, so
        // the jumpFrom rule below decides where back goes.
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
     * Toggles the favorite state of the listing. Without a NIM account id it starts a login tagged
     * "from_to_attention" and sends no request. Otherwise it reads landDetail.isYetConcern() to
     * choose between updateAttention (remove) and addAttention (add), and only a successful
     * response flips the icon, the text and the stored flag. A failed or unsuccessful call leaves
     * the flag unchanged, so the next tap retries the same direction.
     */
    private void initToolbar() {
        if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
            LoginHelper.getInstance(appContext).login("from_to_attention", getSelf());
        } else {
            // The local flag comes from the loaded detail and is updated only after the server
            // confirms, so the icon and text match the last confirmed state.
            if (landDetail.isYetConcern()) {
                MobclickAgent.onEvent(getSelf(), "ClickCancelCollection_HouseDetails");
                RequestApi.updateAttention(new ReqAttention(landDetail.getId(), 3), new RequestObserver<Data>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onFailures(ApiException apiException) {
                        dismissDialog();
                        b_2.a(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> mResponse) {
                        dismissDialog();
                        if (mResponse == null || mResponse.body() == null) return;
                        if (mResponse.body().isSuccess()) {
                            showToast(getString(R.string.update_attention));
                            favoriteIcon.setImageResource(R.drawable.ic_attention_off);
                            favoriteText.setText(getString(R.string.favorite));
                            // Keeping the flag in landDetail in sync is what makes the next tap
                            // take the add branch.
                            landDetail.setYetConcern(false);
                        } else {
                            showToast(mResponse.body().getMsg());
                        }
                    }
                });
            } else {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
                RequestApi.addAttention(new ReqAttention(landDetail.getId(), 3), new RequestObserver<Data>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onFailures(ApiException apiException) {
                        dismissDialog();
                        b_2.a(apiException.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> mResponse) {
                        dismissDialog();
                        if (mResponse == null || mResponse.body() == null) return;
                        if (mResponse.body().isSuccess()) {
                            showToast(getString(R.string.add_attention));
                            favoriteIcon.setImageResource(R.drawable.ic_attention_on);
                            favoriteText.setText(getString(R.string.already_favorite));
                            landDetail.setYetConcern(true);
                        } else {
                            showToast(mResponse.body().getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置轮播图可点击
     */
    private void handleKickOut() {
        // Binds each banner page view. For the item at this position it builds a preview bean by
        // copying landDetail's fields, then wires taps. A tap on the picture opens the
        // real-picture preview at the same index with the whole bannerList. A tap on the VR badge
        // opens the panorama preview. Because the bean copies landDetail when the page is bound,
        // pages bound before a load carry the empty starting detail.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // position indexes bannerList directly, which is the list passed to setBannerData,
                // so banner pages and bannerList entries stay aligned.
                ScaleBannerBean item = bannerList.get(position);
                Bundle bundle = new Bundle();
                ImagePreviewBean bean = new ImagePreviewBean();
                ObjectCopyUtils.copyFields(landDetail, bean);
                bean.setUserSourceFrom("1");
                ImageView realHouseImg = view.findViewById(R.id.iv_house);
                ImageView vrHouseImg = view.findViewById(R.id.iv_real);
                ImageView video_img = view.findViewById(R.id.video_img);
                // The bundle and bean are created per bound page and captured here, so each page's
                // click carries its own position.
                realHouseImg.setOnClickListener(view1 -> {
                    bean.setImageList(bannerList);
                    bundle.putSerializable("image_preview_bean", bean);
                    bundle.putInt("phone_view_current_page", position);
                    navigateTo(RealPicturePreviewActivity.class, bundle);
                });
                vrHouseImg.setOnClickListener(view12 -> {
                    bundle.putSerializable("image_preview_bean", bean);
                    navigateTo(PanoramaPreviewActivity.class, bundle);
                });
                vrHouseImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putSerializable("image_preview_bean", bean);
                        bundle.putBoolean("hide_other", true);
                        navigateTo(PanoramaPreviewActivity.class, bundle);
                    }
                });
                // Type 1 marks the VR entry and type 2 the video entry set in the load callback;
                // plain images keep the default type, so both badges stay hidden for them.
                vrHouseImg.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
                video_img.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
                // Only the VR entry's URL goes through ImageUtil.thumbDetailImage before loading;
                // video first frames and plain images load their URL as is.
                if (item.getType() == 1) {
                    ImageLoader.loadPlaceholderImage(appContext, realHouseImg, ImageUtil.thumbDetailImage(item.getXBannerUrl()), R.drawable.ic_load_img_default);
                } else {
                    ImageLoader.loadPlaceholderImage(appContext, realHouseImg, item.getXBannerUrl(), R.drawable.ic_load_img_default);
                }
            }
        });
    }

    /**
     * Fills the fixed section labels and builds the info label list. The labels are created only
     * while infoLabels is null, so a second call does not duplicate them.
     */
    private void setStaticLabels() {
        sectionTitleText.setText(getString(R.string.detail_info_section_title));
        labelTextB.setText(getString(R.string.detail_info_label_b));
        labelTextD.setText(getString(R.string.detail_info_label_d));
        labelTextG.setText(getString(R.string.detail_info_label_g));

        if (infoLabels == null) {
            infoLabels = new ArrayList<>();
            infoLabels.add(getString(R.string.detail_info_register_date));
            infoLabels.add(getString(R.string.detail_info_industry_type));
            infoLabels.add(getString(R.string.detail_info_property));
            infoLabels.add(getString(R.string.detail_info_operating_permit));
        }
    }

    /**
     * 在sqLite保存或更新
     */
    private void saveBrowseRecord() {
        // Records this visit in the local footprint table. The database context is set before the
        // DAO is used and released at the end. An existing row for this source id gets only its
        // time refreshed; otherwise a new row is inserted with the listing's display fields.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        FootprintDao dao = new FootprintDao();
        // A non-empty lookup result means the listing was seen before, so only sourceTimeColumn is
        // updated and the stored title, price and picture stay as first saved.
        if (!dao.getFootprintsBySourceId(landDetail.getId()).isEmpty()) {
            ContentValues cv = new ContentValues();
            cv.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.updateBySourceId(cv, landDetail.getId());
        } else {
            ContentValues cv = new ContentValues();
            cv.put(FootprintDao.sourceIdColumn, landDetail.getId());
            cv.put(FootprintDao.sourceTypeColumn, appContext.getString(R.string.land_type_plate));
            cv.put(FootprintDao.sourceImgColumn, landDetail.getLogo());
            cv.put(FootprintDao.sourceTitleColumn, landDetail.getTitle());
            cv.put(FootprintDao.sourceAreaColumn, landDetail.getDistrict());
            // When the price text is "面议" that text is stored; otherwise the numeric price is
            // stored as a string, e.g. a price of 120 is saved as "120" and its unit goes in the
            // next column.
            cv.put(FootprintDao.sourcePriceColumn, "面议".equals(landDetail.getPriceText()) ? landDetail.getPriceText() : String.valueOf(landDetail.getPrice()));
            cv.put(FootprintDao.sourcePriceUnitColumn, landDetail.getPriceUnitText());
            // Land rows have no house type, so an empty string is stored in that column.
            cv.put(FootprintDao.sourceHouseTypeColumn, "");
            cv.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.insert(cv);
        }
        DbManager.getInstance().release();
    }

    /**
     * 快速点击判断
     */
    public static boolean isDoubleClick() {
        // Returns true when less than 1000 ms passed since the previous call, and stamps the
        // current time either way. Example: calls at t=5000 and t=5600 give false, then true (600
        // < 1000). A third call at t=7000 gives false (1400). The first call compares against 0
        // and so returns false.
        long time = System.currentTimeMillis();
        boolean isDouble = time - lastClickTime < 1000L;
        lastClickTime = time;
        return isDouble;
    }

    /**
     * 分享
     */
    @SuppressLint("InflateParams")
    private void showShareDialog() {
        // Inflates the share sheet with one view hidden and passes it to showShareDialog with an
        // item listener. It then loads title, description, target URL and thumbnail from
        // landDetail into shareManager before showing the dialog. Items 0 and 1 share to WeChat
        // chat and Moments; item 2 opens ShareHousePictureActivity with the listing and agent
        // fields.
        View view = LayoutInflater.from(LandDetailActivity.this).inflate(R.layout.layout_dialog_share_bot, null);
        view.findViewById(R.id.iv_view).setVisibility(View.GONE);
        showShareDialog(LandDetailActivity.this, view, new ShareItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The sheet is closed first so any later toast or screen change is not covered by
                // it.
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickWechatFriendsSharing_HouseDetails");
                    // Both WeChat targets need a share URL; when it is empty a toast is shown and
                    // nothing is shared.
                    if (TextUtils.isEmpty(landDetail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.shareUrl_empty));
                        return;
                    }
                    shareManager.shareToWeChat();
                } else if (position == 1) {
                    MobclickAgent.onEvent(getSelf(), "ClickWechatMomentsSharing_HouseDetails");
                    if (TextUtils.isEmpty(landDetail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.shareUrl_empty));
                        return;
                    }
                    shareManager.shareToWeChatCircle();
                } else if (position == 2) {
                    // Picture generation does not check the share URL; it passes the current
                    // detail fields, including a possibly empty URL, to the next screen.
                    MobclickAgent.onEvent(getSelf(), "ClickGeneratePictures_HouseDetails");
                    Bundle bundle = new Bundle();
                    bundle.putString("share_house_img", landDetail.getLogo());
                    bundle.putString("share_house_title", landDetail.getTitle());
                    bundle.putString("share_house_area", landDetail.getLandAreaText());
                    bundle.putString("share_house_location", landDetail.getDistrict());
                    bundle.putString("share_house_price", landDetail.getPriceDetailText());
                    bundle.putString("share_house_detail_url", landDetail.getShareUrl());
                    bundle.putString("share_house_agent_img", landDetail.getUserPic());
                    bundle.putString("share_house_agent_name", landDetail.getUserName());
                    bundle.putString("share_house_agent_phone", landDetail.getPhoneText());
                    navigateTo(ShareHousePictureActivity.class, bundle);
                }
            }
        });
        // With a non-empty VR list the logo goes through thumbDetailImage for the thumbnail;
        // otherwise the logo URL is used unchanged.
        if (landDetail.getVrImageList() != null && !landDetail.getVrImageList().isEmpty()) {
            shareManager.setThumbImage(ImageUtil.thumbDetailImage(landDetail.getLogo()));
        } else {
            shareManager.setThumbImage(landDetail.getLogo());
        }
        shareManager.setDescription(landDetail.getShareContent());
        shareManager.setTitle(landDetail.getTitle());
        shareManager.setTargetUrl(landDetail.getShareUrl());
        shareDialog.show();
    }

    @Override
    protected void initViews() {
        // Binds every view used later and configures the lists. It must run before initListeners
        // and before the load callback, since both write to these fields without null checks.
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        titleText = (TextView) findViewById(2131297323);
        addressText = (TextView) findViewById(2131297214);
        refreshDateText = (TextView) findViewById(2131297318);
        typeText = (TextView) findViewById(R.id.tv_type);
        priceText = (TextView) findViewById(2131297106);
        labelTextB = (TextView) findViewById(R.id.tv_label_b);
        landAreaText = (TextView) findViewById(R.id.tv_area);
        labelTextD = (TextView) findViewById(R.id.tv_label_d);
        regionText = (TextView) findViewById(R.id.tv_region);
        infoContainer = (FlexboxLayout) findViewById(R.id.fl_info);
        labelTextG = (TextView) findViewById(R.id.tv_label_g);
        divider = findViewById(R.id.divider2);
        contentDivider = findViewById(R.id.divider3);
        expandIcon = (ImageView) findViewById(R.id.iv_expand);
        expandLayout = (LinearLayout) findViewById(R.id.ll_container);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.rv_recommend);
        helpIcon = (ImageView) findViewById(R.id.iv_help);
        chatLayout = (RelativeLayout) findViewById(R.id.rl_property_chat);
        callLayout = (RelativeLayout) findViewById(R.id.rl_property_call);
        RelativeLayout toast_layout = (RelativeLayout) findViewById(R.id.rl_kick_out_toast);
        contentText = (TextView) findViewById(R.id.tv_content);
        RecyclerView iconRecyclerView = (RecyclerView) findViewById(R.id.rv_icon);
        // Sell point icons are laid out four per row.
        iconRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        iconAdapter = new HouseDetailIconAdapter(getAppContext());
        iconRecyclerView.setAdapter(iconAdapter);

        // Vertical scrolling is turned off for the recommendation list, so it does not scroll on
        // its own inside the page.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // recommendAdapter holds recommendList itself; the load callback adds to that list and
        // then calls notifyDataSetChanged.
        recommendAdapter = new LandListAdapter(appContext, recommendList, false, recommendRecyclerView, 1);
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendRecyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.divider_line2)));

        // Views from the shared layout that this screen does not use are hidden here.
        toast_layout.setVisibility(View.GONE);

        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        findViewById(R.id.ll_refresh_layout).setVisibility(View.GONE);
        findViewById(R.id.tv_view).setVisibility(View.GONE);
        findViewById(R.id.rl_dropdown_phone).setVisibility(View.GONE);
        findViewById(R.id.rv_similar_list).setVisibility(View.GONE);

        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        backIcon = (ImageView) findViewById(R.id.toolbar_layout).findViewById(R.id.iv_back);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        favoriteLayout = (RelativeLayout) findViewById(R.id.rl_favorite);
        favoriteText = (TextView) findViewById(R.id.tv_favorite);
        sectionTitleText = (TextView) findViewById(R.id.tv_section_title);
        // Top padding equal to the status bar height keeps the toolbar icons below the status bar.
        toolbarLayout.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        banner = (XBanner) findViewById(R.id.banner);
        mediaSwitch = (SwitchView) findViewById(R.id.sw_media_switch);
        pageIndicator = (TextView) findViewById(R.id.tv_indicator);
        // The banner loader and the static labels are set up here, before any data arrives; the
        // loader reads bannerList and landDetail when pages are bound.
        handleKickOut();
        setStaticLabels();
    }


    @Override
    protected void initListeners() {
        // Toggles the description between 200 lines and 2 lines, swaps the arrow icon and flips
        // contentExpanded after each tap.
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickUpDownButton_HouseDetails");
                if (contentExpanded) {
                    contentText.setMaxLines(200);
                    expandIcon.setImageResource(R.drawable.ic_up);
                } else {
                    contentText.setMaxLines(2);
                    expandIcon.setImageResource(R.drawable.ic_go_down);
                }
                contentExpanded = !contentExpanded;
            }
        });

        // Same routing rule as onKeyDown, so the toolbar back icon and the hardware back key
        // behave alike.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jumpFrom == 0) {
                    finish();
                } else {
                    navigateTo(NavigationActivity.class);
                }
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickOnShare_HouseDetails");
                showShareDialog();
            }
        });
        // Delegates to initToolbar, which does the favorite add or remove.
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initToolbar();
            }
        });
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_HouseDetails");
                Bundle bundle = new Bundle();
                bundle.putBoolean("submission_demand_type", true);
                navigateTo(SubmissionDemandActivity.class, bundle);
            }
        });


        // Maps a media switch tab to a banner page. Tab 0 is VR, tab 1 is video and tab 2 is
        // images, matching the order of bannerList.
        mediaSwitch.setSwitchChangeListener(pos -> {
            switch (pos) {
                // The VR item, when present, is always at index 0.
                case 0:
                    banner.setBannerCurrentItem(0);
                    break;
                // The video item sits at index 1 after a VR item, or at index 0 when there is no
                // VR item.
                case 1:
                    if (hasVrImages) {
                        banner.setBannerCurrentItem(1);
                    } else {
                        banner.setBannerCurrentItem(0);
                    }
                    break;
                case 2:
                    // The first plain image comes after the VR and video items. Example: VR and
                    // video present gives index 2; video only gives 1; neither gives 0.
                    int bItem = 0;
                    if (hasVrImages) {
                        bItem++;
                    }
                    if (hasVideo) {
                        bItem++;
                    }
                    banner.setBannerCurrentItem(bItem);
                    break;
            }

        });

        // Keeps the page counter and the selected media tab in step with swipes on the banner.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Counter is one-based, e.g. position 0 of 5 items shows "1/5".
                if (pageIndicator != null && bannerList != null) {
                    pageIndicator.setText((position + 1) + "/" + bannerList.size());
                }
                // Maps a banner page back to a tab. Page 0 is VR if present, else video if
                // present; with neither, the tab is left as is.
                switch (position) {
                    case 0:
                        if (hasVrImages) {
                            mediaSwitch.setSelectPos(0);
                        } else if (hasVideo) {
                            mediaSwitch.setSelectPos(1);
                        }
                        break;
                    // Page 1 is video when VR and video both exist, the first image when only one
                    // of them exists, and the second image when neither exists, in which case no
                    // tab change is made.
                    case 1:
                        if (hasVrImages) {
                            if (hasVideo) {
                                mediaSwitch.setSelectPos(1);
                            } else {
                                mediaSwitch.setSelectPos(2);
                            }
                        } else {
                            if (hasVideo) {
                                mediaSwitch.setSelectPos(2);
                            }
                        }
                        break;
                    // Pages from index 2 on are always plain images, since at most two media items
                    // precede them.
                    default:
                        mediaSwitch.setSelectPos(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取详情信息
     */
    public void initInviteCodeDialog() {
        // Loads the listing detail and renders it. The id and jumpFrom come either from the intent
        // extras (JumpMode true, as set by launch) or from getIntentBundle(). Each failure path
        // sets an error or empty state whose reload calls this method again. The success path
        // fills every section, saves the footprint and syncs the favorite UI.
        boolean mode = getIntent().getBooleanExtra("JumpMode", false);
        Bundle bundle = mode ? getIntent().getExtras() : getIntentBundle();
        final String detail_id = bundle.getString("detail_id");
        // Bundle.getInt returns 0 when the key is missing, so a bundle without "jump_from" makes
        // back just finish the screen.
        jumpFrom = bundle.getInt("jump_from");

        ReqLandDetail req = new ReqLandDetail();
        req.setId(detail_id);
        ResourceRequests.updateLandDetail(req, new RequestObserver<ResLandDetail>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                dismissDialog();
                b_2.a(apiException.getDisplayMessage());
                // The reload listener re-runs the whole request with a fresh id read from the
                // bundle.
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        initInviteCodeDialog();
                    }
                });
                // Favorite and share are hidden on failure so they cannot act on the empty or
                // stale landDetail.
                favoriteLayout.setVisibility(View.GONE);
                shareIcon.setVisibility(View.GONE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponses(Response<ApiResponse<ResLandDetail>> mResponse) {
                if (mResponse == null || mResponse.body() == null) return;
                if (mResponse.body().isSuccess()) {
                    // These are shown only on success; every failure branch hides them.
                    favoriteLayout.setVisibility(View.VISIBLE);
                    shareIcon.setVisibility(View.VISIBLE);
                    landDetail = mResponse.body().getData();
                    // Both lists are cleared before refilling so a reload does not repeat banner
                    // items or sell points.
                    bannerList.clear();
                    sellPointList.clear();
                    // Only the first VR entry becomes a banner item. Its label goes in the tag
                    // label and it is marked type 1 for the VR badge and thumbnail handling.
                    if (landDetail.getVrImageList() != null && !landDetail.getVrImageList().isEmpty()) {
                        hasVrImages = true;
                        ScaleBannerBean vrBeans = new ScaleBannerBean(landDetail.getVrImageList().get(0).getUrl());
                        vrBeans.setType(1);
                        vrBeans.setTagLabel(landDetail.getVrImageList().get(0).getLabel());
                        bannerList.add(vrBeans);
                    } else {
                        hasVrImages = false;
                    }

                    // Only the first video entry is used: its first frame is the banner image, the
                    // video URL goes in the tag label, and type 2 shows the video badge.
                    List<ImagePreviewBean.VideoImageBean> videoImageList = landDetail.getVideoImageList();
                    if (videoImageList != null && !videoImageList.isEmpty()) {
                        hasVideo = true;
                        ScaleBannerBean vBeans = new ScaleBannerBean(videoImageList.get(0).getFirstJpgUrl());
                        vBeans.setType(2);
                        vBeans.setTagLabel(videoImageList.get(0).getVideoUrl());
                        bannerList.add(vBeans);
                    } else {
                        hasVideo = false;
                    }
                    // Every plain image is appended after the VR and video items, which is the
                    // layout the tab and page mapping rely on.
                    if (landDetail.getImages() != null && !landDetail.getImages().isEmpty()) {
                        for (String bean : landDetail.getImages()) {
                            ScaleBannerBean beans = new ScaleBannerBean(bean);
                            bannerList.add(beans);
                        }
                    }
                    hasImages = landDetail.getImages() != null && !landDetail.getImages().isEmpty();

                    // Counts the media kinds present. The switch is shown only when at least two
                    // exist, e.g. VR plus images gives 2 and shows it, while images alone give 1
                    // and hide it.
                    int tabSize = 0;
                    if (hasImages) {
                        mediaSwitch.setRightVisible(true);
                        tabSize++;
                    } else {
                        mediaSwitch.setRightVisible(false);
                    }
                    if (hasVrImages) {
                        mediaSwitch.setLeftVisible(true);
                        tabSize++;
                    } else {
                        mediaSwitch.setLeftVisible(false);
                    }
                    if (hasVideo) {
                        mediaSwitch.setCenterVisible(true);
                        tabSize++;
                    } else {
                        mediaSwitch.setCenterVisible(false);
                    }
                    mediaSwitch.setVisibility(tabSize > 1 ? View.VISIBLE : View.GONE);
                    // The initial tab is VR when present, else video; with images only no tab is
                    // selected here.
                    if (hasVrImages) {
                        mediaSwitch.setSelectPos(0);
                    } else if (hasVideo) {
                        mediaSwitch.setSelectPos(1);
                    }
                    // An empty bannerList leaves the banner and the page counter untouched.
                    if (!bannerList.isEmpty()) {
                        banner.setIsClipChildrenMode(true);
                        banner.setBannerData(R.layout.layout_scale_banner_item, bannerList);
                        pageIndicator.setVisibility(View.VISIBLE);
                        pageIndicator.setText("1/" + bannerList.size());
                    }
                    // Sell points are copied into the cleared list when the array is non-empty.
                    if (landDetail.getSellPoints() != null && landDetail.getSellPoints().length > 0)
                        sellPointList.addAll(Arrays.asList(landDetail.getSellPoints()));
                    titleText.setText(landDetail.getTitle());
                    iconAdapter.setItems(sellPointList);
                    addressText.setText(landDetail.getAddress());
                    // Region shows "area-town" when both exist, e.g. "A" and "T" give "A-T"; with
                    // one missing it shows the other, and with both missing "-".
                    if (TextUtils.isEmpty(landDetail.getTownName()) && TextUtils.isEmpty(landDetail.getAreaName())) {
                        regionText.setText("-");
                    } else if (TextUtils.isEmpty(landDetail.getTownName())) {
                        regionText.setText(landDetail.getAreaName());
                    } else if (TextUtils.isEmpty(landDetail.getAreaName())) {
                        regionText.setText(landDetail.getTownName());
                    } else {
                        regionText.setText(landDetail.getAreaName() + "-" + landDetail.getTownName());
                    }
                    // Any price text other than "面议" shows the number plus unit text, e.g. 120
                    // with unit text "U" shows "120U"; "面议" itself is shown as the text.
                    if (!"面议".equals(landDetail.getPriceText())) {
                        priceText.setText(landDetail.getPrice() + landDetail.getPriceUnitText());
                    } else {
                        priceText.setText(landDetail.getPriceText());
                    }
                    // An empty land area text is shown as "—".
                    landAreaText.setText(TextUtils.isEmpty(landDetail.getLandAreaText()) ? "—" : landDetail.getLandAreaText());
                    // The chat entry is shown only when the listing has an account id.
                    chatLayout.setVisibility(TextUtils.isEmpty(landDetail.getAccId()) ? View.GONE : View.VISIBLE);
                    // Appends the four info values to infoValues in the order the label list
                    // expects.
                    addInfoValues(landDetail);
                    // A null recommend list leaves recommendList as it was; the adapter is
                    // notified either way.
                    if (landDetail.getRecommendList() != null) {
                        recommendList.addAll(landDetail.getRecommendList());
                    }
                    recommendAdapter.notifyDataSetChanged();
                    // With a description, the text starts collapsed to 2 lines; without one, the
                    // description block, its title, dividers and expand row are hidden.
                    if (!TextUtils.isEmpty(landDetail.getContent())) {
                        contentText.setMaxLines(2);
                        contentText.setText(landDetail.getContent());
                        // getLineCount is only meaningful after layout, so the check runs just
                        // before the next draw.
                        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // When the text reports two lines or fewer, the expand row is
                                // hidden since expanding would change nothing.
                                if (contentText.getLineCount() <= 2) {
                                    expandLayout.setVisibility(View.GONE);
                                }
                                // The listener removes itself so the check runs once; returning
                                // true lets the frame draw.
                                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });
                    } else {
                        contentDivider.setVisibility(View.GONE);
                        labelTextG.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        expandLayout.setVisibility(View.GONE);
                        contentText.setVisibility(View.GONE);
                    }
                    // Creates one info chip for each label whose paired value is non-empty; empty
                    // values are skipped so no blank chip appears.
                    for (int i = 0; i < infoLabels.size(); i++) {
                        if (TextUtils.isEmpty(infoValues.get(i)))
                            continue;
                        infoView = new EssentialInformationView(getAppContext());
                        infoView.setInfo(infoLabels.get(i), infoValues.get(i));
                        infoContainer.addView(infoView);
                    }
                    // houseType 1 labels the price as a rent. Every other value labels it as a sale
                    // price.
                    if (landDetail.getHouseType() == 1) {
                        typeText.setText(getString(R.string.land_type));
                    } else {
                        typeText.setText(getString(R.string.land_floor_type));
                    }

                    // Chat and call handlers capture this detail object.
                    setupChatEntry(landDetail);
                    // The same relative time string is computed twice; when it is empty the date
                    // view is hidden.
                    refreshDateText.setText(TimeFormatUtils.formatRelativeTime(landDetail.getRefreshDate()));
                    refreshDateText.setVisibility(TextUtils.isEmpty(TimeFormatUtils.formatRelativeTime(landDetail.getRefreshDate())) ? View.GONE : View.VISIBLE);

                    setupAgentContact(landDetail);
                    // The footprint is written only after a successful load, using the fields just
                    // set into landDetail.
                    saveBrowseRecord();
                    // The favorite icon and text follow the server's isYetConcern flag for this
                    // listing.
                    favoriteIcon.setImageResource(landDetail.isYetConcern() ? R.drawable.ic_attention_on : R.drawable.ic_attention_off);
                    favoriteText.setText(landDetail.isYetConcern() ? getString(R.string.already_favorite) : getString(R.string.favorite));
                    dismissDialog();
                } else {
                    // Code 189 shows the empty state with a reload action; code 803 shows an error
                    // state with a confirm dialog; any other code shows the error state with
                    // reload.
                    if (189 == mResponse.body().getCode()) {
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Empty);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                initInviteCodeDialog();
                            }
                        });
                        favoriteLayout.setVisibility(View.GONE);
                        shareIcon.setVisibility(View.GONE);
                    } else if (803 == mResponse.body().getCode()) {
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);
                        // Confirming deletes this id's footprint, posts AttentionEvent2 and
                        // HouseRemovedEvent with the id, and then closes the screen.
                        showConfirmDialog("该盘源数据正在审核中", getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                FootprintDao dao = new FootprintDao();
                                // detail_id is captured from the request, since landDetail was not
                                // replaced on this path.
                                dao.deleteBySourceId(detail_id);
                                DbManager.getInstance().release();
                                EventBus.getDefault().post(new AttentionEvent2(detail_id, 3));
                                EventBus.getDefault().post(new HouseRemovedEvent(detail_id));
                                finish();
                            }
                        });
                        favoriteLayout.setVisibility(View.GONE);
                        shareIcon.setVisibility(View.GONE);
                    } else {
                        // Same handling as a request failure, except the server message is not
                        // shown.
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                initInviteCodeDialog();
                            }
                        });
                        favoriteLayout.setVisibility(View.GONE);
                        shareIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Without a phone text only a toast is shown and no click handler is set on the call row.
     * Otherwise a tap on the call row opens a dialog with the agent's picture, name, advisor text
     * and phone text.
     */
    private void setupAgentContact(final ResLandDetail detail) {
        if (TextUtils.isEmpty(detail.getPhoneText())) {
            showToast("暂无该经纪人联系方式");
        } else {
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    showConfirmDialogWithTitle(detail.getUserPic(),
                            detail.getUserName(),
                            detail.getAdvisor(),
                            detail.getPhoneText(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The raw phone is checked here, not the phone text; when it
                                    // is empty the confirm button does nothing and the dialog
                                    // stays open.
                                    if (!TextUtils.isEmpty(detail.getPhone())) {
                                        // Request code 1 ties this request to onPermissionGranted,
                                        // which places the call once the permission is granted.
                                        requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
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
     * A tap starts a login tagged "from_to_chatting" when there is no user id, and otherwise opens
     * the chat for the given detail.
     */
    private void setupChatEntry(final ResLandDetail detail) {
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                } else {
                    startMessage(detail);
                }
            }
        });
    }

    private void startMessage(final ResLandDetail detail) {
        MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseDetails");
        // Passes the listing id, the agent's account, user id, name, phone text, the listing logo
        // and title, and the fixed source value "1".
        DetailContactHelper.startPrivateChat(LandDetailActivity.this,
                detail.getId(),
                detail.getAccId(),
                detail.getUserId(),
                detail.getUserName(),
                detail.getPhoneText(),
                detail.getLogo(),
                detail.getTitle(),
                "1");
    }

    /**
     * Called once per successful load and appends to infoValues without clearing it.
     */
    private void addInfoValues(ResLandDetail detail) {
        infoValues.add(detail.getCode());
        infoValues.add(detail.getIndustryTypeText());
        infoValues.add(detail.getLandPropertyText());
        infoValues.add(detail.getCardText());
    }

    /**
     * 运行时权限回调接口
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Places the call only for request code 1, using the agent fields from the currently
        // loaded landDetail.
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this, landDetail.getUserId(), landDetail.getPhone(), landDetail.getPhoneText());
        }
    }

    /**
     * @param context 跳转
     * @param id      当前盘源id
     */
    public static void launch(Context context, String id, boolean jumpMode) {
        // Launches with jumpFrom 0, so back from the opened screen just finishes it.
        launch(context, id, 0, jumpMode);
    }

    public static void launch(Context context, String id, int jumpFrom, boolean jumpMode) {
        // JumpMode goes in the extras next to the bundle, so initInviteCodeDialog can choose where
        // to read the id and jumpFrom.
        final Intent intent = new Intent(context, LandDetailActivity.class);
        intent.putExtra("JumpMode", jumpMode);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", id);
        bundle.putInt("jump_from", jumpFrom);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; the screen is also
        // left out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // A second launch within one second of the previous launch call is dropped.
        if (!isDoubleClick()) {
            context.startActivity(intent);
        }
    }

    /**
     * Scroll callback of the GradationScrollView listener interface; it does nothing here.
     */
    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }
}
