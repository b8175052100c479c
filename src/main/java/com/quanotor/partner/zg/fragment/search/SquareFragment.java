/*
 * Shows a paged list of square rent and sale listings, with a drop-down filter for area size and
 * district and a guide page for choosing a listing type. Every filter change writes into one
 * shared request object, squareRequest, and then calls loadSquareList. That method fills in page,
 * page size, city and types from preferences before sending; true restarts at page 1 and false
 * asks for the next page. Filter options come from initLoadingDialog, which requests size options
 * by disk source type and rebuilds both drop-down panels. Choosing a guide option stores the type,
 * clears all filters and reloads.
 */
package com.quanotor.partner.zg.fragment.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.umlink.R;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.web.UserPrefs;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache2;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.square.SquarePublishDetailActivity;
import com.quanotor.partner.zg.activity.user.RentalOrSaleActivity;
import com.quanotor.partner.zg.adapter.square.SquareListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.request.SquareRequests;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenuForRecommend;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * initData looks up the views, initListeners wires the publish button and guide page, and
 * initViews builds the list adapter and starts loading. initViews uses views that initData finds,
 * so it relies on initData having run first.
 */
public class SquareFragment extends BaseFragment {

    /**
     * Panel views, inflated anew each time the drop-down menu is rebuilt.
     */
    private View regionView;
    private View houseSizeView;

    private ListView townListView;
    private AreaTownAdapter areaAdapter;
    private AreaTownAdapter townAdapter;
    /**
     * Towns of the selected area, copied into townList for display.
     */
    private List<ResAreaTownByCity.AreaTownBean> childTowns = null;
    private PtrFrameLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /**
     * Page to request next: reset to 1 on a refresh and raised by one after each successful page
     * while pages remain.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response, compared with currentPage to decide when the list has
     * reached its end.
     */
    private int totalPages = 0;
    private DropDownMenuForRecommend dropDownMenu;
    /**
     * Panels of the drop-down in the same order as tabTitles: index 0 is the size panel and index
     * 1 the region panel.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Default tab captions, restored when a filter is cleared: index 0 for size, index 1 for
     * region.
     */
    private String[] tabTitles = {"面积", "区域"};

    /**
     * 行政区列表
     */
    private List<ResAreaTownByCity.AreaTownBean> areaList;
    /**
     * 街道列表
     */
    private List<ResAreaTownByCity.AreaTownBean> townList;
    /**
     * 左侧一级选中
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;
    /**
     * Options shown by sizeAdapter; refilled in place when filter options arrive, and position 0
     * stands for no size limit.
     */
    private List<ResFiltrateData.FiltrateDetails> sizeOptions = new ArrayList<>();
    private TextFiltrateAdapter sizeAdapter;
    private EditText minAreaEdit;
    private EditText maxAreaEdit;
    private RecyclerView recyclerView;
    private SquareListAdapter squareListAdapter;
    private LinearLayoutManager layoutManager;
    private List<ResSquareRentSaleListBean.SquareRentSaleList> squareList = new ArrayList<>();
    /**
     * One request reused for every load, so filters set by the panels persist across pages until
     * changed or cleared.
     */
    private ReqSquareRentSaleBean squareRequest = new ReqSquareRentSaleBean();
    private ImageView publishButton;
    private ScrollView guideScrollView;
    /**
     * Last filter options received; only its size lists are read here.
     */
    private ResFiltrateData filtrateData;

