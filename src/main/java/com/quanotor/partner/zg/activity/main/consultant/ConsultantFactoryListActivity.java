/*
 * Shows one consultant's factory listings as a paged list that reloads whenever a dropdown filter
 * changes. Every filter handler writes into the shared factoryRequest and then calls
 * loadFactoryList, which stamps paging, consultant id, house type and city onto that same request
 * before sending it. The response either replaces factoryList or extends it, depending on whether
 * page 1 was requested. Filter options come from loadFiltrateData, which refills the item lists
 * behind the filter adapters and then syncs the tab labels through updateFilterTabs. initViews
 * builds the five dropdown panels through handleKickOut, and the callbacks of both loads touch
 * those panels and their adapters. Calling the consultant goes through a permission request that
 * ends in onPermissionGranted.
 */
package com.quanotor.partner.zg.activity.main.consultant;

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

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.factory.FactoryListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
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
 * 经纪人厂房列表
 */

public class ConsultantFactoryListActivity extends BaseActivity {
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private FactoryListAdapter factoryAdapter;
    private List<ResFactoryListBean.FactoryListBean> factoryList = new ArrayList<>();
    private PtrFrameLayout refreshLayout;
    /**
     * Page to request next. It is reset to 1 on a fresh load and advanced only after a successful
     * response that is not the last page, so onLoadMore keeps asking for the following page.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the latest response. loadFactoryList compares it with currentPage to
     * decide when the adapter has reached the end.
     */
    private int totalPages = 0;
    /**
     * Incremented on every fresh (page 1) load. Each request captures the value it started with,
     * and its response is dropped if a newer fresh load began meanwhile. For example, a pending
     * page 2 response must not be appended after a filter change has reloaded page 1.
     */
    private int loadGeneration = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Both are read from the intent extras in initData. consultantId is sent as the user id of
     * every list request and of the call report. consultantPhone is the number dialled, and it is
     * replaced with a placeholder text when empty.
     */
    private String consultantId, consultantPhone;
    private ImageView backToTopButton;

    private DropDownMenu dropDownMenu;
    private View areaFilterView, priceFilterView, houseSizeFilterView, moreFilterView, rentSaleFilterView;
    private EditText priceMinEdit, priceMaxEdit, houseSizeMinEdit, houseSizeMaxEdit;
    private ListView townListView;
    private List<ResAreaTownByCity.AreaTownBean> areaList, townList;
    private AreaTownAdapter areaAdapter, townAdapter;
    private TextFiltrateAdapter priceAdapter, houseSizeAdapter, rentSaleAdapter;
    private SingleChoiceFiltrateAdapter floorAdapter, useTypeAdapter, structureAdapter, elevatorAdapter, conditionsAdapter, dinnerAdapter;
    private MultiChoiceFiltrateAdapter tagsAdapter;
    /**
     * Sent with every list request and every filter-data request. It also chooses the unit suffix
     * of the price tab label.
     */
    private int houseType = 1;//房源类型（1：出租厂房;2:出售厂房）
    /**
     * Default tab labels, indexed 0 to 4 by updateTabText. Their order must match the order in
     * which handleKickOut adds panels to filterViews.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    private ResFiltrateData filtrateData;
    /**
     * Assigned only when an area row other than the first is clicked. The town click handler takes
     * the area code from it.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;//上一次选择的地区街道
    /**
     * Single request object shared by every filter and every page load. Filter fields are changed
     * only by the filter handlers, so they persist across paging and pull-to-refresh.
     */
    private ReqFactoryList factoryRequest = new ReqFactoryList();
    private List<View> filterViews = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas, used to show or hide the back-to-top button.
     */
    private int scrollOffset = 0;
    /**
     * Item lists behind the filter adapters. loadFiltrateData clears and refills them in place, so
     * each adapter keeps working on the same list instance it was built with.
     */
    private List<ResFiltrateData.FiltrateDetails> rentSaleItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> houseSizeItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> structureItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> elevatorItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> conditionsItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> dinnerItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> useTypeItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagItems = new ArrayList<>();

    @Override
    protected int getLayoutId2() {
        return R.layout.df_activity_consultant_factory_list;
    }

