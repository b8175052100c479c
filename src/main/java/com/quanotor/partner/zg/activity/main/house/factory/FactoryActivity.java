/*
 * Shows a paged, filterable list of factory listings under a five-tab drop-down filter bar
 * (rent/sale, region, price, size, more), on a pull-to-refresh RecyclerView. Every filter control
 * writes into the one shared request object and then calls loadFactoryList(true), which goes back
 * to page one and bumps a generation counter so that responses from superseded loads are dropped.
 * Filter options come from loadFilterData, which refills the option lists in place, because the
 * adapters hold those same list objects, and then calls updateFilterTabs to sync tab texts and
 * selections from the request. Changing rent/sale type clears the price bounds and reloads options
 * for the new houseType, while a FiltrateEvent replaces the request with one that carries only a
 * keyword. initViews looks up the views and builds the menus; initData then creates the list
 * adapter and issues the first loads.
 */
package com.quanotor.partner.zg.activity.main.house.factory;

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
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.factory.FactoryListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 工厂列表
 */
public class FactoryActivity extends BaseActivity {
    private LoadingLayout loadingLayout;// 加载布局
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DropDownMenu dropDownMenu;
    private ImageView backToTopButton;// 返回顶部
    private TextView vrTab; //VR房源 tab
    private TextView videoTab; //视频房源 tab
    private LinearLayout tagsContainer; //多筛选标签
    /**
     * Running sum of the vertical scroll deltas reported to onScrolled, compared against the
     * screen height to show or hide the back-to-top button.
     */
    private int scrollOffset; // 滚动偏移
    private PtrFrameLayout refreshLayout;
    private FactoryListAdapter factoryAdapter;
    /**
     * Backing list given to the list adapter; the first page of each refresh clears it before the
     * adapter's appendItems receives the new rows.
     */
    private List<ResFactoryListBean.FactoryListBean> factories = new ArrayList<>();

    /**
     * Page to request next: a refresh resets it to 1, and each successful response increments it
     * while it is below totalPages.
     */
    private int currentPage = 1;
    /**
     * Incremented by every refresh. A response whose captured value differs from this one is
     * ignored, so an older query cannot overwrite the results of a newer one. Load-more calls
     * reuse the current value.
     */
    private int loadGeneration = 0;
    /**
     * Page count from the last successful response (getPageNum), used to decide whether another
     * page can be loaded.
     */
    private int totalPages;

    /**
     * Rent/sale selector, sent both in the list request and in the filter-options request. A value
     * of 1 picks rent-type row 0 and the rent texts; any other value picks row 1 and the sale
     * texts. It starts at 1, and a value of 0 from the intent is also mapped to 1.
     */
    private int houseType = 1;

    // 菜单项名称
    private String[] tabTitles = new String[]{"租售", "区域", "价格", "面积", "更多"};
    /**
     * Mutable query shared by every filter handler. Each handler edits only its own fields, and
     * loadFactoryList fills in paging, houseType and city before sending. It can be replaced as a
     * whole by the intent's request or by a FiltrateEvent.
     */
    private ReqFactoryList request = new ReqFactoryList(); // 工厂列表请求


    // 区域数据
    private View areaView;
    private AreaTownAdapter areaAdapter;
    private AreaTownAdapter townAdapter;
    private ListView townListView;
    /**
     * Top-level entries from AreaTownCache, in the same order as the area list rows; row 0 is
     * treated as clearing the area.
     */
    private List<ResAreaTownByCity.AreaTownBean> areaTowns; // 所属城镇
    /**
     * The same list object townAdapter displays, so it is refilled with clear and addAll and never
     * reassigned.
     */
    private List<ResAreaTownByCity.AreaTownBean> townItems; // 乡镇数据
    /**
     * Area whose towns are currently listed; its code goes into the request when a town row is
     * tapped.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea; //已选择的区域数据

    // 过滤筛选数据
    private ResFiltrateData filtrateData;
    /**
     * Popup views in the same order as tabTitles, so the tab index used by updateTabText refers to
     * the same popup at that index.
     */
    private List<View> popupViews = new ArrayList<>();
    // 租售
    private TextFiltrateAdapter rentTypeAdapter;
    private View rentTypeView;
    // 面积
    private View houseSizeView;
    private TextFiltrateAdapter houseSizeAdapter;
    private EditText minHouseSizeEdit;
    private EditText maxHouseSizeEdit;
    // 价格
    private View priceView;
    private TextFiltrateAdapter priceAdapter;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    // 更多
    private View moreFilterView;

