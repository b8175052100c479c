/*
 * Shows a paged list of listings from the recommend API, filtered by sale or rent type, area and
 * price. It also provides pull-to-refresh, load-more on scroll and a back-to-top button. Every
 * filter action writes into the shared recommendRequest and then calls loadRecommendList(true),
 * which restarts at page one. Each successful response moves currentPage forward so the next
 * load-more fetches the following page. The area and price option lists are held in areaList and
 * priceList, which the drop-down adapters display. Both lists are filled by initLoadingDialog and
 * reloaded whenever the sale/rent type changes, because the price options depend on that type.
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
import com.quanotor.partner.zg.adapter.recommend.FactoryRecommendListAdapter;
import com.quanotor.partner.zg.adapter.recommend.HouseAreaAdapter;
import com.quanotor.partner.zg.adapter.recommend.PriceAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.RecommendBean;
import com.quanotor.partner.zg.common_lib.bean.ReqHouseArea;
import com.quanotor.partner.zg.common_lib.bean.ReqPriceList;
import com.quanotor.partner.zg.common_lib.bean.ReqRecommendList;
import com.quanotor.partner.zg.common_lib.bean.ResHouseAreaBean;
import com.quanotor.partner.zg.common_lib.bean.ResPriceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResRecommendListBean;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.ApiResponse2;
import com.quanotor.partner.zg.common_lib.network.ProgressObserver;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenuForRecommend;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import b.c.a.b_2;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives clicks for the sale and rent tabs itself; every other view gets its own anonymous
 * listener.
 */
public class FactoryRecommendFragment extends BaseFragment implements View.OnClickListener {

    private PtrFrameLayout refreshLayout;

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private DropDownMenuForRecommend dropDownMenu;
    /**
     * Index 0 is the area tab and index 1 the price tab; the same order is used for dropDownViews
     * and for the setTabTextAt(1, ...) calls.
     */
    private String[] tabTitles = {"区域", "价格"};
    private View areaView, priceView;
    private HouseAreaAdapter areaAdapter;

    /**
     * 筛选条件  租售类型
     */
    private int rentSaleType = 0;

    /**
     * 筛选条件 选中的区域
     */
    private ResHouseAreaBean selectedArea;

    // 出售  出租
    private TextView saleTab, rentTab;

    private PriceAdapter priceAdapter;
    /**
     * The adapter holds this same list, so clearing it and refilling it in place updates the price
     * drop-down without creating a new adapter.
     */
    private List<ResPriceListBean.PriceBean> priceList = new ArrayList<>();

    private FactoryRecommendListAdapter listAdapter;
    /**
     * Holds every active filter and the paging values; it is reused for every list request, so any
     * filter left on it carries over to the next load.
     */
    private ReqRecommendList recommendRequest = new ReqRecommendList();

    private EditText minPriceEdit, maxPriceEdit;

    private LinearLayoutManager layoutManager;
    /**
     * Cleared before it is refilled so that repeated calls to initDropDown do not add duplicate
     * menu panels.
     */
    private List<View> dropDownViews = new ArrayList<>();
    private List<ResHouseAreaBean> areaList = new ArrayList<>();

    /**
     * 表示 当前页数
     */
    private int currentPage = 1;

    /**
     * Set from the pageNum value of each response and compared with currentPage to decide whether
     * more pages remain.
     */
    private int totalPages = 0;

    /**
     * 表示房源类型
     */
    public static int houseType = 2;

    /**
     * The list adapter is built over this list, and item clicks index into it, so its positions
     * must match the rows on screen.
     */
    private List<RecommendBean> recommendList = new ArrayList<>();

    /**
     * 返回顶部
     */
    private ImageView backToTopButton;

