/*
 * Shows a paged list of recommended industrial-park listings with drop-down area and price filters
 * and a sale/rent toggle. All filter choices are written into the shared recommendRequest, and
 * each change reloads the list from page 1 through loadRecommendList, which appends one page per
 * response and advances currentPage. initLoadingDialog fetches the price options, which depend on
 * rentSaleType, and the area options; both responses end in refreshPriceFilterUi, which copies the
 * request's price bounds back into the price panel. Pull-to-refresh, the reload button on the
 * error view and the sale/rent tabs all restart from page 1, while scrolling near the end asks for
 * the next page.
 */
package com.quanotor.partner.zg.fragment.recommend;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.recommend.RecommendDetailActivity;
import com.quanotor.partner.zg.adapter.recommend.IndustrialParksRecommendListAdapter;
import com.quanotor.partner.zg.adapter.recommend.PriceAdapter;
import com.quanotor.partner.zg.adapter.recommend.HouseAreaAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.RecommendBean;
import com.quanotor.partner.zg.common_lib.bean.ReqHouseArea;
import com.quanotor.partner.zg.common_lib.bean.ReqPriceList;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendList;
import com.quanotor.partner.zg.common_lib.bean.ResHouseAreaBean;
import com.quanotor.partner.zg.common_lib.bean.ResPriceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendListBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.ApiResponse2;
import com.quanotor.partner.zg.common_lib.network.ProgressObserver;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenuForRecommend;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndustrialParksRecommendFragment extends BaseFragment implements View.OnClickListener {
    /** 租赁或 购买类型 0出售 1出租 */
    private int rentSaleType = 0;
    /** 标题 */
    private String headers[] = {"区域", "价格"};

    /** 意向价格列表 */
    private List<ResPriceListBean.PriceBean> priceList = new ArrayList<>();
    /** 房源推荐条件请求 */
    private ReqRecommendList recommendRequest = new ReqRecommendList();

    /** 条件筛选弹出窗口列表 */
    private List<View> popupViews = new ArrayList<>();
    /** 意向区域列表 */
    private List<ResHouseAreaBean> areaList = new ArrayList<>();
    /** 房源类型 */
    public static int houseType = 1;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private PtrFrameLayout refreshLayout;
    private DropDownMenuForRecommend dropDownMenu;
    private HouseAreaAdapter areaAdapter;
    private PriceAdapter priceAdapter;
    private IndustrialParksRecommendListAdapter listAdapter;
    private TextView saleTab, rentTab;

    private View areaView, priceView;
    private EditText minPriceEdit, maxPriceEdit;

    /**
     * Next page to request. It is reset to 1 on every refresh and moves forward only after a
     * successful response, so a failed load-more retries the same page.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last successful response, compared with currentPage to detect the
     * last page.
     */
    private int totalPages = 0;
    private LinearLayoutManager layoutManager;
    private List<RecommendBean> recommendList = new ArrayList<>();
    private ResHouseAreaBean selectedArea;
    private ImageView backToTopButton;
    /**
     * Running sum of vertical scroll offsets since the fragment was created, used only to toggle
     * the back-to-top button.
     */
    private int scrollDistance = 0;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_industrial_parks_recommend;
    }

    @Override protected void initViews() {
        // The city name saved in preferences scopes the search. houseType is static, so its
        // current value is shared by every instance of this fragment.
        recommendRequest.setAreaName(PrefsHelper.getChooseCityName(context));
        recommendRequest.setHouseType(houseType);
        // The adapter is built over recommendList, which the item click handler below indexes by
        // position.
        listAdapter = new IndustrialParksRecommendListAdapter(getActivity(), recommendList, true, recyclerView);
        // Loads the price and area filter options before the first page of listings is requested.
        initLoadingDialog();
        loadRecommendList(true);
    }

    @Override protected void initData() {
        refreshLayout = (PtrFrameLayout) findView(R.id.refresh_layout);
        loadingLayout = (LoadingLayout) findView(R.id.loading_layout);
        // Starts in the Success state so the list shows until the first response decides between
        // content, empty and error.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView = (RecyclerView) findView(R.id.list_view);
        // Keeps pull-to-refresh from taking over gestures that move mostly sideways.
        refreshLayout.disableWhenHorizontalMove(true);
        dropDownMenu = (DropDownMenuForRecommend) findView(R.id.drop_down_menu);

        saleTab = (TextView) findView(R.id.tv_fragment_sale_price);
        rentTab = (TextView) findView(R.id.tv_fragment_rent_price);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        backToTopButton = (ImageView) findView(R.id.back_to_top_view);
        // Builds the area and price panels, which need dropDownMenu to be assigned first.
        initDropDownViews();
    }

    @Override protected void initListeners() {
        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, ends the pull animation and then reloads page 1. The response
                // handler also calls refreshComplete, which covers refreshes that do not start
                // from a pull.
                refreshLayout.postDelayed(new Runnable() {
                    @Override public void run() {
                        refreshLayout.refreshComplete();
                        loadRecommendList(true);
                    }
                }, 1800);
            }
        });

        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(listAdapter, refreshLayout, layoutManager) {
            @Override public void onLoadMore() {
                // No request is made once the adapter has been marked as having reached the end,
                // which happens on the last page.
                if (!listAdapter.isReachedEnd()) {
                    loadRecommendList(false);
                }
            }
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(
                new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.background)));
        rentTab.setOnClickListener(this);
        saleTab.setOnClickListener(this);
        listAdapter.setOnItemClickListener(new IndustrialParksRecommendListAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // The listing id is turned into a string for the detail screen, and position
                // indexes recommendList directly.
                String houseId = recommendList.get(position).getId() + "";
                RecommendDetailActivity.start(context, houseId);
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a 1920 px screen, scrolling down 2000 px shows the button, and
                // then scrolling back up 100 px leaves 1900 and hides it again.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each tab sets rentSaleType first, because resetAndReload styles the tabs and builds its
     * requests from that field.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_sale_price:
                rentSaleType = 0;
                resetAndReload();
                break;
            case R.id.tv_fragment_rent_price:
                rentSaleType = 1;
                resetAndReload();
                break;
        }
    }

    /**
     * 加载房源推荐列表 (isRefresh 为 true 时从第一页加载)
     */
    private void loadRecommendList(final boolean isRefresh) {
        recommendRequest.setRentSaleType(rentSaleType);
        // A refresh restarts at page 1. A load-more sends the page that the previous success
        // already advanced to.
        currentPage = isRefresh ? 1 : currentPage;

        recommendRequest.setCurrentPage(currentPage);
        recommendRequest.setPageRows(10); // 每页显示的条数

        // The list request carries every filter currently held in recommendRequest, including
        // area, price bounds, house type and sale/rent type.
        ResourceRequests.loadRecommendList(recommendRequest, new RequestObserver<ResRecommendListBean>() {
            @Override public void onStart(Disposable disposable) {
                showLoadingDialog();
            }

            @Override public void onResponses(Response<ApiResponse<ResRecommendListBean>> response) {
                // Ends any pull-to-refresh animation whatever the outcome. A null response or body
                // leaves the list unchanged.
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResRecommendListBean dataBean = response.body().getData();
                        // 当前页为第一页，清空列表
                        if (currentPage == 1) {
                            // 0: 有数据, 1: 无数据
                            loadingLayout.setStatus(((dataBean.getList().size() == 0) ? 1 : 0));
                            recommendList.clear();
                            listAdapter.setReachedEnd(false);
                            showToast("为你找到" + dataBean.getAllRows() + "个房源");
                        }
                        // getPageNum is treated as the total number of pages.
                        totalPages = response.body().getData().getPageNum();
                        // 10 matches the page size set on the request above.
                        listAdapter.appendItems(dataBean.getList(), 10);
                        listAdapter.notifyDataSetChanged();
                        // 当前页未达到最大页码，当前页+1
                        if (currentPage < totalPages) {
                            // Example: with 3 pages, page 1 moves currentPage to 2 and page 2
                            // moves it to 3; when page 3 arrives, 3 is not less than 3, so the
                            // adapter is marked as at the end and scrolling stops loading.
                            currentPage += 1;
                        } else {
                            listAdapter.setReachedEnd(true);
                        }
                    } else {
                        // An unsuccessful body shows the error view, and its reload button
                        // restarts from page 1 instead of retrying the failed page.
                        loadingLayout.setStatus(LoadingLayout.Error); // 加载失败
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override public void onReload(View retryview) {
                                loadRecommendList(true);
                            }
                        });
                    }
                }
                dismissLoadingDialog();
            }

            // Transport or API errors get the same error view and page-1 reload as an unsuccessful
            // body.
            @Override public void onFailures(ApiException e) {
                dismissLoadingDialog();
                b.c.a.b_2.a(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error); // 加载失败
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override public void onReload(View retryview) {
                        loadRecommendList(true);
                    }
                });
            }
        });
    }

    /**
     * Fetches the price options, which depend on rentSaleType, and the area options for the chosen
     * city. A failed price request empties the price options; a failed area request keeps the
     * previous areas.
     */
    private void initLoadingDialog() {
        ReqPriceList req = new ReqPriceList();
        req.setType("price");
        req.setCityCode(PrefsHelper.getChooseCityCode(context));
        // House type goes to this request as a string, while the list request takes it as an int.
        req.setHouseType(houseType + "");

        //意向价格
        req.setRentSaleType(rentSaleType);
        ResourceRequests.loadPriceList(req, new ProgressObserver<List<ResPriceListBean.PriceBean>>() {
            @Override public void onStart(Disposable disposable) {

            }

            @Override public void onResponse(Response<ApiResponse2<List<ResPriceListBean.PriceBean>>> response) {
                if (response != null && response.body() != null) {
                    List<ResPriceListBean.PriceBean> list = response.body().getData();
                    priceList.clear();
                    // A synthetic entry with both bounds 0 always takes position 0 and stands for
                    // "no price limit"; the item click handler relies on this when it maps
                    // position 0 to cleared bounds.
                    ResPriceListBean.PriceBean resPriceListBean = new ResPriceListBean.PriceBean();
                    resPriceListBean.setLower(0);
                    resPriceListBean.setUpper(0);
                    priceList.add(resPriceListBean);
                    if (list != null) {
                        priceList.addAll(list);
                    }
                    refreshPriceFilterUi();
                }
            }

            @Override public void onFailure(ApiException e) {
                b.c.a.b_2.a(e.getDisplayMessage());
                // On failure even the synthetic no-limit entry is removed, so the price list shows
                // no options.
                priceList.clear();
                refreshPriceFilterUi();
            }
        });

        //意向区域
        ReqHouseArea houseArearequest = new ReqHouseArea();
        houseArearequest.setCode(PrefsHelper.getChooseCityCode(context));
        ResourceRequests.loadHouseArea(houseArearequest, new ProgressObserver<List<ResHouseAreaBean>>() {
            @Override public void onStart(Disposable disposable) {

            }

            @Override public void onResponse(Response<ApiResponse2<List<ResHouseAreaBean>>> response) {
                // Unlike the price request, this one also requires isSuccess, so an unsuccessful
                // reply keeps the previous areas.
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    List<ResHouseAreaBean> list = response.body().getData();
                    // The "不限" header at position 0 is the entry the area click handler treats as
                    // clearing the area filter.
                    ResHouseAreaBean header = new ResHouseAreaBean();
                    header.setName("不限");
                    areaList.clear();
                    areaList.add(header);
                    areaList.addAll(list);
                    // Refreshes the tab styling and the price panel rather than the area adapter.
                    refreshPriceFilterUi();
                }
            }

            @Override public void onFailure(ApiException e) {
            }
        });
    }

    /**
     * Runs after a sale/rent tab sets rentSaleType. It restyles the tabs, drops price bounds that
     * belonged to the other mode and reloads both the list and the price options.
     */
    private void resetAndReload() {
        if (getActivity() != null) {
            saleTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.color_f04d39) :
                    getActivity().getResources().getColor(R.color.color_808080));
            rentTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.color_808080) :
                    getActivity().getResources().getColor(R.color.color_f04d39));
        }
        saleTab.getPaint().setFakeBoldText(rentSaleType == 0);
        rentTab.getPaint().setFakeBoldText(rentSaleType != 0);
        //价格相关的需要清空
        recommendRequest.setMinPrice(null);
        // Both bounds are set to null here; the price UI shows its placeholder for null values.
        recommendRequest.setMaxPrice(null);
        // -1 clears the highlighted preset price row.
        priceAdapter.setSelectedPosition(-1);

        loadRecommendList(true);
        // Price options are fetched again because the request includes rentSaleType.
        initLoadingDialog();
        // Index 1 is the price tab because of the header and popup order set in initDropDownViews.
        dropDownMenu.setTabTextAt(1, headers[1]);
        MobclickAgent.onEvent(getActivity(), "ClickRentalType_HouseList");
    }

    private void initDropDownViews() {
        // Cleared first so that a repeated call does not add the panels twice.
        popupViews.clear();
        initAreaView();
        initPriceView();

        popupViews.add(areaView);
        popupViews.add(priceView);
        // Tab index 0 is area and 1 is price. setTabTextAt(1, ...) elsewhere depends on this
        // order.
        dropDownMenu.setMenu(Arrays.asList(headers), popupViews);
    }

    /**
     * 初始化区域筛选条件视图
     */
    @SuppressLint("InflateParams") private void initAreaView() {
        areaAdapter = new HouseAreaAdapter(getContext(), areaList);
        // A null parent is passed because the drop-down menu attaches the view itself through
        // setMenu.
        areaView = getLayoutInflater().inflate(R.layout.drop_down_menu_area_list, null);
        final ListView areaListView = (ListView) areaView.findViewById(R.id.list_view_area);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                MobclickAgent.onEvent(getActivity(), "ClickRegionalFilterr_DistributionList");
                // Position 0 is the "不限" header and clears the area code. Any other row stores its
                // area, names the tab after it and filters by its code.
                if (position == 0) {
                    recommendRequest.setAreaCode(null);
                    dropDownMenu.setTabText(headers[0]);
                    dropDownMenu.hideMenu();
                    loadRecommendList(true);
                } else {
                    selectedArea = areaList.get(position);
                    dropDownMenu.setTabText(selectedArea.getName());
                    recommendRequest.setAreaCode(selectedArea.getCode());
                    loadRecommendList(true);
                    dropDownMenu.hideMenu();
                }
            }
        });
    }

    /**
     * 初始化总价筛选条件视图
     */
    @SuppressLint("InflateParams") private void initPriceView() {
        priceView = getLayoutInflater().inflate(R.layout.drop_down_menu_price_list, null);
        final ListView listView = (ListView) priceView.findViewById(R.id.list_view_price);
        priceAdapter = new PriceAdapter(getContext(), priceList);
        minPriceEdit = (EditText) priceView.findViewById(R.id.et_other_price_min);
        maxPriceEdit = (EditText) priceView.findViewById(R.id.et_other_price_max);
        minPriceEdit.setHint(getString(R.string.string_min_price));
        maxPriceEdit.setHint(getString(R.string.string_max_price));
        TextView price_ok = (TextView) priceView.findViewById(R.id.tv_price_ok);
        price_ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Custom bounds typed into the price panel override any preset row.
                String minValue = minPriceEdit.getText().toString().trim();
                String maxValue = maxPriceEdit.getText().toString().trim();
                // Parsing only validates the input here. Text that is not a number, or a value
                // beyond int range such as 3000000000, shows the invalid-price toast and changes
                // nothing.
                try {
                    if (!TextUtils.isEmpty(minValue)) {
                        Integer.parseInt(minValue);
                    }
                    if (!TextUtils.isEmpty(maxValue)) {
                        Integer.parseInt(maxValue);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                // Both bounds present: a reversed range is rejected, and otherwise the tab reads
                // "min-max" with the sale or rent unit.
                if (!TextUtils.isEmpty(minValue) && !TextUtils.isEmpty(maxValue)) {
                    if (Integer.parseInt(minValue) > Integer.parseInt(maxValue)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(
                            minValue + "-" + maxValue + (rentSaleType == 0 ? getString(R.string.string_price_mu) : getString(R.string.string_price_mu_rent)));
                } else if (TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
                    dropDownMenu.setTabText(headers[1]);
                } else {
                    // Only one bound present: the tab shows that number with the unit for the
                    // current mode, for example max 500 with min empty shows "500" plus the unit.
                    dropDownMenu.setTabText(TextUtils.isEmpty(minValue) ? maxValue + (rentSaleType != 0 ? getString(R.string
                            .string_price_mu_rent) : getString(R.string.string_price_mu)) : minValue + (rentSaleType != 0 ? getString(R.string
                            .string_price_mu_rent) : getString(R.string.string_price_mu)));
                }
                priceAdapter.setSelectedPosition(-1);
                // A blank side becomes open-ended, with 0 as the lower edge and 9999999 as the
                // upper. Both blank therefore sends 0 to 9999999 rather than null, and
                // refreshPriceFilterUi will later show those numbers in the boxes.
                recommendRequest.setMinPrice(TextUtils.isEmpty(minValue) ? 0 : Integer.parseInt(minValue));
                recommendRequest.setMaxPrice(TextUtils.isEmpty(maxValue) ? 9999999 : Integer.parseInt(maxValue));
                loadRecommendList(true);
                MobclickAgent.onEvent(getActivity(), "ClickPriceFilter_DistributionList");
                dropDownMenu.hideMenu();
            }
        });

        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getActivity(), "ClickPriceFilter_DistributionList");
                priceAdapter.setSelectedPosition(position);
                // Position 0 is the synthetic no-limit entry, so the tab falls back to the header
                // and both bounds become null.
                if (position == 0) {
                    dropDownMenu.setTabText(headers[1]);
                } else {
                    dropDownMenu.setTabText(priceList.get(position).getText());
                }
                // The custom boxes are cleared so that they do not contradict the chosen preset.
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.hideMenu();

                // An upper bound of 0 on a preset means no upper limit. For example, lower 200
                // with upper 0 sends 200 to 9999999, and lower 100 with upper 300 sends 100 to
                // 300.
                recommendRequest.setMinPrice(position == 0 ? null : priceList.get(position).getLower());
                recommendRequest.setMaxPrice(position == 0 ? null : (priceList.get(position).getUpper() == 0 ? 9999999 : priceList.get(position)
                        .getUpper()));

                loadRecommendList(true);
            }
        });
    }

    /**
     * Called after the price or area options arrive. It reapplies the sale/rent tab styling and
     * rebuilds the price panel and price tab from the bounds held in recommendRequest.
     */
    private void refreshPriceFilterUi() {
        if (getActivity() != null) {
            saleTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.color_f04d39) :
                    getActivity().getResources().getColor(R.color.color_808080));
            rentTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.color_808080) :
                    getActivity().getResources().getColor(R.color.color_f04d39));
        }
        saleTab.getPaint().setFakeBoldText(rentSaleType == 0);
        rentTab.getPaint().setFakeBoldText(rentSaleType != 0);
        //初始化条件
        priceAdapter.setSelectedPosition(-1);
        minPriceEdit.setText(recommendRequest.getMinPrice() == null ? null : recommendRequest.getMinPrice() + "");
        maxPriceEdit.setText(recommendRequest.getMaxPrice() == null ? null : recommendRequest.getMaxPrice() + "");
        // The price tab shows the formatted bounds, or the "价格" header when FiltrateUtils returns
        // empty text.
        dropDownMenu.setTabTextAt(1, TextUtils.isEmpty(FiltrateUtils.formatPriceText(recommendRequest.getMinPrice(),
                recommendRequest.getMaxPrice(), rentSaleType)) ? headers[1] : FiltrateUtils.formatPriceText(recommendRequest.getMinPrice(),
                recommendRequest.getMaxPrice(), rentSaleType));
    }

}
