/*
 * Shows one consultant's warehouse listings as a paged, pull-to-refresh list, with a four-tab
 * drop-down filter (region, price, size, more). Every filter action writes its choice into the
 * single shared ReqWareHouseList and calls loadHouseList(true), which resets to page 1 and bumps a
 * generation counter so that replies from older loads are dropped. Filter option lists come from
 * loadFiltrateData, which refills the same list objects the filter adapters were built on and then
 * syncFilterState copies the request's current values back into the filter views. initViews must
 * run before initData, because initData and the network callbacks use the views and adapters that
 * initViews creates. A floating button lets the user call the consultant after the CALL_PHONE
 * permission is granted; the call is also reported to the server.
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

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.warehouse.WareHouseListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity.AreaTownBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经纪人仓库列表界面
 */
public class ConsultantWareHouseListActivity extends BaseActivity {

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private ImageView backToTopButton;
    private DropDownMenu dropDownMenu;
    private LinearLayoutManager layoutManager;
    private PtrFrameLayout refreshLayout;
    /**
     * Backing list handed to WareHouseListAdapter in initData; the adapter's appendItems and
     * loadHouseList's clear on page 1 both act on this same instance.
     */
    private List<ResWareHouseListBean.WareHouseBean> houses = new ArrayList<>();
    private WareHouseListAdapter wareHouseAdapter;
    /**
     * Page to ask for next; loadHouseList resets it to 1 on reload and advances it only after a
     * successful reply shows more pages remain.
     */
    private int page = 1;
    /**
     * Incremented on every reload; each request captures the value at send time, and its reply is
     * ignored if a newer reload has started since.
     */
    private int loadGeneration = 0;
    /**
     * Page count from the last successful reply, compared with page to decide whether load-more
     * should stop.
     */
    private int totalPages = 0;
    /**
     * Sent both as the list request's house type and to ReqFiltrateData; it also picks the price
     * unit text (1 uses unit_price, anything else unit_rent).
     */
    private int houseType = 1;
    /**
     * Default tab captions, indexed 0 region, 1 price, 2 size, 3 more; the same order is used for
     * filterViews and for updateTabText indices.
     */
    private String[] filterTabTitles = new String[]{"区域", "价格", "面积", "更多"};
    /**
     * Single request object reused across all loads, so any filter value set on it stays in effect
     * for later pages and reloads until a handler clears it.
     */
    private ReqWareHouseList request = new ReqWareHouseList();
    private List<View> filterViews = new ArrayList<>();
    private ResFiltrateData filtrateData;
    /**
     * These seven lists are passed to their adapters once and later refilled in place by
     * loadFiltrateData; reassigning a field would disconnect it from its adapter.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizeOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> useTypeOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> structureOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorFunctionOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorMaterialOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagOptions = new ArrayList<>();

    private TextFiltrateAdapter priceAdapter, houseSizeAdapter;
    private MultiChoiceFiltrateAdapter useTypeAdapter, structureAdapter, floorFunctionAdapter,
            floorMaterialAdapter, tagAdapter;

    private EditText priceMinEdit, priceMaxEdit, houseSizeMinEdit, houseSizeMaxEdit;

    private View priceFilterView, moreFilterView, regionFilterView, houseSizeFilterView;
    private AreaTownAdapter areaAdapter, townAdapter;
    /**
     * Top-level areas from AreaTownCache; index 0 is treated by the region handlers as "no region
     * limit".
     */
    private List<AreaTownBean> areaList;
    /**
     * Area last tapped in the area list; the town click handler reads its code, so a town tap
     * relies on an area tap having set it first.
     */
    private AreaTownBean selectedArea;
    private ListView townListView;
    private List<AreaTownBean> townList;