    /**
     * 滚动偏移量
     */
    private int scrollOffset = 0;
    @Override
    public void onClick(View v) {
        // Switching type changes rentSaleType first, because resetFilters and the reloads it
        // starts read the new value.
        switch (v.getId()) {
            case R.id.tv_factory_recommend_sale:
                rentSaleType = 0;
                resetFilters();
                break;
            case R.id.tv_factory_recommend_rent:
                rentSaleType = 1;
                resetFilters();
                break;
        }
    }

    /**
     * Starts two independent requests, one for price options and one for areas, both for the
     * chosen city; they can finish in either order, and each ends by calling refreshFilterTabs.
     */
    private void initLoadingDialog() {
        // 加载 价格列表
        ReqPriceList reqPriceList = new ReqPriceList();
        reqPriceList.setType("price");
        reqPriceList.setCityCode(PrefsHelper.getChooseCityCode(context));
        // The static houseType is sent as a string here, while the list request receives it as an
        // int.
        reqPriceList.setHouseType(houseType + "");
        reqPriceList.setRentSaleType(rentSaleType);

        ResourceRequests.loadPriceList(reqPriceList, new ProgressObserver<List<ResPriceListBean.PriceBean>>() {
            @Override
            public void onResponse(Response<ApiResponse2<List<ResPriceListBean.PriceBean>>> response) {
                // A missing or unsuccessful body leaves the previous price list in place; a failure empties it.
                if (response == null || response.body() == null || !response.body().isSuccess()) {
                    return;
                }

                List<ResPriceListBean.PriceBean> priceBeans = response.body().getData();

                priceList.clear();
                // Position 0 of priceList is always a synthetic entry with lower and upper set to
                // 0; the item click handler treats position 0 as no price filter.
                ResPriceListBean.PriceBean priceBean = new ResPriceListBean.PriceBean();
                priceBean.setLower(0);
                priceBean.setUpper(0);

                priceList.add(priceBean);
                priceList.addAll(priceBeans);

                refreshFilterTabs();
            }

            @Override
            public void onFailure(ApiException e) {
                // Clears the price options entirely, so after a failure the drop-down shows no
                // presets, not even the synthetic first entry.
                priceList.clear();
                refreshFilterTabs();
            }

            @Override
            public void onStart(Disposable d) {
            }
        });

        // 加载  区域列表
        ReqHouseArea reqHouseArea = new ReqHouseArea();
        reqHouseArea.setCode(PrefsHelper.getChooseCityCode(context));
        ResourceRequests.loadHouseArea(reqHouseArea, new ProgressObserver<List<ResHouseAreaBean>>() {
            @Override
            public void onResponse(Response<ApiResponse2<List<ResHouseAreaBean>>> response) {
                if (response == null || response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                List<ResHouseAreaBean> houseAreaList = response.body().getData();
                // A synthetic entry named "不限" with no code goes first, so position 0 in the area
                // drop-down means no area filter.
                ResHouseAreaBean houseAreaBean = new ResHouseAreaBean();
                houseAreaBean.setName("不限");

                areaList.clear();
                areaList.add(houseAreaBean);
                areaList.addAll(houseAreaList);
                refreshFilterTabs();
            }

            // A failed area request keeps whatever areaList already holds.
            @Override
            public void onFailure(ApiException e) {
            }

            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * 重置筛选条件
     */
    private void resetFilters() {

        // Colors are set only while the fragment is attached, but the bold flags below are set
        // either way.
        if (getActivity() != null) {
            saleTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.font_color_orange)
                    : getActivity().getResources().getColor(R.color.font_color_black4));
            rentTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.font_color_black4)
                    : getActivity().getResources().getColor(R.color.font_color_orange));
        }

        saleTab.getPaint().setFakeBoldText(rentSaleType == 0);
        rentTab.getPaint().setFakeBoldText(rentSaleType != 0);

        // 重置 价格的筛选
        recommendRequest.setMinPrice(null);
        recommendRequest.setMaxPrice(null);

        // Only the price filter is cleared; the area code on recommendRequest is kept when the
        // type changes.
        priceAdapter.setSelectedPosition(-1);
        loadRecommendList(true);

        // 更新 价格下拉列表
        initLoadingDialog();
        // Puts the price tab back to its plain title right away, before the new price options
        // arrive.
        dropDownMenu.setTabTextAt(1, tabTitles[1]);

        MobclickAgent.onEvent( getActivity(),"ClickRentalType_HouseList");//友盟统计代码

    }

