/*
 * Loads one store listing from the server and shows it: initInviteCodeDialog reads the detail id
 * from the launching intent, and its success branch fills the banner, texts, sell-point grid, a
 * two-column block of labelled facts, the description and the recommendation list. The response is
 * kept in the detail field, which the attention, share, chat and call handlers read later, so
 * those actions use whatever the last successful load stored. The labelled facts come from two
 * parallel lists matched by index: labels is built once in initStaticTexts, and dates is appended
 * by fillInfoList. A request failure or a non-success code switches the loading layout to a
 * network, empty or error state, and most of these states get a reload hook that repeats the
 * request. A successful load also inserts or refreshes a browsing footprint row in the local
 * database.
 */
package com.quanotor.partner.zg.activity.detail.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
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

import com.blankj.utilcode.util.ToastUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.ShareHousePictureActivity;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewActivity;
import com.quanotor.partner.zg.adapter.detail.HouseDetailIconAdapter;
import com.quanotor.partner.zg.adapter.main.house.store.StoreListAdapter;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreDetailBean;
import com.quanotor.partner.zg.common_lib.bean.ResStoreDetail;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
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
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.widget.EssentialInformationVerticalView;
import com.quanotor.partner.zg.common_lib.widget.GradationScrollView;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 会铺详情
 *
 */
