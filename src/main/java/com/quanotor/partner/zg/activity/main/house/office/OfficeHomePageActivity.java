/*
 * Shows a paged list of office listings under a collapsing header that holds shortcut entries and
 * a two-column tag grid, with a five-tab drop-down filter bar for rent or sale, district or metro,
 * price, size and more options. All filter state lives in one request object taken from the
 * launching Intent. Each filter handler writes into it and calls loadOfficeResources(true), which
 * restarts at page 1, while scrolling to the bottom of the nested scroll view calls it with false
 * to fetch the next page. Filter options come from a server call keyed on houseType. Its reply
 * refills the option lists, and initFilterState then brings the tabs, adapters and input boxes in
 * line with the request, so the pop views must already exist by then.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.activity.map.MapSearchActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.activity.user.RentalOrSaleActivity;
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.LineMetroAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeTagAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeTagListBean;
import com.quanotor.partner.zg.common_lib.bean.ResTagListBean;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.LineMetroCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.StatusBarUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 写字楼首页
 */

public class OfficeHomePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shortcut entries in the header, each routed by view id to this activity's onClick.
     */
    private LinearLayout findOfficeLayout;
    private LinearLayout findOfficeMapLayout;
    private LinearLayout helpFindRoomLayout;
    private LinearLayout needRentLayout;
    private LinearLayout buyLayout;
    private LinearLayout rentLayout;
    private RecyclerView tagRecycler;
    private LinearLayoutManager listLayoutManager;
    private RecyclerView listRecycler;
    private OfficeResourceListAdapter resourceAdapter;
    /**
     * Backing list handed to resourceAdapter at construction. loadOfficeResources clears it when a
     * first page arrives, before new rows are appended.
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> resourceList = new ArrayList<>();
    private LoadingLayout loadingLayout;
    private PtrFrameLayout refreshLayout;
    /**
     * Next page to request. It is reset to 1 by every fresh load and advanced after a page arrives
     * only while it is below totalPages.
     */
    private int currentPage = 1;
    /**
     * Incremented on each fresh load. Replies carry the value captured at request time and are
     * dropped when it no longer matches, so results for an old filter never mix into the list.
     * Example: filter A starts generation 3, filter B then starts generation 4, and A's late reply
     * sees 3 != 4 and is ignored.
     */
    private int loadGeneration = 0;
    /**
     * Page count reported by the server for the current query, compared with currentPage to decide
     * when the list has reached its end.
     */
    private int totalPages = 0;
    /**
     * True from the start of a load until its reply or failure. The scroll listener checks it so
     * one bottom-of-list position does not start several page loads.
     */
    private boolean isLoading = false;
    private int houseType = 1;         // 0:出租    1:出售
    private DropDownMenu dropDownMenu;
    /**
     * Tab order for the drop-down menu. Indices 0 to 4 match the order of popViews and the indices
     * passed to updateTabText, and ".." is appended to index 4 when any More filter is active.
     */
    private String[] menuTitles = {"租售", "区域", "价格", "面积", "更多"};
    /**
     * The single query object that every filter writes into. initData replaces this initial
     * instance with the one from the Intent bundle.
     */
    private ReqOfficeResourceList request = new ReqOfficeResourceList();
    /**
     * Pop-up contents for the five tabs, in the same order as menuTitles.
     */
    private List<View> popViews = new ArrayList<>();
    private NestedScrollView scrollView;

    private TextView regionTextView;
    private TextView subwayTextView;
    private ListView lineListView;
    private ListView stationListView;
    /**
     * First level of the metro picker, taken from LineMetroCache when the district pop view is
     * built.
     */
    private List<ResLineMetroByCity.LineMetroBean> lineList;
    /**
     * Stations of the line picked last. The list is refilled in place so stationAdapter keeps
     * pointing at the same list.
     */
    private List<ResLineMetroByCity.LineMetroBean> stationList;
    private AreaBusinessAdapter areaListAdapter;
    private AreaBusinessAdapter townListAdapter;
    private LineMetroAdapter lineAdapter;
    private LineMetroAdapter stationAdapter;
    private View districtPopView;
    private View houseTypePopView;
    private View pricePopView;
    private View houseSizePopView;
    private View morePopView;

    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText minSizeEdit;
    private EditText maxSizeEdit;

    /**
     * Last successful filter-options reply, copied into the separate option lists below.
     */
    private ResFiltrateData filtrate;

    private TextFiltrateAdapter houseTypeAdapter;
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter houseSizeAdapter;
    private MultiChoiceFiltrateAdapter officeTypeAdapter;
    private SingleChoiceFiltrateAdapter rankAdapter;
    private MultiChoiceFiltrateAdapter decorateAdapter;
    private MultiChoiceFiltrateAdapter featureTagAdapter;
    private MultiChoiceFiltrateAdapter floorAdapter;

    private ListView areaListView;
    private ListView townListView;
    /**
     * First level of the area picker, taken from AreaBusinessCache. Row 0 of this list is treated
     * as "no area".
     */
    private List<ResAreaBusinessByCity.AreaBusinessBean> areaList;
    /**
     * Business circles of the selected area, refilled in place so townListAdapter sees the change.
     */
    private List<ResAreaBusinessByCity.AreaBusinessBean> townList;
    /**
     * Area whose business circles are listed. Its code must parse as an integer when a
     * business-circle row is clicked.
     */
    private ResAreaBusinessByCity.AreaBusinessBean selectedArea;
    /**
     * Stays null until a line row other than 0 is clicked, and station clicks read its code and
     * name.
     */
    private ResLineMetroByCity.LineMetroBean selectedLine;

    private ImageView returnTopView;

    /**
     * Option lists for the filter adapters. loadFiltrateData clears and refills each of them for
     * the current houseType.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizeList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> classifyList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> rankList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> decorateList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagFilterList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorList = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> houseTypeList = new ArrayList<>();
    private AppBarLayout appBarLayout;
    /**
     * Running total of vertical scroll deltas, used to decide whether the return-to-top button is
     * shown.
     */
    private int scrollOffset = 0;
    private LinearLayout contentLayout;
    private TextView rentTab;
    private TextView districtTab;
    private TextView priceTab;
    private TextView areaTab;
    private TextView moreTab;
    /**
     * True only while the app bar is fully expanded. Pull-to-refresh is allowed only then.
     */
    private boolean atTop = true;
    private OfficeTagAdapter tagAdapter;
    private List<ResOfficeTagListBean.ResTagBean> tagList = new ArrayList<>();
    /**
     * Two-column grid for the tag list, with vertical scrolling turned off so the outer scroll
     * view moves it.
     */
    private GridLayoutManager tagLayoutManager;


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_office_home_page;
    }

    /**
     * Binds every view used later and sets up the list and the message button. Layout and adapters
     * for the tags are left to initData.
     */
    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.input_you_want));
        // The message button sends the user to LoginActivity with a login_type extra when no token
        // is stored, otherwise straight to the message list.
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_OfficeHome");
                if (TextUtils.isEmpty(UserSession.getToken(appContext))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_type", "from_to_message_list");
                    navigateTo(LoginActivity.class, bundle);
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.loading);
        listRecycler = (RecyclerView) findViewById(R.id.myRecycler);
        returnTopView = (ImageView) findViewById(R.id.iv_return_top);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.pfl_announcement_activity);
        dropDownMenu = (DropDownMenu) findViewById(R.id.ddm_factory_filtrate);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_nested);
        // Keeps horizontal drags from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        // The list never scrolls by itself. The NestedScrollView scrolls the whole page, and
        // paging is driven by that view's scroll position rather than the RecyclerView's.
        listLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listRecycler.setLayoutManager(listLayoutManager);
        // Starts in the success state so content shows until a load reports otherwise.
        loadingLayout.setStatus(LoadingLayout.Success);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        findOfficeLayout = (LinearLayout) findViewById(R.id.ll_find_office);
        findOfficeMapLayout = (LinearLayout) findViewById(R.id.ll_find_office_in_map);
        helpFindRoomLayout = (LinearLayout) findViewById(R.id.ll_help_me_find_room);
        needRentLayout = (LinearLayout) findViewById(R.id.ll_need_rent);
        buyLayout = (LinearLayout) findViewById(R.id.ll_office_buy);
        rentLayout = (LinearLayout) findViewById(R.id.ll_office_rent);

        tagRecycler = (RecyclerView) findViewById(R.id.rcy_office_tag);
        listRecycler.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), R.color.background_gray_EF)));

        StatusBarUtils.setTranslucent(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        rentTab = (TextView) findViewById(R.id.tv_rent);
        districtTab = (TextView) findViewById(R.id.tv_district);
        priceTab = (TextView) findViewById(R.id.tv_price);
        areaTab = (TextView) findViewById(R.id.tv_area);
        moreTab = (TextView) findViewById(R.id.tv_more);
    }

    /**
     * Reads the incoming request, builds the filter menu, then starts the three network calls:
     * filter options, first page of listings and tags.
     */
    @Override
    protected void initData() {
        // Created before the request is read so the area code and name checks below have an object
        // to fill.
        selectedArea = new ResAreaBusinessByCity.AreaBusinessBean();
        request = (ReqOfficeResourceList) getIntentBundle().get("office_resource_list_bundle");
        // A missing house type falls back to 0. It must be set before the menu and option calls,
        // because ReqFiltrateData is built from houseType.
        houseType = request.getHouseType() == null ? 0 : request.getHouseType();
        // Must run before loadFiltrateData. That reply calls initFilterState, which uses the
        // adapters and input boxes created here.
        initDropDownMenu();
        loadFiltrateData(false);
        // An area code of 0 counts as unset. The code is stored as a string, for example 12
        // becomes "12".
        if (request != null && request.getArea() != null && request.getArea() != 0) {
            selectedArea.setCode("" + request.getArea());
        }
        if (request != null && !TextUtils.isEmpty(request.getAreaName())) {
            selectedArea.setName(request.getAreaName());
        }
        // The adapter is built over resourceList and attached before any page arrives.
        resourceAdapter = new OfficeResourceListAdapter(getAppContext(), resourceList, true, listRecycler, 0);
        listRecycler.setAdapter(resourceAdapter);

        tagAdapter = new OfficeTagAdapter(this, tagList, 0, tagRecycler);
        // Attached to tagRecycler in initListeners together with tagAdapter.
        tagLayoutManager = new GridLayoutManager(getAppContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // A fresh load: page 1 and a new generation.
        loadOfficeResources(true);
        loadOfficeTags();
    }

    /**
     * Wires search, return-to-top, app bar, refresh, scroll paging, shortcut entries and inline
     * filter tabs.
     */
    @Override
    protected void initListeners() {
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity with search_type 4 and the current keyword so the search
                // box starts from the active query.
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 4);
                bundle.putString("search_keyword", request.getKeyword());
                bundle.putBoolean("search_is_finish", false);
                MobclickAgent.onEvent(getSelf(), "ClickSearch_OfficeHome");
                navigateTo(SearchActivity.class, bundle);
            }
        });
        returnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollOffset is not reset here. The scroll listener subtracts the deltas as the
                // view moves back up, which hides the button once it drops under half a screen.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // Stops the RecyclerView from taking part in nested scrolling, so scroll gestures stay
        // with the outer NestedScrollView.
        listRecycler.setNestedScrollingEnabled(false);
        dropDownMenu.setOnSwitchMenuListener(new DropDownMenu.OnSwitchMenuListener() {
            @Override
            public void onSwitchMenu(int curIndex, int targetIndex) {
                // Opening any menu collapses the app bar with animation, so the drop-down bar
                // pinned below the header comes into view.
                appBarLayout.setExpanded(false, true);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the header is fully expanded. At or below minus
                // contentLayout's height, the inline tabs have scrolled away and the floating
                // dropDownMenu takes their place. Example: with contentLayout 600 px tall, an
                // offset of -600 shows the menu and -300 keeps it hidden.
                if (verticalOffset == 0) {
                    atTop = true;
                    dropDownMenu.setVisibility(View.GONE);
                } else if (verticalOffset <= -contentLayout.getHeight()) {
                    dropDownMenu.setVisibility(View.VISIBLE);
                    atTop = false;
                } else {
                    dropDownMenu.setVisibility(View.GONE);
                    atTop = false;
                }
            }
        });

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Pull-to-refresh only starts while the header is fully expanded.
                return atTop;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // After 1800 ms the refresh indicator is closed and page 1 is reloaded. The
                // indicator closes before the request returns, and the reply calls refreshComplete
                // again.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadOfficeResources(true);
                    }
                }, 1800);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Accumulates deltas into a position. Example: with a 1920 px screen the threshold
                // is 960, so scrolling to 1200 shows the button and scrolling back to 800 hides
                // it.
                scrollOffset = scrollOffset + (scrollY - oldScrollY);
                if (scrollOffset > ScreenUtils.getScreenHeight() / 2) {
                    returnTopView.setVisibility(View.VISIBLE);
                } else {
                    returnTopView.setVisibility(View.GONE);
                }
                /**
                 * 判断是否下拉到底，进行数据加载
                 */
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() &&
                        !resourceAdapter.isReachedEnd() && !isLoading) {
                    // Bottom is reached when scrollY equals the child height minus the viewport
                    // height, for example 5000 - 1800 = 3200. Loading also requires that the
                    // adapter is not at its end and that no load is running, since this listener
                    // fires on every scroll step.
                    scrollView.stopNestedScroll();
                    loadOfficeResources(false);
                }
            }
        });
        // Uses tagAdapter and tagLayoutManager created in initData.
        tagRecycler.setAdapter(tagAdapter);
        tagRecycler.setLayoutManager(tagLayoutManager);

        findOfficeLayout.setOnClickListener(this);
        findOfficeMapLayout.setOnClickListener(this);
        helpFindRoomLayout.setOnClickListener(this);
        needRentLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        rentLayout.setOnClickListener(this);

        // Inline tab labels in the header open the matching drop-down pop through switchMenu.
        rentTab.setOnClickListener(this);
        districtTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        areaTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
    }

    /**
     * Reloads the unread badge from stored preferences each time the screen comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * Fetches the default tag resources. On success the tag list is cleared and refilled, and on
     * failure it keeps its previous items.
     */
    private void loadOfficeTags() {
        ResourceRequests.loadDefaultResources(new RequestObserver<ResTagListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResTagListBean>> response) {
                if (response.body().isSuccess()) {
                    tagList.clear();
                    // The server's house tags, read as this screen's office tags.
                    ResOfficeTagListBean data = new Gson().fromJson(new Gson().toJson(response.body().getData()), ResOfficeTagListBean.class);
                    // The converted bean holds only the fields whose JSON names matched in the
                    // Gson round trip above.
                    tagList.addAll(data.getList());
                    tagAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailures(ApiException error) {

            }
        });
    }

    /**
     * Called after houseType changes. Price bounds and the preset selection are cleared because
     * the price options and units depend on houseType. Listings and options are then reloaded,
     * with resetParam true so area, size and More filters are not restored from the request.
     */
    private void onHouseTypeChanged() {
        request.setPriceMin(null);
        request.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadOfficeResources(true);
        loadFiltrateData(true);
        dropDownMenu.updateTabText(2, menuTitles[2]);
        setTabStyle(priceTab, menuTitles[2], false);
    }

    /**
     * Each pop view is built first, then registered in the same order as menuTitles: house type,
     * district, price, size, more.
     */
    private void initDropDownMenu() {
        initHouseTypePopView();
        initDistrictPopView();
        initPricePopView();
        initHouseSizePopView();
        initMorePopView();

        popViews.add(houseTypePopView);
        popViews.add(districtPopView);
        popViews.add(pricePopView);
        popViews.add(houseSizePopView);
        popViews.add(morePopView);
        dropDownMenu.setUpMenus(Arrays.asList(menuTitles), popViews);
    }


    private int regionMode = 1;       // 1:区域   2:地铁

    /**
     * Two-level picker. In area mode it lists areas and their business circles, and in metro mode
     * lines and their stations. Row 0 of a first-level list clears that filter and reloads at
     * once, while other rows only open the second column. In the second column, row 0 means the
     * whole parent.
     */
    private void initDistrictPopView() {
        districtPopView = getLayoutInflater().inflate(R.layout.pop_district_office_layout, null);
        regionTextView = (TextView) districtPopView.findViewById(R.id.tv_region);
        subwayTextView = (TextView) districtPopView.findViewById(R.id.tv_subway);
        // Highlights the active mode's label and shows only that mode's first-level list.
        regionTextView.setTextColor(regionMode == 1 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        subwayTextView.setTextColor(regionMode == 2 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        subwayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionMode = 2;
                switchDistrictMode();
            }
        });
        regionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionMode = 1;
                switchDistrictMode();
            }
        });

        lineListView = (ListView) districtPopView.findViewById(R.id.lv_line);
        stationListView = (ListView) districtPopView.findViewById(R.id.lv_station);
        areaListView = (ListView) districtPopView.findViewById(R.id.lv_area);
        townListView = (ListView) districtPopView.findViewById(R.id.lv_town);
        areaListView.setVisibility(regionMode == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(regionMode == 2 ? View.VISIBLE : View.GONE);

        // Lists are read from the caches when the view is built.
        areaList = AreaBusinessCache.getInstance().getTopLevelList();
        townList = new ArrayList<>();
        lineList = LineMetroCache.getInstance().getTopLevelList();
        stationList = new ArrayList<>();

        areaListAdapter = new AreaBusinessAdapter(getAppContext(), areaList);
        townListAdapter = new AreaBusinessAdapter(getAppContext(), townList);
        lineAdapter = new LineMetroAdapter(getAppContext(), lineList);
        stationAdapter = new LineMetroAdapter(getAppContext(), stationList);
        areaListView.setAdapter(areaListAdapter);
        townListView.setAdapter(townListAdapter);
        lineListView.setAdapter(lineAdapter);
        stationListView.setAdapter(stationAdapter);

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an area resets the circle selection to row 0, the "whole area" row.
                areaListAdapter.setSelectedPosition(position);
                townListAdapter.setSelectedPosition(0);
                // Row 0 drops both area and circle, restores the default tab title, closes the
                // menu and reloads. Any other row only fills and shows the circle column, and no
                // load happens until a circle is picked.
                if (position == 0) {
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setBusinessCircle(null);
                    dropDownMenu.setTabText(menuTitles[1]);
                    setTabStyle(districtTab, menuTitles[1], false);
                    dropDownMenu.closeMenu();
                    loadOfficeResources(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    List<ResAreaBusinessByCity.AreaBusinessBean> data =
                            AreaBusinessCache.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                    townList.clear();
                    townList.addAll(data);
                    townListAdapter.notifyDataSetChanged();
                }
            }
        });

        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The area is always written, for example code "12" becomes 12. Row 0 then filters
                // by the whole area with the tab named after it, while other rows also set the
                // business circle and name the tab after it.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    request.setBusinessCircle(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                    setTabStyle(districtTab, selectedArea.getName(), true);
                } else {
                    request.setBusinessCircle(Integer.parseInt(townList.get(position).getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                    setTabStyle(districtTab, townList.get(position).getName(), true);
                }
                townListAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadOfficeResources(true);
            }
        });


        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the area list. Picking a line resets the station selection to row 0, and
                // row 0 clears both line and station codes.
                lineAdapter.setSelectedPosition(position);
                stationAdapter.setSelectedPosition(0);
                if (position == 0) {
                    stationListView.setVisibility(View.GONE);
                    request.setLineCode(null);
                    request.setMetroCode(null);
                    dropDownMenu.setTabText(menuTitles[1]);
                    setTabStyle(districtTab, menuTitles[1], false);
                    dropDownMenu.closeMenu();
                    loadOfficeResources(true);
                } else {
                    stationListView.setVisibility(View.VISIBLE);
                    selectedLine = lineList.get(position);
                    List<ResLineMetroByCity.LineMetroBean> data =
                            LineMetroCache.getInstance().getChildrenByCode(lineList, selectedLine.getCode() + "");
                    stationList.clear();
                    stationList.addAll(data);
                    stationAdapter.notifyDataSetChanged();
                }
            }
        });

        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on selectedLine from a previous line click, since the station column only
                // becomes visible after one. Row 0 filters by the whole line, other rows by one
                // station.
                request.setLineCode(Integer.parseInt(selectedLine.getCode()));
                if (position == 0) {
                    request.setMetroCode(null);
                    dropDownMenu.setTabText(selectedLine.getName());
                    setTabStyle(districtTab, selectedLine.getName(), true);
                } else {
                    request.setMetroCode(Integer.parseInt(stationList.get(position).getCode()));
                    dropDownMenu.setTabText(stationList.get(position).getName());
                    setTabStyle(districtTab, stationList.get(position).getName(), true);
                }
                stationAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadOfficeResources(true);
            }
        });

    }

    /**
     * Clears all four location codes in the request so only one mode can filter at a time, then
     * hides both second columns and restores the default tab. The listing is not reloaded here, so
     * the next load picks up the cleared codes.
     */
    private void switchDistrictMode() {
        townListView.setVisibility(View.GONE);
        stationListView.setVisibility(View.GONE);
        townList.clear();
        townListAdapter.notifyDataSetChanged();
        areaListAdapter.setSelectedPosition(0);
        regionTextView.setTextColor(regionMode == 1 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        subwayTextView.setTextColor(regionMode == 2 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_black_333333));
        areaListView.setVisibility(regionMode == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(regionMode == 2 ? View.VISIBLE : View.GONE);
        request.setBusinessCircle(null);
        request.setLineCode(null);
        request.setMetroCode(null);
        request.setArea(null);
        dropDownMenu.updateTabText(1, menuTitles[1]);
        setTabStyle(districtTab, menuTitles[1], false);
    }

    /**
     * Price picker with a preset list and typed min/max boxes. Either path writes both bounds into
     * the request and reloads page 1.
     */
    private void initPricePopView() {
        pricePopView = getLayoutInflater().inflate(R.layout.pop_input_listview_layout, null);
        ListView listView = (ListView) pricePopView.findViewById(R.id.lv_list);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceList);
        minPriceEdit = (EditText) pricePopView.findViewById(R.id.et_min_content);
        maxPriceEdit = (EditText) pricePopView.findViewById(R.id.et_max_content);
        minPriceEdit.setHint(getString(R.string.min_price));
        maxPriceEdit.setHint(getString(R.string.max_price));
        TextView sureTextView = (TextView) pricePopView.findViewById(R.id.tv_sure);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed bounds replace any preset, so the preset highlight is cleared first.
                priceAdapter.setSelectedPosition(-1);
                String minPrice = minPriceEdit.getText().toString().trim();
                String maxPrice = maxPriceEdit.getText().toString().trim();
                // Both texts are parsed before anything changes. Text such as "12.5" or a value
                // beyond int range shows a toast and leaves the request and tab as they were.
                try {
                    if (!TextUtils.isEmpty(minPrice)) Integer.parseInt(minPrice);
                    if (!TextUtils.isEmpty(maxPrice)) Integer.parseInt(maxPrice);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                // Label cases: both bounds give "min-max" plus the unit, no bounds give the
                // default title unhighlighted, and one bound gives that value plus the unit.
                // Example: min 5000 with max empty gives "5000" and the rent or sale unit chosen
                // by houseType.
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    } else {
                        dropDownMenu.setTabText(minPrice + "-" + maxPrice + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit)));
                        setTabStyle(priceTab, minPrice + "-" + maxPrice + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit)), true);
                    }
                } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    dropDownMenu.setTabText(menuTitles[2]);
                    setTabStyle(priceTab, menuTitles[2], false);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minPrice) ? (maxPrice + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit))) : (minPrice + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit))));
                    setTabStyle(priceTab, TextUtils.isEmpty(minPrice) ? (maxPrice + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit))) : (minPrice + (houseType == 0 ? getString(R.string.price_rent_unit) : getString(R.string.price_sale_unit))), true);
                }
                // An empty box becomes a null bound, meaning no limit on that side.
                request.setPriceMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
                request.setPriceMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
                loadOfficeResources(true);
                // Hides the soft keyboard opened by the input boxes before the menu closes.
                KeyboardUtils.hideSoftInput(appContext, dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });
        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Preset row 0 means no price limit. The input boxes are emptied so they cannot
                // show bounds that differ from the preset now in force.
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? menuTitles[2] : priceList.get(position).getText());
                setTabStyle(priceTab, position == 0 ? menuTitles[2] : priceList.get(position).getText(), position == 0 ? false : true);
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setPriceMin(position == 0 ? null : priceList.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceList.get(position).getPriceMax());
                loadOfficeResources(true);
            }
        });
    }

    /**
     * Lists the two house-type entries built in loadFiltrateData. A click takes houseType from the
     * entry's num and runs onHouseTypeChanged.
     */
    private void initHouseTypePopView() {
        houseTypePopView = getLayoutInflater().inflate(R.layout.pop_house_type_layout, null);
        ListView listView = (ListView) houseTypePopView.findViewById(R.id.lv_list);
        houseTypeAdapter = new TextFiltrateAdapter(getAppContext(), houseTypeList);
        listView.setAdapter(houseTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                houseTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(houseTypeList.get(position).getText());
                setTabStyle(rentTab, houseTypeList.get(position).getText(), true);
                dropDownMenu.closeMenu();
                houseType = houseTypeList.get(position).getNum();
                onHouseTypeChanged();
            }
        });
    }

    /**
     * Area picker built like the price picker, with the same validation and label rules but a
     * fixed square-metre unit.
     */
    private void initHouseSizePopView() {
        houseSizePopView = getLayoutInflater().inflate(R.layout.pop_input_listview_layout, null);
        ListView listView = (ListView) houseSizePopView.findViewById(R.id.lv_list);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeList);
        listView.setAdapter(houseSizeAdapter);
        minSizeEdit = (EditText) houseSizePopView.findViewById(R.id.et_min_content);
        maxSizeEdit = (EditText) houseSizePopView.findViewById(R.id.et_max_content);
        minSizeEdit.setHint(getString(R.string.min_area));
        maxSizeEdit.setHint(getString(R.string.max_area));
        TextView sureTextView = (TextView) houseSizePopView.findViewById(R.id.tv_sure);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed bounds replace any preset, so the preset highlight is cleared first.
                houseSizeAdapter.setSelectedPosition(-1);
                String minSize = minSizeEdit.getText().toString().trim();
                String maxSize = maxSizeEdit.getText().toString().trim();
                // Bad text shows a toast and returns before the request is touched.
                try {
                    if (!TextUtils.isEmpty(minSize)) Integer.parseInt(minSize);
                    if (!TextUtils.isEmpty(maxSize)) Integer.parseInt(maxSize);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                if (!TextUtils.isEmpty(minSize) && !TextUtils.isEmpty(maxSize)) {
                    if (Integer.parseInt(minSize) > Integer.parseInt(maxSize)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    } else {
                        dropDownMenu.setTabText(minSize + "-" + maxSize + getString(R.string.area_unit_square_meter));
                        setTabStyle(areaTab, minSize + "-" + maxSize + getString(R.string.area_unit_square_meter), true);
                    }
                } else if (TextUtils.isEmpty(minSize) && TextUtils.isEmpty(maxSize)) {
                    dropDownMenu.setTabText(menuTitles[3]);
                    setTabStyle(areaTab, menuTitles[3], false);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minSize) ? (maxSize + getString(R.string.area_unit_square_meter)) : (minSize + getString(R.string.area_unit_square_meter)));
                    setTabStyle(areaTab, TextUtils.isEmpty(minSize) ? (maxSize + getString(R.string.area_unit_square_meter)) : (minSize + getString(R.string.area_unit_square_meter)), true);
                }
                dropDownMenu.closeMenu();
                // An empty box becomes a null bound, meaning no limit on that side.
                request.setHouseSizeMin(TextUtils.isEmpty(minSize) ? null : Integer.parseInt(minSize));
                request.setHouseSizeMax(TextUtils.isEmpty(maxSize) ? null : Integer.parseInt(maxSize));
                loadOfficeResources(true);


            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Preset row 0 clears both bounds. The typed boxes are emptied so only the preset
                // is in force.
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? menuTitles[3] : houseSizeList.get(position).getText());
                setTabStyle(areaTab, position == 0 ? menuTitles[3] : houseSizeList.get(position).getText(), position == 0 ? false : true);
                minSizeEdit.setText(null);
                maxSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setHouseSizeMin(position == 0 ? null : houseSizeList.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeList.get(position).getHouseSizeMax());
                loadOfficeResources(true);
            }
        });
    }

    /**
     * Five grids: office type, decoration, feature tag and floor allow several choices, while rank
     * allows one. Clicks only stage choices in the adapters, and the request changes only through
     * the reset and confirm buttons.
     */
    private void initMorePopView() {
        morePopView = getLayoutInflater().inflate(R.layout.pop_office_resource_more_layout, null);
        GridView officeTypeGridView = (GridView) morePopView.findViewById(R.id.gv_office_type);
        officeTypeAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifyList);
        officeTypeGridView.setAdapter(officeTypeAdapter);
        GridView rankGridView = (GridView) morePopView.findViewById(R.id.gv_ranks);
        rankAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), rankList);
        rankGridView.setAdapter(rankAdapter);
        GridView decorateGridView = (GridView) morePopView.findViewById(R.id.gv_decorates);
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorateList);
        decorateGridView.setAdapter(decorateAdapter);
        GridView tagGridView = (GridView) morePopView.findViewById(R.id.gv_special_tag);
        featureTagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagFilterList);
        tagGridView.setAdapter(featureTagAdapter);
        GridView floorGridView = (GridView) morePopView.findViewById(R.id.gv_floors);
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorList);
        floorGridView.setAdapter(floorAdapter);
        officeTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                officeTypeAdapter.toggleSelectedPosition(position);
            }
        });
        rankGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rankAdapter.setSelectedPosition(position);
            }
        });
        decorateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                featureTagAdapter.toggleSelectedPosition(position);
            }
        });
        floorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });
        morePopView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the staged choices and the five request fields. It neither closes
                // the menu nor reloads, so the list changes after the next confirm or other filter
                // action.
                dropDownMenu.setTabText(menuTitles[4]);
                setTabStyle(moreTab, menuTitles[4], false);
                rankAdapter.setSelectedPosition(-1);
                officeTypeAdapter.clearSelection();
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
        morePopView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each adapter's choice into the request. The tab keeps its plain title
                // only when all five fields read back null, otherwise ".." marks active extra
                // filters.
                request.setClassify(officeTypeAdapter.getSelectedNums());
                request.setRank(rankAdapter.getSelectedNum());
                request.setDecorate(decorateAdapter.getSelectedNums());
                request.setFeatureTag(featureTagAdapter.getSelectedNums());
                request.setBuildingFloorId(floorAdapter.getSelectedNums());
                if (request.getClassify() == null && request.getRank() == null && request.getDecorate() == null
                        && request.getFeatureTag() == null && request.getBuildingFloorId() == null) {
                    dropDownMenu.updateTabText(4, menuTitles[4]);
                    setTabStyle(moreTab, menuTitles[4], false);
                } else {
                    dropDownMenu.updateTabText(4, menuTitles[4] + "..");
                    setTabStyle(moreTab, menuTitles[4] + "..", true);
                }
                dropDownMenu.closeMenu();
                loadOfficeResources(true);
            }
        });
    }

    /**
     * Brings the filter UI in line with the request after options arrive. House type, keyword and
     * price are always synced, and area, size and More selections only when isReset is false.
     */
    private void initFilterState(boolean isReset) {
        // Row 0 for houseType 0, otherwise row 1, matching the order in which loadFiltrateData
        // adds the two house-type entries.
        houseTypeAdapter.setSelectedPosition(houseType == 0 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");
        setTabStyle(rentTab, houseType == 0 ? "出租" : "出售", true);

        setSearchBarText(request.getKeyword() == null ? null : request.getKeyword());

        // The price shows in the input boxes rather than as a preset row. The tab text comes from
        // FiltrateUtils and falls back to the default title when that text is empty.
        priceAdapter.setSelectedPosition(-1);
        minPriceEdit.setText(request.getPriceMin() == null ? null : request.getPriceMin() + "");
        maxPriceEdit.setText(request.getPriceMax() == null ? null : request.getPriceMax() + "");
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType)) ? menuTitles[2] :
                FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));

        if (!isReset) {
            // Area and circle codes are turned into strings for the cache lookups, and an unset
            // code becomes the text "null". The circle column is refilled for the area and shown
            // only when a circle is set.
            areaListAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexByCode(request.getArea() + ""));
            townListAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexInParent(request.getBusinessCircle() + "", request.getArea() + ""));
            List<ResAreaBusinessByCity.AreaBusinessBean> data =
                    AreaBusinessCache.getInstance().getChildrenByCode(areaList, request.getArea() + "");
            townList.clear();
            townList.addAll(data);
            townListAdapter.notifyDataSetChanged();
            townListView.setVisibility(request.getBusinessCircle() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaBusinessCache.getInstance().getCombinedName(request.getArea() + "", request.getBusinessCircle() + ""));

            // Size bounds go back into the input boxes, and the tab text falls back to the default
            // title when the formatted text is empty.
            houseSizeAdapter.setSelectedPosition(-1);
            minSizeEdit.setText(request.getHouseSizeMin() == null ? null : request.getHouseSizeMin() + "");
            maxSizeEdit.setText(request.getHouseSizeMax() == null ? null : request.getHouseSizeMax() + "");
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1)) ? menuTitles[3] :
                    FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));

            // Selections in the More grids are restored by matching the request's nums against the
            // current option lists, so the lists must be filled first.
            officeTypeAdapter.selectByNums(request.getClassify(), classifyList);
            rankAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(request.getRank(), rankList));
            decorateAdapter.selectByNums(request.getDecorate(), decorateList);
            featureTagAdapter.selectByNums(request.getFeatureTag(), tagFilterList);

            floorAdapter.selectByNums(request.getBuildingFloorId(), floorList);
            if (request.getClassify() == null && request.getRank() == null && request.getDecorate() == null
                    && request.getFeatureTag() == null && request.getBuildingFloorId() == null) {
                dropDownMenu.updateTabText(4, menuTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, menuTitles[4] + "..");
            }

        }
    }

    /**
     * 获取写字楼筛选项
     */
    private void loadFiltrateData(final boolean resetParam) {

        // Options are requested for the current houseType. On success all eight lists are cleared
        // and, when data is present, refilled, and the two house-type entries are rebuilt.
        // initFilterState then runs with resetParam.
        ResourceRequests.loadFiltrateTags(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response.body().isSuccess()) {
                    filtrate = response.body().getData();
                    houseSizeList.clear();
                    priceList.clear();
                    classifyList.clear();
                    rankList.clear();
                    decorateList.clear();
                    tagFilterList.clear();
                    floorList.clear();
                    houseTypeList.clear();
                    if (filtrate != null) {
                        houseSizeList.addAll(filtrate.getHouseSizes());
                        priceList.addAll(filtrate.getPrices());
                        classifyList.addAll(filtrate.getClassifys());
                        rankList.addAll(filtrate.getRanks());
                        decorateList.addAll(filtrate.getDecorates());
                        tagFilterList.addAll(filtrate.getTags());
                        floorList.addAll(filtrate.getFloors());
                        priceAdapter.notifyDataSetChanged();
                        // Fixed order: num 0 first, num 1 second. initFilterState maps houseType
                        // to a row by this order.
                        houseTypeList.add(new ResFiltrateData.FiltrateDetails(0, "出租"));
                        houseTypeList.add(new ResFiltrateData.FiltrateDetails(1, "出售"));
                    }
                    initFilterState(resetParam);
                }
            }

            @Override
            public void onFailures(ApiException error) {
                // On failure the option lists keep their previous contents and initFilterState
                // does not run.
                b.c.a.b_2.a(error.getDisplayMessage());
            }
        });
    }

    /**
     * 查询写字楼房源数据
     */
    private void loadOfficeResources(final boolean isClick) {
        // A fresh load (isClick true) restarts at page 1 under a new generation, while a paging
        // load asks for currentPage. houseType and city are written into the request on every
        // call, so changes to either take effect on the next load.
        request.setHouseType(houseType);
        isLoading = true;
        currentPage = isClick ? 1 : currentPage;
        if (isClick) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // Pages are 10 rows. This must match the count passed to appendItems below.
        request.setPageRows(10);
        request.setCity(PrefsHelper.getCity(appContext));
        ResourceRequests.loadOfficeResourceList(request, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                // The progress dialog opens when the request starts and is closed on both the
                // reply and failure paths.
                showDialog();
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> response) {
                // A stale reply returns before touching isLoading or the list, leaving both to the
                // newer load.
                if (generation != loadGeneration) return;
                isLoading = false;
                refreshLayout.refreshComplete();
                if (response.body().isSuccess()) {
                    ResOfficeResourceListBean data = response.body().getData();
                    if (data != null) {
                        // Page 1 replaces the list: rows are cleared, the end flag is reset and
                        // the total row count is shown in a toast. The loading status gets 1 when
                        // the page is empty and 0 otherwise.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(data.getList().size() == 0 ? 1 : 0);
                            resourceList.clear();
                            resourceAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                        }
                        // Paging example: with 3 pages, the reply to page 1 moves currentPage to 2
                        // and page 2 moves it to 3. On page 3, 3 < 3 is false, so the adapter is
                        // marked at its end and the scroll listener stops loading.
                        totalPages = response.body().getData().getPageNum();
                        resourceAdapter.appendItems(data.getList(), 10);
                        resourceAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            resourceAdapter.setReachedEnd(true);
                        }
                    }
                } else {
                    // A non-success reply shows the error state, and its reload button restarts
                    // from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadOfficeResources(true);
                        }
                    });
                }
                dismissDialog();
            }

            @Override
            public void onFailures(ApiException error) {
                // Failure clears isLoading and the dialog, then offers the same page-1 reload as
                // the non-success path.
                isLoading = false;
                dismissDialog();
                b.c.a.b_2.a(error.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadOfficeResources(true);
                    }
                });
            }
        });

    }

    /**
     * Only NewMessageEvent updates the unread badge, and every event is first passed to the base
     * class.
     */
    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        if (object instanceof NewMessageEvent) {
            setUnreadCount(((NewMessageEvent) object).getUnReadCount());
        }
    }

    /**
     * Dispatches the header shortcuts and the inline filter tabs by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_find_office://查写字楼
                Bundle buildingBundle = new Bundle();
                // Building search starts from a new query with house type 0 only.
                ReqOfficeHouseListBean bean = new ReqOfficeHouseListBean();
                bean.setHouseType(0);
                buildingBundle.putSerializable("office_house_list_bundle", bean);
                MobclickAgent.onEvent(getSelf(), "ClickFindBuilding_OfficeHome");
                navigateTo(OfficeHouseActivity.class, buildingBundle);
                break;
            case R.id.ll_find_office_in_map: //找写字楼（地图找楼）
                MobclickAgent.onEvent(getSelf(), "ClickMap_OfficeHome");
                navigateTo(MapSearchActivity.class);
                break;
            case R.id.ll_help_me_find_room://帮找房
                Bundle submissionBundle = new Bundle();
                submissionBundle.putBoolean("submission_demand_type", true);
                submissionBundle.putInt("submission_choose_type", 3);
                submissionBundle.putInt("submission_demand_from", 3);
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_OfficeHome");
                navigateTo(SubmissionDemandActivity.class, submissionBundle);
                // finish() closes this screen, so going back from the demand screen does not
                // return here.
                finish();
                break;
            case R.id.ll_need_rent://求租售
                Bundle rentOrSale = new Bundle();
                rentOrSale.putInt("rent_or_sale_choose_type", 3);
                rentOrSale.putString("rent_or_sale_from", "from_new_office");
                MobclickAgent.onEvent(getSelf(), "HelpMeLeaseOrSell_OfficeHome");
                navigateTo(RentalOrSaleActivity.class, rentOrSale);
                break;
            case R.id.ll_office_buy://买写字楼
                Bundle buyOfficeBundle = new Bundle();
                // A fresh request holding only house type 1, so the filters active on this screen
                // are not carried over. The local name shadows the field.
                ReqOfficeResourceList request = new ReqOfficeResourceList();
                request.setHouseType(1);
                buyOfficeBundle.putSerializable("office_resource_list_bundle", request);
                MobclickAgent.onEvent(getSelf(), "ClickBuyOffice_OfficeHome");
                navigateTo(OfficeResourceActivity.class, buyOfficeBundle);
                break;
            case R.id.ll_office_rent://租写字楼
                Bundle rentOfficeBundle = new Bundle();
                // A fresh request holding only house type 0, with no filters from this screen.
                ReqOfficeResourceList request1 = new ReqOfficeResourceList();
                request1.setHouseType(0);
                rentOfficeBundle.putSerializable("office_resource_list_bundle", request1);
                MobclickAgent.onEvent(getSelf(), "ClickRentOffice_OfficeHome");
                navigateTo(OfficeResourceActivity.class, rentOfficeBundle);
                break;
            // Tab indices match menuTitles and popViews.
            case R.id.tv_rent:
                switchMenu(0);
                break;
            case R.id.tv_district:
                switchMenu(1);
                break;
            case R.id.tv_price:
                switchMenu(2);
                break;
            case R.id.tv_area:
                switchMenu(3);
                break;
            case R.id.tv_more:
                switchMenu(4);
                break;
        }

    }

    /**
     * Opens the pop for that index and collapses the app bar. The offset listener then shows
     * dropDownMenu once the header has scrolled past contentLayout.
     */
    private void switchMenu(int position) {
        dropDownMenu.switchMenu(position);
        appBarLayout.setExpanded(false, true);
    }

    /**
     * Keeps an inline header tab in step with the drop-down tab. A selected tab takes the app
     * colour, otherwise the regular content colour.
     */
    private void setTabStyle(TextView textView, String text, boolean selected) {
        if (selected) {
            textView.setText(text);
            textView.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            textView.setText(text);
            textView.setTextColor(getResources().getColor(R.color.content_text_color_1));
        }
    }
}