    private void initDropDown() {

        // The area view is built before the price view, matching the tab order in tabTitles.
        dropDownViews.clear();
//        区域下拉列表
        initAreaView();
//        价格下拉列表
        initPriceView();

        dropDownViews.add(areaView);
        dropDownViews.add(priceView);
        dropDownMenu.setMenu(Arrays.asList(tabTitles), dropDownViews);

    }

    @SuppressLint("InflateParams")
    private void initAreaView() {
        areaAdapter = new HouseAreaAdapter(getContext(), areaList);
        areaView = getLayoutInflater().inflate(R.layout.item_dropdown_list, null);
        final ListView listView = (ListView) areaView.findViewById(R.id.listView);
        listView.setAdapter(areaAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 clears the area code and restores the plain tab title; any other
                // position copies that area's code and name into the request and onto the tab.
                areaAdapter.setSelectedPosition(pos);
                MobclickAgent.onEvent( getActivity(),"ClickRegionalFilterr_DistributionList");//友盟统计代码

                if (pos == 0) {
                    recommendRequest.setAreaCode(null);
                    dropDownMenu.setTabText(tabTitles[0]);
                    dropDownMenu.hideMenu();

                    loadRecommendList(true);
                } else {
                    selectedArea = areaList.get(pos);
                    dropDownMenu.setTabText(selectedArea.getName());
                    recommendRequest.setAreaCode(selectedArea.getCode());
                    loadRecommendList(true);
                    dropDownMenu.hideMenu();
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPriceView() {
       priceView = getLayoutInflater().inflate(R.layout.item_dropdown_list_price, null);
        ListView listView = priceView.findViewById(R.id.lv_price_list);
        priceAdapter = new PriceAdapter(getContext(), priceList);

        minPriceEdit = priceView.findViewById(R.id.edit_min_prices);
        maxPriceEdit = priceView.findViewById(R.id.edit_max_prices);
        minPriceEdit.setHint(getString(R.string.str_hint_factory_recommend_mia_price));
        maxPriceEdit.setHint(getString(R.string.str_hint_factory_recommend_max_price));

        priceView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds are optional; blank fields are handled below as open ends.
                String minPrice = minPriceEdit.getText().toString().trim();
                String maxPrice = maxPriceEdit.getText().toString().trim();

                // Parses only to validate. Any text that is not an integer, including values above
                // Integer.MAX_VALUE, shows a toast and leaves the current filter unchanged.
                try {
                    if (!TextUtils.isEmpty(minPrice)) {
                        Integer.parseInt(minPrice);
                    }
                    if (!TextUtils.isEmpty(maxPrice)) {
                        Integer.parseInt(maxPrice);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }

                // The min > max check runs only when both bounds are present; for example, 500 and
                // 200 is rejected, while a single bound is never checked.
                if (!TextUtils.isEmpty(minPrice)
                        && !TextUtils.isEmpty(maxPrice)) {
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(minPrice + "-" + maxPrice
                            + (rentSaleType == 0 ? getString(R.string.str_price_sale_unit) : getString(R.string.str_price_lease_unit)));
                } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    dropDownMenu.setTabText(tabTitles[1]);
                } else {
                    // With one bound given, the tab shows only that number plus the sale or lease
                    // unit; for example, a minimum of 20 shows "20" followed by the unit.
                    dropDownMenu.setTabText(TextUtils.isEmpty(minPrice) ? maxPrice
                            + (rentSaleType != 0 ? getString(R.string.str_price_lease_unit) : getString(R.string.str_price_sale_unit))
                            : minPrice + (rentSaleType != 0 ? getString(R.string.str_price_lease_unit) : getString(R.string.str_price_sale_unit)));


                }

                // Entering a custom range deselects any preset row so that only one kind of price
                // filter appears active.
                priceAdapter.setSelectedPosition(-1);

                // Blank bounds become 0 and 9999999; for example, min "20" with max blank sends
                // min 20 and max 9999999.
                recommendRequest.setMinPrice(TextUtils.isEmpty(minPrice) ? 0 : Integer.parseInt(minPrice));
                recommendRequest.setMaxPrice(TextUtils.isEmpty(maxPrice) ? 9999999 : Integer.parseInt(maxPrice));
                loadRecommendList(true);
                MobclickAgent.onEvent( getActivity(),"ClickPriceFilter_DistributionList");//友盟统计代码

                dropDownMenu.hideMenu();
            }
        });

        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                MobclickAgent.onEvent( getActivity(),"ClickPriceFilter_DistributionList");//友盟统计代码
                priceAdapter.setSelectedPosition(pos);
                // Picking a preset clears the custom fields so that the two kinds of price input
                // never disagree.
                if (pos == 0) {
                    dropDownMenu.setTabText(tabTitles[1]);
                } else {
                    dropDownMenu.setTabText(priceList.get(pos).getText());
                }
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);