    /**
     * A RefreshEvent with isRefresh true (a new city) clears the area and town, which belong to
     * the old city, and reloads page 1 with the other filters.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof RefreshEvent) {
            RefreshEvent refreshEvent = (RefreshEvent) event;
            if (refreshEvent.isRefresh()) {
                squareRequest.setArea(null);
                squareRequest.setTown(null);
                loadSquareList(true);
            }
        }
    }

    /**
     * Dismisses any loading dialog, asks for filter options with a request chosen by disk source
     * type (1, 3 or 2), then rebuilds the drop-down. Types 1 and 3 put house sizes into
     * sizeOptions and type 2 puts land areas; any other type sends no request but still rebuilds
     * the menu. The panels are rebuilt over sizeOptions as it stands, and each response later
     * refills that same list.
     */
    private void initLoadingDialog() {
        dismissLoadingDialog();
        if (UserPrefs.getDiskSourceType(context) == 1) {
            ReqFiltrateData reqFiltrateData = new ReqFiltrateData(UserPrefs.getRentSaleType(context));
            ResourceRequests.loadFiltrateResults(reqFiltrateData, new RequestObserver<ResFiltrateData>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onFailures(ApiException apiException) {
                    // On failure sizeOptions keeps its previous contents.
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                    // A body without success also leaves sizeOptions unchanged.
                    if (response.body().isSuccess()) {
                        filtrateData = response.body().getData();
                        // Clear then add, so the adapter sees the new options in the same list
                        // object instead of appended duplicates.
                        sizeOptions.clear();
                        sizeOptions.addAll(filtrateData.getHouseSizes());
                    }
                }

            });
        } else if (UserPrefs.getDiskSourceType(context) == 3) {
            ReqFiltrateData reqFiltrateData = new ReqFiltrateData(UserPrefs.getRentSaleType(context));
            ResourceRequests.loadFiltrateCounts(reqFiltrateData, new RequestObserver<ResFiltrateData>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onFailures(ApiException apiException) {
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                    if (response.body().isSuccess()) {
                        filtrateData = response.body().getData();
                        sizeOptions.clear();
                        sizeOptions.addAll(filtrateData.getHouseSizes());
                    }
                }
            });
        } else if (UserPrefs.getDiskSourceType(context) == 2) {
            ReqFiltrateData reqFiltrateData = new ReqFiltrateData(UserPrefs.getRentSaleType(context));
            ResourceRequests.loadFiltrateOptions(reqFiltrateData, new RequestObserver<ResFiltrateData>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onFailures(ApiException apiException) {
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                    if (response.body().isSuccess()) {
                        filtrateData = response.body().getData();
                        sizeOptions.clear();
                        // Disk source type 2 takes land areas rather than house sizes as its size
                        // options.
                        sizeOptions.addAll(filtrateData.getLandAreas());
                    }
                }
            });
        }
        // Rebuilding creates new adapters, so sizeAdapter here is the one just made.
        initDropDownMenu();
        sizeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the size panel: a list of preset ranges, two fields for a typed minimum and maximum,
     * and a confirm button. A preset and a typed range exclude each other, since picking a preset
     * empties the fields and confirming typed values clears the preset selection.
     */
    private void initHouseSizeView() {
        houseSizeView = getLayoutInflater().inflate(2131427633, null);
        ListView lv_filtrate_house_size = (ListView) houseSizeView.findViewById(2131296741);
        sizeAdapter = new TextFiltrateAdapter(getContext(), sizeOptions);
        lv_filtrate_house_size.setAdapter(sizeAdapter);
        minAreaEdit = (EditText) houseSizeView.findViewById(2131296461);
        maxAreaEdit = (EditText) houseSizeView.findViewById(2131296460);
        minAreaEdit.setHint(getString(2131689756));
        maxAreaEdit.setHint(getString(2131689749));

        TextView billcomfirm = (TextView) houseSizeView.findViewById(2131297308);
        billcomfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before validation, so even rejected input leaves no preset highlighted.
                sizeAdapter.setSelectedPosition(-1);
                String minArea = minAreaEdit.getText().toString().trim();
                String maxArea = maxAreaEdit.getText().toString().trim();
                // Each non-empty field is parsed only to validate it. Text that is not an int, or
                // one that overflows such as 99999999999, shows a toast and keeps the menu open
                // without loading.
                try {
                    if (!TextUtils.isEmpty(minArea)) {
                        Integer.parseInt(minArea);
                    }
                    if (!TextUtils.isEmpty(maxArea)) {
                        Integer.parseInt(maxArea);
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入有效的面积");
                    return;
                }
                // Unit suffix for the tab caption, chosen by disk source type.
                String square = getString(UserPrefs.getDiskSourceType(context) == 2 ? 2131689513 : 2131689514);
                // Example: 50 and 200 give the tab text 50-200 plus the unit, and 500 with 200 is
                // rejected. With only min 50 filled, the tab shows 50 plus the unit and the other
                // bound stays null. With both fields empty, the default caption comes back and
                // both bounds are cleared.
                if (!TextUtils.isEmpty(minArea) && !TextUtils.isEmpty(maxArea)) {
                    int min = Integer.parseInt(minArea);
                    int max = Integer.parseInt(maxArea);
                    if (min > max) {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                    dropDownMenu.setTabText(minArea + "-" + maxArea + square);
                } else if (TextUtils.isEmpty(minArea) && TextUtils.isEmpty(maxArea)) {
                    dropDownMenu.setTabText(tabTitles[0]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(minArea) ? maxArea + square : minArea + square);
                }
                MobclickAgent.onEvent(getActivity(), "ClickAreaFilter_HouseList");
                dropDownMenu.hideMenu();

                // An empty field becomes a null bound, so the request places no limit on that
                // side.
                squareRequest.setHouseSizeMin(TextUtils.isEmpty(minArea) ? null : Integer.valueOf(Integer.parseInt(minArea)));
                squareRequest.setHouseSizeMax(TextUtils.isEmpty(maxArea) ? null : Integer.valueOf(Integer.parseInt(maxArea)));
                loadSquareList(true);
            }
        });

        lv_filtrate_house_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getActivity(), "ClickAreaFilter_HouseList");
                sizeAdapter.setSelectedPosition(position);
                // Position 0 restores the default caption and, below, clears both bounds; other
                // positions show the option's text.
                dropDownMenu.setTabText(position == 0 ? tabTitles[0] : sizeOptions.get(position).getText());
                // Typed values are emptied so they cannot disagree with the chosen preset.
                minAreaEdit.setText(null);
                maxAreaEdit.setText(null);
                dropDownMenu.hideMenu();
                // Land guide types (3, 6) filter by land area, the others by house size
                if (PrefsHelper.getSquareGuideType(context) == 3 || PrefsHelper.getSquareGuideType(context) == 6) {
                    // Land bounds are still sent through the request's house size fields.
                    squareRequest.setHouseSizeMin(position == 0 ? null : sizeOptions.get(position).getLandAreaMin());
                    squareRequest.setHouseSizeMax(position == 0 ? null : sizeOptions.get(position).getLandAreaMax());
                } else {
                    squareRequest.setHouseSizeMin(position == 0 ? null : sizeOptions.get(position).getHouseSizeMin());
                    squareRequest.setHouseSizeMax(position == 0 ? null : sizeOptions.get(position).getHouseSizeMax());
                }
                loadSquareList(true);
            }
        });

    }

    /**
     * Builds the region panel: a left list of areas and a right list of towns for the selected
     * area. Top-level areas come from one of two caches, picked by disk source type. Choosing area
     * 0 clears the region filter at once; any other area only fills the town list, and the filter
     * is applied when a town is picked.
     */
    private void initRegionView() {
        regionView = getLayoutInflater().inflate(2131427628, null);
        ListView lv_filtrate_area_small = (ListView) regionView.findViewById(2131296739);
        townListView = (ListView) regionView.findViewById(2131296748);
        if (UserPrefs.getDiskSourceType(context) == 1 || UserPrefs.getDiskSourceType(context) == 2) {
            areaList = AreaTownCache.getInstance().getTopLevelAreas();
        } else {
            areaList = AreaTownCache2.getInstance().getTopLevelList();
        }

        // A fresh list on each rebuild, refilled in place so townAdapter keeps showing it.
        townList = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getContext(), areaList);
        townAdapter = new AreaTownAdapter(getContext(), townList);

        lv_filtrate_area_small.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);

        lv_filtrate_area_small.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                // A new area resets the town highlight to the first entry.
                townAdapter.setSelectedPosition(0);
                // Area position 0 means no region: area and town are cleared, the tab caption is
                // restored and the list reloads.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "ClickRegionalFilterr_HouseList");
                    townListView.setVisibility(View.GONE);
                    //选完就关闭
                    squareRequest.setArea(null);
                    squareRequest.setTown(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.hideMenu();
                    loadSquareList(true);
                } else {
                    townListView.setVisibility(View.VISIBLE);
                    // Kept for the town click, which needs this area's code and name.
                    selectedArea = areaList.get(position);
                    if (UserPrefs.getDiskSourceType(context) == 1 || UserPrefs.getDiskSourceType(context) == 2) {
                        childTowns = AreaTownCache2.getInstance().getChildrenByCode(areaList, selectedArea.getCode()
                                + "");
                    } else {
                        childTowns = AreaTownCache.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                    }
                    // Refill in place, because townAdapter was built on townList.
                    townList.clear();
                    townList.addAll(childTowns);
                    townAdapter.notifyDataSetChanged();
                }
            }
        });
        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getActivity(), "ClickRegionalFilterr_HouseList");

                // selectedArea is set by a non-zero area click, which also shows this list. Codes
                // are parsed as ints, so they must be numeric strings.
                squareRequest.setArea(Integer.parseInt(selectedArea.getCode()));
                // Town position 0 selects the whole area: the town is cleared and the tab shows
                // the area's name.
                if (position == 0) {
                    squareRequest.setTown(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    ResAreaTownByCity.AreaTownBean town = townList.get(position);
                    squareRequest.setTown(Integer.parseInt(town.getCode()));
                    dropDownMenu.setTabText(townList.get(position).getName());
                }
                townAdapter.setSelectedPosition(position);
                //选完就关闭
                dropDownMenu.hideMenu();
                loadSquareList(true);
            }
        });
    }

    /**
     * Old panels and tabs are cleared first, so repeated calls, one per filter reload, rebuild the
     * menu rather than add duplicate tabs.
     */
    private void initDropDownMenu() {
        popupViews.clear();
        dropDownMenu.clearTabs();
        initRegionView();
        initHouseSizeView();

        // Order must match tabTitles, since setMenu pairs titles and panels by index.
        popupViews.add(houseSizeView);
        popupViews.add(regionView);

        dropDownMenu.setMenu(Arrays.asList(tabTitles), popupViews);

        // The size tab, index 0, is shown only for sale-rental type 1 and hidden otherwise.
        if (UserPrefs.getSaleRentalType(context) == 1) {
            dropDownMenu.setTabVisibility(0, View.VISIBLE);
        } else {
            dropDownMenu.setTabVisibility(0, View.GONE);
        }
    }

    /**
     * Shows the guide page by scaling it up from zero over 300 ms, pivoting near the parent's
     * top-right corner (95% across, 5% down). Any open drop-down is closed so it does not sit over
     * the guide.
     */
    private void showScrollView() {
        ScaleAnimation animation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_PARENT, 0.95f, Animation.RELATIVE_TO_PARENT, 0.05f);
        animation.setDuration(300);
        guideScrollView.startAnimation(animation);
        guideScrollView.setVisibility(View.VISIBLE);
        dropDownMenu.hideMenu();
    }

    @Override
    protected void initViews() {
        // Shows the loading dialog, then requests filter options and page 1 before the list views
        // are wired below.
        showLoadingDialog();
        initLoadingDialog();
        loadSquareList(true);
        squareListAdapter = new SquareListAdapter(getContext(), squareList, true, recyclerView, 1);
        // Scrolling to the end asks for the next page, unless the last response already marked the
        // end.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(squareListAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!squareListAdapter.isReachedEnd()) {
                    loadSquareList(false);
                }
            }
        });

        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, then stops the pull-to-refresh indicator and reloads page 1; the
                // list response also calls refreshComplete.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadSquareList(true);
                    }
                }, 1800);
            }
        });

        recyclerView.setAdapter(squareListAdapter);
        squareListAdapter.setOnSquareItemClickListener(new SquareListAdapter.OnSquareItemClickListener() {
            @Override
            public void onItemClick(String id) {
                MobclickAgent.onEvent(getActivity(), "ClickList_Mine_Square");
                // Opens the detail screen with the item id, a fixed data type of 1 and the current
                // sale-rental type.
                Bundle b = new Bundle();
                b.putString("square_data_id", id);
                b.putInt("square_data_type", 1);
                b.putInt("square_sale_rental_type", UserPrefs.getSaleRentalType(context));
                openActivity(SquarePublishDetailActivity.class, b);
            }
        });
    }

    /**
     * Looks up the views used across this class and sets the first display state: top padding
     * equal to the status bar height, guide page or list, and the publish button's image.
     */
    @Override
    protected void initData() {
        ((BaseActivity) getActivity()).setToolbarTopPadding(false);
        findView(2131296476).setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        guideScrollView = (ScrollView) findView(R.id.scrollView);
        publishButton = (ImageView) findView(2131296617);
        loadingLayout = (LoadingLayout) findView(2131296734);
        recyclerView = (RecyclerView) findView(2131296795);
        refreshLayout = (PtrFrameLayout) findView(2131296821);
        dropDownMenu = (DropDownMenuForRecommend) findView(2131296402);
        // Keeps pull-to-refresh from taking horizontal drags.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the content state; load results change it later.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), 0, 1, ContextCompat.getColor(getContext(), 2131099680)));
        // The guide page shows until a type has been chosen
        if (PrefsHelper.getSquareGuideType(context) == 0) {
            guideScrollView.setVisibility(View.VISIBLE);
            findView(2131296605).setVisibility(View.INVISIBLE);
        } else {
            guideScrollView.setVisibility(View.GONE);
        }
        // The publish button image follows the sale-rental type; hideScrollView applies the same
        // rule after the guide closes.
        if (UserPrefs.getSaleRentalType(context) == 1) {
            publishButton.setBackgroundResource(2131231042);
        } else {
            publishButton.setBackgroundResource(2131231041);
        }

    }


    /**
     * Wires the publish button, the views that open and close the guide page, and the twelve guide
     * options.
     */
    @Override
    protected void initListeners() {

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickHelpMeFindHous_Square");
                // Sale-rental type 1 opens the demand form flagged true; any other type opens the
                // rent-or-sale screen, marked as coming from this fragment.
                if (UserPrefs.getSaleRentalType(context) == 1) {
                    Bundle b = new Bundle();
                    b.putBoolean("submission_demand_type", true);
                    openActivity(SubmissionDemandActivity.class, b);
                } else {
                    Bundle b = new Bundle();
                    b.putString("rent_or_sale_from", "from_square");
                    openActivity(RentalOrSaleActivity.class, b);
                }
            }
        });

        // Reopens the guide page so a different type can be chosen.
        findView(2131297127).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScrollView();
                MobclickAgent.onEvent(getActivity(), "ClickReselect_Square");
            }
        });

        // Closes the guide without changing the stored type or reloading.
        findView(2131296605).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideScrollView(false);
            }
        });

        // Guide page options: each stores the chosen type (1-12) and reloads
        findView(2131296682).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickRentFactory_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 1);
                hideScrollView(true);
            }
        });

        findView(2131296684).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickRentOffice_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 2);
                hideScrollView(true);
            }
        });

        findView(2131296683).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickRentLand_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 3);
                hideScrollView(true);
            }
        });

        findView(2131296679).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickBuyFactory_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 4);
                hideScrollView(true);
            }
        });

        findView(2131296681).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickBuyOffice_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 5);
                hideScrollView(true);
            }
        });

        findView(2131296680).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickBuyLand_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 6);
                hideScrollView(true);
            }
        });

        findView(2131296713).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickLeaseFactory_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 7);
                hideScrollView(true);
            }
        });

        findView(2131296715).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickLeaseOffice_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 8);
                hideScrollView(true);
            }
        });

        findView(2131296714).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickLeaseLand_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 9);
                hideScrollView(true);
            }
        });

        findView(2131296718).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickSellFactory_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 10);
                hideScrollView(true);
            }
        });

        findView(2131296720).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickSellOffice_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 11);
                hideScrollView(true);
            }
        });

        findView(2131296719).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickSellLand_SquareGuidePage");
                PrefsHelper.setSquareGuideType(context, 12);
                hideScrollView(true);
            }
        });
    }

    /**
     * Hides the guide page with a 300 ms shrink toward the same pivot that showScrollView uses.
     * With isNeedload true, used after a guide option stores a new type, it reloads filter options
     * and drops every area, town and size filter so none from the previous type carry over. It
     * then loads page 1.
     */
    private void hideScrollView(boolean isNeedload) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_PARENT, 0.95f, Animation.RELATIVE_TO_PARENT, 0.05f);
        animation.setDuration(300);
        guideScrollView.startAnimation(animation);
        guideScrollView.setVisibility(View.GONE);
        if (isNeedload) {
            showLoadingDialog();
            initLoadingDialog();
            currentPage = 1;
            squareRequest.setArea(null);
            squareRequest.setTown(null);
            squareRequest.setHouseSizeMax(null);
            squareRequest.setHouseSizeMin(null);
            loadSquareList(true);
        }
        // The publish button image is refreshed whether or not a reload happened.
        if (UserPrefs.getSaleRentalType(context) == 1) {
            publishButton.setBackgroundResource(2131231042);
        } else {
            publishButton.setBackgroundResource(2131231041);
        }
    }

    @Override
    protected int getLayoutResId() {
        return 2131427452;
    }

    /**
     * Fills the shared request with paging, city and type fields, then sends it by sale-rental
     * type. Types 1 and 2 use different requests with the same response handling; any other type
     * only dismisses the dialog. refresh true restarts at page 1, while false requests
     * currentPage, which the previous success already moved to the next page.
     */
    private void loadSquareList(final boolean refresh) {
        showLoadingDialog();
        currentPage = refresh ? 1 : currentPage;
        squareRequest.setCurrentPage(currentPage);
        // Page size 10, matching the count passed to appendItems.
        squareRequest.setPageRows(10);
        // Falls back to a default city code when none is stored
        String cityCode = PrefsHelper.getCityCode(context) == 0 ? "440300000" : PrefsHelper.getCityCode(context) + "";
        // Both branches give a digit string within int range, so this parse succeeds.
        squareRequest.setCity(Integer.parseInt(cityCode));
        squareRequest.setRentSaleType(UserPrefs.getRentSaleType(context));
        squareRequest.setDiskSourceType(UserPrefs.getDiskSourceType(context));
        if (UserPrefs.getSaleRentalType(context) == 1) {
            SquareRequests.publishRentSale(squareRequest, new RequestObserver<ResSquareRentSaleListBean>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onFailures(ApiException apiException) {
                    // On failure the layout switches to the no-network state, and its reload
                    // restarts at page 1.
                    dismissLoadingDialog();
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadSquareList(true);
                        }
                    });
                }

                @Override
                public void onResponses(Response<ApiResponse<ResSquareRentSaleListBean>> response) {
                    dismissLoadingDialog();
                    refreshLayout.refreshComplete();
                    // Paging example with 3 pages: page 1 clears the old items and moves
                    // currentPage to 2, and page 2 moves it to 3. Page 3 finds 3 < 3 false and
                    // marks the end, which stops further load-more calls.
                    if (response.body().isSuccess()) {
                        ResSquareRentSaleListBean bean = response.body().getData();
                        // Only page 1 replaces the list and sets one status for a non-empty result
                        // and another for an empty one; later pages append.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(bean.getList().size() != 0 ? 0 : 1);
                            squareList.clear();
                            squareListAdapter.setReachedEnd(false);
                        }
                        // getPageNum is read as the total page count.
                        totalPages = response.body().getData().getPageNum();
                        squareListAdapter.appendItems(bean.getList(), 10);
                        squareListAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            squareListAdapter.setReachedEnd(true);
                        }
                    } else {
                        // A response without success shows the error state, whose reload also
                        // restarts at page 1.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                loadSquareList(true);
                            }
                        });
                    }
                }
            });
        } else if (UserPrefs.getSaleRentalType(context) == 2) {
            // Same handling as the branch above, for sale-rental type 2.
            SquareRequests.editRentSale(squareRequest, new RequestObserver<ResSquareRentSaleListBean>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onFailures(ApiException apiException) {
                    dismissLoadingDialog();
                    b.c.a.b_2.a(apiException.getDisplayMessage());
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadSquareList(true);
                        }
                    });
                }

                @Override
                public void onResponses(Response<ApiResponse<ResSquareRentSaleListBean>> response) {
                    dismissLoadingDialog();
                    refreshLayout.refreshComplete();
                    if (response.body().isSuccess()) {
                        ResSquareRentSaleListBean bean = response.body().getData();
                        if (currentPage == 1) {
                            loadingLayout.setStatus(bean.getList().size() != 0 ? 0 : 1);
                            squareList.clear();
                            squareListAdapter.setReachedEnd(false);
                        }
                        totalPages = response.body().getData().getPageNum();
                        squareListAdapter.appendItems(bean.getList(), 10);
                        squareListAdapter.notifyDataSetChanged();
                        if (currentPage < totalPages) {
                            currentPage++;
                        } else {
                            squareListAdapter.setReachedEnd(true);
                        }
                    } else {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                            @Override
                            public void onReload(View view) {
                                loadSquareList(true);
                            }
                        });
                    }
                }
            });
        } else {
            // No request is sent for other sale-rental types, so the dialog opened above is closed
            // here.
            dismissLoadingDialog();
        }
    }
}
