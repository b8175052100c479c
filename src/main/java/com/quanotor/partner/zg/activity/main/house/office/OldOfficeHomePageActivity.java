/*
 * Shows a paged office-listing feed with five drop-down filter panels over one shared
 * ReqOfficeBuildList. initData takes the starting request and area from the intent bundle, builds
 * the panels, fetches the filter options and loads page 1. Every panel writes its choice into the
 * shared request and calls loadHouseList(true); that method stamps house type, page, page size and
 * city on the request, sends it, and appends the results to houseList. loadFiltrates refills the
 * option lists that the panel adapters share, then refreshFilterViews copies the request back into
 * the panels and tab labels. A generation counter drops replies from superseded first-page loads.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache2;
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
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeBuildListAdapter;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.jpush.LoginHelper;

import b.c.a.b_2;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds all screen state in fields, because panel handlers, network callbacks and refresh logic
 * read and write the same request, lists and adapters.
 */
public class OldOfficeHomePageActivity extends BaseActivity {
    private LoadingLayout loadingLayout;
    private final List<ResOfficeBuildListBean.OfficeBuildListBean> houseList = new ArrayList<>();
    private OfficeBuildListAdapter houseAdapter;
    private DropDownMenu dropDownMenu;
    /**
     * 1 selects rental listings and any other value selects sales listings. The rent/sale panel
     * items carry 1 and 2, and refreshFilterViews maps 1 to position 0 and everything else to
     * position 1.
     */
    private int houseType = 1;
    /**
     * Default labels of the five tabs. The order matches popupViews in initDropDownMenu, so index
     * 2 is price, 3 is size and 4 is the "more" panel. These labels are restored whenever a filter
     * is cleared.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    private LinearLayoutManager layoutManager;
    /**
     * Number of the next page to request. It is reset to 1 for first-page loads and raised by one
     * after each successful page while it is below pageNum.
     */
    private int currentPage = 1;
    /**
     * Raised once for each first-page load. Each request remembers the value it started with. If
     * filter A starts load 3 and filter B then starts load 4, A's late reply carries 3, does not
     * equal 4, and is ignored, so it cannot overwrite B's list.
     */
    private int loadGeneration = 0;
    /**
     * Total page count reported by the most recent successful response.
     */
    private int pageNum;
    private PtrFrameLayout refreshLayout;
    private ImageView backToTopView;
    private LinearLayout tagsLayout;
    private TextView vrTagView;
    private TextView videoTagView;
    /**
     * Running sum of vertical scroll deltas, used as an estimate of the distance from the top of
     * the list.
     */
    private int scrollOffset;
    /**
     * The single query that every filter mutates. It is replaced from the intent in initData and
     * by a fresh instance on a FiltrateEvent. Handlers read this field, so they always see the
     * current instance.
     */
    private ReqOfficeBuildList request = new ReqOfficeBuildList();
    private AreaTownAdapter areaAdapter;
    private AreaTownAdapter townAdapter;
    private List<View> popupViews = new ArrayList<>();
    private View priceTypeView;
    private ResFiltrateData filtrateData;
    private TextFiltrateAdapter houseSizeAdapter;
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter priceTypeAdapter;
    private EditText priceMinEdit;
    private EditText priceMaxEdit;
    private View priceView;
    /**
     * Top-level areas from the cache. areaAdapter wraps this same list.
     */
    private List<ResAreaTownByCity.AreaTownBean> areas;
    /**
     * Towns of the highlighted area. It is cleared and refilled in place, never reassigned,
     * because townAdapter holds this list instance.
     */
    private List<ResAreaTownByCity.AreaTownBean> towns;
    private RecyclerView recyclerView;
    /**
     * The option lists below are passed to their adapters at creation. loadFiltrates clears and
     * refills them in place so the adapters keep showing the current data; reassigning a field
     * would detach it from its adapter.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizes = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> prices = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> classifies = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> decorates = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tags = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floors = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceTypes = new ArrayList<>();
    private View areaView;
    private View houseSizeView;
    private View moreView;
    /**
     * Area whose towns are currently listed. The town click handler takes the area code for the
     * request from here.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;
    private MultiChoiceFiltrateAdapter classifyAdapter;
    private MultiChoiceFiltrateAdapter decorateAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;
    private MultiChoiceFiltrateAdapter floorAdapter;

    private ListView townListView;
    private EditText houseSizeMinEdit;
    private EditText houseSizeMaxEdit;

    @Override
    protected void initData() {
        selectedArea = new ResAreaTownByCity.AreaTownBean();
        request = (ReqOfficeBuildList) getIntentBundle().get("office_build_list_bundle");
        houseType = request.getHouseType() == null ? 1 : request.getHouseType();
        selectedArea = (ResAreaTownByCity.AreaTownBean) getIntentBundle().get("office_build_list_bundle_area");

        // Order matters here: initDropDownMenu creates every adapter and edit box that the
        // loadFiltrates callback and refreshFilterViews touch, so it must run before any filter
        // response can arrive. The dialog is dismissed by the list load callbacks.
        showDialog();
        initDropDownMenu();
        loadFiltrates(false);

        // The adapter is built over houseList, the list that loadHouseList clears before showing a
        // first page.
        houseAdapter = new OfficeBuildListAdapter(getAppContext(), houseList, true, recyclerView, 0);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(houseAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // The adapter's reached-end flag is set by loadHouseList once currentPage reaches
                // pageNum. Checking it stops scroll-triggered requests past the last page.
                if (!houseAdapter.isReachedEnd()) {
                    loadHouseList(false);
                }
            }
        });

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms the pull indicator is closed and page 1 is reloaded with the
                // current filters.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadHouseList(true);
                    }
                }, 1800);
            }
        });

        recyclerView.setAdapter(houseAdapter);
        // Initial load. Filter options arrive on a separate request, and either reply may come
        // first.
        loadHouseList(true);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof FiltrateEvent) {
            FiltrateEvent filtrateEvent = (FiltrateEvent) event;
            request = new ReqOfficeBuildList();
            houseType = filtrateEvent.getType();
            request.setKeyword(filtrateEvent.getValue());
            loadHouseList(true);
            loadFiltrates(false);
        } else if (event instanceof NewMessageEvent) {
            setUnreadCount(((NewMessageEvent) event).getUnReadCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored unread count so the badge is current after returning from another
        // screen.
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * Copies the request back into the panels. The rent/sale and price parts always run. Area,
     * size and "more" run only when isOnlyModifyPrice is false, so a rent/sale switch leaves those
     * panels as they are. This method is called from the loadFiltrates callback, after the option
     * lists are refilled, because the selection mapping below depends on them.
     */
    private void refreshFilterViews(boolean isOnlyModifyPrice) {
        final int GONE = View.GONE;
        final int VISIBLE = View.VISIBLE;
        // Position 0 is rent and position 1 is sale, matching the order in which loadFiltrates
        // adds the priceTypes entries.
        priceTypeAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");
        setSearchBarText(request.getKeyword());

        // A range coming from the request is shown in the edit boxes, not as a highlighted preset,
        // so the list highlight is cleared. The tab falls back to its default title when
        // formatPriceText returns empty text.
        priceAdapter.setSelectedPosition(-1);
        priceMinEdit.setText(request.getPriceMin() == null ? null : request.getPriceMin() + "");
        priceMaxEdit.setText(request.getPriceMax() == null ? null : request.getPriceMax() + "");
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));

        if (!isOnlyModifyPrice) {
            // The cache lookups take codes as strings, so the Integer fields are turned into text
            // by concatenation.
            areaAdapter.setSelectedPosition(AreaTownCache2.getInstance().getIndexByCode(request.getArea() + ""));
            townAdapter.setSelectedPosition(AreaTownCache2.getInstance().getIndexInParent(request.getTown() + "", request.getArea() + ""));

            List<ResAreaTownByCity.AreaTownBean> child = AreaTownCache2.getInstance().getChildrenByCode(areas, request.getArea() + "");
            // Refilled in place so townAdapter, which holds this same list, shows the towns of the
            // request's area.
            towns.clear();
            towns.addAll(child);
            townAdapter.notifyDataSetChanged();
            // The town column is shown only when the request names a town.
            townListView.setVisibility(request.getTown() == null ? GONE : VISIBLE);

            dropDownMenu.updateTabText(1, AreaTownCache2.getInstance().getCombinedName(request.getArea() + "", request.getTown() + ""));

            houseSizeAdapter.setSelectedPosition(-1);
            houseSizeMinEdit.setText(request.getHouseSizeMin() == null ? null : request.getHouseSizeMin() + "");
            houseSizeMaxEdit.setText(request.getHouseSizeMax() == null ? null : request.getHouseSizeMax() + "");
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1)) ? tabTitles[3] : FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));

            // Each multi-choice adapter reselects the options whose numbers appear in the matching
            // request list, matched against the freshly loaded option lists.
            classifyAdapter.selectByNums(request.getClassifies(), classifies);
            decorateAdapter.selectByNums(request.getDecorateDegree(), decorates);
            tagAdapter.selectByNums(request.getTags(), tags);
            floorAdapter.selectByNums(request.getFloors(), floors);

            // Tab 4 gets ".." appended when any of the five "more" fields is non-null. Rank is
            // included, although only the reset button in this class writes it.
            if (request.getClassifies() == null && request.getRank() == null && request.getDecorateDegree() == null && request.getTags() == null && request.getFloors() == null) {
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            }
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.o_activity_old_office_home;
    }

    /**
     * Copies the current selections of the four multi-choice adapters into the request, updates
     * the tab 4 marker by the same rule refreshFilterViews uses, and reloads page 1. It is used by
     * the "more" confirm button and by the VR/video shortcut tags.
     */
    private void applyMoreFilters() {
        request.setClassifies(classifyAdapter.getSelectedNums());
        request.setDecorateDegree(decorateAdapter.getSelectedNums());
        request.setTags(tagAdapter.getSelectedNums());
        request.setFloors(floorAdapter.getSelectedNums());

        if (request.getClassifies() == null && request.getRank() == null && request.getDecorateDegree() == null && request.getTags() == null && request.getFloors() == null) {
            dropDownMenu.updateTabText(4, tabTitles[4]);
        } else {
            dropDownMenu.updateTabText(4, tabTitles[4] + "..");
        }
        loadHouseList(true);
    }

    @SuppressLint("InflateParams")
    private void initHouseSizeView() {
        // Reuses the price drop-down layout, so the ids are priceMinEdit and friends; only the
        // hints are changed to area wording.
        houseSizeView = getLayoutInflater().inflate(R.layout.o_drop_down_price, null);
        ListView listView = (ListView) houseSizeView.findViewById(R.id.listView);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizes);
        listView.setAdapter(houseSizeAdapter);
        houseSizeMinEdit = (EditText) houseSizeView.findViewById(R.id.priceMinEdit);
        houseSizeMaxEdit = (EditText) houseSizeView.findViewById(R.id.priceMaxEdit);
        houseSizeMinEdit.setHint(getString(R.string.o_hint_min_area));
        houseSizeMaxEdit.setHint(getString(R.string.o_hint_max_area));
        TextView priceConfirmBtn = (TextView) houseSizeView.findViewById(R.id.confirmBtn);
        priceConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a custom range clears the preset highlight first. Both fields are
                // parsed once only to validate them. If either is not a whole number, a toast is
                // shown, the method returns, and the request and menu stay unchanged.
                houseSizeAdapter.setSelectedPosition(-1);
                String min = houseSizeMinEdit.getText().toString().trim();
                String max = houseSizeMaxEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Worked cases: min "50" and max "30" shows a toast and changes nothing. "50" and
                // "120" labels the tab "50-120" plus the area unit. "50" and empty labels it "50"
                // plus the unit and leaves the maximum null. Two empty fields restore the default
                // title and clear both bounds.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(min + "-" + max + getString(R.string.o_unit_area));
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(min) ? max + getString(R.string.o_unit_area) : min + getString(R.string.o_unit_area));
                }
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
                // Empty text becomes null, and null removes that bound from the query.
                request.setHouseSizeMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                request.setHouseSizeMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadHouseList(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is treated as "no limit": both bounds become null and the tab keeps
                // its default title. Any other position copies that option's preset bounds. The
                // edit boxes are emptied so a stale custom range is not shown next to the preset.
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizes.get(position).getText());
                houseSizeMinEdit.setText(null);
                houseSizeMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setHouseSizeMin(position == 0 ? null : houseSizes.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizes.get(position).getHouseSizeMax());
                loadHouseList(true);
            }
        });
    }

    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.o_hint_search));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // Without a stored NimAccId the login flow starts, tagged "from_to_message_list";
                // otherwise the message list opens directly.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        recyclerView = (RecyclerView) findViewById(R.id.houseRecyclerView);
        backToTopView = (ImageView) findViewById(R.id.backToTopBtn);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLayout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        tagsLayout = (LinearLayout) findViewById(R.id.tagsLayout);
        vrTagView = (TextView) findViewById(R.id.vrTagView);
        videoTagView = (TextView) findViewById(R.id.videoTagView);
        // Keeps horizontal swipes from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state so the list area is visible until a response sets empty or
        // error.
        loadingLayout.setStatus(LoadingLayout.Success);

        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(),
                0, 1, ContextCompat.getColor(getAppContext(), R.color.list_divider)));
    }

    @Override
    protected void initListeners() {
        // Opens SearchActivity with search type 2, the current keyword and the finish flag, after
        // clearing the stored search history.
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 2);
                bundle.putString("search_keyword", request.getKeyword());
                bundle.putBoolean("search_is_finish", true);
                PrefsHelper.clearSearchViewHistory(appContext);
                navigateTo(SearchActivity.class, bundle);
                MobclickAgent.onEvent(getSelf(), "ClickSeachBar_HouseList");
            }
        });
        backToTopView.setOnClickListener(new View.OnClickListener() {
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
                // dy is negative when scrolling up, so the sum falls back toward zero as the user
                // returns to the top.
                scrollOffset += dy;
                // show the back-to-top button once scrolled past one screen
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });


        // Toggles the shortcut's own highlight at once, even when tag options have not loaded yet.
        // It then looks for the tag option whose text equals the VR string resource, toggles that
        // option in tagAdapter, and applies all "more" filters. If no option matches, only the
        // highlight changes and no reload happens.
        vrTagView.setOnClickListener(view -> {
            vrTagView.setSelected(!vrTagView.isSelected());
            String text = getString(R.string.o_hint_vr_house);
            if (tagAdapter == null || tags == null || tags.isEmpty()) {
                return;
            }
            for (int i = 0; i < tags.size(); i++) {
                if (text.equals(tags.get(i).getText())) {
                    tagAdapter.toggleSelectedPosition(i);
                    applyMoreFilters();
                    return;
                }
            }
        });


        // Same as the VR shortcut, keyed on the video string resource.
        videoTagView.setOnClickListener(view -> {
            videoTagView.setSelected(!videoTagView.isSelected());
            String text = getString(R.string.o_hint_video_house);
            if (tagAdapter == null || tags == null || tags.isEmpty()) {
                return;
            }
            for (int i = 0; i < tags.size(); i++) {
                if (text.equals(tags.get(i).getText())) {
                    tagAdapter.toggleSelectedPosition(i);
                    applyMoreFilters();
                    return;
                }
            }
        });
    }

    /**
     * Stamps the shared request before each call: the current houseType, the page (1 when
     * firstPage is true, otherwise the stored next page), 10 rows per page, "1" for needQueryVr
     * and the chosen city from preferences. A first-page load also raises loadGeneration so
     * replies to older loads are ignored.
     */
    private void loadHouseList(final boolean firstPage) {
        request.setHouseType(houseType);
        currentPage = firstPage ? 1 : currentPage;
        if (firstPage) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        request.setPageRows(10);
        request.setNeedQueryVr("1");
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        ResourceRequests.loadOfficeBuildList(request, new RequestObserver<ResOfficeBuildListBean>() {
            @Override
            public void onFailures(ApiException apiException) {
                // On failure the layout shows the error state, and its reload action requests page
                // 1 again.
                dismissDialog();
                b_2.a(apiException.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadHouseList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeBuildListBean>> response) {
                // A stale reply returns before touching the refresh indicator, the dialog or the
                // list.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                dismissDialog();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResOfficeBuildListBean officeBuildListBean = response.body().getData();
                        if (officeBuildListBean != null) {
                            // currentPage is still 1 here only for a first page, because it is
                            // advanced further down. Status 1 is set for an empty result and 0
                            // otherwise. The old items are removed and the end flag is reset
                            // before the new page is appended.
                            if (currentPage == 1) {
                                loadingLayout.setStatus(officeBuildListBean.getList().isEmpty() ? 1 : 0);
                                houseList.clear();
                                houseAdapter.setReachedEnd(false);
                                showToast("为你找到" + officeBuildListBean.getAllRows() + "个房源");

                                // the tag bar is shown when either the VR or the video tag is offered
                                HashMap<String, String> extend = officeBuildListBean.getExtend();
                                boolean showVrOrVideo = false;
                                // Only the presence of each extend key is checked; its value is
                                // ignored.
                                if (extend.containsKey("showVideoTag")) {
                                    videoTagView.setVisibility(View.VISIBLE);
                                    showVrOrVideo = true;
                                } else {
                                    videoTagView.setVisibility(View.GONE);
                                }
                                if (extend.containsKey("showVrTag")) {
                                    vrTagView.setVisibility(View.VISIBLE);
                                    showVrOrVideo = true;
                                } else {
                                    vrTagView.setVisibility(View.GONE);
                                }
                                tagsLayout.setVisibility(showVrOrVideo ? View.VISIBLE : View.GONE);
                            }
                            // Worked example with pageNum 3: after page 1 currentPage becomes 2,
                            // after page 2 it becomes 3, and after page 3 the test 3 < 3 fails, so
                            // the adapter is marked as ended and onLoadMore stops requesting.
                            pageNum = response.body().getData().getPageNum();
                            houseAdapter.appendItems(officeBuildListBean.getList(), 10);
                            houseAdapter.notifyDataSetChanged();

                            if (currentPage < pageNum) {
                                currentPage++;
                            } else {
                                houseAdapter.setReachedEnd(true);
                            }
                        }
                    } else {
                        // A body that reports failure shows the error state, with reload fetching
                        // page 1. A null response or body only closes the indicator and the
                        // dialog.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                loadHouseList(true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * Price ranges depend on rent versus sale, so the price filter is cleared and the options are
     * refetched with isOnlyModifyPrice true. That way only the rent/sale and price panels are
     * re-synced, and the area, size and "more" choices are kept.
     */
    private void onHouseTypeChanged() {
        request.setPriceMin(null);
        request.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadHouseList(true);
        loadFiltrates(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    private void loadFiltrates(final boolean isOnlyModifyPrice) {
        // Fetches the options for the current houseType. On failure only the error message is
        // passed on, and the lists keep their previous contents.
        ResourceRequests.loadFiltrateCounts(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onFailures(ApiException apiException) {
                b_2.a(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    filtrateData = response.body().getData();
                    // The lists are cleared and refilled in place so their adapters, which hold
                    // them, show the new data.
                    houseSizes.clear();
                    prices.clear();
                    classifies.clear();
                    decorates.clear();
                    tags.clear();
                    priceTypes.clear();
                    floors.clear();
                    houseSizes.addAll(filtrateData.getHouseSizes());
                    prices.addAll(filtrateData.getPrices());
                    classifies.addAll(filtrateData.getClassifys());
                    decorates.addAll(filtrateData.getDecorates());
                    tags.addAll(filtrateData.getTags());
                    floors.addAll(filtrateData.getFloors());
                    priceAdapter.notifyDataSetChanged();
                    houseSizeAdapter.notifyDataSetChanged();
                    classifyAdapter.notifyDataSetChanged();
                    decorateAdapter.notifyDataSetChanged();
                    tagAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    // The two fixed rent/sale entries, numbered 1 and 2, are added after the clear
                    // above, so repeated loads do not duplicate them.
                    priceTypes.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                    priceTypes.add(new ResFiltrateData.FiltrateDetails(2, "出售"));
                    refreshFilterViews(isOnlyModifyPrice);
                }
            }

            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    private void initDropDownMenu() {
        // Each panel view is created before it is added, and the add order must match tabTitles
        // because the updateTabText indices 0 to 4 assume it.
        initHouseTypeView();
        initAreaView();
        initPriceView();
        initHouseSizeView();
        initMoreView();
        popupViews.add(priceTypeView);
        popupViews.add(areaView);
        popupViews.add(priceView);
        popupViews.add(houseSizeView);
        popupViews.add(moreView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }


    @SuppressLint("InflateParams")
    private void initAreaView() {
        // The area column lists the top-level areas from the cache; the town column starts empty.
        areaView = getLayoutInflater().inflate(R.layout.o_drop_down_area, null);
        ListView areaListView = (ListView) areaView.findViewById(R.id.areaListView);
        townListView = (ListView) areaView.findViewById(R.id.townListView);
        areas = AreaTownCache2.getInstance().getTopLevelList();
        towns = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getAppContext(), areas);
        townAdapter = new AreaTownAdapter(getAppContext(), towns);
        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting an area highlights the first town row. Position 0 clears both area and
                // town and reloads at once. Any other position only lists that area's towns, and
                // the request changes when a town is picked.
                areaAdapter.setSelectedPosition(position);
                townAdapter.setSelectedPosition(0);
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setTown(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areas.get(position);
                    List<ResAreaTownByCity.AreaTownBean> children = AreaTownCache2.getInstance().getChildrenByCode(areas, selectedArea.getCode() + "");
                    towns.clear();
                    towns.addAll(children);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });
        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // Area and town codes must be numeric strings, since Integer.parseInt throws
                // NumberFormatException otherwise. Town position 0 means the whole area: the town
                // is null and the tab shows the area name.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    request.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setTown(Integer.parseInt(towns.get(position).getCode()));
                    dropDownMenu.setTabText(towns.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initHouseTypeView() {
        priceTypeView = getLayoutInflater().inflate(R.layout.o_drop_down_house_type, null);
        ListView listView = (ListView) priceTypeView.findViewById(R.id.listView);
        priceTypeAdapter = new TextFiltrateAdapter(getAppContext(), priceTypes);
        listView.setAdapter(priceTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(priceTypes.get(position).getText());
                dropDownMenu.closeMenu();
                houseType = priceTypes.get(position).getNum();
                onHouseTypeChanged();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.o_drop_down_more, null);
        GridView decorateGridViw = (GridView) moreView.findViewById(R.id.decorateGridView);
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorates);
        decorateGridViw.setAdapter(decorateAdapter);
        GridView floorGridView = (GridView) moreView.findViewById(R.id.floorGridView);
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floors);
        floorGridView.setAdapter(floorAdapter);
        GridView classifyGridView = (GridView) moreView.findViewById(R.id.classifyGridView);
        classifyAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifies);
        classifyGridView.setAdapter(classifyAdapter);
        GridView tagGridView = (GridView) moreView.findViewById(R.id.tagGridView);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tags);
        tagGridView.setAdapter(tagAdapter);
        // Grid taps only toggle adapter selections. The request is unchanged until the confirm
        // button calls applyMoreFilters.
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                classifyAdapter.toggleSelectedPosition(position);
            }
        });
        decorateGridViw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });
        floorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });
        View resetBtn = moreView.findViewById(R.id.resetBtn);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the adapters, the five "more" request fields and the tab label, but
                // leaves the menu open and does not reload.
                dropDownMenu.setTabText(tabTitles[4]);
                classifyAdapter.clearSelection();
                decorateAdapter.clearSelection();
                floorAdapter.clearSelection();
                tagAdapter.clearSelection();
                request.setClassifies(null);
                request.setRank(null);
                request.setDecorateDegree(null);
                request.setTags(null);
                request.setFloors(null);
            }
        });
        View confirmBtn = moreView.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the VR and video shortcut highlights in step with whether the selected tag
                // texts contain their string resources, then closes the menu and applies the
                // filters.
                String selectedTexts = tagAdapter.getSelectedTexts();
                if (!TextUtils.isEmpty(selectedTexts)) {
                    if (!TextUtils.isEmpty(selectedTexts)) {
                        vrTagView.setSelected(selectedTexts.contains(getString(R.string.o_hint_vr_house)));
                        videoTagView.setSelected(selectedTexts.contains(getString(R.string.o_hint_video_house)));
                    }
                }else {
                    vrTagView.setSelected(false);
                    videoTagView.setSelected(false);
                }
                dropDownMenu.closeMenu();
                applyMoreFilters();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPriceView() {
        // Shares its layout with the size panel. Range validation follows the same rules, but the
        // unit depends on houseType: for example, min "3000" with an empty max on rent labels the
        // tab "3000" plus the rent unit.
        priceView = getLayoutInflater().inflate(R.layout.o_drop_down_price, null);
        ListView listView = (ListView) priceView.findViewById(R.id.listView);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), prices);
        priceMinEdit = (EditText) priceView.findViewById(R.id.priceMinEdit);
        priceMaxEdit = (EditText) priceView.findViewById(R.id.priceMaxEdit);
        priceMinEdit.setHint(getString(R.string.o_hint_min_price));
        priceMaxEdit.setHint(getString(R.string.o_hint_max_price));
        TextView priceConfirmBtn = (TextView) priceView.findViewById(R.id.confirmBtn);
        priceConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceAdapter.setSelectedPosition(-1);
                String min = priceMinEdit.getText().toString().trim();
                String max = priceMaxEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(min + "-" + max + (houseType == 1 ? getString(R.string.o_unit_rent_price) : getString(R.string.o_unit_sale_price)));
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(min) ? max + (houseType == 1 ? getString(R.string.o_unit_rent_price) : getString(R.string.o_unit_sale_price)) : min + (houseType == 1 ? getString(R.string.o_unit_rent_price) : getString(R.string.o_unit_sale_price)));
                }
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                request.setPriceMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                request.setPriceMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadHouseList(true);
                // The keyboard opened by the edit boxes is hidden before the menu closes.
                KeyboardUtils.hideSoftInput(appContext,dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });
        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 clears both price bounds. Other positions copy the preset's bounds
                // and empty the custom edit boxes.
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : prices.get(position).getText());
                priceMinEdit.setText(null);
                priceMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setPriceMin(position == 0 ? null : prices.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : prices.get(position).getPriceMax());
                loadHouseList(true);
            }
        });
    }
}