    private String consultantId, consultantPhone;
    /**
     * Running sum of vertical scroll deltas since the activity started, used only to show or hide
     * the back-to-top button.
     */
    private int scrollOffset = 0;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_consultant_warehouse_list;
    }

    @Override
    protected void initData() {
        // The intent bundle supplies the consultant's id (sent as the request userId), name (for
        // the title) and phone (for the call button).
        consultantId = getIntentBundle().getString("consultant_id");
        String consultantName = getIntentBundle().getString("consultant_name");
        consultantPhone = getIntentBundle().getString("consultant_phone");
        setTitleText(consultantName + "的仓库");

        // Both requests are sent before the adapter and listeners below are set; their replies
        // arrive asynchronously, by which time wareHouseAdapter exists.
        loadHouseList(true);
        loadFiltrateData(false);

        // The adapter holds the houses list itself, so later changes to houses show after
        // notifyDataSetChanged.
        wareHouseAdapter = new WareHouseListAdapter(getAppContext(), houses, true, recyclerView, 2);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(wareHouseAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // Load-more is skipped once a reply has marked the adapter as reached-end, which
                // happens when page is not below totalPages.
                if (!wareHouseAdapter.isReachedEnd()) {
                    loadHouseList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, ends the refresh animation, then reloads page 1; onResponses also
                // calls refreshComplete when the reply arrives.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadHouseList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(wareHouseAdapter);
    }

    /**
     * 初始化区域、价格、面积、更多四个筛选视图并装入下拉菜单
     */
    private void initFilterViews() {
        // Each call inflates one filter view and stores it in a field; all four fields must be set
        // before they are added to filterViews below.
        handleKickOut();
        initPriceFilterView();
        initInviteCodeDialog();

        initMoreFilterView();

        // Insertion order must match filterTabTitles, because DropDownMenu pairs titles and views
        // by position.
        filterViews.add(regionFilterView);
        filterViews.add(priceFilterView);
        filterViews.add(houseSizeFilterView);
        filterViews.add(moreFilterView);
        dropDownMenu.setUpMenus(Arrays.asList(filterTabTitles), filterViews);
    }

    //房源更多筛选项
    private void initMoreFilterView() {
        // Builds five multi-select grids, each bound to one option list that loadFiltrateData
        // fills later.
        moreFilterView = getLayoutInflater().inflate(R.layout.warehouse_filter_house_more, null);
        GridView gridViewUseType = (GridView) moreFilterView.findViewById(R.id.gridView_use_type);
        useTypeAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), useTypeOptions);
        gridViewUseType.setAdapter(useTypeAdapter);

        GridView gridViewStructure = (GridView) moreFilterView.findViewById(R.id.gridView_structure);
        structureAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), structureOptions);
        gridViewStructure.setAdapter(structureAdapter);

        GridView gridViewFloorFunction = (GridView) moreFilterView.findViewById(R.id.gridView_floor_function);
        floorFunctionAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorFunctionOptions);
        gridViewFloorFunction.setAdapter(floorFunctionAdapter);

        GridView gridViewFloorMaterial = (GridView) moreFilterView.findViewById(R.id.gridView_floor_material);
        floorMaterialAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorMaterialOptions);
        gridViewFloorMaterial.setAdapter(floorMaterialAdapter);

        GridView gridViewTag = (GridView) moreFilterView.findViewById(R.id.gridView_tag);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagOptions);
        gridViewTag.setAdapter(tagAdapter);

        // Taps only toggle the adapter's selection; nothing reaches the request until the confirm
        // button is pressed.
        gridViewUseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useTypeAdapter.toggleSelectedPosition(position);
            }
        });
        gridViewStructure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                structureAdapter.toggleSelectedPosition(position);
            }
        });
        gridViewFloorFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorFunctionAdapter.toggleSelectedPosition(position);
            }
        });
        gridViewFloorMaterial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorMaterialAdapter.toggleSelectedPosition(position);
            }
        });
        gridViewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });

        // Reset passes -1 to every adapter's toggleSelectedPosition, restores the tab caption and
        // nulls the five request fields, but does not reload or close the menu; the next load or
        // confirm picks up the cleared values.
        moreFilterView.findViewById(R.id.text_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.setTabText(filterTabTitles[3]);
                useTypeAdapter.toggleSelectedPosition(-1);
                structureAdapter.toggleSelectedPosition(-1);
                floorFunctionAdapter.toggleSelectedPosition(-1);
                floorMaterialAdapter.toggleSelectedPosition(-1);
                tagAdapter.toggleSelectedPosition(-1);

                request.setUseType(null);
                request.setStructure(null);
                request.setFloorFunction(null);
                request.setFloorMaterial(null);
                request.setTags(null);
            }
        });
        moreFilterView.findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each adapter's selected numbers into the request; the null check below
                // treats a null value as "nothing picked" for that group.
                request.setUseType(useTypeAdapter.getSelectedNums());
                request.setStructure(structureAdapter.getSelectedNums());
                request.setFloorFunction(floorFunctionAdapter.getSelectedNums());
                request.setFloorMaterial(floorMaterialAdapter.getSelectedNums());
                request.setTags(tagAdapter.getSelectedNums());

                // The "more" tab shows its plain caption when all five groups are null and the
                // caption plus ".." when at least one group has a value.
                if (request.getUseType() == null && request.getStructure() == null
                        && request.getFloorFunction() == null && request.getFloorMaterial() == null
                        && request.getTags() == null) {
                    dropDownMenu.updateTabText(3, filterTabTitles[3]);
                } else {
                    dropDownMenu.updateTabText(3, filterTabTitles[3] + "..");
                }

                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    //面积筛选项
    private void initInviteCodeDialog() {
        // Size filter: a preset list plus typed min/max fields, sharing the
        // warehouse_filter_house_range layout with the price filter, so its ids carry price names.
        houseSizeFilterView = getLayoutInflater().inflate(R.layout.warehouse_filter_house_range, null);
        ListView listView = (ListView) houseSizeFilterView.findViewById(R.id.list_price);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeOptions);
        listView.setAdapter(houseSizeAdapter);
        houseSizeMinEdit = (EditText) houseSizeFilterView.findViewById(R.id.edit_price_min);
        houseSizeMaxEdit = (EditText) houseSizeFilterView.findViewById(R.id.edit_price_max);
        houseSizeMinEdit.setHint(getString(R.string.hint_house_size_min));
        houseSizeMaxEdit.setHint(getString(R.string.hint_house_size_max));
        ((TextView) houseSizeFilterView.findViewById(R.id.text_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textHouseSizeMin = houseSizeMinEdit.getText().toString().trim();
                String textHouseSizeMax = houseSizeMaxEdit.getText().toString().trim();
                // When both bounds are typed they are parsed and compared; for example min 500 and
                // max 200 shows a toast and returns, leaving the request unchanged and the menu
                // open.
                if (!TextUtils.isEmpty(textHouseSizeMin) && !TextUtils.isEmpty(textHouseSizeMax)) {
                    int min = Integer.parseInt(textHouseSizeMin), max = Integer.parseInt(textHouseSizeMax);
                    if (min > max) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(textHouseSizeMin + "-" + textHouseSizeMax + getString(R.string.unit_metre));

                } else if (!TextUtils.isEmpty(textHouseSizeMin) || !TextUtils.isEmpty(textHouseSizeMax)) {
                    // With only one bound typed, the tab shows that single number with the metre
                    // unit, e.g. only max 300 gives "300" plus unit_metre.
                    dropDownMenu.setTabText(TextUtils.isEmpty(textHouseSizeMin) ? textHouseSizeMax + getString(R.string.unit_metre)
                            : textHouseSizeMin + getString(R.string.unit_metre));
                } else {
                    dropDownMenu.setTabText(filterTabTitles[2]);
                }
                // Typed bounds replace any preset choice, so the preset list's highlight is
                // cleared with -1.
                houseSizeAdapter.setSelectedPosition(-1);

                // An empty field is sent as null, meaning no limit on that side; both nulls remove
                // the size condition.
                request.setHouseSizeMin(TextUtils.isEmpty(textHouseSizeMin) ? null : Integer.parseInt(textHouseSizeMin));
                request.setHouseSizeMax(TextUtils.isEmpty(textHouseSizeMax) ? null : Integer.parseInt(textHouseSizeMax));
                loadHouseList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the "no limit" entry: it restores the tab caption and sets both request
                // bounds to null; other rows take the bounds stored on that option.
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? filterTabTitles[2] :
                        houseSizeOptions.get(position).getText());

                // Clearing the typed fields keeps the preset and the manual range from both
                // appearing active at once.
                houseSizeMinEdit.setText(null);
                houseSizeMaxEdit.setText(null);
                dropDownMenu.closeMenu();

                request.setHouseSizeMin(position == 0 ? null : houseSizeOptions.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeOptions.get(position).getHouseSizeMax());
                loadHouseList(true);
            }
        });
    }

    //区域筛选项
    private void handleKickOut() {
        // Two-level region picker: a tap on an area fills the town list, and a tap on a town
        // applies the filter.
        regionFilterView = getLayoutInflater().inflate(R.layout.warehouse_filter_house_region, null);
        ListView areaListView = (ListView) regionFilterView.findViewById(R.id.list_area);
        townListView = (ListView) regionFilterView.findViewById(R.id.list_town);
        // The area list comes from the AreaTownCache singleton rather than from loadFiltrateData.
        areaList = AreaTownCache.getInstance().getTopLevelAreas();
        townList = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getAppContext(), areaList);
        townAdapter = new AreaTownAdapter(getAppContext(), townList);
        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an area highlights town row 0, which the town handler treats as "whole
                // area".
                areaAdapter.setSelectedPosition(position);
                townAdapter.setSelectedPosition(0);

                // Area row 0 clears both area and town and reloads at once; any other area only
                // shows its towns and waits for a town tap before changing the request.
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setTown(null);
                    dropDownMenu.setTabText(filterTabTitles[0]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    // Town rows are looked up by the area's code as a string and copied into
                    // townList in place, since townAdapter holds that list.
                    List<AreaTownBean> townBeans = AreaTownCache.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                    townList.clear();
                    townList.addAll(townBeans);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });
        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // Area is always set from selectedArea; town row 0 leaves town null (whole area,
                // tab shows the area name), other rows set the town code and show the town name.
                request.setArea(Integer.parseInt(selectedArea.getCode()));

                if (position == 0) {
                    request.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setTown(Integer.parseInt(townList.get(position).getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    //价格筛选项
    private void initPriceFilterView() {
        // Price filter built like the size filter, with price hints and a unit chosen by
        // houseType.
        priceFilterView = getLayoutInflater().inflate(R.layout.warehouse_filter_house_range, null);
        ListView listView = (ListView) priceFilterView.findViewById(R.id.list_price);

        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceOptions);
        priceMinEdit = (EditText) priceFilterView.findViewById(R.id.edit_price_min);
        priceMaxEdit = (EditText) priceFilterView.findViewById(R.id.edit_price_max);
        priceMinEdit.setHint(getString(R.string.hint_price_min));
        priceMaxEdit.setHint(getString(R.string.hint_price_max));
        ((TextView) priceFilterView.findViewById(R.id.text_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textPriceMin = priceMinEdit.getText().toString().trim();
                String textPriceMax = priceMaxEdit.getText().toString().trim();
                // Same validation as the size filter: both bounds typed and min above max, e.g.
                // 300 and 100, shows a toast and returns without touching the request.
                if (!TextUtils.isEmpty(textPriceMin) && !TextUtils.isEmpty(textPriceMax)) {
                    int min = Integer.parseInt(textPriceMin), max = Integer.parseInt(textPriceMax);
                    if (min > max) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    // Tab text is "min-max" plus unit_price when houseType is 1, otherwise
                    // unit_rent.
                    dropDownMenu.setTabText(textPriceMin + "-" + textPriceMax + (houseType == 1 ? getString(R.string.unit_price) : getString(R.string.unit_rent)));

                } else if (!TextUtils.isEmpty(textPriceMin) || !TextUtils.isEmpty(textPriceMax)) {
                    dropDownMenu.setTabText(TextUtils.isEmpty(textPriceMin) ? textPriceMax + (houseType == 1 ? getString(R.string.unit_price) : getString(R.string.unit_rent))
                            : textPriceMin + (houseType == 1 ? getString(R.string.unit_price) : getString(R.string.unit_rent)));
                } else {
                    dropDownMenu.setTabText(filterTabTitles[1]);
                }

                // Manual bounds override the preset list, so its highlight is cleared before the
                // request is updated and reloaded.
                priceAdapter.setSelectedPosition(-1);
                request.setPriceMin(TextUtils.isEmpty(textPriceMin) ? null : Integer.parseInt(textPriceMin));
                request.setPriceMax(TextUtils.isEmpty(textPriceMax) ? null : Integer.parseInt(textPriceMax));
                loadHouseList(true);

                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });

        listView.setAdapter(priceAdapter);
        // Preset rows: row 0 restores the price caption and clears both bounds; other rows apply
        // that option's priceMin and priceMax and clear the typed fields.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? filterTabTitles[1] :
                        priceOptions.get(position).getText());

                priceMinEdit.setText(null);
                priceMaxEdit.setText(null);
                dropDownMenu.closeMenu();

                request.setPriceMin(position == 0 ? null : priceOptions.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceOptions.get(position).getPriceMax());
                loadHouseList(true);
            }
        });
    }

    @Override
    protected void initViews() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backToTopButton = (ImageView) findViewById(R.id.button_back_top);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);

        // Keeps the pull-to-refresh gesture from reacting to horizontal swipes.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state so the empty list area is shown instead of a loading screen
        // until the first reply sets the status.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getAppContext(), R.color.zg_main_line)));
        // Filter views are built here because they need dropDownMenu, which is looked up just
        // above.
        initFilterViews();
    }

    @Override
    protected void initListeners() {
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only scrolls; scrollOffset is brought back down by the negative dy values that
                // onScrolled receives during the scroll.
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

                // Adds each scroll delta, so scrolling up reduces the total; on a screen 1920 px
                // high the button appears once the sum passes 960.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight() / 2) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.fab_brokerage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing phone is stored as the placeholder text, so this and later taps take
                // the same toast branch without opening the dialog.
                if (TextUtils.isEmpty(consultantPhone) || "暂无联系方式".equals(consultantPhone)) {
                    consultantPhone = "暂无联系方式";
                    showToast("暂无该经纪人联系方式");
                    return;
                }
                showThreeButtonDialog(consultantPhone, getString(R.string.dialog_call), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call itself is not placed here; it waits for onPermissionGranted
                        // with request code 1.
                        if (!TextUtils.isEmpty(consultantPhone)) {
                            requestPermissionsIfNeeded(new String[]{Manifest
                                    .permission.CALL_PHONE}, 1);
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    private void loadFiltrateData(final boolean syncFilterState) {
        // Fetches filter options for the current houseType; syncFilterState gets the flag, where
        // false also restores region, size and "more" selections.
        ResourceRequests.loadFiltrateStats(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                // Only a successful body updates the options; a failed body leaves the previous
                // lists as they are and shows nothing.
                if (response.body().isSuccess()) {
                    filtrateData = response.body().getData();
                    // Lists are cleared and refilled rather than replaced, so every adapter built
                    // on them sees the new options.
                    houseSizeOptions.clear();
                    priceOptions.clear();
                    useTypeOptions.clear();
                    structureOptions.clear();
                    floorFunctionOptions.clear();
                    floorMaterialOptions.clear();
                    tagOptions.clear();
                    houseSizeOptions.addAll(filtrateData.getHouseSizes());
                    priceOptions.addAll(filtrateData.getPrices());
                    useTypeOptions.addAll(filtrateData.getUseTypes());
                    structureOptions.addAll(filtrateData.getStructures());
                    floorFunctionOptions.addAll(filtrateData.getFloorFunctions());
                    floorMaterialOptions.addAll(filtrateData.getFloorMaterials());
                    tagOptions.addAll(filtrateData.getTags());

                    priceAdapter.notifyDataSetChanged();
                    // Runs after the lists are filled so that selectByNums can match the request's
                    // numbers against the new options.
                    syncFilterState(syncFilterState);
                }
            }

            @Override
            public void onFailures(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }

    /**
     * 将请求中已选的筛选条件同步到各筛选视图
     * 1.复原adapter的选择项
     * 2.复原EditText的内容值
     * 3.复原筛选标签文字
     *
     * @param noNeedCheckArea 为true时只同步关键字和价格条件
     */
    private void syncFilterState(boolean noNeedCheckArea) {
        // Always restores keyword and price: the preset highlight is cleared, typed fields get the
        // request's bounds, and the tab shows FiltrateUtils' text or the default caption when that
        // text is empty.
        setSearchBarText(request.getKeyword());
        priceAdapter.setSelectedPosition(-1);
        priceMinEdit.setText(request.getPriceMin() == null ? null : request.getPriceMin() + "");
        priceMaxEdit.setText(request.getPriceMax() == null ? null : request.getPriceMax() + "");
        dropDownMenu.updateTabText(1, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType)) ? filterTabTitles[1] : FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));

        // With false, region, size and "more" are also restored; the request values are turned
        // into strings, so a null area or town becomes the text "null" in these lookups.
        if (!noNeedCheckArea) {
            areaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfTopLevel(request.getArea() + ""));
            townAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfChild(request.getTown() + "", request.getArea() + ""));
            List<AreaTownBean> townBeans = AreaTownCache.getInstance().getChildrenByCode(areaList, request.getArea() + "");
            townList.clear();
            townList.addAll(townBeans);
            townAdapter.notifyDataSetChanged();
            // The town column is shown only when a town is set in the request.
            townListView.setVisibility(request.getTown() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(0, AreaTownCache.getInstance().getDisplayName(request.getArea() + "", request.getTown() + ""));

            houseSizeAdapter.setSelectedPosition(-1);
            houseSizeMinEdit.setText(request.getHouseSizeMin() == null ? null : request.getHouseSizeMin() + "");
            houseSizeMaxEdit.setText(request.getHouseSizeMax() == null ? null : request.getHouseSizeMax() + "");
            // Size tab follows the same rule as price: formatted text from FiltrateUtils, or the
            // default caption when that text is empty.
            dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1)) ? filterTabTitles[2] : FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));

            // Each multi-select adapter reselects the options whose numbers appear in the request;
            // the tab suffix rule below matches the confirm handler.
            useTypeAdapter.selectByNums(request.getUseType(), useTypeOptions);
            structureAdapter.selectByNums(request.getStructure(), structureOptions);
            floorFunctionAdapter.selectByNums(request.getFloorFunction(), floorFunctionOptions);
            floorMaterialAdapter.selectByNums(request.getFloorMaterial(), floorMaterialOptions);
            tagAdapter.selectByNums(request.getTags(), tagOptions);
            if (request.getUseType() == null && request.getStructure() == null
                    && request.getFloorFunction() == null
                    && request.getFloorMaterial() == null && request.getTags() == null) {
                dropDownMenu.updateTabText(3, filterTabTitles[3]);
            } else {
                dropDownMenu.updateTabText(3, filterTabTitles[3] + "..");
            }
        }
    }

    /**
     * 加载房源信息列表
     *
     * @param reload_data 是否从第一页重新加载
     */
    private void loadHouseList(final boolean reload_data) {
        // Fixed parameters are written on every call, and the filter fields already in request are
        // sent as they stand.
        request.setHouseType(houseType);
        // A reload restarts at page 1; load-more sends the page value that the previous successful
        // reply left behind.
        page = reload_data ? 1 : page;
        // Only reloads bump the generation, so load-more requests share the generation of the
        // latest reload and their replies stay valid until the next reload.
        if (reload_data) loadGeneration++;
        // Captured for the reply check, e.g. a region tap followed quickly by a price tap sends
        // generations 1 then 2, and the reply tagged 1 is discarded.
        final int generation = loadGeneration;
        request.setCurrentPage(page);
        request.setPageRows(10);
        request.setUserId(consultantId);
        request.setNeedQueryVr("3");
        request.setCity(PrefsHelper.getChooseCityCode(appContext));

        ResourceRequests.updateWareHouseList(request, new RequestObserver<ResWareHouseListBean>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                // Failures switch the layout to the error state, whose reload button starts again
                // from page 1.
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());

                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadHouseList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResWareHouseListBean>> response) {
                // Replies to superseded requests are dropped before touching the list or the
                // refresh animation.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response.body().isSuccess()) {
                    ResWareHouseListBean houseList = response.body().getData();
                    // page is read when the reply arrives; a first page replaces the list, clears
                    // the reached-end flag and toasts the total row count.
                    if (page == 1) {
                        // Passes 0 when the page has items and 1 when it is empty.
                        loadingLayout.setStatus(houseList.getList().size() != 0 ? 0 : 1);
                        houses.clear();
                        wareHouseAdapter.setReachedEnd(false);
                        showToast("为你找到" + houseList.getAllRows() + "个房源");
                    }
                    // The page count from the reply decides the next step: with 3 pages, replies
                    // for pages 1 and 2 raise page to 2 and 3, and the reply for page 3 marks the
                    // adapter as reached-end.
                    totalPages = response.body().getData().getPageNum();
                    // Appends this page's items to the shared houses list, with 10 matching the
                    // pageRows sent in the request.
                    wareHouseAdapter.appendItems(houseList.getList(), 10);
                    wareHouseAdapter.notifyDataSetChanged();

                    if (page < totalPages) page++;
                    else wareHouseAdapter.setReachedEnd(true);
                } else {
                    // A non-success body also shows the error state with a reload that restarts
                    // from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadHouseList(true);
                        }
                    });
                }
                // Runs for both success and non-success bodies, after the list or error state is
                // updated.
                dismissDialog();
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 1 matches the CALL_PHONE request made from the call dialog.
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + consultantPhone));
            // Checks the permission once more before the call; without it nothing is reported or
            // dialled.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Reports the call with the number, the current time in milliseconds and, when known,
            // the consultant id; the reply is only logged and a failure is ignored.
            final ReqCallPhone req = new ReqCallPhone(consultantPhone, System.currentTimeMillis());
            if (!TextUtils.isEmpty(consultantId)) req.setUserId(consultantId);
            ResourceRequests.callPhone(req, new RequestObserver<Data>() {
                @Override
                public void onStart(Disposable disposable) {

                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    LogUtils.d(consultantPhone);
                }

                @Override
                public void onFailures(ApiException e) {

                }
            });
            // The dialler starts right after the report is sent, without waiting for its reply.
            startActivity(intent);
        }
    }

}