    /**
     * These option lists are the exact lists the filter adapters were built on. loadFilterData
     * refills them in place so the adapters show new data after notifyDataSetChanged.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizeOptions = new ArrayList<>(); // 面积筛选项
    private List<ResFiltrateData.FiltrateDetails> priceOptions = new ArrayList<>(); // 价格筛选项
    private List<ResFiltrateData.FiltrateDetails> floorOptions = new ArrayList<>(); // 更多 => 楼层
    private List<ResFiltrateData.FiltrateDetails> structureOptions = new ArrayList<>(); // 更多 => 结构
    private List<ResFiltrateData.FiltrateDetails> elevatorOptions = new ArrayList<>(); // 更多 => 电梯
    private List<ResFiltrateData.FiltrateDetails> conditionOptions = new ArrayList<>(); // 更多 => 成色
    private List<ResFiltrateData.FiltrateDetails> dinnerOptions = new ArrayList<>(); // 更多 => 用餐设施
    private List<ResFiltrateData.FiltrateDetails> useTypeOptions = new ArrayList<>(); // 更多 => 用途分类
    private List<ResFiltrateData.FiltrateDetails> tagOptions = new ArrayList<>(); // 更多 => 标签

    /**
     * Empty until filter data loads, then holds two fixed entries: num 1 for rent and num 2 for
     * sale.
     */
    private List<ResFiltrateData.FiltrateDetails> rentTypes = new ArrayList<>(); // 租售类型

    // 更多菜单
    private SingleChoiceFiltrateAdapter floorAdapter;
    private SingleChoiceFiltrateAdapter structureAdapter;
    private SingleChoiceFiltrateAdapter elevatorAdapter;
    private SingleChoiceFiltrateAdapter conditionAdapter;
    private SingleChoiceFiltrateAdapter dinnerAdapter;
    private SingleChoiceFiltrateAdapter useTypeAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;

    @Override
    protected int getLayoutId2() {
        return R.layout.factory_activity;
    }

