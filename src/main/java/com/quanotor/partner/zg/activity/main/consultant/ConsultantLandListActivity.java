/*
 * Shows one consultant's land listings as a paged, pull-to-refresh list, with a four-tab drop-down
 * filter menu and a button for calling that consultant. initViews builds the list and the filter
 * panels, and initData reads the consultant's id, name and phone from the intent extras, sends the
 * first page request, fetches the filter options and attaches the list adapter. Every filter
 * handler writes its choice into the one shared request object, or into houseType, and then calls
 * loadLandList(true), which adds the paging fields and replaces the list. refreshFilterTabs runs
 * once the filter options arrive and copies the request's current values back into the panels and
 * tab titles. Calling goes from a dialog through a CALL_PHONE permission request with code 1 to
 * onPermissionGranted, which reports the call to the server and dials.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import b.c.a.b_2;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.HighlightFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.land.LandListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经纪人名下土地列表
 */
public class ConsultantLandListActivity extends BaseActivity {
    /**
     * Status view for the list area; a failed or unsuccessful load puts it into No_Network or
     * Error with a reload listener that restarts from page one.
     */
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    /**
     * Hidden until the list has scrolled more than one screen height down; tapping it
     * smooth-scrolls back to the first item.
     */
    private ImageView backToTopButton;

    /**
     * Pull-to-refresh container; its refresh waits 1800 ms before reloading page one.
     */
    private PtrFrameLayout ptrLayout;

    /**
     * Created in initData; paging drives it through appendItems and setReachedEnd.
     */
    private LandListAdapter adapter;

    /**
     * 经纪人名下所有的土地
     */
    private List<ResLandListBean.LandListBean> landList = new ArrayList<>();

    /**
     * 数据列表相关变量
     */
    private LinearLayoutManager layoutManager;
    /**
     * Page number the next loadLandList call asks for, starting at 1; a refresh resets it to 1,
     * and each successful response moves it on by one until totalPages is reached.
     */
    private int currentPage = 1;
    /**
     * Bumped on every refresh; each request captures the value it was sent with, and a response
     * whose captured value no longer matches is dropped, so an older query can't overwrite the
     * list after the filters have changed.
     */
    private int loadGeneration = 0;
    /**
     * Page count taken from getPageNum of the last successful response; 0 until the first one
     * arrives.
     */
    private int totalPages = 0;
    /**
     * Consultant id from the "consultant_id" extra; sent with every list request and attached to
     * the call report when not empty.
     */
    private String userId;
    /**
     * Consultant phone from the "consultant_phone" extra; when it is empty the call button shows a
     * toast instead of the dialog.
     */
    private String phone;
    /**
     * Copied into the request on each load; 1 and 2 are the nums of the 出租 and 出售 options built in
     * initInviteCodeDialog, and 0 would be sent as null.
     */
    private Integer houseType = 2; //默认的是楼盘出售的信息


    /**
     * 下拉框相关变量
     */

    private DropDownMenu dropDownMenu;
    /**
     * Default tab titles; their order matches filterViews and the tab indexes passed to
     * updateTabText, and each tab falls back to its title when its filter is cleared.
     */
    private String tabTitles[] = {"租售", "面积", "行业", "更多"};
    /**
     * Query shared by all filter handlers and loadLandList; filter fields persist across
     * refreshes, while paging, user, city and house type are rewritten on each load.
     */
    private ReqLandList request = new ReqLandList();
    /**
     * Filter-options response; its lists are copied into the filter lists below.
     */
    private ResFiltrateData filtrateData; //筛选条件

    private View priceView;
    private View areaView;
    private View industryView;
    private View moreView;

    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter areaAdapter;
    private SingleChoiceFiltrateAdapter cardAdapter;
    private SingleChoiceFiltrateAdapter propertyAdapter;
    private HighlightFiltrateAdapter industryAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;

    /**
     * The four panels in tab order, handed to the menu together with tabTitles.
     */
    private List<View> filterViews = new ArrayList<>();

    /**
     * Option lists given to the filter adapters in initFilterMenu; initInviteCodeDialog fills them
     * in place once the options arrive, except priceFilters, which gets two fixed entries.
     */
    private List<ResFiltrateData.FiltrateDetails> cardFilters = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> propertyFilters = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> areaFilters = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> industryFilters = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagFilters = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceFilters = new ArrayList<>();

