/*
 * Shows a paged, filterable list of office-building listings that belong to one consultant, whose
 * id, name and phone come from the intent bundle. One shared ReqOfficeBuildList object holds every
 * filter. The filter panels' handlers write choices into it and, once a choice is final, reload
 * page one through loadOfficeBuildList(true), which fills in paging, city and consultant fields
 * before sending. Filter options are fetched separately by loadFiltrateData, which refills the
 * lists behind the panel adapters and then calls refreshFilterMenu to bring panels and tab labels
 * back in line with the request. A sequence counter discards list replies that a newer request has
 * superseded, and a call button asks for CALL_PHONE before dialing and logging the call.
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

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeBuildListBean;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache2;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeBuildListAdapter;

import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds all list, paging and filter state for the screen. The five filter panels and their
 * adapters are created once in initViews and reused afterwards; loadFiltrateData later refills
 * their backing lists in place.
 */
public class ConsultantOfficeBuildListActivity extends BaseActivity {


    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * 房源数据
     */
    private List<ResOfficeBuildListBean.OfficeBuildListBean> officeBuildList = new ArrayList<>();
    private OfficeBuildListAdapter officeAdapter;
    /**
     * Next page to request. It is reset to 1 on every refresh and advanced after each successful
     * page until it reaches totalPages.
     */
    private int currentPage = 1;
    /**
     * Page count taken from getPageNum of the last successful list response.
     */
    private int totalPages = 0;
    /**
     * Bumped by every list request. A reply is applied only while its captured number still equals
     * this field, so after two quick filter changes only the reply to the second one updates the
     * screen.
     */
    private int listRequestSeq = 0;
    /**
     * Rent-or-sale mode sent as houseType. The value 1 is treated as rent (tab text 出租, monthly
     * price unit) and any other value as sale. It is set from the num of the chosen rent-type row.
     */
    private int houseType = 1;
    private PtrFrameLayout refreshLayout;
    private ImageView backToTopView;

    /**
     * Default tab labels, in the same order as the panels added to filterViews. The updateTabText
     * calls use the indices 0 to 4, and a tab falls back to its entry here when its filter is
     * cleared.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    private DropDownMenu dropDownMenu;
    /**
     * Reused by every list load, so filter fields persist between loads until a handler overwrites
     * them or sets them to null.
     */
    private ReqOfficeBuildList request = new ReqOfficeBuildList();
    private List<View> filterViews = new ArrayList<>();
    /**
     * Running sum of the vertical scroll deltas from onScrolled. It is compared with the screen
     * height to decide whether the back-to-top button shows.
     */
    private int scrollOffset = 0;
    private String consultantId;
    private ResFiltrateData filtrateData;

