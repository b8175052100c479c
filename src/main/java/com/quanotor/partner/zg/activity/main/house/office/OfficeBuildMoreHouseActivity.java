/*
 * Shows a building's office listings under two tabs that pick a house type (0 or 1), with a
 * horizontal strip of area sections that filters by size. initData reads the building id and tab
 * from the intent, wires both adapters and calls initToolbar. initToolbar restyles the tabs,
 * clears the filters, reloads the area sections and starts a first-page load. Tab clicks, section
 * picks, pull-to-refresh and scrolling to the end all lead into loadResources. loadResources fills
 * one shared request object and fetches ten rows per page. A generation counter drops responses
 * from fresh loads that a later fresh load has replaced.
 */
package com.quanotor.partner.zg.activity.main.house.office;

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
 * 楼盘里的更多房源
 */
public class OfficeBuildMoreHouseActivity extends BaseActivity implements OfficeResourceTitleListAdapter.OnSectionSelectedListener, View.OnClickListener {
    private ImageView backButton10;
    private RecyclerView titleRecyclerView;
    private List<AreaSection> areaSections = new ArrayList<>();
    private OfficeResourceTitleListAdapter titleAdapter;
    private RecyclerView listRecyclerView;
    private List<ResOfficeResourceListBean.OfficeResourceListBean> resourceItems = new ArrayList<>();
    private OfficeResourceListAdapter listAdapter;
    private LoadingLayout loadingLayout;
    /**
     * Building id from the "detail_id" extra, sent with both the area-section request and the
     * listing request.
     */
    private String detailId = "";
    private PtrFrameLayout refreshLayout;
    /**
     * Reused by every listing load: loadResources rewrites type, page, size bounds, city and
     * building on each call, while the price bounds change only when initToolbar nulls them.
     */
    private ReqOfficeResourceList request = new ReqOfficeResourceList();
    /**
     * Bounds of the selected area section, kept as strings and parsed in loadResources; null or
     * empty sends no bound.
     */
    private String minArea = null;
    private String maxArea = null;
    private LinearLayoutManager listLayoutManager;
    /**
     * Next page to request. A fresh load resets it to 1, and each successful page moves it on
     * until it reaches totalPages.
     */
    private int currentPage = 1;
    /**
     * Raised only by fresh loads; a response whose captured value differs is ignored.
     */
    private int loadGeneration = 0;
    /**
     * Page count from the latest response's getPageNum, compared with currentPage to decide
     * whether more pages exist.
     */
    private int totalPages;
    /**
     * House type shared by both requests: 0 after a left-tab click, 1 after a right-tab click; the
     * first value comes from the "detail_type" extra.
     */
    private int detailType;
    private RelativeLayout tabRightLayout;
    private TextView tabRightText;
    private RelativeLayout tabLeftLayout;
    private TextView tabLeftText;
    private TextView tabRightIndicator;
    private TextView tabLeftIndicator;


