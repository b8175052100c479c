/*
 * Shows a paged, filterable list of office listings and keeps one shared query object, `request`,
 * in step with a five-tab drop-down filter menu. Each filter panel's handlers write their criteria
 * into `request`, update the tab title and call `loadHouseList(true)`, which restarts from page 1.
 * Scrolling to the bottom calls `loadHouseList(false)` to append the next page. `loadFiltrates`
 * fetches the option lists for the current `houseType` and then calls `refreshFilterTabs`, which
 * rebuilds selections and tab titles from `request`. For that reason the panels and their adapters
 * must exist before any filter response arrives.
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
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.LineMetroAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.activity.map.MapSearchActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeHouseListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeHouseListBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.LineMetroCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.jpush.LoginHelper;

import b.c.a.b_2;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficeBuildActivity extends BaseActivity {
    private DropDownMenu dropDownMenu;
    private int houseType;
    /**
     * Next page to request. A refresh resets it to 1, and onResponses advances it while pages
     * remain.
     */
    private int currentPage = 1;
    /**
     * Bumped by every refresh and captured by each request, so a response from an older refresh
     * can be recognised and ignored.
     */
    private int loadGeneration = 0;
    private OfficeHouseListAdapter houseListAdapter;
    private List<ResOfficeHouseListBean.OfficeHouseListBean> houseList = new ArrayList<>();
    private RecyclerView recyclerView;
    private PtrFrameLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Total page count reported by the last successful response; onResponses compares currentPage
     * with it to decide whether more pages exist.
     */
    private int pageNum;
    private LoadingLayout loadingLayout;
    /**
     * Default titles of the five drop-down tabs. The index order matches filterPanels and the
     * indexes passed to updateTabText (0 deal type, 1 region, 2 price, 3 size, 4 more).
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    /**
     * The single query shared by every filter handler. Handlers edit its fields in place, while
     * FiltrateEvent and initData swap in a whole new instance.
     */
    private ReqOfficeHouseListBean request = new ReqOfficeHouseListBean();
    private List<View> filterPanels = new ArrayList<>();
    private View regionPanel;
    private TextView rentTab;
    private TextView saleTab;
    private ListView primaryListView;
    private ListView subListView;
    private ListView stationListView;
    private ListView lineListView;
    private AreaBusinessAdapter areaAdapter;
    private AreaBusinessAdapter subAreaAdapter;
    private List<ResAreaBusinessByCity.AreaBusinessBean> areaList;
    private List<ResAreaBusinessByCity.AreaBusinessBean> subAreaList;
    private List<ResLineMetroByCity.LineMetroBean> lineList;
    private List<ResLineMetroByCity.LineMetroBean> stationList;
    /**
     * Area whose children fill the sub list. The sub-list click handler parses its code, so it
     * must be set before that list is used.
     */
    private ResAreaBusinessByCity.AreaBusinessBean selectedArea;
    /**
     * Metro line whose stations fill the station list. It stays null until a line row other than 0
     * is clicked.
     */
    private ResLineMetroByCity.LineMetroBean selectedLine;
    private LineMetroAdapter lineAdapter;
    private LineMetroAdapter stationAdapter;
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter rentTypeAdapter;
    private TextFiltrateAdapter sizeAdapter;
    private MultiChoiceFiltrateAdapter featureAdapter;
    private View pricePanel;
    private View sizePanel;
    private View feaPanel;
    private View rentTypePanel;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText minSizeEdit;
    private EditText maxSizeEdit;
    private ResFiltrateData filtrateData;
    /**
     * The four option lists are handed to their adapters once. loadFiltrates clears and refills
     * them in place so the adapters keep seeing the same list objects.
     */
    private List<ResFiltrateData.FiltrateDetails> sizeOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> featureOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> rentTypeOptions = new ArrayList<>();
    private ImageView backToTopButton;
    private int dealType = 1;// 用于区分出租出售
    /**
     * Running sum of vertical scroll deltas from onScrolled, used only to toggle the back-to-top
     * button.
     */
    private int scrollDistance;

    private ImageView mapButton;

    @Override
    protected void initData() {
        // Starts as an empty bean rather than null. A primary area click or refreshFilterTabs
        // replaces it with a real entry.
        selectedArea = new ResAreaBusinessByCity.AreaBusinessBean();

        Bundle extras = getIntentBundle();
        // The bundle's request, when present, replaces the field's default instance. houseType is
        // read only when one was passed, otherwise it stays 0.
        ReqOfficeHouseListBean passedRequest = (ReqOfficeHouseListBean) extras.get("office_house_list_bundle");
        if (passedRequest != null) {
            request = passedRequest;
            houseType = request.getHouseType() == null ? 0 : request.getHouseType();
        }
        // The dialog is dismissed in either callback of loadHouseList.
        showDialog();
        // Must run before loadFiltrates. Its response calls refreshFilterTabs, which uses the
        // adapters and edit texts created by the panel builders.
        createFilterPanels();
        loadFiltrates(false);
        // The adapter wraps houseList itself, so the clear on a first-page response empties what
        // the adapter shows. recyclerView, refreshLayout and layoutManager come from initViews.
        houseListAdapter = new OfficeHouseListAdapter(getAppContext(), houseList, true,recyclerView, 0);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(houseListAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // The end flag is set once currentPage reaches pageNum and cleared by the next
                // first-page response.
                if (!houseListAdapter.isReachedEnd()) {
                    loadHouseList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull indicator is held for 1800 ms, then closed, and page 1 is reloaded.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadHouseList(true);
                    }
                }, 1800);
            }

        });
        recyclerView.setAdapter(houseListAdapter);
        // Initial fetch of page 1 with whatever request and houseType initData settled on.
        loadHouseList(true);


    }

    @Override
    public void onEventMainThread(Object eventObj) {
        super.onEventMainThread(eventObj);
        if (eventObj instanceof NewMessageEvent) {//未读消息
            NewMessageEvent event = (NewMessageEvent) eventObj;
            setUnreadCount(event.getUnReadCount());
        } else if (eventObj instanceof FiltrateEvent) {
            FiltrateEvent event = (FiltrateEvent) eventObj;
            request = new ReqOfficeHouseListBean();
            // The event type is shifted down by one, e.g. type 2 gives houseType 1, which
            // refreshFilterTabs shows as the second rent-type option.
            houseType = event.getType() - 1;
            request.setKeyword(event.getValue());
            loadHouseList(true);
            // Uses false so refreshFilterTabs rebuilds every tab, region and size included, from
            // the new empty request.
            loadFiltrates(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored unread count on each resume, so the badge is current even if no
        // NewMessageEvent arrived while paused.
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * Runs when the rent or sale toggle in the region panel is tapped. It clears both area and
     * metro criteria, because only one of the two list pairs is shown per dealType.
     */
    private void resetRegionSelection() {
        subListView.setVisibility(View.GONE);
        stationListView.setVisibility(View.GONE);
        subAreaList.clear();
        subAreaAdapter.notifyDataSetChanged();
        areaAdapter.setSelectedPosition(0);
        // The active toggle gets the app colour and the other gets the normal menu text colour;
        // dealType 1 highlights the rent tab.
        int rentTypeColor = dealType == 1 ? ContextCompat.getColor(this, com.netease.nim.uikit.R.color.app_color) :
                ContextCompat.getColor(this, R.color.color_text_drop_down_menu);
        rentTab.setTextColor(rentTypeColor);
        int saleTypeColor = dealType == 2 ? ContextCompat.getColor(this, com.netease.nim.uikit.R.color.app_color) :
                ContextCompat.getColor(this, R.color.color_text_drop_down_menu);
        saleTab.setTextColor(saleTypeColor);
        // dealType 1 shows the area list and 2 the metro line list. Both secondary lists were
        // hidden above.
        primaryListView.setVisibility(dealType == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(dealType == 2 ? View.VISIBLE : View.GONE);
        request.setBusinessDistrictCode(null);
        request.setLineCode(null);
        request.setMetroCode(null);
        request.setAreaCode(null);
        // No reload happens here. The cleared codes take effect with the next request sent.
        dropDownMenu.updateTabText(1, tabTitles[1]);
    }


    @SuppressLint("InflateParams")
    private void createSizePanel() {
        sizePanel = getLayoutInflater().inflate(R.layout.picker_two_line_edit, null);
        sizeAdapter = new TextFiltrateAdapter(getAppContext(), sizeOptions);
        minSizeEdit = (EditText) sizePanel.findViewById(R.id.et_price_min);
        maxSizeEdit = (EditText) sizePanel.findViewById(R.id.et_price_max);
        minSizeEdit.setHint(getString(R.string.min_size));
        maxSizeEdit.setHint(getString(R.string.max_size));

        TextView confirmBtn = (TextView) sizePanel.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed range replaces any preset, so the preset highlight is cleared with -1.
                sizeAdapter.setSelectedPosition(-1);
                String minS = minSizeEdit.getText().toString().trim();
                String maxS = maxSizeEdit.getText().toString().trim();
                // Both fields are parsed before anything changes. For example "12a" shows a toast
                // and returns with the menu still open and request untouched.
                try {
                    if (!TextUtils.isEmpty(minS)) Integer.parseInt(minS);
                    if (!TextUtils.isEmpty(maxS)) Integer.parseInt(maxS);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Tab text per case: "50" and "120" give "50-120" plus the area unit, both empty
                // restores the default title, and one value alone shows just that value with the
                // unit.
                if (!TextUtils.isEmpty(minS)
                        && !TextUtils.isEmpty(maxS)) {
                    // A reversed range such as 200 and 100 is rejected before the request is
                    // touched.
                    if (Integer.parseInt(minS) > Integer.parseInt(maxS)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    String s = minS + "-" + maxS + getString(R.string.area_unit);
                    dropDownMenu.setTabText(s);
                } else if (TextUtils.isEmpty(minS) && TextUtils.isEmpty(maxS)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minS) ? maxS + getString(R.string.area_unit) : minS +
                            getString(R.string.area_unit));
                }
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");

                dropDownMenu.closeMenu();
                // An empty field becomes null, meaning no bound on that side.
                request.setMinArea(TextUtils.isEmpty(minS) ? null : Integer.parseInt(minS));
                request.setMaxArea(TextUtils.isEmpty(maxS) ? null : Integer.parseInt(maxS));
                loadHouseList(true);
            }
        });
        // This local named areaList shadows the areaList field within this method.
        ListView areaList = (ListView) sizePanel.findViewById(R.id.lv_price);
        areaList.setAdapter(sizeAdapter);
        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                sizeAdapter.setSelectedPosition(position);
                // Row 0 is treated as the no-limit entry. It restores the default title and sets
                // both bounds to null instead of reading the option's values.
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : sizeOptions.get(position).getText());
                // Typed values are cleared so the edit texts don't show a range other than the
                // chosen preset.
                minSizeEdit.setText(null);
                maxSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setMinArea(position == 0 ? null : sizeOptions.get(position).getHouseSizeMin());
                request.setMaxArea(position == 0 ? null : sizeOptions.get(position).getHouseSizeMax());
                loadHouseList(true);
            }
        });
    }

    /**
     * Called after the rent/sale type changes. Price bounds are cleared and the options refetched
     * for the new houseType, and true keeps the region, size and more tabs as they are.
     */
    private void resetPriceAndReload() {
        request.setMinPrice(null);
        request.setMaxPrice(null);
        priceAdapter.setSelectedPosition(-1);
        loadHouseList(true);
        loadFiltrates(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * Panels are added in the same order as tabTitles, so setUpMenus pairs each title with its
     * panel by index.
     */
    private void createFilterPanels() {
        createRentTypePanel();
        createRegionPanel();
        createPricePanel();
        createSizePanel();
        createMorePanel();
        filterPanels.add(rentTypePanel);
        filterPanels.add(regionPanel);
        filterPanels.add(pricePanel);
        filterPanels.add(sizePanel);
        filterPanels.add(feaPanel);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), filterPanels);
    }

    @SuppressLint("InflateParams")
    private void createRegionPanel() {
        // Builds the region tab. With dealType 1 it shows areas and their business districts, and
        // with dealType 2 it shows metro lines and their stations.
        regionPanel = getLayoutInflater().inflate(R.layout.view_drop_down_menu_region, null);
        rentTab = (TextView) regionPanel.findViewById(R.id.tv_rent);
        saleTab = (TextView) regionPanel.findViewById(R.id.tv_sale);
        int rentTypeColor = dealType == 1 ? ContextCompat.getColor(this, com.netease.nim.uikit.R.color.app_color) :
                ContextCompat.getColor(this, R.color.color_text_drop_down_menu);
        rentTab.setTextColor(rentTypeColor);
        int saleTypeColor = dealType == 2 ? ContextCompat.getColor(this, com.netease.nim.uikit.R.color.app_color) :
                ContextCompat.getColor(this, R.color.color_text_drop_down_menu);
        saleTab.setTextColor(saleTypeColor);
        saleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealType = 2;
                resetRegionSelection();
            }
        });
        rentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealType = 1;
                resetRegionSelection();
            }
        });
        lineListView = (ListView) regionPanel.findViewById(R.id.lv_line);
        stationListView = (ListView) regionPanel.findViewById(R.id.lv_metro);
        primaryListView = (ListView) regionPanel.findViewById(R.id.lv_area);
        subListView = (ListView) regionPanel.findViewById(R.id.lv_block);
        primaryListView.setVisibility(dealType == 1 ? View.VISIBLE : View.GONE);
        lineListView.setVisibility(dealType == 2 ? View.VISIBLE : View.GONE);
        // Top-level lists come from the caches. The two child lists start empty and are filled on
        // a parent click.
        areaList = AreaBusinessCache.getInstance().getTopLevelList();
        subAreaList = new ArrayList<>();
        lineList = LineMetroCache.getInstance().getTopLevelList();
        stationList = new ArrayList<>();
        areaAdapter = new AreaBusinessAdapter(getAppContext(), areaList);
        subAreaAdapter = new AreaBusinessAdapter(getAppContext(), subAreaList);
        lineAdapter = new LineMetroAdapter(getAppContext(), lineList);
        stationAdapter = new LineMetroAdapter(getAppContext(), stationList);
        primaryListView.setAdapter(areaAdapter);
        subListView.setAdapter(subAreaAdapter);
        lineListView.setAdapter(lineAdapter);
        stationListView.setAdapter(stationAdapter);
        primaryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                subAreaAdapter.setSelectedPosition(0);
                // Row 0 clears the area filter and reloads at once. Any other row only opens the
                // sub list, and nothing is sent until a sub row is tapped.
                if (position == 0) {
                    subListView.setVisibility(View.GONE);
                    request.setAreaCode(null);
                    request.setBusinessDistrictCode(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    subListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    // The code is turned into a String with + "" because getChildrenByCode takes
                    // the parent code as text.
                    List<ResAreaBusinessByCity.AreaBusinessBean> blockList = AreaBusinessCache.getInstance()
                            .getChildrenByCode(areaList,
                                    selectedArea.getCode()
                                            + "");
                    subAreaList.clear();
                    subAreaList.addAll(blockList);
                    subAreaAdapter.notifyDataSetChanged();
                }
            }
        });
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area code is always sent. Sub row 0 means the whole area with no district,
                // and its tab shows the area name.
                request.setAreaCode(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    request.setBusinessDistrictCode(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setBusinessDistrictCode(Integer.parseInt(subAreaList.get(position).getCode()));
                    dropDownMenu.setTabText(subAreaList.get(position).getName());
                }
                subAreaAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the area list: row 0 clears line and station and reloads, while other
                // rows fill the station list from the cache.
                lineAdapter.setSelectedPosition(position);
                stationAdapter.setSelectedPosition(0);
                if (position == 0) {
                    stationListView.setVisibility(View.GONE);
                    request.setLineCode(null);
                    request.setMetroCode(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    stationListView.setVisibility(View.VISIBLE);
                    selectedLine = lineList.get(position);
                    List<ResLineMetroByCity.LineMetroBean> blockList = LineMetroCache.getInstance()
                            .getChildrenByCode(lineList,
                                    selectedLine
                                            .getCode()
                                            + "");
                    stationList.clear();
                    stationList.addAll(blockList);
                    stationAdapter.notifyDataSetChanged();
                }
            }
        });
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedLine was set by the line click that made this list visible. Row 0 means
                // the whole line with no station.
                request.setLineCode(Integer.parseInt(selectedLine.getCode()));
                if (position == 0) {
                    request.setMetroCode(null);
                    dropDownMenu.setTabText(selectedLine.getName());
                } else {
                    request.setMetroCode(Integer.parseInt(stationList.get(position).getCode()));
                    dropDownMenu.setTabText(stationList.get(position).getName());
                }
                stationAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void createMorePanel() {
        // Builds the multi-choice "more" tab. Picks stay local to the adapter until confirm copies
        // them into request.
        feaPanel = getLayoutInflater().inflate(R.layout.view_drop_down_menu_more, null);
        GridView gridView = (GridView) feaPanel.findViewById(R.id.gv_more);
        featureAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), featureOptions);
        gridView.setAdapter(featureAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only toggles the highlight. Nothing is sent until confirm.
                featureAdapter.toggleSelectedPosition(position);
            }
        });
        feaPanel.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the selection and the label in request but neither closes the menu
                // nor reloads.
                dropDownMenu.setTabText(tabTitles[4]);
                featureAdapter.clearSelection();
                request.setSpecialLabel(null);
            }
        });
        feaPanel.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedNumsText returning null means nothing is picked, and that null
                // selects the plain tab title below. Otherwise the title gets ".." appended.
                request.setSpecialLabel(featureAdapter.getSelectedNumsText());
                if (request.getSpecialLabel() == null) {
                    dropDownMenu.updateTabText(4, tabTitles[4]);
                } else {
                    dropDownMenu.updateTabText(4, tabTitles[4] + "..");
                }
                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void createRentTypePanel() {
        // Two fixed options, added by loadFiltrates, whose getNum value becomes houseType.
        rentTypePanel = getLayoutInflater().inflate(R.layout.filtrate_item, null);
        ListView rentTypeList = (ListView) rentTypePanel.findViewById(R.id.lv_price);
        rentTypeAdapter = new TextFiltrateAdapter(getAppContext(), rentTypeOptions);
        rentTypeList.setAdapter(rentTypeAdapter);
        rentTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                rentTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(rentTypeOptions.get(position).getText());
                dropDownMenu.closeMenu();
                // Changing houseType changes which price options and units apply, so the price
                // filter is reset and the options refetched.
                houseType = rentTypeOptions.get(position).getNum();
                resetPriceAndReload();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void createPricePanel() {
        pricePanel = getLayoutInflater().inflate(R.layout.picker_two_line_edit, null);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceOptions);
        minPriceEdit = (EditText) pricePanel.findViewById(R.id.et_price_min);
        maxPriceEdit = (EditText) pricePanel.findViewById(R.id.et_price_max);
        minPriceEdit.setHint(getString(R.string.min_price));
        maxPriceEdit.setHint(getString(R.string.max_price));
        TextView confirmBtn = (TextView) pricePanel.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceAdapter.setSelectedPosition(-1);
                String minP = minPriceEdit.getText().toString().trim();
                String maxP = maxPriceEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(minP)) Integer.parseInt(minP);
                    if (!TextUtils.isEmpty(maxP)) Integer.parseInt(maxP);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                if (!TextUtils.isEmpty(minP)
                        && !TextUtils.isEmpty(maxP)) {
                    if (Integer.parseInt(minP) > Integer.parseInt(maxP)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    // houseType 0 appends rent_unit and any other value sale_unit. For example
                    // 3000 and 5000 with houseType 0 gives "3000-5000" plus the rent unit.
                    String s = minP + "-" + maxP + (houseType == 0 ? getString(R.string.rent_unit) : getString
                            (R
                                    .string
                                    .sale_unit));
                    dropDownMenu.setTabText(s);
                } else if (TextUtils.isEmpty(minP) && TextUtils.isEmpty(maxP)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minP) ? maxP + (houseType == 0 ? getString(R.string
                            .rent_unit) : getString(R.string.sale_unit)) : minP + (houseType == 0 ?
                            getString(R.string
                                    .rent_unit) : getString(R.string.sale_unit)));
                }
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                request.setMinPrice(TextUtils.isEmpty(minP) ? null : Integer.parseInt(minP));
                request.setMaxPrice(TextUtils.isEmpty(maxP) ? null : Integer.parseInt(maxP));
                loadHouseList(true);
                // 隐藏软键盘
                KeyboardUtils.hideSoftInput(appContext, dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });
        ListView priceListView = (ListView) pricePanel.findViewById(R.id.lv_price);
        priceListView.setAdapter(priceAdapter);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                // Row 0 is the no-limit entry, as in the size list.
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceOptions.get(position).getText());
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                request.setMinPrice(position == 0 ? null : priceOptions.get(position).getPriceMin());
                request.setMaxPrice(position == 0 ? null : priceOptions.get(position).getPriceMax());
                loadHouseList(true);
            }
        });
    }

    @Override
    protected void initViews() {
        // Looks up the views that initData and initListeners later wire up.
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(2131689666));
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        backToTopButton = (ImageView) findViewById(R.id.bt_back_top2);
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_layout_loading2);
        recyclerView = (RecyclerView) findViewById(R.id.rv_office_list);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout_office);
        // Horizontal drags in the list don't start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mapButton = (ImageView) this.findViewById(R.id.bt_map_search);

        // Starts in the success state so the list area is visible before the first response.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getAppContext(), R.color.color_760_divider)));
        // Search history is cleared on open and again before each search navigation.
        PrefsHelper.clearSearchViewHistory(getAppContext());
    }


    @Override
    protected void initListeners() {


        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The search screen is opened with type 5 and the finish flag, and its result
                // comes back through FiltrateEvent.
                b.putInt("search_type", 5);
                b.putBoolean("search_is_finish", true);
                PrefsHelper.clearSearchViewHistory(appContext);

                navigateTo(SearchActivity.class, b);
            }
        });
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // An empty NIM account id means no signed-in chat user. The login helper is given
                // a tag naming the message list as the destination.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) { // 未登录   跳转登陆  登录成功 跳转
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

        mapButton.setOnClickListener(new View.OnClickListener() {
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
                // For example, with a 1920 px screen the button appears after scrolling down past
                // 1920 px. Scrolling up subtracts dy and hides it again.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });


        // This is the same view as mapButton. A view keeps one click listener, so this replaces
        // the earlier one with the same navigation.
        findViewById(R.id.bt_map_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(MapSearchActivity.class);
            }
        });



    }

    @Override
    protected int getLayoutId2() {
        // Layout id consumed by BaseActivity.
        return R.layout.fragment_office_house;
    }


    // 筛选条件变化时，重新加载数据
    private void loadHouseList(final boolean isRefresh) {
        // Page size 10 here must match the 10 passed to appendItems below. A refresh always restarts
        // from page 1; load-more requests whatever currentPage was advanced to by the last
        // response.
        request.setHouseType(houseType);
        // A new generation marks every response already in flight as outdated.
        if (isRefresh) {
            currentPage = 1;
            loadGeneration++;
        }
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        request.setPageRows(10);
        // The city is read from prefs on every call, so a changed city applies to the next
        // request.
        request.setCityCode(PrefsHelper.getChooseCityCode(appContext));//城市id
        ResourceRequests.loadOfficeHouseList(request, new RequestObserver<ResOfficeHouseListBean>() {

            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException exception) {
                // Failure shows the error state, whose reload restarts from page 1.
                dismissDialog();
                b_2.a(exception.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadHouseList(true);
                    }
                });

            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeHouseListBean>> response) {
                // Stale responses are dropped. For example, if two filters are picked quickly
                // (generations 3 and 4) and 3 answers last, it is ignored.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                dismissDialog();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResOfficeHouseListBean responseData = response.body().getData();
                        // The first page replaces the list, picks the loading status from whether
                        // the result is empty, clears the end flag and toasts the total row count.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(responseData.getList().isEmpty() ? 1 : 0);
                            houseList.clear();
                            houseListAdapter.setReachedEnd(false);
                            showToast("为你找到" + responseData.getAllRows() + "个楼盘");
                        }
                        pageNum = response.body().getData().getPageNum();
                        // 10 is the page size and must equal the setPageRows value above.
                        houseListAdapter.appendItems(responseData.getList(), 10);
                        houseListAdapter.notifyDataSetChanged();
                        // For example, with pageNum 3, responses for pages 1 and 2 advance
                        // currentPage to 3. The response for page 3 leaves it there and marks the
                        // end.
                        if (currentPage < pageNum) currentPage++;
                        else houseListAdapter.setReachedEnd(true);
                    } else {
                        // A response that fails isSuccess gets the same error state and reload
                        // action as a network failure.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadHouseList(true);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 刷新筛选按钮的标题
     * <p/>
     * 如果是点击确定筛选 ,就保留区域 版块
     */
    private void refreshFilterTabs(boolean isClickOk) {
        // Position 0 or 1 matches the order rentTypeOptions is filled in loadFiltrates, so
        // houseType 0 selects the first row.
        rentTypeAdapter.setSelectedPosition(houseType == 0 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");

        // Shows the current keyword, e.g. the one set by a FiltrateEvent.
        setSearchBarText(request.getKeyword());

        //设置价格
        priceAdapter.setSelectedPosition(-1);
        // Price fields are refilled from request and the preset highlight cleared, so a known
        // range always appears as typed values.
        minPriceEdit.setText(request.getMinPrice() == null ? null : request.getMinPrice() + "");
        maxPriceEdit.setText(request.getMaxPrice() == null ? null : request.getMaxPrice() + "");
        String priceMsg = FiltrateUtils.formatPriceText(request.getMinPrice(), request.getMaxPrice(),
                houseType);
        // An empty formatted text means no price bounds, so the default title is used.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(priceMsg) ? tabTitles[2] : priceMsg);

        // A confirm-driven refresh (true) keeps the region, size and more tabs as they are.
        if (!isClickOk) {
            //设置区域
            int selectedArea = AreaBusinessCache.getInstance().getIndexByCode(request.getAreaCode() + "");
            // The index is looked up from the area code. A non-positive or out-of-range index
            // leaves selectedArea unchanged.
            areaAdapter.setSelectedPosition(selectedArea);
            if (selectedArea > 0 && selectedArea < areaList.size()) {
                this.selectedArea = areaList.get(selectedArea);
            }
            // The district's position inside its parent area drives the sub-list highlight.
            subAreaAdapter.setSelectedPosition(AreaBusinessCache.getInstance().getIndexInParent(request
                            .getBusinessDistrictCode() + "",
                    request
                            .getAreaCode()
                            + ""));
            List<ResAreaBusinessByCity.AreaBusinessBean> blockList = AreaBusinessCache.getInstance()
                    .getChildrenByCode(areaList,
                            request.getAreaCode() + "");
            // The child list is refilled in place so subAreaAdapter keeps the same list object.
            subAreaList.clear();
            subAreaList.addAll(blockList);
            subAreaAdapter.notifyDataSetChanged();
            // The sub list is shown only when a district is set.
            subListView.setVisibility(request.getBusinessDistrictCode() == null ? View.GONE : View.VISIBLE);
            // The tab shows the cache's combined area and district name.
            dropDownMenu.updateTabText(1, AreaBusinessCache.getInstance().getCombinedName(request
                    .getAreaCode()
                    + "", request.getBusinessDistrictCode() + ""));


            //设置面积
            sizeAdapter.setSelectedPosition(-1);
            // Size fields follow the same restore rule as price.
            minSizeEdit.setText(request.getMinArea() == null ? null : request.getMinArea() + "");
            maxSizeEdit.setText(request.getMaxArea() == null ? null : request.getMaxArea() + "");
            // The unit argument here is fixed at 1, unlike the price call, which passes houseType.
            String areaMsg = FiltrateUtils.formatAreaText(request.getMinArea(), request.getMaxArea(),
                    1);
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(areaMsg) ? tabTitles[3] : areaMsg);
            //设置更多
            if (request.getSpecialLabel() == null) {
                // Same title rule as the more panel's confirm button.
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            }
        }

    }

    // 加载筛选列表
    private void loadFiltrates(final boolean isClickOk) {
        // Options are requested for the current houseType, so calling this after houseType changes
        // loads the matching lists.
        ResourceRequests.loadFiltrateRanges(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException exception) {
                // On failure the old options and tab titles stay as they are.
                b_2.a(exception.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The option lists are cleared before refilling, so repeated calls don't
                        // duplicate entries.
                        filtrateData = response.body().getData();
                        sizeOptions.clear();
                        priceOptions.clear();
                        featureOptions.clear();
                        rentTypeOptions.clear();
                        sizeOptions.addAll(filtrateData.getHouseSizes());
                        priceOptions.addAll(filtrateData.getPrices());
                        featureOptions.addAll(filtrateData.getTags());
                        priceAdapter.notifyDataSetChanged();
                        // The two rent-type rows are rebuilt after the clear, so there are always
                        // exactly two, with nums 0 and 1.
                        rentTypeOptions.add(new ResFiltrateData.FiltrateDetails(0, "出租"));
                        rentTypeOptions.add(new ResFiltrateData.FiltrateDetails(1, "出售"));
                        sizeAdapter.notifyDataSetChanged();
                        featureAdapter.notifyDataSetChanged();
                        // Runs last, after the options are in place, so the selections it sets
                        // refer to the fresh lists.
                        refreshFilterTabs(isClickOk);

                    }
                }
            }
        });
    }
}
