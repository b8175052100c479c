/*
 * Shows one consultant's shops as a paged list, filtered by a four-tab drop-down menu, and lets
 * the user phone that consultant. The filter menus write into the shared storeRequest, and each
 * confirmed change calls loadStores(true), which restarts at page 1; scrolling near the end calls
 * loadStores(false) for the next page. loadFilterData fetches the option lists for the current
 * rent/sell type, and updateFilterMenus then pushes storeRequest back into the menu widgets.
 * initViews must run before initData, because initData wires listeners onto the recycler view and
 * refresh layout that initViews binds. The call button asks for CALL_PHONE, and
 * onPermissionGranted places the call and reports it to the server.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.adapter.main.house.store.StoreListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqStoreList;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResStoreListBean;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.network.SerializableHolder;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经纪人商铺列表界面
 */
public class ConsultantStoreListActivity extends BaseActivity {

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private ImageView backToTopButton;
    private PtrFrameLayout refreshLayout;
    private DropDownMenu dropDownMenu;

    /**
     * Set from the response's page count on each successful load, then compared with currentPage
     * to decide whether another page exists.
     */
    private int totalPages;
    /**
     * Page number the next loadStores call will request. A fresh search resets it to 1, and each
     * page that is not the last advances it by one.
     */
    private int currentPage = 1;
    /**
     * Incremented by every page-1 load. Each request captures the value at send time, so a
     * response from an earlier search is dropped instead of merged into the new list.
     */
    private int loadGeneration = 0;
    /**
     * Rent/sell selector sent with both the store list and the filter-option requests. The type
     * menu fills it from its options, which loadFilterData builds as 0 for 出租 and 1 for 出售.
     */
    private int houseType = 0;
    /**
     * Running sum of vertical scroll deltas, used only to show or hide the back-to-top button.
     */
    private int scrollDistance;

    /**
     * Backing list handed to the adapter; a page-1 response clears it before new rows are
     * appended.
     */
    private List<ResStoreListBean.StoreListBean> stores = new ArrayList<>();
    private StoreListAdapter storeListAdapter;
    private LinearLayoutManager layoutManager;

    private ResFiltrateData filtrateData;
    private TextFiltrateAdapter typeAdapter;
    private EditText priceMinEdit;
    private EditText priceMaxEdit;
    private EditText houseSizeMinEdit;
    private EditText houseSizeMaxEdit;
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter houseSizeAdapter;

    private SingleChoiceFiltrateAdapter facingStreetAdapter;
    private MultiChoiceFiltrateAdapter operationAdapter;
    private MultiChoiceFiltrateAdapter matchingAdapter;
    private MultiChoiceFiltrateAdapter customerTypeAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;

    private View typeMenuView;
    private View houseSizeMenuView;
    private View priceMenuView;
    private View moreMenuView;

    /**
     * Every menu and loadStores read and write this one object, so filters chosen in different
     * tabs add up until each is reset.
     */
    private ReqStoreList storeRequest = new ReqStoreList(); // 筛选条件请求
    /**
     * The index order here must match the order views are added to menuViews and the indices
     * passed to updateTabText: 0 type, 1 price, 2 size, 3 more.
     */
    private String[] tabTitles = {"租售", "价格", "面积", "更多"};
    /**
     * loadFilterData clears and refills these option lists rather than replacing them, so the list
     * objects passed to the adapter constructors remain the ones being updated.
     */
    private List<ResFiltrateData.FiltrateDetails> typeOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> houseSizeOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> facingStreetOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> operationOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> matchingOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> customerTypeOptions = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagOptions = new ArrayList<>();
    private List<View> menuViews = new ArrayList<>();


    private String consultantPhone;
    private String consultantId;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected void initData() {
        // Reads the consultant's id, name and phone from the launching bundle. The id restricts
        // the store query through setUserId and is attached to call reports.
        consultantId = getIntentBundle().getString("consultant_id");
        String consultantName = getIntentBundle().getString("consultant_name");
        consultantPhone = getIntentBundle().getString("consultant_phone");
        setTitleText(consultantName + "的商铺");
        // Both requests start before the adapter exists. loadFilterData(false) later syncs every
        // menu from storeRequest, including size and more.
        loadStores(true);
        loadFilterData(false);

        storeListAdapter = new StoreListAdapter(getAppContext(), stores, true, recyclerView);
        // Paging listener: when the helper signals load-more, the next page is requested only
        // until a response has marked the adapter as reached-end.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(storeListAdapter, refreshLayout, layoutManager) {

            @Override
            public void onLoadMore() {
                if (!storeListAdapter.isReachedEnd()) {
                    loadStores(false);
                }
            }

        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is closed after a fixed 1800 ms delay and only then is
                // page 1 reloaded, so the spinner does not follow the request itself.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadStores(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(storeListAdapter);
    }

