/*
 * Shows a paged office listing list that the user narrows with five drop-down filter panels.
 * initData reads a starting query and area from the launch bundle, builds the panels, and fetches
 * both the filter tags and the first page. Every filter handler edits the shared queryRequest and
 * calls loadHouseList(true), which restarts at page 1; scrolling near the end calls
 * loadHouseList(false) for the next page. loadFilterData refills the option lists that the panel
 * adapters hold, then updateFilterTabs rewrites tab labels and selections from queryRequest.
 * Search and building events replace queryRequest wholesale and rerun both loads.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.map.MapSearchActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.LineMetroCache;
import com.quanotor.partner.zg.common_lib.event.BuildingSelectEvent;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.filter.adapter.LineMetroAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 写字楼房源列表
 */
public class OfficeHouseActivity extends BaseActivity {
    // 顶部菜单区域
    private DropDownMenu dropDownMenu;
    private ImageView mapIcon;

    /**
     * Running sum of every dy reported by onScrolled. It grows when scrolling down and shrinks
     * when scrolling up, and it decides whether the back-to-top button shows.
     */
    private int scrollDistance = 0;

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PtrFrameLayout refreshLayout;
    /**
     * Also decides which first-level list is visible in the area panel and which of its two tabs
     * is coloured.
     */
    private int tabType = 1; // 区域/地铁切换：1 区域，2 地铁
    private ImageView backToTopButton;
    /**
     * 房源列表
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> houseList = new ArrayList<>();
    private OfficeResourceListAdapter houseAdapter;
    /**
     * Next page to request. loadHouseList sets it to 1 on reload, and the response handler
     * advances it after each page that is not the last.
     */
    private int pageIndex = 1;//page下标
    /**
     * Counts reloading calls, so a reply to a list request made before the latest reload is
     * ignored.
     */
    private int listRequestSeq;
    /**
     * Total page count from the latest list reply. It is compared with pageIndex to decide whether
     * more pages remain.
     */
    private int pageNum;//全部多少页

    /**
     * Index order matches popupViews in initFilterMenu and the tab indexes given to updateTabText:
     * 0 rent/sale, 1 area, 2 price, 3 size, 4 more.
     */
    private String[] tabTitles = { "租售", "区域", "价格", "面积", "更多" };
    /**
     * Query shared by every filter handler and both loaders. initData and the search and building
     * events replace it, and the filter panels change single fields on it.
     */
    private ReqOfficeResourceList queryRequest = new ReqOfficeResourceList();

    /**
     * 区域和地铁view
     */
    private View typeTabView;
    private TextView rentTab;
    private TextView saleTab;
    private ListView areaListView;
    private ListView circleListView;
    private ListView stationListView;
    private ListView lineListView;
    private AreaBusinessAdapter areaAdapter;
    private AreaBusinessAdapter circleAdapter;
    /**
     * First-level areas, taken from AreaBusinessCache. circleList starts empty and is refilled in
     * place with the children of the picked area.
     */
    private List<ResAreaBusinessByCity.AreaBusinessBean> areaList;
    private List<ResAreaBusinessByCity.AreaBusinessBean> circleList;
    private List<ResLineMetroByCity.LineMetroBean> lineList;
    private List<ResLineMetroByCity.LineMetroBean> stationList;
    /**
     * Area whose business circles are listed. The circle click handler reads its code and name, so
     * it must be set by an area click before any circle row is picked.
     */
    private ResAreaBusinessByCity.AreaBusinessBean selectedArea;
    /**
     * Metro line whose stations are listed. The station click handler reads its code and name, so
     * it is set by a line click first.
     */
    private ResLineMetroByCity.LineMetroBean selectedLine;
    private LineMetroAdapter lineAdapter;
    private LineMetroAdapter stationAdapter;
    /**
     * 筛选适配器
     */
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter rentAdapter;
    private TextFiltrateAdapter sizeAdapter;
    private MultiChoiceFiltrateAdapter classifyAdapter;
    private SingleChoiceFiltrateAdapter rankAdapter;
    private MultiChoiceFiltrateAdapter decorateAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;
    private MultiChoiceFiltrateAdapter floorAdapter;
    /**
     * 筛选弹出视图
     */
    private View priceView;
    private View sizeView;
    private View moreView;
    private View rentView;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText minSizeEdit;
    private EditText maxSizeEdit;

