/*
 * Shows one factory listing. It reads a detail id from the launching intent and fetches the
 * listing, then fills a media banner, price, address, sell-point icons, basic-info rows, a
 * description, fire-safety text and a recommended list. The `detail` field is the shared state: it
 * starts empty and is replaced by each successful response, and favorite toggling, sharing, chat,
 * calling and footprint saving all read from it. initViews binds widgets and the banner loader,
 * initListeners wires clicks on those widgets (so it needs initViews to have run first), and
 * initData shows the progress dialog and starts the load. The static start methods build the
 * intent and skip any launch that comes within a second of the previous one.
 */
package com.quanotor.partner.zg.activity.detail.factory;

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
import com.quanotor.partner.zg.activity.video.VideoPlayerActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.factory.FactoryListAdapter;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.FootprintBean;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqLandDetail;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResWorkshopDetail;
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

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 厂房详情
 *
 */

public class FactoryDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    /**
     * Widgets for the collapsible description block; expandLayout is the tap target that switches
     * descriptionView between two lines and a long line limit.
     */
    private LinearLayout expandLayout;
    private TextView descriptionView;
    private ImageView expandIcon;
    private TextView priceView, sizeView;
    private ImageView helpButton;
    private TextView addressView;

    private FlexboxLayout infoContainer;
    private EssentialInformationView infoView;
    /**
     * Basic-info row titles, built once in initLabels. Index i must describe the value at index i
     * of infoValues, because the load loop pairs the two lists by position.
     */
    private ArrayList<String> infoLabels;
    /**
     * 0: back closes this page, otherwise back opens NavigationActivity
     */
    private int jumpFrom = 1;
    /**
     * Basic-info values appended by fillInfoLabels in the same order as infoLabels; a row is shown
     * only when its value is non-empty.
     */
    private ArrayList<String> infoValues = new ArrayList<>();
    /**
     * banner shows bannerBeans, mediaSwitch jumps between its VR, video and picture sections, and
     * pageIndicator shows "current/total".
     */
    private XBanner banner;
    private SwitchView mediaSwitch;
    private TextView pageIndicator;
    private TextView descriptionLabel, areaView, priceLabel, typeView, refreshDateView, favoriteText, headerLabel;
    /**
     * Backing list given to recommendAdapter; the load appends the response's recommendations to
     * it and then notifies the adapter.
     */
    private List<ResFactoryListBean.FactoryListBean> recommendList = new ArrayList<>();
    private FactoryListAdapter recommendAdapter;
    private View descriptionHeader, descriptionDivider;
    private ImageView backButton3, shareButton, favoriteIcon;
    private RelativeLayout messageLayout, chatLayout, callLayout;
    private LoadingLayout loadingLayout;
    /**
     * True while the description is collapsed, meaning the next tap expands it; the tap handler
     * flips it after applying the change.
     */
    private boolean expanded = true;
    private TextView titleView1;
    /**
     * Banner pages in a fixed order: at most one VR entry (type 1), then at most one video entry
     * (type 2), then one entry per picture. The switch and page-change handlers compute indices
     * from this order.
     */
    private ArrayList<ScaleBannerBean> bannerBeans = new ArrayList<>();
    private HouseDetailIconAdapter iconAdapter;
    /**
     * Starts as an empty instance and is replaced on each successful load; click handlers read it,
     * so before a load completes they see its empty fields.
     */
    private ResWorkshopDetail detail = new ResWorkshopDetail();
    private TextView firefightingView;
    /**
     * Which banner sections exist, set on each successful load; with both VR and video present,
     * pictures begin at banner index 2.
     */
    private boolean hasVrImage = false;
    private boolean hasVideo = false;
    private boolean hasImages = false;
    /**
     * Sell-point strings fed to iconAdapter; cleared on each successful load before refilling.
     */
    private ArrayList<String> sellPoints = new ArrayList<>();

    @Override
    protected void initData() {
        // The progress dialog is shown before the request starts; the load's outcome branches
        // dismiss it.
        showDialog();
        initInviteCodeDialog();
    }

    @Override
    protected void onDestroy() {
        // The inherited dialog is dismissed, when present, before the base class tears the
        // activity down.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }


    @Override
    public void onEventMainThread(Object event) {
        // The base handler runs first. An AttentionEvent then sends the same add-favorite request,
        // with the same UI update, as the add branch of initToolbar, and a ChatLoginEvent opens
        // the chat for the loaded listing.
        super.onEventMainThread(event);
        if (event instanceof AttentionEvent) {
            MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
            RequestApi.addAttention(new ReqAttention(detail.getId(), 1), new RequestObserver<Data>() {
                @Override
                public void onFailures(ApiException e) {
                    dismissDialog();
                    b_2.a(e.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> apiResponse) {
                    dismissDialog();
                    // A null response or body leaves the favorite UI unchanged. On success the
                    // icon, text and detail's flag change together, so the next toggle takes the
                    // cancel branch.
                    if (apiResponse != null && apiResponse.body() != null) {
                        if (apiResponse.body().isSuccess()) {
                            showToast(getString(R.string.favorite_success));
                            favoriteIcon.setImageResource(R.mipmap.ic_collected);
                            favoriteText.setText(getString(R.string.detail_already_collection));
                            detail.setYetConcern(true);
                        } else {
                            showToast(apiResponse.body().getMsg());
                        }
                    }
                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {

                }
            });
        } else if (event instanceof ChatLoginEvent) {
            sendMessage(detail);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default handling never also runs; it uses the
        // same jump_from rule as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (jumpFrom == 0 ) {
                finish();
            } else {
                navigateTo(NavigationActivity.class);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_factory;
    }

    /**
     * Time in milliseconds of the last start call. Because it is static it is shared by every
     * launch, and it is read and updated only by isDoubleClick.
     */
    private static long lastClickTime = 0L;

    /**
     * Toggles this listing's favorite state. When UserSession has no NIM account id it starts
     * login tagged "from_to_attention". Otherwise it sends the cancel request when detail says the
     * listing is already a favorite, and the add request when not.
     */
    private void initToolbar() {
        if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
            LoginHelper.getInstance(appContext).login("from_to_attention", getSelf());
        } else {
            if (detail.isYetConcern()) {
                MobclickAgent.onEvent(getSelf(), "ClickCancelCollection_HouseDetails");
                RequestApi.updateAttention(new ReqAttention(detail.getId(), 1), new RequestObserver<Data>() {
                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        b_2.a(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> apiResponse) {
                        // Each branch's response handler dismisses the dialog first, then on
                        // success flips the icon, text and detail's flag; an unsuccessful body
                        // shows its message and leaves the state unchanged.
                        dismissDialog();
                        if (apiResponse != null && apiResponse.body() != null) {
                            if (apiResponse.body().isSuccess()) {
                                showToast(getString(R.string.cancel_favorite_sucess));
                                favoriteIcon.setImageResource(R.mipmap.ic_collect);
                                favoriteText.setText(getString(R.string.collection));
                                detail.setYetConcern(false);
                            } else {
                                showToast(apiResponse.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {

                    }
                });
            } else {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
                RequestApi.addAttention(new ReqAttention(detail.getId(), 1), new RequestObserver<Data>() {
                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        b_2.a(e.getDisplayMessage());
                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> apiResponse) {
                        dismissDialog();
                        if (apiResponse != null && apiResponse.body() != null) {
                            if (apiResponse.body().isSuccess()) {
                                showToast(getString(R.string.favorite_success));
                                favoriteIcon.setImageResource(R.mipmap.ic_collected);
                                favoriteText.setText(getString(R.string.detail_already_collection));
                                detail.setYetConcern(true);
                            } else {
                                showToast(apiResponse.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {

                    }
                });
            }
        }
    }

    /**
     * Installs the banner's per-page loader. For the page at position it builds a preview bean
     * from detail, wires three overlay buttons, shows the VR or play overlay by entry type, and
     * loads the picture.
     */
    private void handleKickOut() {
        banner.loadImage((banner, model, view, position) -> {
            // position indexes bannerBeans directly, so this must be the same list that was passed
            // to setBannerData.
            final ScaleBannerBean bannerIcon = bannerBeans.get(position);
            // One bundle per page is shared by its three click handlers; each handler puts the
            // preview bean under the same key before navigating.
            Bundle bundle = new Bundle();
            final ImagePreviewBean previewBean = new ImagePreviewBean();
            ObjectCopyUtils.copyFields(detail, previewBean);
            // The preview bean is filled from detail when the page is bound, not when it is
            // tapped.
            previewBean.setUserSourceFrom("0");
            ImageView realPic = view.findViewById(R.id.iv_picture);
            ImageView vrPic = view.findViewById(R.id.iv_vr);
            ImageView videoPlay = view.findViewById(R.id.iv_play);
            realPic.setOnClickListener(v -> {
                // The picture preview gets the whole banner list and the tapped position so it can
                // open on that page. For example, position 2 with VR and video present opens on
                // the first picture.
                previewBean.setImageList(bannerBeans);
                bundle.putSerializable("image_preview_bean", previewBean);
                bundle.putInt("phone_view_current_page", position);
                navigateTo(RealPicturePreviewActivity.class, bundle);
            });
            vrPic.setOnClickListener(v -> {
                bundle.putSerializable("image_preview_bean", previewBean);
                navigateTo(PanoramaPreviewActivity.class, bundle);
            });
            videoPlay.setOnClickListener(v -> {
                bundle.putSerializable("image_preview_bean", previewBean);
                navigateTo(VideoPlayerActivity.class, bundle);
            });
            // Type 1 shows the VR overlay and type 2 the play overlay; other entries show neither.
            vrPic.setVisibility(bannerIcon.getType() == 1 ? View.VISIBLE : View.GONE);
            videoPlay.setVisibility(bannerIcon.getType() == 2 ? View.VISIBLE : View.GONE);
            // VR entries are loaded through ImageUtil.thumbDetailImage and all others by their URL
            // as given; both use the same placeholder drawable.
            if (bannerIcon.getType() == 1) {
                ImageLoader.loadPlaceholderImage(appContext, realPic, ImageUtil.thumbDetailImage(bannerIcon.getXBannerUrl()), R.drawable.default_image_675_380);
            } else {
                ImageLoader.loadPlaceholderImage(appContext, realPic, bannerIcon.getXBannerUrl(), R.drawable.default_image_675_380);
            }

        });
    }

    /**
     * Sets the fixed captions and builds the eleven basic-info titles. The null check means a
     * second call does not add the titles again.
     */
    private void initLabels() {
        headerLabel.setText(getString(R.string.factory_basic_info));
        typeView.setText(getString(R.string.detail_label_sale));
        areaView.setText(getString(R.string.detail_label_factory_area));
        priceLabel.setText(getString(R.string.detail_label_factory_price));
        descriptionLabel.setText(getString(R.string.dorm_description));
        if (infoLabels == null) {
            infoLabels = new ArrayList<>();
            infoLabels.add(getString(R.string.factory_code));
            infoLabels.add(getString(R.string.floor));
            infoLabels.add(getString(R.string.factory_area));
            infoLabels.add(getString(R.string.factory_area_type));
            infoLabels.add(getString(R.string.factory_dorm_area));
            infoLabels.add(getString(R.string.factory_usage));
            infoLabels.add(getString(R.string.structure));
            infoLabels.add(getString(R.string.food_type));
            infoLabels.add(getString(R.string.factory_height));
            infoLabels.add(getString(R.string.factory_area_scale));
            infoLabels.add(getString(R.string.decorated));
        }
    }

    /**
     * Records this listing in the local footprint table. If a row for the id already exists only
     * its time is refreshed; otherwise a full row is inserted.
     */
    private void saveFootprint() {
        // The DbManager context is set before the DAO is created and released after the last
        // write, so every database call in this method sits between the two.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        FootprintDao footprintDao = new FootprintDao();
        List<FootprintBean> footprints = footprintDao.getFootprintsBySourceId(detail.getId());
        ContentValues fieldMap = new ContentValues();
        if (!footprints.isEmpty()) {
            fieldMap.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            footprintDao.updateBySourceId(fieldMap, detail.getId()); //更新
        } else {
            fieldMap.put(FootprintDao.sourceIdColumn, detail.getId());
            fieldMap.put(FootprintDao.sourceTypeColumn, appContext.getString(R.string.detail_label_factory));
            fieldMap.put(FootprintDao.sourceImgColumn, detail.getLogo());
            fieldMap.put(FootprintDao.sourceTitleColumn, detail.getTitle());
            fieldMap.put(FootprintDao.sourceAreaColumn, detail.getDistrict());
            // When the price text equals the literal, that text is stored; otherwise the numeric
            // price is stored as a string.
            String price = "面议".equals(detail.getPriceText()) ? detail.getPriceText() : String.valueOf(detail.getPrice());
            fieldMap.put(FootprintDao.sourcePriceColumn, price);
            fieldMap.put(FootprintDao.sourcePriceUnitColumn, detail.getPriceUnitText());
            fieldMap.put(FootprintDao.sourceHouseTypeColumn, "");
            // The label column joins structure and floor with a comma; for example, structure "A"
            // and floor "3" give "A,3".
            fieldMap.put(FootprintDao.sourceLabelColumn, detail.getStructureText() + "," + detail.getFloorText());
            fieldMap.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            footprintDao.insert(fieldMap);
        }
        DbManager.getInstance().release();
    }


    /**
     * Compares the current time with the previous call's time and always records the current time.
     * For example, calls at 5000 ms and 5600 ms give a gap of 600, which is under 1000, so the
     * second call returns true.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD < 1000) {
            return true;
        }
        return false;
    }


    /**
     * Builds and shows the share sheet with the copy-link button hidden. Items 0 and 1 call the
     * WeChat chat and moments shares, and item 2 opens the poster screen with listing and agent
     * fields.
     */
    private void showShareDialog() {
        View views = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        views.findViewById(R.id.btn_copy_link).setVisibility(View.GONE);
        showShareDialog(this, views, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tap closes the sheet first, so a share that is blocked by an empty share
                // URL still leaves the sheet closed.
                if (shareDialog.isShowing())
                    shareDialog.dismiss();
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickWechatFriendsSharing_HouseDetails");
                    // Both WeChat items require a share URL; without one they show an error toast
                    // and do nothing else.
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.share_error));
                        return;
                    }
                    shareManager.shareToWeChat();
                } else if (position == 1) {

                    MobclickAgent.onEvent(getSelf(), "ClickWechatMomentsSharing_HouseDetails");
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.share_error));
                        return;
                    }
                    shareManager.shareToWeChatCircle();
                } else if (position == 2) {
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
        });
        // The share manager is configured after the listener is set and before the sheet is shown.
        // With VR images the thumbnail goes through thumbDetailImage; otherwise the logo is used
        // as is.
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
     * Binds widgets, sets up the four-column icon grid and the recommendation list, hides unused
     * header parts, then installs the banner loader and the captions.
     */
    @Override
    protected void initViews() {
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);

        titleView1 = findViewById(R.id.tv_house_title);
        refreshDateView = findViewById(R.id.tv_record_time);
        RecyclerView iconRecycler = findViewById(R.id.rv_factory_icon_list);
        typeView = findViewById(R.id.tv_house_price_label);
        priceView = findViewById(R.id.tv_house_price);
        areaView = findViewById(R.id.tv_detail_label_3);
        sizeView = findViewById(R.id.tv_factory_size);
        priceLabel = findViewById(R.id.tv_detail_label_4);
        addressView = findViewById(R.id.tv_factory_address);
        infoContainer = findViewById(R.id.fl_info_container);
        descriptionLabel = findViewById(R.id.tv_desc_label);
        descriptionDivider = findViewById(R.id.view_divider);
        descriptionHeader = findViewById(R.id.v_desc_header);
        expandIcon = findViewById(R.id.iv_down_up);
        expandLayout = findViewById(R.id.ll_expand);
        RecyclerView factoryRecycler = findViewById(R.id.rv_factory);
        helpButton = findViewById(R.id.iv_help_logo);
        chatLayout = findViewById(R.id.rl_chart);
        callLayout = findViewById(R.id.rl_call); //电话
        RelativeLayout toolbar1 = findViewById(R.id.rl_house_toolbar_1);
        descriptionView = findViewById(R.id.tv_desc_text);
        backButton3 = findViewById(R.id.iv_back_3);
        shareButton = findViewById(R.id.iv_share);
        favoriteIcon = findViewById(R.id.iv_collection);
        messageLayout = findViewById(R.id.rl_message);
        iconRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        iconAdapter = new HouseDetailIconAdapter(getAppContext());
        iconRecycler.setAdapter(iconAdapter);
        favoriteText = findViewById(R.id.tv_favorite);
        // The recommendation list never scrolls vertically on its own, so its rows are laid out in
        // place on the page.
        factoryRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is given recommendList; the load later appends to that same list and then
        // notifies the adapter.
        recommendAdapter = new FactoryListAdapter(appContext, recommendList, false, factoryRecycler, 1);
        factoryRecycler.setAdapter(recommendAdapter);
        factoryRecycler.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.split)));
        toolbar1.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.loading_layout);
        findViewById(R.id.tv_desc_more).setVisibility(View.GONE);
        findViewById(R.id.tv_desc_hint).setVisibility(View.GONE);
        findViewById(R.id.iv_back_1).setVisibility(View.GONE);
        findViewById(R.id.tv_desc_hint_1).setVisibility(View.GONE);
        firefightingView = findViewById(R.id.tv_fire_text);
        RelativeLayout rltoolbar = findViewById(R.id.rl_toolbar);
        headerLabel = findViewById(R.id.tv_detail_label_1);
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        rltoolbar.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        banner = findViewById(R.id.banner) ;
        mediaSwitch = findViewById(R.id.image_switch) ;
        pageIndicator = findViewById(R.id.tv_page) ;

        // initLabels must run before any load result arrives, because the result loop iterates
        // over infoLabels.
        handleKickOut();
        initLabels();
    }

    /**
     * Wires the description toggle, help, back, share and favorite taps, and keeps mediaSwitch and
     * the banner page in step in both directions.
     */
    @Override
    protected void initListeners() {
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickUpDownButton_HouseDetails");
                // Collapsed text (expanded true) opens to 200 lines with an up arrow; otherwise it
                // goes back to 2 lines with a down arrow. The flag is flipped afterwards.
                if (expanded) {
                    descriptionView.setMaxLines(200);
                    expandIcon.setImageResource(R.mipmap.ic_uparrows);
                } else {
                    descriptionView.setMaxLines(2);
                    expandIcon.setImageResource(R.mipmap.ic_down_arrow);
                }
                expanded = !expanded;
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_HouseDetails");
                Bundle bundle = new Bundle();
                // Opens SubmissionDemandActivity with submission_demand_type set to true.
                bundle.putBoolean("submission_demand_type", true);
                navigateTo(SubmissionDemandActivity.class, bundle);
            }
        });
        backButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same jump_from rule as the back key.
                if (jumpFrom == 0) {
                    finish();
                } else {
                    navigateTo(NavigationActivity.class);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickOnShare_HouseDetails");
                showShareDialog();
            }
        });
        // Tapping the message area runs initToolbar, which toggles the favorite.
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToolbar();
            }
        });
        // Switch positions 0, 1 and 2 are VR, video and pictures, and each maps to the banner
        // index where that section starts. For example, with no VR, a video, and pictures
        // selected, init counts only the video and becomes 1.
        mediaSwitch.setSwitchChangeListener(position -> {
            switch (position) {
                case 0:
                    banner.setBannerCurrentItem(0);
                    break;
                case 1:
                    // The video sits at index 1 after a VR entry and at index 0 without one.
                    if (hasVrImage)
                        banner.setBannerCurrentItem(1);
                    else
                        banner.setBannerCurrentItem(0);
                    break;
                case 2:
                    int init = 0;
                    if (hasVrImage)
                        init++;
                    if (hasVideo)
                        init++;
                    banner.setBannerCurrentItem(init);
                    break;
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The indicator is 1-based: page index 2 of 5 entries shows "3/5".
                if (pageIndicator != null && bannerBeans != null)
                    pageIndicator.setText((i + 1) + "/" + bannerBeans.size());
                // Maps the selected page back to its section. Page 0 is VR if present, else video.
                // Page 1 is the video only when both VR and video exist, otherwise the first
                // picture. Pages 2 and up are pictures. With neither VR nor video the switch is
                // left unchanged on pages 0 and 1.
                switch (i) {
                    case 0:
                        if (hasVrImage)
                            mediaSwitch.setSelectPos(0);
                        else if (hasVideo)
                            mediaSwitch.setSelectPos(1);
                        break;
                    case 1:
                        if (hasVrImage) {
                            if (hasVideo)
                                mediaSwitch.setSelectPos(1);
                            else
                                mediaSwitch.setSelectPos(2);
                        } else if (hasVideo)
                            mediaSwitch.setSelectPos(2);
                        break;
                    default:
                        mediaSwitch.setSelectPos(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Required by GradationScrollView.ScrollViewListener; scroll changes are ignored.
     */
    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * Loads the listing. The id and jump_from come from the intent's extras when JumpMode is true,
     * and from getIntentBundle() otherwise; a missing jump_from reads as 0.
     */
    public void initInviteCodeDialog() {
        boolean flag = getIntent().getBooleanExtra("JumpMode", false);
        Bundle bundle;
        if (flag) {
            bundle = getIntent().getExtras();
        } else {
            bundle = getIntentBundle();
        }
        final String detailId = bundle.getString("detail_id");
        jumpFrom = bundle.getInt("jump_from");
        ReqLandDetail req = new ReqLandDetail();
        req.setId(detailId);
        // Apart from a null response or body, every outcome dismisses the progress dialog. Failure
        // and non-success codes hide the message and share buttons.
        ResourceRequests.loadLandDetail(req, new RequestObserver<ResWorkshopDetail>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onFailures(ApiException e) {
                messageLayout.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                dismissDialog();
                b_2.a(e.getDisplayMessage());
                // Reload calls this method again, so the request is repeated with the same intent
                // data.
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
            public void onResponses(Response<ApiResponse<ResWorkshopDetail>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        messageLayout.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        loadingLayout.setStatus(LoadingLayout.Success);
                        // The response data replaces detail wholesale. The banner and sell-point
                        // lists are cleared so that a reload rebuilds them instead of appending.
                        detail = response.body().getData();
                        bannerBeans.clear();
                        sellPoints.clear();
                        // Only the first VR image becomes a banner entry, with its label stored as
                        // the tag.
                        if (detail.getVrImageList() != null && !detail.getVrImageList().isEmpty()) {
                            hasVrImage = true;

                            ScaleBannerBean scaleBannerBean = new ScaleBannerBean(detail.getVrImageList().get(0).getUrl());
                            scaleBannerBean.setType(1);
                            scaleBannerBean.setTagLabel(detail.getVrImageList().get(0).getLabel());
                            bannerBeans.add(scaleBannerBean);
                        } else {
                            hasVrImage = false;
                        }
                        List<ImagePreviewBean.VideoImageBean> videoImageList = detail.getVideoImageList();
                        if (videoImageList != null && !videoImageList.isEmpty()) {
                            hasVideo = true;
                            // Only the first video becomes an entry: its first frame is shown and
                            // the video URL is stored as the tag label.
                            ScaleBannerBean scaleBannerBean = new ScaleBannerBean(videoImageList.get(0).getFirstJpgUrl());
                            scaleBannerBean.setType(2);
                            scaleBannerBean.setTagLabel(videoImageList.get(0).getVideoUrl());
                            bannerBeans.add(scaleBannerBean);

                        } else {
                            hasVideo = false;
                        }
                        if (detail.getImages() != null && !detail.getImages().isEmpty()) {
                            for (String url : detail.getImages()) {
                                bannerBeans.add(new ScaleBannerBean(url));
                            }
                        }

                        hasImages = detail.getImages() != null && !detail.getImages().isEmpty();

                        // Counts the available sections and shows the switch only when there is
                        // more than one. For example, VR plus pictures gives count 2 and a visible
                        // switch, while pictures alone give 1 and hide it.
                        int count = 0;
                        if (hasImages){
                            count++;
                            mediaSwitch.setRightVisible(true);
                        }else {
                            mediaSwitch.setRightVisible(false);
                        }
                        if (hasVrImage){
                            count++;
                            mediaSwitch.setLeftVisible(true);
                        }else {
                            mediaSwitch.setLeftVisible(false);
                        }
                        if (hasVideo){
                            count++;
                            mediaSwitch.setCenterVisible(true);
                        }else {
                            mediaSwitch.setCenterVisible(false);
                        }
                        mediaSwitch.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
                        // The initial selection follows banner page 0: VR if present, else video;
                        // with pictures only, no position is set here.
                        if (hasVrImage)
                            mediaSwitch.setSelectPos(0);
                        else if (hasVideo)
                            mediaSwitch.setSelectPos(1);
                        // With no entries the banner gets no data and the page indicator keeps its
                        // previous visibility.
                        if (!bannerBeans.isEmpty()) {
                            banner.setIsClipChildrenMode(true);
                            banner.setBannerData(R.layout.item_banner_layout, bannerBeans);
                            pageIndicator.setVisibility(View.VISIBLE);
                            pageIndicator.setText("1/" + bannerBeans.size());
                        }

                        if (detail.getSellPoints() != null && detail.getSellPoints().length > 0) {
                            sellPoints.addAll(Arrays.asList(detail.getSellPoints()));
                        }
                        titleView1.setText(detail.getTitle());
                        iconAdapter.setItems(sellPoints);
                        addressView.setText(detail.getAddressName());
                        // A price text equal to the literal is shown as is; otherwise the numeric
                        // price is followed by its unit text.
                        if (!"面议".equals(detail.getPriceText()))
                            priceView.setText(detail.getPrice() + detail.getPriceUnitText());
                        else
                            priceView.setText(detail.getPriceText());
                        // An empty size text shows a dash.
                        sizeView.setText(TextUtils.isEmpty(detail.getHouseSizeText()) ? "—" : detail.getHouseSizeText());
                        // Chat is offered only when detail has an account id.
                        chatLayout.setVisibility(TextUtils.isEmpty(detail.getAccId()) ? View.GONE : View.VISIBLE);
                        showFirefighting(detail);
                        //基本信息
                        fillInfoLabels(detail);
                        //推荐
                        if (detail.getRecommendList() != null) {
                            // Appended to the existing list; a null list adds nothing.
                            recommendList.addAll(detail.getRecommendList());
                        }
                        recommendAdapter.notifyDataSetChanged();

                        // When there is text, the description starts at two lines and a one-shot
                        // check hides the expand control if the laid-out text fits in two lines.
                        // Without text, the whole section is hidden.
                        if (!TextUtils.isEmpty(detail.getDescription())) {
                            descriptionView.setMaxLines(2);
                            descriptionView.setText(detail.getDescription());
                            descriptionView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // getLineCount reflects the text only after layout, so the
                                    // check runs just before drawing. The listener removes itself
                                    // so it runs once, and returning true lets the frame draw.
                                    if (descriptionView.getLineCount() <= 2) {
                                        expandLayout.setVisibility(View.GONE);
                                    }
                                    descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return true;
                                }
                            });
                        } else {
                            descriptionHeader.setVisibility(View.GONE);
                            descriptionLabel.setVisibility(View.GONE);
                            descriptionDivider.setVisibility(View.GONE);
                            expandLayout.setVisibility(View.GONE);
                            descriptionView.setVisibility(View.GONE);
                        }

                        // Pairs titles and values by index and adds a row only for a non-empty
                        // value, so absent fields leave no blank rows.
                        for (int index = 0; index < infoLabels.size(); index++) {
                            if (!TextUtils.isEmpty(infoValues.get(index))) {
                                infoView = new EssentialInformationView(getAppContext());
                                infoView.setInfo(infoLabels.get(index), infoValues.get(index));
                                infoContainer.addView(infoView);
                            }
                        }
                        // sale or rent label
                        if (detail.getHouseType() == 2) {
                            typeView.setText(getString(R.string.detail_label_sale));
                        } else {
                            typeView.setText(getString(R.string.detail_label_rent));
                        }

                        setChatClick(detail);
                        // The refresh date is parsed with Long.valueOf, so a null or non-numeric
                        // value throws here. The formatted text is computed twice: once to show it
                        // and once to decide visibility.
                        refreshDateView.setText(TimeFormatUtils.formatRelativeTime(Long.valueOf(detail.getRefreshDate())));
                        refreshDateView.setVisibility(TextUtils.isEmpty(TimeFormatUtils.formatRelativeTime(Long.valueOf(detail.getRefreshDate()))) ? View.GONE : View.VISIBLE);
                        setCallClick(detail);
                        // The footprint is saved only after a successful load, when detail holds
                        // the real id and fields.
                        saveFootprint();
                        // The favorite icon and text mirror detail's flag, so the first tap in
                        // initToolbar takes the matching branch.
                        favoriteIcon.setImageResource(detail.isYetConcern() ? R.mipmap.ic_collected : R.mipmap.ic_collect);
                        favoriteText.setText(detail.isYetConcern() ? getString(R.string.detail_already_collection) : getString(R.string.collection));
                        dismissDialog();
                    } else if (189 == response.body().getCode()) {
                        messageLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Empty);
                        loadingLayout.setOnReloadListener(view -> initInviteCodeDialog());
                    } else if (803 == response.body().getCode()) {
                        dismissDialog();
                        loadingLayout.setStatus(LoadingLayout.Error);
                        // inviteCodeDialog is closed, if it is showing, before the confirm dialog
                        // appears.
                        if (inviteCodeDialog.isShowing())
                            inviteCodeDialog.dismiss();
                        showConfirmDialog("该盘源数据正在审核中", getString(R.string.back), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //本地足迹删除
                                DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                // Uses the same DbManager bracket as saveFootprint, then posts
                                // AttentionEvent2 and HouseRemovedEvent carrying the id, and
                                // closes this page.
                                FootprintDao footprintDao = new FootprintDao();
                                footprintDao.deleteBySourceId(detailId);
                                DbManager.getInstance().release();

                                EventBus.getDefault().post(new AttentionEvent2(detailId, 1));
                                EventBus.getDefault().post(new HouseRemovedEvent(detailId));
                                finish();
                            }
                        });
                        messageLayout.setVisibility(View.GONE);
                        shareButton.setVisibility(View.GONE);
                    } else {
                        messageLayout.setVisibility(View.GONE);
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
        });
    }

    /**
     * Opens a private chat through DetailContactHelper with the listing id, account and user ids,
     * name, phone text, logo, title and the literal "0".
     */
    private void sendMessage(ResWorkshopDetail detail) {
        MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseDetails");
        DetailContactHelper.startPrivateChat(FactoryDetailActivity.this, detail.getId(), detail.getAccId(), detail.getUserId(),
                detail.getUserName(), detail.getPhoneText(), detail.getLogo(),detail.getTitle(), "0");
    }

    /**
     * Installed after each successful load. A tap with no logged-in user id starts login tagged
     * "from_to_chatting"; otherwise it opens the chat at once.
     */
    private void setChatClick(ResWorkshopDetail detail) {
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_chatting", getSelf());
                } else {
                    sendMessage(detail);
                }
            }
        });
    }

    /**
     * Shows the fire-safety text, its label and dividers only when the text is non-empty;
     * otherwise it hides them and leaves firefightingView's text unchanged.
     */
    private void showFirefighting(ResWorkshopDetail detail) {
        if (!TextUtils.isEmpty(detail.getFirefightingText())) {
            findViewById(R.id.tv_description2).setVisibility(View.VISIBLE);
            findViewById(R.id.v_line3).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_label2).setVisibility(View.VISIBLE);
            findViewById(R.id.v_divider_2).setVisibility(View.VISIBLE);
            firefightingView.setText(detail.getFirefightingText());
        } else {
            findViewById(R.id.v_divider_2).setVisibility(View.GONE);
            findViewById(R.id.tv_description2).setVisibility(View.GONE);
            findViewById(R.id.tv_label2).setVisibility(View.GONE);
            findViewById(R.id.v_line3).setVisibility(View.GONE);
        }
    }

    /**
     * With no phone text it shows a toast and returns before attaching the listener, so tapping
     * the call area does nothing. Otherwise a tap opens a confirm dialog with the agent's picture,
     * name, advisor and phone text.
     */
    private void setCallClick(ResWorkshopDetail detail) {
        if (TextUtils.isEmpty(detail.getPhoneText())) {
            showToast("暂无该经纪人联系方式");
            return;
        }
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialogWithTitle(detail.getUserPic(), detail.getUserName(), detail.getAdvisor(), detail.getPhoneText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm requests CALL_PHONE with request code 1 only when the raw phone
                        // is non-empty; otherwise the dialog stays open. The call itself is placed
                        // in onPermissionGranted.
                        if (!TextUtils.isEmpty(detail.getPhone())) {
                            requestPermissionsIfNeeded(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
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

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 1 matches the request made in setCallClick; the call uses detail as it was last
        // loaded.
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this, detail.getUserId(), detail.getPhone(), detail.getPhoneText());
        }
    }

    /**
     * Appends eleven values in the same order as the eleven captions in initLabels, so index 0
     * pairs the code caption with getCode(). Any reordering here must be mirrored there. Values
     * are appended, not replaced.
     */
    private void fillInfoLabels(ResWorkshopDetail detail) {
        infoValues.add(detail.getCode());
        infoValues.add(detail.getFloorText());
        infoValues.add(detail.getWorkSizeText());
        infoValues.add(detail.getConditionsText());
        infoValues.add(detail.getDormitorySizeText());
        infoValues.add(detail.getUseTypeText());
        infoValues.add(detail.getStructureText());
        infoValues.add(detail.getDinnerText());
        infoValues.add(detail.getElevatorText());
        infoValues.add(detail.getFactorySizeText());
        infoValues.add(detail.getLenWideText());

    }

    /**
     * Launches with jump_from 0, so back on the page finishes it.
     */
    public static void start(Context context, String detailId, boolean isFromPush) {
        start(context, detailId, 0, isFromPush);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page, and
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps it out of the recents list. The launch is skipped
     * when the previous start call was under one second earlier.
     */
    public static void start(Context context, String detailId, int jumpFrom, boolean isFromPush) {
        Intent intent = new Intent(context, FactoryDetailActivity.class);
        intent.putExtra("JumpMode", isFromPush);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", detailId);
        bundle.putInt("detail_type", 0);
        bundle.putInt("jump_from", jumpFrom);

        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (!isDoubleClick()) context.startActivity(intent);
    }

}
