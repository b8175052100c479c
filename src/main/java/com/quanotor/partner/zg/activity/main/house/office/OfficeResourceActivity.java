/*
 * Shows a paged, filterable list of office listings. It starts from a request object and a
 * selected area passed in the intent bundle. initData builds five drop-down panels (rent/sale,
 * region or metro, price, size, more), loads their options with requestFiltrateData and loads the
 * first page with requestResourceList. Most panel actions write into the shared request field and
 * then call requestResourceList(true), which restarts at page 1; scrolling to the end calls it
 * with false to append the next page. When options arrive, updateFilterViews copies the request
 * back into the panels and tab titles. Filter and building events replace the request entirely and
 * reload both.
 */
package com.quanotor.partner.zg.activity.main.house.office;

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
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.activity.map.MapSearchActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.LineMetroAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.event.BuildingSelectEvent;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.LineMetroCache;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *     desc   : 进入时筛选下，进入后列表带着筛选条件和关键词
 * </pre>
 */

public class OfficeResourceActivity extends BaseActivity {
    /**
     * Tab labels inside the region panel. The one matching tabType is tinted with the app colour
     * and the other is drawn in black.
     */
    private TextView regionTab;//区域
    private TextView subwayTab;//地铁
    /**
     * Panel inflated from pop_district_office_layout. It holds both the area/business-circle lists
     * and the line/station lists, and it is the second entry of popupViews, matching tab index 1.
     */
    private View districtPopView;
    //区域适配器
    private AreaBusinessAdapter areaAdapter, businessAdapter;
    //区域数据源
    private List<ResAreaBusinessByCity.AreaBusinessBean> areaBusinessList, businessCircleList;
    //地铁数据源
    private List<ResLineMetroByCity.LineMetroBean> lineMetroList, metroStationList;
    //选中的区域、线路
    private ResAreaBusinessByCity.AreaBusinessBean selectedArea;
    /**
     * Set when a line row other than position 0 is clicked. The station click handler parses its
     * code as the line filter and uses its name as the tab title when station row 0 is chosen.
     */
    private ResLineMetroByCity.LineMetroBean selectedLine;
    /**
     * The area and line lists are shown according to tabType. The business and station lists are
     * made visible when a parent row other than position 0 is clicked, and hidden again on row 0
     * or on a tab switch.
     */
    private ListView areaListView, businessListView, lineListView, stationListView;//区域，商圈，地铁，站点
    private LineMetroAdapter lineAdapter, stationAdapter;
    /**
     * Single-selection text adapters. Position -1 clears the highlight, which is used when a
     * custom min/max range is typed instead of picking a preset.
     */
    private TextFiltrateAdapter priceAdapter, houseTypeAdapter, houseSizeAdapter;//价格，类型，面积
    /**
     * Toggle adapters for the more panel. Their picks reach the request only when the panel's
     * confirm button is pressed.
     */
    private MultiChoiceFiltrateAdapter classifyAdapter, decorateAdapter, featureTagAdapter, floorAdapter;//办公楼类型，装修，特色，楼层
    /**
     * Rank allows only one pick; -1 means no rank is highlighted.
     */
    private SingleChoiceFiltrateAdapter rankAdapter;//物业等级
    /**
     * Panels in popupViews order: houseTypeView at index 0, districtPopView at 1, priceView at 2,
     * houseSizeView at 3 and moreView at 4. This order matches tabTitles.
     */
    private View priceView, houseSizeView, moreView, houseTypeView;//下拉框--价格、面积，更多，类型
    /**
     * Free-text bounds. The confirm handlers parse them with Integer.parseInt and reject input
     * that is not an int, as well as a min greater than the max.
     */
    private EditText priceMinEdit, priceMaxEdit, sizeMinEdit, sizeMaxEdit;//价格，面积的输入框

    private ImageView returnTopButton, locationButton;//返回顶部，地图模式

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PtrFrameLayout refreshLayout;
    private OfficeResourceListAdapter resourceAdapter;//列表适配器

    /**
     * Switched between content, empty and error states by requestResourceList. The empty/content
     * choice is made only on page 1.
     */
    private LoadingLayout loadingLayout;
    /**
     * Hosts the five tabs built from tabTitles. updateTabText takes an explicit tab index matching
     * tabTitles.
     */
    private DropDownMenu dropDownMenu;

