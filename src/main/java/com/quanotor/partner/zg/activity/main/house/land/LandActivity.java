/*
 * Shows a paged list of land entries with a search bar, four drop-down filter menus (rent or sale,
 * area, industry, "more"), two quick tag tabs, pull-to-refresh and infinite scroll. Every filter
 * control writes into the one shared `request` object and then calls `loadLandList(true)`, which
 * stamps the house type, page, page size and city onto it and fetches page 1. Filter options
 * arrive from `loadFiltrateData`, which fills the same list objects that were handed to the menu
 * adapters and then calls `updateFilterTabs` to sync tab titles and selections with `request`. A
 * generation counter makes a refresh discard responses from earlier, slower requests. Opening
 * messages needs an instant-messaging account, otherwise a login flow starts.
 */
package com.quanotor.partner.zg.activity.main.house.land;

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

import com.blankj.utilcode.util.ToastUtils;

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.filter.adapter.HighlightFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.land.LandListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResLandListBean;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * desc   : 土地列表
 */
public class LandActivity extends BaseActivity {
    /**
     * View references, looked up by id in initViews; the adapters and listeners set up in initData
     * use them.
     */
    private LoadingLayout loadingLayout;
    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView backToTopButton;
    private DropDownMenu dropDownMenu;
    private TextView vrTab;
    private TextView videoTab;
    private LinearLayout tagsLayout;

