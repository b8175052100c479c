/*
 * Drives a map search screen for office buildings, where markers are grouped at three zoom-bound
 * levels and a drop-down menu of filters shapes each map query. Filter taps, searches, marker taps
 * and camera moves all update the shared request bean and the mapLevel, latitude, longitude and
 * keyword fields, then call loadMapData, which redraws markers from the response. Picking a
 * building at the third level opens a draggable bottom panel, filled first by loadDistributeDetail
 * and then page by page by loadOfficeList. addedMapItems records which map items already have a
 * marker, so every path that wipes the map must also empty it before reloading.
 */
package com.quanotor.partner.zg.activity.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.filter.adapter.SingleChoiceFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.TextFiltrateAdapter;
import com.quanotor.partner.zg.filter.adapter.MultiChoiceFiltrateAdapter;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.adapter.main.house.office.OfficeResourceListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.ReqDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResDistributeDetail;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResMapListBean;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceListBean;
import com.quanotor.partner.zg.common_lib.event.SearchEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.MapRequests;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.KeyboardUtils;
import com.quanotor.partner.zg.common_lib.utils.ScreenUtils;
import com.quanotor.partner.zg.common_lib.widget.DropDownMenu;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.common_lib.widget.RelativeLayoutWithDrag;

import b.c.a.b_2;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens to marker taps, camera moves and the bottom panel's drag callbacks, and turns each into
 * a change of level, selection or panel visibility followed by a map reload.
 */
