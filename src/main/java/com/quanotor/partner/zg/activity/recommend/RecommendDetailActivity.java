/*
 * Shows one project's detail screen: a photo banner, title, price, address, tag grid, a paged list
 * of house models, a block of key/value fact rows, and a contact popup that can place a phone
 * call. The id arrives in the intent bundle under detail_id and seeds both the detail request and
 * the model-list request. initInviteCodeDialog fetches the main record and, only on success, calls
 * initToolbar for the fact rows, while handleKickOut fetches model pages on its own. Every failure
 * path puts the loading layout into its error state with a reload hook that reruns
 * initInviteCodeDialog and handleKickOut. Scrolling the outer NestedScrollView to its bottom while
 * the first tab is selected requests the next model page.
 */
package com.quanotor.partner.zg.activity.recommend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewActivity;
import com.quanotor.partner.zg.adapter.recommend.PopupWindowForContactAdapter;
import com.quanotor.partner.zg.adapter.recommend.RecommendDetailIconAdapter;
import com.quanotor.partner.zg.adapter.recommend.SaleHouseModelListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ContactBean;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ReqSaleHouseModelList;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetail;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendDetailMessage;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelBean;
import com.quanotor.partner.zg.common_lib.bean.ResSaleHouseModelListBean;
import com.quanotor.partner.zg.common_lib.bean.SaleHousePhotoBean;
import com.quanotor.partner.zg.common_lib.bean.ScaleBannerBean;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;
import com.quanotor.partner.zg.common_lib.widget.EssentialHouseDetailView;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Three tab indexes drive the screen: 0 shows the selling panel with the model list, 1 shows the
 * selling text, and 2 shows the fact rows.
 */