public class StoreDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    /**
     * Grid adapter for the sell points; initViews creates it, and the success branch of the detail
     * request gives it sellPointList.
     */
    private HouseDetailIconAdapter iconAdapter;
    private TextView tv_title, tv_refreshTime, tv_houseType, tv_price, tv_houseArea, tv_districtName,
            tv_description;
    private FlexboxLayout tag_layout;
    private LinearLayout ll_expand;
    private RelativeLayout rl_chat, rl_phone, rl_attention;
    private ImageView iv_arrow, iv_attention, iv_back, iv_share;
    private LoadingLayout loadingLayout;
    private EssentialInformationVerticalView essentialInfoView;
    private View v_line, v_line_content;
    /**
     * True while the description is collapsed to two lines, which is how the success branch leaves
     * it; the ll_expand click expands it when true, collapses it when false, then flips the flag.
     */
    private boolean isOpen = true;
    private StoreListAdapter recommendAdapter;
    /**
     * Backing list shared with recommendAdapter; the success branch appends the server's
     * recommendations and then calls notifyDataSetChanged so the adapter sees them.
     */
    private List<ResStoreListBean.StoreListBean> recommendItems = new ArrayList<>();
    private TextView tv_attention, tv_info_title,
            tv_house_info_price_title, tv_house_info_area_title, tv_description_title;
    /**
     * Stays null until initStaticTexts fills it with 20 label strings; entry i is shown beside
     * dates entry i, so its order must match the order of appends in fillInfoList.
     */
    private ArrayList<String> labels;
    /**
     * Fact values appended by fillInfoList, 20 per call, in the same order as labels; an empty
     * value or "0" is skipped when the fact block is built.
     */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * One ScaleBannerBean per image URL. The banner loader, the banner click listener and the page
     * counter all index into it by banner position, and each successful load clears and refills
     * it.
     */
    private ArrayList<ScaleBannerBean> bannerList = new ArrayList<>();
    private XBanner xBanner;
    private TextView tvPictureProgress;

    /**
     * Static, so one timestamp is shared by every isFastClick call in the process, whichever
     * caller or instance makes it.
     */
    private static long lastClickTime;
    private ImageView imgHelp;

    /**
     * Read from the intent on each load; the confirm button in the 803 branch also uses it to
     * delete the footprint and to tag the posted events.
     */
    private String detailId;

    /**
     * Starts as an empty ResStoreDetail and is replaced by the server data on a successful load;
     * every handler that reads detail sees the empty object's values until that happens.
     */
    private ResStoreDetail detail = new ResStoreDetail();

    @Override
    protected void initData() {
        showDialog();
        initInviteCodeDialog();
    }

    @Override
    protected int getLayoutId2() {
        return 2131427370;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            int index = data.getIntExtra("image_position", -1);
            if (xBanner != null) {
                xBanner.setBannerCurrentItem(index);
            }
        }
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the base class's progress dialog, which a request still in flight could
        // otherwise leave showing as the activity goes away.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof AttentionEvent) {
            MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
            RequestApi.addAttention(new ReqAttention(detail.getId(), 7), new RequestObserver<Data>() {
                @Override
                public void onStart(Disposable disposable) {

                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    dismissDialog();
                    // When the response or its body is null, nothing else changes: the icon, label
                    // and concern flag keep their values.
                    if (response == null || response.body() == null) {

                    } else if (response.body().isSuccess()) {
                        showToast(getString(2131689504));
                        iv_attention.setImageResource(2131230941);
                        tv_attention.setText(getString(2131689657));
                        // Keeping detail in step with the server means the next tap in initToolbar
                        // takes the cancel branch.
                        detail.setYetConcern(true);
                    } else {
                        showToast(response.body().getMsg());
                    }
                }


                @Override
                public void onFailures(ApiException e) {
                    dismissDialog();
                    ToastUtils.showShort(e.getDisplayMessage());
                }
            });
        } else if (event instanceof ChatLoginEvent) {
            startMessage(detail);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true, so the base class never sees the
        // back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StoreDetailActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * toolbar 收藏，取消收藏
     */
    private void initToolbar() {
        // Without a chat account id in UserSession, it starts the login flow tagged
        // "from_to_attention" and sends no request. Otherwise isYetConcern picks between
        // updateAttention, which cancels, and addAttention. The icon, label and flag change only
        // after a successful body, so a failed or rejected request leaves the screen as it was.
        if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
            LoginHelper.getInstance(appContext).login("from_to_attention", getSelf());
        } else {
            if (detail.isYetConcern()) {
                MobclickAgent.onEvent(getSelf(), "ClickCancelCollection_HouseDetails");
                RequestApi.updateAttention(new ReqAttention(detail.getId(), 7), new RequestObserver<Data>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response == null || response.body() == null) {

                        } else if (response.body().isSuccess()) {
                            showToast(getString(2131689536));
                            iv_attention.setImageResource(2131230940);
                            tv_attention.setText(getString(2131689515));
                            // With the flag reset, the next tap takes the add branch below.
                            detail.setYetConcern(false);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }


                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        ToastUtils.showShort(e.getDisplayMessage());
                    }
                });
            } else {
                MobclickAgent.onEvent(getSelf(), "ClickCollection_HouseDetails");
                RequestApi.addAttention(new ReqAttention(detail.getId(), 7), new RequestObserver<Data>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        dismissDialog();
                        if (response == null || response.body() == null) {

                        } else if (response.body().isSuccess()) {
                            showToast(getString(2131689504));
                            iv_attention.setImageResource(2131230941);
                            tv_attention.setText(getString(2131689657));
                            detail.setYetConcern(true);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailures(ApiException e) {
                        dismissDialog();
                        ToastUtils.showShort(e.getDisplayMessage());
                    }
                });
            }
        }
    }

    /**
     * Installs the banner's per-page image loader. For each position it loads bannerList's URL
     * into the page's imageView with a placeholder drawable. On Lollipop and later it also sets
     * that URL as the view's transition name, the same string the banner click listener passes as
     * the shared-element name.
     */
    private void handleKickOut() {
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setTransitionName(bannerList.get(position).getXBannerUrl());
                }
                ImageLoader.loadPlaceholderImage(appContext, imageView, bannerList.get(position).getXBannerUrl(), 2131231266);
            }
        });
    }

    /**
     * Sets the fixed section and field titles. The null check builds labels only once, so calling
     * this again keeps exactly 20 entries in the order fillInfoList expects.
     */
    private void initStaticTexts() {
        tv_description_title.setText(getString(2131689935));
        tv_houseType.setText(getString(2131689887));
        tv_house_info_price_title.setText(getString(2131690008));
        tv_house_info_area_title.setText(getString(2131689877));
        tv_info_title.setText(getString(2131689939));

        if (labels == null) {
            labels = new ArrayList<>();
            labels.add(getString(2131689938));
            labels.add(getString(2131689934));
            labels.add(getString(2131689940));
            labels.add(getString(2131689575));
            labels.add(getString(2131689574));
            labels.add(getString(2131689626));
            labels.add(getString(2131689640));
            labels.add(getString(2131689600));
            labels.add(getString(2131689579));
            labels.add(getString(2131689718));
            labels.add(getString(2131689941));
            labels.add(getString(2131689950));
            labels.add(getString(2131689937));
            labels.add(getString(2131689578));
            labels.add(getString(2131690016));
            labels.add(getString(2131689729));
            labels.add(getString(2131689646));
            labels.add(getString(2131689852));
            labels.add(getString(2131689616));
            labels.add(getString(2131690108));
        }
    }

    /**
     * 保存浏览记录
     */
    private void saveBrowseHistory() {
        // DbManager gets the application context before the FootprintDao is used and is released
        // afterwards; the 803 branch's confirm button wraps its delete in the same pair of calls.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        FootprintDao dao = new FootprintDao();
        // A listing with no footprint row gets a full row with logo, title, district, price texts,
        // an empty house-type value and the current time. When a row already exists, only its time
        // column is rewritten.
        if (dao.getFootprintsBySourceId(detail.getId()).isEmpty()) {
            ContentValues values = new ContentValues();
            values.put(FootprintDao.sourceIdColumn, detail.getId());
            values.put(FootprintDao.sourceTypeColumn, appContext.getString(2131689933));
            values.put(FootprintDao.sourceImgColumn, detail.getLogo());
            values.put(FootprintDao.sourceTitleColumn, detail.getTitle());
            values.put(FootprintDao.sourceAreaColumn, detail.getDistrict());
            values.put(FootprintDao.sourcePriceColumn, detail.getPriceText());
            values.put(FootprintDao.sourcePriceUnitColumn, detail.getPriceUnitText());
            values.put(FootprintDao.sourceHouseTypeColumn, "");
            values.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.insert(values);
        } else {
            ContentValues values = new ContentValues();
            values.put(FootprintDao.sourceTimeColumn, System.currentTimeMillis());
            dao.updateBySourceId(values, detail.getId());
        }
        DbManager.getInstance().release();
    }


    /**
     * 防止快速点击
     */
    public static boolean isFastClick() {
        // Compares the current time with the previous call's time and always stores the new one.
        // For calls at 0 ms, 600 ms and 1300 ms it returns false, true, true, because 600 − 0 and
        // 1300 − 600 are both under 1000.
        long time = System.currentTimeMillis();
        boolean result = (time - lastClickTime) < 1000;
        lastClickTime = time;
        return result;
    }

    /**
     * Inflates the share panel with the picture entry hidden and opens it through the base class's
     * showShareDialog. Item 0 and item 1 need a non-empty shareUrl and otherwise stop with a
     * toast. Item 2 opens ShareHousePictureActivity with the listing and agent fields.
     */
    private void openShareDialog() {
        View view = LayoutInflater.from(this).inflate(2131427642, null);
        view.findViewById(R.id.get_share_pic).setVisibility(View.GONE);
        showShareDialog(this, view, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The dialog is closed before any item is handled, including when an item then
                // stops early on a missing share URL.
                if (shareDialog.isShowing()) shareDialog.dismiss();
                if (i == 0) {
                    // 微信好友分享
                    MobclickAgent.onEvent(getSelf(), "ClickWechatFriendsSharing_HouseDetails");
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(2131689917));
                        return;
                    }
                    shareManager.shareToWeChat();
                } else if (i == 1) {
                    // 微信朋友圈分享
                    MobclickAgent.onEvent(getSelf(), "ClickWechatMomentsSharing_HouseDetails");
                    if (TextUtils.isEmpty(detail.getShareUrl())) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(2131689917));
                        return;
                    }
                    shareManager.shareToWeChatCircle();
                } else if (i == 2) {
                    // 生成图片
                    MobclickAgent.onEvent(getSelf(), "ClickGeneratePictures_HouseDetails");
                    // 跳转到分享房源页面
                    Bundle bundle = new Bundle();
                    // These keys carry plain copies of the detail getters, so the picture screen
                    // shows whatever the last successful load stored.
                    bundle.putString("share_house_img", detail.getLogo());
                    bundle.putString("share_house_title", detail.getTitle());
                    bundle.putString("share_house_area", detail.getHouseSize());
                    bundle.putString("share_house_location", detail.getDistrict());
                    bundle.putString("share_house_price", detail.getPriceDetailText());
                    bundle.putString("share_house_detail_url", detail.getShareUrl());
                    bundle.putString("share_house_agent_img", detail.getUserPic());
                    bundle.putString("share_house_agent_name", detail.getUserName());
                    bundle.putString("share_house_agent_phone", detail.getPhoneText());

                    navigateTo(ShareHousePictureActivity.class, bundle);
                }
            }
        });
        // The share target is set on shareManager after showShareDialog returns and before the
        // dialog is shown, so the item handlers above share these values.
        shareManager.setThumbImage(detail.getLogo());
        shareManager.setDescription(detail.getShareContent());
        shareManager.setTitle(detail.getTitle());
        shareManager.setTargetUrl(detail.getShareUrl());
        shareDialog.show();
    }

    @Override
    protected void initViews() {
        // Looks up the views and wires the two lists, then hides the header toolbar and several
        // layout sections this screen does not use. The status-bar row gets top padding equal to
        // the status bar height.
        setToolbarTopPadding(false);
        setToolbarVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.zs_title);
        tv_refreshTime = (TextView) findViewById(R.id.zs_houseDate);
        RecyclerView rv_sellPoint = (RecyclerView) findViewById(R.id.zs_sellPoint);
        tv_houseType = (TextView) findViewById(R.id.zs_houseType);
        tv_price = (TextView) findViewById(R.id.zs_price);
        tv_house_info_price_title = (TextView) findViewById(R.id.tv_house_info_price_title);
        tv_houseArea = (TextView) findViewById(R.id.zs_area);
        tv_house_info_area_title = (TextView) findViewById(R.id.tv_house_info_area_title);
        tv_districtName = (TextView) findViewById(R.id.zs_location);
        tag_layout = (FlexboxLayout) findViewById(R.id.tag_layout);
        tv_info_title = (TextView) findViewById(R.id.tv_info_title);
        v_line = findViewById(R.id.v_line);
        v_line_content = findViewById(R.id.v_line_content);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        ll_expand = (LinearLayout) findViewById(R.id.ll_expand);
        RecyclerView rv_recy_list = (RecyclerView) findViewById(R.id.rv_recy_list);
        imgHelp = (ImageView) findViewById(R.id.imgHelp);
        rl_chat = (RelativeLayout) findViewById(R.id.rl_chat);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        RelativeLayout rl_common_bt = (RelativeLayout) findViewById(R.id.rl_common_bt);
        tv_description = (TextView) findViewById(R.id.tv_description);
        iv_back = (ImageView) findViewById(R.id.iv_back_house);
        iv_share = (ImageView) findViewById(R.id.iv_share_house);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        rl_attention = (RelativeLayout) findViewById(R.id.rl_attention);

        // Sell points are laid out four per row.
        rv_sellPoint.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        iconAdapter = new HouseDetailIconAdapter(getAppContext());
        rv_sellPoint.setAdapter(iconAdapter);
        tv_attention = (TextView) findViewById(R.id.tv_attention);

        // The recommendation list cannot scroll vertically on its own; its layout manager reports
        // no vertical scrolling.
        rv_recy_list.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendAdapter = new StoreListAdapter(appContext, recommendItems, false, rv_recy_list);
        rv_recy_list.setAdapter(recommendAdapter);

        rv_recy_list.addItemDecoration(
                new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), 2131099680)));
        // The common bottom bar is hidden; this screen uses the chat, phone and attention controls
        // instead.
        rl_common_bt.setVisibility(View.GONE);

        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        findViewById(R.id.rl_auth).setVisibility(View.GONE);
        findViewById(R.id.rl_book_visit).setVisibility(View.GONE);
        findViewById(R.id.ll_customerService).setVisibility(View.GONE);
        findViewById(R.id.iv_menu_about_house).setVisibility(View.GONE);
        RelativeLayout mStatusBarRl = (RelativeLayout) findViewById(R.id.statusBar_rl);
        tv_description_title = (TextView) findViewById(R.id.tv_description_title);

        // 顶部留出状态栏高度
        mStatusBarRl.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        //Banner
        xBanner = (XBanner) findViewById(R.id.xbanner);
        tvPictureProgress = (TextView) findViewById(R.id.tv_picture_progress);
        // Both calls need views looked up above: handleKickOut uses xBanner, and initStaticTexts
        // uses the title TextViews, including tv_description_title found just before.
        handleKickOut();
        initStaticTexts();
    }

    @Override
    protected void initListeners() {
        ll_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickUpDownButton_HouseDetails");
                // Expanding sets the limit to 200 lines and collapsing sets it back to 2, with a
                // different arrow image for each state.
                if (isOpen) {
                    tv_description.setMaxLines(200);
                    iv_arrow.setImageResource(2131231251);
                } else {
                    tv_description.setMaxLines(2);
                    iv_arrow.setImageResource(2131231372);
                }
                isOpen = !isOpen;
            }
        });


        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_HouseDetails");
                // The true value for "submission_demand_type" is the only data sent to
                // SubmissionDemandActivity; no listing id goes with it.
                Bundle bundle = new Bundle();
                bundle.putBoolean("submission_demand_type", true);
                navigateTo(SubmissionDemandActivity.class, bundle);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickOnShare_HouseDetails");
                openShareDialog();
            }
        });
        // Each tap on the attention area runs the login check and the add or cancel request in
        // initToolbar.
        rl_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToolbar();
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Bundle mBundle = new Bundle();
                // PhotoViewActivity gets the full image list and the tapped index.
                mBundle.putStringArrayList("phone_view_enlarge", detail.getImages());
                mBundle.putInt("phone_view_current_page", position);

                //友盟统计业务代码
                MobclickAgent.onEvent(getSelf(), "ClickHousePicture_HouseDetails");

                //图片间放大动画
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(StoreDetailActivity.this, xBanner, bannerList.get(position).getXBannerUrl());
                // The shared-element name is the tapped image's URL, which matches the transition
                // name handleKickOut gives that page's ImageView.
                navigateWithOptions(PhotoViewActivity.class, mBundle, options);
            }
        });
        xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter: on the third page of five images the text reads
                // "3/5".
                if (tvPictureProgress != null && bannerList != null) {
                    tvPictureProgress.setText((position + 1) + "/" + bannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Copy of the server's sell points for iconAdapter; it is cleared and refilled on each
     * successful load.
     */
    private ArrayList<String> sellPointList = new ArrayList<>();

    /**
     * With JumpMode true, detail_id is read straight from the intent extras, where start() puts
     * it; otherwise it comes from the base class's getIntentBundle. Each reload listener below
     * calls this method again, which sends a fresh request with the same id.
     */
    public void initInviteCodeDialog() {
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            detailId = getIntent().getExtras().getString("detail_id");
        } else {
            detailId = getIntentBundle().getString("detail_id");
        }
        final ReqStoreDetailBean req = new ReqStoreDetailBean();
        req.setId(detailId);
        ResourceRequests.loadStoreDetail(req, new RequestObserver<ResStoreDetail>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                // A transport failure hides attention and share, toasts the message, and puts the
                // loading layout into its no-network state with a reload hook.
                rl_attention.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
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
            public void onResponses(Response<ApiResponse<ResStoreDetail>> response) {
                if (response == null || response.body() == null) {

                } else if (response.body().isSuccess()) {
                    rl_attention.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    loadingLayout.setStatus(LoadingLayout.Success);
                    // Replaced before anything below runs, because fillInfoList, the chat and
                    // phone setup, the footprint and the attention state all read the new data.
                    detail = response.body().getData();
                    bannerList.clear();
                    sellPointList.clear();
                    // The banner and its counter are filled only when the listing has at least one
                    // image; the counter starts at "1/n", for example "1/4" for four images.
                    if (detail.getImages() != null && !detail.getImages().isEmpty()) {
                        for (String s : detail.getImages()) {
                            bannerList.add(new ScaleBannerBean(s));
                        }
                        xBanner.setIsClipChildrenMode(true);
                        xBanner.setBannerData(2131427655, bannerList);
                        tvPictureProgress.setVisibility(View.VISIBLE);
                        tvPictureProgress.setText("1/" + bannerList.size());
                    }
                    sellPointList.addAll(detail.getSellPoints());
                    tv_title.setText(detail.getTitle());
                    // 卖点
                    iconAdapter.setItems(sellPointList);
                    tv_districtName.setText(detail.getDistrict());
                    tv_price.setText(detail.getPriceDetailText());
                    // An empty house size is shown as a dash.
                    tv_houseArea.setText(TextUtils.isEmpty(detail.getHouseSize()) ? "—" : detail.getHouseSize());
                    // Chat is offered only when the listing has an account id to chat with.
                    rl_chat.setVisibility((TextUtils.isEmpty(detail.getAccId())) ? View.GONE : View.VISIBLE);
                    // Must run before the label loop below, which reads dates at each label index.
                    fillInfoList(detail);
                    if (detail.getRecommendList() != null) {
                        recommendItems.addAll(detail.getRecommendList());
                    }
                    recommendAdapter.notifyDataSetChanged();

                    // The text starts collapsed to two lines. A one-time pre-draw listener checks
                    // the line count once the text is laid out, hides the expand row when the text
                    // fits in two lines, and then removes itself. Returning true lets that frame
                    // draw.
                    if (!TextUtils.isEmpty(detail.getDescription())) {
                        tv_description.setMaxLines(2);
                        tv_description.setText(detail.getDescription());
                        tv_description.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if (tv_description.getLineCount() <= 2) {
                                    ll_expand.setVisibility(View.GONE);
                                }
                                tv_description.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });
                    } else {
                        // With no description, the whole description section is hidden, including
                        // its title, its dividers and the expand row.
                        v_line.setVisibility(View.GONE);
                        tv_info_title.setVisibility(View.GONE);
                        v_line_content.setVisibility(View.GONE);
                        ll_expand.setVisibility(View.GONE);
                        tv_description.setVisibility(View.GONE);
                    }
                    //定义【一行两列】的容器
                    LinearLayout linearLayoutContainer = new LinearLayout(appContext);
                    linearLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout left = new LinearLayout(appContext);
                    LinearLayout right = new LinearLayout(appContext);

                    left.setOrientation(LinearLayout.VERTICAL);
                    // Zero width with weight 1 gives each column half of the row.
                    left.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    right.setOrientation(LinearLayout.VERTICAL);
                    right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    linearLayoutContainer.addView(left);
                    linearLayoutContainer.addView(right);
                    tag_layout.addView(linearLayoutContainer);
                    // child counts only the facts actually added, so child % 2 alternates columns
                    // among visible facts. If only facts 0, 1 and 3 have values, they go left,
                    // right, left.
                    int child = 0;
                    for (int i = 0; i < labels.size(); i++) {
                        // A fact is skipped when its value is empty or exactly "0".
                        if (!TextUtils.isEmpty(dates.get(i)) && !"0".equals(dates.get(i))) {
                            essentialInfoView = new EssentialInformationVerticalView(getAppContext(), 999);
                            essentialInfoView.setInfo(labels.get(i), dates.get(i));
                            LinearLayout container = (LinearLayout) linearLayoutContainer.getChildAt(child % 2);
                            container.addView(essentialInfoView);
                            child++;
                        }
                    }
                    // houseType 0 selects one label; any other value selects the other.
                    if (detail.getHouseType() == 0) {
                        tv_houseType.setText(getString(2131689887));
                    } else {
                        tv_houseType.setText(getString(2131689844));
                    }

                    // The chat and phone listeners are attached only here, after a successful
                    // load, so before that neither control reacts to taps.
                    setupChatButton(detail);
                    tv_refreshTime.setText(TimeFormatUtils.formatRelativeTime(detail.getRefreshDate()));
                    // The time is formatted again to decide visibility: an empty formatted string
                    // hides the refresh-time view.
                    tv_refreshTime.setVisibility(!TextUtils.isEmpty(TimeFormatUtils.formatRelativeTime(detail.getRefreshDate())) ? View.VISIBLE : View.GONE);
                    setupPhoneButton(detail);
                    // Runs after detail is replaced, since the footprint row is built from its
                    // fields.
                    saveBrowseHistory();
                    // The icon and label follow the server's isYetConcern value for this listing.
                    iv_attention.setImageResource(detail.isYetConcern() ? 2131230941 : 2131230940);
                    tv_attention.setText(detail.isYetConcern() ? getString(2131689657) : getString(2131689515));
                    dismissDialog();
                } else if (189 == response.body().getCode()) {
                    rl_attention.setVisibility(View.GONE);
                    iv_share.setVisibility(View.GONE);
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
                    if (inviteCodeDialog.isShowing()) inviteCodeDialog.dismiss();
                    showConfirmDialog(
                            "该盘源数据正在审核中",
                            getString(2131689951),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
                                    FootprintDao dao = new FootprintDao();
                                    dao.deleteBySourceId(detailId);
                                    DbManager.getInstance().release();
                                    EventBus.getDefault().post(new AttentionEvent2(detailId, 1));
                                    EventBus.getDefault().post(new HouseRemovedEvent(detailId));
                                    finish();
                                }
                            });
                    rl_attention.setVisibility(View.GONE);
                    iv_share.setVisibility(View.GONE);
                } else {
                    rl_attention.setVisibility(View.GONE);
                    iv_share.setVisibility(View.GONE);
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
        });
    }

    /**
     * With no phone text, it toasts and returns without giving rl_phone a click listener.
     * Otherwise a tap opens a dialog with the agent's picture, name, advisor and phone text. The
     * confirm button asks for CALL_PHONE with request code 1 only when the raw phone is non-empty,
     * and the call itself is placed later in onPermissionGranted.
     */
    private void setupPhoneButton(final ResStoreDetail detail) {
        if (TextUtils.isEmpty(detail.getPhoneText())) {
            showToast("暂无该经纪人联系方式");
            return;
        }
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialogWithTitle(detail.getUserPic(), detail.getUserName(), detail.getAdvisor(), detail.getPhoneText(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(detail.getPhone())) {
                                    requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    confirmDialog.dismiss();
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Chat needs a user id in UserSession. Without one, the tap starts login tagged
     * "from_to_chatting"; with one, it opens the chat directly.
     */
    private void setupChatButton(final ResStoreDetail detail) {
        rl_chat.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Passes the listing and agent fields to DetailContactHelper.startPrivateChat, together with
     * the fixed value "9".
     */
    private void startMessage(ResStoreDetail detail) {
        MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseDetails");
        DetailContactHelper.startPrivateChat(this,
                detail.getId(),
                detail.getAccId(),
                detail.getUserId(),
                detail.getUserName(),
                detail.getPhoneText(),
                detail.getLogo(),
                detail.getTitle(),
                "9");
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            DetailContactHelper.callPhone(this,
                    detail.getUserId(),
                    detail.getPhone(),
                    detail.getPhoneText());
        }
    }

    /*填充信息*/
    private void fillInfoList(ResStoreDetail detail) {
        // A.基本信息
        dates.add(detail.getStoreName());
        // 地址
        dates.add(detail.getAddress());
        // 会铺类型
        dates.add(detail.getStoreType());
        // Appends exactly 20 values in a fixed order, and position i is shown under labels entry
        // i. Adding, removing or reordering an append here shifts every later fact under the wrong
        // label unless initStaticTexts changes to match.
        dates.add(detail.getCurrentState());
        dates.add(detail.getCurrentFloorText());
        // 面宽
        dates.add(detail.getFaceWidth());
        // 楼层
        dates.add(detail.getFloorText());
        // 进深
        dates.add(detail.getDepth());
        // 装修现状
        dates.add(detail.getDecorationText());
        // 是否分割
        dates.add(detail.getCutApartText());
        // The next three facts come from arrays and are turned into comma-separated text by
        // joinStrings.
        dates.add(detail.getFacingStreet());
        // 适合经营
        dates.add(joinStrings(detail.getSuitableOperation(), ","));
        // 配套
        dates.add(joinStrings(detail.getMatching(), ","));
        // 客群
        dates.add(joinStrings(detail.getCustomerType(), ","));

        // B.金融信息
        // 付款方式
        dates.add(detail.getPayModeText());
        // The financial entries run from the pay mode above to the water fee at the end, and they
        // fill the last six label slots.
        dates.add(detail.getLeaseTerm());
        // 免租期
        dates.add(detail.getRentFreePeriod());
        // 物业费
        dates.add(detail.getPropertyFee());
        // 电费
        dates.add(detail.getElectricityFees());
        // 水费
        dates.add(detail.getWaterRent());
    }

    /**
     * Puts the separator only between elements: {"a","b","c"} with "," gives "a,b,c", and an empty
     * array gives "". datas must not be null, since reading datas.length on null throws
     * NullPointerException.
     */
    private String joinStrings(String[] datas, String split) {
        String msg = "";
        for (int i = 0; i < datas.length; i++) {
            if (i == datas.length - 1) {
                msg += datas[i];
            } else {
                msg += datas[i] + split;
            }
        }
        return msg;
    }

    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * Puts the JumpMode flag in the intent and a bundle with detail_id and a detail_type of 0 in
     * its extras, then sets the raw flag value. The activity is started only when isFastClick
     * returns false, so a second call within 1000 ms of the previous check is silently dropped.
     */
    public static void start(Context context, String detailID, boolean JumpMode) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("JumpMode", JumpMode);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", detailID);
        bundle.putInt("detail_type", 0);
        intent.putExtras(bundle);
        intent.setFlags(276824064);
        if (!isFastClick()) {
            context.startActivity(intent);
        }

    }
}