    /** 筛选条件数据（不包括区域、商圈、地铁） **/
    private ResFiltrateData filtrateData;
    //区域、商圈、地铁时使用
    private int tabType = 1;
    // 列表数据源
    private List<ResOfficeResourceListBean.OfficeResourceListBean> resourceList = new ArrayList<>();
    //当前页
    private int currentPage = 1;
    /**
     * Bumped on every refresh. Each list reply compares the generation it captured with the
     * current value and returns early if a newer refresh has started, so a slow reply for old
     * filters cannot overwrite results for new ones. Load-more calls keep the same generation.
     */
    private int loadGeneration = 0;
    //总页数
    private int totalPages = 0;
    /**
     * Sent as the house type on every list load and passed to ReqFiltrateData, so the price
     * options match rent or sale. It also picks the price unit text. The rent/sale panel sets it
     * from the chosen row's num.
     */
    private int houseType = 0;//0出租，1出售

    /**
     * Default titles indexed by tab: 0 rent/sale, 1 region, 2 price, 3 size, 4 more. Handlers fall
     * back to these when a filter is cleared.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    /**
     * Shared query state. Filter handlers mutate it and requestResourceList sends it. initData
     * replaces it with the object from the intent, and events replace it with a fresh object;
     * panel selections are then restored from it by updateFilterViews.
     */
    private ReqOfficeResourceList request = new ReqOfficeResourceList();
    //popup列表
    private List<View> popupViews = new ArrayList<>();
    //下拉框--面积的数据源
    private List<ResFiltrateData.FiltrateDetails> houseSizeList = new ArrayList<>();
    //下拉框--价格的数据源
    private List<ResFiltrateData.FiltrateDetails> priceList = new ArrayList<>();
    //下拉框--更多---办公楼类型
    private List<ResFiltrateData.FiltrateDetails> classifyList = new ArrayList<>();
    //下拉框--更多---物业等级
    private List<ResFiltrateData.FiltrateDetails> rankList = new ArrayList<>();
    //下拉框--更多---装修
    private List<ResFiltrateData.FiltrateDetails> decorateList = new ArrayList<>();
    //下拉框--更多---特色
    private List<ResFiltrateData.FiltrateDetails> featureTagList = new ArrayList<>();
    //下拉框--房源类型
    private List<ResFiltrateData.FiltrateDetails> houseTypeList = new ArrayList<>();
    //下拉框--更多---楼层
    private List<ResFiltrateData.FiltrateDetails> floorList = new ArrayList<>();

