/*
 * Shows one consultant's profile as a list header above a paged list of that consultant's factory
 * listings, with a fading title bar and share, chat, section and call actions. initViews builds
 * the adapter and attaches the header and footer, and initListeners and initData both use
 * headerView and factoryAdapter, so initViews must run before them. initData reads the consultant
 * id, starts the detail request and the first page, then sets up load-more and pull-to-refresh.
 * The detail response is kept in consultantDetail, which sharing, chat, contact and calling read.
 * Page state in currentPage and totalPages is shared by refresh and load-more.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.activity.detail.DetailContactHelper;
import com.quanotor.partner.zg.adapter.main.consultant.ConsultantRecommendFactoryAdapter;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantDetail;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.event.ChatRefreshEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ConsultantRequests;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.share.ShareItemClickListener;
import com.quanotor.partner.zg.jpush.LoginHelper;

import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾问详情页面
 */
public class ConsultantDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Switched to the error state when a factory page fails, with a reload listener that repeats
     * both requests.
     */
    private LoadingLayout loadingLayout;
    /**
     * Reused for every page request; loadFactoryList sets house type, page, row count, user id and
     * the VR flag again before each call.
     */
    private ReqFactoryList factoryListRequest = new ReqFactoryList();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View headerView;
    private ConsultantRecommendFactoryAdapter factoryAdapter;
    /**
     * Backing list handed to the adapter: cleared when page 1 arrives and appended to for later
     * pages, followed by notifyDataSetChanged.
     */
    private List<ResFactoryListBean.FactoryListBean> factories = new ArrayList<>();
    private View footerView;
    private TextView footerText;
    private PtrFrameLayout refreshLayout;
    /**
     * Null until the detail request succeeds; share, chat and contact check it before use.
     */
    private ResConsultantDetail consultantDetail;
    private View titleBar;
    /**
     * Running sum of every scroll dy, used as the list's vertical offset for the title bar fade
     * and the back-to-top button.
     */
    private int scrollY;
    /**
     * Page count taken from getPageNum of the latest successful page response.
     */
    private int totalPages;
    /**
     * Next page to request: reset to 1 on refresh and advanced after each successful page while it
     * is below totalPages.
     */
    private int currentPage = 1;
    /**
     * Read from the "consultant_id" extra; sent as the user id of the factory request and passed
     * on to every section screen.
     */
    private String consultantId;
    private ImageView backToTopButton;
    private View listContainer;
    /**
     * Fixed at 1 and sent as the house type of each factory page request.
     */
    private int houseType = 1;
    /**
     * Holds the message shown in the contact dialog, either the consultant's phone text or the
     * no-contact text.
     */
    private String phoneText;

    /**
     * Loads detail and page 1 together, then wires paging; the adapter is attached last, after the
     * scroll and refresh handlers are registered.
     */
    @Override
    protected void initData() {

        consultantId = getIntentBundle().getString("consultant_id");
        initInviteCodeDialog();

        loadFactoryList(true);
        // Load-more passes false so currentPage keeps the value the previous successful page
        // advanced it to.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(factoryAdapter, refreshLayout, layoutManager) {

            @Override
            public void onLoadMore() {
                loadFactoryList(false);
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms the pull indicator is closed first, then the detail and page 1 are
                // requested again; the page 1 response closes it once more.
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        initInviteCodeDialog();
                        loadFactoryList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(factoryAdapter);
    }

    @Override
    public void onClick(View v) {
        // One bundle serves every case; name and phone are added only after the detail has loaded,
        // so a section opened earlier receives just the id.
        Bundle bundle = new Bundle();
        bundle.putString("consultant_id", consultantId);
        if (consultantDetail != null) {
            bundle.putString("consultant_name", consultantDetail.getRealName());
            bundle.putString("consultant_phone", consultantDetail.getPhoneText());
        }
        // Right title items share, left title items close the screen, and the section rows open
        // their list screens, most with an analytics event first.
        switch (v.getId()) {
            case R.id.tv_title_bar_right:
            case R.id.iv_title_bar_right:
                showShareDialog();
                break;
            case R.id.tv_title_bar_left:
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.ll_factory_title:
                MobclickAgent.onEvent(appContext, "ClickFactory_LocationConsultantDetails");
                navigateTo(ConsultantFactoryListActivity.class, bundle);
                break;
            // Same target as the factory title row, but recorded under its own event name.
            case R.id.tv_more_factory:
                MobclickAgent.onEvent(appContext, "ClickMoreFactory_LocationConsultantDetails");
                navigateTo(ConsultantFactoryListActivity.class, bundle);
                break;
            case R.id.ll_land_title:
                MobclickAgent.onEvent(appContext, "ClickLand_LocationConsultantDetails");
                navigateTo(ConsultantLandListActivity.class, bundle);
                break;
            // The reserve house and mall rows navigate without sending an analytics event.
            case R.id.ll_reserve_house_title:
                navigateTo(ConsultantWareHouseListActivity.class, bundle);
                break;
            case R.id.ll_office_title:
                MobclickAgent.onEvent(appContext, "ClickOfficeBuilding_LocationConsultantDetails");
                navigateTo(ConsultantOfficeBuildListActivity.class, bundle);
                break;
            case R.id.ll_mall_title:
                navigateTo(ConsultantStoreListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // Any ChatRefreshEvent reaching this screen opens the chat, which does nothing until the
        // detail has loaded.
        if (object instanceof ChatRefreshEvent) {
            startChat();
        }
    }

    /**
     * 加载顾问详情信息
     */
    private void initInviteCodeDialog() {

        // Requests the consultant detail by consultantId and writes it into the header views; the
        // factory list request runs separately and may finish first.
        ConsultantRequests.loadConsultantDetail(new ReqConsultantDetail(consultantId), new RequestObserver<ResConsultantDetail>() {
            @Override
            public void onResponses(Response<ApiResponse<ResConsultantDetail>> response) {
                // A null body or unsuccessful result returns here, leaving consultantDetail and
                // the header as they were.
                if (response == null || response.body() == null || !response.body().isSuccess()) return;

                // Stored for sharing, chat and the contact dialog, which read it later.
                consultantDetail = response.body().getData();

                ImageView consultantHeadView = (ImageView) headerView.findViewById(R.id.iv_consultant_head);
                ImageLoader.loadHeadImage(appContext, consultantHeadView, consultantDetail.getLogo());

                TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
                tvName.setText(consultantDetail.getRealName());
                TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
                // Falls back to "顾问" when the advisor field is empty.
                tvTitle.setText(TextUtils.isEmpty(consultantDetail.getAdvisor()) ? "顾问" : consultantDetail.getAdvisor());

                TextView tvPosition = (TextView) headerView.findViewById(R.id.tv_position);
                tvPosition.setText(consultantDetail.getCityAreaName());
                // The position line is hidden when the city area name is empty.
                tvPosition.setVisibility(TextUtils.isEmpty(consultantDetail.getCityAreaName()) ? View.GONE : View.VISIBLE);

                // getLabels() is dereferenced directly, so the response is expected to carry a
                // list. The first three labels fill the label views in order; fewer hide the
                // unused ones.
                if (consultantDetail.getLabels().isEmpty()) {
                    headerView.findViewById(R.id.ll_labels).setVisibility(View.GONE);
                } else {
                    headerView.findViewById(R.id.ll_labels).setVisibility(View.VISIBLE);

                    if (consultantDetail.getLabels().size() >= 3) {
                        ((TextView) headerView.findViewById(R.id.tv_label1)).setText(consultantDetail.getLabels().get(0));
                        ((TextView) headerView.findViewById(R.id.tv_label2)).setText(consultantDetail.getLabels().get(1));
                        ((TextView) headerView.findViewById(R.id.tv_label3)).setText(consultantDetail.getLabels().get(2));
                        headerView.findViewById(R.id.tv_label1).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.tv_label2).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.tv_label3).setVisibility(View.VISIBLE);
                    } else if (consultantDetail.getLabels().size() == 2) {
                        ((TextView) headerView.findViewById(R.id.tv_label1)).setText(consultantDetail.getLabels().get(0));
                        ((TextView) headerView.findViewById(R.id.tv_label2)).setText(consultantDetail.getLabels().get(1));
                        headerView.findViewById(R.id.tv_label1).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.tv_label2).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.tv_label3).setVisibility(View.GONE);
                    } else if (consultantDetail.getLabels().size() == 1) {
                        ((TextView) headerView.findViewById(R.id.tv_label1)).setText(consultantDetail.getLabels().get(0));
                        headerView.findViewById(R.id.tv_label1).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.tv_label2).setVisibility(View.GONE);
                        headerView.findViewById(R.id.tv_label3).setVisibility(View.GONE);
                    }
                }

                TextView tvHouseInfo = (TextView) headerView.findViewById(R.id.tv_house_info);
                // House, office and land counts are set as given, while the reserve and mall
                // counts fall back to "0" when empty.
                tvHouseInfo.setText(consultantDetail.getHouseCount());

                TextView tvReserveInfo = (TextView) headerView.findViewById(R.id.tv_reserve_house_info);
                tvReserveInfo.setText(TextUtils.isEmpty(consultantDetail.getStoreHouseCount()) ? "0" : consultantDetail.getStoreHouseCount());
                TextView tvOfficeInfo = (TextView) headerView.findViewById(R.id.tv_office_info);
                tvOfficeInfo.setText(consultantDetail.getOfficeCount());
                TextView tvLandInfo = (TextView) headerView.findViewById(R.id.tv_land_info);
                tvLandInfo.setText(consultantDetail.getLandCount());
                TextView tvMallInfo = (TextView) headerView.findViewById(R.id.tv_mall_info);
                tvMallInfo.setText(TextUtils.isEmpty(consultantDetail.getShopsCount()) ? "0" : consultantDetail.getShopsCount());

                // The mall row and its divider show only for a non-empty count other than "0"; for
                // example "" or "0" hides both, while "4" shows them with 4.
                if (TextUtils.isEmpty(consultantDetail.getShopsCount())) {
                    headerView.findViewById(R.id.ll_mall_title).setVisibility(View.GONE);
                    headerView.findViewById(R.id.divider).setVisibility(View.GONE);
                } else {
                    if ("0".equals(consultantDetail.getShopsCount())) {
                        headerView.findViewById(R.id.ll_mall_title).setVisibility(View.GONE);
                        headerView.findViewById(R.id.divider).setVisibility(View.GONE);
                    } else {
                        headerView.findViewById(R.id.ll_mall_title).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Detail failures change nothing on screen; the error layout is set only by the
            // factory page request.
            @Override
            public void onFailures(ApiException e) {

            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }
        });


    }


    /**
     * Creates the footer whose progress, text and arrow loadFactoryList switches between loading
     * and "look more", and adds it to the adapter, which must already exist.
     */
    private void initToolbar() {
        //加载footer
        footerView = inflateView(R.layout.list_footer, (ViewGroup) refreshLayout.getParent());
        // Kept as a field because each page response sets its text.
        footerText = (TextView) footerView.findViewById(R.id.tv_footer_text);
        factoryAdapter.addFooterView(footerView);
    }

    /**
     * Creates the consultant info view and adds it as the adapter header, so it scrolls with the
     * list and every headerView lookup elsewhere depends on it.
     */
    private void handleKickOut() {
        //加载header
        headerView = inflateView(R.layout.view_consultant_info, (ViewGroup) refreshLayout.getParent());
        // Padding by the status bar height keeps the header content below the status bar, since
        // the activity toolbar is hidden.
        headerView.findViewById(R.id.ll_root).setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        factoryAdapter.addHeaderView(headerView);
    }

    /**
     * Reads consultantDetail for name, logo, counts and URL, and does nothing before it loads. Item 0
     * shares to a friend with the plain name as title. Item 1 shares to moments with the "企业顾问"
     * prefix.
     */
    @SuppressLint("InflateParams")
    private void showShareDialog() {
        if (consultantDetail == null) return;
        // Inflated without a parent, which is why the lint warning is suppressed.
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        // The dialog's title and in-app share item are hidden, leaving the remaining share
        // targets.
        shareView.findViewById(R.id.tv_share_title).setVisibility(View.GONE);
        shareView.findViewById(R.id.tv_ib_app).setVisibility(View.GONE);
        showShareDialog(this, shareView, new ShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is closed before the share call runs.
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                if (position == 0) {
                    shareManager.setTitle(consultantDetail.getRealName());
                    shareManager.shareToWeChat();
                } else if (position == 1) {
                    shareManager.setTitle("企业顾问" + consultantDetail.getRealName());
                    shareManager.shareToWeChatCircle();
                }
            }
        });
        shareManager.setThumbImage(consultantDetail.getLogo());
        // For example, house, land and office counts of 5, 2 and 1 give
        // 企业顾问<name>，厂房信息5个，土地信息2个，写字楼信息1个.
        shareManager.setDescription("企业顾问" + consultantDetail.getRealName() + "，厂房信息" + consultantDetail.getHouseCount() + "个，土地信息" + consultantDetail.getLandCount() + "个，写字楼信息" + consultantDetail.getOfficeCount() + "个");
        shareManager.setTargetUrl(consultantDetail.getShopUrl());
        // Thumbnail, description and link are set before the dialog opens, so both share targets
        // use them.
        shareDialog.show();
    }

    /**
     * 发起IM聊天
     */
    private void startChat() {
        // Does nothing before the detail has loaded.
        if (consultantDetail == null) return;
        // The account id fills both of the first two id arguments, followed by user id, name,
        // phone and logo.
        DetailContactHelper.startPrivateChat(this,
                consultantDetail.getAccId(),
                consultantDetail.getAccId(),
                consultantDetail.getUserId(),
                consultantDetail.getRealName(),
                consultantDetail.getPhone(),
                consultantDetail.getLogo(), "", "0");

    }

    /**
     * Finds the views, prepares the list and builds the adapter, then adds the header before the
     * footer.
     */
    @Override
    protected void initViews() {
        // The activity toolbar is hidden; the layout's own title bar and the header's title row
        // take its place.
        setToolbarVisibility(View.GONE);
        setToolbarTopPadding(false);

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backToTopButton = (ImageView) findViewById(R.id.iv_back_to_top);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        listContainer = findViewById(R.id.list_container);
        titleBar = findViewById(R.id.ll_title_bar);
        // Status bar padding so the floating title bar sits below the status bar.
        titleBar.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        // Stops pull-to-refresh from starting during sideways drags.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state so content shows while page 1 loads; failures switch it to
        // error later.
        loadingLayout.setStatus(LoadingLayout.Success);

        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getAppContext(), R.color.comm_divider)));
        // Shares the factories list, so the response handler only changes that list and notifies
        // the adapter.
        factoryAdapter = new ConsultantRecommendFactoryAdapter(appContext, factories);
        // 设置条目显示动画
        factoryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        handleKickOut();
        initToolbar();
    }

    @Override
    protected void initListeners() {
        // Scrolls back to position 0, which is the header.
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A new screen starts at 0 and adds every dy, so scrollY follows the offset from
                // the top.
                scrollY += dy;

                // Any offset above 0 shows the floating title bar and hides the header's title
                // row; INVISIBLE keeps the row's space so the header does not shift.
                if (scrollY > 0) {
                    titleBar.setVisibility(View.VISIBLE);
                    headerView.findViewById(R.id.ll_title).setVisibility(View.INVISIBLE);
                } else {
                    titleBar.setVisibility(View.GONE);
                    headerView.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
                }

                // The title bar background fades in over the first 150 pixels of scroll. For
                // example, scrollY 75 gives 75 / 150 * 255 = 127.5, which is cast to alpha 127. A
                // scrollY of 150 or more makes the title bar fully opaque.
                if (scrollY <= 0) {
                    titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY < 150) {
                    float alpha = scrollY / 150f * (255);   //渐变范围
                    titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else if (scrollY >= 150) {
                    titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
                // The back-to-top button appears only after scrolling more than one screen height.
                if (scrollY > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        // The text title items are found in the header and the icon items in the activity layout;
        // all of them go to onClick.
        headerView.findViewById(R.id.tv_title_bar_left).setOnClickListener(this);
        findViewById(R.id.iv_title_bar_left).setOnClickListener(this);
        headerView.findViewById(R.id.tv_title_bar_right).setOnClickListener(this);
        findViewById(R.id.iv_title_bar_right).setOnClickListener(this);
        headerView.findViewById(R.id.ll_factory_title).setOnClickListener(this);
        headerView.findViewById(R.id.ll_reserve_house_title).setOnClickListener(this);
        headerView.findViewById(R.id.ll_office_title).setOnClickListener(this);
        headerView.findViewById(R.id.ll_land_title).setOnClickListener(this);
        headerView.findViewById(R.id.ll_mall_title).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_factory).setOnClickListener(this);

        // Without a stored user id this starts login with its own tag instead of chatting; a
        // logged-in user goes straight to the chat.
        findViewById(R.id.ll_chatting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //IM登陆
                if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
                    LoginHelper.getInstance(appContext).login("consultant_detail_to_chatting", getSelf());
                } else {
                    startChat();
                }
            }
        });
        // With no detail or an empty phone text, only a toast is shown and the dialog is not
        // opened.
        findViewById(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consultantDetail == null || TextUtils.isEmpty(consultantDetail.getPhoneText())) {
                    ConsultantDetailActivity.this.phoneText = "暂无联系方式";
                    showToast("暂无该经纪人联系方式");
                    return;
                } else {
                    ConsultantDetailActivity.this.phoneText = consultantDetail.getPhoneText();
                }
                // The dialog shows the phone text, a call button and a cancel button.
                showThreeButtonDialog(ConsultantDetailActivity.this.phoneText, getString(R.string.call), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty phone the call button does nothing and the dialog stays
                        // open.
                        if (!TextUtils.isEmpty(consultantDetail.getPhone())) {
                            MobclickAgent.onEvent(appContext, "ClickCallPhone_LocationConsultantDetails");
                            // Request code 1 is the one onPermissionGranted checks before dialing.
                            requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_consultant_detail;
    }

    /**
     * Handles request code 1: builds a call intent for consultantDetail's phone, records the call
     * and dials.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);

        //电话
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + consultantDetail.getPhone()));

            // ACTION_CALL needs the CALL_PHONE permission, so without it the method returns before
            // recording or dialing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            //拨打电话后请求接口
            ReqCallPhone phone = new ReqCallPhone(consultantDetail.getPhoneText(), System.currentTimeMillis());
            if (!TextUtils.isEmpty(consultantDetail.getUserId())) {
                phone.setUserId(consultantDetail.getUserId());
            }
            // The result is only logged, and failures are ignored.
            ResourceRequests.callPhone(phone, new RequestObserver<Data>() {
                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    LogUtils.d(consultantDetail.getPhoneText());
                }

                @Override
                public void onFailures(ApiException e) {

                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {

                }
            });

            // Dialing starts right away, without waiting for the record request to finish.
            startActivity(intent);
        }
    }

    /**
     * 加载工厂列表
     */
    private void loadFactoryList(boolean isRefresh) {
        // Requests 10 rows per page for consultantId; a refresh starts again at page 1 and
        // load-more uses the page the last success advanced to.
        factoryListRequest.setHouseType(houseType);
        currentPage = isRefresh ? 1 : currentPage;
        factoryListRequest.setCurrentPage(currentPage);
        factoryListRequest.setPageRows(10);
        factoryListRequest.setUserId(consultantId);
        factoryListRequest.setNeedQueryVr("3");

        ResourceRequests.loadFactoryList(factoryListRequest, new RequestObserver<ResFactoryListBean>() {


            // A failed request shows the error layout with a reload that repeats the detail and
            // page 1, hides the list and share icon, and shows the title bar.
            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initInviteCodeDialog();
                        loadFactoryList(true);
                    }
                });
                titleBar.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                findViewById(R.id.iv_title_bar_right).setVisibility(View.GONE);

            }

            @Override
            public void onResponses(Response<ApiResponse<ResFactoryListBean>> response) {
                // Closes the pull indicator on every response, including unsuccessful ones.
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResFactoryListBean data = response.body().getData();
                        // For page 1 the list is cleared before appending, so a refresh replaces
                        // the old items; an empty page 1 hides the list and share icon and shows
                        // the title bar.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(data.getList().isEmpty() ? 1 : 0);
                            factories.clear();
                            if (data.getList().isEmpty()) {
                                titleBar.setVisibility(View.VISIBLE);
                                listContainer.setVisibility(View.GONE);
                                findViewById(R.id.iv_title_bar_right).setVisibility(View.GONE);

                            } else {
                                titleBar.setVisibility(View.GONE);
                                listContainer.setVisibility(View.VISIBLE);
                                findViewById(R.id.iv_title_bar_right).setVisibility(View.VISIBLE);
                            }
                        }
                        totalPages = response.body().getData().getPageNum();
                        factories.addAll(data.getList());
                        // Counts 23 total rows, 10 per page: after two pages the list holds 20, so
                        // the spinner stays; page 3 adds 3, the count matches 23, the footer shows
                        // "look more" with its arrow, and load-more ends.
                        if (factories.size() == response.body().getData().getAllRows()) {
                            footerView.findViewById(R.id.footer_loading_progress).setVisibility(View.GONE);
                            footerText.setText(getString(R.string.look_more));
                            footerView.findViewById(R.id.iv_more_right_arrow).setVisibility(View.VISIBLE);
                            // Once all rows are in and there are more than three, the floating
                            // title bar is shown.
                            if (factories.size() > 3) {
                                titleBar.setVisibility(View.VISIBLE);
                            }

                            factoryAdapter.loadMoreEnd();
                        } else {
                            footerView.findViewById(R.id.footer_loading_progress).setVisibility(View.VISIBLE);
                            footerView.findViewById(R.id.iv_more_right_arrow).setVisibility(View.GONE);
                        }
                        factoryAdapter.notifyDataSetChanged();
                        // The page advances only below totalPages; for example, with 3 pages and
                        // currentPage 3 it stays 3.
                        if (currentPage < totalPages) {
                            ++currentPage;
                        }
                    } else {
                        // An unsuccessful result gets the same error layout, reload listener and
                        // hidden list as a failed request.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                initInviteCodeDialog();
                                loadFactoryList(true);
                            }
                        });
                        titleBar.setVisibility(View.VISIBLE);
                        listContainer.setVisibility(View.GONE);
                        findViewById(R.id.iv_title_bar_right).setVisibility(View.GONE);
                    }
                }
                // The progress dialog is dismissed after every response, including null bodies.
                dismissDialog();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }
        });
    }


}
