/*
 * Shows a home screen for office buildings: a collapsible header of shortcut entries sits above a
 * paged list of buildings, and a drop-down filter menu with five panels (rent/sale, area, price,
 * size, more) is shown only while the header is fully collapsed. Every filter handler writes into
 * the shared `request` object and calls loadBuildList(true), which stamps the house type, page,
 * page size and city on it and fetches page 1. Reaching the bottom of the scroll view calls
 * loadBuildList(false) for the next page. loadFiltrateData fetches the option lists for the
 * current houseType, then refreshFilterViews brings the panels and tab labels in line with
 * `request`. initData uses the views that initViews looks up, and it builds the filter panels
 * before any load starts because both load callbacks touch their adapters.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.map.MapSearchActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.activity.user.RentalOrSaleActivity;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeBuildListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity.AreaTownBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache2;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.jpush.LoginHelper;

import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 写字楼首页
 */

public class NewOfficeHomePageActivity extends BaseActivity implements View.OnClickListener {
    private AppBarLayout appBarLayout;
    private LinearLayout headerLayout;
    private PtrFrameLayout refreshLayout;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private ImageView backToTopImage;
    private LoadingLayout loadingLayout;
    private LinearLayout findBuildingLayout;
    private LinearLayout mapLayout;
    private LinearLayout helpFindLayout;
    private LinearLayout leaseOrSellLayout;
    private LinearLayout rentOfficeLayout;
    private LinearLayout buyOfficeLayout;
    private OfficeBuildListAdapter adapter;
    private LinearLayout tagLayout;
    private TextView vrTab;
    private TextView videoTab;
    private TextView typeTab;
    private TextView areaTab;
    private TextView priceTab;
    private TextView sizeTab;
    private TextView moreTab;
    /**
     * Running sum of scroll deltas, not the scroll position read directly; once it passes one
     * screen height the back-to-top button is shown.
     */
    private int scrollOffset;
    /**
     * Rows shown by the list adapter; page-1 responses clear it and every successful page is added
     * through adapter.appendItems.
     */
    private List<ResOfficeBuildListBean.OfficeBuildListBean> buildList = new ArrayList<>();
    /**
     * Total page count from the latest list response; compared with currentPage to decide whether
     * more pages remain.
     */
    private int pageCount;
    /**
     * Page to request next: refresh loads reset it to 1, and a successful response advances it
     * when more pages remain, so a load-more call can simply reuse it.
     */
    private int currentPage = 1;
    /**
     * Bumped by every refresh load and captured by its callback; a response whose captured value
     * no longer matches is dropped. Example: filter A starts generation 1 and filter B starts
     * generation 2; if A's reply arrives last, 1 != 2 and it is ignored, so it cannot overwrite
     * B's results.
     */
    private int loadGeneration = 0;
    /**
     * Copied into the request on every list load, sent to the filter-options call, and used to
     * pick the price unit; labels treat every value other than 1 as sale.
     */
    private int houseType = 1;//1租;2售
    //筛选列表
    private DropDownMenu dropDownMenu;
    /**
     * Default tab labels indexed by panel position 0 to 4, in the same order as popupViews; a
     * panel puts its label back to this value when its filter is cleared.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    /**
     * The one query object that every filter handler mutates and every list load sends; initData
     * replaces it with the query passed in the intent when there is one.
     */
    private ReqOfficeBuildList request = new ReqOfficeBuildList();
    //筛选布局
    private View houseSizeView;
    private View priceView;
    private View areaView;
    private View typeView;
    private View moreView;
    /**
     * Town-level adapter; its row 0 stands for the whole selected area, because a click on town
     * row 0 clears the town and keeps only the area.
     */
    private AreaTownAdapter townAdapter;
    private AreaTownAdapter areaAdapter;
    private TextFiltrateAdapter houseSizeAdapter;
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter typeAdapter;
    private MultiChoiceFiltrateAdapter classifyAdapter;
    private MultiChoiceFiltrateAdapter decorateAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;
    private MultiChoiceFiltrateAdapter floorAdapter;
    /**
     * Kept as a field because the area-click handler and refreshFilterViews both toggle its
     * visibility.
     */
    private ListView townListView;
    private EditText minSizeEdit;
    private EditText maxSizeEdit;
    /**
     * Holds the latest successful filter-options response.
     */
    private ResFiltrateData filtrateData;
    /**
     * Panel views in tab order; the menu pairs them with tabTitles by index.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> houseSizeList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> classifyList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> decorateList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> typeList = new ArrayList<>();
    /**
     * Top-level area rows taken from the area cache; row 0 acts as "all areas", since a click on
     * it clears both area and town.
     */
    private List<AreaTownBean> areaList;
    private List<AreaTownBean> townList;
    /**
     * Area whose towns are on show; the town-click handler reads its code and name, so it has to
     * be set before a town row can be applied.
     */
    private AreaTownBean selectedArea;
    private EditText maxPriceEdit;
    private EditText minPriceEdit;
    /**
     * True only while the app bar is fully expanded (offset 0); the pull-to-refresh handler checks
     * it so the pull gesture does not compete with collapsing the header.
     */
    private boolean canRefresh = true;