    /**
     * 初始化头部
     */
    private void initToolbar() {
        // Type 0 gives the right label the yellow bold style and shows the left indicator; type 1
        // swaps both. Any other value leaves the styles as they are but still resets and reloads
        // below.
        if (detailType == 0) {
            titleAdapter.notifyDataSetChanged();
            tabRightText.setTextColor(getResources().getColor(R.color.card_text_yellow));
            tabRightText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tabLeftText.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_grey_999999));
            tabLeftText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            tabLeftIndicator.setVisibility(View.VISIBLE);
            tabRightIndicator.setVisibility(View.INVISIBLE);
        } else if (detailType == 1) {
            titleAdapter.notifyDataSetChanged();
            tabLeftText.setTextColor(getResources().getColor(R.color.card_text_yellow));
            tabLeftText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tabRightText.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_grey_999999));
            tabRightText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            tabLeftIndicator.setVisibility(View.INVISIBLE);
            tabRightIndicator.setVisibility(View.VISIBLE);
        }
        // Price and area bounds are cleared on every tab switch, with the section highlight.
        request.setPriceMin(null);
        request.setPriceMax(null);
        minArea = null;
        maxArea = null;
        // Returns the section highlight to the first entry so it matches the cleared bounds.
        titleAdapter.setSelectedPosition(0);
        // Fetches the area sections for the new type. This runs alongside the listing load below
        // and does not wait for it.
        initInviteCodeDialog();
        loadResources(true);
    }

    @Override
    protected void initData() {
        // Both extras are read from getExtras() with no check, so the starting intent must carry a
        // bundle.
        detailType = getIntent().getExtras().getInt("detail_type");
        detailId = getIntent().getExtras().getString("detail_id");
        backButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new OfficeResourceTitleListAdapter(appContext, areaSections);
        titleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnSectionSelectedListener(OfficeBuildMoreHouseActivity.this);
        listLayoutManager = new LinearLayoutManager(appContext);
        listAdapter = new OfficeResourceListAdapter(getAppContext(), resourceItems, true, listRecyclerView, 0);
        listRecyclerView.setLayoutManager(listLayoutManager);
        listRecyclerView.setAdapter(listAdapter);
        // Shows the progress dialog for the first loads; the response handlers in
        // initInviteCodeDialog and loadResources dismiss it.
        showDialog();
        // Needs both adapters set above, because it notifies the title adapter and loads into the
        // list adapter.
        initToolbar();
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        backButton10 = (ImageView) findViewById(R.id.back_button_10);
        titleRecyclerView = (RecyclerView) findViewById(R.id.title_recycler_view);
        listRecyclerView = (RecyclerView) findViewById(R.id.list_recycler_view);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);
        // Sideways drags inside the refresh frame do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        tabRightText = (TextView) findViewById(R.id.info_tab_right_text);
        tabLeftText = (TextView) findViewById(R.id.info_tab_left_text);
        tabLeftLayout = (RelativeLayout) findViewById(R.id.info_tab_left_layout);
        tabRightLayout = (RelativeLayout) findViewById(R.id.info_tab_right_layout);
        tabRightIndicator = (TextView) findViewById(R.id.info_tab_right_indicator);
        tabLeftIndicator = (TextView) findViewById(R.id.info_tab_left_indicator);
    }

    @Override
    protected void initListeners() {
        listRecyclerView.addOnScrollListener(new OnRecyclerScrollListener(listAdapter, refreshLayout, listLayoutManager) {
            @Override
            public void onLoadMore() {
                // Paging stops once the adapter is marked as reached end, which happens when the
                // last page arrives.
                if (!listAdapter.isReachedEnd())
                    loadResources(false);
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, then closes the refresh header and starts a fresh page-1 load;
                // onResponses calls refreshComplete again when data arrives.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadResources(true);
                    }
                }, 1800);
            }
        });
        tabLeftLayout.setOnClickListener(this);
        tabRightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_tab_left_layout:
                detailType = 0;
                initToolbar();
                break;
            case R.id.info_tab_right_layout:
                detailType = 1;
                initToolbar();
                break;
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_more_office_house_list_v2;
    }

    /**
     * 加载面积区间
     */
    public void initInviteCodeDialog() {
        // On success the contents of areaSections are replaced in place, because the title adapter
        // was built on that same list object.
        ResourceRequests.loadOfficeHouseDetail(new ReqOfficeHouseDetail(detailId, detailType), new RequestObserver<ResOfficeHouseAreaSection>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showDialog();
            }

            @Override
            public void onFailures(ApiException apiException) {
                dismissDialog();
                // The reload action retries only the area-section request, not the listing.
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initInviteCodeDialog();
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeHouseAreaSection>> response) {
                if (response.body().isSuccess()) {
                    ResOfficeHouseAreaSection query = response.body().getData();
                    areaSections.clear();
                    areaSections.addAll(query.getList());
                    titleAdapter.notifyDataSetChanged();
                    dismissDialog();
                } else {
                    dismissDialog();
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            initInviteCodeDialog();
                        }
                    });
                }


            }

        });
    }


    /**
     * init true starts over at page 1 under a new generation; false requests the page currentPage
     * already points to. Example: a fresh load asks for page 1 and gets getPageNum 3, so
     * currentPage becomes 2. Two load-more calls then fetch pages 2 and 3, and the third page
     * marks the end.
     */
    private void loadResources(final boolean init) {
        request.setHouseType(detailType);
        currentPage = init ? 1 : currentPage;
        if (init) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        request.setPageRows(10);
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        request.setBuildingId(detailId);
        // Integer.parseInt throws NumberFormatException if a section bound is not a whole number.
        if (!TextUtils.isEmpty(maxArea)) {
            request.setHouseSizeMax(Integer.parseInt(maxArea));
        } else {
            request.setHouseSizeMax(null);
        }
        if (!TextUtils.isEmpty(minArea)) {
            request.setHouseSizeMin(Integer.parseInt(minArea));
        } else {
            request.setHouseSizeMin(null);
        }
        ResourceRequests.loadOfficeResourceList(request, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                dismissDialog();
                // Shows the error's display message before switching the layout to its error
                // state.
                b.c.a.b_2.a(apiException.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadResources(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> response) {
                // Example: page 2 is still loading when a tab click raises the generation from 1
                // to 2. The late page-2 reply still carries 1, so it returns here and the new
                // tab's list stays untouched.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response.body().isSuccess()) {
                    ResOfficeResourceListBean data = response.body().getData();
                    if (data != null) {
                        // Page 1 means a fresh load. The status is 0 when rows came back and 1
                        // when none did, the old rows and the end flag are cleared, and a toast
                        // shows the total row count.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(data.getList().size() != 0 ? 0 : 1);
                            resourceItems.clear();
                            listAdapter.notifyDataSetChanged();
                            listAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                        }
                        totalPages = response.body().getData().getPageNum();
                        // The 10 passed here matches setPageRows(10) in the request.
                        listAdapter.appendItems(data.getList(), 10);
                        listAdapter.notifyDataSetChanged();
                        // When currentPage equals or passes the page count, for example page 3 of
                        // 3 or 1 of 0, the adapter is marked as ended and onLoadMore stops asking.
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            listAdapter.setReachedEnd(true);
                        }
                    }
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadResources(true);
                        }
                    });
                }
                // Runs after success and after a server-side failure, but not after a stale
                // response returns early.
                dismissDialog();
            }
        });
    }


    @Override
    public void onSectionSelected(AreaSection section) {
        // Only the size bounds change; the tab and price bounds stay as they were, and the list
        // reloads from page 1.
        minArea = section.getAreaSectionMin();
        maxArea = section.getAreaSectionMax();
        loadResources(true);
    }
}