public class MapSearchActivity extends BaseActivity implements AMap.OnMarkerClickListener,
        AMap.OnCameraChangeListener, RelativeLayoutWithDrag.OnDragListener {
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private AMapLocationClient locationClient;
    private LatLng currentLatLng;
    /**
     * Replaced wholesale by each map response. addMarkers reads it, so it always holds the latest
     * result, not the union of all results.
     */
    private List<ResMapListBean.MapList> mapItems = new ArrayList<>();
    /**
     * Items that currently have a marker on the map. addMarkers skips anything listed here, which
     * lets a reload with cleanOldView false add only new items without duplicating markers already
     * drawn.
     */
    private List<ResMapListBean.MapList> addedMapItems = new ArrayList<>();
    /**
     * 地图级别   1：标准级别  2：商圈级别 3:楼盘级别
     */
    private int mapLevel = 1;
    /**
     * The three zoom values are both camera targets and level thresholds in onCameraChangeFinish.
     * A zoom below 13 counts as level 1, 13 up to but not including 16 as level 2, and 16 or more
     * as level 3.
     */
    private float defaultZoom = 11;
    private float businessZoom = 13;
    private float buildingZoom = 16;
    /**
     * 选中楼盘id
     */
    private String selectedBuildingId = "";
    /**
     * 请求数据bean
     */
    private ReqMapListBean mapListRequest = new ReqMapListBean();
    private DropDownMenu dropDownMenu;
    /**
     * Tab order must match the order in which initDropDownMenu adds popup views. updateTabText(2,
     * …) and updateTabText(4, …) elsewhere address the price and "more" tabs by these indexes.
     */
    private String[] tabTitles = {"租售", "区域", "价格", "面积", "特色",};
    private List<View> popupViews = new ArrayList<>();
    /**
     * 筛选数据bean
     */
    private ResFiltrateData filtrateData;
    /**
     * These lists are handed to the filter adapters once, so loadFiltrateData refills them in
     * place rather than replacing them. Otherwise the adapters would keep showing the old lists.
     */
    private List<ResFiltrateData.FiltrateDetails>
            houseSizeFilters = new ArrayList<>(),
            priceFilters = new ArrayList<>(),
            classifyFilters = new ArrayList<>(),
            rankFilters = new ArrayList<>(),
            decorateFilters = new ArrayList<>(),
            tagFilters = new ArrayList<>(),
            floorFilters = new ArrayList<>(),
            houseTypeFilters = new ArrayList<>();

    /**
     * 商圈弹出菜单布局数据
     */
    private View areaPopupView;
    /**
     * 商圈地址列表
     */
    private ListView businessListView;
    /**
     * 区域列表adapter
     */
    private AreaBusinessAdapter areaAdapter;
    /**
     * 商圈列表adapter
     */
    private AreaBusinessAdapter businessAdapter;
    /**
     * Top-level list shared with areaAdapter. Index 0 is treated as "whole city" by the area click
     * handler and is never used to look up child business circles.
     */
    private List<ResAreaBusinessByCity.AreaBusinessBean> areaList;
    /**
     * 当前区域下的商圈
     */
    private List<ResAreaBusinessByCity.AreaBusinessBean> businessList;
    /**
     * Set when a non-zero area row is tapped. The business list click handler reads its code and
     * coordinates, so a business row can only be picked after an area row.
     */
    private ResAreaBusinessByCity.AreaBusinessBean selectedArea;
    /**
     * 价格筛选adapter
     */
    private TextFiltrateAdapter priceAdapter;
    /**
     * 租售筛选adapter
     */
    private TextFiltrateAdapter houseTypeAdapter;
    /**
     * 面积筛选adapter
     */
    private TextFiltrateAdapter houseSizeAdapter;
    /**
     * 类型筛选adapter
     */
    private MultiChoiceFiltrateAdapter classifyAdapter;
    /**
     * 等级筛选adapter
     */
    private SingleChoiceFiltrateAdapter rankAdapter;
    /**
     * 装修筛选adapter
     */
    private MultiChoiceFiltrateAdapter decorateAdapter;
    /**
     * 特色筛选adapter
     */
    private MultiChoiceFiltrateAdapter tagAdapter;

    /**
     * Backs the floor grid in the "more" popup. Its selection is sent as the building floor id
     * filter.
     */
    private MultiChoiceFiltrateAdapter floorAdapter;

    /**
     * 价格筛选布局
     */
    private View pricePopupView;
    /**
     * 面积筛选布局
     */
    private View houseSizePopupView;
    private View morePopupView;
    private View houseTypePopupView;
    /**
     * The four edit fields hold custom price and size bounds. Picking a preset row clears them, so
     * a preset and custom input never both show as active.
     */
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText minSizeEdit;
    private EditText maxSizeEdit;
    /**
     * 房源类型，默认选中的出租
     */
    private int houseType;
    /**
     * Sent as the map query keyword. Choosing an area or business circle resets it and the search
     * bar text to empty, so the region filter replaces a prior text search.
     */
    private String keyword = "";
    /**
     * Kept as strings because they go into the request bean unchanged. They are only copied into
     * the request when mapLevel is 3.
     */
    private String latitude = "";
    private String longitude = "";
    private RelativeLayoutWithDrag bottomContainer;
    private RelativeLayout buildingInfoLayout;
    private TextView titleText;
    private TextView priceText;
    private TextView priceUnitText;
    private TextView areaText;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Backing list for officeAdapter. Both loaders clear and refill it in place.
     */
    private List<ResOfficeResourceListBean.OfficeResourceListBean> officeList = new ArrayList<>();
    private OfficeResourceListAdapter officeAdapter;
    private LoadingLayout loadingLayout;
    /**
     * Reused across pages. loadOfficeList overwrites its page, building and house type on every
     * call.
     */
    private ReqOfficeResourceList officeListRequest = new ReqOfficeResourceList();
    /**
     * 返回数据后的当前页码
     */
    private int currentPage;
    /**
     * 返回数据的总页数
     */
    private int pageCount;
    /**
     * 地图选择指示图标
     */
    private ImageView locateIndicator;


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_map_seach;
    }

    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.search_map_search_hint));
        mapView = (MapView) findViewById(R.id.map_search_mapview);
        // aMap is only fetched once, so a repeat call of initViews keeps the same map and UI
        // settings objects.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setStatus(LoadingLayout.Success);
        // Draws a one-pixel divider between rows, in the line color.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL,
                1, ContextCompat.getColor(getAppContext(), R.color.line)));
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);

        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame_layout);
        // Stops the pull frame from reacting while a row is being swiped sideways.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        bottomContainer = (RelativeLayoutWithDrag) findViewById(R.id.rl_bottom_container);
        buildingInfoLayout = (RelativeLayout) findViewById(R.id.main_rl_show);
        titleText = (TextView) findViewById(R.id.main_tv_name);
        priceUnitText = (TextView) findViewById(R.id.main_tv_price_unit);
        priceText = (TextView) findViewById(R.id.main_tv_price);
        areaText = (TextView) findViewById(R.id.main_tv_area);
        locateIndicator = (ImageView) findViewById(R.id.ivLocate);
        // Settings are applied before location starts, so the first camera move from the location
        // callback already respects the minimum zoom.
        initMapSettings();
        startLocation();
    }

    @Override
    protected void initData() {
        ScreenUtils.getScreenHeight();
        int searchResultMarginTop = Math.round(getResources().getDisplayMetrics().density * 253);
        // The menu must exist before loadFiltrateData and before houseTypeAdapter is used on the
        // next lines. Both the response handler and setSelectedPosition rely on the adapters built
        // here.
        initDropDownMenu();
        // houseType is still 0 here unless something set it earlier, so the first filter tags and
        // map query are for the type with value 0, labelled "出租" in the list built by
        // loadFiltrateData.
        loadFiltrateData(false);
        loadMapData(true);
        // Syncs the first tab's highlighted row and label with houseType. Value 0 maps to one
        // label and any other value to the second.
        houseTypeAdapter.setSelectedPosition(houseType);
        dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");
    }

    @Override
    protected void initListeners() {
        // Opens the search screen with the current request keyword. Its result comes back as a
        // SearchEvent handled in onEventMainThread.
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickSearch_Map");
                Bundle extras = new Bundle();
                extras.putInt("search_type", 6);
                extras.putString("search_keyword", mapListRequest.getKeyword());
                extras.putBoolean("search_is_finish", true);
                navigateTo(SearchActivity.class, extras);
            }
        });

        // Both map listeners are this activity. Their handlers share mapLevel, so a marker tap
        // that changes the level leads onCameraChangeFinish to find the level already matching.
        aMap.setOnMarkerClickListener(this);

        aMap.setOnCameraChangeListener(this);

        officeAdapter = new OfficeResourceListAdapter(getAppContext(), officeList, true, recyclerView, 2);
        // Loads the next page only while the adapter has not been marked at its end.
        // loadDistributeDetail and loadOfficeList set that mark, so this listener alone decides
        // nothing about paging.
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(officeAdapter, ptrFrameLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!officeAdapter.isReachedEnd()) {
                    loadOfficeList(false);
                }
            }
        });

        // checkCanDoRefresh always returns false, so the pull-to-refresh gesture never starts. The
        // frame is kept for the scroll listener and for refreshComplete in loadOfficeList.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        // Opens the detail screen for the building whose marker or search result filled the panel,
        // with the current house type.
        buildingInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(appContext, "ClickBuilldingInTheList_Map");
                OfficeHouseDetailActivity.start(appContext, selectedBuildingId, houseType, true);
            }
        });

        // Tapping empty map closes the building panel. Re-centring the map point, restoring the
        // menu and toolbar, and clearing the selection come before the reload, so redrawn markers
        // lose the selected-building background.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Moves the map's centre point back to mid-screen. Opening the panel had moved it
                // up to y 400 so the target sat above the panel.
                aMap.setPointToCenter(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
                bottomContainer.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.VISIBLE);
                setToolbarVisibility(View.VISIBLE);
                selectedBuildingId = "";
                addedMapItems.clear();
                findViewById(R.id.image_map_location_nn).setVisibility(View.VISIBLE);
                loadMapData(true);
            }
        });

        recyclerView.setAdapter(officeAdapter);
        // Jumps to the device location at building level and shows pulsing location markers there.
        findViewById(R.id.image_map_location_nn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without effect until the first location fix has set currentLatLng.
                if (currentLatLng == null) {
                    return;
                }
                addedMapItems.clear();
                // Setting level 3 and the coordinates before loading makes the request search
                // around the device location. Because mapLevel already matches, the camera move
                // ends in a plain incremental reload.
                mapLevel = 3;
                longitude = String.valueOf(currentLatLng.longitude);
                latitude = String.valueOf(currentLatLng.latitude);
                addedMapItems.clear();
                loadMapData(true);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, buildingZoom));
                // Passing null makes startLocationAnimation add its own markers at currentLatLng.
                startLocationAnimation(null);
            }
        });
        bottomContainer.setOnDragListener(this);

        //阻止事件向下传递
        locateIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Records the new centre, then maps the zoom to a level. Example: zoom 14.5 is at least 13 and
     * below 16, so it is level 2. If the level was 1, the map and markers are wiped, area and
     * business circle filters are dropped and a full reload runs. If it was already 2,
     * loadMapData(false) only adds markers for items not yet drawn.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        latitude = String.valueOf(target.latitude);
        longitude = String.valueOf(target.longitude);
        if (cameraPosition.zoom < businessZoom) {
            if (mapLevel != 1) {
                // Clearing the map and addedMapItems together keeps the rule that every listed
                // item has a marker. Otherwise addMarkers would skip items whose markers were just
                // removed.
                aMap.clear();
                addedMapItems.clear();
                selectedBuildingId = "";
                mapLevel = 1;
                // Crossing into the city or area level drops region filters, so zooming out widens
                // the query. Entering level 3 on its own keeps them.
                mapListRequest.setArea(null);
                mapListRequest.setBusinessCircle(null);
                loadMapData(true);
            } else {
                // Same level, so existing markers stay and only unseen items are added. Camera
                // moves that end at the same level build up markers rather than redrawing.
                loadMapData(false);
            }
        } else if (cameraPosition.zoom >= businessZoom && cameraPosition.zoom < buildingZoom) {
            if (mapLevel != 2) {
                aMap.clear();
                selectedBuildingId = "";
                addedMapItems.clear();
                mapLevel = 2;
                mapListRequest.setArea(null);
                mapListRequest.setBusinessCircle(null);
                loadMapData(true);
            } else {
                loadMapData(false);
            }
        } else if (cameraPosition.zoom >= buildingZoom) {
            // Level 3 reloads use latitude and longitude just set from the camera target, so the
            // query follows the map centre.
            if (mapLevel != 3) {
                aMap.clear();
                addedMapItems.clear();
                selectedBuildingId = "";
                mapLevel = 3;
                loadMapData(true);
            } else {
                loadMapData(false);
            }
        }
    }

    /**
     * mapView must already be assigned when this runs, so this relies on initViews having been
     * called inside super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Tears down the map view and then the location client. The location listener reference is
     * also dropped by stopLocation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        stopLocation();
    }

    /**
     * Applies a search result. A result with both coordinates selects that building and opens the
     * panel at building zoom. Without coordinates, it falls back to level 1 around the device
     * location. Either way the house type from the event is applied and the map and filters
     * reload.
     */
    @Override
    public void onEventMainThread(Object bus) {
        super.onEventMainThread(bus);
        if (bus instanceof SearchEvent) {
            SearchEvent searchEvent = (SearchEvent) bus;
            // Null or empty event values become empty strings, so the request never carries null
            // keyword or coordinate text from this path.
            keyword = !TextUtils.isEmpty(searchEvent.getKeyword()) ? searchEvent.getKeyword() : "";
            if (!TextUtils.isEmpty(keyword)) {
                setSearchBarText(keyword);
            }
            longitude = !TextUtils.isEmpty(searchEvent.getLongitude()) ? searchEvent.getLongitude() : "";
            latitude = !TextUtils.isEmpty(searchEvent.getLatitude()) ? searchEvent.getLatitude() : "";
            // Coordinates missing means a plain keyword search, so the whole-city level is used.
            if (TextUtils.isEmpty(searchEvent.getLongitude()) || TextUtils.isEmpty(searchEvent.getLatitude())) {
                mapLevel = 1;
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, defaultZoom));
            } else {
                mapLevel = 3;
                // Moves the map's centre point up to y 400 so the selected building shows above
                // the bottom panel.
                aMap.setPointToCenter(ScreenUtils.getScreenWidth() / 2, 400);
                selectedBuildingId = searchEvent.getBuildingId();
                bottomContainer.setVisibility(View.VISIBLE);
                showBuildingDetail();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), buildingZoom));
            }
            // The event counts house types from 1 while the menu counts from 0. Example: an event
            // value of 2 becomes houseType 1, which selects the second row and the "出售" label.
            houseType = searchEvent.getHouseType() - 1;
            houseTypeAdapter.setSelectedPosition(houseType);
            dropDownMenu.updateTabText(0, houseType == 0 ? "出租" : "出售");
            // Clears price filters, reloads the map and refetches filter tags for the new house
            // type.
            onHouseTypeChanged();
        }
    }

    /**
     * Each tap drills down one level. At level 1 it zooms to 13 and becomes level 2. At level 2 it
     * zooms to 16 and becomes level 3. At level 3 a marker carrying an item selects that building
     * and opens the panel. Every path except the early return ends in a full reload.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            LatLng target = marker.getPosition();
            latitude = String.valueOf(target.latitude);
            longitude = String.valueOf(target.longitude);
            // mapLevel is changed before the camera settles, so onCameraChangeFinish finds it
            // already matching and only adds markers.
            if (mapLevel == 1) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, businessZoom));
                mapLevel = 2;
            } else if (mapLevel == 2) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, buildingZoom));
                mapLevel = 3;
            } else if (mapLevel == 3) {
                // Markers added by startLocationAnimation have no object attached, so tapping the
                // location pulse does nothing here.
                if (marker.getObject() == null) {
                    return false;
                }
                MobclickAgent.onEvent(getSelf(), "ClickBuilldingOnTheMap_Map");
                // The selection is set before showBuildingDetail, which loads details for
                // selectedBuildingId, and before the reload, whose createMarkerView highlights the
                // marker with that id.
                aMap.setPointToCenter(ScreenUtils.getScreenWidth() / 2, 400);
                selectedBuildingId = ((ResMapListBean.MapList) marker.getObject()).getId();
                bottomContainer.setVisibility(View.VISIBLE);
                showBuildingDetail();
                // Emptying the list lets the following full reload redraw every marker, so the
                // newly selected one gets its highlighted background.
                addedMapItems.clear();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, buildingZoom));
                findViewById(R.id.image_map_location_nn).setVisibility(View.GONE);
            }
            loadMapData(true);
        }
        // The tap is never reported as consumed, so the map's own marker-click handling also runs.
        return false;
    }

    /**
     * The map view receives each lifecycle call of the activity. The location client is released
     * in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @SuppressLint("InflateParams")
    private void initMoreFilterView() {
        morePopupView = getLayoutInflater().inflate(R.layout.filtrate_multi_layout, null);
        GridView gv1 = (GridView) morePopupView.findViewById(R.id.gv_filtrate_type);
        classifyAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), classifyFilters);
        gv1.setAdapter(classifyAdapter);

        GridView gv2 = (GridView) morePopupView.findViewById(R.id.gv_filtrate_rank);
        rankAdapter = new SingleChoiceFiltrateAdapter(getAppContext(), rankFilters);
        gv2.setVisibility(View.VISIBLE);
        gv2.setAdapter(rankAdapter);

        GridView gv3 = (GridView) morePopupView.findViewById(R.id.gv_filtrate_decorate);
        decorateAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), decorateFilters);
        gv3.setAdapter(decorateAdapter);

        GridView gv4 = (GridView) morePopupView.findViewById(R.id.gv_filtrate_feature);
        tagAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), tagFilters);
        gv4.setAdapter(tagAdapter);

        GridView gv5 = (GridView) morePopupView.findViewById(R.id.gv_filtrate_floor);
        floorAdapter = new MultiChoiceFiltrateAdapter(getAppContext(), floorFilters);
        gv5.setAdapter(floorAdapter);

        gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classifyAdapter.toggleSelectedPosition(position);
            }
        });

        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rankAdapter.toggleSelectedPosition(position);
            }
        });

        gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                decorateAdapter.toggleSelectedPosition(position);
            }
        });

        gv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.toggleSelectedPosition(position);
            }
        });

        gv5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorAdapter.toggleSelectedPosition(position);
            }
        });

        // Reset clears every grid selection and the matching request fields, but it neither
        // reloads nor closes the menu. The cleared filters take effect on the next query.
        morePopupView.findViewById(R.id.tv_filtrate_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDownMenu.setTabText(tabTitles[4]);
                addedMapItems.clear();
                rankAdapter.toggleSelectedPosition(-1);
                classifyAdapter.clearSelection();
                decorateAdapter.clearSelection();
                floorAdapter.clearSelection();
                tagAdapter.clearSelection();
                mapListRequest.setClassify(null);
                mapListRequest.setRank(null);
                mapListRequest.setDecorate(null);
                mapListRequest.setFeatureTag(null);
                mapListRequest.setBuildingFloorId(null);
            }
        });

        // Copies all five selections into the request, then marks the tab with ".." when any
        // filter is non-null, closes the menu and reloads.
        morePopupView.findViewById(R.id.tv_filtrate_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addedMapItems.clear();
                mapListRequest.setClassify(classifyAdapter.getSelectedNums());
                mapListRequest.setRank(rankAdapter.getSelectedNum());
                mapListRequest.setDecorate(decorateAdapter.getSelectedNums());
                mapListRequest.setFeatureTag(tagAdapter.getSelectedNums());
                mapListRequest.setBuildingFloorId(floorAdapter.getSelectedNums());

                // The adapters' getters are taken to return null when nothing is chosen. Only then
                // does the tab show its plain title again.
                if (mapListRequest.getClassify() == null
                        && mapListRequest.getRank() == null
                        && mapListRequest.getDecorate() == null
                        && mapListRequest.getFeatureTag() == null
                        && mapListRequest.getBuildingFloorId() == null) {
                    dropDownMenu.updateTabText(4, tabTitles[4]);
                } else {
                    dropDownMenu.updateTabText(4, tabTitles[4] + "..");
                }
                dropDownMenu.closeMenu();
                loadMapData(true);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initHouseTypeView() {
        houseTypePopupView = getLayoutInflater().inflate(R.layout.tag_view_filtrate_list, null);
        ListView listView = (ListView) houseTypePopupView.findViewById(R.id.lv_filtrate);
        houseTypeAdapter = new TextFiltrateAdapter(getAppContext(), houseTypeFilters);
        listView.setAdapter(houseTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                houseTypeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(houseTypeFilters.get(position).getText());
                dropDownMenu.closeMenu();
                // houseType takes the row's number, not its position. The two match only because
                // the rows are added as 0 and 1 in that order.
                houseType = houseTypeFilters.get(position).getNum();
                onHouseTypeChanged();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initPriceView() {
        pricePopupView = getLayoutInflater().inflate(R.layout.filtrate_list_one_layout, null);
        ListView lv_filtrate_one = (ListView) pricePopupView.findViewById(R.id.lv_filtrate);

        priceAdapter = new TextFiltrateAdapter(getAppContext(), priceFilters);
        minPriceEdit = (EditText) pricePopupView.findViewById(R.id.tv_filtrate_price_start);
        maxPriceEdit = (EditText) pricePopupView.findViewById(R.id.tv_filtrate_price_end);

        minPriceEdit.setHint(getString(R.string.filtrate_price_hint_start));
        maxPriceEdit.setHint(getString(R.string.filtrate_price_hint_end));

        ((TextView) pricePopupView.findViewById(R.id.tv_filtrate_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom input replaces any preset, so the preset row is deselected first.
                addedMapItems.clear();
                priceAdapter.setSelectedPosition(-1);
                String startPrice = minPriceEdit.getText().toString().trim();
                String endPrice = maxPriceEdit.getText().toString().trim();
                // Both bounds given: the label is "min-max" plus the rent or sale unit. Example: 3
                // and 8 for rent set the tab to "3-8" with the rent unit, priceMin 3 and priceMax
                // 8. A minimum above the maximum only shows a toast and returns, leaving request
                // and menu unchanged.
                if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
                    if (Integer.parseInt(startPrice) <= Integer.parseInt(endPrice)) {
                        dropDownMenu.setTabText(startPrice + "-" +
                                endPrice +
                                (houseType == 0 ? getString(R.string.filtrate_price_unit_rent) : getString(R.string.filtrate_price_unit_sell)));
                    } else {
                        showToast("最小价格不能高于最大价格");
                        return;
                    }

                } else if (TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(endPrice)) {
                    dropDownMenu.setTabText(tabTitles[2]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(startPrice) ? endPrice +
                            (houseType == 0 ? getString(R.string.filtrate_price_unit_rent) : getString(R.string.filtrate_price_unit_sell)) :
                            startPrice +
                                    (houseType == 0 ? getString(R.string.filtrate_price_unit_rent) : getString(R.string.filtrate_price_unit_sell)));
                }
                // An empty field sends null, so a single bound filters only one side. Example:
                // only 5 entered as the maximum gives priceMin null and priceMax 5.
                mapListRequest.setPriceMin(TextUtils.isEmpty(startPrice) ? null : Integer.valueOf(Integer.parseInt(startPrice)));
                mapListRequest.setPriceMax(TextUtils.isEmpty(endPrice) ? null : Integer.valueOf(Integer.parseInt(endPrice)));
                loadMapData(true);
                KeyboardUtils.hideSoftInput(appContext, dropDownMenu);
                dropDownMenu.closeMenu();
            }
        });

        lv_filtrate_one.setAdapter(priceAdapter);
        // Row 0 means no price limit: the tab goes back to its title and both bounds become null.
        // Any other row uses that preset's own min and max.
        lv_filtrate_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addedMapItems.clear();
                priceAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : priceFilters.get(position).getText());
                minPriceEdit.setText(null);
                maxPriceEdit.setText(null);
                dropDownMenu.closeMenu();
                mapListRequest.setPriceMin(position == 0 ? null : priceFilters.get(position).getPriceMin());
                mapListRequest.setPriceMax(position == 0 ? null : priceFilters.get(position).getPriceMax());
                loadMapData(true);
            }
        });
    }

    /**
     * Hides zoom and location buttons, locks rotation and tilt, and sets the minimum zoom to 10.
     * Zoom can therefore never fall below 10, and 10 to just under 13 is level 1.
     */
    private void initMapSettings() {
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        aMap.setMinZoomLevel(10);
    }

    /**
     * Adds a marker for each response item not already drawn and having both coordinates. The item
     * is attached to its marker for onMarkerClick, recorded in addedMapItems, and animated in.
     */
    private void addMarkers() {
        for (ResMapListBean.MapList mapList : mapItems) {
            // Items with a null latitude or longitude are skipped and not recorded, so a later
            // incremental reload checks them again.
            if (!addedMapItems.contains(mapList) && mapList.getLatitude() != null && mapList.getLongitude() != null) {
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(mapList.getLatitude()), Double.parseDouble(mapList.getLongitude())))
                        .icon(BitmapDescriptorFactory.fromView(createMarkerView(mapList))));
                // onMarkerClick reads this object back to get the building id. Markers without one
                // are ignored at level 3.
                marker.setObject(mapList);
                addedMapItems.add(mapList);
                startMarkerAnimation(marker);
            }
        }
    }

    /**
     * Opens the building panel. The room list is emptied at once so a previous building's rooms
     * are not shown while the new details load. Then the menu and toolbar are hidden and the
     * details requested.
     */
    private void showBuildingDetail() {
        officeList.clear();
        officeAdapter.notifyDataSetChanged();
        dropDownMenu.setVisibility(View.GONE);
        setToolbarVisibility(View.GONE);
        loadDistributeDetail();
        // Returns the draggable panel to its starting offset, in case it was dragged when the last
        // building was closed.
        bottomContainer.restoreTopMargin();
    }

    @SuppressLint("InflateParams")
    private void initHouseSizeView() {
        houseSizePopupView = getLayoutInflater().inflate(R.layout.filtrate_list_one_layout, null);
        ListView listView = (ListView) houseSizePopupView.findViewById(R.id.lv_filtrate);
        houseSizeAdapter = new TextFiltrateAdapter(getAppContext(), houseSizeFilters);
        listView.setAdapter(houseSizeAdapter);

        minSizeEdit = (EditText) houseSizePopupView.findViewById(R.id.tv_filtrate_price_start);
        maxSizeEdit = (EditText) houseSizePopupView.findViewById(R.id.tv_filtrate_price_end);
        minSizeEdit.setHint(getString(R.string.filtrate_size_hint_start));
        maxSizeEdit.setHint(getString(R.string.filtrate_size_hint_end));

        ((TextView) houseSizePopupView.findViewById(R.id.tv_filtrate_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addedMapItems.clear();
                houseSizeAdapter.setSelectedPosition(-1);
                String startGarden = minSizeEdit.getText().toString().trim();
                String endGarden = maxSizeEdit.getText().toString().trim();
                // Example: 100 and 50 fail the check and only show a toast. 50 and 100 set the tab
                // to "50-100" plus the size unit, with min 50 and max 100.
                if (!TextUtils.isEmpty(startGarden) && !TextUtils.isEmpty(endGarden)) {
                    if (Integer.parseInt(startGarden) <= Integer.parseInt(endGarden)) {
                        dropDownMenu.setTabText(startGarden + "-" + endGarden + getString(R.string.filtrate_size_unit2));
                    } else {
                        showToast("最小面积不能大于最大面积");
                        return;
                    }
                } else if (TextUtils.isEmpty(startGarden) && TextUtils.isEmpty(endGarden)) {
                    dropDownMenu.setTabText(tabTitles[3]);
                } else {
                    dropDownMenu.setTabText(TextUtils.isEmpty(startGarden) ? endGarden + getString(R.string.filtrate_size_unit2) : startGarden + getString(R.string.filtrate_size_unit2));
                }
                dropDownMenu.closeMenu();
                mapListRequest.setHouseSizeMin(TextUtils.isEmpty(startGarden) ? null : Integer.valueOf(Integer.parseInt(startGarden)));
                mapListRequest.setHouseSizeMax(TextUtils.isEmpty(endGarden) ? null : Integer.valueOf(Integer.parseInt(endGarden)));
                loadMapData(true);

            }
        });

        // Row 0 clears the size bounds and restores the tab title. Other rows use that preset's
        // min and max.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addedMapItems.clear();
                houseSizeAdapter.setSelectedPosition(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : houseSizeFilters.get(position).getText());
                minSizeEdit.setText(null);
                maxSizeEdit.setText(null);
                dropDownMenu.closeMenu();
                mapListRequest.setHouseSizeMin(position == 0 ? null : houseSizeFilters.get(position).getHouseSizeMin());
                mapListRequest.setHouseSizeMax(position == 0 ? null : houseSizeFilters.get(position).getHouseSizeMax());
                loadMapData(true);
            }
        });
    }

    /**
     * Price bounds and units differ between rent and sale, so switching type drops any price
     * filter and resets the price tab. The map reloads and the filter tags are refetched for the
     * new type.
     */
    private void onHouseTypeChanged() {
        mapListRequest.setPriceMin(null);
        mapListRequest.setPriceMax(null);
        priceAdapter.setSelectedPosition(-1);
        addedMapItems.clear();
        loadMapData(true);
        // Fetches the tag lists for the new houseType. The response refills the filter lists in
        // place.
        loadFiltrateData(true);
        dropDownMenu.updateTabText(2, tabTitles[2]);
    }

    /**
     * The popups are added in the same order as tabTitles, so tab index i shows popupViews.get(i).
     */
    private void initDropDownMenu() {
        initHouseTypeView();
        initAreaView();
        initPriceView();
        initHouseSizeView();
        initMoreFilterView();
        popupViews.add(houseTypePopupView);
        popupViews.add(areaPopupView);
        popupViews.add(pricePopupView);
        popupViews.add(houseSizePopupView);
        popupViews.add(morePopupView);
        dropDownMenu.setUpMenus(Arrays.asList(tabTitles), popupViews);
    }

    @SuppressLint("InflateParams")
    private void initAreaView() {
        areaPopupView = getLayoutInflater().inflate(R.layout.two_list_filtrate_text_layout, null);
        ((TextView) areaPopupView.findViewById(R.id.tv_tag_line1)).setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
        areaPopupView.findViewById(R.id.scrollView_tag_line2).setVisibility(View.GONE);
        areaPopupView.findViewById(R.id.line).setVisibility(View.GONE);

        ListView lv_filtrate_type_one = (ListView) areaPopupView.findViewById(R.id.lv_filtrate_type_one);
        businessListView = (ListView) areaPopupView.findViewById(R.id.lv_filtrate_type_two);

        lv_filtrate_type_one.setVisibility(View.VISIBLE);
        businessListView.setVisibility(View.GONE);

        // The top-level list comes from AreaBusinessCache. An empty cache leaves the area column
        // empty.
        areaList = AreaBusinessCache.getInstance().getTopLevelList();
        businessList = new ArrayList<>();
        areaAdapter = new AreaBusinessAdapter(getAppContext(), areaList);
        businessAdapter = new AreaBusinessAdapter(getAppContext(), businessList);

        lv_filtrate_type_one.setAdapter(areaAdapter);
        businessListView.setAdapter(businessAdapter);

        lv_filtrate_type_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                addedMapItems.clear();
                areaAdapter.setSelectedPosition(position);
                businessAdapter.setSelectedPosition(0);
                // Row 0 resets to the whole city around the device location at the default zoom,
                // dropping keyword and region filters. It reloads at once without opening the
                // business column.
                if (position == 0) {
                    businessListView.setVisibility(View.GONE);
                    latitude = "" + currentLatLng.latitude;
                    longitude = "" + currentLatLng.longitude;
                    mapLevel = 1;
                    keyword = "";
                    setSearchBarText("");
                    addedMapItems.clear();
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, defaultZoom));
                    mapListRequest.setArea(null);
                    mapListRequest.setBusinessCircle(null);
                    dropDownMenu.setTabText(tabTitles[1]);
                    dropDownMenu.closeMenu();
                    loadMapData(true);
                    return;
                } else {
                    businessListView.setVisibility(View.VISIBLE);
                }
                selectedArea = areaList.get(position);
                // Looks up this area's children by code in the same cache and copies them into the
                // list the business adapter already holds.
                List<ResAreaBusinessByCity.AreaBusinessBean> temp = AreaBusinessCache.getInstance().getChildrenByCode(areaList, "" + selectedArea.getCode());
                businessList.clear();
                businessList.addAll(temp);
                businessAdapter.notifyDataSetChanged();
            }
        });

        businessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                addedMapItems.clear();
                // Any business row sets the area filter first. Row 0 then means the whole area:
                // level 2 at business zoom with no business circle. Other rows pick that circle at
                // level 3 and building zoom.
                mapListRequest.setArea(selectedArea.getCode());
                if (position == 0) {
                    //点击区域的全部
                    mapLevel = 2;
                    keyword = "";
                    addedMapItems.clear();
                    setSearchBarText("");
                    latitude = selectedArea.getLatitude();
                    longitude = selectedArea.getLongitude();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(Double.parseDouble(latitude),
                                        Double.parseDouble(longitude)), businessZoom));
                    }
                    mapListRequest.setBusinessCircle(null);
                    dropDownMenu.setTabText(selectedArea.getName());
                } else {
                    // Level 3 sends the circle's coordinates in the request, so the query is
                    // around that circle, not the map centre from an earlier move.
                    mapLevel = 3;
                    keyword = "";
                    setSearchBarText("");
                    latitude = businessList.get(position).getLatitude();
                    longitude = businessList.get(position).getLongitude();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(Double.parseDouble(latitude),
                                        Double.parseDouble(longitude)), buildingZoom));
                    }
                    mapListRequest.setBusinessCircle(businessList.get(position).getCode());
                    dropDownMenu.setTabText(businessList.get(position).getName());
                }
                // mapLevel was set before the camera animation starts, so onCameraChangeFinish
                // will not see a level change and will not clear the area and business circle set
                // here.
                businessAdapter.setSelectedPosition(position);
                dropDownMenu.closeMenu();
                loadMapData(true);
            }
        });
    }

    /**
     * Creates the client only once. A second call while a client exists does nothing.
     */
    public void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(appContext);
            locationClient.setLocationListener(locationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix only, so locationListener runs once per startLocation and the map recentres
            // once, not on every update.
            option.setOnceLocation(true);
            option.setInterval(1000);
            option.setMockEnable(false);
            option.setNeedAddress(true);
            option.setHttpTimeOut(20000);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    /**
     * Ignores null results and any non-zero error code. A good fix becomes currentLatLng, which
     * the locate button, area row 0 and keyword-only searches use as their centre.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                return;
            }
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, defaultZoom));
        }
    };

    /**
     * Stops and destroys the client, then clears the field so a later startLocation would build a
     * new one.
     */
    public void stopLocation() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Fetches the selected building's header and first rooms. Failure and unsuccessful replies
     * both set an error state with a reload action that repeats this call.
     */
    public void loadDistributeDetail() {
        ReqDistributeDetail reqDistributeDetail = new ReqDistributeDetail(selectedBuildingId);
        ResourceRequests.loadDistributeDetail(reqDistributeDetail, new RequestObserver<ResDistributeDetail>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable bDisposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadDistributeDetail();
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResDistributeDetail>> apiResponse) {
                if (apiResponse.body().isSuccess()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    ResDistributeDetail distributeDetail = apiResponse.body().getData();
                    titleText.setText(distributeDetail.getTitle());
                    areaText.setText(distributeDetail.getAreaText());
                    priceText.setText(distributeDetail.getPrice());
                    priceUnitText.setText(distributeDetail.getPriceUnit());
                    officeList.clear();
                    // Rooms returned with the detail count as page 1, so currentPage becomes 2 and
                    // the next scroll load asks for page 2.
                    if (distributeDetail.getBuilds() != null && distributeDetail.getBuilds().size() > 0) {
                        officeList.addAll(distributeDetail.getBuilds());
                        currentPage = 2;
                        officeAdapter.setReachedEnd(false);
                        // Fewer than 4 rooms means the first page was not full. With page size 4,
                        // no more pages are fetched. Example: 3 rooms marks the end, 4 rooms
                        // leaves it open.
                        if (distributeDetail.getBuilds().size() < 4) {
                            officeAdapter.setReachedEnd(true);
                        }
                    }
                    officeAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadDistributeDetail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the filter tag lists for the current houseType and refills every filter list in
     * place. Then each adapter is notified, so the adapters must already exist when the response
     * arrives.
     */
    private void loadFiltrateData(final boolean isAgainReqChild) {
        ReqFiltrateData reqFiltrateData = new ReqFiltrateData(houseType);
        ResourceRequests.loadFiltrateTags(reqFiltrateData, new RequestObserver<ResFiltrateData>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable bDisposable) {
            }

            @Override
            public void onFailures(ApiException e) {
                b_2.a(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> apiResponse) {
                if (apiResponse.body().isSuccess()) {
                    filtrateData = apiResponse.body().getData();
                    filtrateData = apiResponse.body().getData();
                    // Lists are cleared even when the data is null, so a null body empties the
                    // filters rather than leaving stale ones.
                    houseSizeFilters.clear();
                    priceFilters.clear();
                    classifyFilters.clear();
                    rankFilters.clear();
                    decorateFilters.clear();
                    tagFilters.clear();
                    houseTypeFilters.clear();
                    floorFilters.clear();
                    if (filtrateData != null) {
                        houseSizeFilters.addAll(filtrateData.getHouseSizes());
                        priceFilters.addAll(filtrateData.getPrices());
                        classifyFilters.addAll(filtrateData.getClassifys());
                        rankFilters.addAll(filtrateData.getRanks());
                        decorateFilters.addAll(filtrateData.getDecorates());
                        tagFilters.addAll(filtrateData.getTags());
                        floorFilters.addAll(filtrateData.getFloors());
                        priceAdapter.notifyDataSetChanged();
                        // The two house type rows are rebuilt on every response, with numbers 0
                        // and 1. The house type click handler copies that number into houseType.
                        houseTypeFilters.add(new ResFiltrateData.FiltrateDetails(0, "出租"));
                        houseTypeFilters.add(new ResFiltrateData.FiltrateDetails(1, "出售"));
                    }
                    houseSizeAdapter.notifyDataSetChanged();
                    classifyAdapter.notifyDataSetChanged();
                    rankAdapter.notifyDataSetChanged();
                    decorateAdapter.notifyDataSetChanged();
                    tagAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    houseTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads one page of 4 rooms for the selected building. isFirst restarts at page 1, otherwise
     * currentPage is used as last advanced by loadDistributeDetail or a prior response.
     */
    private void loadOfficeList(boolean isFirst) {
        officeListRequest.setHouseType(houseType);
        // Paging is driven by currentPage: page 1 replaces the list, and later pages append.
        currentPage = isFirst ? 1 : currentPage;
        officeListRequest.setCurrentPage(currentPage);
        officeListRequest.setPageRows(4);
        officeListRequest.setCity(PrefsHelper.getCity(appContext));
        officeListRequest.setBuildingId(selectedBuildingId);
        ResourceRequests.loadOfficeResourceList(officeListRequest, new RequestObserver<ResOfficeResourceListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable bDisposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                b_2.a(e.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadOfficeList(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResOfficeResourceListBean>> apiResponse) {
                ptrFrameLayout.refreshComplete();
                dismissDialog();
                if (apiResponse.body().isSuccess()) {
                    ResOfficeResourceListBean data = apiResponse.body().getData();
                    if (data != null) {
                        // Only a first-page response resets the list, clears the end mark and
                        // toasts the total row count. Later pages append.
                        if (currentPage == 1) {
                            loadingLayout.setStatus(data.getList().size() == 0 ? 1 : 0);
                            officeList.clear();
                            officeAdapter.setReachedEnd(false);
                            showToast("为你找到" + data.getAllRows() + "个房源");
                        }
                        // The page count comes from the response's getPageNum and decides whether
                        // another page exists.
                        pageCount = apiResponse.body().getData().getPageNum();
                        officeAdapter.appendItems(data.getList(), 4);
                        officeAdapter.notifyDataSetChanged();

                        // Example: with 3 pages, page 2 advances currentPage to 3. The page-3
                        // response then marks the end, so onLoadMore stops asking.
                        if (currentPage < pageCount) {
                            currentPage++;
                        } else {
                            officeAdapter.setReachedEnd(true);
                        }
                    }
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadOfficeList(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the map query from the shared fields and draws the result. With cleanOldView true,
     * every marker is removed first. Callers that pass true also need addedMapItems empty, or
     * addMarkers skips items whose markers were just removed.
     */
    private void loadMapData(boolean cleanOldView) {
        if (cleanOldView) {
            aMap.clear();
        }
        // Level, city, house type and keyword are rewritten on every call. Latitude and longitude
        // are only written at level 3, so at other levels the request keeps whatever coordinates
        // it last held.
        mapListRequest.setLevel(mapLevel + "");
        mapListRequest.setCity(PrefsHelper.getCity(appContext) + "");
        mapListRequest.setHouseType(houseType);
        mapListRequest.setKeyword(keyword);
        if (mapLevel == 3) {
            mapListRequest.setLatitude(latitude);
            mapListRequest.setLongitude(longitude);
        }
        MapRequests.loadMapList(mapListRequest, new RequestObserver<ResMapListBean>() {

            @Override
            public void onStart(io.reactivex.disposables.Disposable bDisposable) {
            }

            @Override
            public void onFailures(ApiException e) {
                b_2.a(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResMapListBean>> apiResponse) {
                if (apiResponse.body().isSuccess()) {
                    // An empty or null list only shows a toast. Markers already drawn stay when
                    // cleanOldView was false.
                    mapItems = apiResponse.body().getData().getList();
                    if (mapItems == null || mapItems.size() == 0) {
                        showToast(getString(R.string.search_map_search_not_seach));
                    } else {
                        addMarkers();
                    }
                } else {
                    showToast(apiResponse.body().getMsg());
                }
            }
        });
    }

    /**
     * Draws a pulse at currentLatLng. When no marker is passed, two markers with the same icon are
     * added there at z-index 1 and 2. Only the lower one is animated, so it fades and grows under
     * a still copy.
     */
    private void startLocationAnimation(Marker marker) {
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(new LatLng(currentLatLng.latitude, currentLatLng.longitude)).
                    zIndex(1.0f).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_map_location)));
            aMap.addMarker(new MarkerOptions().position(new LatLng(currentLatLng.latitude, currentLatLng.longitude)).
                    zIndex(2.0f).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_map_location)));
        }
        // Alpha 0.5 to 0 and scale 1 to 3.5 together over 2000 ms, with repeat count -1 and a
        // linear rate. The marker fades out as it grows to 3.5 times its size, then starts again.
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(-1);
        Animation scaleAnimation = new ScaleAnimation(1.0f, 3.5f, 1.0f, 3.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        marker.setAnimation(animationSet);
        marker.startAnimation();
    }

    /**
     * New markers grow from zero to full size in 200 ms. A null marker is skipped.
     */
    private void startMarkerAnimation(Marker marker) {
        if (marker != null) {
            Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setDuration(200);
            marker.setAnimation(scaleAnimation);
            marker.startAnimation();
        }
    }

    @SuppressLint("SetTextI18n")
    private View createMarkerView(ResMapListBean.MapList mapList) {
        View markerView = LayoutInflater.from(appContext).inflate(R.layout.marker_layout, null);
        TextView markerTextView1 = (TextView) markerView.findViewById(R.id.tab_title);
        TextView markerTextView2 = (TextView) markerView.findViewById(R.id.tab_title2);
        TextView tvHouseCount = (TextView) markerView.findViewById(R.id.tvHouseCount);
        if (mapLevel != 3) {
            markerTextView1.setText(mapList.getTitle());
            tvHouseCount.setText(mapList.getCount() + "套");
            markerTextView1.setVisibility(View.VISIBLE);
            tvHouseCount.setVisibility(View.VISIBLE);
            markerTextView2.setVisibility(View.GONE);

            markerView.findViewById(R.id.ll_bubble).setBackgroundResource(R.mipmap.harrowing);
        } else {
            markerTextView1.setVisibility(View.GONE);
            tvHouseCount.setVisibility(View.GONE);
            markerTextView2.setVisibility(View.VISIBLE);
            markerTextView2.setText(mapList.getTitle() + "(" + mapList.getCount() + "套)");
            // Compared against selectedBuildingId, which is "" when nothing is selected. No
            // building is highlighted then unless an item's id equals "".
            if (selectedBuildingId.equals(mapList.getId())) {
                markerView.findViewById(R.id.ll_bubble).setBackgroundResource(R.mipmap.oval_click);
            } else {
                markerView.findViewById(R.id.ll_bubble).setBackgroundResource(R.mipmap.oval_white);
            }
        }
        return markerView;
    }

    @Override
    public void onDragLimitReached() {
        aMap.setPointToCenter(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
        bottomContainer.setVisibility(View.GONE);
        dropDownMenu.setVisibility(View.VISIBLE);
        setToolbarVisibility(View.VISIBLE);

        selectedBuildingId = "";
        addedMapItems.clear();
        loadMapData(true);
        findViewById(R.id.image_map_location_nn).setVisibility(View.VISIBLE);
    }

    /**
     * The indicator shows while the panel is pulled up to the top and hides when it is let go
     * anywhere below.
     */
    @Override
    public void onDragMoved() {
        locateIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onDragReset() {
        locateIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty: loading runs only when a move finishes, in onCameraChangeFinish, not while the
     * camera is still moving.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }
}