    /**
     * Reads the incoming query from the intent bundle under "office_build_list_bundle", takes
     * houseType from it, builds the filter panels, and starts the filter-option load and the first
     * list load.
     */
    @Override
    protected void initData() {
        selectedArea = new AreaTownBean();
        request = (ReqOfficeBuildList) getIntentBundle().get("office_build_list_bundle");
        if (request != null) {
            // A query without a house type gives houseType 0, which the labels show as sale
            // because they test only for 1.
            houseType = request.getHouseType() == null ? 0 : request.getHouseType();
        }
        // With no query passed in, an empty one is used, so the loads below run with no filters
        // set.
        if (request == null) {
            request = new ReqOfficeBuildList();
        }
        // The panels and their adapters have to exist before either load callback runs, because
        // refreshFilterViews and the tag handling use them.
        initFilterViews();
        loadFiltrateData(false);
        // The incoming area code is copied as text into selectedArea, so that a town click made
        // before any area click still has an area code to parse; code 0 is treated as no area.
        if (request != null && request.getArea() != null && request.getArea() != 0) {
            selectedArea.setCode("" + request.getArea());
        }
        if (request != null && !TextUtils.isEmpty(request.getAreaName())) {
            selectedArea.setName(request.getAreaName());
        }
        // The adapter is given buildList and recyclerView; loadBuildList later clears buildList on
        // page 1 and adds rows through this adapter.
        adapter = new OfficeBuildListAdapter(getAppContext(), buildList, true, recyclerView, 3);
        recyclerView.setAdapter(adapter);
        // The first load is a refresh, so it fetches page 1 as generation 1.
        loadBuildList(true);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_office_home_page2;
    }

