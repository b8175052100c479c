/*
 * Runs a factory listing screen: a collapsible header with shortcut entries and tag cards, then a
 * paged list that a five-tab drop-down (rent or sale, region, price, area, more) and two header
 * chips narrow. Every filter handler writes into the shared factoryRequest and then calls
 * loadFactoryList, which sets the paging fields, sends the request and replaces or appends rows in
 * factoryList. loadFilterData fetches the option lists for the current houseType, then
 * refreshFilterUi copies factoryRequest back into the filter widgets. initData and initListeners
 * use views and adapters that initViews creates, so initViews has to run first. loadGeneration
 * makes sure only the newest refresh can write results.
 */
package com.quanotor.partner.zg.activity.main.house.factory;

import android.annotation.SuppressLint;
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

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.activity.user.RentalOrSaleActivity;
import com.quanotor.partner.zg.adapter.main.house.factory.FactoryListAdapter;
import com.quanotor.partner.zg.adapter.main.house.factory.FactoryTagAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFactoryListBean;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResTagListBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.utils.FiltrateUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.jpush.LoginHelper;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FactoryWithHeaderActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set by the app bar offset listener and read by the pull-to-refresh handler; true only while
     * the header is fully expanded.
     */
    private boolean canRefresh = true;

    private LinearLayout submissionLayout;
    private LinearLayout leaseOrSellLayout;
    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private DropDownMenu dropDownMenu;
    private TextView rentOrSaleTab;
    private LoadingLayout loadingLayout;
    /**
     * Page number for the next request. A refresh resets it to 1, and each applied response moves
     * it up by one until totalPages is reached.
     */
    private int currentPage = 1;
    /**
     * Increased once per refresh. Each request captures the value it started with, and a response
     * whose value no longer matches is dropped, so a slow earlier refresh cannot overwrite newer
     * results.
     */
    private int loadGeneration = 0;
    /**
     * Page count from the most recent applied response; compared with currentPage to decide
     * whether more pages exist.
     */
    private int totalPages;
    /**
     * 1 for rent and 2 for sale, matching the two rental type rows that loadFilterData adds. It is
     * copied into factoryRequest on every load and picks the price unit shown on the price tab.
     */
    private int houseType = 1;
    /**
     * The same list instance is handed to factoryAdapter, so clearing or extending it here changes
     * what the adapter shows.
     */
    private List<ResFactoryListBean.FactoryListBean> factoryList = new ArrayList<>();
    private List<ResTagListBean.ResTagBean> tagList = new ArrayList<>();
    private FactoryListAdapter factoryAdapter;
    /**
     * The single request that every filter panel, chip and event handler changes. initData
     * replaces it from the intent and a FiltrateEvent replaces it, dropping all earlier filters.
     */
    private ReqFactoryList factoryRequest = new ReqFactoryList();
    private ResFiltrateData filtrateData;
    /**
     * The option lists below are handed to their adapters once and later cleared and refilled in
     * place by loadFilterData, so the adapters keep holding the current data.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizeItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> structureItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> elevatorItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> conditionItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> dinnerItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> useTypeItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagItems = new ArrayList<>();
    private View regionView;
    /**
     * Top-level areas from AreaTownCache; row 0 works as the no-area choice in the region panel.
     */
    private List<ResAreaTownByCity.AreaTownBean> areaList;
    /**
     * Towns of the area tapped last, refilled in place whenever another area is chosen.
     */
    private List<ResAreaTownByCity.AreaTownBean> townList;
    private AreaTownAdapter areaAdapter;
    private AreaTownAdapter subAreaAdapter;
    private TextFiltrateAdapter priceAdapter;
    private TextFiltrateAdapter houseSizeAdapter;
    private View priceView;
    private View houseSizeView;
    private View filterGridView;
    private ListView townListView;
    /**
     * Area whose code goes into the request when a town row is tapped. initData seeds only its
     * code from the incoming request.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText minHouseSizeEdit;
    private EditText maxHouseSizeEdit;
    private SingleChoiceFiltrateAdapter floorAdapter;
    private SingleChoiceFiltrateAdapter useTypeAdapter;
    private SingleChoiceFiltrateAdapter structureAdapter;
    private SingleChoiceFiltrateAdapter elevatorAdapter;
    private SingleChoiceFiltrateAdapter conditionAdapter;
    private SingleChoiceFiltrateAdapter dinnerAdapter;
    private MultiChoiceFiltrateAdapter tagAdapter;
    /**
     * Panel views for the drop-down, added in the same order as tabTitles because setUpMenus pairs
     * them by position; the updateTabText indices 0 to 4 depend on this order.
     */
    private List<View> popupViews = new ArrayList<>();
    private TextView regionTab;
    private TextView priceTab;
    private TextView houseSizeTab;
    private TextView moreTab;
    /**
     * Default tab captions for rent/sale, region, price, area and more; a filter that is cleared
     * falls back to the caption at its index.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "更多"};
    private AppBarLayout appBarLayout;
    private LinearLayout titleLayout;
    private TextView videoTagView;
    private TextView vrTagView;
    private LinearLayout tagLayout;
    private FactoryTagAdapter factoryTagAdapter;
    private NestedScrollView scrollView;
    private ImageView backToTopButton;
    /**
     * Sum of vertical scroll deltas from both the list and the outer scroll view, used only to
     * show or hide the back-to-top button.
     */
    private int scrollOffset;
    private LinearLayout rentLayout;
    private LinearLayout buyLayout;
    private View rentalTypeView;
    /**
     * Two fixed rows (1 rent, 2 sale) added after every successful filter data load; the rows are
     * not filled from the server lists.
     */
    private List<ResFiltrateData.FiltrateDetails> rentalTypeItems = new ArrayList<>();
    private TextFiltrateAdapter rentalTypeAdapter;

    @Override
    protected int getLayoutId2() {
        // Layout inflated for this screen.
        return R.layout.factory_with_header_activity;
    }

    /**
     * Reads the incoming request, starts the first list and filter loads, and loads the header tag
     * cards. It uses recyclerView and factoryAdapter, which initViews creates.
     */
    @Override
    protected void initData() {
        // Created before any request so the town list handler always has an area object, even
        // before the user taps an area.
        selectedArea = new ResAreaTownByCity.AreaTownBean();
        // Same bundle key that the rent and buy shortcuts in onClick write, so this screen can be
        // opened with a preset request.
        factoryRequest = (ReqFactoryList) getIntentBundle().get("factory_list_bundle");
        if (factoryRequest == null) {
            factoryRequest = new ReqFactoryList();
        }
        if (factoryRequest != null) {
            // A houseType of 0 counts as unset and falls back to rent (1); a request built by the
            // buy shortcut carries 2 and keeps it.
            houseType = factoryRequest.getHouseType() == 0 ? 1 : factoryRequest.getHouseType();
        }
        // The progress dialog shown here is dismissed by loadFactoryList on failure or after a
        // response is handled.
        showDialog();
        loadFactoryList(true);
        // false asks refreshFilterUi to also restore the region, area and more panels from the
        // incoming request, not only the rent or sale and price widgets.
        loadFilterData(false);
        initToolbar();
        if (factoryRequest != null) {
            // An area of null or 0 means no region preset, so selectedArea keeps an empty code.
            if (factoryRequest.getArea() != null && factoryRequest.getArea()!=0){
                selectedArea.setCode(factoryRequest.getArea() + "");
            }
        }
        // Attached after the loads start; responses arrive later and update the list through the
        // same adapter.
        recyclerView.setAdapter(factoryAdapter);
    }

    /**
     * Handles every header and tab click registered in initListeners. The five tabs open drop-down
     * panels 0 to 4, the shortcuts open other screens, and the two chips toggle tag filters.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab indices match the order of tabTitles and popupViews.
            case R.id.fl_tab_rent_or_sale:
                selectTab(0);
                break;
            case R.id.fl_tab_region:
                selectTab(1);
                break;
            case R.id.fl_tab_price:
                selectTab(2);
                break;
            case R.id.fl_tab_house_size:
                selectTab(3);
                break;
            case R.id.fl_tab_more:
                selectTab(4);
                break;
            // Opens a separate listing screen preset to rent (houseType 1) under the same bundle
            // key that initData reads.
            case R.id.ll_rent:
                Bundle factoryListBundle=new Bundle();
                ReqFactoryList reqFactoryList=new ReqFactoryList();
                reqFactoryList.setHouseType(1);
                factoryListBundle.putSerializable("factory_list_bundle",reqFactoryList);
                navigateTo(FactoryActivity.class,factoryListBundle);
                MobclickAgent.onEvent(getSelf(), "ClickRentFactory_FactoryHome");
                break;
            // Same as the rent shortcut but with houseType 2 for sale.
            case R.id.ll_buy:
                Bundle factoryBundle=new Bundle();
                ReqFactoryList factoryList=new ReqFactoryList();
                factoryList.setHouseType(2);
                factoryBundle.putSerializable("factory_list_bundle",factoryList);
                navigateTo(FactoryActivity.class,factoryBundle);
                MobclickAgent.onEvent(getSelf(), "ClickBuyFactory_FactoryHome");
                break;
            // Opens the demand form; the boolean flag and choose type 1 are the extras that screen
            // receives from here.
            case R.id.ll_submission:
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeFindHouse_FactoryHome");
                Bundle bundle=new Bundle();
                bundle.putBoolean("submission_demand_type",true);
                bundle.putInt("submission_choose_type",1);
                navigateTo(SubmissionDemandActivity.class,bundle);
                break;
            case R.id.ll_lease_or_sell:
                MobclickAgent.onEvent(getSelf(), "ClickHelpMeLeaseOrSell_FactoryHome");
                Bundle deleateBundle = new Bundle();
                deleateBundle.putInt("rent_or_sale_choose_type", 1);
                deleateBundle.putString("rent_or_sale_from", "from_factory");
                navigateTo(RentalOrSaleActivity.class, deleateBundle);
                break;
            // Toggles the VR chip, collapses the header, and toggles the matching tag in the more
            // panel. The match goes by the tag's display text, so when the loaded tags hold no
            // entry with that text, only the chip changes and the request stays as it was.
            case R.id.tv_tag_vr:
                vrTagView.setSelected(!vrTagView.isSelected());
                // Collapsing brings the list and the drop-down bar into view, because the bar is
                // visible only while the header is collapsed.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                String thisText = getString(R.string.property_video_vr);
                if (tagAdapter!=null && tagItems!=null && !tagItems.isEmpty()) {
                    for (int i = 0; i < tagItems.size(); i++) {
                        if (thisText.equals(tagItems.get(i).getText())) {
                            tagAdapter.toggleSelectedPosition(i);
                            // Copies every more-panel selection, including the tag just toggled,
                            // into the request and reloads page 1.
                            handleKickOut();
                            break;
                        }
                    }
                }
                break;
            // Same steps as the VR chip, matched against the video-only tag text.
            case R.id.tv_tag_video:
                videoTagView.setSelected(!videoTagView.isSelected());
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                String selectedText = getString(R.string.only_show_ht_video);
                if(tagAdapter!=null &&tagItems!=null && !tagItems.isEmpty()){
                    for (int i = 0; i < tagItems.size(); i++) {
                        if (selectedText.equals(tagItems.get(i).getText())) {
                            tagAdapter.toggleSelectedPosition(i);
                            handleKickOut();
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A FiltrateEvent starts a new search: every filter is dropped, the event's type and keyword
     * are kept, and list, options and tab captions are rebuilt. A NewMessageEvent only updates the
     * unread badge.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof FiltrateEvent) {
            FiltrateEvent event1 = (FiltrateEvent) event;
            // A fresh request discards region, price, area and more filters from the earlier
            // search.
            factoryRequest = new ReqFactoryList();
            houseType = event1.getType();
            factoryRequest.setKeyword(event1.getValue());
            loadFactoryList(true);
            // false so refreshFilterUi also clears the region, area and more widgets to match the
            // blank request.
            loadFilterData(false);
            // Resets tab captions and colours at once instead of waiting for the filter data
            // response.
            resetTitles();
        } else if (event instanceof NewMessageEvent) {
            NewMessageEvent newMessage = (NewMessageEvent) event;
            setUnreadCount(newMessage.getUnReadCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the stored unread count each time the screen returns, so changes made on other
        // screens show on the badge.
        int unReadCount = PrefsHelper.getUnReadCount(appContext);
        setUnreadCount(unReadCount);
    }

    /**
     * Builds the price panel: a list of preset ranges plus min and max inputs confirmed by a done
     * button. Choosing a preset clears the inputs and confirming the inputs clears the preset, so
     * only one of them sets the request bounds.
     */
    @SuppressLint("InflateParams")
    private void createPriceView() {
        priceView = getLayoutInflater().inflate(R.layout.common_filtrate_list, null);
        ListView listView = (ListView) priceView.findViewById(R.id.lv_content);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceItems);
        minPriceEdit = (EditText) priceView.findViewById(R.id.et_min);
        maxPriceEdit = (EditText) priceView.findViewById(R.id.et_max);
        minPriceEdit.setHint(getString(R.string.min_rental));
        maxPriceEdit.setHint(getString(R.string.max_rental));
        TextView confirmView = ((TextView) priceView.findViewById(R.id.btn_done));
        // The inputs are checked in two passes: first each non-empty value must parse as an int,
        // then min must not exceed max. On failure a toast is shown and the request, tabs and menu
        // stay as they were.
        confirmView.setOnClickListener(v -> {
            String minPrice = minPriceEdit.getText().toString().trim();
            String maxPrice = maxPriceEdit.getText().toString().trim();
            // Values that are not numbers or that overflow int end up in the catch block, so later
            // parseInt calls on the same strings cannot throw.
            try {
                if (!TextUtils.isEmpty(minPrice)) Integer.parseInt(minPrice);
                if (!TextUtils.isEmpty(maxPrice)) Integer.parseInt(maxPrice);
            } catch (NumberFormatException e) {
                showToast("请输入有效的价格");
                return;
            }

            // Both bounds given gives a min-max caption with the unit for houseType; for example
            // min 10 and max 20 give 10-20 followed by the rent unit string when houseType is 1.
            if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                    showToast("最小价格不能高于最大价格");
                    return;
                }
                dropDownMenu.setTabText(minPrice + "-" + maxPrice + (houseType == 1 ? getString(R.string.unit) : getString(R.string.unit_sale)));
                setTabStyle(priceTab, minPrice + "-" + maxPrice + (houseType == 1 ? getString(R.string.unit) : getString(R.string.unit_sale)), true);
            } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                dropDownMenu.setTabText(tabTitles[2]);
                setTabStyle(priceTab, tabTitles[2], false);
            } else {
                dropDownMenu.setTabText(TextUtils.isEmpty(minPrice) ?
                        maxPrice + (houseType == 1 ? getString(R.string.unit) : getString(R.string.unit_sale)) : (minPrice + (houseType == 1 ? getString(R.string.unit) : getString(R.string.unit_sale))));
                setTabStyle(priceTab, TextUtils.isEmpty(minPrice) ?
                        maxPrice + (houseType == 1 ? getString(R.string.unit) : getString(R.string.unit_sale)) : (minPrice + (houseType == 1 ? getString(R.string.unit) : getString(R.string.unit_sale))), true);
            }
            // -1 clears the preset highlight, since the typed range now decides the bounds.
            priceAdapter.setSelectedPosition(-1);
            // Blank inputs become null, which leaves that side of the range open in the request.
            factoryRequest.setPriceMin(TextUtils.isEmpty(minPrice) ? null : Integer.parseInt(minPrice));
            factoryRequest.setPriceMax(TextUtils.isEmpty(maxPrice) ? null : Integer.parseInt(maxPrice));
            tagAdapter.getSelectedTexts();
            loadFactoryList(true);
            MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
            dropDownMenu.closeMenu();
        });
        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceItems.get(position).getText());
                // Clears the typed range so it cannot conflict with the chosen preset.
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                factoryRequest.setPriceMin(position == 0 ? null : priceItems.get(position).getPriceMin());
                factoryRequest.setPriceMax(position == 0 ? null : priceItems.get(position).getPriceMax());
                setTabStyle(priceTab, position == 0 ? tabTitles[2] : priceItems.get(position).getText(), position != 0);
                loadFactoryList(true);
            }
        });
    }

    /**
     * Opens the drop-down panel at the given index and collapses the header with animation so the
     * drop-down bar is visible.
     */
    private void selectTab(int position) {
        dropDownMenu.switchMenu(position);
        appBarLayout.setExpanded(false, true);
    }

    /**
     * The rent or sale tab stays highlighted because it always carries a value; the other four go
     * back to their default captions in grey.
     */
    private void resetTitles() {
        setTabStyle(rentOrSaleTab, tabTitles[0], true);
        setTabStyle(regionTab, tabTitles[1], false);
        setTabStyle(priceTab, tabTitles[2], false);
        setTabStyle(houseSizeTab, tabTitles[3], false);
        setTabStyle(moreTab, tabTitles[4], false);
    }

    /**
     * Loads the header tag cards. On failure the loading layout shows an error whose reload calls
     * this method again; on success tagList is refilled in place for factoryTagAdapter.
     */
    private void initToolbar() {
        ResourceRequests.loadDefaultResources(new RequestObserver<ResTagListBean>() {
            @Override
            public void onFailures(ApiException e) {
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        initToolbar();
                    }
                });
            }
            @Override
            public void onStart(Disposable d) {
            }
            @Override
            public void onResponses(Response<ApiResponse<ResTagListBean>> response) {
                // A null response, null body or unsuccessful body leaves the current cards
                // untouched.
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    tagList.clear();
                    ResTagListBean tagListBean = response.body().getData();
                    tagList.addAll(tagListBean.getList());
                    factoryTagAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // Copies the selections of the "more" filter into the request and reloads the list.
    private void handleKickOut() {
        // Reads the six single-choice grids and the multi-choice tag grid into the request; the
        // earlier request values are overwritten, not merged.
        factoryRequest.setFloor(floorAdapter.getSelectedNum());
        factoryRequest.setUseType(useTypeAdapter.getSelectedNum());
        factoryRequest.setStructure(structureAdapter.getSelectedNum());
        factoryRequest.setElevator(elevatorAdapter.getSelectedNum());
        factoryRequest.setConditions(conditionAdapter.getSelectedNum());
        factoryRequest.setDinner(dinnerAdapter.getSelectedNum());
        factoryRequest.setTags(tagAdapter.getSelectedNums());
        // Any non-null field marks the more tab with a ".." suffix so the user can see that hidden
        // filters are active; all seven null restores the plain caption.
        if (factoryRequest.getFloor() != null || factoryRequest.getUseType() != null || factoryRequest.getStructure() != null || factoryRequest.getElevator() != null || factoryRequest.getConditions() != null || factoryRequest.getDinner()!=null || factoryRequest.getTags() != null) {
            dropDownMenu.updateTabText(4, tabTitles[4]+"..");
        } else {
            dropDownMenu.updateTabText(4, tabTitles[4]);
        }
        // Refreshes from page 1 because the result set changed.
        loadFactoryList(true);

    }

    /**
     * Builds the area panel with the same layout and the same preset-or-range rules as the price
     * panel. The unit is always the area unit regardless of houseType, so min 500 with an empty
     * max shows 500 followed by the area unit.
     */
    @SuppressLint("InflateParams")
    private void createHouseSizeView() {
        houseSizeView = getLayoutInflater().inflate(R.layout.common_filtrate_list, null);
        ListView listView = (ListView) houseSizeView.findViewById(R.id.lv_content);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeItems);
        listView.setAdapter(houseSizeAdapter);
        minHouseSizeEdit = (EditText) houseSizeView.findViewById(R.id.et_min);
        maxHouseSizeEdit = (EditText) houseSizeView.findViewById(R.id.et_max);
        minHouseSizeEdit.setHint(getString(R.string.min_area));
        maxHouseSizeEdit.setHint(getString(R.string.max_area));
        ((TextView) houseSizeView.findViewById(R.id.btn_done)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = minHouseSizeEdit.getText().toString().trim();
                String max = maxHouseSizeEdit.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Same checks as the price panel: values must be valid ints and min must not
                // exceed max, otherwise a toast is shown and nothing changes.
                if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(min + "-" + max + getString(R.string.unit_area));
                    setTabStyle(houseSizeTab, min + "-" + max + getString(R.string.unit_area), true);
                } else if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                    setTabStyle(houseSizeTab, tabTitles[3], false);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(min) ?
                            max + getString(R.string.unit_area) : (min + getString(R.string.unit_area)));
                    setTabStyle(houseSizeTab, TextUtils.isEmpty(min) ?
                            max + getString(R.string.unit_area) : (min + getString(R.string.unit_area)), true);
                }
                // -1 drops the preset highlight because the typed range replaces it.
                houseSizeAdapter.setSelectedPosition(-1);
                factoryRequest.setHouseSizeMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                factoryRequest.setHouseSizeMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadFactoryList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeItems.get(position).getText());
                minHouseSizeEdit.setText(null);
                maxHouseSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                factoryRequest.setHouseSizeMin(position == 0 ? null : houseSizeItems.get(position).getHouseSizeMin());
                factoryRequest.setHouseSizeMax(position == 0 ? null : houseSizeItems.get(position).getHouseSizeMax());
                setTabStyle(houseSizeTab, position == 0 ? tabTitles[3] : houseSizeItems.get(position).getText(), position != 0);
                loadFactoryList(true);
            }
        });
    }

    /**
     * Runs after the rent or sale choice changes. Price ranges depend on houseType, so both bounds
     * and the preset are cleared, the list reloads with the new houseType, and the filter options
     * are fetched for it.
     */
    private void resetPriceFilter() {
        factoryRequest.setPriceMin(null);
        factoryRequest.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        loadFactoryList(true);
        // true makes refreshFilterUi update only the rent or sale and price widgets, leaving the
        // region, area and more panels as the user set them.
        loadFilterData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
        setTabStyle(priceTab, tabTitles[2], false);
        MobclickAgent.onEvent(getSelf(), "ClickRentalType_HouseList");
    }

    /**
     * Builds the five panels and hands them to the drop-down in tab order; the menu needs
     * dropDownMenu to be bound already.
     */
    private void initFilterViews() {
        createRentalTypeView();
        createRegionView();
        createPriceView();
        createHouseSizeView();
        createFilterGrids();
        popupViews.add(rentalTypeView);
        popupViews.add(regionView);
        popupViews.add(priceView);
        popupViews.add(houseSizeView);
        popupViews.add(filterGridView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }

    /**
     * Builds the two-level region panel: top-level areas on the left and the towns of the chosen
     * area on the right. Tapping an area only fills the town list, except for row 0, and the
     * request changes when a town row is tapped.
     */
    @SuppressLint("InflateParams")
    private void createRegionView() {
        regionView = getLayoutInflater().inflate(R.layout.common_filtrate_region, null);
        ListView contentListView = (ListView) regionView.findViewById(2131296739);
        townListView = (ListView) regionView.findViewById(R.id.lv_island);
        // Taken from the shared cache, so the panel lists whatever areas the cache holds when this
        // runs.
        areaList = AreaTownCache.getInstance().getTopLevelAreas();
        townList = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getAppContext(), areaList);
        subAreaAdapter = new AreaTownAdapter(getAppContext(), townList);
        contentListView.setAdapter(areaAdapter);
        townListView.setAdapter(subAreaAdapter);
        contentListView.setOnItemClickListener((parent, view, position, id) -> {
            areaAdapter.setSelectedPosition(position);
            // Each new area starts with town row 0, the whole-area entry, highlighted.
            subAreaAdapter.setSelectedPosition(0);
            // Row 0 clears both area and town, hides the town list and reloads straight away,
            // since there is no town to pick.
            if (position == 0) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                townListView.setVisibility(View.GONE);
                factoryRequest.setArea(null);
                factoryRequest.setTown(null);
                dropDownMenu.setTabText(tabTitles[1]);
                setTabStyle(regionTab, tabTitles[1], false);
                dropDownMenu.closeMenu();
                loadFactoryList(true);
            } else {
                townListView.setVisibility(View.VISIBLE);
                // Remembered for the town handler, which puts this area's code into the request.
                selectedArea = areaList.get(position);
                // Children are looked up by the area code in string form, and townList is refilled
                // in place so subAreaAdapter sees the new rows.
                List<ResAreaTownByCity.AreaTownBean> childList = AreaTownCache.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                townList.clear();
                townList.addAll(childList);
                subAreaAdapter.notifyDataSetChanged();
            }
        });

        townListView.setOnItemClickListener((parent, view, position, id) -> {
            MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
            // The area code is parsed as an int for the request, so a code that is not numeric
            // would throw here.
            factoryRequest.setArea(Integer.parseInt(selectedArea.getCode()));
            // Town row 0 filters by the whole area, with a null town and the area name as the
            // caption; other rows filter by that town and show its name.
            if (position == 0) {
                factoryRequest.setTown(null);
                dropDownMenu.setTabText(selectedArea.getName());
                setTabStyle(regionTab, selectedArea.getName(), true);
            } else {
                factoryRequest.setTown(Integer.parseInt(townList.get(position).getCode()));
                dropDownMenu.setTabText(townList.get(position).getName());
                setTabStyle(regionTab, townList.get(position).getName(), true);
            }
            subAreaAdapter.setSelectedPosition(position);
            dropDownMenu.closeMenu();
            loadFactoryList(true);
        });
    }

    /**
     * Builds the rent or sale panel. A tap sets houseType from the row's num (1 or 2) and hands
     * over to resetPriceFilter, which reloads the list and options.
     */
    @SuppressLint("InflateParams")
    private void createRentalTypeView() {
        rentalTypeView = getLayoutInflater().inflate(2131427632, null);
        ListView listView = (ListView) rentalTypeView.findViewById(R.id.lv_content);
        rentalTypeAdapter = new TextFiltrateAdapter(getAppContext(), rentalTypeItems);
        listView.setAdapter(rentalTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                rentalTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(rentalTypeItems.get(position).getText());
                setTabStyle(rentOrSaleTab, rentalTypeItems.get(position).getText(), true);
                dropDownMenu.closeMenu();
                // Has to be set before resetPriceFilter, which reads houseType when it loads the
                // list and the options.
                houseType = rentalTypeItems.get(position).getNum();
                resetPriceFilter();
            }
        });
    }

    /**
     * Builds the more panel: six single-choice grids and one multi-choice tag grid. Tapping a cell
     * only changes its adapter's selection; the request changes only when done is pressed.
     */
    @SuppressLint("InflateParams")
    private void createFilterGrids() {
        filterGridView = getLayoutInflater().inflate(R.layout.layout_grid_filtrate_house, null);
        GridView gridView1 = (GridView) filterGridView.findViewById(R.id.gvw1);
        floorAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), floorItems);
        gridView1.setAdapter(floorAdapter);
        GridView gridView2 = (GridView) filterGridView.findViewById(R.id.gvw2);
        useTypeAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), useTypeItems);
        gridView2.setAdapter(useTypeAdapter);
        GridView gridView3 = (GridView) filterGridView.findViewById(R.id.gvw3);
        structureAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), structureItems);
        gridView3.setAdapter(structureAdapter);
        GridView gridView4 = (GridView) filterGridView.findViewById(R.id.gvw4);
        elevatorAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), elevatorItems);
        gridView4.setAdapter(elevatorAdapter);
        GridView gridView5 = (GridView) filterGridView.findViewById(R.id.gvw5);
        conditionAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), conditionItems);
        gridView5.setAdapter(conditionAdapter);
        GridView gridView7 = (GridView) filterGridView.findViewById(R.id.gvw7);
        dinnerAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), dinnerItems);
        gridView7.setAdapter(dinnerAdapter);
        GridView gridView6 = (GridView) filterGridView.findViewById(R.id.gvw6);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagItems);
        gridView6.setAdapter(tagAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.setSelectedPosition(position);
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useTypeAdapter.setSelectedPosition(position);
            }
        });
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                structureAdapter.setSelectedPosition(position);
            }
        });
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                elevatorAdapter.setSelectedPosition(position);
            }
        });
        gridView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                conditionAdapter.setSelectedPosition(position);
            }
        });
        gridView7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dinnerAdapter.setSelectedPosition(position);
            }
        });
        gridView6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });
        // Reset clears every grid and the matching request fields and restores the tab caption,
        // but does not reload or close the panel; the list changes when done is pressed.
        filterGridView.findViewById(R.id.lay_reset).setOnClickListener(v -> {
            dropDownMenu.setTabText(tabTitles[4]);
            setTabStyle(moreTab, tabTitles[4], false);
            floorAdapter.setSelectedPosition(-1);
            useTypeAdapter.setSelectedPosition(-1);
            structureAdapter.setSelectedPosition(-1);
            elevatorAdapter.setSelectedPosition(-1);
            conditionAdapter.setSelectedPosition(-1);
            dinnerAdapter.setSelectedPosition(-1);
            // Passes -1 to the tag grid in the same way the single-choice grids are cleared.
            tagAdapter.toggleSelectedPosition(-1);
            factoryRequest.setFloor(null);
            factoryRequest.setUseType(null);
            factoryRequest.setStructure(null);
            factoryRequest.setElevator(null);
            factoryRequest.setConditions(null);
            factoryRequest.setDinner(null);
            factoryRequest.setTags(null);
        });
        (filterGridView.findViewById(R.id.btn_done)).setOnClickListener(v -> {
            // The header chips are synced to the tag selection. With no tag selected, both chips
            // are cleared.
            String selectedText = tagAdapter.getSelectedTexts();
            if (!TextUtils.isEmpty(selectedText)) {
                vrTagView.setSelected(selectedText.contains(getString(R.string.property_video_vr)));
                videoTagView.setSelected(selectedText.contains(getString(R.string.only_show_ht_video)));
            } else {
                vrTagView.setSelected(false);
                videoTagView.setSelected(false);
            }
            // The panel is closed before handleKickOut copies the selections into the request and
            // reloads page 1.
            MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
            dropDownMenu.closeMenu();
            handleKickOut();
        });
    }

    /**
     * Binds the views, sets up the list and tag grid adapters, and builds the filter panels last
     * because setUpMenus is called on dropDownMenu, which is bound above.
     */
    @Override
    protected void initViews() {
        setSearchBarShadowVisibility(0);
        setSearchBarHint(getString(R.string.search_factory));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_FactoryHome");
                // Without a stored message account id the user is sent to log in, with a source
                // tag, before the message list can open.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))){
                    LoginHelper.getInstance(appContext).login("from_to_message_list",getSelf());
                }else {
                    navigateTo(NimMessageListActivity.class);
                }

            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rcy_factory_list);
        backToTopButton = (ImageView) findViewById(R.id.iv_back_to_top);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropdown_menu);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        // Keeps sideways swipes from starting pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        rentLayout = (LinearLayout) findViewById(R.id.ll_rent);
        buyLayout = (LinearLayout) findViewById(R.id.ll_buy);
        submissionLayout = (LinearLayout) findViewById(R.id.ll_submission);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts in the success state so the content area shows while the first request runs under
        // the progress dialog.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), R.color.light_gray1_divider)));
        // Shares factoryList with this activity; loadFactoryList clears and extends the list, then
        // notifies this adapter.
        factoryAdapter = new FactoryListAdapter(getAppContext(), factoryList, true, recyclerView, 0);
        RecyclerView tagRecycler = (RecyclerView) findViewById(R.id.rcy_tag);
        // Header tag cards are laid out two per row.
        tagRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 2));
        factoryTagAdapter = new FactoryTagAdapter(this, tagList, 0, tagRecycler);
        tagRecycler.setAdapter(factoryTagAdapter);
        leaseOrSellLayout = (LinearLayout) findViewById(R.id.ll_lease_or_sell);
        titleLayout = (LinearLayout) findViewById(R.id.appbar_children_layout);
        rentOrSaleTab = (TextView) findViewById(R.id.fl_tab_rent_or_sale);
        regionTab = (TextView) findViewById(R.id.fl_tab_region);
        priceTab = (TextView) findViewById(R.id.fl_tab_price);
        houseSizeTab = (TextView) findViewById(R.id.fl_tab_house_size);
        moreTab = (TextView) findViewById(R.id.fl_tab_more);
        tagLayout = (LinearLayout) findViewById(R.id.ll_tag);
        vrTagView = (TextView) findViewById(R.id.tv_tag_vr);
        videoTagView = (TextView) findViewById(R.id.tv_tag_video);
        initFilterViews();
    }

    /**
     * Wires search, back-to-top, scroll tracking, header collapse, pull-to-refresh and paging at
     * the bottom of the scroll view, then routes all tab, chip and shortcut clicks to onClick.
     */
    @Override
    protected void initListeners() {
        // Opens search with the current keyword and search type 1, after clearing the stored
        // search history.
        setSearchBarOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("search_type", 1);
            bundle.putString("search_keyword", factoryRequest.getKeyword());
            bundle.putBoolean("search_is_finish", false);
            PrefsHelper.clearSearchViewHistory(appContext);
            navigateTo(SearchActivity.class,bundle);
            MobclickAgent.onEvent(getSelf(), "ClickSearch_FactoryHome");
        });
        backToTopButton.setOnClickListener(view -> {
            // fling(0) stops any running fling first, otherwise the smooth scroll to the top could
            // be overridden.
            scrollView.fling(0);
            scrollView.smoothScrollTo(0, 0);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;
                int scrollViewHeightHalf = ScreenUtils.getScreenHeight() / 2;
                if (scrollOffset > scrollViewHeightHalf) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });

        // Opening or closing any panel collapses the header so the drop-down stays in view.
        dropDownMenu.setOnSwitchMenuListener((position, isShow) -> appBarLayout.setExpanded(false, true));
        // The list moves with the enclosing NestedScrollView, whose scroll listener handles paging
        // and the back-to-top button.
        recyclerView.setNestedScrollingEnabled(false);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Offset 0 means the header is fully expanded: refresh is allowed and the drop-down
            // bar is hidden. Once the offset reaches minus the title height, the bar shows and
            // refresh is blocked. For example, with a 300 px title, -300 shows the bar while -150
            // only blocks refresh.
            if (verticalOffset == 0) {
                canRefresh = true;
                dropDownMenu.setVisibility(View.GONE);
            } else if (verticalOffset <= -titleLayout.getHeight()) {
                dropDownMenu.setVisibility(View.VISIBLE);
                canRefresh = false;
            } else {
                dropDownMenu.setVisibility(View.GONE);
                canRefresh = false;
            }
        });
        refreshLayout.setPtrHandler(new PtrHandler() {

            // Pull to refresh only while the app bar is fully expanded.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the pull animation after 1800 ms and then reloads page 1; the reload's
                // response calls refreshComplete again when it is applied.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadFactoryList(true);
                    }
                }, 1800);
            }
        });

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, x, y, oldX, oldY) -> {
            // Adds the outer view's vertical delta to the same offset used by the list listener,
            // with the same half-screen threshold.
            scrollOffset += (y - oldY);
            int scrollViewHeightHalf = ScreenUtils.getScreenHeight() / 2;
            if (scrollOffset > scrollViewHeightHalf) {
                backToTopButton.setVisibility(View.VISIBLE);
            } else {
                backToTopButton.setVisibility(View.GONE);
            }
            // Reached the bottom of the scroll content: load the next page.
            if (y == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                // Once the last page is loaded, the reached-end flag stops further page requests
                // until a refresh resets it.
                if (!factoryAdapter.isReachedEnd()) {
                    scrollView.stopNestedScroll();
                    loadFactoryList(false);
                }
            }
        });
        // Every view registered here is handled by the switch in onClick.
        rentLayout.setOnClickListener(this);
        submissionLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        leaseOrSellLayout.setOnClickListener(this);
        rentOrSaleTab.setOnClickListener(this);
        regionTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        houseSizeTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        vrTagView.setOnClickListener(this);
        videoTagView.setOnClickListener(this);
    }

    /**
     * Copies factoryRequest back into the filter widgets after options load. The rent or sale tab,
     * search text and price panel are always updated; the region, area and more panels only when
     * setData is false.
     */
    private void refreshFilterUi(boolean setData) {
        // houseType 1 highlights row 0 (rent) and any other value highlights row 1 (sale),
        // matching the order in which loadFilterData adds those rows.
        rentalTypeAdapter.setSelectedPosition(houseType == 1 ? 0 : 1);
        dropDownMenu.updateTabText(0, houseType == 1 ? "出租" : "出售");
        setTabStyle(rentOrSaleTab, houseType == 1 ? "出租" : "出售", true);
        setSearchBarText(factoryRequest.getKeyword());
        // The price preset highlight is always cleared and the request bounds are shown as typed
        // values instead.
        priceAdapter.setSelectedPosition(-1);
        minPriceEdit.setText(factoryRequest.getPriceMin() == null ? null : "" + factoryRequest.getPriceMin());
        maxPriceEdit.setText(factoryRequest.getPriceMax() == null ? null : "" + factoryRequest.getPriceMax());
        // FiltrateUtils builds the caption from both bounds and houseType; an empty result falls
        // back to the default price caption.
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(FiltrateUtils.formatPriceText(factoryRequest.getPriceMin(), factoryRequest.getPriceMax(), houseType)) ? tabTitles[2] : FiltrateUtils.formatPriceText(factoryRequest.getPriceMin(), factoryRequest.getPriceMax(), houseType));
        if (!setData) {
            // Area and town codes are converted to strings and looked up in AreaTownCache to find
            // the rows to highlight.
            areaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfTopLevel(factoryRequest.getArea() + ""));
            subAreaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfChild(factoryRequest.getTown() + "", factoryRequest.getArea() + ""));
            // Refills the town list for the request's area so the highlighted town row exists
            // among the rows shown.
            List<ResAreaTownByCity.AreaTownBean> childList = AreaTownCache.getInstance().getChildrenByCode(areaList, factoryRequest.getArea() + "");
            townList.clear();
            townList.addAll(childList);
            subAreaAdapter.notifyDataSetChanged();
            // The town list is shown only when the request carries a town.
            townListView.setVisibility(factoryRequest.getTown() == null ? View.GONE : View.VISIBLE);
            dropDownMenu.updateTabText(1, AreaTownCache.getInstance().getDisplayName(factoryRequest.getArea() + "", factoryRequest.getTown() + ""));
            houseSizeAdapter.setSelectedPosition(-1);
            minHouseSizeEdit.setText(factoryRequest.getHouseSizeMin() == null ? null : "" + factoryRequest.getHouseSizeMin());
            maxHouseSizeEdit.setText(factoryRequest.getHouseSizeMax() == null ? null : "" + factoryRequest.getHouseSizeMax());
            // Same fallback rule as the price tab, using the area formatter with its third
            // argument fixed at 1.
            dropDownMenu.updateTabText(3, TextUtils.isEmpty(FiltrateUtils.formatAreaText(factoryRequest.getHouseSizeMin(), factoryRequest.getHouseSizeMax(), 1)) ? tabTitles[3] : FiltrateUtils.formatAreaText(factoryRequest.getHouseSizeMin(), factoryRequest.getHouseSizeMax(),
                    1));
            // Each grid highlights the option whose num matches the request value, as found by
            // FiltrateUtils.getIndexByNum.
            floorAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getFloor(), floorItems));
            structureAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getStructure(), structureItems));
            elevatorAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getElevator(), elevatorItems));
            conditionAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getConditions(), conditionItems));
            dinnerAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getDinner(), dinnerItems));
            useTypeAdapter.setSelectedPosition(FiltrateUtils.getIndexByNum(factoryRequest.getUseType(), useTypeItems));
            tagAdapter.selectByNums(factoryRequest.getTags(), tagItems);
            // Same rule as handleKickOut: the more caption gets the ".." suffix when any of the
            // seven fields is set.
            if (factoryRequest.getFloor() == null
                    && factoryRequest.getUseType() == null
                    && factoryRequest.getStructure() == null
                    && factoryRequest.getElevator() == null
                    && factoryRequest.getConditions() == null
                    && factoryRequest.getDinner() == null
                    && factoryRequest.getTags() == null
                    ) {
                dropDownMenu.updateTabText(4, tabTitles[4]);
            } else {
                dropDownMenu.updateTabText(4, tabTitles[4]+"..");
                dropDownMenu.updateTabText(4, tabTitles[4]+"..");
            }
        }
    }

    /**
     * Sends factoryRequest for one page. refresh true restarts at page 1 and replaces the list;
     * false requests currentPage and appends to it.
     */
    private void loadFactoryList(final boolean refresh) {
        // The request always carries the screen's current houseType, whichever handler changed it.
        factoryRequest.setHouseType(houseType);
        currentPage = refresh ? 1 : currentPage;
        // Only refreshes start a new generation, so a page load shares the generation of the
        // refresh before it and is dropped if another refresh starts first.
        if (refresh) loadGeneration++;
        final int generation = loadGeneration;
        factoryRequest.setCurrentPage(currentPage);
        // Page size of 10, the same count passed to appendItems below.
        factoryRequest.setPageRows(10);
        factoryRequest.setNeedQueryVr("1");
        // City comes from the stored chosen city on every call, so a city change applies on the
        // next load.
        factoryRequest.setCity(PrefsHelper.getChooseCityCode(appContext));
        ResourceRequests.loadFactoryList(factoryRequest, new RequestObserver<ResFactoryListBean>() {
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

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFactoryListBean>> response) {
                // If refresh A took generation 3 and a later refresh B took 4, A's response
                // compares 3 with 4 and returns without changing anything.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (response !=null && response.body()!=null){
                    if (response.body().isSuccess()){
                        ResFactoryListBean factoryListBean = response.body().getData();
                        // currentPage is still the page that was requested here, because it is
                        // only raised below, so page 1 means a refresh or the first load.
                        if (currentPage == 1) {
                            // Status 1 for an empty first page, 0 otherwise.
                            loadingLayout.setStatus(factoryListBean.getList().isEmpty() ? 1 : 0);
                            // Old rows are cleared only now, so the previous results stay visible
                            // until the new first page arrives.
                            factoryList.clear();
                            factoryAdapter.setReachedEnd(false);
                            showToast("为你找到" + factoryListBean.getAllRows() + "个房源");
                            // The response's extend map decides which header chips appear; the
                            // chip row is hidden when neither key is present.
                            HashMap<String, String> extend = factoryListBean.getExtend();
                            boolean isShowTag = false;
                            if (extend.containsKey("showVideoTag")){
                                videoTagView.setVisibility(View.VISIBLE);
                                isShowTag = true;
                            } else {
                                videoTagView.setVisibility(View.GONE);
                            }
                            if (extend.containsKey("showVrTag")) {
                                vrTagView.setVisibility(View.VISIBLE);
                                isShowTag = true;
                            } else {
                                vrTagView.setVisibility(View.GONE);
                            }
                            tagLayout.setVisibility(!isShowTag ? View.GONE : View.VISIBLE);
                        }
                        // Example: with 3 pages, a response for page 1 raises currentPage to 2,
                        // and a response for page 3 sets the reached-end flag and leaves
                        // currentPage at 3.
                        totalPages=response.body().getData().getPageNum();
                        factoryAdapter.appendItems(factoryListBean.getList(),10);
                        factoryAdapter.notifyDataSetChanged();
                        if (currentPage<totalPages){
                            currentPage++;
                        } else {
                            factoryAdapter.setReachedEnd(true);
                        }
                    }else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(
                                new LoadingLayout.OnReloadListener() {
                                    @Override
                                    public void onReload(View v) {
                                        loadFactoryList(true);
                                    }

                                });

                    }
                }
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the option lists for the current houseType and, on success, refills every list in
     * place and then calls refreshFilterUi with the given flag. On failure the options and widgets
     * stay as they were.
     */
    private void loadFilterData(final boolean refreshFilter) {
        ResourceRequests.loadFiltrateResults(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onFailures(ApiException e) {
                b.c.a.b_2.a(e.getDisplayMessage());
            }
            @Override
            public void onStart(Disposable d) {
            }
            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    filtrateData = response.body().getData();
                    // Each list is cleared before it is refilled, so options from a previous
                    // houseType do not remain.
                    houseSizeItems.clear();
                    priceItems.clear();
                    floorItems.clear();
                    structureItems.clear();
                    elevatorItems.clear();
                    conditionItems.clear();
                    dinnerItems.clear();
                    rentalTypeItems.clear();
                    useTypeItems.clear();
                    tagItems.clear();
                    houseSizeItems.addAll(filtrateData.getHouseSizes());
                    priceItems.addAll(filtrateData.getPrices());
                    floorItems.addAll(filtrateData.getFloors());
                    structureItems.addAll(filtrateData.getStructures());
                    elevatorItems.addAll(filtrateData.getElevators());
                    conditionItems.addAll(filtrateData.getConditions());
                    dinnerItems.addAll(filtrateData.getDinners());
                    useTypeItems.addAll(filtrateData.getUseTypes());
                    tagItems.addAll(filtrateData.getTags());
                    priceAdapter.notifyDataSetChanged();
                    // The two rent or sale rows are added after the clear on each load, so the
                    // rental type panel always has these two entries.
                    rentalTypeItems.add(new ResFiltrateData.FiltrateDetails(1, "出租"));
                    rentalTypeItems.add(new ResFiltrateData.FiltrateDetails(2, "出售"));
                    // Runs after every list is refilled, because refreshFilterUi looks up
                    // selection indices in these lists.
                    refreshFilterUi(refreshFilter);
                }
            }
        });
    }

    /**
     * Sets the caption in either case; a selected tab uses the accent colour, otherwise dark grey.
     */
    private void setTabStyle(TextView textView, final String text, boolean isSelected) {
        if (isSelected) {
            textView.setText(text);
            textView.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.app_color));
        } else {
            textView.setText(text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        }
    }
}