                dropDownMenu.hideMenu();

                // Position 0 sends null for both bounds. For other presets, an upper of 0 means no
                // ceiling and becomes 9999999; for example, lower 50 with upper 0 sends 50 to
                // 9999999.
                recommendRequest.setMinPrice(pos == 0 ? null : priceList.get(pos).getLower());
                recommendRequest.setMaxPrice(pos == 0 ? null : priceList.get(pos).getUpper() == 0 ? 9999999 : priceList.get(pos).getUpper());

                loadRecommendList(true);
            }
        });
    }

    /**
     * Runs after each options load, and also after a price-options failure, to bring the tabs and
     * custom fields back in line with rentSaleType and recommendRequest.
     */
    private void refreshFilterTabs() {

        if (getActivity() != null) {
            saleTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.font_color_orange)
                    : getActivity().getResources().getColor(R.color.font_color_black4));
            rentTab.setTextColor(rentSaleType == 0 ? getActivity().getResources().getColor(R.color.font_color_black4)
                    : getActivity().getResources().getColor(R.color.font_color_orange));
        }
        saleTab.getPaint().setFakeBoldText(rentSaleType == 0);
        rentTab.getPaint().setFakeBoldText(rentSaleType != 0);
        // Any preset highlight is cleared because the options list may have just been replaced, so
        // an old position could point at a different row.
        priceAdapter.setSelectedPosition(-1);
        // The fields show the request's current bounds, so a custom or preset range reappears as
        // numbers, and null bounds leave them empty.
        minPriceEdit.setText(recommendRequest.getMinPrice() == null ? null : "" + recommendRequest.getMinPrice());
        maxPriceEdit.setText(recommendRequest.getMaxPrice() != null ? "" + recommendRequest.getMaxPrice() : null);
        // Uses the formatted range as the tab label, and falls back to the plain price title when
        // FiltrateUtils returns an empty string.
        dropDownMenu.setTabTextAt(1, TextUtils.isEmpty(FiltrateUtils.formatPriceText(recommendRequest.getMinPrice(), recommendRequest.getMaxPrice(), rentSaleType)) ? tabTitles[1] : FiltrateUtils.formatPriceText(recommendRequest.getMinPrice(), recommendRequest.getMaxPrice(), rentSaleType));

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_factory_recommend;
    }

    @Override
    protected void initViews() {
        // The city name and house type are set once here and stay on recommendRequest for every
        // later request.
        recommendRequest.setAreaName(PrefsHelper.getChooseCityName(context));
        recommendRequest.setHouseType(houseType);

        // The adapter is built over recommendList and receives the recyclerView field as it is at
        // this point.
        listAdapter = new FactoryRecommendListAdapter(getActivity(), recommendList, true, recyclerView);
        initLoadingDialog();
        loadRecommendList(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {

        refreshLayout =  findView(R.id.ptr_layout);
        loadingLayout = findView(R.id.loading_layout);
        // Starts in the success state; errors from loadRecommendList change it later.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView =  findView(R.id.rv_factory_recommend);
        refreshLayout.disableWhenHorizontalMove(true);

        dropDownMenu =  findView(R.id.ddml_recommend_dropdown_menu);

        saleTab =  findView(R.id.tv_factory_recommend_sale);
        rentTab =  findView(R.id.tv_factory_recommend_rent);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        backToTopButton = findView(R.id.btn_recommend_back_to_top);
        initDropDown();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, closes the pull indicator and then reloads page one; onResponses
                // also calls refreshComplete.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadRecommendList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(listAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // Stops asking for more once the adapter has been marked as at the end, which
                // happens when the last page arrives.
                if (!listAdapter.isReachedEnd()) {
                    loadRecommendList(false);
                }
            }
        });

        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.divider_color)));

        rentTab.setOnClickListener(this);
        saleTab.setOnClickListener(this);

        listAdapter.setOnItemClickListener(new FactoryRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The numeric id is turned into a string for the detail screen.
                String id = recommendList.get(position).getId() + "";
                RecommendDetailActivity.start(context, id);
            }
        });

        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up vertical scroll deltas. With a 1920 px screen, the button appears after
                // 2000 px of downward scroll and hides again after scrolling back 100 px to 1900.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
    }


    // 加载 推荐列表
    private void loadRecommendList(boolean isFirstPage) {
        recommendRequest.setRentSaleType(rentSaleType);
        // Load-more reuses currentPage as it stands, because each successful response has already
        // advanced it to the next page.
        currentPage = isFirstPage ? 1 : currentPage;
        recommendRequest.setCurrentPage(currentPage);
        // The page size of 10 must match the count passed to appendItems below.
        recommendRequest.setPageRows(10);

        ResourceRequests.loadRecommendList(recommendRequest, new RequestObserver<ResRecommendListBean>() {
            @Override
            public void onFailures(ApiException t) {
                // On failure the layout switches to its error state, and reloading from that state
                // restarts at page one.
                dismissLoadingDialog();
                b_2.a((t.getDisplayMessage()));
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadRecommendList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResRecommendListBean>> response) {
                // Closes the pull-to-refresh indicator for every response, including one with a
                // null body.
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResRecommendListBean recommendListBeans = response.body().getData();
                        // On page one, the old rows are dropped, the end flag is cleared and the
                        // total count is shown; later pages only append.
                        if (currentPage == 1) {
                            // Passes status 1 when the first page has no items and 0 otherwise.
                            loadingLayout.setStatus(recommendListBeans.getList().size() == 0 ? 1 : 0);
                            recommendList.clear();
                            listAdapter.setReachedEnd(false);
                            showToast("为你找到" + recommendListBeans.getAllRows() + "个房源");
                        }
                        // The page count is read on every response, so later pages can update the
                        // end condition.
                        totalPages = response.body().getData().getPageNum();
                        listAdapter.appendItems(recommendListBeans.getList(), 10);
                        listAdapter.notifyDataSetChanged();
                        // Advances only while pages remain. With totalPages 3, page 1 moves the
                        // counter to 2, page 2 to 3, and page 3 leaves it at 3 and ends the list.
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            listAdapter.setReachedEnd(true);
                        }
                    } else {
                        // A body that reports failure shows the error state with the same
                        // reload-from-page-one action used for request failures.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadRecommendList(true);
                            }
                        });
                    }
                }
                // Runs on every response, matching the showLoadingDialog call in onStart.
                dismissLoadingDialog();
            }

            @Override
            public void onStart(Disposable d) {
                showLoadingDialog();
            }
        });
    }
}