    /**
     * 筛选数据
     */
    private ResFiltrateData filtrateData;
    /**
     * Panels in tab order. setUpMenus pairs them with tabTitles by position.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * These lists are handed to adapters by reference, so loadFilterData clears and refills them
     * in place rather than assigning new lists.
     */
    private List<ResFiltrateData.FiltrateDetails> sizeList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> classifyList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> rankList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> decorateList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> rentList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorList = new ArrayList<>();
    /**
     * Rent/sale mode sent with both requests: updateFilterTabs shows 0 as rent and anything else
     * as sale, and price labels use a per-day unit only for 0.
     */
    private int houseType;


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_house;
    }

    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.tv_search_building));
        loadingLayout = ((LoadingLayout) findViewById(R.id.loadingLayout));
        recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        backToTopButton = ((ImageView) findViewById(R.id.iv_back_to_top));
        refreshLayout = ((PtrFrameLayout) findViewById(R.id.refreshLayout));
        dropDownMenu = ((DropDownMenu) findViewById(R.id.dropDownMenu));
        mapIcon = ((ImageView) findViewById(R.id.iv_map));


        // Stops a horizontal drag from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.gray)));

        // Search history in preferences is cleared each time these views are built.
        PrefsHelper.clearSearchViewHistory(getAppContext());
    }

    @Override
    protected void initData() {
        selectedArea = new ResAreaBusinessByCity.AreaBusinessBean();
        // The launch bundle may hold no request; then an empty query is used and houseType stays
        // 0. A request with a null house type also gives 0.
        queryRequest = ((ReqOfficeResourceList) getIntentBundle().get("office_resource_list_bundle"));
        if (queryRequest != null) {
            houseType = queryRequest.getHouseType() == null ? 0 : queryRequest.getHouseType();
        } else {
            queryRequest = new ReqOfficeResourceList();
        }
        //写字楼默认区域
        selectedArea = ((ResAreaBusinessByCity.AreaBusinessBean) getIntentBundle().get("office_resource_list_bundle_area"));
        initTitleBar();
        initFilterMenu(); //初始化 筛选器控件
        // clearData false makes updateFilterTabs restore the area, size and more tabs from the
        // incoming query as well as price.
        loadFilterData(false);//装载 顶部搜索菜单标签
        // The adapter gets the houseList reference, so clearing houseList in the response handler
        // empties what the list shows.
        houseAdapter = new OfficeResourceListAdapter(getAppContext(), houseList, true, recyclerView, 0);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(houseAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // isReachedEnd is set once the last page has arrived, so no further page is
                // requested after that.
                if (!houseAdapter.isReachedEnd()) {
                    loadHouseList(false);
                }
            }
        });
        //下拉数据更新
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 1800 ms, closes the pull indicator, then reloads from page 1. The response
                // handler calls refreshComplete again, which also covers replies that come in
                // later.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadHouseList(true);
                    }
                }, 1800);//延迟加载房源数据
            }
        });
        //绑定房源适配器
        recyclerView.setAdapter(houseAdapter);
        //装载写字楼列表：
        loadHouseList(true);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        //搜索事件
        if (event instanceof FiltrateEvent) {
            FiltrateEvent filtrateEvent = (FiltrateEvent) event;
            // A fresh request drops every earlier filter. Only the keyword and the event's house
            // type carry over.
            queryRequest = new ReqOfficeResourceList();
            houseType = filtrateEvent.getType();
            queryRequest.setKeyword(filtrateEvent.getValue());
            loadHouseList(true);
            // Refetches tags for the new houseType. updateFilterTabs then resets the tabs to match
            // the emptied query.
            loadFilterData(false);
        } else if (event instanceof NewMessageEvent) {
            setUnreadCount(((NewMessageEvent) event).getUnReadCount());
        } else if (event instanceof BuildingSelectEvent) {
            BuildingSelectEvent buildingSelectEvent = ((BuildingSelectEvent) event);
            queryRequest = new ReqOfficeResourceList();
            queryRequest.setKeyword(buildingSelectEvent.getCode());
            // The event's code goes to the keyword and its name to the building id, exactly as
            // written here.
            queryRequest.setBuildingId(buildingSelectEvent.getName());
            houseType = buildingSelectEvent.getType();
            loadHouseList(true);
            loadFilterData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread badge from preferences. While the activity runs, NewMessageEvent
        // keeps it current.
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }


    @Override
    protected void initListeners() {

        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current keyword so the search screen opens with it filled in.
                bundle.putInt("search_type", 4);
                bundle.putString("search_keyword", queryRequest.getKeyword());
                bundle.putBoolean("search_is_finish", true);
                navigateTo(SearchActivity.class, bundle);
            }
        });
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                String mailList = UserSession.getNimAccId(appContext);
                // Without a stored NIM account id the user is sent through login with a
                // "from_to_message_list" tag; otherwise the message list opens directly.
                if (TextUtils.isEmpty(mailList)) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);

            }
        });

        findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MapSearchActivity.class);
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
                // Example: three scrolls of 800 px on a 2000 px tall screen sum to 2400, which is
                // more than 2000, so the button shows; scrolling back up by 500 px leaves 1900 and
                // hides it.
                scrollDistance += dy;
                //向上滑动超过一屏
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });

        mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MapSearchActivity.class);
            }
        });

    }

    /**
     * 写字楼列表
     *
     * @param clearDataList
     */
    private void loadHouseList(final boolean clearDataList) {
        // House type, page, page size and city are written onto the shared query before every
        // request, so each call uses the latest filters.
        queryRequest.setHouseType(houseType);
        // Reload restarts at page 1. Load-more keeps the pageIndex the previous reply advanced.
        pageIndex = clearDataList ? 1 : pageIndex;
        if (clearDataList) {
            // Only reloads advance the sequence, so load-more requests share the number of the
            // reload before them. Example: a filter change sends seq 3, and a second change sends
            // seq 4 before the first reply arrives; that reply then sees 3 != 4 and is dropped.
            listRequestSeq++;
        }
        // Captured for the callback, so the reply can be compared with the sequence current at
        // that time.
        final int requestSeq = listRequestSeq;
        queryRequest.setCurrentPage(pageIndex);//下拉一次 page+1
        // Ten rows per page, the same count passed to appendItems when rows arrive.
        queryRequest.setPageRows(10);
        // The city code is read from preferences on every call, so a changed city applies to the
        // next page or reload.
        queryRequest.setCity(PrefsHelper.getChooseCityCode(appContext));//添加城市编码字段
        ResourceRequests.loadOfficeResourceList(queryRequest, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                // Any failure shows the error state, and its reload button restarts from page 1.
                dismissDialog();
                b.c.a.b_2.a(apiException.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadHouseList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> res) {
                // The refresh indicator and dialog are closed before the staleness check, so they
                // also close when the reply is discarded.
                refreshLayout.refreshComplete();
                dismissDialog();
                if (requestSeq != listRequestSeq) {
                    return;
                }
                if (res.body().isSuccess()) {
                    ResOfficeResourceListBean resOfficeList = res.body().getData();
                    if (resOfficeList != null) {
                        // Page 1 replaces the list: rows are cleared, the end flag is reset, and
                        // the loading status is chosen by whether this page came back empty.
                        if (pageIndex == 1) {
                            loadingLayout.setStatus(resOfficeList.getList().size() == 0 ? 1 : 0);
                            houseList.clear();
                            houseAdapter.setReachedEnd(false);
                            // The toast reports the total row count across all pages, not just
                            // this page.
                            showToast("为你找到" + resOfficeList.getAllRows() + "个房源");
                        }
                        pageNum = (res.body().getData().getPageNum());
                        // Page size 10 here matches setPageRows above.
                        houseAdapter.appendItems(resOfficeList.getList(), 10);
                        houseAdapter.notifyDataSetChanged();
                        // Example: with pageNum 3, page 1 moves pageIndex to 2 and page 2 moves it
                        // to 3. After page 3, 3 < 3 is false, so the end flag is set and
                        // onLoadMore stops requesting.
                        if (pageIndex < pageNum) {
                            pageIndex++;
                        } else {
                            houseAdapter.setReachedEnd(true);
                        }
                    }
                } else {
                    // A reply whose success flag is false also shows the error state, with a
                    // reload from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadHouseList(true);
                        }
                    });
                }
            }
        });
    }


    // 顶部搜索菜单标签装载--------------------------------------------------------------------------------------------------------------
    private void initFilterMenu() {
        // Each create method sets the panel field that is added below, so they must run before
        // popupViews is filled. initToolbar builds the size panel.
        createRentalTypeView();
        createAreaAndMetroView();
        createPriceView();
        initToolbar();
        createMoreView();
        popupViews.add(rentView);
        popupViews.add(typeTabView);
        popupViews.add(priceView);
        popupViews.add(sizeView);
        popupViews.add(moreView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }

    /**
     * 重置列表的区域和地铁切换
     */
    private void initInviteCodeDialog() {
        // Runs when switching between the area and metro tabs. It hides both second-level lists,
        // clears the area, circle, line and metro fields, and resets the tab label, without
        // reloading the list.
        circleListView.setVisibility(View.GONE);
        stationListView.setVisibility(View.GONE);
        circleList.clear();
        circleAdapter.notifyDataSetChanged();
        // Row 0 is the click handlers' no-filter row, so it is marked to match the cleared area.
        areaAdapter.setSelectedPosition(0);
        rentTab.setTextColor(tabType == 1 ? getResources().getColor(com.netease.nim.uikit.R.color.app_color) : getResources().getColor(R.color.colorTextMain));
        saleTab.setTextColor(tabType == 2 ? getResources().getColor(com.netease.nim.uikit.R.color.app_color) : getResources().getColor(R.color.colorTextMain));
        areaListView.setVisibility(tabType == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);
        queryRequest.setBusinessCircle(null);
        queryRequest.setLineCode(null);
        queryRequest.setMetroCode(null);
        queryRequest.setArea(null);
        dropDownMenu.updateTabText(1, tabTitles[1]);
    }

    /**
     * 筛选面积
     */
    @SuppressLint("InflateParams")
    private void initToolbar() {
        // Size panel: a preset list plus typed minimum and maximum fields. Picking either kind
        // clears the other.
        sizeView = getLayoutInflater().inflate(R.layout.popup_price_and_size, null);
        ListView sizeListView = ((ListView) sizeView.findViewById(R.id.ListView1));
        sizeAdapter = new TextFiltrateAdapter(getAppContext(), sizeList);
        sizeListView.setAdapter(sizeAdapter);
        minSizeEdit = ((EditText) sizeView.findViewById(R.id.et_min_price));
        maxSizeEdit = ((EditText) sizeView.findViewById(R.id.et_max_price));
        minSizeEdit.setHint(getString(R.string.et_min_size));
        maxSizeEdit.setHint(getString(R.string.et_max_size));
        ((TextView) sizeView.findViewById(R.id.commit_txt)).setOnClickListener(new View.OnClickListener() {
            //面积框确定事件
            @Override
            public void onClick(View v) {
                // A typed range replaces any preset row, so the row highlight is cleared first.
                sizeAdapter.setSelectedPosition(-1);
                String minSize = minSizeEdit.getText().toString().trim();
                String maxSize = maxSizeEdit.getText().toString().trim();
                // Both fields are parsed once only to validate them. Text that is not an integer
                // shows a toast and leaves the panel open with the query unchanged.
                try {
                    if (!TextUtils.isEmpty(minSize)) {
                        Integer.parseInt(minSize);
                    }
                    if (!TextUtils.isEmpty(maxSize)) {
                        Integer.parseInt(maxSize);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Example: minimum "100" with an empty maximum labels the tab "100" plus the size
                // unit and sends a null maximum. Both fields empty restores the tab title and
                // sends two nulls.
                if (TextUtils.isEmpty(minSize) || TextUtils.isEmpty(maxSize)) {
                    if (TextUtils.isEmpty(minSize) && TextUtils.isEmpty(maxSize)) { //完全为空
                        dropDownMenu.setTabText(tabTitles[3]);
                    } else {  //仅输入了一项
                        dropDownMenu.setTabText(TextUtils.isEmpty(minSize) ? maxSize + getString(R.string.filter_size_und) : minSize + getString(R.string.filter_size_und));
                    }
                } else if (Integer.parseInt(minSize) > Integer.parseInt(maxSize)) {
                    showToast("最小面积不能大于最大面积");
                    return;
                } else {
                    dropDownMenu.setTabText(minSize + "-" + maxSize + getString(R.string.filter_size_und));
                }
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
                //设置面积查询参数
                queryRequest.setHouseSizeMin(TextUtils.isEmpty(minSize) ? null : Integer.parseInt(minSize));
                queryRequest.setHouseSizeMax(TextUtils.isEmpty(maxSize) ? null : Integer.parseInt(maxSize));
                loadHouseList(true);
            }
        });
        sizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                // Row 0 removes the size filter. Any other row sends that row's preset bounds, and
                // the typed fields are cleared so they do not disagree with the row.
                sizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : sizeList.get(position).getText());
                minSizeEdit.setText(null);
                maxSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                queryRequest.setHouseSizeMin(position == 0 ? null : sizeList.get(position).getHouseSizeMin());
                queryRequest.setHouseSizeMax(position == 0 ? null : sizeList.get(position).getHouseSizeMax());
                loadHouseList(true);
            }
        });
    }

    /**
     * 租售切换后重置价格筛选
     */
    private void handleKickOut() {
        // Switching rent/sale changes the price unit, so both price bounds and the price row are
        // cleared. Both loads follow; clearData true keeps the area, size and more selections out
        // of updateFilterTabs.
        queryRequest.setPriceMin(null);
        queryRequest.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadHouseList(true);
        loadFilterData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * 租售切换
     */
    @SuppressLint("InflateParams")
    private void createRentalTypeView() {
        rentView = getLayoutInflater().inflate(2131427632, null);
        // This list shows rentList, the two rows built in loadFilterData.
        ListView sizeListView = ((ListView) rentView.findViewById(R.id.ListView1));
        rentAdapter = new TextFiltrateAdapter(getAppContext(), rentList);
        sizeListView.setAdapter(rentAdapter);
        sizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                rentAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(rentList.get(position).getText());
                dropDownMenu.closeMenu();
                // Row nums come from loadFilterData: 0 for rent, 1 for sale.
                houseType = rentList.get(position).getNum();
                handleKickOut();
            }
        });
    }

    /**
     * 区域和地铁
     */
    @SuppressLint("InflateParams")
    private void createAreaAndMetroView() {
        typeTabView = getLayoutInflater().inflate(R.layout.popup_area_and_metro, null);
        // Two tabs at the top of the panel switch between area and metro; tabType picks the
        // starting colours.
        rentTab = ((TextView) typeTabView.findViewById(R.id.rent_tab));
        saleTab = ((TextView) typeTabView.findViewById(R.id.sale_tab));
        rentTab.setTextColor(tabType == 1 ? getResources().getColor(com.netease.nim.uikit.R.color.app_color) :
                getResources().getColor(R.color.colorTextMain)); //区域标签颜色判断
        saleTab.setTextColor(tabType == 2 ? getResources().getColor(com.netease.nim.uikit.R.color.app_color) :
                getResources().getColor(R.color.colorTextMain)); //地铁标签颜色判断
        saleTab.setOnClickListener(new View.OnClickListener() { // 切换到地铁
            @Override
            public void onClick(View v) {
                tabType = 2;
                initInviteCodeDialog();
            }
        });
        rentTab.setOnClickListener(new View.OnClickListener() { // 切换到区域
            @Override
            public void onClick(View v) {
                tabType = 1;
                initInviteCodeDialog();
            }
        });
        lineListView = ((ListView) typeTabView.findViewById(R.id.ListView_metro));
        stationListView = ((ListView) typeTabView.findViewById(R.id.ListView_metro2));
        areaListView = ((ListView) typeTabView.findViewById(R.id.ListView_area));
        circleListView = ((ListView) typeTabView.findViewById(R.id.ListView_area2));
        areaListView.setVisibility(tabType == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);
        // Both first-level lists come from the caches, while the second-level lists start empty
        // and are filled on a first-level click.
        areaList = AreaBusinessCache.getInstance().getTopLevelList();
        circleList = new ArrayList<>();
        lineList = LineMetroCache.getInstance().getTopLevelList();
        stationList = new ArrayList<>();
        areaAdapter = new AreaBusinessAdapter(getAppContext(), areaList);
        circleAdapter = new AreaBusinessAdapter(getAppContext(), circleList);
        lineAdapter = new LineMetroAdapter(getAppContext(), lineList);
        stationAdapter = new LineMetroAdapter(getAppContext(), stationList);
        areaListView.setAdapter(areaAdapter);
        circleListView.setAdapter(circleAdapter);
        lineListView.setAdapter(lineAdapter);
        stationListView.setAdapter(stationAdapter);

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears the area filter and reloads at once. Any other row only opens that
                // area's business circles; the query does not change until a circle row is picked.
                areaAdapter.setSelectedPosition(position);
                // Row 0 of the circle list is its whole-area entry, so that row is marked by
                // default.
                circleAdapter.setSelectedPosition(0);
                if (position == 0) {
                    circleListView.setVisibility(View.GONE);
                    queryRequest.setArea(null);
                    queryRequest.setBusinessCircle(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    circleListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    // The cache looks up children by the area code passed as a string.
                    List<ResAreaBusinessByCity.AreaBusinessBean> tempList = AreaBusinessCache.getInstance().getChildrenByCode(areaList, "" + selectedArea.getCode());
                    circleList.clear();
                    circleList.addAll(tempList);
                    circleAdapter.notifyDataSetChanged();
                }
            }
        });
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area code is always sent. Circle row 0 sends no circle and labels the tab
                // with the area name; another row sends that circle and shows its name.
                queryRequest.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    queryRequest.setBusinessCircle(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    queryRequest.setBusinessCircle(Integer.parseInt(circleList.get(position).getCode()));
                    dropDownMenu.setTabText(circleList.get(position).getName());
                }
                circleAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });

        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the area handler: row 0 clears the line and station filters and reloads,
                // and other rows only list that line's stations.
                lineAdapter.setSelectedPosition(position);
                stationAdapter.setSelectedPosition(0);
                if (0 == position) {
                    stationListView.setVisibility(View.GONE);
                    queryRequest.setLineCode(null);
                    queryRequest.setMetroCode(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    stationListView.setVisibility(View.VISIBLE);
                    selectedLine = lineList.get(position);
                    List<ResLineMetroByCity.LineMetroBean> tempList = LineMetroCache.getInstance().getChildrenByCode(lineList, selectedLine.getCode() + "");
                    stationList.clear();
                    stationList.addAll(tempList);
                    stationAdapter.notifyDataSetChanged();
                }
            }
        });

        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The line code is always sent. Station row 0 means the whole line, and any other
                // row adds that station's code.
                queryRequest.setLineCode(Integer.parseInt(selectedLine.getCode()));
                if (0 == position) {
                    queryRequest.setMetroCode(null);
                    dropDownMenu.setTabText(selectedLine.getName());
                } else {
                    queryRequest.setMetroCode(Integer.parseInt(stationList.get(position).getCode()));
                    dropDownMenu.setTabText(stationList.get(position).getName());
                }
                stationAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    //价格过滤
    @SuppressLint("InflateParams")
    private void createPriceView() {
        priceView = getLayoutInflater().inflate(R.layout.popup_price_and_size, null);
        // The price panel uses the same layout and ids as the size panel, with different hints and
        // handlers.
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceList);
        minPriceEdit = ((EditText) priceView.findViewById(R.id.et_min_price));
        maxPriceEdit = ((EditText) priceView.findViewById(R.id.et_max_price));
        minPriceEdit.setHint(getString(R.string.et_min_price));
        maxPriceEdit.setHint(getString(R.string.et_max_price));
        ((TextView) priceView.findViewById(R.id.commit_txt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed range replaces any preset row, so the row highlight is cleared first.
                priceAdapter.setSelectedPosition(-1);
                String minPrice = minPriceEdit.getText().toString().trim();
                String maxPrice = maxPriceEdit.getText().toString().trim();
                // Validation only; text that is not an integer shows a toast and keeps the panel
                // open.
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
                if (TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice)) {
                    if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                        dropDownMenu.setTabText(tabTitles[2]);
                    } else {
                        // The unit follows houseType: 0 uses the per-day string, anything else
                        // uses the ten-thousand string. Example: empty minimum, maximum "5000",
                        // houseType 0 gives "5000" with the per-day unit.
                        dropDownMenu.setTabText(TextUtils.isEmpty(minPrice) ? maxPrice + (houseType == 0 ? getString(R.string.rmb_per_day) :
                                getString(R.string.ten_thousand_rmb)) : minPrice + (houseType == 0 ? getString(R.string.rmb_per_day) :
                                getString(R.string.ten_thousand_rmb)));
                    }
                } else if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                    showToast("最小价格不能高于最大价格");
                    return;
                } else {
                    dropDownMenu.setTabText(minPrice + "-" + maxPrice + (houseType == 0 ? getString(R.string.rmb_per_day) :
                            getString(R.string.ten_thousand_rmb)));
                }
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                queryRequest.setPriceMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
                queryRequest.setPriceMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
                loadHouseList(true);
                // The panel has text fields, so the soft keyboard is hidden before the menu
                // closes.
                KeyboardUtils.hideSoftInput(appContext, dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });
        ListView priceListView = ((ListView) priceView.findViewById(R.id.ListView1));
        priceListView.setAdapter(priceAdapter);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                // Row 0 removes the price filter. Other rows send that row's preset bounds, and
                // the typed fields are cleared.
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceList.get(position).getText());
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                queryRequest.setPriceMin(position == 0 ? null : priceList.get(position).getPriceMin());
                queryRequest.setPriceMax(position == 0 ? null : priceList.get(position).getPriceMax());
                loadHouseList(true);
            }
        });
    }

    /**
     * 装载 更多
     */
    @SuppressLint("InflateParams")
    private void createMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.popup_me, null);
        // Taps in these grids only change adapter selections; the query changes only when the
        // commit button is pressed.
        GridView classifyGirdView = ((GridView) moreView.findViewById(R.id.classify_grid_view));
        classifyAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifyList);
        classifyGirdView.setAdapter(classifyAdapter);
        GridView rankGirdView = ((GridView) moreView.findViewById(R.id.rank_grid_view));
        rankAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), rankList);
        rankGirdView.setAdapter(rankAdapter);
        GridView decorateGirdView = ((GridView) moreView.findViewById(R.id.decorate_grid_view));
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorateList);
        decorateGirdView.setAdapter(decorateAdapter);
        GridView tagGirdView = ((GridView) moreView.findViewById(R.id.tag_grid_view));
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagList);
        tagGirdView.setAdapter(tagAdapter);
        GridView floorGirdView = ((GridView) moreView.findViewById(R.id.floor_grid_view));
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorList);
        floorGirdView.setAdapter(floorAdapter);

        classifyGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Classify, decorate, tag and floor toggle several choices, while rank below keeps
                // one.
                classifyAdapter.toggleSelectedPosition(position);
            }
        });

        rankGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rankAdapter.setSelectedPosition(position);
            }
        });

        decorateGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });

        tagGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });

        floorGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });

        moreView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the selections and the five query fields but does not reload or
                // close the panel; the list changes on the next commit or other filter.
                dropDownMenu.setTabText(tabTitles[4]);
                rankAdapter.setSelectedPosition(-1);
                classifyAdapter.clearSelection();
                decorateAdapter.clearSelection();
                floorAdapter.clearSelection();
                tagAdapter.clearSelection();
                queryRequest.setClassify(null);
                queryRequest.setRank(null);
                queryRequest.setDecorate(null);
                queryRequest.setFeatureTag(null);
                queryRequest.setBuildingFloorId(null);
            }
        });
        moreView.findViewById(R.id.commit_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies all five grid selections onto the query. The null test below decides
                // whether the tab shows ".." after its title.
                queryRequest.setClassify(classifyAdapter.getSelectedNums());
                queryRequest.setRank(rankAdapter.getSelectedNum());
                queryRequest.setDecorate(decorateAdapter.getSelectedNums());
                queryRequest.setFeatureTag(tagAdapter.getSelectedNums());
                queryRequest.setBuildingFloorId(floorAdapter.getSelectedNums());
                if (queryRequest.getClassify() == null &&
                        queryRequest.getRank() == null &&
                        queryRequest.getDecorate() == null &&
                        queryRequest.getFeatureTag() == null &&
                        queryRequest.getBuildingFloorId() == null) {
                    //重设为 更多
                    dropDownMenu.updateTabText(4, tabTitles[4]);
                } else {
                    //选择后变为 更多..
                    dropDownMenu.updateTabText(4, tabTitles[4] + "..");
                }
                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                // Reloads from page 1 with the new more-filter fields.
                loadHouseList(true);
            }
        });
    }


    /**
     * 刷新 搜索的顶部标签
     */
    private void updateFilterTabs(boolean clearData) {
        //资源类型（租售）
        rentAdapter.setSelectedPosition(houseType == 0 ? 0 : 1);
        // Rebuilds panel selections and tab labels from queryRequest after filter tags load. Rent
        // row 0 and "出租" go with houseType 0, and row 1 and "出售" go with anything else.
        dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");

        //填写信息
        setSearchBarText(queryRequest.getKeyword());
        // 价格
        priceAdapter.setSelectedPosition(-1);
        // Typed price fields are refilled from the query. The tab falls back to its title when
        // formatPriceText returns empty text.
        minPriceEdit.setText(queryRequest.getPriceMin() == null ? null : "" + queryRequest.getPriceMin());
        maxPriceEdit.setText(queryRequest.getPriceMax() == null ? null : "" + queryRequest.getPriceMax());
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(queryRequest.getPriceMin(), queryRequest.getPriceMax(),
                houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(queryRequest.getPriceMin(), queryRequest.getPriceMax(),
                houseType));
        // clearData true, used after a rent/sale switch, leaves the area, size and more panels as
        // they are.
        if (!clearData) {
            //区域
            areaAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexByCode("" + queryRequest.getArea()));
            //商圈
            circleAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexInParent("" + queryRequest.getBusinessCircle(), "" + queryRequest.getArea()));
            // The circle list is refilled with the children of the query's area, and it stays
            // hidden unless a circle is set.
            List<ResAreaBusinessByCity.AreaBusinessBean> tempList = AreaBusinessCache.getInstance().getChildrenByCode(areaList, "" + queryRequest.getArea());
            circleList.clear();
            circleList.addAll(tempList);
            circleAdapter.notifyDataSetChanged();
            circleListView.setVisibility(queryRequest.getBusinessCircle() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaBusinessCache.getInstance().getCombinedName("" + queryRequest.getArea(), "" + queryRequest.getBusinessCircle()));
            // 面积
            sizeAdapter.setSelectedPosition(-1);
            minSizeEdit.setText(queryRequest.getHouseSizeMin() == null ? null : "" + queryRequest.getHouseSizeMin());
            maxSizeEdit.setText(queryRequest.getHouseSizeMax() == null ? null : "" + queryRequest.getHouseSizeMax());
            // Fixed unit value passed to the size formatter.
            Integer areaUnit = 1;
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(queryRequest.getHouseSizeMin(), queryRequest.getHouseSizeMax(), areaUnit)) ? tabTitles[3] : FiltrateUtils.formatAreaText(queryRequest.getHouseSizeMin(), queryRequest.getHouseSizeMax(), areaUnit));
            // 分类
            classifyAdapter.selectByNums(queryRequest.getClassify(), classifyList);
            rankAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(queryRequest.getRank(), rankList));
            decorateAdapter.selectByNums(queryRequest.getDecorate(), decorateList);
            tagAdapter.selectByNums(queryRequest.getFeatureTag(), tagList);
            floorAdapter.selectByNums(queryRequest.getBuildingFloorId(), floorList);
            if (queryRequest.getClassify() == null &&
                    queryRequest.getRank() == null &&
                    queryRequest.getDecorate() == null &&
                    queryRequest.getFeatureTag() == null &&
                    queryRequest.getBuildingFloorId() == null) {
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            }
        }
    }


    /**
     * 获取写字楼筛选默认标签数据
     */
    private void loadFilterData(final boolean clearData) {
        // Tags are requested for the current houseType, so a rent/sale switch or a new event
        // fetches a matching set.
        ResourceRequests.loadFiltrateTags(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                // On failure only a message is shown, and the option lists keep their earlier
                // contents.
                b.c.a.b_2.a(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> apiResponse) {
                if (apiResponse.body().isSuccess()) {
                    // Every option list is emptied, even when the data is null, and then refilled
                    // in place because the adapters hold these same lists.
                    filtrateData = apiResponse.body().getData();
                    sizeList.clear();
                    priceList.clear();
                    classifyList.clear();
                    rankList.clear();
                    decorateList.clear();
                    tagList.clear();
                    rentList.clear();
                    floorList.clear();
                    if (filtrateData != null) {
                        sizeList.addAll(filtrateData.getHouseSizes());
                        priceList.addAll(filtrateData.getPrices());
                        classifyList.addAll(filtrateData.getClassifys());
                        rankList.addAll(filtrateData.getRanks());
                        decorateList.addAll(filtrateData.getDecorates());
                        tagList.addAll(filtrateData.getTags());
                        floorList.addAll(filtrateData.getFloors());
                        priceAdapter.notifyDataSetChanged();
                        // The rent/sale options are built here rather than read from the reply;
                        // their nums 0 and 1 become houseType when picked.
                        rentList.add(new ResFiltrateData.FiltrateDetails(0, "出租"));
                        rentList.add(new ResFiltrateData.FiltrateDetails(1, "出售"));
                    }
                    // Tabs are rewritten after every successful reply, including one with no data.
                    updateFilterTabs(clearData);
                }
            }
        });
    }


}
