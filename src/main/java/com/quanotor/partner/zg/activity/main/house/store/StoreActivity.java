/*
 * Shows a paged, filterable list of shop listings for rent or sale, driven by a single shared
 * request object, numStore, that every filter control edits before calling loadStoreList. The base
 * activity supplies the layout; initViews finds the widgets and builds the five drop-down filter
 * panels, and initData then reads the launch bundle, wires the adapter, paging and
 * pull-to-refresh, and starts the first list and filter-option requests. Each filter-option
 * response refills the option lists that the panel adapters share and then resyncs the tab titles
 * and selections from numStore. A generation counter drops list responses that are superseded by a
 * newer refresh.
 */
package com.quanotor.partner.zg.activity.main.house.store;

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
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.store.StoreListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity.AreaTownBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each filter panel writes its part of numStore and reloads page 1. The tab indices 0 to 4 used
 * with dropDownMenu follow the order of titles and of filterViews.
 */
public class StoreActivity extends BaseActivity {

    private PtrFrameLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    /**
     * The next page to request. It resets to 1 on each refresh and advances only after a
     * successful page that is not the last.
     */
    private int mCurrentPage = 1;
    /**
     * Increases on every refresh. A response whose captured generation differs from the current
     * value is ignored, so an older page cannot land after a newer refresh has cleared the list.
     */
    private int loadGeneration = 0;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page count read from the last response's getPageNum(). It is compared with mCurrentPage to
     * decide whether more pages remain.
     */
    private int pageRows;
    private StoreListAdapter mAdapter;
    private ImageView backToTopButton;
    /**
     * Sum of vertical scroll deltas since the list was created. It decides whether the back-to-top
     * button shows.
     */
    private int scrollOffset;
    /**
     * The backing list handed to StoreListAdapter. It is cleared in place on page 1 so that the
     * adapter keeps the same instance.
     */
    private List<ResStoreListBean.StoreListBean> mPlazaList = new ArrayList<>();

    private DropDownMenu dropDownMenu;

    /**
     * The one request object holding type, keyword, price, area, size and "more" filters. It is
     * replaced only in initData (when absent from the bundle) and on a FiltrateEvent; everywhere
     * else it is mutated.
     */
    private ReqStoreList numStore;

    /**
     * Tab titles in panel order. They are also the fallback text when a tab has no active filter.
     */
    private String[] titles = {"租售", "区域", "价格", "面积", "更多"};


    /**
     * These option lists are passed by reference to the panel adapters in the init*View methods.
     * loadFiltrateData therefore clears and refills them in place instead of reassigning them.
     */
    private List<ResFiltrateData.FiltrateDetails> typesData = new ArrayList<>(); // 租售
    private List<ResFiltrateData.FiltrateDetails> areaSizes = new ArrayList<>(); // 面积
    private List<ResFiltrateData.FiltrateDetails> streetPositions = new ArrayList<>(); // 临街位置
    private List<ResFiltrateData.FiltrateDetails> areaSuitablePoints = new ArrayList<>(); // 适合业态
    private List<ResFiltrateData.FiltrateDetails> matchingPoints = new ArrayList<>(); // 配套
    private List<ResFiltrateData.FiltrateDetails> customerTypes = new ArrayList<>(); // 客户类型
    private List<ResFiltrateData.FiltrateDetails> priceRanges = new ArrayList<>(); // 价格范围
    private List<ResFiltrateData.FiltrateDetails> houseTagTypes = new ArrayList<>(); // 标签
    private ResFiltrateData areaSearchItems;

    /**
     * Top-level areas from AreaTownCache. Index 0 of the mayor list acts as "all areas" in the
     * click handler.
     */
    private List<AreaTownBean> mayorItems;
    /**
     * Children of the chosen area, owned by this activity and refilled in place so that
     * townAdapter sees the new rows.
     */
    private List<AreaTownBean> townItems;
    /**
     * The area whose towns are showing. Town clicks read its code, so it must be set by a
     * mayor-list click or the launch bundle before a town is tapped.
     */
    private AreaTownBean selectedArea;