    /**
     * Running sum of vertical scroll deltas, compared with the screen height to toggle the
     * return-to-top button. Example on a 1920px screen: after scrolling down 2500px the button
     * shows; scrolling back up 600px brings the sum to 1900 and hides it again.
     */
    private int scrollOffset = 0;
    /**
     * Finds the views and sets up the list, its divider and the initial loading state.
     * disableWhenHorizontalMove(true) keeps a sideways drag from being taken as a pull-to-refresh
     * gesture.
     */
    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.hint_search_office_build_keyword)); /** 搜索框hint */

        loadingLayout = (LoadingLayout) findViewById(R.id.loading);
        recyclerView = (RecyclerView) findViewById(R.id.myRecycler);
        returnTopButton = (ImageView) findViewById(R.id.iv_return_top);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.pfl_announcement_activity);
        dropDownMenu = (DropDownMenu) findViewById(R.id.ddm_factory_filtrate);
        locationButton = (ImageView) findViewById(R.id.iv_suspend_location);
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the content state. The first list reply switches to the empty state if page 1
        // has no rows.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1,
                ContextCompat.getColor(getAppContext(), R.color.background_gray_EF)));
        // Clears the stored search keyword each time this screen is built.
        PrefsHelper.clearSearchViewHistory(getAppContext());
    }

    /**
     * Order matters here. The request must be read from the intent before initPopupViews and the
     * two network loads, since houseType and every filter handler use it. initPopupViews must
     * create the adapters that updateFilterViews uses when filter options arrive. resourceAdapter
     * must exist before the first list reply appends to it.
     */
    @Override
    protected void initData() {
        selectedArea = new  ResAreaBusinessByCity.AreaBusinessBean();
        // The intent extra is expected to hold a ReqOfficeResourceList carrying the keyword and
        // filters chosen before entering.
        request = (ReqOfficeResourceList) getIntentBundle().get("office_resource_list_bundle");
        // A missing house type defaults to 0, which means rent.
        houseType = request.getHouseType() == null ? 0 : request.getHouseType();
        // Replaces the empty bean created above with the area passed in. The business-circle
        // handler later parses selectedArea's code.
        selectedArea = (ResAreaBusinessByCity.AreaBusinessBean) getIntentBundle().get("office_resource_list_bundle_area");
        // The loading dialog stays up until a list reply or a failure dismisses it.
        showDialog();
        initPopupViews();
        // false means the area, size and more selections are restored from the incoming request
        // once the options arrive.
        requestFiltrateData(false);
        resourceAdapter = new OfficeResourceListAdapter(getAppContext(), resourceList, true, recyclerView,0);
        /** 加载更多 */
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(resourceAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // isReachedEnd is set once currentPage reaches totalPages, so scrolling past the
                // last page issues no further requests.
                if (!resourceAdapter.isReachedEnd()) {
                    requestResourceList(false);
                }
            }
        });
        /** 下拉刷新监听 */
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Holds the refresh indicator for 1.8 seconds, then closes it and reloads page 1.
                // That reload also bumps loadGeneration.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        requestResourceList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(resourceAdapter);
        // Loads the first page for the incoming filters.
        requestResourceList(true);
    }

    /**
     * Wires the search, message, return-to-top, map and scroll-tracking handlers. None of them
     * change the request directly.
     */
    @Override
    protected void initListeners() {
        /** 点击搜索 */
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current keyword to SearchActivity under search_keyword, together with
                // search type 4 and the finish flag.
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 4);
                bundle.putString("search_keyword",request.getKeyword());
                bundle.putBoolean("search_is_finish", true);
                navigateTo(SearchActivity.class,bundle);
            }
        });
        /** 进入消息列表 */
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // An empty or missing login token sends the user to login instead of to the
                // message list.
                if (TextUtils.isEmpty(UserSession.getLoginToken(appContext))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_type", "from_to_message_list");
                    navigateTo(LoginActivity.class, bundle);
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        /** 回到顶部 */
        returnTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        findViewById(R.id.iv_suspend_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MapSearchActivity.class);
            }
        });
        /** 列表滑动监听 */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum tracks the distance scrolled from
                // the top.
                scrollOffset += dy;
                /** 列表滑动一屏，显示返回按钮 */
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    returnTopButton.setVisibility(View.VISIBLE);
                } else {
                    returnTopButton.setVisibility(View.GONE);
                }
            }
        });
        /** 进入地图模式 */
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MapSearchActivity.class);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread badge from the count stored in preferences each time the screen
        // resumes.
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * 重置价格筛选，重新查询列表及筛选条件
     */
    private void resetPriceFilter() {
        // Runs after a rent/sale switch. The old price bounds and preset highlight are dropped,
        // the list reloads for the new houseType, and the options are fetched again for that type.
        request.setPriceMin(null);
        request.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        requestResourceList(true);
        // true skips restoring the area, size and more panels from the request, so their current
        // selections stay as they are.
        requestFiltrateData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * Copies the request back into the panels and tab titles once filter options load. Rent/sale,
     * keyword and price are always restored; area, business circle, size and more are restored
     * only when resetArea is false. It relies on the adapters from initPopupViews and on the
     * option lists that were just refilled.
     */
    private void updateFilterViews(boolean resetArea) {
        // houseType 0 selects row 0 (rent); any other value selects row 1 (sale), matching the two
        // rows added to houseTypeList.
        houseTypeAdapter.setSelectedPosition(houseType == 0 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");
        setSearchBarText(request.getKeyword() == null ? null : request.getKeyword());
        // Price presets are never re-highlighted here. A restored range shows only in the min/max
        // boxes and in the tab title.
        priceAdapter.setSelectedPosition(-1);
        // Integer bounds go into the boxes as text; a null bound leaves its box empty.
        priceMinEdit.setText(request.getPriceMin() == null ? null : request.getPriceMin() + "");
        priceMaxEdit.setText(request.getPriceMax() == null ? null : request.getPriceMax() + "");
        // formatPriceText builds the tab label from the bounds and the house type. An empty label
        // falls back to the default price title.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(),
                request.getPriceMax(), houseType)) ? tabTitles[2] :
                FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));
        if (!resetArea) {
            /** 区域，商圈 */
            areaAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexByCode(request.getArea() + ""));
            businessAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexInParent(request.getBusinessCircle() + "", request.getArea() + ""));

            // Refills the business-circle list with the children of the restored area, so the
            // restored business index points into the matching list.
            List<ResAreaBusinessByCity.AreaBusinessBean> list = AreaBusinessCache.getInstance().getChildrenByCode(areaBusinessList,
                    request.getArea() + "");
            businessCircleList.clear();
            businessCircleList.addAll(list);
            businessAdapter.notifyDataSetChanged();
            // The business list is shown only when a business circle is being restored.
            businessListView.setVisibility(request.getBusinessCircle() == null ? View.GONE : View.VISIBLE);
            // Tab 1 gets a combined area and business name taken from the cache.
            dropDownMenu.updateTabText(1, AreaBusinessCache.getInstance().getCombinedName(request.getArea() + "", request.getBusinessCircle() + ""));

            /** 面积 */
            houseSizeAdapter.setSelectedPosition(-1);
            // Size presets are likewise not re-highlighted; only the typed bounds are restored.
            sizeMinEdit.setText(request.getHouseSizeMin() == null ? null : request.getHouseSizeMin() + "");
            sizeMaxEdit.setText(request.getHouseSizeMax() == null ? null : request.getHouseSizeMax() + "");
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(),
                    request.getHouseSizeMax(), 1)) ? tabTitles[3] :
                    FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));
            // Each multi-choice adapter is re-selected from the request's value for its group
            // using that group's option list. Rank is mapped to a single index.
            classifyAdapter.selectByNums(request.getClassify(),classifyList);
            rankAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(request.getRank(),rankList));
            decorateAdapter.selectByNums(request.getDecorate(),decorateList);
            featureTagAdapter.selectByNums(request.getFeatureTag(),featureTagList);
            floorAdapter.selectByNums(request.getBuildingFloorId(),floorList);
            // Tab 4 shows the plain title when no more-filter is set, and the title with two dots
            // appended otherwise. The more panel's confirm button applies the same rule.
            if (request.getClassify() == null && request.getRank() == null && request.getDecorate() == null && request.getFeatureTag() == null && request.getBuildingFloorId() == null) {
                dropDownMenu.updateTabText(4,tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4,tabTitles[4] +"..");
            }
        }
    }

    /**
     * 初始化：筛选下拉列表弹出的View
     */
    private void initPopupViews() {
        // Each init method inflates its panel and creates its adapter before the panels are
        // collected. The add order below follows tabTitles, so each title gets its own panel.
        initHouseTypePopup();/** 房屋类型 */
        initRegionPopup();/** 区域、地铁 */
        initPricePopup();/** 价格 */
        initHouseSizePopup();/** 面积 */
        initMorePopup();/** 更多 */

        popupViews.add(houseTypeView);
        popupViews.add(districtPopView);
        popupViews.add(priceView);
        popupViews.add(houseSizeView);
        popupViews.add(moreView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }

    /**
     * Builds the region panel with two modes switched by tabType: area then business circle, or
     * metro line then station. Top-level lists come from AreaBusinessCache and LineMetroCache. The
     * child lists start empty and are refilled when a parent row is clicked.
     */
    private void initRegionPopup() {
        districtPopView = getLayoutInflater().inflate(R.layout.pop_district_office_layout, null);
        regionTab = (TextView) districtPopView.findViewById(R.id.tv_region);
        subwayTab = (TextView) districtPopView.findViewById(R.id.tv_subway);
        regionTab.setTextColor(tabType == 1 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        subwayTab.setTextColor(tabType == 2 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        /** 地铁 */
        subwayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = 2;
                resetRegionSelection();
            }
        });
        /** 区域 */
        regionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = 1;
                resetRegionSelection();
            }
        });
        lineListView = (ListView) districtPopView.findViewById(R.id.lv_line);
        stationListView = (ListView) districtPopView.findViewById(R.id.lv_station);

        areaListView = (ListView) districtPopView.findViewById(R.id.lv_area);
        businessListView = (ListView) districtPopView.findViewById(R.id.lv_town);
        areaListView.setVisibility(tabType == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);

        // In both top-level lists, the click handlers treat position 0 as the row that clears the
        // filter.
        areaBusinessList = AreaBusinessCache.getInstance().getTopLevelList();
        businessCircleList = new ArrayList<>();
        lineMetroList = LineMetroCache.getInstance().getTopLevelList();
        metroStationList = new ArrayList<>();

        areaAdapter = new AreaBusinessAdapter(getAppContext(), areaBusinessList);
        businessAdapter = new AreaBusinessAdapter(getAppContext(), businessCircleList);
        lineAdapter = new LineMetroAdapter(getAppContext(), lineMetroList);
        stationAdapter = new LineMetroAdapter(getAppContext(), metroStationList);

        areaListView.setAdapter(areaAdapter);
        businessListView.setAdapter(businessAdapter);

        lineListView.setAdapter(lineAdapter);
        stationListView.setAdapter(stationAdapter);
        /** 区域相关监听 */
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting an area also moves the business highlight back to row 0.
                areaAdapter.setSelectedPosition(position);
                businessAdapter.setSelectedPosition(0);
                // Row 0 clears both area and business circle and reloads at once. Any other row
                // only opens that area's business circles; nothing is queried until one of them is
                // picked.
                if (position == 0) {
                    businessListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setBusinessCircle(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    requestResourceList(true);
                } else {
                    businessListView.setVisibility(View.VISIBLE);
                    selectedArea = areaBusinessList.get(position);
                    // Children are looked up by the area's code and copied into
                    // businessCircleList, which businessAdapter displays.
                    List<ResAreaBusinessByCity.AreaBusinessBean> list = AreaBusinessCache.getInstance().getChildrenByCode(areaBusinessList, selectedArea.getCode() + "");
                    businessCircleList.clear();
                    businessCircleList.addAll(list);
                    businessAdapter.notifyDataSetChanged();
                }
            }
        });
        /** 商圈 */
        businessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area filter is written only here, when a business row is clicked, using the
                // area chosen earlier in the area list.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                // Row 0 of the business list keeps the whole area with no business circle and
                // titles the tab with the area name. Any other row narrows the filter to that
                // circle.
                if (position == 0) {
                    request.setBusinessCircle(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setBusinessCircle(Integer.parseInt(businessCircleList.get(position).getCode()));
                    dropDownMenu.setTabText(businessCircleList.get(position).getName());
                }
                businessAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                requestResourceList(true);
            }
        });

        /** 线路（地铁） */
        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Mirrors the area list. Row 0 clears line and station and reloads; other rows
                // load the line's stations and wait for a station pick.
                lineAdapter.setSelectedPosition(position);
                stationAdapter.setSelectedPosition(0);
                if (position == 0) {
                    stationListView.setVisibility(View.GONE);
                    request.setLineCode(null);
                    request.setMetroCode(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    requestResourceList(true);
                } else {
                    stationListView.setVisibility(View.VISIBLE);
                    selectedLine = lineMetroList.get(position);
                    List<ResLineMetroByCity.LineMetroBean> list = LineMetroCache.getInstance().getChildrenByCode(lineMetroList, selectedLine.getCode() + "");
                    metroStationList.clear();
                    metroStationList.addAll(list);
                    stationAdapter.notifyDataSetChanged();
                }
            }
        });

        /** 地铁站 */
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The line code comes from selectedLine. Station row 0 means the whole line, and
                // any other row adds that station's code.
                request.setLineCode(Integer.parseInt(selectedLine.getCode()));
                if (position == 0) {
                    request.setMetroCode(null);
                    dropDownMenu.setTabText(selectedLine.getName());
                } else {
                    request.setMetroCode(Integer.parseInt(metroStationList.get(position).getCode()));
                    dropDownMenu.setTabText(metroStationList.get(position).getName());
                }

                stationAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                requestResourceList(true);
            }
        });
    }

    /** 区域与地铁切换 */
    private void resetRegionSelection() {
        // Runs on each region or metro tab click. It hides both child lists, clears the business
        // circles, shows the list for the new tabType and drops every region and metro filter from
        // the request. It does not reload the list; the next selection does.
        businessListView.setVisibility(View.GONE);
        stationListView.setVisibility(View.GONE);
        businessCircleList.clear();
        businessAdapter.notifyDataSetChanged();
        areaAdapter.setSelectedPosition(0);
        regionTab.setTextColor(tabType == 1 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        subwayTab.setTextColor(tabType == 2 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        areaListView.setVisibility(tabType == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);
        request.setBusinessCircle(null);
        request.setLineCode(null);
        request.setMetroCode(null);
        request.setArea(null);
        dropDownMenu.updateTabText(1, tabTitles[1]);
    }

    /**
     * 价格筛选
     */
    private void initPricePopup() {
        // Price panel with preset rows from priceList plus min/max boxes and a confirm button.
        // Both paths write priceMin and priceMax and reload page 1, and each one clears the other
        // path's state.
        priceView = getLayoutInflater().inflate(R.layout.pop_input_listview_layout, null);
        ListView listView = (ListView) priceView.findViewById(R.id.lv_list);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceList);
        priceMinEdit = (EditText) priceView.findViewById(R.id.et_min_content);
        priceMaxEdit = (EditText) priceView.findViewById(R.id.et_max_content);
        priceMinEdit.setHint(getString(R.string.min_price));
        priceMaxEdit.setHint(getString(R.string.max_price));
        /** 确认自定义价格 */
        ((TextView) priceView.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceAdapter.setSelectedPosition(-1);
                String min = priceMinEdit.getText().toString().trim();
                String max = priceMaxEdit.getText().toString().trim();
                // Parses here only to validate. A value that is not an int, including one beyond
                // the int range, shows a toast and leaves the panel open.
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                // Tab text cases: with both bounds, e.g. 3 and 8, the title becomes "3-8" plus the
                // rent or sale unit. With neither bound the default title returns. With one bound
                // the title is that number plus the unit.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    // Equal bounds pass; only a min greater than the max is rejected.
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(min + "-" + max + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit)));
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(min) ? max + (houseType != 0 ? getString(R.string.price_sale_unit) : getString(R.string.price_rent_unit)) : min + (houseType != 0 ? getString(R.string.price_sale_unit)
                            : getString(R.string.price_rent_unit)));
                }

                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                // Empty boxes map to null, meaning no bound on that side.
                request.setPriceMin(TextUtils.isEmpty(min) ? null : Integer.valueOf(Integer.parseInt(min)));
                request.setPriceMax(TextUtils.isEmpty(max) ? null : Integer.valueOf(Integer.parseInt(max)));
                requestResourceList(true);

                // Hides the keyboard opened by the boxes before the panel closes.
                KeyboardUtils.hideSoftInput(appContext, dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });

        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                // Row 0 is the no-limit preset: it resets the title and sends null bounds. Other
                // rows use the preset's own min and max.
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceList.get(position).getText());
                priceMinEdit.setText(null);
                priceMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setPriceMin(position == 0 ? null : priceList.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceList.get(position).getPriceMax());
                requestResourceList(true);
            }
        });
    }

    /**
     * 房屋类别（出租、出售）
     */
    private void initHouseTypePopup() {
        // Rent/sale panel whose two rows are added only after filter options load. Choosing a row
        // sets houseType from the row's num and hands off to resetPriceFilter.
        houseTypeView = getLayoutInflater().inflate(R.layout.pop_house_type_layout, null);
        ListView listView = (ListView) houseTypeView.findViewById(R.id.lv_list);
        houseTypeAdapter = new TextFiltrateAdapter(getAppContext(), houseTypeList);
        listView.setAdapter(houseTypeAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                houseTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(houseTypeList.get(position).getText());
                dropDownMenu.closeMenu();
                houseType = houseTypeList.get(position).getNum();
                resetPriceFilter();
            }
        });
    }

    /**
     * 面积
     */
    private void initHouseSizePopup() {
        // Size panel built like the price panel: presets or typed bounds, with the same validation
        // and title cases. It uses the square-metre unit for both rent and sale.
        houseSizeView = getLayoutInflater().inflate(R.layout.pop_input_listview_layout, null);
        ListView listView = (ListView) houseSizeView.findViewById(R.id.lv_list);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeList);
        listView.setAdapter(houseSizeAdapter);

        sizeMinEdit = (EditText) houseSizeView.findViewById(R.id.et_min_content);
        sizeMaxEdit = (EditText) houseSizeView.findViewById(R.id.et_max_content);
        sizeMinEdit.setHint(getString(R.string.min_area));
        sizeMaxEdit.setHint(getString(R.string.max_area));
        ((TextView) houseSizeView.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseSizeAdapter.setSelectedPosition(-1);
                String min = sizeMinEdit.getText().toString().trim();
                String max = sizeMaxEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(min + "-" + max + getString(R.string.area_unit_square_meter));
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else {
                    // With one bound, e.g. min 50 and an empty max, the title is "50" plus the
                    // unit.
                    dropDownMenu.setTabText((TextUtils.isEmpty(min) ? max : min) + getString(R.string.area_unit_square_meter));
                }

                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
                request.setHouseSizeMin(TextUtils.isEmpty(min) ? null : Integer.valueOf(Integer.parseInt(min)));
                request.setHouseSizeMax(TextUtils.isEmpty(max) ? null : Integer.valueOf(Integer.parseInt(max)));
                requestResourceList(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeList.get(position).getText());
                sizeMinEdit.setText(null);
                sizeMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                // Row 0 sends null bounds; other rows send the preset's own size range.
                request.setHouseSizeMin(position == 0 ? null : houseSizeList.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeList.get(position).getHouseSizeMax());
                requestResourceList(true);
            }
        });
    }


    /** 更多 */
    private void initMorePopup() {
        // More panel with five grids. Office type, decoration, feature tag and floor allow several
        // picks; rank allows one. Taps only change adapter selections, and the request is updated
        // on confirm. Reset clears both the selections and the request fields but does not reload
        // the list.
        moreView = getLayoutInflater().inflate(R.layout.pop_office_resource_more_layout, null);
        GridView gvOfficeType = (GridView) moreView.findViewById(R.id.gv_office_type);
        classifyAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifyList);
        gvOfficeType.setAdapter(classifyAdapter);
        GridView gvRank = (GridView) moreView.findViewById(R.id.gv_ranks);
        rankAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), rankList);
        gvRank.setAdapter(rankAdapter);
        GridView gvDecoration = (GridView) moreView.findViewById(R.id.gv_decorates);
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorateList);
        gvDecoration.setAdapter(decorateAdapter);
        GridView gvTag = (GridView) moreView.findViewById(R.id.gv_special_tag);
        featureTagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), featureTagList);
        gvTag.setAdapter(featureTagAdapter);
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(),floorList);
        GridView gvFloor = (GridView) moreView.findViewById(R.id.gv_floors);
        gvFloor.setAdapter(floorAdapter);
        gvOfficeType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classifyAdapter.toggleSelectedPosition(position);
            }
        });
        gvRank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rankAdapter.setSelectedPosition(position);
            }
        });
        gvDecoration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });
        gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                featureTagAdapter.toggleSelectedPosition(position);
            }
        });
        gvFloor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });
        moreView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dropDownMenu.setTabText(tabTitles[4]);
                rankAdapter.setSelectedPosition(-1);
                classifyAdapter.clearSelection();
                decorateAdapter.clearSelection();
                floorAdapter.clearSelection();
                featureTagAdapter.clearSelection();
                request.setClassify(null);
                request.setRank(null);
                request.setDecorate(null);
                request.setFeatureTag(null);
                request.setBuildingFloorId(null);
            }
        });
        moreView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Copies every selection into the request in one step, replacing any earlier
                // more-filters.
                request.setClassify(classifyAdapter.getSelectedNums());
                request.setRank(rankAdapter.getSelectedNum());
                request.setDecorate(decorateAdapter.getSelectedNums());
                request.setFeatureTag(featureTagAdapter.getSelectedNums());
                request.setBuildingFloorId(floorAdapter.getSelectedNums());
                if (request.getClassify() == null && request.getRank() == null && request.getDecorate() == null && request.getFeatureTag() == null && request.getBuildingFloorId() == null) {
                    dropDownMenu.updateTabText(4,tabTitles[4]);
                } else {
                    dropDownMenu.updateTabText(4,tabTitles[4] +"..");
                }

                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                requestResourceList(true);
            }
        });
    }

    /**
     * 获取筛选条件的数据
     * @param resetArea 为true时不按请求参数恢复区域、面积、更多的筛选状态
     */
    private void requestFiltrateData(final boolean resetArea) {
        // Loads the option lists for the current houseType and refills the shared lists in place,
        // so the adapters built on them see the new data. It then calls updateFilterViews. The
        // local request here shadows the field of the same name.
        ReqFiltrateData request = new ReqFiltrateData(houseType);
        ResourceRequests.loadFiltrateTags(request, new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable subscription) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                // A non-success body leaves the old options and panels untouched.
                if (response.body().isSuccess()) {
                    filtrateData = response.body().getData();
                    // All lists are cleared before the null check, so a null payload leaves every
                    // panel empty, including the rent/sale rows.
                    houseSizeList.clear();
                    priceList.clear();
                    classifyList.clear();
                    rankList.clear();
                    decorateList.clear();
                    featureTagList.clear();
                    houseTypeList.clear();
                    floorList.clear();
                    if (filtrateData != null) {
                        houseSizeList.addAll(filtrateData.getHouseSizes());
                        priceList.addAll(filtrateData.getPrices());
                        classifyList.addAll(filtrateData.getClassifys());
                        rankList.addAll(filtrateData.getRanks());
                        decorateList.addAll(filtrateData.getDecorates());
                        featureTagList.addAll(filtrateData.getTags());
                        floorList.addAll(filtrateData.getFloors());
                        priceAdapter.notifyDataSetChanged();
                        // Rent/sale rows are built here with num 0 and 1, the same values
                        // houseType uses.
                        houseTypeList.add(new ResFiltrateData.FiltrateDetails(0,"出租"));
                        houseTypeList.add(new ResFiltrateData.FiltrateDetails(1,"出售"));
                    }
                    updateFilterViews(resetArea);
                }
            }

            @Override
            public void onFailures(ApiException apiError) {
                b.c.a.b_2.a(apiError.getDisplayMessage());
            }
        });
    }

    /**
     * 获取列表数据
     * @param isRefresh 是否从第一页重新加载
     */
    private void requestResourceList(final boolean isRefresh) {
        // Sends the shared request for one page and applies the reply. With isRefresh true it
        // restarts at page 1 and starts a new generation. With false it asks for currentPage,
        // which the previous reply already advanced. Example with 3 pages: the replies for pages 1
        // and 2 move currentPage to 2 and 3; the reply for page 3 marks the end and leaves
        // currentPage at 3.
        request.setHouseType(houseType);
        currentPage = isRefresh ? 1 : currentPage;
        // A refresh bumps the generation, so replies still in flight from earlier loads are
        // ignored.
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // The page size 10 must match the 10 passed to appendItems below.
        request.setPageRows(10);
        // The city is read from stored preferences on each call, so a city change takes effect on
        // the next load.
        request.setCity(PrefsHelper.getCity(appContext));
        ResourceRequests.loadOfficeResourceList(request, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable subscription) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> response) {
                // Replies from an older generation return here, before any view is touched.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                dismissDialog();
                if (response.body().isSuccess()) {
                    ResOfficeResourceListBean data = response.body().getData();
                    if (data != null) {
                        // Only page 1 sets the empty/content status, clears the old rows, resets
                        // the end flag and shows the toast with the total count.
                        if (currentPage == 1) {
                            // A non-empty first page picks status 0; an empty one picks status 1.
                            loadingLayout.setStatus(data.getList().size() != 0 ? 0 : 1);
                            resourceList.clear();
                            resourceAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                        }
                        // getPageNum is used as the total number of pages.
                        totalPages = response.body().getData().getPageNum();
                        resourceAdapter.appendItems(data.getList(), 10);
                        resourceAdapter.notifyDataSetChanged();
                        // Reaching or passing the last page, which includes a total of 0, stops
                        // further load-more calls.
                        if (currentPage >= totalPages) resourceAdapter.setReachedEnd(true);
                        // Advances to the next page only while more pages remain. The += inside
                        // the ternary also writes the new value back through the outer assignment.
                        currentPage = currentPage < totalPages ? currentPage += 1 : currentPage;
                    }
                } else {
                    // A non-success reply shows the error state, with a reload that restarts from
                    // page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            requestResourceList(true);
                        }
                    });
                }
            }

            @Override
            public void onFailures(ApiException apiError) {
                // A network failure dismisses the dialog and shows the error view with the same
                // page-1 reload.
                dismissDialog();
                b.c.a.b_2.a(apiError.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        requestResourceList(true);
                    }
                });
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof FiltrateEvent) {
            FiltrateEvent searchEvent = (FiltrateEvent) event;
            request = new ReqOfficeResourceList();
            // The filter event supplies rent or sale and the keyword.
            houseType = searchEvent.getType();
            request.setKeyword(searchEvent.getValue());
            requestResourceList(true);
            requestFiltrateData(false);
        } else if (event instanceof NewMessageEvent) {
            setUnreadCount(((NewMessageEvent) event).getUnReadCount());
        } else if (event instanceof BuildingSelectEvent) {
            BuildingSelectEvent buildingEvent = (BuildingSelectEvent) event;
            request = new ReqOfficeResourceList();
            // For a building event, the event's code goes in as the keyword and its name as the
            // building id; houseType keeps its current value.
            request.setKeyword(buildingEvent.getCode());
            request.setBuildingId(buildingEvent.getName());
            requestResourceList(true);
            requestFiltrateData(false);
        }
    }

    @Override
    protected int getLayoutId2() {
        // Layout resource for this screen.
        return R.layout.activity_office_resource;
    }
}
