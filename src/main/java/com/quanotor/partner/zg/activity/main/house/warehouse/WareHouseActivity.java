/*
 * Shows a paged list of warehouse listings that the user narrows with a four-tab drop-down filter
 * menu (area, price, size, more) and two quick VR/video tag toggles. All filter state lives in the
 * one `request` object. Each filter handler writes its choice into `request` and then calls
 * loadHouseList(true), which adds paging and city values and sends the request. Filter options
 * come from a separate stats request. When that request succeeds, bindFilterState copies `request`
 * back into every filter widget. initViews finds the views and builds the filter popups, and
 * initData and bindFilterState then use them, so initViews has to run before either of those.
 */
package com.quanotor.partner.zg.activity.main.house.warehouse;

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
import com.quanotor.partner.zg.activity.nim.NimMessageListActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.warehouse.WareHouseListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.NewMessageEvent;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResWareHouseListBean;
import com.quanotor.partner.zg.common_lib.event.FiltrateEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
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
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.jpush.LoginHelper;

import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WareHouseActivity extends BaseActivity {
    private List<ResWareHouseListBean.WareHouseBean> houseList = new ArrayList<>();
    /**
     * pageIndex is the next page to request. It is reset to 1 on every refresh and moved forward
     * after each successful page while it is below pageCount, the total page count taken from the
     * last response.
     */
    private int pageIndex = 1, pageCount;
    /**
     * Raised by one on every refresh. Each response compares the value it captured with the
     * current one and is dropped if they differ, so a slower earlier refresh or an older load-more
     * cannot overwrite the list for newer filters.
     */
    private int loadGeneration = 0;
    /**
     * Sent with both the list request and the filter-stats request. In the price labels, 1 selects
     * the per-month unit and any other value selects the other unit string. initData turns a
     * passed-in 0 into 1.
     */
    private int houseType = 1;
    /**
     * The indexes here (0 area, 1 price, 2 size, 3 more) are the tab indexes used by
     * updateTabText, and they match the order in which initFilterViews adds the popups.
     */
    private String[] tabTitles = {"区域", "价格", "面积", "更多"};
    /**
     * Running sum of vertical scroll deltas. It is compared with the screen height to show or hide
     * the back-to-top button.
     */
    private int scrollOffset;//recyclerView 的列表滚动偏移
    /**
     * The single source of filter state. It is replaced wholesale in initData and on a
     * FiltrateEvent, and every filter handler mutates it in place before reloading.
     */
    private ReqWareHouseList request = new ReqWareHouseList();
    private List<View> popupViews = new ArrayList<>();
    /**
     * The option lists below are handed to their adapters once, at construction.
     * initInviteCodeDialog clears and refills them in place rather than reassigning them, so the
     * adapters keep seeing the same list objects.
     */
    private List<ResFiltrateData.FiltrateDetails> houseSizeItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> priceItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> useTypeItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> structureItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorFunctionItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> floorMaterialItems = new ArrayList<>();
    private List<ResFiltrateData.FiltrateDetails> tagItems = new ArrayList<>();
    private LoadingLayout loadingLayout;//加载页面
    private RecyclerView recyclerView;//列表
    private ImageView backToTopButton;//回到顶部 按钮
    private PtrFrameLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private WareHouseListAdapter listAdapter;
    private DropDownMenu dropDownMenu;//筛选tab菜单
    private TextView vrTab, videoTab;//VR、视频标签
    private ResFiltrateData filtrateData;//筛选条件数据
    private View areaView, priceView, houseSizeView, moreView;

    private AreaTownAdapter areaAdapter, subAreaAdapter;//区域筛选adapter
    private TextFiltrateAdapter priceAdapter, houseSizeAdapter;//价格、面积筛选adapter

    private MultiChoiceFiltrateAdapter useTypeAdapter;//使用性质筛选adapter
    private MultiChoiceFiltrateAdapter structureAdapter;//建筑结构筛选adapter
    private MultiChoiceFiltrateAdapter floorFunctionAdapter;//楼层功能筛选adapter
    private MultiChoiceFiltrateAdapter floorMaterialAdapter;//楼层材质筛选adapter
    private MultiChoiceFiltrateAdapter tagAdapter;//标签筛选adapter

    /**
     * areaTowns holds the top-level areas from the cache. townList is the mutable list behind
     * subAreaAdapter and is refilled in place whenever another area's towns are shown.
     */
    private List<ResAreaTownByCity.AreaTownBean> areaTowns, townList;//区域镇街集合
    private EditText priceMinInput, priceMaxInput, houseSizeMinInput, houseSizeMaxInput;//价格、面积筛选 最大最小输入框
    /**
     * The top-level area whose towns are on screen. The town click handler parses its code into
     * request's area, so it must carry a numeric code before any town row is tapped.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;//当前处理的地区
    private ListView townListView;//城镇列表
    private LinearLayout tagsContainer;

    @Override
    protected int getLayoutId2() {
        return R.layout.ac_middle_floor_list_mvp_frame;
    }

    @Override
    protected void initData() {
        selectedArea = new ResAreaTownByCity.AreaTownBean();
        Bundle bundle = getIntentBundle();
        // The caller may pass a prepared request under this key. Without one, a blank request is
        // used, so the list starts with no filters.
        request = ((ReqWareHouseList) bundle.get("warehouse_list_bundle"));
        if (request == null) {
            request = new ReqWareHouseList();
        }
        if (request != null) {
            // A house type of 0 means none was set and is treated as 1.
            houseType = request.getHouseType() == 0 ? 1 : request.getHouseType();
        }
        String areaName = bundle.getString("areaName");
        // The progress dialog shown here is dismissed by loadHouseList's callbacks. The
        // filter-stats request is sent after the list request, and its success runs
        // bindFilterState to mirror the passed-in filters in the menu.
        showDialog();
        loadHouseList(true);
        initInviteCodeDialog();
        // Presets the selected area from the passed-in request so that a town tap, which reads
        // selectedArea's code, uses that area even if the user never taps the area column.
        if (request != null && request.getArea() != null && request.getArea() != 0) {
            selectedArea.setCode("" + request.getArea());
        }
        if (!TextUtils.isEmpty(areaName)) {
            selectedArea.setName(areaName);
        }
        // The adapter is built over houseList itself. loadHouseList clears that list on page 1,
        // and appendItems adds rows for later pages.
        listAdapter = new WareHouseListAdapter(getAppContext(), houseList, true, recyclerView, 0);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(listAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // The adapter's reached-end flag is set in loadHouseList once the last page
                // arrives and cleared on each first-page response, so load-more stops at the end
                // and resumes after a refresh.
                if (!listAdapter.isReachedEnd()) {
                    loadHouseList(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, ends the pull indicator, and then reloads from page 1. The
                // indicator is closed before the request starts, not when it finishes.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadHouseList(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        // A filter event replaces the whole request. Only its keyword and the event's house type
        // survive, and area, price, size and multi-choice filters are dropped. Both the list and
        // the filter options are reloaded, and the stats callback then resets the menu to match
        // the new, mostly empty request.
        if (obj instanceof FiltrateEvent) {
            FiltrateEvent event = (FiltrateEvent) obj;
            request = new ReqWareHouseList();
            houseType = event.getType();
            request.setKeyword(event.getValue());
            loadHouseList(true);
            initInviteCodeDialog();
        } else if (obj instanceof NewMessageEvent) {
            NewMessageEvent event = (NewMessageEvent) obj;
            // New-message events update the unread badge directly. onResume reads the stored count
            // instead, so the badge is also right after returning to this screen.
            setUnreadCount(event.getUnReadCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUnreadCount(PrefsHelper.getUnReadCount(appContext));
    }

    /**
     * 初始化筛选栏数据
     */
    private void initInviteCodeDialog() {
        // Fetches the filter options for the current house type. On success it clears all seven
        // option lists before refilling them, so repeated calls do not duplicate entries. It then
        // runs bindFilterState so selections and labels match `request`. On failure only a toast
        // is shown and the old options stay.
        ResourceRequests.loadFiltrateStats(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> result) {
                if (result != null && result.body() != null && result.body().isSuccess()) {
                    filtrateData = result.body().getData();
                    houseSizeItems.clear();
                    priceItems.clear();
                    useTypeItems.clear();
                    structureItems.clear();
                    floorFunctionItems.clear();
                    floorMaterialItems.clear();
                    tagItems.clear();
                    houseSizeItems.addAll(filtrateData.getHouseSizes());
                    priceItems.addAll(filtrateData.getPrices());
                    useTypeItems.addAll(filtrateData.getUseTypes());
                    structureItems.addAll(filtrateData.getStructures());
                    floorFunctionItems.addAll(filtrateData.getFloorFunctions());
                    floorMaterialItems.addAll(filtrateData.getFloorMaterials());
                    tagItems.addAll(filtrateData.getTags());
                    priceAdapter.notifyDataSetChanged();
                    bindFilterState();
                }
            }
        });
    }

    /**
     * Commits the "more" tab. It copies each multi-choice adapter's current selection into
     * request, relabels tab 3, and reloads page 1. The finish button and both VR/video toggles
     * call it, so the tag chips and the tag grid always send the same selection.
     */
    private void initToolbar() {
        request.setUseType(useTypeAdapter.getSelectedNums());
        request.setStructure(structureAdapter.getSelectedNums());
        request.setFloorFunction(floorFunctionAdapter.getSelectedNums());
        request.setFloorMaterial(floorMaterialAdapter.getSelectedNums());
        request.setTags(tagAdapter.getSelectedNums());
        //更新菜单文字
        if (request.getUseType() == null && request.getStructure() == null && request.getFloorFunction() == null && request.getFloorMaterial() == null && request.getTags() == null) {
            dropDownMenu.updateTabText(3, tabTitles[3]);
        } else {
            dropDownMenu.updateTabText(3, tabTitles[3] + "..");
        }
        loadHouseList(true);
    }

    /**
     * 面积筛选处理
     */
    @SuppressLint("InflateParams")
    private void handleKickOut() {
        // The size popup reuses the price popup's layout, so its min and max boxes are found under
        // the price-named ids.
        houseSizeView = getLayoutInflater().inflate(R.layout.layout_customer_detail_owner_house_filter_choose, null);
        ListView listView2 = (ListView) houseSizeView.findViewById(R.id.bodyListView);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeItems);
        listView2.setAdapter(houseSizeAdapter);
        houseSizeMinInput = (EditText) houseSizeView.findViewById(R.id.houseSizeMin);
        houseSizeMaxInput = (EditText) houseSizeView.findViewById(R.id.housePriceMax);
        houseSizeMinInput.setHint(getString(R.string.hint_min_area));
        houseSizeMaxInput.setHint(getString(R.string.hint_max_area));
        TextView confirmButton2 = (TextView) houseSizeView.findViewById(R.id.finishButton);
        confirmButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = houseSizeMinInput.getText().toString().trim();
                String max = houseSizeMaxInput.getText().toString().trim();
                // Each non-empty bound is parsed once only to validate it. Non-numeric text, or a
                // number past the int range such as "99999999999", throws here, shows the toast,
                // and leaves request and the menu untouched.
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Label rules: with both empty the tab shows its title. With one empty it shows
                // the filled bound plus the unit, for example min "" and max "500" gives "500"
                // followed by the square-metre text. With both filled it shows a range such as
                // "100-500" followed by that text.
                if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        dropDownMenu.setTabText(tabTitles[2]);
                    } else {
                        dropDownMenu.setTabText(TextUtils.isEmpty(min) ? max + getString(R.string.square_meter_text) : min + getString(R.string.square_meter_text));
                    }
                } else {
                    // When min is above max, the toast appears and the request and menu stay
                    // unchanged.
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    String houseSizeText = min + "-" + max + getString(R.string.square_meter_text);
                    dropDownMenu.setTabText(houseSizeText);
                }
                // A typed range replaces any preset row. A blank bound is sent as null, so min
                // "100" with an empty max filters only from below.
                houseSizeAdapter.setSelectedPosition(-1);//取消选中
                request.setHouseSizeMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                request.setHouseSizeMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadHouseList(true);
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickAreaFilter_HouseList");
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : houseSizeItems.get(position).getText());
                houseSizeMinInput.setText(null);
                houseSizeMaxInput.setText(null);
                dropDownMenu.closeMenu();
                request.setHouseSizeMin(position == 0 ? null : houseSizeItems.get(position).getHouseSizeMin());
                request.setHouseSizeMax(position == 0 ? null : houseSizeItems.get(position).getHouseSizeMax());
                loadHouseList(true);
            }
        });
    }

    /**
     * 初始化所有筛选项
     */
    private void initFilterViews() {
        // Builds the four popups and hands them to the menu. The add order must match tabTitles,
        // because setUpMenus pairs the titles and views by position. The adapters created here are
        // later read by bindFilterState and initToolbar.
        initAreaView();
        initPriceView();
        handleKickOut();
        initMoreView();
        popupViews.add(areaView);
        popupViews.add(priceView);
        popupViews.add(houseSizeView);
        popupViews.add(moreView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }


    /**
     * 城镇筛选处理
     */
    @SuppressLint("InflateParams")
    private void initAreaView() {
        areaView = getLayoutInflater().inflate(R.layout.layout_customer_detail_owner_house_filter_area, null);
        ListView lvArea = (ListView) areaView.findViewById(R.id.lvArea);
        townListView = (ListView) areaView.findViewById(R.id.lvTown);
        // Top-level areas come from the shared cache. Row 0 of this column is handled as the
        // whole-city choice.
        areaTowns = AreaTownCache.getInstance().getTopLevelAreas();
        townList = new ArrayList<>();

        //创建适配器
        areaAdapter = new AreaTownAdapter(getAppContext(), areaTowns);
        subAreaAdapter = new AreaTownAdapter(getAppContext(), townList);

        lvArea.setAdapter(areaAdapter);
        townListView.setAdapter(subAreaAdapter);

        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking any area puts the town column's highlight back on its first row before
                // either branch runs.
                areaAdapter.setSelectedPosition(position);
                subAreaAdapter.setSelectedPosition(0);

                // Whole city: clears both area and town, hides the town column, closes the menu
                // and reloads.
                if (position == 0) {
                    //全区
                    MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    request.setArea(null);
                    request.setTown(null);
                    dropDownMenu.setTabText(tabTitles[0]);
                    dropDownMenu.closeMenu();
                    loadHouseList(true);
                } else {
                    //二级城镇
                    townListView.setVisibility(View.VISIBLE);
                    selectedArea = areaTowns.get(position);
                    List<ResAreaTownByCity.AreaTownBean> townList2 = AreaTownCache.getInstance().getChildrenByCode(areaTowns, "" + selectedArea.getCode());
                    townList.clear();
                    townList.addAll(townList2);
                    subAreaAdapter.notifyDataSetChanged();
                }
            }
        });

        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickRegionalFilterr_HouseList");
                // The area is always taken from selectedArea. Town row 0 means the whole area, so
                // town is cleared and the tab shows the area's name. Any other row sets the town
                // code and shows the town's name.
                request.setArea(Integer.parseInt(selectedArea.getCode()));
                if (position == 0) {
                    request.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    request.setTown(Integer.parseInt(townList.get(position).getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                }
                subAreaAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadHouseList(true);
            }
        });
    }

    /**
     * 更多筛选项
     */
    @SuppressLint("InflateParams")
    private void initMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.layout_customer_detail_owner_house_filter_more, null);
        GridView usage = (GridView) moreView.findViewById(R.id.usageGridView);//使用性质
        useTypeAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), useTypeItems);
        usage.setAdapter(useTypeAdapter);

        GridView structure = (GridView) moreView.findViewById(R.id.structureGridView);//建筑结构
        structureAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), structureItems);
        structure.setAdapter(structureAdapter);


        GridView floorFunction = (GridView) moreView.findViewById(R.id.floorFunctionGridView);//楼层功能
        floorFunctionAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorFunctionItems);
        floorFunction.setAdapter(floorFunctionAdapter);

        GridView floorMaterial = (GridView) moreView.findViewById(R.id.floorMaterialGridView);//楼层材质
        floorMaterialAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorMaterialItems);
        floorMaterial.setAdapter(floorMaterialAdapter);

        GridView tagList = (GridView) moreView.findViewById(R.id.tagGridView);//标签
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagItems);
        tagList.setAdapter(tagAdapter);


        // Grid taps only toggle the adapter's selection. Request is not touched until the finish
        // button runs initToolbar.
        usage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useTypeAdapter.toggleSelectedPosition(position);
            }
        });
        structure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                structureAdapter.toggleSelectedPosition(position);
            }
        });
        floorFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorFunctionAdapter.toggleSelectedPosition(position);
            }
        });
        floorMaterial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorMaterialAdapter.toggleSelectedPosition(position);
            }
        });
        tagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });

        View reset = moreView.findViewById(R.id.resetButton);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the five request fields and the grid selections, but it neither
                // reloads nor closes the menu. The list changes only when finish is pressed, which
                // reads the adapters again.
                dropDownMenu.setTabText(tabTitles[3]);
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

        View finishButton = moreView.findViewById(R.id.finishButton);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VR and video chips are re-derived from the joined texts of the selected tags
                // with a substring check. If nothing is selected, both chips are turned off.
                String texts = tagAdapter.getSelectedTexts();
                if (!TextUtils.isEmpty(texts)) {
                    vrTab.setSelected(texts.contains(getString(R.string.vr)));
                    videoTab.setSelected(texts.contains(getString(R.string.video_text)));
                } else {
                    vrTab.setSelected(false);
                    videoTab.setSelected(false);
                }
                MobclickAgent.onEvent(getSelf(), "ClickMoreFilte_HouseList");
                dropDownMenu.closeMenu();
                // The menu is closed first, and then the selections are committed and the list
                // reloaded.
                initToolbar();
            }
        });
    }

    /**
     * 初始化价格筛选view
     */
    @SuppressLint("InflateParams")
    private void initPriceView() {
        // Shares the size popup's layout and ids. Only the hints differ.
        priceView = getLayoutInflater().inflate(R.layout.layout_customer_detail_owner_house_filter_choose, null);
        ListView listView2 = (ListView) priceView.findViewById(R.id.bodyListView);
        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceItems);
        priceMinInput = (EditText) priceView.findViewById(R.id.houseSizeMin);
        priceMaxInput = (EditText) priceView.findViewById(R.id.housePriceMax);
        priceMinInput.setHint(getString(R.string.hint_min_price));
        priceMaxInput.setHint(getString(R.string.hint_max_price));
        TextView confirmButton2 = (TextView) priceView.findViewById(R.id.finishButton);
        confirmButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = priceMinInput.getText().toString().trim();
                String max = priceMaxInput.getText().toString().trim();
                // Same validation as the size popup: a non-numeric or out-of-range bound shows a
                // toast and leaves request and the label unchanged.
                try {
                    if (!TextUtils.isEmpty(min)) Integer.parseInt(min);
                    if (!TextUtils.isEmpty(max)) Integer.parseInt(max);
                } catch (NumberFormatException e) {
                    showToast("请输入有效的价格");
                    return;
                }
                if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
                    if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                        dropDownMenu.setTabText(tabTitles[1]);
                    } else {
                        // The unit follows houseType. For example, houseType 1 with min "2000" and
                        // an empty max gives "2000" plus the per-month unit string, and any other
                        // type uses the other unit string.
                        dropDownMenu.setTabText(TextUtils.isEmpty(min) ? max + (houseType == 1 ? getString(R.string.yuan_per_month) : getString(R.string.wan_yuan_text)) : min + (houseType == 1 ? getString(R.string.yuan_per_month) : getString(R.string.wan_yuan_text)));
                    }
                } else {
                    //判断最小值和最大值大小
                    if (Integer.parseInt(min) > Integer.parseInt(max)) {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }
                    String square = min + "-" + max + (houseType == 1 ? getString(R.string.yuan_per_month) : getString(R.string.wan_yuan_text));
                    dropDownMenu.setTabText(square);
                }
                // As in the size popup, a typed range clears the preset row, and a blank bound is
                // sent as null.
                priceAdapter.setSelectedPosition(-1);//取消选中
                request.setPriceMin(TextUtils.isEmpty(min) ? null : Integer.parseInt(min));
                request.setPriceMax(TextUtils.isEmpty(max) ? null : Integer.parseInt(max));
                loadHouseList(true);
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                dropDownMenu.closeMenu();
            }
        });
        listView2.setAdapter(priceAdapter);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getSelf(), "ClickPriceFilter_HouseList");
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[1] : priceItems.get(position).getText());
                priceMinInput.setText(null);
                priceMaxInput.setText(null);
                dropDownMenu.closeMenu();
                request.setPriceMin(position == 0 ? null : priceItems.get(position).getPriceMin());
                request.setPriceMax(position == 0 ? null : priceItems.get(position).getPriceMax());
                loadHouseList(true);
            }
        });
    }

    /**
     * 根据当前筛选条件状态（request）更新界面上筛选菜单的UI
     */

    private void bindFilterState() {
        // Makes every filter widget reflect `request`: the search text, the price and size inputs
        // and labels, the area and town highlights, the town column, and the multi-choice grids.
        // Preset rows are always deselected here, and any stored bounds appear only as typed
        // values. Every filter adapter must already exist, which initFilterViews ensures.
        setSearchBarText(request.getKeyword());

        String formatPriceText, formatAreaText;

        //处理价格菜单
        priceAdapter.setSelectedPosition(-1);
        priceMinInput.setText(request.getPriceMin() == null ? null : "" + request.getPriceMin());
        priceMaxInput.setText(request.getPriceMax() == null ? null : "" + request.getPriceMax());
        formatPriceText = FiltrateUtils.formatPriceText(request.getPriceMin(), request.getPriceMax(), houseType);
        dropDownMenu.updateTabText(1, TextUtils.isEmpty(formatPriceText) ? tabTitles[1] : formatPriceText);

        //处理区域菜单
        areaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfTopLevel("" + request.getArea()));
        subAreaAdapter.setSelectedPosition(AreaTownCache.getInstance().indexOfChild("" + request.getTown(), "" + request.getArea()));

        // Refills the town column for the request's area. The column is visible only when a town
        // is set, so an area chosen without a town shows just the area column.
        List<ResAreaTownByCity.AreaTownBean> townList2 = AreaTownCache.getInstance().getChildrenByCode(areaTowns, "" + request.getArea());
        townList.clear();
        townList.addAll(townList2);
        subAreaAdapter.notifyDataSetChanged();
        townListView.setVisibility(request.getTown() == null ? View.GONE : View.VISIBLE);

        //应用区域 筛选结果
        dropDownMenu.updateTabText(0, AreaTownCache.getInstance()
                .getDisplayName("" + request.getArea(), "" + request.getTown()));

        //处理面积选择
        houseSizeAdapter.setSelectedPosition(-1);
        houseSizeMinInput.setText(request.getHouseSizeMin() == null ? null : "" + request.getHouseSizeMin());
        houseSizeMaxInput.setText(request.getHouseSizeMax() == null ? null : "" + request.getHouseSizeMax());

        // The size label is formatted with a fixed 1, while the price label above passes
        // houseType.
        formatAreaText = FiltrateUtils.formatAreaText(request.getHouseSizeMin(), request.getHouseSizeMax(), 1);//面积
        dropDownMenu.updateTabText(2, TextUtils.isEmpty(formatAreaText) ? tabTitles[2] : formatAreaText);


        // Each multi-choice grid is re-selected from the numbers stored in request, matched
        // against its option list.
        useTypeAdapter.selectByNums(request.getUseType(), useTypeItems);
        structureAdapter.selectByNums(request.getStructure(), structureItems);
        floorFunctionAdapter.selectByNums(request.getFloorFunction(), floorFunctionItems);
        floorMaterialAdapter.selectByNums(request.getFloorMaterial(), floorMaterialItems);
        tagAdapter.selectByNums(request.getTags(), tagItems);

        // Same rule as initToolbar: ".." is added to tab 3 when any of the five multi-choice
        // fields is non-null.
        if (request.getUseType() == null && request.getStructure() == null && request.getFloorFunction() == null && request.getFloorMaterial() == null && request.getTags() == null) {
            dropDownMenu.updateTabText(3, tabTitles[3]);
        } else {
            dropDownMenu.updateTabText(3, tabTitles[3] + "..");
        }
    }


    @Override
    protected void initViews() {

        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.search_building_name));
        setFlListMsgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getSelf(), "ClickMessage_HouseList");
                // Without a stored messaging account id, the user goes through login with a tag
                // naming the message list. Otherwise the message list opens directly.
                if (TextUtils.isEmpty(UserSession.getNimAccId(appContext))) {
                    LoginHelper.getInstance(appContext).login("from_to_message_list", getSelf());
                } else {
                    navigateTo(NimMessageListActivity.class);
                }
            }
        });
        //找到视图
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backToTopButton = (ImageView) findViewById(R.id.topCornerBtn);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLayout);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        vrTab = (TextView) findViewById(R.id.vrTab);
        videoTab = (TextView) findViewById(R.id.videoTab);
        tagsContainer = (LinearLayout) findViewById(R.id.tagsContainer);

        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list starts in the success state. loadHouseList later switches it to empty or error.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), 0, 1, ContextCompat.getColor(getAppContext(), R.color.divider_color_main_view)));

        // Search history is cleared both on entry here and again before each search bar tap opens
        // the search screen.
        PrefsHelper.clearSearchViewHistory(getAppContext());
        // Must run in initViews, because initData's first load and the stats callback's
        // bindFilterState use the popup adapters and inputs created here.
        initFilterViews();
    }

    @Override
    protected void initListeners() {
        //点击搜索栏事件
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // Opens the search screen with type 7 and the finish flag. Search history is
                // cleared first.
                data.putInt("search_type", 7);
                data.putBoolean("search_is_finish", true);
                PrefsHelper.clearSearchViewHistory(appContext);
                navigateTo(SearchActivity.class, data);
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
                // Scrolling back up gives negative dy, so smoothScrollToPosition(0) brings the sum
                // back down and hides the button again.
                scrollOffset += dy;
                //滑动距离超过一定距离时显示返回顶部按钮，否则隐藏
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        vrTab.setOnClickListener(view1 -> {
            // Flips the chip, then toggles the tag option whose text equals the VR string and
            // commits it through initToolbar. If no tag has that text, or tags have not loaded,
            // only the chip's look changes and nothing reloads.
            vrTab.setSelected(!vrTab.isSelected());
            String vr = getString(R.string.vr);
            if (tagAdapter != null && tagItems != null && !tagItems.isEmpty()) {
                for (int i = 0; i < tagItems.size(); i++) {
                    if (vr.equals(tagItems.get(i).getText())) {
                        tagAdapter.toggleSelectedPosition(i);
                        initToolbar();
                        break;
                    }
                }
            }
            MobclickAgent.onEvent(appContext, "ClickVRTab_WarehouseList");
        });
        videoTab.setOnClickListener(view1 -> {
            // Same as the VR chip, but it matches the video tag text instead.
            videoTab.setSelected(!videoTab.isSelected());
            String video = getString(R.string.video_text);
            if (tagAdapter != null && tagItems != null && !tagItems.isEmpty()) {
                for (int i = 0; i < tagItems.size(); i++) {
                    if (video.equals(tagItems.get(i).getText())) {
                        tagAdapter.toggleSelectedPosition(i);
                        initToolbar();
                        break;
                    }
                }
            }
            MobclickAgent.onEvent(appContext, "ClickVideoTab_WarehouseList");
        });
    }

    /**
     * 加载列表
     */
    private void loadHouseList(final boolean isRefresh) {
        // These request fields are overwritten on every call, so callers set only filters. Each
        // page asks for 10 rows with the VR query flag "1", and the city is re-read from
        // preferences.
        request.setHouseType(houseType);
        // A refresh restarts at page 1 and starts a new generation. A load-more keeps the current
        // page number and generation.
        pageIndex = isRefresh ? 1 : pageIndex;
        if (isRefresh) loadGeneration++;
        final int generation = loadGeneration;
        request.setCurrentPage(pageIndex);
        request.setPageRows(10);
        request.setNeedQueryVr("1");
        request.setCity(PrefsHelper.getChooseCityCode(appContext));
        ResourceRequests.updateWareHouseList(request, new RequestObserver<ResWareHouseListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadHouseList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResWareHouseListBean>> result) {
                // A stale response is dropped before anything else, so it neither stops the pull
                // indicator nor dismisses the dialog.
                if (generation != loadGeneration) return;
                refreshLayout.refreshComplete();
                if (result != null && result.body() != null) {
                    if (result.body().isSuccess()) {
                        ResWareHouseListBean wareHouseListBean = result.body().getData();
                        if (wareHouseListBean != null) {
                            // A first page resets the list: status 1 if the page is empty and 0
                            // otherwise, the list is cleared, the end flag is reset, and the total
                            // row count is toasted.
                            if (pageIndex == 1) {//刷新页面
                                loadingLayout.setStatus(wareHouseListBean.getList().isEmpty() ? 1 : 0);
                                houseList.clear();
                                listAdapter.setReachedEnd(false);
                                showToast("为你找到" + wareHouseListBean.getAllRows() + "个房源");

                                int isShow = 0;
                                HashMap<String, String> extend = wareHouseListBean.getExtend();
                                // Only the presence of these keys in the extend map matters, not
                                // their values. The tag row is shown if either chip is shown and
                                // hidden when neither key is present.
                                boolean showVideo = extend.containsKey("showVideoTag");
                                boolean showVr = extend.containsKey("showVrTag");
                                if (showVideo) {
                                    videoTab.setVisibility(View.VISIBLE);
                                    isShow = 1;//显示VR或video标签
                                } else {
                                    videoTab.setVisibility(View.GONE);
                                }
                                if (showVr) {
                                    vrTab.setVisibility(View.VISIBLE);
                                    isShow = 1;//显示VR或video标签
                                } else {
                                    vrTab.setVisibility(View.GONE);
                                }
                                tagsContainer.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);  //判断一下是否显示VR/VIDEO标签
                            }
                            //得到总页数
                            pageCount = result.body().getData().getPageNum();
                            // 10 matches the page size set on the request above.
                            listAdapter.appendItems(wareHouseListBean.getList(), 10);//添加每页数量
                            listAdapter.notifyDataSetChanged();
                            // For example, with pageCount 3 the first page moves pageIndex to 2
                            // and the second to 3, and the third marks the end, so load-more
                            // stops. The pageIndex == 1 check above runs before this increment.
                            if (pageIndex < pageCount) {
                                pageIndex++;
                            } else {
                                listAdapter.setReachedEnd(true);
                            }
                        }
                    } else {
                        // A response whose body reports failure shows the error view, and its
                        // reload starts a fresh refresh.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                loadHouseList(true);
                            }
                        });
                    }
                }
                // Reached for any current-generation response, including a null result or null
                // body, so the dialog always closes on those paths.
                dismissDialog();
            }
        });
    }
}