    @Override
    protected void initData() {
        selectedArea = new ResAreaTownByCity.AreaTownBean();
        // The request can come from the launching intent, where a houseType of 0 is treated as 1;
        // without one a blank request is used.
        request = (ReqFactoryList) getIntentBundle().get("factory_list_bundle");
        if (request != null) {
            houseType = request.getHouseType() == 0 ? 1 : request.getHouseType();
        } else {
            request = new ReqFactoryList();
        }
        // Overwrites the placeholder set above; if the bundle has no entry for this key,
        // Bundle.get returns null and selectedArea stays null until an area row is tapped.
        selectedArea = (ResAreaTownByCity.AreaTownBean) getIntentBundle().get("factory_list_bundle_area");
        // The dialog opened here is closed by dismissDialog in the list request's callbacks.
        showDialog();
        // Both loads are asynchronous. loadFilterData(false) resyncs every filter tab, including
        // region, size and more, from the incoming request.
        loadFactoryList(true);
        loadFilterData(false);
        // The adapter shares the factories list. recyclerView, refreshLayout and layoutManager
        // must already be assigned by initViews before this runs.
        factoryAdapter = new FactoryListAdapter(getAppContext(), factories, true, recyclerView, 0);

        // Load-more asks for the next page only while the adapter is not marked as at the end;
        // that flag is set once currentPage reaches totalPages.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(factoryAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!factoryAdapter.isReachedEnd()) {
                    loadFactoryList(false);
                }
            }
        });
        // 设置刷新监听
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1800 ms after the pull; refreshComplete is called here and
                // again when the list response arrives.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadFactoryList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(factoryAdapter);
    }

    /**
     * A FiltrateEvent starts a new search: all earlier filters are dropped, only the event's
     * keyword and houseType are kept, and both the list and the filter options reload. A
     * NewMessageEvent updates the unread badge.
     */
    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof FiltrateEvent) {
            FiltrateEvent event = (FiltrateEvent) o;
            // The fresh request has no area, price, size or more filters, and
            // loadFilterData(false) below resets those tabs to match it.
            request = new ReqFactoryList();
            houseType = event.getType();
            request.setKeyword(event.getValue());
            loadFactoryList(true);
            loadFilterData(false);
        } else if (o instanceof NewMessageEvent) {
            NewMessageEvent event = (NewMessageEvent) o;
            setUnreadCount(event.getUnReadCount());
        }
    }

    /**
     * Reads the unread count saved in preferences each time the screen resumes, so the badge shows
     * that stored value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    //更新筛选栏
    private void updateFilterTabs(boolean restoreRegion) {
        // Pushes the request back into the filter UI. Rent type, keyword and price are synced on
        // every call; with restoreRegion true the region, size and more tabs are left as they are,
        // which lets a rent/sale switch keep those choices. Example: houseType 2 selects rent-type
        // row 1 and sets tab 0 to 出售.
        rentTypeAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");

        setSearchBarText(request.getKeyword());
        // The preset row is cleared and the bounds are shown as typed numbers, so a range first
        // picked from a preset is shown as a custom range; a null bound leaves its box empty.
        priceAdapter.setSelectedPosition(-1);
        minPriceEdit.setText(request.getPriceMin() == null ? null : request.getPriceMin() + "");//最小价格
        maxPriceEdit.setText(request.getPriceMax() == null ? null : request.getPriceMax() + "");//最大价格
        // Tab 2 shows the formatted range, or the plain title when formatPriceText returns empty
        // for these bounds and houseType.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));

        if (!restoreRegion) {
            // 区域
            areaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfTopLevel(request.getArea() + ""));
            townAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfChild(request.getTown() + "", request.getArea() + ""));

            // 乡镇列表数据更新
            List<ResAreaTownByCity.AreaTownBean> children = AreaTownCache.getInstance().
                    getChildrenByCode(areaTowns, request.getArea() + "");

            townItems.clear();
            townItems.addAll(children);
            townAdapter.notifyDataSetChanged();
            // The town column is hidden whenever no town is set, even if an area is.
            townListView.setVisibility(request.getTown() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaTownCache.getInstance().getDisplayName(request.getArea() + "", request.getTown() + ""));

            // 面积
            houseSizeAdapter.setSelectedPosition(-1);
            minHouseSizeEdit.setText(request.getHouseSizeMin() == null ? null : request.getHouseSizeMin() + "");//房源最小面积
            maxHouseSizeEdit.setText(request.getHouseSizeMax() == null ? null : request.getHouseSizeMax() + "");//房源最大面积
            // The size formatter gets 1 as its third argument, where the price formatter gets
            // houseType.
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1)) ? tabTitles[3] : FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));

            // 更多菜单
            floorAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getFloor(), floorOptions));
            useTypeAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getUseType(), useTypeOptions));
            structureAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getStructure(), structureOptions));
            elevatorAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getElevator(), elevatorOptions));
            conditionAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getConditions(), conditionOptions));
            dinnerAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(request.getDinner(), dinnerOptions));
            tagAdapter.selectByNums(request.getTags(), tagOptions);

            // Tab 4 gets a trailing ".." when any of the seven more-filters is set, and the plain
            // title otherwise; applyMoreFilter uses the same test.
            if (request.getFloor() == null && request.getUseType() == null &&
                    request.getStructure() == null && request.getElevator() == null
                    && request.getConditions() == null && request.getDinner() == null
                    && request.getTags() == null) {
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            }
        }
    }

    /**
     * Copies the current selections of the seven more-filter adapters into the request, marks tab
     * 4 and reloads from page one. It is called by the more-menu confirm button and by the VR and
     * video tabs after they toggle a tag, so the request gets the tag adapter's state, not the
     * tabs' selected look.
     */
    private void applyMoreFilter() {
        // 应用更多筛选
        request.setFloor(floorAdapter.getSelectedNum());
        request.setUseType(useTypeAdapter.getSelectedNum());
        request.setStructure(structureAdapter.getSelectedNum());
        request.setElevator(elevatorAdapter.getSelectedNum());
        request.setConditions(conditionAdapter.getSelectedNum());
        request.setDinner(dinnerAdapter.getSelectedNum());

        request.setTags(tagAdapter.getSelectedNums());

        if (request.getFloor() == null && request.getUseType() == null &&
                request.getStructure() == null && request.getElevator() == null
                && request.getConditions() == null && request.getDinner() == null
                && request.getTags() == null) {
            dropDownMenu.updateTabText(4, tabTitles[4]);
        } else {
            dropDownMenu.updateTabText(4, tabTitles[4] + "..");
        }
        loadFactoryList(true);
    }

    /**
     * Builds the size popup from the same layout as the price popup, with size hints on its two
     * inputs. It offers preset ranges from houseSizeOptions or a typed range.
     */
    @SuppressLint("InflateParams")
    private void initHouseSizeFilter() {
        houseSizeView = getLayoutInflater().inflate(R.layout.rent_filter_menu, null);
        ListView list = houseSizeView.findViewById(R.id.price_list);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeOptions);
        list.setAdapter(houseSizeAdapter);
        minHouseSizeEdit = houseSizeView.findViewById(R.id.min_price_et);
        maxHouseSizeEdit = houseSizeView.findViewById(R.id.max_price_et);
        minHouseSizeEdit.setHint(getString(R.string.min_house_size_hint));
        maxHouseSizeEdit.setHint(getString(R.string.max_house_size_hint));

        TextView btnSure = houseSizeView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are parsed first, so a non-integer or a value past the int range,
                // such as 99999999999, shows a toast and changes nothing.
                String min = minHouseSizeEdit.getText().toString().trim();
                String max = maxHouseSizeEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Tab text: both bounds give, for example, "50-200" plus the area unit, one bound
                // gives that number plus the unit, and none restores the plain title. Reversed
                // bounds such as 300 and 100 are rejected before anything is set.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(min + "-" + max + getString(R.string.unit_house_area));
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else {
                    dropDownMenu.setTabText((TextUtils.isEmpty(min) ? max : min) + getString(R.string.unit_house_area));
                }
                // A typed range replaces any preset row, and an empty input becomes a null bound,
                // which sends no limit on that side.
                houseSizeAdapter.setSelectedPosition(-1);
                request.setHouseSizeMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                request.setHouseSizeMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadFactoryList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                // Row 0 is the no-limit row: it restores the tab title and sends null bounds.
                // Other rows send the option's own min and max. Typed values are cleared so they
                // do not stay beside a preset choice.
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeOptions.get(position).getText());
                minHouseSizeEdit.setText(null);
                maxHouseSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setHouseSizeMin(position == 0 ? null : houseSizeOptions.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeOptions.get(position).getHouseSizeMax());
                loadFactoryList(true);
            }
        });
    }

    //租售类型
    private void selectRentType() {
        // Price options and their units depend on houseType, so the old price bounds are dropped
        // before reloading. loadFilterData(true) fetches options for the new type but leaves the
        // region, size and more tabs untouched.
        request.setPriceMin(null);
        request.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadFactoryList(true);
        loadFilterData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    // 初始化菜单
    private void initFilterMenu() {
        // Each init method must run before popupViews is filled because it assigns the view being
        // added, and the add order must match tabTitles.
        initRentTypeFilter();
        initRegionFilter();
        initPriceFilter();
        initHouseSizeFilter();
        initMoreFilter();

        popupViews.add(rentTypeView); //租售类型
        popupViews.add(areaView); // 区域
        popupViews.add(priceView); // 价格
        popupViews.add(houseSizeView); // 面积
        popupViews.add(moreFilterView); // 更多

        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }

    /**
     * Two-level region picker. Tapping an area row lists that area's towns without loading; only a
     * town tap, or area row 0, changes the request and reloads.
     */
    @SuppressLint("InflateParams")
    private void initRegionFilter() {
        areaView = getLayoutInflater().inflate(R.layout.rent_region_menu, null);
        ListView areaListView = areaView.findViewById(R.id.area_list_view);
        townListView = areaView.findViewById(R.id.town_list_view);

        // 初始化区域数据
        areaTowns = AreaTownCache.getInstance().getTopLevelAreas();
        townItems = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getAppContext(), areaTowns);
        townAdapter = new AreaTownAdapter(getAppContext(), townItems);

        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every area tap resets the town selection to row 0, the row that queries the
                // whole area.
                areaAdapter.setSelectedPosition(position);
                townAdapter.setSelectedPosition(0);
                // Area row 0 clears both area and town, closes the menu and reloads at once.
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setTown(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadFactoryList(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaTowns.get(position);
                    // Towns for the chosen area are looked up by its code in the cache; the list
                    // is not reloaded until a town row is tapped.
                    List<ResAreaTownByCity.AreaTownBean> towns = AreaTownCache.getInstance().getChildrenByCode(areaTowns, selectedArea.getCode() + "");

                    townItems.clear();
                    townItems.addAll(towns);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });

        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area code is parsed from selectedArea, so a town tap relies on an area row
                // having been tapped or an area having come with the intent.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    request.setTown(null);//选择了全部,则只是查询某个区
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setTown(Integer.parseInt(townItems.get(position).getCode()));
                    dropDownMenu.setTabText(townItems.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadFactoryList(true);
            }
        });
    }

    /**
     * 初始化租售选择
     */
    @SuppressLint("InflateParams")
    private void initRentTypeFilter() {
        // The list is empty until loadFilterData adds the two rent/sale entries.
        rentTypeView = getLayoutInflater().inflate(R.layout.rent_type_menu, null);
        ListView priceList = rentTypeView.findViewById(R.id.price_list);
        rentTypeAdapter = new TextFiltrateAdapter(getAppContext(), rentTypes);
        priceList.setAdapter(rentTypeAdapter);
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                rentTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(rentTypes.get(position).getText());
                dropDownMenu.closeMenu();
                // The chosen entry's num, 1 for rent or 2 for sale, becomes houseType before
                // selectRentType reloads the list and the options.
                houseType = rentTypes.get(position).getNum();
                selectRentType();
            }
        });
    }

    //初始化筛选功能菜单
    @SuppressLint("InflateParams")
    private void initMoreFilter() {
        // Seven option grids: six single-choice and one multi-choice grid for tags. Grid taps only
        // toggle adapter state, and nothing reaches the request until confirm calls
        // applyMoreFilter.
        moreFilterView = getLayoutInflater().inflate(R.layout.rent_filter_more, null);

        GridView floorGrid = moreFilterView.findViewById(R.id.floor_grid);
        floorAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), floorOptions);
        floorGrid.setAdapter(floorAdapter);

        GridView useTypeGrid = moreFilterView.findViewById(R.id.use_type_grid);
        useTypeAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), useTypeOptions);
        useTypeGrid.setAdapter(useTypeAdapter);

        GridView structureGrid = moreFilterView.findViewById(R.id.structure_grid);
        structureAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), structureOptions);
        structureGrid.setAdapter(structureAdapter);

        GridView elevatorGrid = moreFilterView.findViewById(R.id.elevator_grid);
        elevatorAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), elevatorOptions);
        elevatorGrid.setAdapter(elevatorAdapter);

        GridView conditionGrid = moreFilterView.findViewById(R.id.condition_grid);
        conditionAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), conditionOptions);
        conditionGrid.setAdapter(conditionAdapter);

        GridView dinnerGrid = moreFilterView.findViewById(R.id.dinning_grid);
        dinnerAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), dinnerOptions);
        dinnerGrid.setAdapter(dinnerAdapter);

        GridView tagGrid = moreFilterView.findViewById(R.id.tag_grid);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagOptions);
        tagGrid.setAdapter(tagAdapter);


        floorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                floorAdapter.toggleSelectedPosition(i);
            }
        });

        useTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                useTypeAdapter.toggleSelectedPosition(i);
            }
        });

        structureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                structureAdapter.toggleSelectedPosition(i);
            }
        });

        elevatorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                elevatorAdapter.toggleSelectedPosition(i);
            }
        });

        conditionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                conditionAdapter.toggleSelectedPosition(i);
            }
        });

        dinnerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dinnerAdapter.toggleSelectedPosition(i);
            }
        });

        tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tagAdapter.toggleSelectedPosition(i);
            }
        });

        moreFilterView.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets every grid with -1 and nulls the seven request fields, but it does
                // not close the menu or reload. The cleared request is used by the next load, such
                // as the one confirm triggers.
                dropDownMenu.setTabText(tabTitles[4]);
                floorAdapter.toggleSelectedPosition(-1);
                useTypeAdapter.toggleSelectedPosition(-1);
                structureAdapter.toggleSelectedPosition(-1);
                elevatorAdapter.toggleSelectedPosition(-1);
                conditionAdapter.toggleSelectedPosition(-1);
                dinnerAdapter.toggleSelectedPosition(-1);
                tagAdapter.toggleSelectedPosition(-1);

                request.setFloor(null);
                request.setUseType(null);
                request.setStructure(null);
                request.setElevator(null);
                request.setConditions(null);
                request.setDinner(null);
                request.setTags(null);
            }
        });

        moreFilterView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VR and video tabs follow whether the selected tag text contains their tag
                // names; this is a substring test on the returned string.
                String txt = tagAdapter.getSelectedTexts();
                if(!TextUtils.isEmpty(txt)){
                    vrTab.setSelected(txt.contains(getString(R.string.tag_name_vr)));
                    videoTab.setSelected(txt.contains(getString(R.string.video_tag_name)));
                }else{
                    vrTab.setSelected(false);
                    videoTab.setSelected(false);
                }
                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                applyMoreFilter();
            }
        });
    }

    /**
     * 初始化价格选择器
     */
    @SuppressLint("InflateParams")
    private void initPriceFilter() {
        // Same layout and flow as the size popup, but the tab suffix is the rent or sale string
        // chosen by houseType.
        priceView = getLayoutInflater().inflate(R.layout.rent_filter_menu, null);
        ListView priceList = priceView.findViewById(R.id.price_list);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceOptions);
        minPriceEdit = priceView.findViewById(R.id.min_price_et);
        maxPriceEdit = priceView.findViewById(R.id.max_price_et);
        minPriceEdit.setHint(getString(R.string.min_price_hint));
        maxPriceEdit.setHint(getString(R.string.max_price_hint));

        TextView btnSure = priceView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 2000 and 5000 with houseType 1 give "2000-5000" plus the rent string,
                // and a max of 5000 alone gives "5000" plus that string. Bad or reversed input
                // shows a toast and returns.
                String min = minPriceEdit.getText().toString().trim();
                String max = maxPriceEdit.getText().toString().trim();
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
                    dropDownMenu.setTabText(min + "-" + max + (houseType == 1 ?
                            getString(R.string.rent) : getString(R.string.sale)));
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    if (TextUtils.isEmpty(min)) {
                        dropDownMenu.setTabText(max + (houseType == 1 ?
                                getString(R.string.rent) : getString(R.string.sale)));
                    } else {
                        dropDownMenu.setTabText(min + (houseType == 1 ?
                                getString(R.string.rent) : getString(R.string.sale)));
                    }
                }
                priceAdapter.setSelectedPosition(-1);
                request.setPriceMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                request.setPriceMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadFactoryList(true);
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        priceList.setAdapter(priceAdapter);
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceOptions.get(position).getText());
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                // Row 0 sends no price limit; any other row sends the option's own bounds.
                request.setPriceMin(position == 0 ? null : priceOptions.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceOptions.get(position).getPriceMax());
                loadFactoryList(true);
            }
        });
    }

    /**
     * Looks up the views and sets up the list and its divider. The filter menu is built last
     * because initFilterMenu uses dropDownMenu.
     */
    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.search_factory_hint));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // With no stored account id, the login helper runs first; otherwise the message
                // list opens.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        loadingLayout = findViewById(R.id.loading_layout);
        recyclerView = findViewById(R.id.recycler_view);
        backToTopButton = findViewById(R.id.back_to_top);
        refreshLayout = findViewById(R.id.refresh_layout);
        dropDownMenu = findViewById(R.id.drop_down_menu);
        // Horizontal drags do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state so the list area is visible while the first load runs;
        // loadFactoryList changes the status later.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), R.color.list_divider_color)));
        vrTab = findViewById(R.id.vrTab);
        videoTab = findViewById(R.id.videoTab);
        tagsContainer = findViewById(R.id.tags_container);
        initFilterMenu();
    }

    @Override
    protected void initListeners() {
        // Opens search with type 1, the current keyword and a flag set to true, after clearing the
        // saved search history.
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1);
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
                // The offset adds every dy, so it drops again when scrolling up. The button shows
                // only past one screen height, for example beyond 1920 px on a 1920 px tall
                // screen.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });

        // Flips the VR tab, then toggles the tag whose text equals the VR tag name and applies the
        // more-filter at once. If tag options have not loaded or no tag matches, only the tab's
        // look changes and no request is sent.
        vrTab.setOnClickListener(v->{
            vrTab.setSelected(!vrTab.isSelected());
            String vrTxt = getString(R.string.tag_name_vr);
            if(tagAdapter != null && tagOptions != null && !tagOptions.isEmpty()){
                for(int i = 0; i < tagOptions.size(); i++){
                    if(vrTxt.equals(tagOptions.get(i).getText())){
                        tagAdapter.toggleSelectedPosition(i);
                        applyMoreFilter();
                        break;
                    }
                }
            }
            MobclickAgent.onEvent(appContext, "ClickVRTab_FactoryList");
        });

        // Works like the VR tab, for the video tag name.
        videoTab.setOnClickListener(v->{
            videoTab.setSelected(!videoTab.isSelected());
            String videoTxt = getString(R.string.video_tag_name);
            if(tagAdapter != null && tagOptions != null && !tagOptions.isEmpty()){
                for(int i = 0; i < tagOptions.size(); i++){
                    if(videoTxt.equals(tagOptions.get(i).getText())){
                        tagAdapter.toggleSelectedPosition(i);
                        applyMoreFilter();
                        break;
                    }
                }
            }
            MobclickAgent.onEvent(appContext, "ClickVideoTab_FactoryList");
        });
    }

    /**
     * Fetches filter options for the current houseType. On a successful body, every option list is
     * cleared and refilled in place, its adapter is notified, the two rent/sale entries are added
     * again, and updateFilterTabs(restoreRegion) runs; an unsuccessful body changes nothing.
     */
    private void loadFilterData(final boolean restoreRegion) {//根据租售类型更新筛选条件
        ResourceRequests.loadFiltrateResults(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    filtrateData = response.body().getData();

                    // The lists are cleared first so options from the previous houseType are not
                    // mixed in.
                    houseSizeOptions.clear();
                    priceOptions.clear();
                    floorOptions.clear();
                    structureOptions.clear();
                    elevatorOptions.clear();
                    conditionOptions.clear();
                    dinnerOptions.clear();
                    rentTypes.clear();
                    useTypeOptions.clear();
                    tagOptions.clear();

                    houseSizeOptions.addAll(filtrateData.getHouseSizes());
                    priceOptions.addAll(filtrateData.getPrices());
                    floorOptions.addAll(filtrateData.getFloors());
                    structureOptions.addAll(filtrateData.getStructures());
                    elevatorOptions.addAll(filtrateData.getElevators());
                    conditionOptions.addAll(filtrateData.getConditions());
                    dinnerOptions.addAll(filtrateData.getDinners());
                    useTypeOptions.addAll(filtrateData.getUseTypes());
                    tagOptions.addAll(filtrateData.getTags());

                    priceAdapter.notifyDataSetChanged();
                    houseSizeAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    structureAdapter.notifyDataSetChanged();
                    elevatorAdapter.notifyDataSetChanged();
                    conditionAdapter.notifyDataSetChanged();
                    dinnerAdapter.notifyDataSetChanged();
                    useTypeAdapter.notifyDataSetChanged();
                    tagAdapter.notifyDataSetChanged();

                    // These fixed entries are added after the server lists, so the rent-type
                    // options do not depend on the response content.
                    rentTypes.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                    rentTypes.add(new ResFiltrateData.FiltrateDetails(2, "出售"));
                    updateFilterTabs(restoreRegion);
                }
            }

            @Override
            public void onFailures(ApiException e) {
                b.c.a.b_2.a(e.getDisplayMessage());
            }
        });
    }

    /**
     * 加载工厂列表
     */
    private void loadFactoryList(boolean isRefresh) {
        // Each call stamps houseType, paging at 10 rows, a VR query flag and the chosen city into
        // the shared request, so filter handlers set only their own fields.
        request.setHouseType(houseType);
        currentPage = isRefresh ? 1 : currentPage;
        // Example: a load-more during generation 4 keeps 4. A filter change then raises it to 5,
        // so the late load-more response sees 4 != 5 and is dropped.
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        request.setPageRows(10);
        request.setNeedQueryVr("1");
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        ResourceRequests.loadFactoryList(request, new RequestObserver<ResFactoryListBean>() {
            @Override
            public void onStart(final io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResFactoryListBean>> response) {
                // Stale responses return here, before refreshComplete, dismissDialog or any change
                // to the list.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResFactoryListBean bean = response.body().getData();
                        if (bean != null) {
                            // Only the first page resets the list and the end flag, reports the
                            // total row count, and sets VR/video tab visibility from keys in the
                            // response's extend map; the tag bar shows if either key is present.
                            if (currentPage == 1) {
                                // The loading status is chosen by whether the first page's list is
                                // empty.
                                loadingLayout.setStatus(bean.getList().isEmpty() ? 1 : 0);
                                factories.clear();
                                factoryAdapter.setReachedEnd(false);
                                showToast("为你找到" + bean.getAllRows() + "个房源");

                                boolean showTab = false;
                                HashMap<String, String> extend = bean.getExtend();
                                if(extend.containsKey("showVideoTag")){ //显示视频tab
                                    videoTab.setVisibility(View.VISIBLE);
                                    showTab = true;
                                }else{
                                    videoTab.setVisibility(View.GONE);
                                }

                                if(extend.containsKey("showVrTag")){ //显示vr tab
                                    vrTab.setVisibility(View.VISIBLE);
                                    showTab = true;
                                }else{
                                    vrTab.setVisibility(View.GONE);
                                }

                                //显示隐藏多筛选条件区域
                                tagsContainer.setVisibility(showTab ? View.VISIBLE : View.GONE);
                            }
                            // Example with totalPages 3: pages 1, 2 and 3 load in turn, and after
                            // page 3 currentPage stays at 3 while the end flag stops further
                            // load-more.
                            totalPages = response.body().getData().getPageNum();
                            factoryAdapter.appendItems(bean.getList(), 10);
                            factoryAdapter.notifyDataSetChanged();
                            // currentPage only advances while it is below totalPages; on the last
                            // page it stays put and paging is marked as reaching the end.
                            if (currentPage < totalPages) currentPage++;
                            else factoryAdapter.setReachedEnd(true);
                        }
                    } else {
                        // An unsuccessful body shows the error view, and its reload button
                        // restarts from page one.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadFactoryList(true);
                            }
                        });
                    }
                }
                dismissDialog();
            }

            // A request failure also closes the dialog and shows the error view with a page-one
            // reload.
            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                b.c.a.b_2.a(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadFactoryList(true);
                    }
                });
            }
        });
    }

}
