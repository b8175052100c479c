/*
 * Shows a paged, filterable list of recommended listings for the current houseType, with a
 * sale/rent toggle and a two-tab drop-down filter for area and price. Every filter choice writes
 * into one shared ReqRecommendList request and then calls loadData(true), which restarts at page 1
 * and bumps loadGeneration so that stale responses are ignored. Scrolling near the end calls
 * loadData(false) to fetch the next page. initLoadingDialog fetches the price and area option
 * lists for the chosen city and puts a no-limit entry at the front of each; updateFilterViews
 * re-syncs the tabs and price inputs when they arrive. The setup methods rely on each other's
 * fields: initData finds the views and builds the menu adapters and inputs, initViews creates the
 * request and list adapter and starts loading, and initListeners wires handlers onto them.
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
import com.quanotor.partner.zg.adapter.recommend.HouseAreaAdapter;
import com.quanotor.partner.zg.adapter.recommend.OfficeRecommendListAdapter;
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

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the click listener only for the sale and rent tabs; every other click uses
 * an anonymous listener.
 */
public class OfficeRecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this fragment; it is read when building
     * both the price request and the list request, so it has to hold the wanted type before
     * initViews runs.
     */
    public static int houseType;

    private PtrFrameLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ImageView backToTopView;
    private OfficeRecommendListAdapter recommendAdapter;

    private HouseAreaAdapter areaAdapter;
    private PriceAdapter priceAdapter;//租金筛选适配器

    private DropDownMenuForRecommend dropDownMenu;//条件选择布局
    /**
     * Index 0 is the area tab and index 1 the price tab, matching the order the views are added to
     * popupViews; these titles are restored when a filter is cleared.
     */
    private String filterTitles[] = new String[]{"区域", "价格"};//两个条件选择标题信息
    /**
     * The tv_sale tab sets 0 and the tv_rent tab sets 1; the value picks which price options are
     * fetched and the unit suffix on the price tab, and it is copied into the list request on
     * every load.
     */
    private int rentSaleType = 0;//筛选条件：租售类型
    /**
     * After a successful fetch, element 0 is a placeholder with lower and upper both 0, which the
     * item handler treats as no price filter; the server's ranges follow from index 1.
     */
    private List<ResPriceListBean.PriceBean> priceList = new ArrayList<>();//租金集合数据
    private List<View> popupViews = new ArrayList<>();//条件选择内容布局
    private View areaView;//区域选择布局
    private View priceView;//租金筛选布局
    /**
     * After a successful fetch, element 0 is a local 不限 entry with no code, and clicking it clears
     * the area filter.
     */
    private List<ResHouseAreaBean> areaList = new ArrayList<>();//区域选择 商圈数据
    private EditText minPriceInput, maxPriceInput;//价格编辑框
    private ResHouseAreaBean selectedArea;//选中的区域
    /**
     * Page sent on the next load-more; it is reset to 1 on refresh and advanced after each
     * successful response while it is below totalPages.
     */
    private int currentPage = 1;//当前页码
    private int totalPages = 0;//总页数
    /**
     * Incremented on each refresh; a response whose captured value differs is dropped, so only the
     * latest refresh and its own later pages reach the list.
     */
    private int loadGeneration = 0;//刷新次数
    /**
     * One request object mutated by every filter handler and by loadData, so a filter stays in
     * force across pages until it is changed.
     */
    private ReqRecommendList request;
    private List<RecommendBean> recommendList = new ArrayList<>();//推荐列表数据
    private TextView saleTab, rentTab;//租售按钮

    /**
     * Running sum of vertical scroll deltas, used as the list's offset from the top when deciding
     * whether to show the back-to-top button.
     */
    private int scrollDistance = 0;//列表滚动的高度

    @Override
    public void onClick(View v) {
        // Each case sets the type first, because switchRentSaleType reads it for the tab styling,
        // the price option fetch and the list request.
        switch (v.getId()) {
            case R.id.tv_sale://点击出售
                rentSaleType = 0;
                switchRentSaleType();
                break;
            case R.id.tv_rent://点击出租
                rentSaleType = 1;
                switchRentSaleType();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_surround_house_list;
    }


    //初始化价格筛选栏和区域筛选栏加载的默认数据
    private void initLoadingDialog() {
        //初始化加载数据
        //租金数据
        ReqPriceList priceRequest = new ReqPriceList();
        // The price options depend on the city, houseType and the current rentSaleType, so they
        // are fetched again whenever the type switches.
        priceRequest.setType("price");
        priceRequest.setCityCode(PrefsHelper.getChooseCityCode(context));
        priceRequest.setHouseType(houseType + "");
        priceRequest.setRentSaleType(rentSaleType);

        ResourceRequests.loadPriceList(priceRequest, new ProgressObserver<List<ResPriceListBean.PriceBean>>() {
            @Override
            public void onResponse(Response<ApiResponse2<List<ResPriceListBean.PriceBean>>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    List<ResPriceListBean.PriceBean> data = response.body().getData();
                    priceList.clear();
                    // Putting a 0–0 entry first makes list position 0 mean no price filter and
                    // shifts the server's ranges to start at 1; the price item handler relies on
                    // this offset.
                    ResPriceListBean.PriceBean priceBean = new ResPriceListBean.PriceBean();
                    priceBean.setLower(0);
                    priceBean.setUpper(0);
                    priceList.add(priceBean);
                    priceList.addAll(data);
                    updateFilterViews();
                }
            }

            @Override
            public void onFailure(ApiException exception) {
                // On failure the options are emptied instead of being kept, so ranges fetched for
                // the other rent/sale type are not left on screen after a switch.
                priceList.clear();
                updateFilterViews();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }
        });

        //区域数据
        ReqHouseArea areaRequest = new ReqHouseArea();
        areaRequest.setCode(PrefsHelper.getChooseCityCode(context));
        ResourceRequests.loadHouseArea(areaRequest, new ProgressObserver<List<ResHouseAreaBean>>() {
            @Override
            public void onResponse(Response<ApiResponse2<List<ResHouseAreaBean>>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    List<ResHouseAreaBean> data = response.body().getData();
                    // The 不限 entry goes first so that area position 0 clears the area code; the
                    // clear comes before the adds, so repeated fetches do not pile up entries.
                    ResHouseAreaBean areaBean = new ResHouseAreaBean();
                    areaBean.setName("不限");
                    areaList.clear();
                    areaList.add(areaBean);
                    areaList.addAll(data);
                    updateFilterViews();
                }
            }

            @Override
            public void onFailure(ApiException exception) {
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    //切换租售类型
    private void switchRentSaleType() {

        if (getActivity() != null) {
            // Resources are read only while the fragment is attached, because
            // Fragment.getResources throws when it is detached; the bold flags below touch only
            // the views.
            saleTab.setTextColor(rentSaleType == 0 ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorDarkText));
            rentTab.setTextColor(rentSaleType == 0 ? getResources().getColor(R.color.colorDarkText) : getResources().getColor(R.color.colorMain));
        }
        saleTab.getPaint().setFakeBoldText(rentSaleType == 0);
        rentTab.getPaint().setFakeBoldText(rentSaleType != 0);
        // Price bounds from one type do not carry over to the other, so both bounds and the preset
        // highlight are cleared before the reload.
        request.setMinPrice(null);
        request.setMaxPrice(null);
        priceAdapter.setSelectedPosition(-1);
        //重新加载数据
        loadData(true);
        // Fetches the price options for the new type; when they arrive, updateFilterViews rewrites
        // the inputs from the bounds that were just set to null.
        initLoadingDialog();
        // Resets the price tab title at once, without waiting for the option fetch.
        dropDownMenu.setTabTextAt(1, filterTitles[1]);
        MobclickAgent.onEvent(getActivity(), "ClickRentalType_HouseList");
    }

    /**
     * 初始化DropDownMenu
     */
    private void initDropDownMenu() {
        // Clearing first keeps exactly two panels if the menu is rebuilt; the add order must match
        // filterTitles.
        popupViews.clear();
        initAreaView();
        initPriceView();
        popupViews.add(areaView);
        popupViews.add(priceView);
        dropDownMenu.setMenu(Arrays.asList(filterTitles), popupViews);
    }

    /**
     * 初始化区域筛选
     */
    @SuppressLint("InflateParams")
    private void initAreaView() {
        // The adapter is built over the areaList field itself, which the area fetch later clears
        // and refills in place, so a list position maps directly to an areaList index.
        areaAdapter = new HouseAreaAdapter(getContext(), areaList);
        areaView = getLayoutInflater().inflate(R.layout.layout_listview, null);
        ListView listView = (ListView) areaView.findViewById(R.id.listview);
        listView.setAdapter(areaAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                areaAdapter.setSelectedPosition(i);
                MobclickAgent.onEvent(getActivity(), "ClickRegionalFilterr_DistributionList");
                if (i == 0) {// 不限的情况下，还原筛选栏名称
                    request.setAreaCode(null);
                    dropDownMenu.setTabText(filterTitles[0]);
                    dropDownMenu.hideMenu();
                    loadData(true);
                } else {
                    // The chosen entry's name becomes the tab title and its code filters the list.
                    selectedArea = areaList.get(i);
                    dropDownMenu.setTabText(selectedArea.getName());
                    request.setAreaCode(selectedArea.getCode());
                    loadData(true);
                    dropDownMenu.hideMenu();
                }
            }
        });
    }

    /**
     * 初始化租金筛选
     */
    @SuppressLint("InflateParams")
    private void initPriceView() {
        priceView = getLayoutInflater().inflate(R.layout.layout_rent_price, null);
        ListView listView = (ListView) priceView.findViewById(R.id.listview_price);
        // The adapter is built over the priceList field, which the price fetch refills in place,
        // so a clicked position indexes priceList directly.
        priceAdapter = new PriceAdapter(getContext(), priceList);
        // 输入框
        minPriceInput = (EditText) priceView.findViewById(R.id.min_input);
        maxPriceInput = (EditText) priceView.findViewById(R.id.max_input);
        minPriceInput.setHint(getString(R.string.price_min_u));
        maxPriceInput.setHint(getString(R.string.price_max_u));

        //自定义价格区间确认
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minStatic = minPriceInput.getText().toString().trim();
                String maxStatic = maxPriceInput.getText().toString().trim();
                // Parsing here only validates both inputs before any state changes, so a bad
                // value, including one outside int range, leaves the request and tab untouched.
                try {
                    if (!TextUtils.isEmpty(minStatic)) {
                        Integer.parseInt(minStatic);
                    }
                    if (!TextUtils.isEmpty(maxStatic)) {
                        Integer.parseInt(maxStatic);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                //两个输入框都不为空
                if (!TextUtils.isEmpty(minStatic) && !TextUtils.isEmpty(maxStatic)) {
                    // Example: min 8 with max 3 is rejected here, while 3 with 8 sets the tab to
                    // 3-8 followed by the unit for the current type.
                    if (Integer.parseInt(minStatic) > Integer.parseInt(maxStatic)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(minStatic + "-" + maxStatic + (rentSaleType == 0 ? getString(R.string.wan) : getString(R.string.yuan_month)));
                } else if (TextUtils.isEmpty(minStatic) && TextUtils.isEmpty(maxStatic)) {
                    dropDownMenu.setTabText(filterTitles[1]);
                } else {
                    // With only one bound filled in, the tab shows just that number and the unit;
                    // for example, only max 500 shows 500 with the unit.
                    dropDownMenu.setTabText(TextUtils.isEmpty(minStatic) ? maxStatic + (rentSaleType == 0 ? getString(R.string.wan) : getString(R.string.yuan_month)) : minStatic + (rentSaleType == 0 ? getString(R.string.wan) : getString(R.string.yuan_month)));
                }
                //重新加载数据
                priceAdapter.setSelectedPosition(-1);

                // A blank bound becomes an open bound, with a blank min sent as 0 and a blank max
                // as 9999999. So max 500 alone sends 0 to 500, and both blank send 0 to 9999999
                // instead of null.
                request.setMinPrice(TextUtils.isEmpty(minStatic) ? 0 : Integer.parseInt(minStatic));
                request.setMaxPrice(TextUtils.isEmpty(maxStatic) ? 9999999 : Integer.parseInt(maxStatic));
                loadData(true);

                MobclickAgent.onEvent(getActivity(), "ClickPriceFilter_DistributionList");
                dropDownMenu.hideMenu();
            }
        };

        TextView confirmText = (TextView) priceView.findViewById(R.id.tv_price_confirm);
        confirmText.setOnClickListener(onClickListener);
        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(getActivity(), "ClickPriceFilter_DistributionList");
                priceAdapter.setSelectedPosition(i);
                // Position 0 is the placeholder added by the price fetch, so it restores the
                // default title and sets both bounds to null.
                if (i == 0) {
                    dropDownMenu.setTabText(filterTitles[1]);
                } else {
                    dropDownMenu.setTabText(priceList.get(i).getText());
                }
                // Clearing the inputs stops a leftover custom range from contradicting the preset
                // just picked.
                minPriceInput.setText(null);
                maxPriceInput.setText(null);
                dropDownMenu.hideMenu();
                request.setMinPrice(i == 0 ? null : priceList.get(i).getLower());//最小价格
                // An upper of 0 on a preset means open-ended: lower 300 with upper 0 sends 300 to
                // 9999999, while lower 100 with upper 300 sends 100 to 300.
                request.setMaxPrice(i == 0 ? null : priceList.get(i).getUpper() == 0 ? 9999999 : priceList.get(i).getUpper());//最大价格
                loadData(true);
            }
        });
    }

    //更新筛选切换栏
    private void updateFilterViews() {

        // Runs after each option fetch succeeds, and after a failed price fetch; it repeats the
        // tab styling of switchRentSaleType and copies the request's current bounds into the
        // inputs and the price tab.
        if (getActivity() != null) {
            saleTab.setTextColor(rentSaleType == 0 ? getResources().getColor(R.color.colorMain) : getResources().getColor(R.color.colorDarkText));
            rentTab.setTextColor(rentSaleType == 0 ? getResources().getColor(R.color.colorDarkText) : getResources().getColor(R.color.colorMain));
        }
        saleTab.getPaint().setFakeBoldText(rentSaleType == 0);
        rentTab.getPaint().setFakeBoldText(rentSaleType != 0);
        // Clears the preset highlight whenever options reload, since the same position may now
        // stand for a different range.
        priceAdapter.setSelectedPosition(-1);
        minPriceInput.setText(request.getMinPrice() == null ? null : request.getMinPrice() + "");
        maxPriceInput.setText(request.getMaxPrice() == null ? null : request.getMaxPrice() + "");
        // When FiltrateUtils.formatPriceText returns an empty string for the current bounds, the
        // plain price title is shown instead.
        dropDownMenu.setTabTextAt(1, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getMinPrice(), request.getMaxPrice(), rentSaleType)) ? filterTitles[1] : FiltrateUtils.formatPriceText(request.getMinPrice(), request
                .getMaxPrice(), rentSaleType));
    }

    @Override
    protected void initViews() {
        // 初始化请求参数
        request = new ReqRecommendList();
        // The request starts with the chosen city name and houseType; area and price stay unset
        // until a filter is picked.
        request.setAreaName(PrefsHelper.getChooseCityName(context));
        request.setHouseType(houseType);
        // 初始化适配器
        recommendAdapter = new OfficeRecommendListAdapter(getActivity(), recommendList, true, recyclerView);
        // The option fetches and the first list page are requested back to back, and their
        // responses can arrive in any order.
        initLoadingDialog();//业务数据
        loadData(true);
    }

    @Override
    protected void initData() {
        refreshLayout = (PtrFrameLayout) findView(R.id.refresh_layout);
        loadingLayout = (LoadingLayout) findView(R.id.loading_layout);
        // Starts in the success state; loadData later sets the status on failure, or by whether
        // the list is empty on a refresh.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        refreshLayout.disableWhenHorizontalMove(true);
        dropDownMenu = (DropDownMenuForRecommend) findView(R.id.drop_down_menu);
        saleTab = (TextView) findView(R.id.tv_sale);
        rentTab = (TextView) findView(R.id.tv_rent);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        backToTopView = (ImageView) findView(R.id.iv_back_to_top);
        // Builds both filter panels, creating priceAdapter and the price inputs that
        // updateFilterViews and switchRentSaleType use later.
        initDropDownMenu();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload runs 1800 ms after the pull, and the indicator is closed before the
                // request is sent instead of when it answers.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadData(true);
                    }
                }, 1800);
            }
        });

        // 上拉加载监听
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(recommendAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // The end flag is set once the last page arrives and cleared on each refresh,
                // which stops load-more requests past totalPages.
                if (!recommendAdapter.isReachedEnd()) {
                    loadData(false);
                }
            }
        });
        recyclerView.setAdapter(recommendAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), 0, 1, ContextCompat.getColor(getContext(), R.color.color_f5f5f5)));
        rentTab.setOnClickListener(this);
        saleTab.setOnClickListener(this);

        //item点击事件
        recommendAdapter.setOnItemClickListener(new OfficeRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes recommendList, the list handed to the adapter, so that list
                // must stay in step with what the adapter shows.
                String id = recommendList.get(position).getId() + "";
                RecommendDetailActivity.start(context, id);
            }
        });

        //返回顶部点击事件
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling back feeds negative dy into onScrolled, which lowers scrollDistance
                // and hides the button again.
                recyclerView.smoothScrollToPosition(0);
            }
        });

        //列表滑动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: if ScreenUtils.getScreenHeight() returns 1920, the button appears once
                // the summed dy passes 1920 and hides again when scrolling brings it back to 1920
                // or less.
                scrollDistance += dy;
                //当滑动距离大于屏幕高度时，显示返回顶部按钮
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    // 加载数据 true:刷新   false:加载更多
    private void loadData(final boolean isrRefresh) {
        // The tabs change only the field, so the sale/rent type is copied into the request on
        // every load.
        request.setRentSaleType(rentSaleType);
        // A refresh restarts at page 1; a load-more reuses currentPage, which the previous
        // response has already advanced.
        currentPage = isrRefresh ? 1 : currentPage;
        if (isrRefresh) {
            loadGeneration++;
        }
        // Captured per call, so the callbacks can tell whether a newer refresh started after this
        // request was sent.
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // The same page size of 10 is passed to appendItems below.
        request.setPageRows(10);

        ResourceRequests.loadRecommendList(request, new RequestObserver<ResRecommendListBean>() {
            @Override
            public void onFailures(ApiException exception) {
                dismissLoadingDialog();
                b.c.a.b_2.a(exception.getDisplayMessage());
                // A failure shows the Error state, and its reload action restarts from page 1.
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadData(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResRecommendListBean>> response) {
                // Example: refresh A gets generation 1, then a filter click starts refresh B with
                // 2; when A answers late, 1 differs from 2 and it is dropped, and a load-more sent
                // before B is dropped the same way.
                if (generation != loadGeneration) {
                    return;
                }
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResRecommendListBean bean = response.body().getData();
                        // Only a refresh clears the old list and resets the end flag.
                        if (isrRefresh) {
                            // The status is chosen by whether the first page is empty; only a
                            // refresh sets it, so later pages never change it.
                            loadingLayout.setStatus(bean.getList().isEmpty() ? 1 : 0);
                            recommendList.clear();
                            // Reopens load-more for the new result set before the end check below
                            // can close it again.
                            recommendAdapter.setReachedEnd(false);
                            showToast("为你找到" + bean.getAllRows() + "个房源");
                        }
                        // Example: with a pageNum of 3, the refresh moves currentPage to 2, two
                        // load-mores fetch pages 2 and 3, and after page 3 the adapter is marked
                        // as ended.
                        totalPages = response.body().getData().getPageNum();
                        recommendAdapter.appendItems(bean.getList(), 10);
                        recommendAdapter.notifyDataSetChanged();
                        // currentPage moves forward only while it is below the total, so it never
                        // goes past the last page. At the last page the adapter is marked as ended.
                        if (currentPage < totalPages) {
                            currentPage += 1;
                        } else {
                            recommendAdapter.setReachedEnd(true);
                        }
                    } else {
                        // A body that reports failure shows the Error state with a fresh refresh
                        // as its reload action; a null response or body changes nothing except the
                        // refresh indicator and the dialog.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                loadData(true);
                            }
                        });
                    }
                }
                // Closes the dialog opened in onStart for every response that passes the
                // generation check, whichever branch ran.
                dismissLoadingDialog();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showLoadingDialog();
            }
        });
    }
}