public class RecommendDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rebuilt from the photo list on each successful detail load. Index i here matches index i in
     * photoUrls because both lists are filled in the same loop.
     */
    private ArrayList<ScaleBannerBean> bannerItems = new ArrayList<>();
    private XBanner banner;
    private LinearLayout tabLayoutOne, tabLayoutTwo, tabLayoutThree;
    private RelativeLayout sellingLayout, mapLayout;
    private LinearLayout thirdContentLayout;
    private TextView tvAddress;
    private FlexboxLayout detailContainer;
    private EssentialHouseDetailView detailView;
    /**
     * Holds the three tab labels in tab order. selectTab styles them by index, so this order must
     * match the indexes 0 to 2 used in onClick.
     */
    private List<TextView> tabViews;
    private RecyclerView tagRecyclerView;
    private LoadingLayout loadingLayout;
    private NestedScrollView scrollView;

    private RecommendDetailIconAdapter iconAdapter;
    private PopupWindow contactPopup;
    private TextView tabOne, bottomSellingText;
    private TextView sellingText;
    private TextView modelCountText;
    private RecyclerView modelRecycler;
    private LinearLayout bottomBar;
    private TextView titleText;
    private TextView priceText;
    private TextView priceUnitText;
    private SaleHouseModelListAdapter modelAdapter;
    /**
     * 图片列表
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Raw id string from the intent. initData and initToolbar parse it with Long.parseLong, so a
     * missing or non-numeric id throws NumberFormatException there.
     */
    private String detailId = "";
    private ReqRecommendDetail detailRequest = new ReqRecommendDetail();
    /**
     * Starts as an empty object and is replaced by the server object when the detail load
     * succeeds. Clicks handled before that read the empty object's fields.
     */
    private ResRecommendDetail detail = new ResRecommendDetail();
    private ReqSaleHouseModelList modelListRequest = new ReqSaleHouseModelList();
    /**
     * -1 means no tab has been chosen yet, so the first selectTab(0) is not skipped by the
     * equality check. Tab 0 also gates load-more in the scroll listener.
     */
    private int currentTab = -1;
    private List<ResSaleHouseModelBean> houseModels = new ArrayList<>();
    /**
     * 1-based page for the next model-list request. It advances only after a successful page while
     * it is below totalPages, and a response for page 1 resets the list.
     */
    private int currentPage = 1;
    private int totalPages;
    /**
     * 0 selects the building-area branch of the fact rows in initToolbar; any other value selects
     * the floor-area branch.
     */
    private int houseType;
    /**
     * 0 labels the first tab and the bottom bar with the sale_floor_ing string; any other value
     * uses sale_floor_be.
     */
    private int rentSaleType;

    /**
     * 楼盘标签
     */
    private ArrayList<String> specialLabels = new ArrayList<>();
    /**
     * Keeps only the contacts whose role name matches the literal checked in the detail load. The
     * same list object is handed to the popup adapter and to HouseModelDetailActivity.
     */
    private List<ContactBean> contacts = new ArrayList<>();
    /**
     * Set when a contact row is tapped and read later in onPermissionGranted, because the
     * permission callback only receives the request code.
     */
    private String contactPhone = "";
    private String contactUserId = "";

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_recommend_detail;
    }

    @Override
    protected void initData() {
        // Uses modelRecycler, so initViews must already have assigned it. The adapter gets
        // houseModels, the list that page 1 clears and that the item click indexes by position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        modelRecycler.setLayoutManager(layoutManager);
        modelAdapter = new SaleHouseModelListAdapter(appContext, houseModels, true, modelRecycler);
        modelRecycler.setAdapter(modelAdapter);
        modelRecycler.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.color_f2f2f2)));

        // The key is the one written by start(). The cast throws ClassCastException if a
        // non-String value is stored under it.
        detailId = (String) getIntentBundle().get("detail_id");
        detailRequest.setId(Long.parseLong(detailId));
        modelListRequest.setHouseId(Long.parseLong(detailId));

        modelAdapter.setOnHouseModelItemClickListener(new SaleHouseModelListAdapter.OnHouseModelItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(RecommendDetailActivity.this, "ClickHouseTypeDetails_DistributionDetails");
                // The position indexes houseModels directly. The title and contacts come from
                // whatever detail and contacts hold at click time, which is the last successful
                // load.
                String houseModelId = "" + houseModels.get(position).getId();
                HouseModelDetailActivity.start(RecommendDetailActivity.this, houseModelId, detail.getHouseTitle(), contacts);
            }
        });
        // Starts the detail request and the first model-page request back to back; neither waits
        // for the other to finish.
        initInviteCodeDialog();
        handleKickOut();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {

        // Coming back from the shared-element photo screen, the image_position extra moves the
        // banner to the last photo viewed. If the extra is absent, -1 is passed on as it is.
        if (resultCode == RESULT_OK && data != null) {
            int currentPosition = data.getIntExtra("image_position", -1);
            if (null != banner) {
                banner.setBannerCurrentItem(currentPosition);
            }
        }
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each tab case restyles the label first and then swaps the visible panel, which keeps the
        // two in step.
        switch (v.getId()) {
            case R.id.bottomBar:
                showBottomPopup();
                break;
            case R.id.tabLayoutOne:
                selectTab(0);
                showTabContent(0);
                break;
            case R.id.tabLayoutTwo:
                selectTab(1);
                showTabContent(1);
                break;
            case R.id.tabLayoutThree:
                selectTab(2);
                showTabContent(2);
                break;
            case R.id.mapLayout:
                // Null or exactly 0 coordinates count as missing. For example, a latitude of 0.0
                // with any longitude ends the click with no analytics event and no navigation.
                if (null == detail.getLatitude() || null == detail.getLongitude() || detail.getLatitude() == 0 || detail.getLongitude() == 0) {
                    return;
                }
                MobclickAgent.onEvent(RecommendDetailActivity.this, "ClickMap_DistributionDetails");
                Bundle bundle = new Bundle();
                bundle.putDouble("map_configua_latitude", detail.getLatitude());
                bundle.putDouble("map_configua_longitude", detail.getLongitude());
                bundle.putString("map_configua_name", detail.getAddressDetail());
                bundle.putString("rent_or_sale_from", "from_recommend_detail");
                navigateTo(MapDetailConfigurationActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A popup still showing is dismissed and dropped so it does not outlive the activity's
        // window.
        super.onDestroy();
        if (contactPopup != null && contactPopup.isShowing()) {
            contactPopup.dismiss();
            contactPopup = null;
        }
    }

    private void addDetailRow(String key, String value) {
        // Empty, null and the literal text null are all skipped. The literal case matters because
        // callers build some values by concatenation, and a null then becomes the text null.
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            return;
        }
        // Each row gets a fresh view; the field only ever holds the last row added.
        detailView = new EssentialHouseDetailView(getAppContext());
        detailView.setInfo(key, value);
        detailContainer.addView(detailView);
    }

    /**
     * Exactly one of the three panels is visible for each index. Any index outside 0 to 2 leaves
     * visibility unchanged.
     */
    private void showTabContent(int position) {
        if (position == 0) {
            sellingLayout.setVisibility(View.VISIBLE);
            thirdContentLayout.setVisibility(View.GONE);
            sellingText.setVisibility(View.GONE);
        } else if (position == 1) {
            sellingLayout.setVisibility(View.GONE);
            thirdContentLayout.setVisibility(View.GONE);
            sellingText.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            sellingLayout.setVisibility(View.GONE);
            thirdContentLayout.setVisibility(View.VISIBLE);
            sellingText.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initInviteCodeDialog() {
        // Loads the main record. showDialog here is balanced by dismissDialog in the failure
        // branch and at the end of onResponses.
        ResourceRequests.loadRecommendDetail(detailRequest, new RequestObserver<ResRecommendDetail>() {

            @Override
            public void onStart(Disposable d) {
                showDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                // The reload hook reruns both loads. currentPage is not reset, so the model
                // request repeats whichever page is still pending.
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initInviteCodeDialog();
                        handleKickOut();
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResRecommendDetail>> response) {
                if (response.body().isSuccess()) {
                    detail = response.body().getData();
                    houseType = detail.getHouseType();
                    rentSaleType = detail.getRentSaleType();
                    titleText.setText(detail.getHouseTitle());
                    // Sale type 0 selects the first label pair; every other value selects the
                    // second. The tab and the bottom bar always receive the same text.
                    if (rentSaleType == 0) {
                        tabOne.setText(getString(R.string.sale_floor_ing));
                        bottomSellingText.setText(getString(R.string.sale_floor_ing));
                    } else {
                        tabOne.setText(getString(R.string.sale_floor_be));
                        bottomSellingText.setText(getString(R.string.sale_floor_be));
                    }

                    // A null or zero minimum price shows the negotiable text with a blank unit.
                    // For example, 12000 shows as 12000 followed by the server's unit text.
                    if (null != detail.getMinPrice() && detail.getMinPrice().intValue() != 0) {
                        priceText.setText(detail.getMinPrice() + "");
                        priceUnitText.setText(detail.getPriceUnitText());
                    } else {
                        priceText.setText("面议");
                        priceUnitText.setText("");
                    }

                    tvAddress.setText(detail.getAddressDetail());
                    // Both lists are cleared before refilling so that a reload does not stack old
                    // photos. When the new photo list is null or empty, the banner is not given
                    // new data.
                    bannerItems.clear();
                    photoUrls.clear();
                    if (detail.getSaleHousePhotoList() != null && detail.getSaleHousePhotoList().size() > 0) {
                        for (SaleHousePhotoBean photoBean : detail.getSaleHousePhotoList()) {
                            ScaleBannerBean bannerBean = new ScaleBannerBean(photoBean.getOriginUrl());
                            bannerItems.add(bannerBean);
                            photoUrls.add(photoBean.getOriginUrl());
                        }
                        banner.setBannerData(R.layout.frescolayout_item, bannerItems);

                    }
                    // Only contacts with the matching role name are kept. showContactPopup runs
                    // once for every entry in the full list, and each call builds a new popup that
                    // replaces contactPopup. With no entries the popup is never built, and tapping
                    // the bottom bar does nothing.
                    contacts.clear();
                    if (detail.getSaleHouseContactsList() != null && detail.getSaleHouseContactsList().size() > 0) {
                        for (int i = 0; i < detail.getSaleHouseContactsList().size(); i++) {
                            ContactBean contactBean = detail.getSaleHouseContactsList().get(i);
                            if (contactBean.getRoleTypeName().equals("平台运营经理")) {
                                contacts.add(contactBean);
                            }
                            showContactPopup();
                        }
                    }
                    sellingText.setText(detail.getHouseSelling());
                    // 添加楼盘标签
                    specialLabels.clear();
                    if (!TextUtils.isEmpty(detail.getSpecialLabelText())) {
                        tagRecyclerView.setVisibility(View.VISIBLE);
                        // Comma-separated text becomes one tag per piece; for example, "A,B,C"
                        // gives three tags. Java's split drops trailing empty pieces, so "A,B,"
                        // gives two.
                        String labels[] = detail.getSpecialLabelText().split(",");
                        specialLabels.addAll(Arrays.asList(labels));
                    } else {
                        tagRecyclerView.setVisibility(View.GONE);
                    }

                    // The adapter receives the list even when it is empty, which replaces the tags
                    // from any earlier load.
                    iconAdapter.setItems(specialLabels);
                    // Fact rows are requested only after the main record succeeds, because their
                    // layout branch depends on houseType set just above.
                    initToolbar();
                } else {
                    // A non-success body shows the error state with the same reload hook; the
                    // dialog is still dismissed below.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            initInviteCodeDialog();
                            handleKickOut();
                        }
                    });
                }
                // Runs for both the success and the non-success branch.
                dismissDialog();
            }

        });

    }

    private void initToolbar() {
        // Loads the fact rows for the same id. It shows no dialog of its own and dismisses the one
        // shown by the detail load, which may already be gone.
        ReqRecommendDetailMessage reqRecommendDetailMessage = new ReqRecommendDetailMessage();
        reqRecommendDetailMessage.setId(Long.parseLong(detailId));
        ResourceRequests.sendRecommendDetailMessage(reqRecommendDetailMessage, new RequestObserver<ResRecommendDetailMessage>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onFailures(ApiException e) {
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initInviteCodeDialog();
                        handleKickOut();
                    }
                });

            }

            @Override
            public void onResponses(Response<ApiResponse<ResRecommendDetailMessage>> response) {
                if (response.body().isSuccess()) {
                    ResRecommendDetailMessage detailMessage = response.body().getData();
                    // Clearing first keeps a reload from duplicating rows.
                    detailContainer.removeAllViews();
                    // 地址
                    addDetailRow(getString(R.string.address_detail), detailMessage.getAddressDetail());
                    // 开发商
                    addDetailRow(getString(R.string.text_sale_floor_developers), detailMessage.getDeveloperName());
                    // 物业公司
                    addDetailRow(getString(R.string.pro_company), detailMessage.getPropertyCompany());
                    // 竣工时间
                    if (null != detailMessage.getCompleteTime() && null != detailMessage.getCompleteTime() && detailMessage.getCompleteTime() != 0) {
                        // formatDate receives the completion timestamp. A null or 0 timestamp
                        // means unknown, and no row is added.
                        addDetailRow(getString(R.string.open_time), TimeFormatUtils.formatDate(detailMessage.getCompleteTime()) + "");
                    }

                    // houseType 0 shows building area, elevator, floor height, floor count, fee,
                    // carport and air-conditioning rows. Any other value shows floor area,
                    // elevator, power, fire protection, air conditioning, use end date, equity and
                    // exchange rows.
                    if (houseType == 0) {
                        // 建筑面积
                        addDetailRowWithSuffix(getString(R.string.text_build_area), detailMessage.getBuildingArea() + "", getString(R.string.square_meter));
                        // 电梯
                        addDetailRow(getString(R.string.ele), detailMessage.getElevator());
                        // 层高
                        addDetailRow(getString(R.string.text_floor_high), detailMessage.getFloorHigh());
                        // 楼层数
                        addDetailRow(getString(R.string.text_floor_number), detailMessage.getFloorNumber());
                        // 物业费
                        addDetailRow(getString(R.string.property_fee), detailMessage.getPropertyFee());
                        // 车位
                        addDetailRow(getString(R.string.text_car_site), detailMessage.getCarport());
                        // 空调
                        addDetailRow(getString(R.string.text_air_conditioner), detailMessage.getAirConditioner());
                    } else {
                        // 占地面积
                        addDetailRowWithSuffix(getString(R.string.text_floor_area), detailMessage.getFloorArea() + "", getString(R.string.square_meter));
                        // 电梯
                        addDetailRow(getString(R.string.ele), detailMessage.getElevator());
                        // 供电配电
                        addDetailRow(getString(R.string.text_power_distr), detailMessage.getPowerDistr());
                        // 消防
                        addDetailRow(getString(R.string.text_fire_protection), detailMessage.getFireProtection());
                        // 空调
                        addDetailRow(getString(R.string.text_air_conditioner), detailMessage.getAirConditioner());
                        // 使用截止日期
                        if (null != detailMessage.getUseEndDate() && null != detailMessage.getUseEndDate() && detailMessage.getUseEndDate() != 0) {
                            // Same rule as the completion date: a null or 0 end date adds no row.
                            addDetailRow(getString(R.string.rental_period), TimeFormatUtils.formatDate(detailMessage.getUseEndDate()) + "");
                        }
                        // 产权性质
                        addDetailRow(getString(R.string.equity_nature), detailMessage.getEquityNature());
                        // 交易方式
                        addDetailRow(getString(R.string.exchang_mode), detailMessage.getExchangMode());
                    }
                    // 政府政策
                    addDetailRow(getString(R.string.government_policy), detailMessage.getGovernmentPolicy());
                }
                // Runs whether or not the body reported success; a non-success body leaves the
                // previous rows in place.
                dismissDialog();
            }
        });
    }

    /**
     * Uses the same filter as addDetailRow but checks the value before the suffix is appended. For
     * example, an area of 120 shows as 120 plus the square-meter text, while a null area, which
     * the caller turns into the text null, is dropped instead of being shown with a unit.
     */
    private void addDetailRowWithSuffix(String key, String value, String suffix) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            return;
        }
        detailView = new EssentialHouseDetailView(getAppContext());
        detailView.setInfo(key, value + suffix);
        detailContainer.addView(detailView);
    }


    @SuppressLint("SetTextI18n")
    private void handleKickOut() {
        // Requests page currentPage with 10 rows; the same 10 is passed to appendItems below.
        modelListRequest.setCurrentPage(currentPage);
        modelListRequest.setPageRows(10);
        ResourceRequests.loadSaleHouseModelList(modelListRequest, new RequestObserver<ResSaleHouseModelListBean>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onFailures(ApiException e) {
                // Shares the error state and reload hook with the detail load, so a failure in
                // either request blanks the screen.
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initInviteCodeDialog();
                        handleKickOut();
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResSaleHouseModelListBean>> response) {
                if (response.body().isSuccess()) {
                    ResSaleHouseModelListBean resSaleHouseModelListBean = response.body().getData();
                    // Any successful page marks the layout as loaded, including after a reload
                    // from the error state.
                    loadingLayout.setStatus(LoadingLayout.Success);
                    // Page 1 resets the count text, the list and the end flag, so a first page
                    // that arrives after a reload does not add to stale models.
                    if (currentPage == 1) {
                        modelCountText.setText(resSaleHouseModelListBean.getAllRows() + "套");
                        modelCountText.setText(resSaleHouseModelListBean.getAllRows() + "套");
                        houseModels.clear();
                        modelAdapter.setReachedEnd(false);
                    }

                    // totalPages is read from getPageNum() on every response. currentPage stops
                    // advancing once it reaches this value, and the last page ends the list.
                    totalPages = response.body().getData().getPageNum();
                    modelAdapter.appendItems(resSaleHouseModelListBean.getList(), 10);
                    modelAdapter.notifyDataSetChanged();

                    // For example, with 3 pages, the responses for pages 1 and 2 advance
                    // currentPage to 2 and then 3. The page 3 response leaves it at 3 and sets the
                    // end flag, which stops the scroll listener from loading more.
                    if (currentPage < totalPages) {
                        currentPage += 1;
                    } else {
                        modelAdapter.setReachedEnd(true);
                    }
                } else {
                    // Code 526 shows a confirm dialog whose button closes the activity. Other
                    // failure codes show nothing here, and the dialog from the detail load is not
                    // dismissed on this path.
                    if (response.body().getCode() == 526) {//下架
                        showConfirmDialog("获取项目详情失败，项目已经下架，请刷新！", getString(R.string.refresh), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initBanner() {
        // Every item view's image is loaded from bannerItems by position, so that list must
        // already be filled before the banner is given data.
        banner.setIsClipChildrenMode(true);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                ImageView simpleDraweeView = view.findViewById(R.id.fresco_view_bavner);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and up, each image's transition name is its URL, the same string
                    // the banner click passes as the shared-element name.
                    simpleDraweeView.setTransitionName(bannerItems.get(position).getXBannerUrl());
                }
                // Shows the default_2 drawable while the URL loads.
                ImageLoader.loadPlaceholderImage(appContext, simpleDraweeView, bannerItems.get(position).getXBannerUrl(), R.drawable.default_2);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void showContactPopup() {
        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.popupwindow_contact_layout, null);
        contactPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which runs the
        // dismiss listener below.
        contactPopup.setFocusable(true);
        contactPopup.setOutsideTouchable(true);
        RecyclerView recycler = view.findViewById(R.id.recycler);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener also restores the bar; setting it here as well keeps the
                // bar visible even if the listener runs later.
                contactPopup.dismiss();
                bottomBar.setVisibility(View.VISIBLE);
            }
        });
        PopupWindowForContactAdapter recommendAdapter = new PopupWindowForContactAdapter(getAppContext(), contacts, false, recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(recommendAdapter);


        // Every dismissal path restores the bottom bar and the full window alpha that
        // showBottomPopup lowered to 0.5.
        contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bottomBar.setVisibility(View.VISIBLE);
                //1.0f为透明度 范围从0-1
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        recommendAdapter.setOnContactItemClickListener(new PopupWindowForContactAdapter.OnContactItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes contacts, the list the adapter was built with.
                contactPhone = contacts.get(position).getPhone();
                contactUserId = contacts.get(position).getUserId() + "";
                showThreeButtonDialog(contactPhone, getString(R.string.call), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(contactPhone)) {
                            // Request code 1 is the one matched in onPermissionGranted. The dialog
                            // closes only when there is a number, so an empty phone leaves it
                            // open.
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

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Only code 1, the call-phone request from the contact dialog, leads to a call.
        if (requestCode == 1) {
            MobclickAgent.onEvent(RecommendDetailActivity.this, "ClickCallPhone_DistributionDetails");
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + contactPhone);
            intent.setData(data);
            // ACTION_CALL needs CALL_PHONE, so the grant is checked again first. Without it the
            // method returns before reporting or dialing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Reports the call to the server with the number and the current time, plus the user
            // id when one is known. The outcome is not awaited: failures are ignored, and dialing
            // goes ahead either way.
            final ReqCallPhone reqCallPhone = new ReqCallPhone(contactPhone, System.currentTimeMillis());
            if (!TextUtils.isEmpty(contactUserId)) {
                reqCallPhone.setUserId(contactUserId);
            }
            ResourceRequests.callPhone(reqCallPhone, new RequestObserver<Data>() {
                @Override
                public void onStart(Disposable d) {
                }

                @Override
                public void onFailures(ApiException e) {
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    LogUtils.d(contactPhone);
                }
            });
            // Dials the number captured when the contact was tapped.
            startActivity(intent);
        }
    }

    private void showBottomPopup() {
        // 没有联系人弹窗时不变暗也不隐藏底栏
        if (contactPopup == null) {
            return;
        }
        //1.0f为透明度 范围从0-1
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open; onDismiss sets it back
        // to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        if (contactPopup != null) {
            contactPopup.showAtLocation(bottomBar, Gravity.BOTTOM, 0, 0);
        }
        // Hidden while the popup covers the bottom of the screen; every dismissal and the cancel
        // button show it again.
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Repeated taps on the current tab return early. Otherwise the chosen label gets the themed
     * background and white bold text, and the others are reset to no background and plain dark
     * text.
     */
    public void selectTab(int i) {
        if (i == currentTab) {
            return;
        }
        currentTab = i;
        for (int j = 0; j < tabViews.size(); j++) {
            if (i == j) {
                tabViews.get(j).setBackgroundResource(R.drawable.shape_theme_round_15);
                tabViews.get(j).setTextColor(getResources().getColor(R.color.white));
                tabViews.get(j).getPaint().setFakeBoldText(true);
            } else {
                tabViews.get(j).setBackgroundResource(0);
                tabViews.get(j).setTextColor(getResources().getColor(R.color.color_333333));
                tabViews.get(j).getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * The id must be a numeric string, because initData and initToolbar parse it as a long.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RecommendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // The loading layout starts in its success state, so the content stays visible while the
        // first detail request runs behind the dialog.
        setToolbarVisibility(View.VISIBLE);
        setTitleText(getString(R.string.project_details));
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingLayout.setStatus(LoadingLayout.Success);

        banner = findViewById(R.id.banner);
        titleText = findViewById(R.id.titleText);
        priceText = findViewById(R.id.priceText);
        priceUnitText = findViewById(R.id.priceUnitText);

        tvAddress = findViewById(R.id.tvAddress);
        mapLayout = findViewById(R.id.mapLayout);

        tabOne = findViewById(R.id.tabOne);
        TextView tabTwo = findViewById(R.id.tabTwo);
        tabLayoutOne = findViewById(R.id.tabLayoutOne);
        tabLayoutTwo = findViewById(R.id.tabLayoutTwo);
        tabLayoutThree = findViewById(R.id.tabLayoutThree);
        thirdContentLayout = findViewById(R.id.thirdContentLayout);
        detailContainer = findViewById(R.id.detailContainer);
        tagRecyclerView = findViewById(R.id.tagRecyclerView);
        iconAdapter = new RecommendDetailIconAdapter(getAppContext());
        // Tags are laid out four to a row.
        tagRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 4));
        tagRecyclerView.setAdapter(iconAdapter);
        TextView tabThree = findViewById(R.id.tabThree);
        sellingText = findViewById(R.id.sellingText);
        sellingLayout = findViewById(R.id.sellingLayout);

        modelCountText = findViewById(R.id.allCount);
        modelRecycler = findViewById(R.id.modelRecycler);

        bottomBar = findViewById(R.id.bottomBar);
        bottomSellingText = findViewById(R.id.bottomSellingText);
        // Added in tab order so that selectTab's indexes line up with the onClick cases.
        tabViews = new ArrayList<>();
        tabViews.add(tabOne);
        tabViews.add(tabTwo);
        tabViews.add(tabThree);

        scrollView = findViewById(R.id.nestedScrollView);
        // Sets the banner's image loader before any data arrives from the detail load.
        initBanner();
        // With currentTab still at -1, this call applies the first tab's styling, and
        // showTabContent then shows its panel.
        selectTab(0);
        showTabContent(0);
    }


    @Override
    protected void initListeners() {
        tabLayoutOne.setOnClickListener(this);
        tabLayoutTwo.setOnClickListener(this);
        tabLayoutThree.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        // photoUrls and bannerItems are filled in the same loop, so the position picks the same
        // photo in both. The URL doubles as the shared-element name set in initBanner.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("phone_view_enlarge", photoUrls);
                bundle.putInt("phone_view_current_page", position);
                MobclickAgent.onEvent(RecommendDetailActivity.this, "ClickHousePicture_DistributionDetails");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(RecommendDetailActivity.this, RecommendDetailActivity.this.banner, bannerItems.get(position).getXBannerUrl());
                navigateWithOptions(PhotoViewActivity.class, bundle, options);
            }
        });
        mapLayout.setOnClickListener(this);
        // The outer NestedScrollView does all the scrolling, which is why load-more is driven by
        // that view's listener instead of the list's.
        modelRecycler.setNestedScrollingEnabled(false);
        modelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's height minus the
                // viewport's height; for example, 3000 minus 1800 gives 1200. More is loaded only
                // on tab 0 and only before the end flag is set.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!modelAdapter.isReachedEnd() && currentTab == 0) {
                        //加载更多
                        handleKickOut();
                    }
                }
            }
        });
    }
}