    /**
     * Sets up the search bar and message entry and looks up the views; the list's layout manager
     * refuses vertical scrolling, so the outer NestedScrollView does all scrolling, and paging is
     * therefore driven by that scroll view.
     */
    @Override
    protected void initViews() {
        setSearchBarShadowVisibility(View.VISIBLE);
        setSearchBarHint((CharSequence) getString(R.string.activity_office_home_page_hint));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_OfficeHome");
                // With no stored messaging account id, the user is sent through login, tagged with
                // the message-list target, instead of opening the list directly.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        recyclerView = (RecyclerView) findViewById(R.id.officeRecyclerView);
        backToTopImage = (ImageView) findViewById(R.id.officeBackToTop);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLayout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        // Stops horizontal swipes from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // The layout starts in the success state, so content shows until a load reports empty or
        // error.
        loadingLayout.setStatus(LoadingLayout.Success);
        appBarLayout = (AppBarLayout) findViewById(R.id.home_page_appbar);
        findBuildingLayout = (LinearLayout) findViewById(R.id.llFindBuilding);
        mapLayout = (LinearLayout) findViewById(R.id.llMap);
        helpFindLayout = (LinearLayout) findViewById(R.id.llHelpToMeFind);
        leaseOrSellLayout = (LinearLayout) findViewById(R.id.llLeaseOrSell);
        buyOfficeLayout = (LinearLayout) findViewById(R.id.llBuyOffice);
        rentOfficeLayout = (LinearLayout) findViewById(R.id.llRentOffice);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(),
                0, 1, ContextCompat.getColor(getAppContext(), R.color.colorLine)));
        // Search history kept in preferences is cleared every time this screen builds its views.
        PrefsHelper.clearSearchViewHistory(getAppContext());
        headerLayout = (LinearLayout) findViewById(R.id.home_page_header);
        typeTab = (TextView) findViewById(R.id.filter_tab_type);
        areaTab = (TextView) findViewById(R.id.filter_tab_area);
        priceTab = (TextView) findViewById(R.id.filter_tab_price);
        sizeTab = (TextView) findViewById(R.id.filter_tab_size);
        moreTab = (TextView) findViewById(R.id.filter_tab_more);
        tagLayout = (LinearLayout) findViewById(R.id.tag_bar);
        vrTab = (TextView) findViewById(R.id.filter_tab_vr);
        videoTab = (TextView) findViewById(R.id.filter_tab_video);
    }

    /**
     * Wires the search bar, back-to-top, collapse and refresh behaviour, bottom-of-list paging and
     * the click handler for every shortcut and filter tab.
     */
    @Override
    protected void initListeners() {
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 2);
                // The current keyword goes to the search screen, so it opens already filled in;
                // search_is_finish is passed as false.
                bundle.putString("search_keyword", request.getKeyword());
                bundle.putBoolean("search_is_finish", false);
                MobclickAgent.onEvent(getSelf(), "ClickSearch_OfficeHome");
                navigateTo(SearchActivity.class, bundle);
            }
        });
        backToTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero-velocity fling replaces any fling still running, so leftover momentum
                // does not fight the smooth scroll to the top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // Nested scrolling is off on the list so its gestures go to the surrounding scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        dropDownMenu.setOnSwitchMenuListener(new DropDownMenu.OnSwitchMenuListener() {
            @Override
            public void onSwitchMenu(int previous, int current) {
                // Opening any filter panel collapses the app bar, and the offset listener below
                // only shows the drop-down menu when the bar is fully collapsed.
                appBarLayout.setExpanded(false, true);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded; offset at or beyond minus the header height means
                // fully collapsed. Example: with a 300px header, offset -300 shows the menu and
                // blocks refresh, -120 hides the menu and blocks refresh, and 0 hides the menu and
                // allows refresh.
                if (verticalOffset == 0) {
                    canRefresh = true;
                    dropDownMenu.setVisibility(View.GONE);
                } else if (verticalOffset <= -headerLayout.getHeight()) {//完全收缩时执行
                    dropDownMenu.setVisibility(View.VISIBLE);
                    canRefresh = false;
                } else {//部分收缩时执行
                    dropDownMenu.setVisibility(View.GONE);
                    canRefresh = false;
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when canRefresh is true, that is, when the header is
                // fully expanded.
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms the refresh header is closed and page 1 is reloaded; the list load
                // itself starts only after this delay.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadBuildList(true);
                    }
                }, 1800);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adds each scroll delta to the running total. Example: scrolling 0 to 500 and
                // then 500 to 2100 gives 2100, which shows the button on a screen 1920px tall and
                // hides it again once the total drops to 1920 or less.
                scrollOffset += scrollY - oldScrollY;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopImage.setVisibility(View.VISIBLE);
                } else {
                    backToTopImage.setVisibility(View.GONE);
                }
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. Example: content 3000px and viewport 1800px trigger at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //已经滚到底部了
                    if (!adapter.isReachedEnd()) {
                        // Nested scrolling is stopped before the next page is requested;
                        // loadBuildList(false) reuses currentPage, which the previous response
                        // already advanced.
                        scrollView.stopNestedScroll();
                        loadBuildList(false);
                    }
                }
            }
        });
        findBuildingLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        helpFindLayout.setOnClickListener(this);
        leaseOrSellLayout.setOnClickListener(this);
        buyOfficeLayout.setOnClickListener(this);
        rentOfficeLayout.setOnClickListener(this);
        typeTab.setOnClickListener(this);
        areaTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        sizeTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        vrTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
    }

    /**
     * Sends shortcut taps to other screens and filter-tab taps to the matching drop-down panel;
     * the VR and video tabs toggle the matching tag option directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFindBuilding:
                Bundle data = new Bundle();
                // Finding a building opens the building screen with a fresh house-list query whose
                // house type is 0, independent of this screen's filters.
                ReqOfficeHouseListBean requestData = new ReqOfficeHouseListBean();
                requestData.setHouseType(0);
                data.putSerializable("office_house_list_bundle", requestData);
                MobclickAgent.onEvent(getSelf(), "ClickFindBuilding_OfficeHome");
                navigateTo(OfficeBuildActivity.class, data);
                break;
            case R.id.llMap:
                MobclickAgent.onEvent(getSelf(), "ClickMap_OfficeHome");
                navigateTo(MapSearchActivity.class);
                break;
            case R.id.llHelpToMeFind:
                Bundle bundle = new Bundle();
                // After opening the demand screen this screen is finished, so it is no longer on
                // the back stack.
                bundle.putBoolean("submission_demand_type", true);
                bundle.putInt("submission_choose_type", 3);
                bundle.putInt("submission_demand_from", 3);
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_OfficeHome");
                navigateTo(SubmissionDemandActivity.class, bundle);
                finish();
                break;
            case R.id.llLeaseOrSell:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("rent_or_sale_choose_type", 3);
                bundle1.putString("rent_or_sale_from", "from_new_office");
                MobclickAgent.onEvent(getSelf(), "HelpMeLeaseOrSell_OfficeHome");
                navigateTo(RentalOrSaleActivity.class, bundle1);
                break;
            case R.id.llBuyOffice:
                MobclickAgent.onEvent(getSelf(), "ClickBuyOffice_OfficeHome");
                Bundle bundle2 = new Bundle();
                // The local `request` hides the field, so opening the other home page with house
                // type 2 (or 1 below) leaves this screen's own query untouched.
                ReqOfficeBuildList request = new ReqOfficeBuildList();
                request.setHouseType(2);
                bundle2.putSerializable("office_build_list_bundle", request);
                navigateTo(OldOfficeHomePageActivity.class, bundle2);
                break;
            case R.id.llRentOffice:
                MobclickAgent.onEvent(getSelf(), "ClickRentOffice_OfficeHome");
                Bundle bundle3 = new Bundle();
                ReqOfficeBuildList request1 = new ReqOfficeBuildList();
                request1.setHouseType(1);
                bundle3.putSerializable("office_build_list_bundle", request1);
                navigateTo(OldOfficeHomePageActivity.class, bundle3);
                break;
            case R.id.filter_tab_type:
                // The indexes 0 to 4 match the order of tabTitles and popupViews.
                selectMenuTab(0);
                break;
            case R.id.filter_tab_area:
                selectMenuTab(1);
                break;
            case R.id.filter_tab_price:
                selectMenuTab(2);
                break;
            case R.id.filter_tab_size:
                selectMenuTab(3);
                break;
            case R.id.filter_tab_more:
                selectMenuTab(4);
                break;
            case R.id.filter_tab_vr:
                // Toggles the VR tab highlight, collapses the bar, finds the tag option whose text
                // equals the VR string, toggles it in the tag adapter so the "more" panel stays in
                // step, then applies the filters. If tag options have not loaded yet, only the
                // highlight changes and nothing reloads.
                vrTab.setSelected(!vrTab.isSelected());
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                String vr = getString(R.string.filter_tag_vr);
                if (tagAdapter != null && tagList != null && !tagList.isEmpty()) {
                    for (int i = 0; i < tagList.size(); i++) {
                        if (vr.equals(tagList.get(i).getText())) {
                            tagAdapter.toggleSelectedPosition(i);
                            applyFilters();
                            break;
                        }
                    }
                }
                // The analytics event is sent whether or not a matching tag option was found.
                MobclickAgent.onEvent(appContext, "ClickVRTab_WarehouseList");
                break;
            case R.id.filter_tab_video:
                // Same flow as the VR tab, matched against the video tag string.
                videoTab.setSelected(!videoTab.isSelected());
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                String video = getString(R.string.filter_tag_video);
                if (tagAdapter != null && tagList != null && !tagList.isEmpty()) {
                    for (int i = 0; i < tagList.size(); i++) {
                        if (video.equals(tagList.get(i).getText())) {
                            tagAdapter.toggleSelectedPosition(i);
                            applyFilters();
                            break;
                        }
                    }
                }
                MobclickAgent.onEvent(appContext, "ClickVideoTab_WarehouseList");
                break;
            default:
                break;
        }
    }

    /**
     * Updates the unread badge whenever a new-message event arrives; other events go only to the
     * base class.
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof NewMessageEvent) {
            setUnreadCount(((NewMessageEvent) obj).getUnReadCount());
        }
    }

    /**
     * Each return to the foreground sets the badge from the unread count stored in preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * Opens the panel at the index and collapses the bar with animation, which makes the offset
     * listener show the drop-down menu.
     */
    private void selectMenuTab(int index) {
        dropDownMenu.switchMenu(index);
        appBarLayout.setExpanded(false, true);
    }

    /**
     * 初始化所有筛选View
     */
    private void initFilterViews() {
        //租售
        createTypeView();
        //区域
        createAreaView();
        //租金/售价
        createPriceView();
        //面积
        createSizeView();
        //更多
        createMoreView();
        //装载PopupView
        popupViews.add(typeView);
        popupViews.add(areaView);
        popupViews.add(priceView);
        popupViews.add(houseSizeView);
        popupViews.add(moreView);
        // The menu pairs each title with a panel by list index, so the add order above must match
        // tabTitles.
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }

    /**
     * Builds the two-level area and town picker; an area row either applies "all areas" at once or
     * expands its towns, and a town row applies the area and town together.
     */
    @SuppressLint("InflateParams")
    private void createAreaView() {
        areaView = getLayoutInflater().inflate(R.layout.layout_filter_areas, null);
        ListView areaListView = (ListView) areaView.findViewById(R.id.areaListView);
        townListView = (ListView) areaView.findViewById(R.id.townListView);
        // Top-level rows come from the area cache; the town list starts empty and is filled on
        // demand.
        areaList = AreaTownCache2.getInstance().getTopLevelList();
        townList = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getAppContext(), areaList);
        townAdapter = new AreaTownAdapter(getAppContext(), townList);
        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                // Choosing any area moves the town selection back to row 0 (whole area).
                townAdapter.setSelectedPosition(0);
                // Row 0 clears both area and town and reloads straight away; any other row only
                // shows its towns and loads nothing until a town row is picked.
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    //显示所有
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setTown(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadBuildList(true);
                } else {
                    //显示下一级
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    // Children are looked up by the chosen area's code and copied into townList,
                    // which the town adapter displays.
                    List<AreaTownBean> list = AreaTownCache2.getInstance().getChildrenByCode(areaList, "" + selectedArea.getCode());
                    townList.clear();
                    townList.addAll(list);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });
        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area is set again from selectedArea on every town click, so the area and
                // town in the query always belong together; the code must parse as an int.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                // Town row 0 means the whole area: the town is cleared and the tab shows the area
                // name instead.
                if (position == 0) {
                    request.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setTown(Integer.parseInt(townList.get(position).getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadBuildList(true);
            }
        });
    }

    /**
     * Builds the rent/sale panel; its options come from loadFiltrateData as nums 1 and 2.
     */
    @SuppressLint("InflateParams")
    private void createTypeView() {
        typeView = getLayoutInflater().inflate(R.layout.layout_filter_list, null);
        ListView typeListView = (ListView) typeView.findViewById(R.id.listView);
        typeAdapter = new TextFiltrateAdapter(getAppContext(), typeList);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(typeList.get(position).getText());
                updateTabText(typeTab, typeList.get(position).getText(), true);
                dropDownMenu.closeMenu();
                // houseType takes the option's num, and the next list load copies it into the
                // query.
                houseType = typeList.get(position).getNum();
                // Price ranges and units depend on rent versus sale, so a type change clears the
                // price filter and reloads both the list and the option lists.
                resetPriceFilter();
            }
        });
    }

    /**
     * 重置价格筛选项
     */
    private void resetPriceFilter() {
        // Clears both price bounds and the preset selection, reloads page 1, and refetches options
        // for the new houseType with isOnlyUpdateDropdown true, so only the type and price parts
        // of the panels are refreshed. The two requests run asynchronously and may complete in
        // either order.
        request.setPriceMin(null);
        request.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadBuildList(true);
        loadFiltrateData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        updateTabText(priceTab, tabTitles[2], false);
    }

    /**
     * Builds the price panel: preset ranges in a list plus two text boxes for a custom range that
     * is applied by the confirm button.
     */
    @SuppressLint("InflateParams")
    private void createPriceView() {
        priceView = getLayoutInflater().inflate(R.layout.layout_filter_price, null);
        ListView priceListView = (ListView) priceView.findViewById(R.id.listView);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceList);
        minPriceEdit = (EditText) priceView.findViewById(R.id.minPriceEdit);
        maxPriceEdit = (EditText) priceView.findViewById(R.id.maxPriceEdit);
        minPriceEdit.setHint(getString(R.string.activity_office_home_page_min_price));
        maxPriceEdit.setHint(getString(R.string.activity_office_home_page_max_price));
        TextView tvpriceclearAndConfirm = (TextView) priceView.findViewById(R.id.tvClearAndConfirm);
        tvpriceclearAndConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom range replaces any preset, so the preset selection is cleared first.
                priceAdapter.setSelectedPosition(-1);
                String minPrice = minPriceEdit.getText().toString().trim();
                String maxPrice = maxPriceEdit.getText().toString().trim();
                try {
                    // Both texts are parsed once only to check them; a non-number or a value
                    // beyond int range shows a toast and leaves the query unchanged.
                    if (!TextUtils.isEmpty(minPrice)) Integer.parseInt(minPrice);
                    if (!TextUtils.isEmpty(maxPrice)) Integer.parseInt(maxPrice);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                // With both bounds, min greater than max is rejected. Example: 500 and 200 give a
                // toast, while 200 and 500 give the label "200-500" plus the rent unit when
                // houseType is 1, or the sale unit otherwise.
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(minPrice + "-" + maxPrice + (houseType != 1 ? getString(R.string.filter_unit_price_sell) : getString(R.string.filter_unit_price_rent)));
                    updateTabText(priceTab, minPrice + "-" + maxPrice + (houseType == 1 ? getString(R.string.filter_unit_price_rent) : getString(R.string.filter_unit_price_sell)), true);
                } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                    updateTabText(priceTab, tabTitles[2], false);
                } else {
                    dropDownMenu.setTabText((TextUtils.isEmpty(minPrice) ? maxPrice : minPrice) + (houseType != 1 ? getString(R.string.filter_unit_price_sell) : getString(R.string.filter_unit_price_rent)));
                    updateTabText(priceTab, (TextUtils.isEmpty(minPrice) ? maxPrice + (houseType == 1 ? getString(R.string.filter_unit_price_rent) : getString(R.string.filter_unit_price_sell)) : minPrice + (houseType == 1 ? getString(R.string.filter_unit_price_rent) : getString(R.string.filter_unit_price_sell))), true);
                }
                // An empty box becomes null, meaning no bound on that side.
                request.setPriceMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
                request.setPriceMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
                loadBuildList(true);
                // The keyboard is hidden, using the menu view as the anchor, before the panel
                // closes.
                KeyboardUtils.hideSoftInput(appContext, dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });
        priceListView.setAdapter(priceAdapter);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is "no limit": it restores the default grey label and clears both bounds;
                // other rows take their bounds from the option.
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceList.get(position).getText());
                updateTabText(priceTab, position == 0 ? tabTitles[2] : priceList.get(position).getText(), position != 0);
                // The custom-range boxes are emptied so they do not disagree with the chosen
                // preset.
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setPriceMin(position == 0 ? null : priceList.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceList.get(position).getPriceMax());
                loadBuildList(true);
            }
        });
    }

    /**
     * Builds the size panel on the same layout as the price panel, so its boxes keep the price
     * view ids; the locals named minPrice and maxPrice hold size text here.
     */
    @SuppressLint("InflateParams")
    private void createSizeView() {
        houseSizeView = getLayoutInflater().inflate(R.layout.layout_filter_price, null);
        ListView houseSizeListView = (ListView) houseSizeView.findViewById(R.id.listView);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeList);
        houseSizeListView.setAdapter(houseSizeAdapter);
        minSizeEdit = (EditText) houseSizeView.findViewById(R.id.minPriceEdit);
        maxSizeEdit = (EditText) houseSizeView.findViewById(R.id.maxPriceEdit);
        minSizeEdit.setHint(getString(R.string.activity_office_home_page_min_size));
        maxSizeEdit.setHint(getString(R.string.activity_office_home_page_max_size));
        TextView tvSizeClearAndConfirm = (TextView) houseSizeView.findViewById(R.id.tvClearAndConfirm);
        tvSizeClearAndConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same validation and labelling as the price panel, with the area unit and no
                // dependence on houseType.
                houseSizeAdapter.setSelectedPosition(-1);
                String minPrice = minSizeEdit.getText().toString().trim();
                String maxPrice = maxSizeEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(minPrice)) Integer.parseInt(minPrice);
                    if (!TextUtils.isEmpty(maxPrice)) Integer.parseInt(maxPrice);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    // Example: min 300 with max 100 is rejected with a toast; 100 and 300 give
                    // "100-300" plus the area unit.
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minPrice + "-" + maxPrice + getString(R.string.filter_unit_size_area));
                    updateTabText(sizeTab, minPrice + "-" + maxPrice + getString(R.string.filter_unit_size_area), true);
                } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                    updateTabText(sizeTab, tabTitles[3], false);
                } else {
                    dropDownMenu.setTabText((TextUtils.isEmpty(minPrice) ? maxPrice : minPrice) + getString(R.string.filter_unit_size_area));
                    updateTabText(sizeTab, (TextUtils.isEmpty(minPrice) ? maxPrice : minPrice) + getString(R.string.filter_unit_size_area), true);
                }
                dropDownMenu.closeMenu();
                // Empty boxes become null bounds; the menu closes before the page-1 reload.
                request.setHouseSizeMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
                request.setHouseSizeMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
                loadBuildList(true);
            }
        });
        houseSizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears both size bounds and resets the label; other rows use the option's
                // size bounds and empty the custom boxes.
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeList.get(position).getText());
                updateTabText(sizeTab, position == 0 ? tabTitles[3] : houseSizeList.get(position).getText(), position != 0);
                minSizeEdit.setText(null);
                maxSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setHouseSizeMin(position == 0 ? null : houseSizeList.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeList.get(position).getHouseSizeMax());
                loadBuildList(true);
            }
        });
    }

    /**
     * Builds the "more" panel of four multi-choice grids; tapping a grid cell only toggles its
     * selection, and nothing reaches the query until confirm runs applyFilters.
     */
    @SuppressLint("InflateParams")
    private void createMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.layout_filter_more, null);
        GridView classifyGridView = (GridView) moreView.findViewById(R.id.classifyGridView);
        classifyAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifyList);
        classifyGridView.setAdapter(classifyAdapter);
        GridView decorateGrid = (GridView) moreView.findViewById(R.id.decorateGridView);
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorateList);
        decorateGrid.setAdapter(decorateAdapter);
        GridView tagGrid = (GridView) moreView.findViewById(R.id.tagGridView);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagList);
        tagGrid.setAdapter(tagAdapter);
        GridView floorGrid = (GridView) moreView.findViewById(R.id.buildGridView);
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorList);
        floorGrid.setAdapter(floorAdapter);
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classifyAdapter.toggleSelectedPosition(position);
            }
        });
        decorateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });
        tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });
        floorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });
        // Clears all four selections and their query fields and resets the label; the list is not
        // reloaded here, only when confirm is pressed.
        moreView.findViewById(R.id.filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置所有条件
                dropDownMenu.setTabText(tabTitles[4]);
                updateTabText(moreTab, tabTitles[4], false);
                classifyAdapter.clearSelection();
                decorateAdapter.clearSelection();
                floorAdapter.clearSelection();
                tagAdapter.clearSelection();
                request.setClassifies(null);
                request.setDecorateDegree(null);
                request.setTags(null);
                request.setFloors(null);
            }
        });
        moreView.findViewById(R.id.tvClearAndConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VR and video tabs are set from whether the joined selected tag texts contain
                // their strings, so the quick tabs match the grid selection.
                String tags = tagAdapter.getSelectedTexts();
                if (!TextUtils.isEmpty(tags)) {
                    vrTab.setSelected(tags.contains(getString(R.string.filter_tag_vr)));
                    videoTab.setSelected(tags.contains(getString(R.string.filter_tag_video)));
                } else {
                    vrTab.setSelected(false);
                    videoTab.setSelected(false);
                }
                dropDownMenu.closeMenu();
                applyFilters();
            }
        });
    }

    /**
     * Copies the selected nums of all four grids into the query and marks the "more" label with
     * ".." plus the active colour when any of those fields, or rank, is non-null. Example:
     * selecting one decoration option gives the label "更多.." in the app colour; clearing
     * everything gives the plain grey label.
     */
    private void applyFilters() {
        request.setClassifies(classifyAdapter.getSelectedNums());
        request.setDecorateDegree(decorateAdapter.getSelectedNums());
        request.setTags(tagAdapter.getSelectedNums());
        request.setFloors(floorAdapter.getSelectedNums());
        if (request.getClassifies() == null && request.getRank() == null && request.getDecorateDegree() == null && request.getTags() == null && request.getFloors() == null) {
            dropDownMenu.updateTabText(4, tabTitles[4]);
            updateTabText(moreTab, tabTitles[4], false);
        } else {
            dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            updateTabText(moreTab, tabTitles[4] + "..", true);
        }
        // Every change here reloads from page 1.
        loadBuildList(true);
    }

    /**
     * Fetches filter options for the current houseType. On success all option lists are cleared
     * and refilled, the rent/sale options are added locally, and refreshFilterViews syncs the
     * panels. On failure only a toast is shown and the old lists stay.
     */
    private void loadFiltrateData(final boolean isOnlyUpdateDropdown) {
        ResourceRequests.loadFiltrateCounts(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                // The lists are cleared even when the body holds no data, which leaves the panels
                // empty.
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    filtrateData = response.body().getData();
                    houseSizeList.clear();
                    priceList.clear();
                    classifyList.clear();
                    decorateList.clear();
                    tagList.clear();
                    floorList.clear();
                    typeList.clear();
                    if (filtrateData != null) {
                        houseSizeList.addAll(filtrateData.getHouseSizes());
                        priceList.addAll(filtrateData.getPrices());
                        classifyList.addAll(filtrateData.getClassifys());
                        decorateList.addAll(filtrateData.getDecorates());
                        tagList.addAll(filtrateData.getTags());
                        floorList.addAll(filtrateData.getFloors());
                        priceAdapter.notifyDataSetChanged();
                        // The type options are built here with nums 1 and 2, the same values
                        // houseType uses.
                        typeList.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                        typeList.add(new ResFiltrateData.FiltrateDetails(2, "出售"));
                    }
                    // The flag passes through: true limits the sync to the type and price parts.
                    refreshFilterViews(isOnlyUpdateDropdown);
                }
            }
        });
    }

    /**
     * Brings the panels and tab labels in line with `request`. The type and price parts are always
     * synced; with isOnlyUpdateDropdown false (the first load) area, town, size and the "more"
     * grids are also restored from the query.
     */
    private void refreshFilterViews(boolean isOnlyUpdateDropdown) {
        // Row 0 is rent and row 1 is sale, following the order in which loadFiltrateData adds
        // them.
        typeAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");
        updateTabText(typeTab, houseType != 1 ? "出售" : "出租", true);
        setSearchBarText((CharSequence) request.getKeyword());
        priceAdapter.setSelectedPosition(-1);
        // The price is restored as typed values with no preset selected; a null bound leaves its
        // box empty.
        minPriceEdit.setText(request.getPriceMin() == null ? null : "" + request.getPriceMin());
        maxPriceEdit.setText(request.getPriceMax() == null ? null : "" + request.getPriceMax());
        // The price tab falls back to its default title when the formatted range text is empty.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));
        if (!isOnlyUpdateDropdown) {
            areaAdapter.setSelectedPosition(AreaTownCache2.getInstance().getIndexByCode("" + request.getArea()));
            townAdapter.setSelectedPosition(AreaTownCache2.getInstance().getIndexInParent("" + request.getTown(), "" + request.getArea()));
            // The towns of the query's area are loaded, so an area passed in through the intent
            // shows its towns.
            List<AreaTownBean> townlist = AreaTownCache2.getInstance().getChildrenByCode(areaList, "" + request.getArea());
            townList.clear();
            townList.addAll(townlist);
            townAdapter.notifyDataSetChanged();
            // The town list is shown only when the query names a town.
            townListView.setVisibility(request.getTown() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaTownCache2.getInstance().getCombinedName("" + request.getArea(), "" + request.getTown()));
            houseSizeAdapter.setSelectedPosition(-1);
            minSizeEdit.setText(request.getHouseSizeMin() == null ? null : "" + request.getHouseSizeMin());
            maxSizeEdit.setText(request.getHouseSizeMax() == null ? null : "" + request.getHouseSizeMax());
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1)) ? tabTitles[3] : FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));
            // Grid selections are restored by matching the query's nums against each option list.
            classifyAdapter.selectByNums(request.getClassifies(), classifyList);
            decorateAdapter.selectByNums(request.getDecorateDegree(), decorateList);
            tagAdapter.selectByNums(request.getTags(), tagList);
            floorAdapter.selectByNums(request.getFloors(), floorList);
            if (request.getClassifies() == null && request.getRank() == null && request.getDecorateDegree() == null && request.getTags() == null && request.getFloors() == null) {
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            }
        }
    }

    /**
     * Fills in the query and fetches one page: a refresh fetches page 1 under a new generation,
     * while load-more reuses currentPage and the current generation. Page 1 replaces the rows and
     * the tag bar; later pages add rows.
     */
    private void loadBuildList(boolean isRefresh) {
        request.setHouseType(houseType);
        // Load-more keeps currentPage, which the last successful response already moved to the
        // next page.
        currentPage = isRefresh ? 1 : currentPage;
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // Ten rows per page; appendItems is given the same 10.
        request.setPageRows(10);
        request.setNeedQueryVr("1");
        // The city is read from preferences on every load, so a city change takes effect on the
        // next load.
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        ResourceRequests.loadOfficeBuildList(request, new RequestObserver<ResOfficeBuildListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
                showDialog();
            }

            @Override
            public void onFailures(ApiException apiException) {
                dismissDialog();
                ToastUtils.showShort(apiException.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadBuildList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeBuildListBean>> response) {
                // A stale response returns before anything else runs, so it neither closes the
                // refresh header nor changes the rows.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResOfficeBuildListBean responseData = response.body().getData();
                        if (responseData != null) {
                            // A page-1 response passes status 1 to the loading layout for an empty
                            // list and 0 otherwise, clears the old rows, and resets the end flag
                            // before the new rows are added.
                            if (currentPage == 1) {
                                loadingLayout.setStatus(responseData.getList().isEmpty() ? 1 : 0);
                                buildList.clear();
                                adapter.setReachedEnd(false);
                                //显示结果
                                showToast("为你找到" + responseData.getAllRows() + "个房源");
                                //tags
                                HashMap<String, String> extend = responseData.getExtend();
                                // The VR and video tabs show only when the response's extend map
                                // contains their key; the tag bar is hidden when neither is
                                // present.
                                boolean showTags = false;
                                if (extend.containsKey("showVideoTag")) {
                                    videoTab.setVisibility(View.VISIBLE);
                                    showTags = true;
                                } else {
                                    videoTab.setVisibility(View.GONE);
                                }
                                if (extend.containsKey("showVrTag")) {
                                    vrTab.setVisibility(View.VISIBLE);
                                    showTags = true;
                                } else {
                                    vrTab.setVisibility(View.GONE);
                                }
                                tagLayout.setVisibility(showTags ? View.VISIBLE : View.GONE);
                            }
                            // Example: with a page count of 3, page 1 moves currentPage to 2, and
                            // page 3 marks the end, after which the bottom-scroll handler stops
                            // requesting.
                            pageCount = response.body().getData().getPageNum();
                            adapter.appendItems(responseData.getList(), 10);
                            adapter.notifyDataSetChanged();
                            if (currentPage < pageCount) {
                                currentPage++;
                            } else {
                                adapter.setReachedEnd(true);
                            }
                        }
                    } else {
                        // A response the server marks as failed shows the error state, and
                        // reloading retries from page 1.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadBuildList(true);
                            }
                        });
                    }
                }
                // The progress dialog shown in onStart is dismissed after any non-stale response.
                dismissDialog();
            }
        });
    }

    /**
     * Sets a tab label and colours it with the app colour when its filter is active, grey
     * otherwise.
     */
    private void updateTabText(TextView tv, String text, boolean isSelected) {
        if (isSelected) {
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.app_color));
        } else {
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColor(this, R.color.grayness));
        }

    }
}
