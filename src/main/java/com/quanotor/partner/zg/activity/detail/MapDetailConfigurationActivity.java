/*
 * Shows a map centred on a point passed in through the intent and lets the user search for nearby
 * places by category tab or by typed keyword. initViews reads the centre point, binds the views,
 * and through initToolbar gets the map, places a centre marker and moves the camera. Each tab and
 * the search button store a keyword and call initInviteCodeDialog, which starts an asynchronous
 * search limited to 2000 m around centerPoint. onPoiSearched then clears the map and redraws the
 * results through PoiMarkerOverlay, along with a centre marker and a circle. Marker and map clicks
 * show or hide the info panel and keep at most one selected result marker, whose icon
 * handleKickOut resets from the shared categoryIndex; the MapView lifecycle is forwarded from the
 * activity's own callbacks.
 */
package com.quanotor.partner.zg.activity.detail;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.detail.MarkerInfoWindowAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener: initToolbar registers it for map clicks, marker clicks and the
 * next_tv button, and initInviteCodeDialog registers it on each new search.
 */
public class MapDetailConfigurationActivity extends BaseActivity implements View.OnClickListener,
        AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener {

    private EditText searchInput;
    /**
     * Text of the next search; the tabs set it to a fixed category word and onClick sets it from
     * the input box.
     */
    private String keyword = "";
    private MapView mapView;
    private AMap aMap;
    /**
     * Compared by reference in resetTabStyles and highlightSelectedTab; while it is null, no tab
     * is highlighted.
     */
    private View selectedTab = null;
    /**
     * The latest query started; onPoiSearched ignores any result whose query does not equal this
     * one, so a late reply to an earlier tab is dropped.
     */
    private PoiSearch.Query query;
    /**
     * Markers of the last non-empty result, replaced each time a new result arrives.
     */
    private PoiMarkerOverlay poiOverlay;
    /**
     * Built from the intent extras; used as the search centre and as the position of the camera,
     * the centre marker and the circle.
     */
    private LatLonPoint centerPoint;
    /**
     * Holds the value from PrefsHelper.getChooseCityName and is passed as the city argument of
     * every query.
     */
    private String cityCode;
    /**
     * Centre marker created once in initToolbar, titled with poiName, with its info window shown.
     */
    private Marker centerMarker;
    private LinearLayout busTab;
    private LinearLayout foodTab;
    private LinearLayout bankTab;
    private LinearLayout subwayTab;
    private LinearLayout shoppingTab;
    private LinearLayout hotelTab;
    private LinearLayout entertainmentTab;
    /**
     * 当前类别: 1 购物, 2 银行, 3 餐饮, 4 酒店, 5 娱乐, 6 地铁, 7 公交, 99 未选择
     */
    private int categoryIndex = 99;
    /**
     * At most one result marker is selected; callers pass it through handleKickOut before
     * replacing it or clearing the map.
     */
    private Marker selectedPoiMarker;
    private RelativeLayout infoPanel;
    private TextView poiTitleView;
    private TextView poiSnippetView;
    /**
     * Resource ids of the per-category result icons, picked by categoryIndex in handleKickOut and
     * createIcon.
     */
    private int shoppingIconRes = 2131231066;
    private ImageView shoppingIcon;
    private TextView shoppingLabel;
    private TextView busLabel;
    private ImageView busIcon;
    private ImageView subwayIcon;
    private TextView subwayLabel;
    private ImageView foodIcon;
    private TextView foodLabel;
    private ImageView bankIcon;
    private TextView bankLabel;
    private ImageView entertainmentIcon;
    private TextView entertainmentLabel;
    private ImageView hotelIcon;
    private TextView hotelLabel;
    /**
     * Either "rent_or_sale_from" from the intent or an empty string; it decides which analytics
     * event a tab tap sends.
     */
    private String source;
    private int bankIconRes = 2131231061;
    private int foodIconRes = 2131231062;
    private int hotelIconRes = 2131231063;
    private int entertainmentIconRes = 2131231065;
    private int busIconRes = 2131231064;
    private int subwayIconRes = 2131231067;
    /**
     * Label colours for unselected (gray) and selected (red) tabs.
     */
    private int grayColor = Color.parseColor("#939393");
    private int redColor = Color.parseColor("#DD2534");
    private String poiName;

    /**
     * With the JumpMode extra true, coordinates come from the raw intent extras, otherwise from
     * getIntentBundle(); the name and source always come from getIntentBundle(). A missing
     * coordinate key reads as 0.0.
     */
    @Override
    protected void initViews() {
        Bundle intentBundle;
        if (getIntent().getBooleanExtra("JumpMode", false)) {
            intentBundle = getIntent().getExtras();
        } else {
            intentBundle = getIntentBundle();
        }
        centerPoint = new LatLonPoint(intentBundle.getDouble("map_configua_latitude"), intentBundle.getDouble("map_configua_longitude"));
        poiName = getIntentBundle().getString("map_configua_name");
        // A missing key becomes an empty string, so the tab handlers can compare source without a
        // null check.
        source = getIntentBundle().get("rent_or_sale_from") == null ? "" : (String) getIntentBundle().get("rent_or_sale_from");
        cityCode = PrefsHelper.getChooseCityName(getAppContext());
        View titleBar = findViewById(R.id.title_bar);
        TextView title = (TextView) titleBar.findViewById(R.id.tv_title);
        title.setText(getString(2131689819));
        mapView = findViewById(R.id.map);
        subwayTab = findViewById(R.id.subway);
        busTab = findViewById(R.id.bus_station);
        foodTab = findViewById(R.id.food);
        bankTab = findViewById(R.id.bank);
        entertainmentTab = findViewById(R.id.entertainment);
        hotelTab = findViewById(R.id.hotel);
        shoppingTab = findViewById(R.id.shopping);
        subwayIcon = (ImageView) findViewById(R.id.iv_subway);
        subwayLabel = (TextView) findViewById(R.id.tv_subway);
        foodIcon = (ImageView) findViewById(R.id.iv_food);
        foodLabel = (TextView) findViewById(R.id.tv_food);
        bankIcon = (ImageView) findViewById(R.id.iv_bank);
        bankLabel = (TextView) findViewById(R.id.tv_bank);
        entertainmentIcon = (ImageView) findViewById(R.id.iv_entertainment);
        entertainmentLabel = (TextView) findViewById(R.id.tv_entertainment);
        hotelIcon = (ImageView) findViewById(R.id.iv_hotel);
        hotelLabel = (TextView) findViewById(R.id.tv_hotel);
        shoppingIcon = (ImageView) findViewById(R.id.iv_shopping);
        shoppingLabel = (TextView) findViewById(R.id.tv_shopping);
        busLabel = (TextView) findViewById(R.id.tv_bus);
        busIcon = (ImageView) findViewById(R.id.iv_bus);
        // Must run last, because it needs mapView, centerPoint and poiName assigned above.
        initToolbar();
    }

    @Override
    protected int getLayoutId2() {
        return 2131427375;
    }

    @Override
    protected void initData() {
    }

    /**
     * All seven tabs follow the same steps: send an analytics event chosen by source, set
     * categoryIndex and keyword, start a search, then restyle the tabs.
     */
    @Override
    protected void initListeners() {
        subwayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null && source.equals("RecommendActivity")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                // Set before the search starts because the result callback reads categoryIndex
                // when it builds marker icons. If another tab is tapped before the reply arrives,
                // query is replaced and the older reply is ignored.
                categoryIndex = 6;
                keyword = "地铁";
                initInviteCodeDialog();
                selectedTab = subwayTab;
                // resetTabStyles skips selectedTab, and highlightSelectedTab then styles it, so
                // selectedTab must be assigned first.
                resetTabStyles();
                highlightSelectedTab();
            }
        });
        busTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null && source.equals("RecommendActivity")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                categoryIndex = 7;
                keyword = "公交";
                initInviteCodeDialog();
                selectedTab = busTab;
                resetTabStyles();
                highlightSelectedTab();
            }
        });
        foodTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null && source.equals("RecommendActivity")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                categoryIndex = 3;
                keyword = "餐饮";
                initInviteCodeDialog();
                selectedTab = foodTab;
                resetTabStyles();
                highlightSelectedTab();
            }
        });
        bankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null && source.equals("RecommendActivity")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                categoryIndex = 2;
                keyword = "银行";
                initInviteCodeDialog();
                selectedTab = bankTab;
                resetTabStyles();
                highlightSelectedTab();
            }
        });
        entertainmentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null && source.equals("RecommendActivity")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                categoryIndex = 5;
                keyword = "娱乐";
                initInviteCodeDialog();
                selectedTab = entertainmentTab;
                resetTabStyles();
                highlightSelectedTab();
            }
        });
        hotelTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null && source.equals("RecommendActivity")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                categoryIndex = 4;
                keyword = "酒店";
                initInviteCodeDialog();
                selectedTab = hotelTab;
                resetTabStyles();
                highlightSelectedTab();
            }
        });
        shoppingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other six tabs, this one picks its event by testing source against
                // "from_recommend_detail" after an emptiness check.
                if (!TextUtils.isEmpty(source) && source.equals("from_recommend_detail")) {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_DistributionDetails");
                } else {
                    MobclickAgent.onEvent(getSelf(), "ClickBottomTab_RegionalMatching_HouseDetails");
                }
                categoryIndex = 1;
                keyword = "购物";
                initInviteCodeDialog();
                selectedTab = shoppingTab;
                resetTabStyles();
                highlightSelectedTab();
            }
        });
    }

    /**
     * mapView is only assigned in initViews, so it must already have run by this line; the map
     * view also needs the saved state forwarded to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Forwards destruction to the map view after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Tapping empty map hides the detail panel and deselects any result marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        setInfoPanelVisible(false);
        if (selectedPoiMarker != null) {
            handleKickOut();
        }
    }

    /**
     * Result markers carry their PoiItem as the marker object (set in addMarkers), while centre
     * markers carry none, which is what the first test uses to tell them apart. Returning false
     * leaves the map's default click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() != null) {
            setInfoPanelVisible(true);
            try {
                PoiItem mCurrentPoi = (PoiItem) marker.getObject();
                // A previous selection is reset through handleKickOut before the new marker is
                // stored; tapping the same marker twice resets it and then selects it again.
                if (selectedPoiMarker == null) {
                    selectedPoiMarker = marker;
                } else {
                    handleKickOut();
                    selectedPoiMarker = marker;
                }
                showPoiInfo(mCurrentPoi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setInfoPanelVisible(false);
            // Re-shows the info window of the centre marker created in initToolbar.
            centerMarker.showInfoWindow();
            if (selectedPoiMarker != null) {
                handleKickOut();
            }
        }
        return false;
    }

    /**
     * 恢复选中标记的类别图标并取消选中
     */
    private void handleKickOut() {
        BitmapDescriptor icon = null;
        // Maps the current tab to its icon, for example categoryIndex 3 to foodIconRes; any value
        // outside 1 to 7 gives 0.
        int iconId = categoryIndex == 1 ? shoppingIconRes :
                categoryIndex == 2 ? bankIconRes :
                        categoryIndex == 3 ? foodIconRes :
                                categoryIndex == 4 ? hotelIconRes :
                                        categoryIndex == 5 ? entertainmentIconRes :
                                                categoryIndex == 6 ? subwayIconRes :
                                                        categoryIndex == 7 ? busIconRes :
                                                                0;
        icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconId));
        // Every caller checks that selectedPoiMarker is non-null first, so this dereference relies
        // on that precondition.
        selectedPoiMarker.setIcon(icon);
        selectedPoiMarker = null;
    }


    /**
     * Forwards pause to the map view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {
    }

    /**
     * Acts only when rcode is 1000, the result and its query are non-null, and the query equals
     * the latest one. Otherwise, and when both the POI and suggestion lists are empty, the map is
     * left as it was.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {
                    List<PoiItem> poiItems = result.getPois();
                    List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();
                    if (poiItems != null && !poiItems.isEmpty()) {
                        // Before redrawing, hides the panel and resets the selection so that no
                        // selected marker points into markers that are about to be removed.
                        setInfoPanelVisible(false);
                        if (selectedPoiMarker != null) {
                            handleKickOut();
                        }
                        if (poiOverlay != null) {
                            poiOverlay.removeMarkers();
                        }
                        // After the overlay's own markers are removed, this wipes everything else
                        // from the map, including the first centre marker and any earlier circle.
                        aMap.clear();
                        poiOverlay = new PoiMarkerOverlay(aMap, poiItems);
                        poiOverlay.addMarkers();
                        poiOverlay.zoomToFit();
                        // Redraws a centre marker with its info window disabled; it has no object
                        // attached, so tapping it takes the else branch of onMarkerClick.
                        MarkerOptions markerOptions = new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131230893)))
                                .position(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()));
                        markerOptions.infoWindowEnable(false);
                        aMap.addMarker(markerOptions);
                        // The radius is 2 * 1000 = 2000 m, matching the search bound; both colours
                        // have alpha 0.
                        aMap.addCircle(new CircleOptions()
                                .center(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()))
                                .radius((double) 2 * 1000)
                                .strokeColor(Color.argb(0, 0, 0, 0))
                                .fillColor(Color.argb(0, 0, 0, 0))
                                .strokeWidth(2f));
                    } else if (suggestionCities != null && !suggestionCities.isEmpty()) {
                        // Reached only when no POIs came back but the service offered other
                        // cities.
                        showSuggestedCities(suggestionCities);
                    }
                }
            }
        }
    }

    /**
     * Forwards resume to the map view and starts each resume with the detail panel hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        setInfoPanelVisible(false);
    }

    /**
     * Saves map view state into the same bundle that onCreate later hands back to mapView.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * initToolbar registers a MarkerInfoWindowAdapter instead of this activity, so the map's info
     * windows come from that adapter.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * infoPanel is bound in bindPanelViews, so this must not be called before initToolbar has run.
     */
    private void setInfoPanelVisible(boolean visible) {
        if (visible) {
            infoPanel.setVisibility(View.VISIBLE);
        } else {
            infoPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The null check creates the listeners and the centre marker only once; binding the panel,
     * moving the camera to zoom 14 around centerPoint and hiding the zoom buttons happen on every
     * call.
     */
    private void initToolbar() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            MarkerInfoWindowAdapter markerInfoWindowAdapter = new MarkerInfoWindowAdapter(this);
            aMap.setInfoWindowAdapter(markerInfoWindowAdapter);
            TextView nextTv = (TextView) findViewById(R.id.next_tv);
            nextTv.setOnClickListener(this);//编辑查询,点击开始搜索
            centerMarker = aMap.addMarker(new MarkerOptions()
                    .title(poiName)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2131230893)))
                    .position(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude())));
            centerMarker.showInfoWindow();
        }
        bindPanelViews();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 14));
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Every tap builds a new query from keyword and cityCode with an empty type, asking for page 0
     * with at most 20 items. The query field is replaced even when centerPoint is null, so any
     * pending reply then fails the equals check in onPoiSearched.
     */
    protected void initInviteCodeDialog() {
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        if (centerPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits results to a 2000 m radius around centerPoint.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 2000, true));
            //设置搜索区域为以中心点为圆心，其周围2000米范围
            poiSearch.searchPOIAsyn();//开始搜索
        }
    }

    /**
     * Fills the detail panel from the tapped result.
     */
    private void showPoiInfo(PoiItem poi) {
        poiTitleView.setText(poi.getTitle());
        poiSnippetView.setText(poi.getSnippet());
    }

    /**
     * Builds one line per city (name, city code and ad code) under a header; for two cities that
     * gives the header plus two lines.
     */
    private void showSuggestedCities(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
    }

    /**
     * Holds one result list. addMarkers creates one marker per item and keeps it for
     * removeMarkers, and zoomToFit frames all items; icons follow the outer categoryIndex at the
     * moment the markers are created.
     */
    private class PoiMarkerOverlay {
        private ArrayList<Marker> markers = new ArrayList<>();
        private AMap aMap;
        private List<PoiItem> poiItems;

        public PoiMarkerOverlay(AMap aMap, List<PoiItem> poiItems) {
            this.aMap = aMap;
            this.poiItems = poiItems;
        }

        /**
         * Includes every POI position; the builder needs at least one point, which zoomToFit
         * checks before calling this.
         */
        private LatLngBounds computeBounds() {
            LatLngBounds.Builder builder = LatLngBounds.builder();

            for (int i = 0; i < poiItems.size(); ++i) {
                builder.include(new LatLng((poiItems.get(i)).getLatLonPoint().getLatitude(), (poiItems.get(i)).getLatLonPoint().getLongitude()));
            }
            return builder.build();
        }

        public void addMarkers() {
            for (int i = 0; i < poiItems.size(); ++i) {
                Marker marker = aMap.addMarker(createMarkerOptions(i));
                // The attached PoiItem is what onMarkerClick casts back to fill the panel.
                marker.setObject(poiItems.get(i));
                markers.add(marker);
            }
        }

        /**
         * Decodes a fresh bitmap on each call, once per marker, so 20 results mean 20 decodes.
         */
        BitmapDescriptor createIcon() {
            int iconId = categoryIndex == 1 ? shoppingIconRes :
                    categoryIndex == 2 ? bankIconRes :
                            categoryIndex == 3 ? foodIconRes :
                                    categoryIndex == 4 ? hotelIconRes :
                                            categoryIndex == 5 ? entertainmentIconRes :
                                                    categoryIndex == 6 ? subwayIconRes :
                                                            categoryIndex == 7 ? busIconRes :
                                                                    0;
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconId));
            return icon;
        }

        private MarkerOptions createMarkerOptions(int index) {
            return new MarkerOptions()
                    .position(new LatLng(poiItems.get(index).getLatLonPoint().getLatitude(), poiItems.get(index).getLatLonPoint().getLongitude()))
                    .title(getPoiTitle(index))
                    .snippet(getPoiSnippet(index)).icon(createIcon());
        }

        protected String getPoiTitle(int index) {
            return poiItems.get(index).getTitle();
        }

        protected String getPoiSnippet(int index) {
            return poiItems.get(index).getSnippet();
        }

        /**
         * The list itself is kept; onPoiSearched replaces the whole overlay right after this call.
         */
        public void removeMarkers() {
            for (Marker marker : markers) {
                marker.remove();
            }
        }

        /**
         * Moves the camera so that all results fit, with 100 px padding at the edges.
         */
        public void zoomToFit() {
            if (poiItems != null && !poiItems.isEmpty()) {
                if (aMap == null) {
                    return;
                }
                LatLngBounds bounds = computeBounds();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }
    }

    /**
     * Only next_tv is registered here. Blank or whitespace-only input starts no search, and
     * categoryIndex is left unchanged, so after the shopping tab a typed search still draws
     * shopping icons.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_tv) {
            keyword = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                initInviteCodeDialog();
            }
        }
    }

    /**
     * The empty listener makes the panel take taps itself, so they do not pass through to the
     * views beneath it.
     */
    private void bindPanelViews() {
        infoPanel = (RelativeLayout) findViewById(R.id.info_panel);
        infoPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        poiTitleView = (TextView) findViewById(R.id.poi_title);
        poiSnippetView = (TextView) findViewById(R.id.poi_snippet);
        searchInput = (EditText) findViewById(R.id.input_edittext);
    }

    /**
     * Resets every tab except selectedTab to its normal icon and gray label; with selectedTab
     * null, all seven are reset.
     */
    private void resetTabStyles() {
        if (selectedTab != subwayTab) {
            subwayIcon.setBackgroundResource(2131231321);
            subwayLabel.setTextColor(grayColor);
        }
        if (selectedTab != shoppingTab) {
            shoppingIcon.setBackgroundResource(2131231314);
            shoppingLabel.setTextColor(grayColor);
        }
        if (selectedTab != hotelTab) {
            hotelIcon.setBackgroundResource(2131230932);
            hotelLabel.setTextColor(grayColor);
        }
        if (selectedTab != entertainmentTab) {
            entertainmentIcon.setBackgroundResource(2131231278);
            entertainmentLabel.setTextColor(grayColor);
        }
        if (selectedTab != bankTab) {
            bankIcon.setBackgroundResource(2131230825);
            bankLabel.setTextColor(grayColor);
        }
        if (selectedTab != foodTab) {
            foodIcon.setBackgroundResource(2131230878);
            foodLabel.setTextColor(grayColor);
        }
        if (selectedTab != busTab) {
            busIcon.setBackgroundResource(2131231275);
            busLabel.setTextColor(grayColor);
        }
    }

    /**
     * Gives only the selected tab its highlighted icon and red label; with selectedTab null,
     * nothing changes.
     */
    private void highlightSelectedTab() {
        if (selectedTab == subwayTab) {
            subwayIcon.setBackgroundResource(2131231322);
            subwayLabel.setTextColor(redColor);
        } else if (selectedTab == shoppingTab) {
            shoppingIcon.setBackgroundResource(2131231316);
            shoppingLabel.setTextColor(redColor);
        } else if (selectedTab == hotelTab) {
            hotelIcon.setBackgroundResource(2131230933);
            hotelLabel.setTextColor(redColor);
        } else if (selectedTab == entertainmentTab) {
            entertainmentIcon.setBackgroundResource(2131231279);
            entertainmentLabel.setTextColor(redColor);
        } else if (selectedTab == bankTab) {
            bankIcon.setBackgroundResource(2131230826);
            bankLabel.setTextColor(redColor);
        } else if (selectedTab == foodTab) {
            foodIcon.setBackgroundResource(2131230879);
            foodLabel.setTextColor(redColor);
        } else if (selectedTab == busTab) {
            busIcon.setBackgroundResource(2131231276);
            busLabel.setTextColor(redColor);
        }
    }
}
