/*
 * Lists the rent or sale listings of one building in pages, filtered by an area range chosen from
 * a horizontal strip of area sections. initData reads the house type and building id, sets up both
 * lists, and calls refreshTabs, which styles the tabs, clears the price and area bounds and
 * reloads the area sections and the first page of listings; tapping a tab sets houseType and
 * repeats that. loadResources fills one shared ReqOfficeResourceList from the fields and appends
 * each page to resourceList; scrolling to the end loads the next page, while pull-to-refresh and
 * area selection reload from page 1. A generation counter drops responses to loads superseded by a
 * later reload.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import io.reactivex.disposables.Disposable;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceTitleListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.AreaSection;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseAreaSection;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：楼盘下更多的租售房源
 */

public class OfficeHouseMoreActivity extends BaseActivity implements View.OnClickListener, OfficeResourceTitleListAdapter.OnSectionSelectedListener {

    private ImageView backButton;
    private RecyclerView titleRecyclerView;
    private OfficeResourceTitleListAdapter titleAdapter;
    /**
     * Shared with titleAdapter; loadAreaSections replaces its contents in place so the adapter
     * keeps the same list object.
     */
    private List<AreaSection> areaSections = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private LoadingLayout loadingLayout;
    private PtrFrameLayout refreshLayout;
    private RelativeLayout rentLayout;
    private RelativeLayout saleLayout;
    private TextView rentTab;
    private TextView saleTab;
    private TextView saleLine;
    private TextView rentLine;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_office_house_more;
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleRecyclerView = (RecyclerView) findViewById(R.id.rcy_resource_title_list);
        houseRecyclerView = (RecyclerView) findViewById(R.id.rcy_resource_list);
        loadingLayout = (LoadingLayout) findViewById(R.id.myLoading);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.pfl_announcement_activity);
        // Horizontal drags do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        rentTab = (TextView) findViewById(R.id.tv_house_resource_in_rent);
        saleTab = (TextView) findViewById(R.id.tv_house_resource_in_sale);
        rentLayout = (RelativeLayout) findViewById(R.id.rl_rent);
        saleLayout = (RelativeLayout) findViewById(R.id.rl_sale);
        saleLine = (TextView) findViewById(R.id.tv_sale_line);
        rentLine = (TextView) findViewById(R.id.tv_rent_line);
    }

    @Override
    protected void initListeners() {
        houseRecyclerView.addOnScrollListener(new OnRecyclerScrollListener(houseAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // The houseAdapter field is read when this fires; once the last page has been
                // appended, its end flag stops further requests.
                if (!houseAdapter.isReachedEnd()) {
                    loadResources(false);
                }
            }
        });

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh indicator is held for 1800 ms, then closed, and page 1 is requested.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadResources(true);
                    }
                }, 1800);
            }
        });

        rentLayout.setOnClickListener(this);
        saleLayout.setOnClickListener(this);
    }

    /**
     * Backing list of houseAdapter, cleared when page 1 arrives and appended to for later pages.
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> resourceList = new ArrayList<>();
    private String buildingId = "";
    /**
     * 0 highlights the rent tab and 1 the sale tab; the value is also sent as the house type of
     * both requests.
     */
    private int houseType = 0;
    private RecyclerView houseRecyclerView;
    private OfficeResourceListAdapter houseAdapter;

    @Override
    protected void initData() {
        // getExtras() must not be null; a missing "detail_type" reads as 0.
        houseType = getIntent().getExtras().getInt("detail_type");
        buildingId = getIntent().getExtras().getString("detail_id");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new OfficeResourceTitleListAdapter(appContext, areaSections);
        titleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnSectionSelectedListener(this);
        layoutManager = new LinearLayoutManager(appContext);
        houseAdapter = new OfficeResourceListAdapter(getAppContext(), resourceList, true, houseRecyclerView, 0);
        houseRecyclerView.setLayoutManager(layoutManager);
        houseRecyclerView.setAdapter(houseAdapter);

        showDialog();
        refreshTabs();
    }

    /**
     * 选中状态处理
     */
    private void refreshTabs() {
        // Only 0 and 1 restyle the tabs; any other value leaves them unchanged but still resets
        // the filters and reloads.
        if (houseType == 0) {
            titleAdapter.notifyDataSetChanged();
            rentTab.setTextColor(getResources().getColor(R.color.color_black_333333));
            rentTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            saleTab.setTextColor(getResources().getColor(R.color.color_grey_999999));
            saleTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            rentLine.setVisibility(View.VISIBLE);
            saleLine.setVisibility(View.INVISIBLE);
        } else if (houseType == 1) {
            titleAdapter.notifyDataSetChanged();
            saleTab.setTextColor(getResources().getColor(R.color.color_black_333333));
            saleTab.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rentTab.setTextColor(getResources().getColor(R.color.color_grey_999999));
            rentTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            rentLine.setVisibility(View.INVISIBLE);
            saleLine.setVisibility(View.VISIBLE);
        }

        // Switching tab clears the price and area bounds and puts the area selector back on its first entry
        // before both lists are reloaded.
        resourceRequest.setPriceMin(null);
        resourceRequest.setPriceMax(null);
        minArea = null;
        maxArea = null;
        titleAdapter.setSelectedPosition(0);


        // Area sections are fetched for the current houseType, and listings from page 1 with the
        // bounds just cleared.
        loadAreaSections();
        loadResources(true);
    }

    //****************************************租售面积筛选*****************************
    @Override
    public void onSectionSelected(AreaSection areaSection) {
        // The bounds stay strings here and are parsed only when the request is built; page 1 is
        // reloaded with them.
        minArea = areaSection.getAreaSectionMin();
        maxArea = areaSection.getAreaSectionMax();
        loadResources(true);
    }

    /**
     * 加载租售面积
     */
    public void loadAreaSections() {
        // Requests the area sections for this building and house type. A successful result
        // replaces the strip's list; a failed result shows the error state and a failed call the
        // no-network state, and in both the reload button retries this method. response.body()
        // must be non-null.
        ReqOfficeHouseDetail officeHouseDetail = new ReqOfficeHouseDetail(buildingId, houseType);
        ResourceRequests.loadOfficeHouseDetail(officeHouseDetail, new RequestObserver<ResOfficeHouseAreaSection>() {
            @Override
            public void onStart(Disposable d) {
                showDialog();
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeHouseAreaSection>> response) {
                if (response.body().isSuccess()) {
                    ResOfficeHouseAreaSection data = response.body().getData();
                    areaSections.clear();
                    areaSections.addAll(data.getList());
                    titleAdapter.notifyDataSetChanged();
                    dismissDialog();
                } else {
                    dismissDialog();
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadAreaSections();
                        }
                    });
                }
            }

            @Override
            public void onFailures(ApiException error) {
                dismissDialog();
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadAreaSections();
                    }
                });
            }
        });
    }


    /**
     * Page to request next: reset to 1 by a refresh and advanced after each page while more pages
     * remain.
     */
    private int currentPage = 1;
    /**
     * Raised by each refresh; a response whose captured generation differs was superseded and is
     * ignored.
     */
    private int loadGeneration = 0;
    /**
     * Page count from the last response, compared with currentPage to decide whether more pages
     * exist.
     */
    private int totalPages = 0;
    /**
     * One request object reused for every load; loadResources rewrites its type, page, city,
     * building and size bounds each time, while the price bounds are only cleared, in refreshTabs.
     */
    private ReqOfficeResourceList resourceRequest = new ReqOfficeResourceList();
    /**
     * Area bounds as strings from the selected section; null or empty means no bound, and anything
     * else must parse as an int.
     */
    private String minArea = null;
    private String maxArea = null;

    /**
     * 加载租售房源
     */
    private void loadResources(final boolean isRefresh) {
        resourceRequest.setHouseType(houseType);
        currentPage = isRefresh ? 1 : currentPage;
        // Only refreshes bump the generation, so a load-more response is still used unless a
        // refresh began after it was sent. Example: a refresh makes it 4; a tab switch then makes
        // it 5, and the response tagged 4 is dropped.
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        resourceRequest.setCurrentPage(currentPage);
        // Page size is 10, the same number passed to appendItems below.
        resourceRequest.setPageRows(10);
        resourceRequest.setCity(PrefsHelper.getCity(appContext));
        resourceRequest.setBuildingId(buildingId);
        // Example: maxArea "200" sends 200 and null or "" sends no maximum, while "200.5" throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(maxArea)) {
            resourceRequest.setHouseSizeMax(Integer.parseInt(maxArea));
        } else {
            resourceRequest.setHouseSizeMax(null);
        }
        if (!TextUtils.isEmpty(minArea)) {
            resourceRequest.setHouseSizeMin(Integer.parseInt(minArea));
        } else {
            resourceRequest.setHouseSizeMin(null);
        }
        ResourceRequests.loadOfficeResourceList(resourceRequest, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> response) {
                // The check comes first so a stale response neither closes the refresh indicator
                // nor touches the list.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response.body().isSuccess()) {
                    ResOfficeResourceListBean data = response.body().getData();
                    if (data != null) {
                        // Page 1 replaces the list: it is cleared, the end flag reset, and the
                        // total row count shown in a toast.
                        if (currentPage == 1) {
                            // The loading layout gets 1 when the first page is empty and 0
                            // otherwise; data.getList() must be non-null.
                            loadingLayout.setStatus(data.getList().size() == 0 ? 1 : 0);
                            resourceList.clear();
                            houseAdapter.notifyDataSetChanged();
                            houseAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                        }
                        // getPageNum() is used as the number of pages. Example with 3: page 1
                        // moves currentPage to 2, page 2 to 3, and page 3 fails the check and
                        // marks the end.
                        totalPages = response.body().getData().getPageNum();
                        houseAdapter.appendItems(data.getList(), 10);
                        //刷新数据到界面上
                        houseAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            houseAdapter.setReachedEnd(true);
                        }
                    }
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadResources(true);
                        }
                    });
                }
                // Reached for both successful and failed results, but not for stale ones, which
                // return early.
                dismissDialog();
            }

            @Override
            public void onFailures(ApiException error) {
                // On a failed call the error state is shown, and its reload button restarts from
                // page 1.
                dismissDialog();
                b.c.a.b_2.a(error.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadResources(true);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tapping either tab, even the one already selected, sets houseType and runs refreshTabs,
        // so the filters are cleared and both lists reload.
        switch (view.getId()) {
            case R.id.rl_rent:
                houseType = 0;
                refreshTabs();
                break;
            case R.id.rl_sale:
                houseType = 1;
                refreshTabs();
                break;
            default:
                break;
        }
    }
}