    /**
     * Custom area inputs; refreshFilterTabs writes the request's bounds back into them, and
     * picking a preset area empties them.
     */
    private EditText minAreaEdit;
    private EditText maxAreaEdit;
    /**
     * Running sum of vertical scroll deltas, used as the list's offset from the top for the
     * back-to-top button.
     */
    private int scrollY = 0;

    @Override
    protected void initListeners() {
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Adding dy each time keeps a running offset: scrolling down 800 px and then up
                // 300 px leaves 500, so the button shows only while that total is above the screen
                // height.
                scrollY += dy;
                if (scrollY > ScreenUtils.getScreenHeight())
                    backToTopButton.setVisibility(View.VISIBLE);
                else
                    backToTopButton.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打电话
                if (TextUtils.isEmpty(phone)) {
                    showToast("暂无该经纪人联系方式");
                    return;
                }
                // The dialog shows the number; its confirm button does not dial directly but asks
                // for CALL_PHONE with request code 1, and the dialing happens in
                // onPermissionGranted.
                showThreeButtonDialog(phone, getString(R.string.dialog_call_phone), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(phone)) {
                            requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 加载房源列表
     *
     * @param isRefresh 是否是刷新
     */
    private void loadLandList(final boolean isRefresh) {
        // houseType 0 means no rent/sale filter, so it is sent as null; 1 or 2 pass through.
        request.setHouseType(houseType == 0 ? null : houseType);
        // A refresh restarts from page 1; load-more keeps the page that the last successful
        // response advanced to.
        currentPage = isRefresh ? 1 : currentPage;
        // Only refreshes start a new generation, so load-more requests stay valid for the list
        // they extend, while any response from before a refresh is ignored.
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // Ten rows per page, the same count passed to appendItems.
        request.setPageRows(10);
        request.setUserId(userId);
        request.setNeedQueryVr("3");
        // The city is read from preferences on every load.
        request.setCity(PrefsHelper.getCity(appContext));

        ResourceRequests.loadLandList(request, new RequestObserver<ResLandListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException exception) {
                dismissDialog();
                b_2.a(exception.getDisplayMessage());
                // On a failed request the status view shows no-network, and its reload restarts
                // from page one.
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadLandList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResLandListBean>> response) {
                // A stale response returns here before touching the dialog, the refresh header or
                // the list.
                if (generation != loadGeneration) return;
                dismissDialog();
                // Closes any pull-to-refresh header still showing.
                ptrLayout.refreshComplete();
                if (response.body().isSuccess()) {

                    ResLandListBean data = response.body().getData();
                    // currentPage is still 1 only for the first page of a query, so the old rows
                    // are cleared, the end flag is reset and the total row count is announced;
                    // later pages only append.
                    if (currentPage == 1) {
                        // The status code depends on whether the first page has rows: one value
                        // for a non-empty page, another for an empty one.
                        loadingLayout.setStatus(data.getList().size() != 0 ? 0 : 1);
                        landList.clear();
                        adapter.setReachedEnd(false);
                        showToast("为你找到" + data.getAllRows() + "个房源");
                    }
                    totalPages = response.body().getData().getPageNum();
                    adapter.appendItems(data.getList(), 10);
                    adapter.notifyDataSetChanged();
                    // Example: with 3 pages, the responses for pages 1 and 2 move currentPage to 2
                    // and then 3, and the page-3 response marks the end, so onLoadMore stops
                    // asking.
                    if (currentPage < totalPages) {
                        currentPage++;
                    } else {
                        adapter.setReachedEnd(true);
                    }

                } else {
                    // A response that is not a success puts the status view into Error, with a
                    // reload that starts again from page one.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadLandList(true);
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 1 is the one the call dialog requests; other codes are left to the base class.
        if (requestCode == 1) {
            // 打电话
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            // ACTION_CALL needs CALL_PHONE at run time, so the permission is checked again here,
            // and without it the method returns without reporting or dialing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The report carries the number and the current time in milliseconds, plus the
            // consultant id when there is one.
            final ReqCallPhone callPhone = new ReqCallPhone(phone, System.currentTimeMillis());
            if (!TextUtils.isEmpty(userId)) {
                callPhone.setUserId(userId); //经纪人的id
            }
            // The report is fire-and-forget: success only logs the number, failure is ignored, and
            // dialing does not wait for either.
            ResourceRequests.callPhone(callPhone, new RequestObserver<Data>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    LogUtils.d(phone);
                }

                @Override
                public void onFailures(ApiException exception) {

                }
            });
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Reads the consultant's id, name and phone from the intent bundle; the name is used only
        // for the title.
        userId = getIntentBundle().getString("consultant_id");
        String name = getIntentBundle().getString("consultant_name");
        phone = getIntentBundle().getString("consultant_phone");
        setTitleText(name + "的土地");
        // Starts page one and then fetches the filter options; both results arrive later through
        // their callbacks.
        loadLandList(true);
        initInviteCodeDialog();
        // Built over landList and the recycler view; the paging code calls appendItems and
        // setReachedEnd on it.
        adapter = new LandListAdapter(getAppContext(), landList, true, recyclerView, 2);
        // Load-more fires from this scroll listener and is skipped once the adapter has been
        // marked as reaching the end.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(adapter, ptrLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!adapter.isReachedEnd()) {
                    loadLandList(false);
                }
            }
        });
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // The refresh waits 1800 ms, closes the header and then reloads page one; the
                // response closes the header again.
                ptrLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrLayout.refreshComplete();
                        loadLandList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the filter options once at start, for the houseType current at that moment; changing
     * rent/sale later reloads the list but not these options.
     */
    private void initInviteCodeDialog() {
        // 加载筛选项并刷新下拉框
        ResourceRequests.loadFiltrateOptions(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException exception) {
                b_2.a(exception.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                // Only a successful body fills the lists; a failure shows its message and leaves
                // the lists as they were.
                if (response.body().isSuccess()) {
                    filtrateData = response.body().getData();

                    // 存入filtrateData
                    cardFilters.addAll(filtrateData.getCards());
                    // These lists are appended to as they come, while priceFilters is cleared and
                    // rebuilt with two fixed entries whose nums 1 and 2 are the houseType values.
                    propertyFilters.addAll(filtrateData.getLandProperties());
                    areaFilters.addAll(filtrateData.getLandAreas());
                    industryFilters.addAll(filtrateData.getIndustries());
                    tagFilters.addAll(filtrateData.getTags());
                    priceFilters.clear();
                    // 租售
                    priceFilters.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                    priceFilters.add(new ResFiltrateData.FiltrateDetails(2, "出售"));

                    // Runs after the lists are filled, so the lookups in refreshFilterTabs can
                    // match the request's current values against them.
                    refreshFilterTabs();
                }
            }
        });
    }


    /**
     * 面积
     */
    private void initToolbar() {
        // The area panel pairs a preset list with custom min and max inputs; both write the same
        // two request bounds.
        areaView = getLayoutInflater().inflate(R.layout.layout_filter_lit_custom_menu, null);
        // 面积列表
        ListView areaListView = (ListView) areaView.findViewById(R.id.list_view);
        areaAdapter = new TextFiltrateAdapter(getAppContext(), areaFilters);
        areaListView.setAdapter(areaAdapter);

        // 自定义面积
        minAreaEdit = (EditText) areaView.findViewById(R.id.edit_min_price);
        maxAreaEdit = (EditText) areaView.findViewById(R.id.edit_max_price);

        minAreaEdit.setHint(getString(R.string.min_area));
        maxAreaEdit.setHint(getString(R.string.max_area));

        ((TextView) areaView.findViewById(R.id.bt_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 自定义面积确认按钮
                areaAdapter.setSelectedPosition(-1);
                String minPrice = minAreaEdit.getText().toString().trim();
                String maxPrice = maxAreaEdit.getText().toString().trim();
                // This first pass only checks that the non-empty fields parse as int; text like
                // "12a" or a number too big for an int throws NumberFormatException and stops here
                // with a toast, which lets the later parseInt calls run outside a try.
                try {
                    if (!TextUtils.isEmpty(minPrice)) Integer.parseInt(minPrice);
                    if (!TextUtils.isEmpty(maxPrice)) Integer.parseInt(maxPrice);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }

                // With one field filled, the tab shows that value plus the unit; for example min
                // "100" with max empty gives "100" plus m2 and sends min 100, max null. With both
                // empty the tab falls back to its title and both bounds are cleared.
                if (TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice)) {
                    if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                        dropDownMenu.setTabText(tabTitles[1]);
                    } else {
                        dropDownMenu.setTabText((TextUtils.isEmpty(minPrice) ? maxPrice : minPrice) + getString(R.string.m2));
                    }
                } else {
                    // A range such as 500-100 is rejected with a toast and nothing is loaded.
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minPrice + "-" + maxPrice + getString(R.string.m2));
                }

                dropDownMenu.closeMenu();
                // Empty fields become null bounds, so a range with one side open filters on the
                // other side only.
                request.setLandAreaMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
                request.setLandAreaMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
                MobclickAgent.onEvent(ConsultantLandListActivity.this.getSelf(), "ClickAreaFilter_HouseList");
                loadLandList(true);
            }
        });

        // 面积列表选项点击事件
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(ConsultantLandListActivity.this.getSelf(), "ClickAreaFilter_HouseList");
                areaAdapter.setSelectedPosition(i);
                // Position 0 acts as the no-limit entry: the tab returns to its title and both
                // bounds are sent as null; any other entry sends its own min and max.
                dropDownMenu.setTabText(i == 0 ? tabTitles[1] : areaFilters.get(i).getText());
                // 清空自定义输入
                minAreaEdit.setText(null);
                maxAreaEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setLandAreaMin(i == 0 ? null : areaFilters.get(i).getLandAreaMin());
                request.setLandAreaMax(i == 0 ? null : areaFilters.get(i).getLandAreaMax());
                loadLandList(true);
            }
        });
    }

    /**
     * 选择完出租或者出售信息
     */
    private void handleKickOut() {
        // Reloads from page one; loadLandList copies the new houseType into the request.
        loadLandList(true);
    }

    /**
     * 初始化下拉框
     */
    private void initFilterMenu() {
        // 租售
        initPriceFilter();
        // 面积
        initToolbar();
        // 行业
        initIndustryFilter();
        // 更多
        initMoreFilter();

        // Added in the same order as tabTitles: rent/sale, area, industry, more.
        filterViews.add(priceView);
        filterViews.add(areaView);
        filterViews.add(industryView);
        filterViews.add(moreView);

        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), filterViews);
    }

    /**
     * 初始化 租售
     */
    private void initPriceFilter() {
        priceView = getLayoutInflater().inflate(R.layout.layout_filter_lit_menu, null);
        ListView priceListView = (ListView) priceView.findViewById(R.id.list_view);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceFilters);
        priceListView.setAdapter(priceAdapter);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(ConsultantLandListActivity.this.getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(priceFilters.get(position).getText());
                dropDownMenu.closeMenu();
                // The chosen option's num, 1 for 出租 or 2 for 出售, replaces houseType rather than a
                // request field, and the list reloads with it.
                houseType = priceFilters.get(position).getNum();
                handleKickOut();
            }
        });
    }

    /**
     * 初始化 行业
     */
    private void initIndustryFilter() {
        industryView = getLayoutInflater().inflate(R.layout.layout_filter_gv_menu, null);
        GridView gv = (GridView) industryView.findViewById(R.id.grid_view);

        industryAdapter = new HighlightFiltrateAdapter(getAppContext(), industryFilters);
        gv.setAdapter(industryAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                industryAdapter.setSelectedPosition(position);
                // Unlike the area list, position 0 still sends its own num as the industry type;
                // only the tab text treats it as the cleared state.
                request.setIndustryType(industryFilters.get(position).getNum());
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : industryFilters.get(position).getText());
                dropDownMenu.closeMenu();
                loadLandList(true);
            }
        });
    }

    /**
     * 初始化 更多
     */
    private void initMoreFilter() {
        moreView = getLayoutInflater().inflate(R.layout.layout_filter_gv_custom_menu, null);

        GridView cardGridView = (GridView) moreView.findViewById(R.id.gv1);
        cardAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), cardFilters);
        cardGridView.setAdapter(cardAdapter);

        GridView propertyGridView = (GridView) moreView.findViewById(R.id.gv2);
        propertyAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), propertyFilters);
        propertyGridView.setAdapter(propertyAdapter);

        GridView tagGridView = (GridView) moreView.findViewById(R.id.gv3);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagFilters);
        tagGridView.setAdapter(tagAdapter);

        cardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks in these grids only change the panel's selection; nothing reaches the
                // request until the confirm button.
                cardAdapter.toggleSelectedPosition(position);
            }
        });
        propertyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                propertyAdapter.toggleSelectedPosition(position);
            }
        });
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });

        moreView.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重置
                dropDownMenu.setTabText(tabTitles[3]);
                // The tab title and the three request fields are reset here, but the list is not
                // reloaded, so it keeps the old results until the next confirm or refresh.
                cardAdapter.toggleSelectedPosition(-1);
                propertyAdapter.toggleSelectedPosition(-1);
                tagAdapter.toggleSelectedPosition(-1);
                request.setCard(null);
                request.setLandProperty(null);
                request.setTags(null);
                //do not load list
            }
        });
        // Copies the three current selections into the request and reloads; the tab gets the ".."
        // mark unless all three come back null.
        moreView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 完成
                request.setCard(cardAdapter.getSelectedNum());
                request.setLandProperty(propertyAdapter.getSelectedNum());
                request.setTags(tagAdapter.getSelectedNums());

                if (request.getCard() == null && request.getLandProperty() == null && request.getTags() == null) {
                    dropDownMenu.updateTabText(3, tabTitles[3]);
                } else {
                    dropDownMenu.updateTabText(3, tabTitles[3]+"..");
                }

                MobclickAgent.onEvent(ConsultantLandListActivity.this.getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                loadLandList(true);
            }
        });
    }

    /**
     * 刷新下拉框的UI
     */
    private void refreshFilterTabs() {
        // 刷新 priceAdapter
        priceAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        // houseType 1 selects 出租 at position 0; any other value selects 出售 at position 1.
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");
        // Shows the request's keyword in the search bar.
        setSearchBarText(request.getKeyword());


        // 刷新 areaAdapter
        areaAdapter.setSelectedPosition(-1);
        // The preset area selection is cleared and any stored bounds go into the custom fields;
        // for example, a min of 100 shows as "100".
        minAreaEdit.setText(request.getLandAreaMin() == null ? null : request.getLandAreaMin() + "");
        maxAreaEdit.setText(request.getLandAreaMax() == null ? null : request.getLandAreaMax() + "");

        // The tab shows the formatted range, or its title when formatAreaText returns empty.
        dropDownMenu.updateTabText(1, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getLandAreaMin(), request.getLandAreaMax(), 2)) ? tabTitles[1] : FiltrateUtils.formatAreaText(request.getLandAreaMin(), request.getLandAreaMax(), 2));


        // 刷新 industryAdapter
        industryAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(request.getIndustryType(), industryFilters));
        // The industry tab text comes from the option whose num matches the request, falling back
        // to the title when getTextByNum gives an empty result.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.getTextByNum(request.getIndustryType(), industryFilters)) ? tabTitles[2] : FiltrateUtils.getTextByNum(request.getIndustryType(), industryFilters));

        // 刷新 cardAdapter propertyAdapter tagAdapter
        cardAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getCard(), cardFilters));
        // The more panel's three selections are restored from the request, and its tab text
        // follows the same null check as the confirm button.
        propertyAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getLandProperty(), propertyFilters));
        tagAdapter.selectByNums(request.getTags(), tagFilters);
        if (request.getCard() == null && request.getLandProperty() == null && request.getTags() == null) {
            dropDownMenu.updateTabText(3,tabTitles[3]);
        } else {
            dropDownMenu.updateTabText(3,tabTitles[3]+"..");
        }
    }

    @Override
    protected void initViews() {
        // initFilterMenu, called at the end, creates the adapters and edit texts that
        // refreshFilterTabs later uses, so it has to have run before the filter options arrive.
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backToTopButton = (ImageView) findViewById(R.id.bt_back_to_top);
        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptr_layout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        // Horizontal drags do not start pull-to-refresh.
        ptrLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state, so the list area is visible before the first response.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.colorDivider)));

        initFilterMenu();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_land_list;
    }
}