    /**
     * Copies storeRequest back into the menu widgets and tab labels after the option lists change.
     * With fromSearchBar true this covers only the type tab, the search bar keyword and the price
     * tab; with false it also restores the size bounds and the grid selections of the more tab.
     */
    private void updateFilterMenus(boolean fromSearchBar) {
        // Any non-zero houseType is shown as the second type option.
        typeAdapter.setSelectedPosition(houseType == 0 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");
        setSearchBarText(storeRequest.getKeyword());
        // Clearing the list choice first means a restored price appears only in the min/max edit
        // boxes, never as a highlighted preset.
        priceAdapter.setSelectedPosition(-1);
        priceMinEdit.setText(storeRequest.getPriceMin() == null ? null : "" + storeRequest.getPriceMin());
        priceMaxEdit.setText(storeRequest.getPriceMax() == null ? null : "" + storeRequest.getPriceMax());
        // An empty formatted range falls back to the plain tab title "价格".
        dropDownMenu.updateTabText(1, TextUtils.isEmpty(FiltrateUtils.formatPriceText(storeRequest.getPriceMin(), storeRequest.getPriceMax(), houseType))
                ?
                tabTitles[1] :
                FiltrateUtils.formatPriceText(storeRequest.getPriceMin(), storeRequest.getPriceMax(), houseType));
        if (!fromSearchBar) {
            houseSizeAdapter.setSelectedPosition(-1);
            houseSizeMinEdit.setText(storeRequest.getHouseSizeMin() == null ? null : "" + storeRequest.getHouseSizeMin());
            houseSizeMaxEdit.setText(storeRequest.getHouseSizeMax() == null ? null : "" + storeRequest.getHouseSizeMax());
            dropDownMenu.updateTabText(2,
                    TextUtils.isEmpty(FiltrateUtils.formatAreaText(storeRequest.getHouseSizeMin(), storeRequest.getHouseSizeMax(), 1))
                            ? tabTitles[2] :
                            FiltrateUtils.formatAreaText(storeRequest.getHouseSizeMin(), storeRequest.getHouseSizeMax(), 1));

            // Grid selections are mapped back from stored option numbers to positions in the
            // freshly loaded option lists.
            facingStreetAdapter.toggleSelectedPosition(FiltrateUtils.getIndexByNum(storeRequest.getFacingStreet(), facingStreetOptions));
            operationAdapter.selectByNums(storeRequest.getSuitableOperation(), operationOptions);
            matchingAdapter.selectByNums(storeRequest.getMatching(), matchingOptions);
            customerTypeAdapter.selectByNums(storeRequest.getCustomerType(), customerTypeOptions);
            tagAdapter.selectByNumStrings(storeRequest.getTag(), tagOptions);

            // The more tab gets a trailing ".." when any of facing street, suitable operation,
            // matching or customer type is set.
            if (storeRequest.getFacingStreet() == null && storeRequest.getSuitableOperation() == null
                    && storeRequest.getMatching() == null && storeRequest.getCustomerType() == null) {
                dropDownMenu.updateTabText(3, tabTitles[3]);
            } else {
                dropDownMenu.updateTabText(3, tabTitles[3] + "..");
            }
        }
    }

    @SuppressLint("InflateParams")
    private void initHouseSizeMenu() {
        houseSizeMenuView = getLayoutInflater().inflate(R.layout.popupmenu_dropdown_list_with_range, null);
        ListView houseSizeLV = (ListView) houseSizeMenuView.findViewById(R.id.menu_lv);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeOptions);
        houseSizeLV.setAdapter(houseSizeAdapter);
        houseSizeMinEdit = (EditText) houseSizeMenuView.findViewById(R.id.min_edt);
        houseSizeMaxEdit = (EditText) houseSizeMenuView.findViewById(R.id.max_edt);
        houseSizeMinEdit.setHint(getString(R.string.hint_min_area));
        houseSizeMaxEdit.setHint(getString(R.string.hint_max_area));
        TextView confirmButton = (TextView) houseSizeMenuView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom size range confirm: each field must be empty or an integer. An empty side
                // means unbounded and is stored as null.
                String minHouseSize = houseSizeMinEdit.getText().toString().trim();
                String maxHouseSize = houseSizeMaxEdit.getText().toString().trim();
                if (!isIntOrEmpty(minHouseSize) || !isIntOrEmpty(maxHouseSize)) {
                    showToast("面积输入无效");
                    return;
                }
                // Tab label cases: both filled, e.g. 50 and 120, gives "50-120" plus the size
                // unit; both empty restores "面积"; only one filled shows just that number plus the
                // unit, so min 50 alone and max 50 alone produce the same label.
                if (!TextUtils.isEmpty(minHouseSize) && !TextUtils.isEmpty(maxHouseSize)) {
                    if (Integer.parseInt(minHouseSize) > Integer.parseInt(maxHouseSize)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minHouseSize + "-" + maxHouseSize + getString(R.string.unit_of_house_size));
                } else if (TextUtils.isEmpty(minHouseSize) && TextUtils.isEmpty(maxHouseSize)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minHouseSize) ? maxHouseSize
                            + getString(R.string.unit_of_house_size) : minHouseSize
                            + getString(R.string.unit_of_house_size));
                }
                // Deselecting the preset list keeps the preset and the custom range mutually
                // exclusive in the UI; the request fields are overwritten either way.
                houseSizeAdapter.setSelectedPosition(-1);
                storeRequest.setHouseSizeMin(TextUtils.isEmpty(minHouseSize) ? null : Integer
                        .parseInt(minHouseSize));
                storeRequest.setHouseSizeMax(TextUtils.isEmpty(maxHouseSize) ? null : Integer
                        .parseInt(maxHouseSize));
                // The reload starts at page 1, and then the menu closes.
                loadStores(true);
                dropDownMenu.closeMenu();
            }
        });
        houseSizeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Preset size choice: position 0 is treated as the no-limit entry, which clears
                // both bounds and restores the tab title; other positions copy the option's own
                // min and max.
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : houseSizeOptions.get(position).getText());
                // The custom edits are emptied so they do not contradict the preset just chosen.
                houseSizeMinEdit.setText(null);
                houseSizeMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                storeRequest.setHouseSizeMin(position == 0 ? null : houseSizeOptions.get(position).getHouseSizeMin());
                storeRequest.setHouseSizeMax(position == 0 ? null : houseSizeOptions.get(position).getHouseSizeMax());
                loadStores(true);
            }
        });
    }

    /**
     * Runs after the rent/sell type changes. Price bounds are cleared because rent and sale prices
     * use different units, page 1 is reloaded, and the filter options are fetched again for the
     * new type.
     */
    private void resetPriceFilter() {
        storeRequest.setPriceMin(null);
        storeRequest.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadStores(true);
        // Passing true makes the follow-up updateFilterMenus resync the type and price tabs while
        // leaving the size and more widgets as they are.
        loadFilterData(true);
        dropDownMenu.updateTabText(1, tabTitles[1]);
    }

    /**
     * Each init method must run before its view is added, since it is what assigns the view field;
     * the add order must follow tabTitles.
     */
    private void initMenus() {
        initTypeMenu();
        initPriceMenu();
        initHouseSizeMenu();
        initMoreMenu();
        menuViews.add(typeMenuView);
        menuViews.add(priceMenuView);
        menuViews.add(houseSizeMenuView);
        menuViews.add(moreMenuView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), menuViews);
    }

    @SuppressLint("InflateParams")
    private void initTypeMenu() {
        typeMenuView = getLayoutInflater().inflate(R.layout.popupmenu_dropdown_list, null);
        ListView typeLV = (ListView) typeMenuView.findViewById(R.id.menu_lv);
        typeAdapter = new TextFiltrateAdapter(getAppContext(), typeOptions);
        typeLV.setAdapter(typeAdapter);
        typeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The chosen option's number becomes houseType. With options built as 0 and 1,
                // tapping 出售 sets houseType to 1, then resets the price and reloads.
                typeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(typeOptions.get(position).getText());
                dropDownMenu.closeMenu();
                houseType = typeOptions.get(position).getNum();
                resetPriceFilter();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initMoreMenu() {
        moreMenuView = getLayoutInflater().inflate(R.layout.popupmenu_dropdown_grid_more, null);
        GridView streetGridView = (GridView) moreMenuView.findViewById(R.id.face_grid);
        facingStreetAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), facingStreetOptions);
        streetGridView.setAdapter(facingStreetAdapter);
        GridView businessGridView = (GridView) moreMenuView.findViewById(R.id.business_grid);
        operationAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), operationOptions);
        businessGridView.setAdapter(operationAdapter);
        GridView matchingGV = (GridView) moreMenuView.findViewById(R.id.matching_grid);
        matchingAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), matchingOptions);
        matchingGV.setAdapter(matchingAdapter);
        GridView customerTypeGV = (GridView) moreMenuView.findViewById(R.id.customer_type_grid);
        customerTypeAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), customerTypeOptions);
        customerTypeGV.setAdapter(customerTypeAdapter);
        GridView tagGV = (GridView) moreMenuView.findViewById(R.id.tag_grid);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagOptions);
        tagGV.setAdapter(tagAdapter);
        // Grid taps only change the adapter's selection; nothing reaches storeRequest or the
        // server until the confirm button is pressed.
        streetGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                facingStreetAdapter.toggleSelectedPosition(position);
            }
        });
        businessGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                operationAdapter.toggleSelectedPosition(position);
            }
        });
        matchingGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                matchingAdapter.toggleSelectedPosition(position);
            }
        });
        customerTypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                customerTypeAdapter.toggleSelectedPosition(position);
            }
        });
        tagGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });
        // Reset clears every grid, with each adapter receiving -1, the value the list menus use
        // for no selection. It also nulls the matching request fields, but it neither reloads nor
        // closes the menu, so results change only on the next confirm or another filter.
        moreMenuView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDownMenu.setTabText(tabTitles[3]);
                facingStreetAdapter.toggleSelectedPosition(-1);
                operationAdapter.toggleSelectedPosition(-1);
                matchingAdapter.toggleSelectedPosition(-1);
                customerTypeAdapter.toggleSelectedPosition(-1);
                tagAdapter.toggleSelectedPosition(-1);
                storeRequest.setFacingStreet(null);
                storeRequest.setCustomerType(null);
                storeRequest.setMatching(null);
                storeRequest.setSuitableOperation(null);
                storeRequest.setTag(null);
            }
        });
        moreMenuView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the single-choice facing street and the multi-choice lists from the grids;
                // tags come through getSelectedNumList rather than getSelectedNums.
                storeRequest.setFacingStreet(facingStreetAdapter.getSelectedNum());
                storeRequest.setSuitableOperation(operationAdapter.getSelectedNums());
                storeRequest.setMatching(matchingAdapter.getSelectedNums());
                storeRequest.setCustomerType(customerTypeAdapter.getSelectedNums());
                storeRequest.setTag(tagAdapter.getSelectedNumList());
                // The tab shows "更多.." if any of the five fields, tags included, is non-null.
                if (storeRequest.getFacingStreet() == null && storeRequest.getSuitableOperation() == null
                        && storeRequest.getMatching() == null && storeRequest.getCustomerType() == null && storeRequest.getTag() == null) {
                    dropDownMenu.updateTabText(3, tabTitles[3]);
                } else {
                    dropDownMenu.updateTabText(3, tabTitles[3] + "..");
                }
                dropDownMenu.closeMenu();
                loadStores(true);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPriceMenu() {
        priceMenuView = getLayoutInflater().inflate(R.layout.popupmenu_dropdown_list_with_range, null);
        ListView priceLV = (ListView) priceMenuView.findViewById(R.id.menu_lv);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceOptions);
        priceMinEdit = (EditText) priceMenuView.findViewById(R.id.min_edt);
        priceMaxEdit = (EditText) priceMenuView.findViewById(R.id.max_edt);
        priceMinEdit.setHint(getString(R.string.hint_min_price));
        priceMaxEdit.setHint(getString(R.string.hint_max_price));
        TextView confirmButton = (TextView) priceMenuView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the size confirm, except that the unit string depends on houseType:
                // 0 uses the rent unit, and any other value uses the sale unit.
                String minPrice = priceMinEdit.getText().toString().trim();
                String maxPrice = priceMaxEdit.getText().toString().trim();
                if (!isIntOrEmpty(minPrice) || !isIntOrEmpty(maxPrice)) {
                    showToast("价格输入无效");
                    return;
                }
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    // An inverted range is rejected before storeRequest changes.
                    if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    // Example: with houseType 1, min 100 and max 300 gives "100-300" plus the sale
                    // unit, while only max 300 gives "300" plus that unit.
                    dropDownMenu.setTabText(minPrice + "-" + maxPrice
                            + (houseType == 0 ? getString(R.string.unit_of_rent) : getString(R.string.unit_of_sell)));
                } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    dropDownMenu.setTabText(tabTitles[1]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minPrice) ? maxPrice
                            + (houseType == 0 ? getString(R.string.unit_of_rent) : getString(R.string.unit_of_sell))
                            : minPrice
                            + (houseType == 0 ? getString(R.string.unit_of_rent) : getString(R.string.unit_of_sell)));
                }
                // A custom price replaces any preset highlight, and empty sides become null bounds
                // before the page-1 reload.
                priceAdapter.setSelectedPosition(-1);
                storeRequest.setPriceMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
                storeRequest.setPriceMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
                loadStores(true);
                dropDownMenu.closeMenu();
            }
        });
        priceLV.setAdapter(priceAdapter);
        priceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // As in the size list, position 0 means no price limit; other positions take the
                // preset's min and max and clear the custom edits.
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[1] : priceOptions.get(position).getText());
                priceMinEdit.setText(null);
                priceMaxEdit.setText(null);
                dropDownMenu.closeMenu();
                storeRequest.setPriceMin(position == 0 ? null : priceOptions.get(position).getPriceMin());
                storeRequest.setPriceMax(position == 0 ? null : priceOptions.get(position).getPriceMax());
                loadStores(true);
            }
        });
    }

    @Override
    protected void initViews() {
        // Binds the views that initData and the menus depend on. The loading layout starts in its
        // success state, so the list is visible while the first request runs.
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        backToTopButton = (ImageView) findViewById(R.id.back_to_top_btn);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropdown_menu);
        // Horizontal drags do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setStatus(LoadingLayout.Success);
        // Adds a divider of width 1 in the divider colour between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getAppContext(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getAppContext(), R.color.devide_color)));
        initMenus();
    }

    @Override
    protected void initListeners() {

        // Back-to-top scrolls smoothly to the first row; the scroll listener below controls the
        // button's visibility.
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // tracks the distance from the top. Example: on a 1920-pixel-high screen the
                // button appears once the sum passes 1920 and disappears after scrolling back
                // below it.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.btn_call_consultant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no phone number, the dialog is not shown at all.
                if (TextUtils.isEmpty(consultantPhone)) {
                    showToast("暂无该经纪人联系方式");
                    return;
                }
                // The dialog shows the number with a call action. Choosing it requests CALL_PHONE
                // under request code 1, which onPermissionGranted answers by placing the call.
                showThreeButtonDialog(
                        consultantPhone,
                        getString(R.string.call_phone),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(consultantPhone)) {
                                    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                                    requestPermissionsIfNeeded(permissions, 1);
                                    dialog.dismiss();
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * fromSearchBar true means a new search, so the page resets to 1 and the generation
     * increments; false fetches currentPage, which the previous response already advanced. Every
     * call rewrites the type, page, page size 10, consultant id and the city chosen in preferences
     * into storeRequest before sending.
     */
    private void loadStores(final boolean fromSearchBar) {
        storeRequest.setHouseType(houseType);
        currentPage = fromSearchBar ? 1 : currentPage;
        if (fromSearchBar) loadGeneration++;
        final int generation = loadGeneration;
        storeRequest.setCurrentPage(currentPage);
        storeRequest.setPageRows(10);
        storeRequest.setUserId(consultantId);
        storeRequest.setCity(PrefsHelper.getChooseCityCode(appContext));

        ResourceRequests.loadStoreList(storeRequest, new RequestObserver<ResStoreListBean>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
                showDialog();
            }

            @Override
            public void onFailures(ApiException exception) {
                dismissDialog();
                ToastUtils.showShort(exception.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadStores(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResStoreListBean>> tResponse) {
                // Stale responses are ignored. Example: a load-more sent under generation 2
                // returns after the user changed a filter and raised loadGeneration to 3, so its
                // rows are not appended to the new list.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (tResponse != null && tResponse.body() != null) {
                    if (tResponse.body().isSuccess()) {
                        ResStoreListBean data = tResponse.body().getData();
                        // A first page resets the list: the loading layout status is chosen by
                        // whether the page is empty, old rows are cleared, the end flag is lifted
                        // and the total row count is shown in a toast.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(data.getList().isEmpty() ? 1 : 0);
                            stores.clear();
                            storeListAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                        }
                        // The response's page number is kept as the total page count. Example with
                        // 3: page 1 arrives and currentPage becomes 2, page 2 makes it 3, and page
                        // 3 fails the less-than test and marks the adapter as reached end, which
                        // stops load-more.
                        totalPages = tResponse.body().getData().getPageNum();
                        storeListAdapter.appendItems(data.getList(), 10);
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            storeListAdapter.setReachedEnd(true);
                        }
                        storeListAdapter.notifyDataSetChanged();
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                loadStores(true);
                            }
                        });
                    }
                }
                // Reached for success, unsuccessful and null bodies alike, but not for responses
                // dropped by the generation check.
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the filter options for the current houseType. fromSearchBar is passed through to
     * updateFilterMenus to choose how much of the menus to resync.
     */
    private void loadFilterData(final boolean fromSearchBar) {
        ReqFiltrateData reqBody = new ReqFiltrateData(houseType);
        ResourceRequests.loadFiltrateSummary(reqBody, new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onFailures(ApiException exception) {
                // A failed fetch only shows a toast; existing options and menu state stay as they
                // were.
                ToastUtils.showShort(exception.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> tResponse) {
                if (tResponse == null || tResponse.body() == null) {
                    return;
                }
                if (tResponse.body().isSuccess()) {
                    filtrateData = tResponse.body().getData();
                    // Every option list is emptied before refilling, so a second call, e.g. after
                    // switching between rent and sell, does not duplicate entries.
                    houseSizeOptions.clear();
                    priceOptions.clear();
                    facingStreetOptions.clear();
                    typeOptions.clear();
                    matchingOptions.clear();
                    operationOptions.clear();
                    customerTypeOptions.clear();
                    tagOptions.clear();
                    matchingOptions.addAll(filtrateData.getMatching());
                    facingStreetOptions.addAll(filtrateData.getFacingStreet());
                    operationOptions.addAll(filtrateData.getSuitableOperation());
                    customerTypeOptions.addAll(filtrateData.getCustomerType());
                    houseSizeOptions.addAll(filtrateData.getHouseSizes());
                    priceOptions.addAll(filtrateData.getPrices());
                    // Tag options come from the response's sell points.
                    tagOptions.addAll(filtrateData.getSellPoints());
                    priceAdapter.notifyDataSetChanged();
                    // The type options do not come from the server; they are rebuilt as 0 出租 and 1
                    // 出售 on each load.
                    typeOptions.add(new ResFiltrateData.FiltrateDetails(0, "出租"));
                    typeOptions.add(new ResFiltrateData.FiltrateDetails(1, "出售"));
                    // Runs only after the lists are filled, so the number-to-position lookups in
                    // updateFilterMenus see the new options.
                    updateFilterMenus(fromSearchBar);
                }
            }
        });
    }

    /**
     * Validates a range box. Empty counts as valid and means no bound; otherwise the text must
     * parse as an int. "12a" and "99999999999" (beyond int range) both fail through
     * NumberFormatException, while "-5" passes.
     */
    private static boolean isIntOrEmpty(String text) {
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
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            final Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + consultantPhone);
            intent.setData(data);
            // The permission is checked again before ACTION_CALL is launched, since that action
            // needs CALL_PHONE granted. If it is missing, nothing is reported or dialed.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Reports the call to the server with the number and the current time in milliseconds,
            // adding the consultant id when one was passed in.
            ReqCallPhone reqBody = new ReqCallPhone(consultantPhone, System.currentTimeMillis());
            if (!TextUtils.isEmpty(consultantId)) reqBody.setUserId(consultantId);
            ResourceRequests.callPhone(reqBody, new RequestObserver<SerializableHolder>() {
                @Override
                public void onResponses(Response<ApiResponse<SerializableHolder>> tResponse) {
                    // The report's result is only logged; neither callback affects the call.
                    LogUtils.d(consultantPhone);
                }

                @Override
                public void onFailures(ApiException exception) {

                }

                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {

                }
            });
            // The dialer starts however the report turns out.
            startActivity(intent);
        }
    }
}