    @Override
    protected void initData() {
        consultantId = getIntentBundle().getString("consultant_id");
        final String consultantName = getIntentBundle().getString("consultant_name");
        consultantPhone = getIntentBundle().getString("consultant_phone");
        setTitleText(consultantName + "的厂房");

        // Filter data is requested with passDefaultValue false, so its response syncs every tab
        // from factoryRequest. The list response uses factoryAdapter, which is assigned a few
        // lines below.
        loadFactoryList(true);
        loadFiltrateData(false);

        // recyclerView, refreshLayout and layoutManager used here are assigned in initViews, so
        // that method must have run before this one.
        factoryAdapter = new FactoryListAdapter(getAppContext(), factoryList, true, recyclerView, 2);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(factoryAdapter, refreshLayout, layoutManager) {

            @Override
            public void onLoadMore() {
                // loadFactoryList sets the end flag once currentPage reaches totalPages and clears
                // it on each fresh load. Checking it here stops requests for pages past the last
                // one.
                if (!factoryAdapter.isReachedEnd()) {
                    loadFactoryList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms the pull indicator is ended and a page-1 load starts. That load
                // bumps loadGeneration, so responses still pending for older pages are ignored.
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
     * 从factoryRequest中取值，给选项卡筛选标题设值，如果passDefaultValue为true，则不给areaAdapter等
     * 设置选中值
     *
     * @param passDefaultValue 为true时不给areaAdapter等设置选中值
     */
    private void updateFilterTabs(boolean passDefaultValue) {
        // houseType 1 selects the first rent/sale row and the "出租" label; any other value selects
        // the second row and "出售".
        rentSaleAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");

        setSearchBarText(factoryRequest.getKeyword());

        // Clearing the preset row leaves the price visible only through the two edit boxes and the
        // tab label. A null bound leaves its box empty.
        priceAdapter.setSelectedPosition(-1);
        priceMinEdit.setText(factoryRequest.getPriceMin() == null ? null : factoryRequest.getPriceMin() + "");
        priceMaxEdit.setText(factoryRequest.getPriceMax() == null ? null : factoryRequest.getPriceMax() + "");
        // The formatted range becomes the tab label, with a fallback to the default title when
        // FiltrateUtils returns empty text.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(factoryRequest.getPriceMin(),
                factoryRequest.getPriceMax(), houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(
                factoryRequest.getPriceMin(), factoryRequest.getPriceMax(), houseType));

        // passDefaultValue is true only after a rent/sale switch, where just the price was reset.
        // In that case area, size and more selections are left as the user set them.
        if (!passDefaultValue) {
            // A null area or town turns into the text "null" through string concatenation, and
            // that text is what AreaTownCache is asked to look up.
            areaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfTopLevel(factoryRequest.getArea() + ""));
            townAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfChild(factoryRequest.getTown() + "",
                    factoryRequest.getArea() + ""));

            // The town list is refilled in place so townAdapter keeps its list instance. The town
            // panel stays hidden while no town is set.
            List<ResAreaTownByCity.AreaTownBean> towns = AreaTownCache.getInstance().getChildrenByCode(areaList, factoryRequest.getArea() + "");
            townList.clear();
            townList.addAll(towns);
            townAdapter.notifyDataSetChanged();
            townListView.setVisibility(factoryRequest.getTown() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaTownCache.getInstance().getDisplayName(factoryRequest.getArea() + "",
                    factoryRequest.getTown() + ""));

            houseSizeAdapter.setSelectedPosition(-1);
            houseSizeMinEdit.setText(factoryRequest.getHouseSizeMin() == null ? null : factoryRequest.getHouseSizeMin() + "");
            houseSizeMaxEdit.setText(factoryRequest.getHouseSizeMax() == null ? null : factoryRequest.getHouseSizeMax() + "");
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(factoryRequest.getHouseSizeMin(),
                    factoryRequest.getHouseSizeMax(), 1)) ? tabTitles[3] : FiltrateUtils.formatAreaText(factoryRequest.getHouseSizeMin(),
                    factoryRequest.getHouseSizeMax(), 1));

            // Each single-choice grid is toggled to the index that FiltrateUtils finds for the
            // stored value in the matching item list.
            floorAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getFloor(), floorItems));
            useTypeAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getUseType(), useTypeItems));
            structureAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getStructure(), structureItems));
            elevatorAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getElevator(), elevatorItems));
            conditionsAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getConditions(), conditionsItems));
            dinnerAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getDinner(), dinnerItems));
            tagsAdapter.selectByNums(factoryRequest.getTags(), tagItems);
            // The More tab gets a trailing ".." when any of its seven fields is non-null. The More
            // confirm handler applies the same rule.
            if (factoryRequest.getFloor() == null && factoryRequest.getUseType() == null
                    && factoryRequest.getStructure() == null && factoryRequest.getElevator() == null
                    && factoryRequest.getConditions() == null && factoryRequest.getDinner() == null
                    && factoryRequest.getTags() == null) {
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4] + "..");
            }
        }
    }

    /**
     * 面积筛选视图
     */
    private void initInviteCodeDialog() {
        // Builds the floor-area panel from the price panel layout and changes only the edit hints.
        // The size and price panels therefore share view ids such as lv_area and et_start_price.
        houseSizeFilterView = getLayoutInflater().inflate(R.layout.df_edit_price_filter_view, null);
        final ListView houseSizeListView = (ListView) houseSizeFilterView.findViewById(R.id.lv_area);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeItems);
        houseSizeListView.setAdapter(houseSizeAdapter);

        houseSizeMinEdit = (EditText) houseSizeFilterView.findViewById(R.id.et_start_price);
        houseSizeMaxEdit = (EditText) houseSizeFilterView.findViewById(R.id.et_end_price);
        houseSizeMinEdit.setHint(getString(R.string.minimum_floor_area));
        houseSizeMaxEdit.setHint(getString(R.string.largest_floor_area));

        houseSizeFilterView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startArea = houseSizeMinEdit.getText().toString().trim();
                String endArea = houseSizeMaxEdit.getText().toString().trim();
                // Blank bounds are allowed. Any other text must parse as an int, so a bad entry is
                // rejected before the request or the label is touched.
                if (!isValidBound(startArea) || !isValidBound(endArea)) {
                    showToast("请输入有效的面积");
                    return;
                }
                // With both bounds, min must not exceed max. For example, 50 and 200 gives the
                // label 50-200 plus the square-metre unit, while 200 and 50 is rejected. With one
                // bound the label shows just that value and the unit; with none it returns to the
                // default title.
                if (!TextUtils.isEmpty(startArea) && !TextUtils.isEmpty(endArea)) {
                    if (Integer.parseInt(startArea) > Integer.parseInt(endArea)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(startArea + "-" + endArea + getString(R.string.squaremeter));
                } else if (TextUtils.isEmpty(startArea) && TextUtils.isEmpty(endArea)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(startArea) ? endArea + getString(R.string.squaremeter)
                            : startArea + getString(R.string.squaremeter));
                }

                // Typed bounds replace any preset row, so the row selection is cleared. Blank
                // boxes become null bounds in the request.
                houseSizeAdapter.setSelectedPosition(-1);
                factoryRequest.setHouseSizeMin(TextUtils.isEmpty(startArea) ? null : Integer.parseInt(startArea));
                factoryRequest.setHouseSizeMax(TextUtils.isEmpty(endArea) ? null : Integer.parseInt(endArea));
                loadFactoryList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        houseSizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                // Row 0 means no limit: both bounds become null and the default title returns. Any
                // other row copies its own min and max. The edit boxes are emptied so typed values
                // and a row choice cannot disagree.
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeItems.get(position).getText());
                houseSizeMinEdit.setText(null);
                houseSizeMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                factoryRequest.setHouseSizeMin(position == 0 ? null : houseSizeItems.get(position).getHouseSizeMin());
                factoryRequest.setHouseSizeMax(position == 0 ? null : houseSizeItems.get(position).getHouseSizeMax());
                loadFactoryList(true);
            }
        });
    }


    /**
     * 切换租售后清空价格筛选并重新加载
     */
    private void initToolbar() {
        // Runs after houseType changes on the rent/sale panel. Price ranges and units depend on
        // house type, so the price bounds and row selection are cleared before reloading. Filter
        // options are then fetched for the new type with passDefaultValue true, so the other tabs
        // keep their state.
        factoryRequest.setPriceMin(null);
        factoryRequest.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadFactoryList(true);
        loadFiltrateData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
    }

    /**
     * 初始化下拉筛选菜单
     */
    private void handleKickOut() {
        // Each panel must exist before it is added. setUpMenus pairs each title with the view at
        // the same index in filterViews.
        initRentSaleFilter();
        initAreaFilter();
        initPriceFilter();
        initInviteCodeDialog();//面积筛选视图大部分和价格筛选视图相同，因此还是用价格筛选视图的布局来显示了
        initMoreFilter();

        filterViews.add(rentSaleFilterView);
        filterViews.add(areaFilterView);
        filterViews.add(priceFilterView);
        filterViews.add(houseSizeFilterView);
        filterViews.add(moreFilterView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), filterViews);
    }

    private void initAreaFilter() {
        areaFilterView = getLayoutInflater().inflate(R.layout.df_city_area_filter_view, null);
        ListView areaListView = (ListView) areaFilterView.findViewById(R.id.lv_city_area);
        townListView = (ListView) areaFilterView.findViewById(R.id.lv_town);

        // Area rows come from AreaTownCache. The town list starts empty and is filled only when an
        // area is picked or when updateFilterTabs syncs it.
        areaList = AreaTownCache.getInstance().getTopLevelAreas();
        townList = new ArrayList<>();

        areaAdapter = new AreaTownAdapter(getAppContext(), areaList);
        townAdapter = new AreaTownAdapter(getAppContext(), townList);

        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                // The town selection goes back to the first row whenever the area changes.
                townAdapter.setSelectedPosition(0);

                // Row 0 clears both area and town and reloads at once. Any other row only opens
                // its towns; nothing is sent until a town row is chosen.
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    factoryRequest.setArea(null);
                    factoryRequest.setTown(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadFactoryList(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    List<ResAreaTownByCity.AreaTownBean> towns = AreaTownCache.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                    townList.clear();
                    townList.addAll(towns);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });
        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // Codes are held as strings and parsed to int here. Town row 0 means the whole
                // selected area: the town filter is cleared and the tab shows the area name.
                factoryRequest.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    factoryRequest.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    factoryRequest.setTown(Integer.parseInt(townList.get(position).getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadFactoryList(true);
            }
        });
    }

    private void initRentSaleFilter() {
        rentSaleFilterView = getLayoutInflater().inflate(R.layout.df_rent_sale_filter_view, null);
        final ListView rentSaleListView = (ListView) rentSaleFilterView.findViewById(R.id.lv_area);

        rentSaleAdapter = new TextFiltrateAdapter(getAppContext(), rentSaleItems);
        rentSaleListView.setAdapter(rentSaleAdapter);

        rentSaleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                // Row nums are 1 and 2, as added in loadFiltrateData, and the chosen one becomes
                // the new houseType. initToolbar then resets the price and reloads with it.
                rentSaleAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(rentSaleItems.get(position).getText());
                dropDownMenu.closeMenu();
                houseType = rentSaleItems.get(position).getNum();
                initToolbar();
            }
        });
    }

    private void initMoreFilter() {
        moreFilterView = getLayoutInflater().inflate(R.layout.df_more_filter_view, null);
        final GridView floorGrid = (GridView) moreFilterView.findViewById(R.id.gv_floor);
        floorAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), floorItems);
        floorGrid.setAdapter(floorAdapter);

        final GridView useTypeGrid = (GridView) moreFilterView.findViewById(R.id.gv_use_type);
        useTypeAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), useTypeItems);
        useTypeGrid.setAdapter(useTypeAdapter);

        final GridView structureGrid = (GridView) moreFilterView.findViewById(R.id.gv_structure);
        structureAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), structureItems);
        structureGrid.setAdapter(structureAdapter);

        final GridView elevatorGrid = (GridView) moreFilterView.findViewById(R.id.gv_elevator);
        elevatorAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), elevatorItems);
        elevatorGrid.setAdapter(elevatorAdapter);

        final GridView conditionsGrid = (GridView) moreFilterView.findViewById(R.id.gv_conditions);
        conditionsAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), conditionsItems);
        conditionsGrid.setAdapter(conditionsAdapter);

        final GridView dinnerGrid = (GridView) moreFilterView.findViewById(R.id.gv_dinner);
        dinnerAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), dinnerItems);
        dinnerGrid.setAdapter(dinnerAdapter);

        final GridView tagsGrid = (GridView) moreFilterView.findViewById(R.id.gv_tags);
        tagsAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagItems);
        tagsGrid.setAdapter(tagsAdapter);

        // Grid clicks only toggle selection inside the adapters. Nothing reaches factoryRequest
        // until the confirm button reads the selections back.
        floorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });
        useTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useTypeAdapter.toggleSelectedPosition(position);
            }
        });
        structureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                structureAdapter.toggleSelectedPosition(position);
            }
        });
        elevatorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                elevatorAdapter.toggleSelectedPosition(position);
            }
        });
        conditionsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                conditionsAdapter.toggleSelectedPosition(position);
            }
        });
        dinnerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dinnerAdapter.toggleSelectedPosition(position);
            }
        });
        tagsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagsAdapter.toggleSelectedPosition(position);
            }
        });
        moreFilterView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.setTabText(tabTitles[4]);
                // Reset clears both the grids and the request fields but sends no request. The
                // list reflects the cleared fields on the next load.
                floorAdapter.toggleSelectedPosition(-1);
                useTypeAdapter.toggleSelectedPosition(-1);
                structureAdapter.toggleSelectedPosition(-1);
                elevatorAdapter.toggleSelectedPosition(-1);
                conditionsAdapter.toggleSelectedPosition(-1);
                dinnerAdapter.toggleSelectedPosition(-1);
                tagsAdapter.toggleSelectedPosition(-1);
                factoryRequest.setFloor(null);
                factoryRequest.setUseType(null);
                factoryRequest.setStructure(null);
                factoryRequest.setElevator(null);
                factoryRequest.setConditions(null);
                factoryRequest.setDinner(null);
                factoryRequest.setTags(null);
            }
        });
        moreFilterView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each grid's current selection into the request, whether null or a value.
                // The tab label then follows the same rule as updateFilterTabs.
                factoryRequest.setFloor(floorAdapter.getSelectedNum());
                factoryRequest.setUseType(useTypeAdapter.getSelectedNum());
                factoryRequest.setStructure(structureAdapter.getSelectedNum());
                factoryRequest.setElevator(elevatorAdapter.getSelectedNum());
                factoryRequest.setConditions(conditionsAdapter.getSelectedNum());
                factoryRequest.setDinner(dinnerAdapter.getSelectedNum());
                factoryRequest.setTags(tagsAdapter.getSelectedNums());

                if (factoryRequest.getFloor() == null && factoryRequest.getUseType() == null
                        && factoryRequest.getStructure() == null && factoryRequest.getElevator() == null
                        && factoryRequest.getConditions() == null && factoryRequest.getDinner() == null
                        && factoryRequest.getTags() == null) {
                    dropDownMenu.updateTabText(4, tabTitles[4]);
                } else {
                    dropDownMenu.updateTabText(4, tabTitles[4] + "..");
                }

                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                loadFactoryList(true);
            }
        });
    }

    private void initPriceFilter() {
        priceFilterView = getLayoutInflater().inflate(R.layout.df_edit_price_filter_view, null);
        final ListView priceListView = (ListView) priceFilterView.findViewById(R.id.lv_area);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceItems);

        priceMinEdit = (EditText) priceFilterView.findViewById(R.id.et_start_price);
        priceMaxEdit = (EditText) priceFilterView.findViewById(R.id.et_end_price);
        priceMinEdit.setHint(getString(R.string.minimum_price));
        priceMaxEdit.setHint(getString(R.string.maximum_price));

        priceFilterView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and labelling match the size panel, except the unit follows
                // houseType: the per-month text when renting (1), the ten-thousand text otherwise.
                // For example, 3000 and 5000 while renting shows 3000-5000 plus the per-month
                // unit.
                String startPrice = priceMinEdit.getText().toString().trim();
                String endPrice = priceMaxEdit.getText().toString().trim();
                if (!isValidBound(startPrice) || !isValidBound(endPrice)) {
                    showToast("请输入有效的价格");
                    return;
                }
                if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
                    if (Integer.parseInt(startPrice) > Integer.parseInt(endPrice)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(startPrice + "-" + endPrice
                            + (houseType == 1 ? getString(R.string.every_month) : getString(R.string.ten_thousand)));
                } else if (TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(endPrice)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(startPrice) ? endPrice + (houseType == 1 ?
                            getString(R.string.every_month) : getString(R.string.ten_thousand))
                            : startPrice + (houseType == 1 ? getString(R.string.every_month) : getString(R.string.ten_thousand)));
                }

                // Typed bounds replace any preset price row; blank boxes become null bounds.
                priceAdapter.setSelectedPosition(-1);

                factoryRequest.setPriceMin(TextUtils.isEmpty(startPrice) ? null : Integer.parseInt(startPrice));
                factoryRequest.setPriceMax(TextUtils.isEmpty(endPrice) ? null : Integer.parseInt(endPrice));
                loadFactoryList(true);
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });

        priceListView.setAdapter(priceAdapter);
        // Row 0 is the no-limit row. Other rows supply their own priceMin and priceMax, and the
        // edit boxes are emptied to match.
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceItems.get(position).getText());
                priceMinEdit.setText(null);
                priceMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                factoryRequest.setPriceMin(position == 0 ? null : priceItems.get(position).getPriceMin());
                factoryRequest.setPriceMax(position == 0 ? null : priceItems.get(position).getPriceMax());
                loadFactoryList(true);
            }
        });
    }

    /**
     * Returns true for empty text and for text Integer.parseInt accepts. For example, "" and "120"
     * pass, while "12a" and "3000000000" (beyond int range) fail. This is why the later parseInt
     * calls in the confirm handlers cannot throw.
     */
    private static boolean isValidBound(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void initViews() {
        loadingLayout = (LoadingLayout) findViewById(R.id.ll_loading);
        recyclerView = (android.support.v7.widget.RecyclerView) findViewById(R.id.rv_house);
        backToTopButton = (ImageView) findViewById(R.id.rl_to_top);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.frame_refresh);
        dropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu);

        // Keeps a horizontal drag from triggering pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The list starts in the success state. loadFactoryList later switches it by result count,
        // or to the error state.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getAppContext(), R.color.divide_line_color)));

        // The dropdown panels and their adapters must exist before loadFiltrateData's response
        // arrives, because that response notifies the adapters and calls updateFilterTabs.
        handleKickOut();
    }

    @Override
    protected void initListeners() {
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
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks distance from the top. The button shows once that distance exceeds one
                // screen height.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.tv_call_consultant).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // A missing number is replaced with the placeholder text, so later clicks take the
                // same path through the equals check.
                if (TextUtils.isEmpty(consultantPhone) || "暂无联系方式".equals(consultantPhone)) {
                    consultantPhone = "暂无联系方式";
                    showToast("暂无该经纪人联系方式");
                    return;
                }

                showThreeButtonDialog(consultantPhone, getString(R.string.make_a_phone_call),
                        null, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (!TextUtils.isEmpty(consultantPhone)) {
                                    // The call itself is placed in onPermissionGranted under
                                    // request code 1.
                                    requestPermissionsIfNeeded(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                    dialog.dismiss();
                                }
                            }
                        }, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    private void loadFiltrateData(final boolean passDefaultValue) {
        // Options are fetched for the current houseType. A failure only shows the message, so the
        // options loaded earlier stay in place.
        ResourceRequests.loadFiltrateResults(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                b.c.a.b_2.a(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response.body().isSuccess()) {
                    filtrateData = response.body().getData();

                    // Every list is cleared and refilled in place, so the adapters built over
                    // these instances see the new options after notifyDataSetChanged.
                    houseSizeItems.clear();
                    priceItems.clear();
                    floorItems.clear();
                    structureItems.clear();
                    elevatorItems.clear();
                    conditionsItems.clear();
                    dinnerItems.clear();
                    rentSaleItems.clear();
                    useTypeItems.clear();
                    tagItems.clear();

                    houseSizeItems.addAll(filtrateData.getHouseSizes());
                    priceItems.addAll(filtrateData.getPrices());
                    floorItems.addAll(filtrateData.getFloors());
                    structureItems.addAll(filtrateData.getStructures());
                    elevatorItems.addAll(filtrateData.getElevators());
                    conditionsItems.addAll(filtrateData.getConditions());
                    dinnerItems.addAll(filtrateData.getDinners());
                    useTypeItems.addAll(filtrateData.getUseTypes());
                    tagItems.addAll(filtrateData.getTags());

                    priceAdapter.notifyDataSetChanged();
                    houseSizeAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    useTypeAdapter.notifyDataSetChanged();
                    structureAdapter.notifyDataSetChanged();
                    elevatorAdapter.notifyDataSetChanged();
                    conditionsAdapter.notifyDataSetChanged();
                    dinnerAdapter.notifyDataSetChanged();
                    tagsAdapter.notifyDataSetChanged();

                    // The two rent/sale rows are fixed here rather than taken from the server.
                    // Because the list was cleared above, a repeat load does not duplicate them.
                    rentSaleItems.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                    rentSaleItems.add(new ResFiltrateData.FiltrateDetails(2, "出售"));

                    // Runs after the lists are filled, because it looks up indexes in them.
                    updateFilterTabs(passDefaultValue);
                }
            }
        });
    }

    private void loadFactoryList(final boolean isFirstLoad) {
        // Paging, consultant id, house type and city are written onto the shared request on each
        // call. Filter fields set elsewhere are left untouched.
        factoryRequest.setHouseType(houseType);

        // A fresh load restarts at page 1 and opens a new generation. A load-more keeps the page
        // that the previous response advanced to.
        currentPage = isFirstLoad ? 1 : currentPage;
        if (isFirstLoad) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        factoryRequest.setCurrentPage(currentPage);
        // Ten rows per page, matching the count passed to appendItems below.
        factoryRequest.setPageRows(10);
        factoryRequest.setUserId(consultantId);
        factoryRequest.setNeedQueryVr("3");
        factoryRequest.setCity(PrefsHelper.getCity(appContext));

        ResourceRequests.loadFactoryList(factoryRequest, new RequestObserver<ResFactoryListBean>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException apiException) {
                // A failed request shows the error state, whose reload action starts a fresh load.
                // This path has no generation check.
                dismissDialog();
                b.c.a.b_2.a(apiException.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadFactoryList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFactoryListBean>> response) {
                // The pull indicator is ended before the stale check, so a dropped response still
                // stops the spinner.
                refreshLayout.refreshComplete();
                if (generation != loadGeneration) {
                    return;
                }
                if (response.body().isSuccess()) {
                    ResFactoryListBean responseData = response.body().getData();
                    // Page 1 replaces the list. The loading state is chosen by whether any rows
                    // came back, the end flag is cleared, and the total row count is shown in a
                    // toast.
                    if (currentPage == 1) {
                        loadingLayout.setStatus(responseData.getList().size() != 0 ? 0 : 1);
                        factoryList.clear();
                        factoryAdapter.setReachedEnd(false);
                        showToast("为你找到" + responseData.getAllRows() + "个房源");
                    }
                    ConsultantFactoryListActivity.this.totalPages = response.body().getData().getPageNum();
                    factoryAdapter.appendItems(responseData.getList(), 10);

                    factoryAdapter.notifyDataSetChanged();

                    // Example: with 3 pages, the responses for pages 1 and 2 advance currentPage
                    // to 2 and 3. Page 3's response sets the end flag, so onLoadMore stops
                    // requesting.
                    if (currentPage < totalPages) {
                        currentPage++;
                    } else {
                        factoryAdapter.setReachedEnd(true);
                    }
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadFactoryList(true);
                        }
                    });
                }

                dismissDialog();
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request code 1 is the call permission requested from the consultant dialog.
        switch (requestCode) {
            case 1:
                MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
                //呼叫传入的经纪人电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + consultantPhone));
                // The permission is checked again before dialling. If it is not held, nothing is
                // reported and nothing is dialled.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    break;
                }

                // The call is reported with the number and the current time in milliseconds,
                // tagged with the consultant id when present. The report's response is only
                // logged, and the dial intent starts without waiting for it.
                ReqCallPhone requestData = new ReqCallPhone(consultantPhone, System.currentTimeMillis());
                if (!TextUtils.isEmpty(consultantId)) {
                    requestData.setUserId(consultantId);
                }

                ResourceRequests.callPhone(requestData, new RequestObserver<Data>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onFailures(ApiException apiException) {

                    }

                    @Override
                    public void onResponses(Response<ApiResponse<Data>> response) {
                        LogUtils.d(consultantPhone);
                    }
                });

                startActivity(intent);
                break;
        }
    }
}