    private TextFiltrateAdapter typeAdapter;
    private TextFiltrateAdapter areaSizeAdapter;
    private TextFiltrateAdapter priceRangeAdapter;
    private SingleChoiceFiltrateAdapter streetPositionAdapter;
    private MultiChoiceFiltrateAdapter suitablePositionAdapter;
    private MultiChoiceFiltrateAdapter matchingAdapter;
    private MultiChoiceFiltrateAdapter customerTypeAdapter;
    private AreaTownAdapter mayorAdapter;
    private AreaTownAdapter townAdapter;
    private MultiChoiceFiltrateAdapter houseTagTypeAdapter;

    private View priceView;
    private View regionView;
    private View areaSizeView;
    private View priceRangeView;
    private View moreView;

    private List<View> filterViews = new ArrayList<>();
    private EditText minPriceInput;
    private EditText maxPriceInput;
    private ListView townList;

    /**
     * Rent/sell type: 0 labels the type tab "出租" and picks the rent price unit; any other value
     * uses "出售" and the sale unit. It is copied into numStore on every list request.
     */
    private int mPosType;
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_store;
    }

    @Override
    protected void initData() {
        // This placeholder is overwritten two lines below by the bundle value, which may be null.
        selectedArea = new AreaTownBean();
        // A caller may pass a prepared request. Its house type then becomes the initial mPosType;
        // otherwise an empty request starts with type 0.
        numStore = (ReqStoreList) getIntentBundle().get("store_list_bundle");
        if (numStore != null) {
            mPosType = numStore.getHouseType();
        } else {
            numStore = new ReqStoreList();
        }
        selectedArea = (AreaTownBean) getIntentBundle().get("factory_list_bundle_area");
        // Both requests go out before the adapter and listeners are attached; the callbacks arrive
        // asynchronously. This method uses recyclerView, refreshLayout and mLayoutManager, which
        // initViews assigns, so it needs initViews to have run first.
        loadStoreList(true);
        loadFiltrateData(false);

        mAdapter = new StoreListAdapter(getAppContext(), mPlazaList, true, recyclerView);
        // Fires onLoadMore near the list end. The reached-end check stops requests once the last
        // page (mCurrentPage equal to pageRows) has loaded.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, refreshLayout, mLayoutManager) {
            @Override
            public void onLoadMore() {
                if (!mAdapter.isReachedEnd()) {
                    loadStoreList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull gesture waits 1800 ms, then hides the indicator and reloads page 1. The
                // refresh increments loadGeneration, so any in-flight older response is discarded.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadStoreList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 接收订阅的事件
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        // A filter event from elsewhere starts from a fresh request, dropping every current filter
        // except the keyword and type it carries. Filter options are reloaded with isSelectArea
        // false, so every tab resyncs to the cleared state.
        if (obj instanceof FiltrateEvent){
            FiltrateEvent filtrateEvent = (FiltrateEvent) obj;
            numStore = new ReqStoreList();
            mPosType = filtrateEvent.getType();
            numStore.setKeyword(filtrateEvent.getValue());
            loadStoreList(true);
            loadFiltrateData(false);
        }else if (obj instanceof NewMessageEvent) {
            NewMessageEvent messageEvent = (NewMessageEvent) obj;
            setUnreadCount(messageEvent.getUnReadCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored unread count on every resume so the badge is current even if events
        // were missed while paused.
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * Pushes numStore's current values back into the tab texts, adapter selections and input
     * boxes. With selectArea true, only the type tab, the search text and the price tab are
     * resynced; region, size and "more" keep whatever they show. It runs from loadFiltrateData
     * after the option lists are refilled, because index lookups such as getIndexByNum search
     * those lists.
     */
    private void refreshFilterTabs(boolean selectArea) {
        // Maps the type to row 0 or 1, matching the two fixed entries that loadFiltrateData adds
        // to typesData.
        typeAdapter.setSelectedPosition(mPosType == 0 ? 0 : 1);
        dropDownMenu.updateTabText(0, mPosType == 0 ? "出租" : "出售");

        setSearchBarText(numStore.getKeyword());
        // 更新"价格"标题
        priceRangeAdapter.setSelectedPosition(-1);
        minPriceInput.setText(numStore.getPriceMin() == null ? null : numStore.getPriceMin() + "");
        maxPriceInput.setText(numStore.getPriceMax() == null ? null : numStore.getPriceMax() + "");
        // An empty formatted price range means no price bound is set, so the tab falls back to its
        // title.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(numStore.getPriceMin(), numStore.getPriceMax(), mPosType))
                ? titles[2] : FiltrateUtils.formatPriceText(numStore.getPriceMin(), numStore.getPriceMax(), mPosType));

        // 更新地区和商圈标题
        if (!selectArea) {
            // Area and town codes are turned into strings by concatenation before the cache
            // lookups.
            mayorAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfTopLevel(numStore.getArea() + ""));
            townAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfChild(numStore.getTown() + "", numStore.getArea() + ""));
            List<AreaTownBean> childrenTown = AreaTownCache.getInstance().getChildrenByCode(mayorItems, numStore.getArea() + "");
            townItems.clear();
            townItems.addAll(childrenTown);
            townAdapter.notifyDataSetChanged();
            // The town column shows only when a town is part of the request.
            townList.setVisibility(numStore.getTown() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaTownCache.getInstance().getDisplayName(numStore.getArea() + "", numStore.getTown() + ""));
            areaSizeAdapter.setSelectedPosition(-1);
            minAreaSizeInput.setText(numStore.getHouseSizeMin() == null ? null : numStore.getHouseSizeMin() + "");
            maxAreaSizeInput.setText(numStore.getHouseSizeMax() == null ? null : numStore.getHouseSizeMax() + "");
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(numStore.getHouseSizeMin(), numStore.getHouseSizeMax(), 1))
                    ? titles[3] : FiltrateUtils.formatAreaText(numStore.getHouseSizeMin(), numStore.getHouseSizeMax(), 1));

            // 更新"更多"标题
            streetPositionAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(numStore.getFacingStreet(), streetPositions));
            suitablePositionAdapter.selectByNums(numStore.getSuitableOperation() ,areaSuitablePoints);
            matchingAdapter.selectByNums(numStore.getMatching() ,matchingPoints);
            customerTypeAdapter.selectByNums(numStore.getCustomerType() ,customerTypes);
            houseTagTypeAdapter.selectByNumStrings(numStore.getTag(),houseTagTypes);
            // The "更多" tab gets a trailing ".." when any of the five extra filters is non-null,
            // the same rule the panel's confirm button uses.
            if (numStore.getFacingStreet() == null && numStore.getSuitableOperation() == null && numStore.getMatching() == null && numStore.getCustomerType() == null && numStore.getTag() == null) {
                dropDownMenu.updateTabText(4, titles[4]);
            } else {
                dropDownMenu.updateTabText(4, titles[4] + "..");
            }
        }
    }

    /**
     * Inputs of the size panel, assigned in initInviteCodeDialog and read by its confirm handler
     * and by refreshFilterTabs.
     */
    private EditText minAreaSizeInput;
    private EditText maxAreaSizeInput;

    /**
     * 初始化面积相关选项的视图
     */
    @SuppressLint("InflateParams")
    private void initInviteCodeDialog() {
        areaSizeView = getLayoutInflater().inflate(R.layout.drop_down_min_max_price, null);
        final ListView areaSizeList = (ListView) areaSizeView.findViewById(R.id.price_type_list);
        areaSizeAdapter = new TextFiltrateAdapter(getAppContext(), areaSizes);
        areaSizeList.setAdapter(areaSizeAdapter);
        minAreaSizeInput = (EditText) areaSizeView.findViewById(R.id.house_min_area);

        maxAreaSizeInput = (EditText) areaSizeView.findViewById(R.id.house_max_area);
        minAreaSizeInput.setHint(getString(R.string.min_area_size_hint));
        maxAreaSizeInput.setHint(getString(R.string.house_area_size_max_hint));
        TextView confirmButton = (TextView) areaSizeView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minPriceText = minAreaSizeInput.getText().toString().trim();
                String maxPriceText = maxAreaSizeInput.getText().toString().trim();
                // Parses both texts once only to validate them. Non-numeric text, or digits beyond
                // int range such as "99999999999", raises NumberFormatException and the panel
                // stays open with a toast.
                try {
                    if (!TextUtils.isEmpty(minPriceText)) Integer.parseInt(minPriceText);
                    if (!TextUtils.isEmpty(maxPriceText)) Integer.parseInt(maxPriceText);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Tab label cases: both bounds give, for example, "50-100" plus the unit; both
                // empty restores the title; one bound shows just that number with the unit. Min
                // greater than max is rejected before anything is stored.
                if (!TextUtils.isEmpty(minPriceText) && !TextUtils.isEmpty(maxPriceText)) {
                    if (Integer.parseInt(minPriceText) > Integer.parseInt(maxPriceText)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minPriceText + "-" + maxPriceText + getString(R.string.area_size_unit));
                } else if (TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText)) {
                    dropDownMenu.setTabText(titles[3]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minPriceText) ? maxPriceText + getString(R.string.area_size_unit) : minPriceText + getString(R.string.area_size_unit));
                }
                // Typed bounds override any preset row, so the preset highlight is cleared before
                // the bounds are stored and page 1 is reloaded.
                areaSizeAdapter.setSelectedPosition(-1);
                numStore.setHouseSizeMin(TextUtils.isEmpty(minPriceText) ? null : Integer.parseInt(minPriceText));
                numStore.setHouseSizeMax(TextUtils.isEmpty(maxPriceText) ? null : Integer.parseInt(maxPriceText));
                loadStoreList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        areaSizeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                areaSizeAdapter.setSelectedPosition(pos);
                // Row 0 is treated as "no limit": it restores the title and sets both bounds to
                // null, while other rows copy that preset's min and max.
                dropDownMenu.setTabText(pos == 0 ? titles[3] : areaSizes.get(pos).getText());
                // Typed values are cleared so they cannot disagree with the chosen preset.
                minAreaSizeInput.setText(null);
                maxAreaSizeInput.setText(null);
                dropDownMenu.closeMenu();
                numStore.setHouseSizeMin(pos == 0 ? null : areaSizes.get(pos).getHouseSizeMin());
                numStore.setHouseSizeMax(pos == 0 ? null : areaSizes.get(pos).getHouseSizeMax());
                loadStoreList(true);
            }
        });
    }

    /**
     * 切换筛选类型，重新筛选数据并更新筛选视图
     */
    private void initToolbar() {
        numStore.setPriceMin(null);
        numStore.setPriceMax(null);
        priceRangeAdapter.setSelectedPosition(-1);
        loadStoreList(true);
        loadFiltrateData(true);
        dropDownMenu.updateTabText(2, titles[2]);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * Builds the five filter panels and hands them to dropDownMenu. The add order must match
     * titles, because setUpMenus pairs titles and views by position and later code addresses tabs
     * by index 0 to 4.
     */
    private void handleKickOut() {
        initTypeView();
        initTownView();
        initPriceView();
        initInviteCodeDialog();
        initMoreView();
        filterViews.add(priceView);
        filterViews.add(regionView);
        filterViews.add(priceRangeView);
        filterViews.add(areaSizeView);
        filterViews.add(moreView);
        dropDownMenu.setUpMenus(Arrays.asList(titles), filterViews);
    }

    /**
     * 初始化区域和商圈视图
     */
    @SuppressLint("InflateParams")
    private void initTownView() {
        regionView = getLayoutInflater().inflate(R.layout.drop_down_region_header, null);
        final ListView mayorList = (ListView) regionView.findViewById(R.id.house_mayor_list);
        townList = (ListView) regionView.findViewById(R.id.house_town_list);
        mayorItems = AreaTownCache.getInstance().getTopLevelAreas();
        townItems = new ArrayList<>();
        mayorAdapter = new AreaTownAdapter(getAppContext(), mayorItems);
        townAdapter = new AreaTownAdapter(getAppContext(), townItems);
        mayorList.setAdapter(mayorAdapter);
        townList.setAdapter(townAdapter);
        mayorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mayorAdapter.setSelectedPosition(position);
                // Each new area resets the town highlight to row 0, the whole-area entry.
                townAdapter.setSelectedPosition(0);
                // Area row 0 clears both area and town, restores the tab title and reloads at
                // once, with no town step.
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townList.setVisibility(View.GONE);
                    numStore.setArea(null);
                    numStore.setTown(null);
                    dropDownMenu.setTabText(titles[1]);
                    dropDownMenu.closeMenu();
                    loadStoreList(true);
                } else {
                    townList.setVisibility(View.VISIBLE);
                    selectedArea = mayorItems.get(position);
                    // Looks up children by the clicked area's code and copies them into townItems,
                    // so townAdapter keeps its list reference.
                    List<AreaTownBean> childrenTown = AreaTownCache.getInstance().getChildrenByCode(mayorItems, selectedArea.getCode() + "");
                    townItems.clear();
                    townItems.addAll(childrenTown);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });
        townList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area code comes from selectedArea and must parse as an int. Town row 0 means
                // the whole area: town is null and the tab shows the area name.
                numStore.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    numStore.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    numStore.setTown(Integer.parseInt(townItems.get(position).getCode()));
                    dropDownMenu.setTabText(townItems.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadStoreList(true);
            }
        });
    }

    /**
     * 初始化租售视图
     */
    @SuppressLint("InflateParams")
    private void initTypeView() {
        priceView = getLayoutInflater().inflate(R.layout.drop_down_price_header, null);
        ListView priceList = (ListView) priceView.findViewById(R.id.price_type_list);
        typeAdapter = new TextFiltrateAdapter(getAppContext(), typesData);
        priceList.setAdapter(typeAdapter);
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                typeAdapter.setSelectedPosition(pos);
                dropDownMenu.setTabText(typesData.get(pos).getText());
                dropDownMenu.closeMenu();
                mPosType = typesData.get(pos).getNum();
                // The type change then clears price and reloads through initToolbar.
                initToolbar();
            }
        });
    }

    /**
     * 初始化"更多"筛选视图
     */
    @SuppressLint("InflateParams")
    private void initMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.drop_down_more, null);
        GridView streetPositionGrid = (GridView) moreView.findViewById(R.id.house_street_position);
        streetPositionAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), streetPositions);
        streetPositionGrid.setAdapter(streetPositionAdapter);
        GridView suitablePositionGrid = (GridView) moreView.findViewById(R.id.house_suitable_position);
        suitablePositionAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), areaSuitablePoints);
        suitablePositionGrid.setAdapter(suitablePositionAdapter);
        GridView matchingGrid = (GridView) moreView.findViewById(R.id.house_matching);
        matchingAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), matchingPoints);
        matchingGrid.setAdapter(matchingAdapter);
        GridView customerTypeGird = (GridView) moreView.findViewById(R.id.house_customer_type);
        customerTypeAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), customerTypes);
        customerTypeGird.setAdapter(customerTypeAdapter);
        GridView houseTagTypeGrid = (GridView) moreView.findViewById(R.id.house_tag_type);
        houseTagTypeAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), houseTagTypes);
        houseTagTypeGrid.setAdapter((houseTagTypeAdapter));
        streetPositionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                streetPositionAdapter.toggleSelectedPosition(position);
            }
        });

        suitablePositionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                suitablePositionAdapter.toggleSelectedPosition(position);
            }
        });

        matchingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                matchingAdapter.toggleSelectedPosition(position);
            }
        });
        customerTypeGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                customerTypeAdapter.toggleSelectedPosition(position);
            }
        });
        houseTagTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                houseTagTypeAdapter.toggleSelectedPosition(position);
            }
        });
        // Reset clears highlights and the five request fields but neither reloads nor closes the
        // menu, so the list keeps its old results until confirm is pressed.
        moreView.findViewById(R.id.reset_more_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDownMenu.setTabText(titles[4]);
                streetPositionAdapter.toggleSelectedPosition(-1);
                suitablePositionAdapter.toggleSelectedPosition(-1);
                matchingAdapter.toggleSelectedPosition(-1);
                customerTypeAdapter.toggleSelectedPosition(-1);
                houseTagTypeAdapter.toggleSelectedPosition(-1);
                numStore.setFacingStreet(null);
                numStore.setCustomerType(null);
                numStore.setMatching(null);
                numStore.setSuitableOperation(null);
                numStore.setTag(null);
            }
        });
        // Copies each adapter's selection into numStore. Tags use getSelectedNumList while the
        // other multi-choice fields use getSelectedNums. The ".." marker is applied, the menu
        // closes and page 1 reloads.
        moreView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numStore.setFacingStreet(streetPositionAdapter.getSelectedNum());
                numStore.setSuitableOperation(suitablePositionAdapter.getSelectedNums());
                numStore.setMatching(matchingAdapter.getSelectedNums());
                numStore.setCustomerType(customerTypeAdapter.getSelectedNums());
                numStore.setTag(houseTagTypeAdapter.getSelectedNumList());
                if (numStore.getFacingStreet() == null && numStore.getSuitableOperation() == null && numStore.getMatching() == null && numStore.getCustomerType() == null && numStore.getTag() == null) {
                    dropDownMenu.updateTabText(4, titles[4]);
                } else {
                    dropDownMenu.updateTabText(4, titles[4] + "..");
                }
                dropDownMenu.closeMenu();
                loadStoreList(true);
            }
        });
    }

    /**
     * 初始化价格视图
     */
    @SuppressLint("InflateParams")
    private void initPriceView() {
        priceRangeView = getLayoutInflater().inflate(R.layout.drop_down_min_max_price, null);
        final ListView priceRangeList = (ListView) priceRangeView.findViewById(R.id.price_type_list);
        priceRangeAdapter = new TextFiltrateAdapter(getAppContext(), priceRanges);
        minPriceInput = (EditText) priceRangeView.findViewById(R.id.house_min_area);

        maxPriceInput = (EditText) priceRangeView.findViewById(R.id.house_max_area);
        minPriceInput.setHint(getString(R.string.min_price_hint));
        maxPriceInput.setHint(getString(R.string.max_price_hint));
        TextView confirmButton = (TextView) priceRangeView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String minPriceText = minPriceInput.getText().toString().trim();
                String maxPriceText = maxPriceInput.getText().toString().trim();
                // The same validation as the size panel: non-numeric or out-of-int-range text
                // shows a toast and leaves filters unchanged.
                try {
                    if (!TextUtils.isEmpty(minPriceText)) Integer.parseInt(minPriceText);
                    if (!TextUtils.isEmpty(maxPriceText)) Integer.parseInt(maxPriceText);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                if (!TextUtils.isEmpty(minPriceText) && !TextUtils.isEmpty(maxPriceText)) {
                    if (Integer.parseInt(minPriceText) > Integer.parseInt(maxPriceText)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(minPriceText + "-" + maxPriceText + (mPosType == 0 ? getString(R.string.price_rang_unit) : getString(R.string.price_sell_rang_unit)));
                } else if (TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText)) {
                    dropDownMenu.setTabText(titles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minPriceText) ? maxPriceText + (mPosType == 0 ? getString(R.string.price_rang_unit) : getString(R.string.price_sell_rang_unit)) : minPriceText + (mPosType == 0 ? getString(R.string.price_rang_unit) : getString(R.string.price_sell_rang_unit)));
                }
                priceRangeAdapter.setSelectedPosition(-1);
                numStore.setPriceMin(TextUtils.isEmpty(minPriceText) ? null : Integer.parseInt(minPriceText));
                numStore.setPriceMax(TextUtils.isEmpty(maxPriceText) ? null : Integer.parseInt(maxPriceText));
                loadStoreList(true);
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        priceRangeList.setAdapter(priceRangeAdapter);
        priceRangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceRangeAdapter.setSelectedPosition(pos);
                // Row 0 means "no price limit" and resets the title; other rows take their
                // preset's min and max.
                dropDownMenu.setTabText(pos == 0 ? titles[2] : priceRanges.get(pos).getText());
                minPriceInput.setText(null);
                maxPriceInput.setText(null);
                dropDownMenu.closeMenu();
                numStore.setPriceMin(pos == 0 ? null : priceRanges.get(pos).getPriceMin());
                numStore.setPriceMax(pos == 0 ? null : priceRanges.get(pos).getPriceMax());
                loadStoreList(true);
            }
        });
    }

    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.store_search_hint));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // With no stored NIM account id, the login flow runs with a source tag instead of
                // opening the message list.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backToTopButton = (ImageView) findViewById(R.id.back_to_top_button);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.swipe_refresh_layout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu);
        // Stops pull-to-refresh from triggering during horizontal drags.
        refreshLayout.disableWhenHorizontalMove(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts in the success state so the list area shows before the first response arrives.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getAppContext(), R.color.RecyclerViewDividerGray)));
        handleKickOut();
    }

    @Override
    protected void initListeners() {
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with the current keyword. Search history is cleared before
                // navigating.
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 9);
                bundle.putString("search_keyword", numStore.getKeyword());
                bundle.putBoolean("search_is_finish", true);
                PrefsHelper.clearSearchViewHistory(appContext);
                navigateTo(SearchActivity.class, bundle);
                MobclickAgent.onEvent(getSelf(), "ClickSearch_ShopList");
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
                // Adds each scroll delta to a running total. Example: with a 1920-pixel screen, a
                // total of 2000 shows the button, and scrolling back up to 1000 hides it again.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 租售列表的请求
     */
    private void loadStoreList(boolean isRefresh) {
        numStore.setHouseType(mPosType);
        mCurrentPage = isRefresh ? 1 : mCurrentPage;
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        numStore.setCurrentPage(mCurrentPage);
        numStore.setPageRows(10);
        numStore.setCity(PrefsHelper.getChooseCityCode(appContext));
        ResourceRequests.loadStoreList(numStore, new RequestObserver<ResStoreListBean>() {
            @Override
            public void onResponses(Response<ApiResponse<ResStoreListBean>> response) {
                // Superseded refresh: leave the list and the loading state alone.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResStoreListBean body = response.body().getData();
                        // On page 1 the old rows are cleared, the loading status is set according
                        // to whether the list is empty, reached-end is reset and the total count
                        // is announced. Later pages only append.
                        if (mCurrentPage == 1) {
                            loadingLayout.setStatus(body.getList().isEmpty() ? 1 : 0);
                            mPlazaList.clear();
                            mAdapter.setReachedEnd(false);
                            showToast("为你找到" + body.getAllRows() + "个房源");
                        }
                        pageRows = response.body().getData().getPageNum();
                        mAdapter.appendItems(body.getList(), 10);
                        mAdapter.notifyDataSetChanged();
                        // Example: with pageRows 3, pages 1 and 2 advance mCurrentPage to 2 and
                        // then 3; page 3 marks the end, which stops onLoadMore from requesting.
                        if (mCurrentPage < pageRows) {
                            mCurrentPage++;
                        } else {
                            mAdapter.setReachedEnd(true);
                        }
                    } else {
                        // A response with an unsuccessful body shows the error view. Its reload
                        // starts again from page 1.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadStoreList(true);
                            }
                        });
                    }
                }
                // A null response or body skips all list changes, but the progress dialog from
                // onStart is still dismissed.
                dismissDialog();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showDialog();
            }

            @Override
            public void onFailures(ApiException ex) {
                dismissDialog();
                b.c.a.b_2.a(ex.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadStoreList(true);
                    }
                });
            }
        });

    }

    /**
     * 筛选请求
     */
    private void loadFiltrateData(final boolean isSelectArea) {
        ReqFiltrateData reqFiltrateData = new ReqFiltrateData(mPosType);
        ResourceRequests.loadFiltrateSummary(reqFiltrateData, new RequestObserver<ResFiltrateData>() {
            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    areaSearchItems = response.body().getData();
                    areaSizes.clear();
                    priceRanges.clear();
                    streetPositions.clear();
                    typesData.clear();
                    matchingPoints.clear();
                    areaSuitablePoints.clear();
                    customerTypes.clear();
                    houseTagTypes.clear();
                    matchingPoints.addAll(areaSearchItems.getMatching());
                    streetPositions.addAll(areaSearchItems.getFacingStreet());
                    areaSuitablePoints.addAll(areaSearchItems.getSuitableOperation());
                    customerTypes.addAll(areaSearchItems.getCustomerType());
                    areaSizes.addAll(areaSearchItems.getHouseSizes());
                    priceRanges.addAll(areaSearchItems.getPrices());
                    houseTagTypes.addAll(areaSearchItems.getSellPoints());
                    priceRangeAdapter.notifyDataSetChanged();

                    // Rows 0 and 1 carry nums 0 and 1. refreshFilterTabs and the type click rely
                    // on this order to map between row and mPosType.
                    typesData.add(new ResFiltrateData.FiltrateDetails(0, "出租"));
                    typesData.add(new ResFiltrateData.FiltrateDetails(1, "出售"));

                    refreshFilterTabs(isSelectArea);

                }
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException ex) {
                b.c.a.b_2.a(ex.getDisplayMessage());
            }
        });
    }
}