    private LandListAdapter listAdapter;
    private List<ResLandListBean.LandListBean> landList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Page number for the next request: reset to 1 on refresh and advanced only after a page loads
     * and more pages remain.
     */
    private int currentPage = 1;
    /**
     * Raised on every refresh; each request captures the value, and a response whose captured
     * value no longer matches is ignored.
     */
    private int loadGeneration = 0;
    /**
     * Page count reported by the last successful response, compared with currentPage to detect the
     * end of the list.
     */
    private int totalPages;
    /**
     * Accumulated vertical scroll in pixels, used only to toggle the back-to-top button.
     */
    private int scrollOffset;
    /**
     * Rent or sale mode sent as the request's house type; the price menu offers 1 (rent) and 2
     * (sale), and 2 is the default.
     */
    private int houseType = 2;
    /**
     * Default tab titles; the index order matches the order views are added to menuViews, so index
     * 1 is area and 3 is "more".
     */
    private String[] menuTitles = new String[]{"租售", "面积", "行业", "更多"};
    /**
     * Single request object that every filter mutates; it persists across loads, so filters
     * accumulate until replaced or cleared.
     */
    private ReqLandList request = new ReqLandList();
    private List<View> menuViews = new ArrayList<>();
    private ResFiltrateData filtrateData;
    private View priceView;
    private TextFiltrateAdapter priceAdapter;
    private View areaView;
    private TextFiltrateAdapter areaAdapter;
    private View industryView;
    private HighlightFiltrateAdapter industryAdapter;
    private View moreView;
    private SingleChoiceFiltrateAdapter cardAdapter;
    private SingleChoiceFiltrateAdapter landPropertyAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;
    private EditText minAreaEdit;
    private EditText maxAreaEdit;
    /**
     * These lists start empty and are filled only when the filter options response arrives, after
     * the adapters were already built on them.
     */
    private List<ResFiltrateData.FiltrateDetails> cards = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> landProperties = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> landAreas = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> industries = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tags = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceOptions = new ArrayList<>();

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_rcy_land;
    }

    @Override
    protected void initData() {
        // A caller may pass a prepared request; its filters then carry over, and a house type of 0
        // falls back to sale (2).
        Bundle intent = getIntentBundle();
        ReqLandList passedRequest = (ReqLandList) intent.get("land_list_bundle");
        if (passedRequest != null) {
            request = passedRequest;
            houseType = request.getHouseType() == 0 ? 2 : request.getHouseType();
        }
        showDialog();
        setupMenus();
        loadFiltrateData();
        listAdapter = new LandListAdapter(getAppContext(), landList, true, recyclerView, 0);
        // Load-more fires from the scroll listener and is suppressed once the adapter is marked as
        // having reached the last page.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(listAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!listAdapter.isReachedEnd()) {
                    loadLandList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is kept for 1800 ms, then closed before a fresh page-1
                // load starts.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadLandList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(listAdapter);
        // Initial load uses whatever request was passed in or the empty default.
        loadFirstPage();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // A filter event from another screen replaces the whole request, so area, industry and
        // "more" filters are dropped and only the keyword survives; updateFilterTabs then resets
        // the menus to match.
        if (event instanceof FiltrateEvent) {
            FiltrateEvent filtrateEvent = (FiltrateEvent) event;
            request = new ReqLandList();
            houseType = filtrateEvent.getType();
            request.setKeyword(filtrateEvent.getValue());
            loadLandList(true);
            updateFilterTabs();
        } else if (event instanceof NewMessageEvent) {
            setUnreadCount(((NewMessageEvent) event).getUnReadCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is reread from stored preferences each time the screen returns to the
        // foreground.
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    private void loadFiltrateData() {
        ResourceRequests.loadFiltrateOptions(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onFailures(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                // Unsuccessful or empty option responses are dropped silently, leaving the menus
                // with empty lists.
                if (response == null || response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                filtrateData = response.body().getData();
                cards.addAll(filtrateData.getCards());
                landProperties.addAll(filtrateData.getLandProperties());
                landAreas.addAll(filtrateData.getLandAreas());
                industries.addAll(filtrateData.getIndustries());
                tags.addAll(filtrateData.getTags());
                // The rent/sale menu is not server-driven: it is rebuilt with two fixed options
                // whose numbers are the house type values.
                priceOptions.clear();
                priceOptions.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                priceOptions.add(new ResFiltrateData.FiltrateDetails(2, "出售"));
                // Tabs are synced only now because the index lookups in updateFilterTabs need the
                // option lists filled.
                updateFilterTabs();
            }

            @Override
            public void onStart(Disposable d) {
            }
        });
    }

    /**
     * Copies the "more" menu's selections into the request and reloads page 1.
     */
    private void applyMoreFilter() {
        request.setCard(cardAdapter.getSelectedNum());
        request.setLandProperty(landPropertyAdapter.getSelectedNum());
        request.setTags(tagAdapter.getSelectedNums());
        // The "more" tab shows ".." when any of card, land property or tags is set, e.g. one tag
        // selected gives "更多..".
        if (request.getCard() == null && request.getLandProperty() == null && request.getTags() == null) {
            dropDownMenu.updateTabText(3, menuTitles[3]);
        } else {
            dropDownMenu.updateTabText(3, menuTitles[3] + "..");
        }
        loadLandList(true);
    }

    @SuppressLint("InflateParams")
    private void setupAreaView() {
        areaView = getLayoutInflater().inflate(R.layout.popwindow_fitrate_area, null);
        ListView listView = (ListView) areaView.findViewById(R.id.lv);
        areaAdapter = new TextFiltrateAdapter(getAppContext(), landAreas);
        listView.setAdapter(areaAdapter);
        minAreaEdit = (EditText) areaView.findViewById(R.id.et_min_area);
        maxAreaEdit = (EditText) areaView.findViewById(R.id.et_max_area);
        minAreaEdit.setHint(getString(R.string.area_min));
        maxAreaEdit.setHint(getString(R.string.area_max));
        ((TextView) areaView.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typing a custom range clears any preset row selection so the two never appear
                // active together.
                areaAdapter.setSelectedPosition(-1);
                String minText = minAreaEdit.getText().toString().trim();
                String maxText = maxAreaEdit.getText().toString().trim();
                // First pass only checks that each non-empty field parses as an int; text that is
                // non-numeric or out of int range shows a toast and nothing is applied.
                try {
                    if (!TextUtils.isEmpty(minText)) Integer.parseInt(minText);
                    if (!TextUtils.isEmpty(maxText)) Integer.parseInt(maxText);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // With both bounds given, min must not exceed max; for 10 and 50 the tab reads
                // "10-50" followed by the unit string.
                if (!TextUtils.isEmpty(minText) && !TextUtils.isEmpty(maxText)) {
                    if (Integer.parseInt(minText) > Integer.parseInt(maxText)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minText + "-" + maxText + getString(R.string.mu));
                } else if (TextUtils.isEmpty(minText) && TextUtils.isEmpty(maxText)) {
                    dropDownMenu.setTabText(menuTitles[1]);
                } else {
                    // With one bound given the tab shows just that number, e.g. only max 30 gives
                    // "30" plus unit, while the other bound is sent as null.
                    dropDownMenu.setTabText((TextUtils.isEmpty(minText) ? maxText : minText) + getString(R.string.mu));
                }
                dropDownMenu.closeMenu();
                request.setLandAreaMin(TextUtils.isEmpty(minText) ? null : Integer.parseInt(minText));
                request.setLandAreaMax(TextUtils.isEmpty(maxText) ? null : Integer.parseInt(maxText));
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                loadLandList(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                areaAdapter.setSelectedPosition(i);
                // Row 0 is handled as "no limit": it restores the default title and clears both
                // bounds; other rows use the option's own min and max.
                dropDownMenu.setTabText(i == 0 ? menuTitles[1] : landAreas.get(i).getText());
                // Preset choice clears the custom range fields so the two inputs do not conflict.
                minAreaEdit.setText(null);
                maxAreaEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setLandAreaMin(i == 0 ? null : landAreas.get(i).getLandAreaMin());
                request.setLandAreaMax(i == 0 ? null : landAreas.get(i).getLandAreaMax());
                loadLandList(true);
            }
        });
    }

    /**
     * Full reload from page 1 plus an analytics event; used at start-up and when rent/sale
     * changes.
     */
    private void loadFirstPage() {
        loadLandList(true);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * Menu views must be built before setUpMenus, and are added in menuTitles order so tab index
     * and view index line up.
     */
    private void setupMenus() {
        setupPriceView();
        setupAreaView();
        setupIndustryView();
        setupMoreView();
        menuViews.add(priceView);
        menuViews.add(areaView);
        menuViews.add(industryView);
        menuViews.add(moreView);
        dropDownMenu.setUpMenus(Arrays.asList(menuTitles), menuViews);
    }

    @SuppressLint("InflateParams")
    private void setupPriceView() {
        priceView = getLayoutInflater().inflate(R.layout.popwindow_fitrate_price, null);
        ListView listView = (ListView) priceView.findViewById(R.id.lv);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceOptions);
        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(i);
                // Tab text and house type come from the picked option; other filters in the
                // request are kept.
                dropDownMenu.setTabText(priceOptions.get(i).getText());
                dropDownMenu.closeMenu();
                houseType = priceOptions.get(i).getNum();
                loadFirstPage();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void setupIndustryView() {
        industryView = getLayoutInflater().inflate(R.layout.popwindow_fitrate_industry, null);
        GridView gridView = (GridView) industryView.findViewById(R.id.gv_industry);
        industryAdapter = new HighlightFiltrateAdapter(getAppContext(), industries);
        gridView.setAdapter(industryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                industryAdapter.setSelectedPosition(position);
                // Unlike the area menu, row 0 still writes that row's number as the industry type;
                // only the tab title is reset to the default.
                request.setIndustryType(industries.get(position).getNum());
                dropDownMenu.setTabText(position == 0 ? menuTitles[2] : industries.get(position).getText());
                dropDownMenu.closeMenu();
                loadLandList(true);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void setupMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.popwindow_filtrate_more, null);
        GridView cardGrid = (GridView) moreView.findViewById(R.id.gv_pocket_money);
        cardAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), cards);
        cardGrid.setAdapter(cardAdapter);
        GridView landPropertyGrid = (GridView) moreView.findViewById(R.id.gv_land_attr);
        landPropertyAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), landProperties);
        landPropertyGrid.setAdapter(landPropertyAdapter);
        GridView tagsGrid = (GridView) moreView.findViewById(R.id.gv_tags);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tags);
        tagsGrid.setAdapter(tagAdapter);

        // Grid taps only toggle selection in the adapters; nothing reaches the request until the
        // confirm button runs applyMoreFilter.
        cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cardAdapter.toggleSelectedPosition(position);
            }
        });
        landPropertyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                landPropertyAdapter.toggleSelectedPosition(position);
            }
        });
        tagsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });

        moreView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset button clears adapter selections and request fields but neither closes
                // the menu nor reloads, so the list keeps its old results until the next load.
                dropDownMenu.setTabText(menuTitles[3]);
                cardAdapter.toggleSelectedPosition(-1);
                landPropertyAdapter.toggleSelectedPosition(-1);
                tagAdapter.toggleSelectedPosition(-1);
                request.setCard(null);
                request.setLandProperty(null);
                request.setTags(null);
            }
        });

        moreView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quick VR and video tabs are synced by checking whether the selected tag
                // texts contain those labels as substrings.
                String nums = tagAdapter.getSelectedTexts();
                if (!TextUtils.isEmpty(nums)) {
                    vrTab.setSelected(nums.contains(getString(R.string.vr_watch)));
                    videoTab.setSelected(nums.contains(getString(R.string.video)));
                } else {
                    vrTab.setSelected(false);
                    videoTab.setSelected(false);
                }
                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                applyMoreFilter();
            }
        });
    }

    private void updateFilterTabs() {
        // Any house type other than 1 is shown as sale, selecting option index 1.
        priceAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");
        setSearchBarText(request.getKeyword());
        // Preset area rows are never reselected from the request; bounds are shown only as text in
        // the custom range fields.
        areaAdapter.setSelectedPosition(-1);
        minAreaEdit.setText(request.getLandAreaMin() == null ? null : String.valueOf(request.getLandAreaMin()));
        maxAreaEdit.setText(request.getLandAreaMax() == null ? null : String.valueOf(request.getLandAreaMax()));
        // The formatted range, or the default title when the formatter yields empty text, labels
        // the area tab.
        dropDownMenu.updateTabText(1, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getLandAreaMin(), request.getLandAreaMax(), 2)) ? menuTitles[1] : FiltrateUtils.formatAreaText(request.getLandAreaMin(), request.getLandAreaMax(), 2));
        // Index and text lookups map the request's stored numbers back to positions in the option
        // lists.
        industryAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(request.getIndustryType(), industries));
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.getTextByNum(request.getIndustryType(), industries)) ? menuTitles[2] : FiltrateUtils.getTextByNum(request.getIndustryType(), industries));
        cardAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getCard(), cards));
        landPropertyAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getLandProperty(), landProperties));
        // Tag selection is restored from the request's stored tag numbers.
        tagAdapter.selectByNums(request.getTags(), tags);
        // Same ".." rule for the "more" tab as in applyMoreFilter.
        if (request.getCard() == null && request.getLandProperty() == null && request.getTags() == null) {
            dropDownMenu.updateTabText(3, menuTitles[3]);
        } else {
            dropDownMenu.updateTabText(3, menuTitles[3] + "..");
        }
    }

    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.input_content_search_hint));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // Without a stored messaging account id the login flow runs, tagged with the
                // message-list destination; otherwise the message list opens directly.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        loadingLayout = findViewById(R.id.loading_layout);
        recyclerView = findViewById(R.id.recycler_view);
        backToTopButton = findViewById(R.id.iv_back_to_top);
        refreshLayout = findViewById(R.id.refresh_layout);
        dropDownMenu = findViewById(R.id.dropDownMenu);
        vrTab = findViewById(R.id.vr_tab);
        videoTab = findViewById(R.id.video_tab);
        tagsLayout = findViewById(R.id.tags_layout);
        // Stops pull-to-refresh from triggering during horizontal swipes.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.colorBackground)));
    }

    @Override
    protected void initListeners() {
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Search type 3 and the current keyword go to the search screen; search history is
                // cleared first.
                bundle.putInt("search_type", 3);
                bundle.putString("search_keyword", request.getKeyword());
                bundle.putBoolean("search_is_finish", true);
                PrefsHelper.clearSearchViewHistory(appContext);
                navigateTo(SearchActivity.class, bundle);
                MobclickAgent.onEvent(getSelf(), "ClickSeachBar_HouseList");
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
                // Offset sums dy deltas; on a 1920 px screen the button appears after scrolling
                // down past 1920 px and hides when scrolled back above it.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }

            }
        });
        // The VR tab flips its own state, then toggles the tag whose text equals the VR label and
        // reloads; if no such tag is loaded, only the tab's look changes.
        vrTab.setOnClickListener(view -> {
            vrTab.setSelected(!vrTab.isSelected());
            String vrTagText = getString(R.string.vr_watch);
            if (tagAdapter != null && tags != null && !tags.isEmpty()) {
                for (int i = 0; i < tags.size(); i++) {
                    if (vrTagText.equals(tags.get(i).getText())) {
                        tagAdapter.toggleSelectedPosition(i);
                        applyMoreFilter();
                        break;
                    }
                }
            }
            MobclickAgent.onEvent(appContext, "ClickVRTab_LandList");
        });
        // Same as the VR tab but for the video tag.
        videoTab.setOnClickListener(view -> {
            videoTab.setSelected(!videoTab.isSelected());
            String videoTagText = getString(R.string.video);
            if (tagAdapter != null && tags != null && !tags.isEmpty()) {
                for (int i = 0; i < tags.size(); i++) {
                    if (videoTagText.equals(tags.get(i).getText())) {
                        tagAdapter.toggleSelectedPosition(i);
                        applyMoreFilter();
                        break;
                    }
                }
            }
            MobclickAgent.onEvent(appContext, "ClickVideoTab_LandList");
        });
    }

    private void loadLandList(boolean isRefresh) {
        // Request fields are stamped on every call, so changes to houseType or the chosen city
        // apply to the next page as well as refreshes.
        request.setHouseType(houseType);
        currentPage = isRefresh ? 1 : currentPage;
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // Page size 10 must match the size passed to appendItems below.
        request.setPageRows(10);
        request.setNeedQueryVr("1");
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        // Failures do not check the generation and switch the layout to its network status with a
        // reload that refreshes from page 1.
        ResourceRequests.loadLandList(request, new RequestObserver<ResLandListBean>() {
            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadLandList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResLandListBean>> response) {
                // A response from before the latest refresh is discarded here, before any dialog
                // or list state is touched.
                if (generation != loadGeneration) return;
                dismissDialog();
                refreshLayout.refreshComplete();
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    ResLandListBean data = response.body().getData();
                    if (data != null) {
                        // Only the first page clears the list, resets the end flag, reports the
                        // total count and decides from the response's extend keys whether the VR
                        // and video tabs and their container are shown.
                        if (currentPage == 1) {
                            // The loading layout status is chosen by whether the first page is
                            // empty.
                            loadingLayout.setStatus(data.getList().isEmpty() ? 1 : 0);
                            landList.clear();
                            listAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                            HashMap<String, String> extend = data.getExtend();
                            boolean isShowTags = false;
                            if (extend.containsKey("showVideoTag")) {
                                videoTab.setVisibility(View.VISIBLE);
                                isShowTags = true;
                            } else {
                                videoTab.setVisibility(View.GONE);
                            }
                            if (extend.containsKey("showVrTag")) {
                                vrTab.setVisibility(View.VISIBLE);
                                isShowTags = true;
                            } else {
                                vrTab.setVisibility(View.GONE);
                            }
                            // The tag bar is visible when at least one of the two keys is present.
                            tagsLayout.setVisibility(isShowTags ? View.VISIBLE : View.GONE);
                        }
                        // End detection: with 3 pages, loading page 3 leaves currentPage at 3 and
                        // marks the end; loading page 2 advances to 3.
                        totalPages = response.body().getData().getPageNum();
                        listAdapter.appendItems(data.getList(), 10);
                        listAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            listAdapter.setReachedEnd(true);
                        }
                    }
                } else {
                    // A non-success response switches to the error status with a reload that
                    // restarts from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadLandList(true);
                        }
                    });
                }
            }

            @Override
            public void onStart(Disposable d) {
            }
        });
    }
}