    private View houseSizeFilterView;
    /**
     * The same list instance is handed to houseSizeAdapter. loadFiltrateData refills it in place
     * so the adapter shows the new rows after notifyDataSetChanged; the price, classify, decorate,
     * tag, floor and rent-type lists work the same way.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizeDetails = new ArrayList<>();
    private EditText houseSizeMinEdit;
    private EditText houseSizeMaxEdit;
    private TextFiltrateAdapter houseSizeAdapter;

    private View priceFilterView;
    private List<ResFiltrateData.FiltrateDetails> priceDetails = new ArrayList<>();
    private EditText priceMinEdit;
    private EditText priceMaxEdit;
    private TextFiltrateAdapter priceAdapter;

    private View moreFilterView;
    private String consultantPhone;
    private MultiChoiceFiltrateAdapter decorateAdapter;
    private MultiChoiceFiltrateAdapter floorAdapter;
    private MultiChoiceFiltrateAdapter classifyAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;
    private View regionFilterView;
    private List<ResFiltrateData.FiltrateDetails> classifyDetails = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> decorateDetails = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagDetails = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorDetails = new ArrayList<>();
    private View rentTypeFilterView;
    private TextFiltrateAdapter rentTypeAdapter;
    private List<ResFiltrateData.FiltrateDetails> rentTypeDetails = new ArrayList<>();
    private ListView townListView;
    /**
     * Top-level areas from AreaTownCache, shown in the left column of the region panel.
     */
    private List<ResAreaTownByCity.AreaTownBean> areaList;
    /**
     * Towns of the picked area. It is always cleared and refilled rather than reassigned, because
     * townAdapter holds this exact instance.
     */
    private List<ResAreaTownByCity.AreaTownBean> townList;
    private AreaTownAdapter areaAdapter;
    /**
     * Area picked in the left column. The town click handler reads its code, so a town click
     * relies on a non-zero area row having been clicked first.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;
    private AreaTownAdapter townAdapter;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_office_build_dropdown;
    }

    /**
     * Reads the consultant extras, starts the first list load and the filter-option load, and then
     * wires the adapter with load-more and pull-to-refresh. The title is the consultant name plus
     * a suffix; a missing name turns into the text null through string concatenation.
     */
    @Override
    protected void initData() {
        consultantId = getIntentBundle().getString("consultant_id");
        String name = getIntentBundle().getString("consultant_name");
        consultantPhone = getIntentBundle().getString("consultant_phone");
        setTitleText(name + "的写字楼");

        // The list load passes true, which restarts paging at page 1. The filter load passes
        // false, so refreshFilterMenu also re-syncs the region, size and more panels from the
        // request.
        loadOfficeBuildList(true);
        loadFiltrateData(false);

        officeAdapter = new OfficeBuildListAdapter(getAppContext(), officeBuildList, true, recyclerView, 2);
        // Load-more is triggered from this scroll listener. The reached-end flag, set when the
        // last page arrives, stops further page requests.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(officeAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!officeAdapter.isReachedEnd()) {
                    loadOfficeBuildList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pull-to-refresh waits 1800 ms, closes the refresh header and then reloads page
                // 1. onResponses also calls refreshComplete when the reply is applied.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadOfficeBuildList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(officeAdapter);
    }

    /**
     * Writes the values held in request back into the panels and tab labels, for example after the
     * option lists were reloaded. The rent-type row and the price panel are always synced. When
     * clearSearchText is true it returns early and leaves the region, size and more panels
     * untouched. Preset selections for price and size are set to -1, and the min and max boxes
     * show the stored bounds instead.
     */
    private void refreshFilterMenu(boolean clearSearchText) {
        // houseType 1 maps to row 0 (rent) and any other value to row 1, which matches the two
        // rows that loadFiltrateData appends.
        rentTypeAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");
        setSearchBarText(request.getKeyword());

        priceAdapter.setSelectedPosition(-1);
        // A null bound empties the box. Otherwise the integer is shown as text, so 3000 becomes
        // "3000".
        priceMinEdit.setText(request.getPriceMin() == null ? null : request.getPriceMin() + "");
        priceMaxEdit.setText(request.getPriceMax() == null ? null : request.getPriceMax() + "");
        // formatPriceText is called twice, once to test for empty text and once for the label. An
        // empty result restores the default 价格 title, and the unit follows houseType.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType));

        if (clearSearchText) {
            return;
        }

        // Appending "" turns a null area or town into the text "null", so the cache lookups
        // receive that string when nothing is stored.
        areaAdapter.setSelectedPosition(AreaTownCache2.getInstance().getIndexByCode(request.getArea() + ""));
        townAdapter.setSelectedPosition(AreaTownCache2.getInstance().getIndexInParent(request.getTown() + "", request.getArea() + ""));
        // The town list is refilled in place because townAdapter holds the same instance.
        List<ResAreaTownByCity.AreaTownBean> townListNew = AreaTownCache2.getInstance().getChildrenByCode(areaList, request.getArea() + "");
        townList.clear();
        townList.addAll(townListNew);
        townAdapter.notifyDataSetChanged();
        // The town column is shown only when the request holds a town.
        townListView.setVisibility(request.getTown() == null ? View.GONE : View.VISIBLE);
        dropDownMenu.updateTabText(1, AreaTownCache2.getInstance().getCombinedName(request.getArea() + "", request.getTown() + ""));

        houseSizeAdapter.setSelectedPosition(-1);
        houseSizeMinEdit.setText(request.getHouseSizeMin() == null ? null : request.getHouseSizeMin() + "");
        houseSizeMaxEdit.setText(request.getHouseSizeMax() == null ? null : request.getHouseSizeMax() + "");
        // Same pattern as the price tab, using the area formatter. An empty result puts back the
        // 面积 title.
        dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1)) ? tabTitles[3] : FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1));

        // Each grid re-selects the options whose numbers appear in the request's list, and uses
        // the matching details list to locate those numbers.
        classifyAdapter.selectByNums(request.getClassifies(), classifyDetails);
        decorateAdapter.selectByNums(request.getDecorateDegree(), decorateDetails);
        tagAdapter.selectByNums(request.getTags(), tagDetails);
        floorAdapter.selectByNums(request.getFloors(), floorDetails);
        // The more tab gets a trailing .. whenever any of classifies, rank, decorate degree, tags
        // or floors is non-null. The submit handler in initMoreFilter uses the same test.
        if (request.getClassifies() == null && request.getRank() == null && request.getDecorateDegree() == null && request.getTags() == null && request.getFloors() == null) {
            dropDownMenu.updateTabText(4, tabTitles[4]);
        } else {
            dropDownMenu.updateTabText(4, tabTitles[4] + "..");
        }
    }

    /**
     * Builds the house-size panel, with preset ranges in a list and free-entry min and max boxes
     * plus a submit button. Its view is stored in houseSizeFilterView and becomes the fourth tab.
     */
    private void initInviteCodeDialog() {
        houseSizeFilterView = getLayoutInflater().inflate(R.layout.layout_dialog_dropdown_menu_size, null);
        ListView houseSizeListView = houseSizeFilterView.findViewById(R.id.listview);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeDetails);
        houseSizeListView.setAdapter(houseSizeAdapter);
        houseSizeMinEdit = houseSizeFilterView.findViewById(R.id.edit_size_min);
        houseSizeMaxEdit = houseSizeFilterView.findViewById(R.id.edit_size_max);
        houseSizeMinEdit.setHint(getString(2131689756));
        houseSizeMaxEdit.setHint(getString(2131689749));
        TextView submitView = houseSizeFilterView.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both boxes are optional. An empty box means there is no bound on that side.
                String minHouseSize = houseSizeMinEdit.getText().toString().trim();
                String maxHouseSize = houseSizeMaxEdit.getText().toString().trim();
                // These parses only validate the input. Any non-integer text, such as 12.5 or a
                // value beyond the int range, shows a toast and returns before request changes.
                try {
                    if (!TextUtils.isEmpty(minHouseSize)) {
                        Integer.parseInt(minHouseSize);
                    }
                    if (!TextUtils.isEmpty(maxHouseSize)) {
                        Integer.parseInt(maxHouseSize);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }

                // With both bounds present, min greater than max is rejected and equal values
                // pass. For example, min 100 with max 50 shows the toast, while 50 with 100 labels
                // the tab 50-100 plus the square-metre suffix.
                if (!TextUtils.isEmpty(minHouseSize) && !TextUtils.isEmpty(maxHouseSize)) {
                    if (Integer.parseInt(minHouseSize) > Integer.parseInt(maxHouseSize)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minHouseSize + "-" + maxHouseSize + getString(R.string.squre_meter));
                } else if (TextUtils.isEmpty(minHouseSize) && TextUtils.isEmpty(maxHouseSize)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else if (TextUtils.isEmpty(minHouseSize)) {
                    dropDownMenu.setTabText(maxHouseSize + getString(R.string.squre_meter));
                } else {
                    dropDownMenu.setTabText(minHouseSize + getString(R.string.squre_meter));
                }
                // Custom bounds replace any preset row, so the preset highlight is cleared.
                houseSizeAdapter.setSelectedPosition(-1);
                request.setHouseSizeMin(TextUtils.isEmpty(minHouseSize) ? null : Integer.parseInt(minHouseSize));
                request.setHouseSizeMax(TextUtils.isEmpty(maxHouseSize) ? null : Integer.parseInt(maxHouseSize));
                loadOfficeBuildList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        houseSizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                // Row 0 is handled as the "any size" entry: it restores the default title and sets
                // both bounds to null. Other rows copy their preset min and max into request.
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeDetails.get(position).getText());
                // The custom boxes are emptied so they don't show values that no longer match the
                // chosen preset.
                houseSizeMinEdit.setText(null);
                houseSizeMaxEdit.setText(null);
                dropDownMenu.closeMenu();

                request.setHouseSizeMin(position == 0 ? null : houseSizeDetails.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeDetails.get(position).getHouseSizeMax());

                loadOfficeBuildList(true);
            }
        });
    }

    /**
     * 出租or出售已选择
     */
    private void onRentTypeSelected() {
        // Price bounds belong to the old mode's unit (monthly for rent, per square metre for
        // sale), so they are cleared before the mode switch reloads.
        request.setPriceMin(null);
        request.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        // The list reloads first. Then the options for the new houseType are fetched with
        // clear=true, so refreshFilterMenu re-syncs only rent type and price.
        loadOfficeBuildList(true);
        loadFiltrateData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);

        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * Builds the five panels and adds their views in the same order as tabTitles (rent type,
     * region, price, size, more), so title i and view i belong to the same tab.
     */
    private void initDropDownMenu() {
        initRentTypeFilter();
        initRegionFilter();
        initPriceFilter();
        initInviteCodeDialog();
        initMoreFilter();
        filterViews.add(rentTypeFilterView);
        filterViews.add(regionFilterView);
        filterViews.add(priceFilterView);
        filterViews.add(houseSizeFilterView);
        filterViews.add(moreFilterView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), filterViews);
    }

    /**
     * Builds the two-column region panel: top-level areas on the left and, once an area is picked,
     * its towns on the right. townList starts empty.
     */
    private void initRegionFilter() {
        regionFilterView = getLayoutInflater().inflate(R.layout.layout_dialog_dropdown_menu_region, null);

        ListView areaListView = regionFilterView.findViewById(2131296739);
        townListView = regionFilterView.findViewById(R.id.listview_town);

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
                // The town highlight resets to row 0 whenever an area row is clicked.
                townAdapter.setSelectedPosition(0);
                // Area row 0 means no area: it clears both area and town, hides the town column
                // and reloads at once. Any other row only fills the town column, and nothing loads
                // until a town row is chosen.
                if (position == 0) {
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setTown(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadOfficeBuildList(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaList.get(position);
                    // The area code is passed as a string by appending "".
                    List<ResAreaTownByCity.AreaTownBean> townList2 = AreaTownCache.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                    townList.clear();
                    townList.addAll(townList2);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });

        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterParent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // Codes are parsed with Integer.parseInt, so they must be numeric strings. The
                // area code is written even when only a town row was tapped.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                // Town row 0 stands for the whole area: town becomes null and the tab shows the
                // area name. Other rows store that town's code and show its name.
                if (position == 0) {
                    request.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setTown(Integer.parseInt(townList.get(position).getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadOfficeBuildList(true);
            }
        });
    }

    /**
     * Builds the rent-or-sale panel, backed by rentTypeDetails, which loadFiltrateData fills with
     * two rows (num 1 出租, num 2 出售).
     */
    private void initRentTypeFilter() {
        rentTypeFilterView = getLayoutInflater().inflate(2131427632, null);
        ListView rentTypeListView = rentTypeFilterView.findViewById(R.id.listview);
        rentTypeAdapter = new TextFiltrateAdapter(getAppContext(), rentTypeDetails);
        rentTypeListView.setAdapter(rentTypeAdapter);
        rentTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                rentTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(rentTypeDetails.get(position).getText());
                dropDownMenu.closeMenu();

                // The chosen row's num becomes houseType, so row 0 gives 1 and row 1 gives 2,
                // before onRentTypeSelected reloads.
                houseType = rentTypeDetails.get(position).getNum();
                onRentTypeSelected();
            }
        });
    }

    /**
     * Builds the more panel with four multi-choice grids. Tapping a cell only toggles it inside
     * its adapter; request changes only when submit is pressed.
     */
    private void initMoreFilter() {
        moreFilterView = getLayoutInflater().inflate(R.layout.layout_dialog_dropdown_menu_more, null);
        GridView decorateView = moreFilterView.findViewById(R.id.grid_decorate);
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorateDetails);
        decorateView.setAdapter(decorateAdapter);
        GridView floorView = moreFilterView.findViewById(R.id.grid_floor);
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorDetails);
        floorView.setAdapter(floorAdapter);
        GridView classifyView = moreFilterView.findViewById(R.id.grid_classify);
        classifyAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifyDetails);
        classifyView.setAdapter(classifyAdapter);
        GridView tagView = moreFilterView.findViewById(R.id.grid_tag);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagDetails);
        tagView.setAdapter(tagAdapter);

        // Toggles stay local to each adapter until submit copies the selections into request.
        classifyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classifyAdapter.toggleSelectedPosition(position);
            }
        });
        decorateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });
        tagView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });
        floorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });

        // Reset clears every grid and sets each more-panel field to null, rank included, but sends
        // no request. The list keeps its current results until submit or another filter reloads
        // it.
        moreFilterView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        moreFilterView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedNums results go straight into the request, and the null test below
                // treats a null result as no selection for that group.
                request.setClassifies(classifyAdapter.getSelectedNums());
                request.setDecorateDegree(decorateAdapter.getSelectedNums());
                request.setTags(tagAdapter.getSelectedNums());
                request.setFloors(floorAdapter.getSelectedNums());

                if (request.getClassifies() == null && request.getRank() == null && request.getDecorateDegree() == null && request.getTags() == null && request.getFloors() == null) {
                    dropDownMenu.updateTabText(4, tabTitles[4]);
                } else {
                    dropDownMenu.updateTabText(4, tabTitles[4] + "..");
                }

                dropDownMenu.closeMenu();

                loadOfficeBuildList(true);
            }
        });
    }

    /**
     * Builds the price panel from the same layout as the size panel, which is why its boxes use
     * the size ids. Validation and label rules match the size panel, except that the unit suffix
     * depends on houseType.
     */
    private void initPriceFilter() {
        priceFilterView = getLayoutInflater().inflate(R.layout.layout_dialog_dropdown_menu_size, null);
        ListView priceListView = priceFilterView.findViewById(R.id.listview);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceDetails);
        priceMinEdit = priceFilterView.findViewById(R.id.edit_size_min);
        priceMaxEdit = priceFilterView.findViewById(R.id.edit_size_max);
        priceMinEdit.setHint(getString(2131689757));
        priceMaxEdit.setHint(getString(2131689750));
        TextView submitView = priceFilterView.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minPriceStr = priceMinEdit.getText().toString().trim();
                String maxPriceStr = priceMaxEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(minPriceStr)) {
                        Integer.parseInt(minPriceStr);
                    }
                    if (!TextUtils.isEmpty(maxPriceStr)) {
                        Integer.parseInt(maxPriceStr);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }

                // Example: in rent mode (houseType 1), min 3000 and max 5000 labels the tab
                // 3000-5000 with the monthly suffix. In sale mode the per-square-metre suffix is
                // used instead.
                if (!TextUtils.isEmpty(minPriceStr) && !TextUtils.isEmpty(maxPriceStr)) {
                    if (Integer.parseInt(minPriceStr) > Integer.parseInt(maxPriceStr)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    dropDownMenu.setTabText(minPriceStr + "-" + maxPriceStr + (houseType == 1 ? getString(R.string.price_month) : getString(R.string.price_square_meter)));
                } else if (TextUtils.isEmpty(minPriceStr) && TextUtils.isEmpty(maxPriceStr)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else if (TextUtils.isEmpty(minPriceStr)) {
                    dropDownMenu.setTabText(maxPriceStr + (houseType == 1 ? getString(R.string.price_month) : getString(R.string.price_square_meter)));
                } else {
                    dropDownMenu.setTabText(minPriceStr + (houseType == 1 ? getString(R.string.price_month) : getString(R.string.price_square_meter)));
                }

                priceAdapter.setSelectedPosition(-1);

                request.setPriceMin(TextUtils.isEmpty(minPriceStr) ? null : Integer.parseInt(minPriceStr));
                request.setPriceMax(TextUtils.isEmpty(maxPriceStr) ? null : Integer.parseInt(maxPriceStr));

                loadOfficeBuildList(true);
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        priceListView.setAdapter(priceAdapter);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                // Row 0 is the "any price" entry and sets both bounds to null.
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceDetails.get(position).getText());
                priceMinEdit.setText(null);
                priceMaxEdit.setText(null);
                dropDownMenu.closeMenu();

                request.setPriceMin(position == 0 ? null : priceDetails.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceDetails.get(position).getPriceMax());

                loadOfficeBuildList(true);
            }
        });
    }

    /**
     * Finds the views and sets up the list before initDropDownMenu runs. The panel handlers and
     * refreshFilterMenu later rely on dropDownMenu and on the adapters created there.
     */
    @Override
    protected void initViews() {
        loadingLayout = findViewById(R.id.app_empty_view);
        recyclerView = findViewById(R.id.recyclerView);
        backToTopView = findViewById(R.id.img_overall_back);
        refreshLayout = findViewById(R.id.pt_refresh_view);
        dropDownMenu = findViewById(R.id.dropdown_menu);

        // Sideways drags are kept from starting pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the success state. loadOfficeBuildList later switches the status to the empty
        // or error state.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), R.color.line_color)));

        initDropDownMenu();
    }

    @Override
    protected void initListeners() {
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

                // dy is positive when scrolling down and negative when scrolling up, so the
                // running sum approximates the distance from the top.
                scrollOffset += dy;

                //根据滚动偏移量进行回到顶部按钮的出现和隐藏
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
        //拨打经纪人电话
        findViewById(2131296676).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-phone check runs here before the dialog opens, and again inside the
                // dialog's call button handler.
                if (TextUtils.isEmpty(consultantPhone)) {
                    showToast("暂无该经纪人联系方式");
                } else {
                    showThreeButtonDialog(consultantPhone, getString(R.string.call_phone), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(consultantPhone)) {
                                // Request code 1 links the grant to onPermissionGranted, which
                                // places the call.
                                requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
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
            }
        });
    }

    /**
     * Sends one page request built from the shared request. isRefresh true restarts at page 1;
     * false asks for currentPage, which the previous successful reply advanced. Each call sets the
     * same fixed fields: houseType, 10 rows per page, the consultant as user id, the VR flag and
     * the chosen city from preferences.
     */
    private void loadOfficeBuildList(final boolean isRefresh) {
        request.setHouseType(houseType);
        currentPage = isRefresh ? 1 : currentPage;
        request.setCurrentPage(currentPage);
        request.setPageRows(10);
        request.setUserId(consultantId);
        request.setNeedQueryVr("3");
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        // Pre-increment gives this call its own number, and both callbacks compare it with
        // listRequestSeq. Example: two filter changes send requests 4 and 5; if 4 answers after 5,
        // its reply is ignored.
        final int requestSeq = ++listRequestSeq;

        ResourceRequests.loadOfficeBuildList(request, new RequestObserver<ResOfficeBuildListBean>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException apiException) {
                // A superseded failure is dropped silently so it cannot overwrite what a newer
                // request shows.
                if (requestSeq != listRequestSeq) {
                    return;
                }
                dismissDialog();
                ToastUtils.showShort(apiException.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadOfficeBuildList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeBuildListBean>> response) {
                if (requestSeq != listRequestSeq) {
                    return;
                }
                refreshLayout.refreshComplete();
                dismissDialog();
                if (response.body().isSuccess()) {
                    ResOfficeBuildListBean resp = response.body().getData();
                    // A first page resets the list. The status becomes 1 when the page is empty
                    // and 0 otherwise, old items are cleared, the end flag is reset and a toast
                    // reports allRows.
                    if (currentPage == 1) {
                        loadingLayout.setStatus(resp.getList().size() == 0 ? 1 : 0);
                        officeBuildList.clear();
                        officeAdapter.setReachedEnd(false);
                        showToast("为你找到" + resp.getAllRows() + "个房源");
                    }
                    // Example: with pageNum 3, pages 1 and 2 advance currentPage to 2 and then 3,
                    // and page 3 sets the end flag instead.
                    totalPages = response.body().getData().getPageNum();
                    // The page size passed here is 10, matching setPageRows above.
                    officeAdapter.appendItems(resp.getList(), 10);
                    officeAdapter.notifyDataSetChanged();
                    // The counter stops at totalPages, and reaching the last page marks the end so
                    // load-more does not ask for that page again.
                    if (currentPage < totalPages) {
                        currentPage++;
                    } else {
                        officeAdapter.setReachedEnd(true);
                    }
                } else {
                    // A reply that arrives but reports failure shows the error state, with a
                    // reload that restarts at page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadOfficeBuildList(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches filter options for the current houseType, refills every backing list in place and
     * then re-syncs the menu. clear is handed to refreshFilterMenu, where true limits the re-sync
     * to rent type and price. On failure it only shows a toast, and the lists keep their previous
     * contents.
     */
    private void loadFiltrateData(final boolean clear) {
        ResourceRequests.loadFiltrateCounts(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {

            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException apiException) {
                ToastUtils.showShort(apiException.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response.body().isSuccess()) {
                    filtrateData = response.body().getData();
                    // The lists are cleared and refilled rather than replaced because each adapter
                    // holds a reference to its own list.
                    houseSizeDetails.clear();
                    priceDetails.clear();
                    classifyDetails.clear();
                    decorateDetails.clear();
                    tagDetails.clear();
                    rentTypeDetails.clear();
                    floorDetails.clear();
                    houseSizeDetails.addAll(filtrateData.getHouseSizes());
                    priceDetails.addAll(filtrateData.getPrices());
                    classifyDetails.addAll(filtrateData.getClassifys());
                    decorateDetails.addAll(filtrateData.getDecorates());
                    tagDetails.addAll(filtrateData.getTags());
                    floorDetails.addAll(filtrateData.getFloors());
                    priceAdapter.notifyDataSetChanged();
                    houseSizeAdapter.notifyDataSetChanged();
                    classifyAdapter.notifyDataSetChanged();
                    decorateAdapter.notifyDataSetChanged();
                    tagAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    // The two rent-type rows are built here rather than taken from the response.
                    // Because rentTypeDetails was cleared above, repeated loads still end with
                    // exactly two rows.
                    rentTypeDetails.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                    rentTypeDetails.add(new ResFiltrateData.FiltrateDetails(2, "出售"));

                    // Runs after the lists are filled, so the selections it restores refer to the
                    // new rows.
                    refreshFilterMenu(clear);
                }
            }
        });
    }

    /**
     * Runs when permission request 1 is granted. It logs an analytics event, builds a tel: intent
     * for consultantPhone, reports the call to the server with the phone, the current time and the
     * consultant id when one is present, and then starts the call.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickCallPhone_HouseDetails");
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + consultantPhone);
            intent.setData(data);
            // ACTION_CALL needs CALL_PHONE to be held when it is started, so the grant is
            // confirmed once more before dialing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 权限检查
                return;
            }
            ReqCallPhone reqCallPhone = new ReqCallPhone(consultantPhone, System.currentTimeMillis());
            if (!TextUtils.isEmpty(consultantId)) {
                reqCallPhone.setUserId(consultantId);
            }
            // Failures of the call-record request are ignored, and success only writes the number
            // to the debug log.
            ResourceRequests.callPhone(reqCallPhone, new RequestObserver<Data>() {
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
        }
    }

}
