/*
 * Drives the plant search list screen. It restores the saved city, fetches the area tree and
 * caches it locally, then requests plant listings page by page using the filters held in
 * listParams. Four filter tabs share one popup whose list view swaps adapters per tab, with an
 * optional min/max input row and a unit footer. The tab tags set in initFilterOptions tell
 * showFilterPopup which filter is open. Choosing a city, from the saved value or from an event,
 * rebuilds the district list from the cached tables and resets every filter before reloading page
 * one.
 */
package com.quanotor.partner.ui.findplant;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.quanotor.partner.R;
import com.quanotor.partner.adapter.AreaFilterAdapter;
import com.quanotor.partner.adapter.FilterItemAdapter;
import com.quanotor.partner.adapter.ObjectListAdapter;
import com.quanotor.partner.adapter.PlantInfoAdapter;
import com.quanotor.partner.base.AreaDbManager;
import com.quanotor.partner.base.BaseFragment;
import com.quanotor.partner.base.LoadingDialog;
import com.quanotor.partner.bean.AreaBean;
import com.quanotor.partner.bean.MaxMinBean;
import com.quanotor.partner.bean.PlantInfoForList;
import com.quanotor.partner.bean.PlantListParamsBean;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshBase;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshListener;
import com.quanotor.partner.dao.City;
import com.quanotor.partner.dao.District;
import com.quanotor.partner.dao.Town;
import com.quanotor.partner.ui.findplant.activity.CityActivity;
import com.quanotor.partner.ui.findplant.activity.MapActivity;
import com.quanotor.partner.ui.findplant.activity.SearchPlantActivity;
import com.quanotor.partner.utils.SpUtils;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;
import com.quanotor.partner.utils.http.RequestParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找厂
 */
public class FindPlantFragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener {

    /**
     * Tab tags: each filter tab carries one of these as its view tag, and currentFilterKey holds
     * the tag of the tab that last opened the popup.
     */
    public static String KEY_DISTRICT = "district";
    public static String KEY_TYPE = "type";
    public static String KEY_RENT_OR_PRICE = "rent_or_price";
    public static String KEY_RENT = "rent";
    public static String KEY_AREA = "area";
    /**
     * Possible values of tradeType. They decide whether the price tab lists hire unit prices or
     * sale prices.
     */
    public static String VALUE_HIRE = "hire";
    public static String VALUE_SALE = "sale";
    /**
     * Row cap for the popup list. At this count or more, adjustListViewHeight fixes the height to
     * exactly this many rows; below it, the list wraps its content.
     */
    private static final int MIN_ITEMS_FOR_FULL_HEIGHT = 7;
    private static int nextRequestId;
    ObjectListAdapter salePriceAdapter;
    ObjectListAdapter areaAdapter;
    PlantInfoAdapter plantInfoAdapter;
    int selectedColor;
    int unselectedColor;
    /**
     * Null until a filter tab first opens the popup.
     */
    String currentFilterKey;
    /**
     * Holds every parameter that requestPlantList sends. Filter handlers and resetForCity write
     * into it, and currentPage selects the page.
     */
    PlantListParamsBean listParams;
    AMapLocationClient locationClient;
    TextView tipText;
    String cityName;
    Dialog locateDialog;
    ArrayList<AreaBean.DataBean.CityBean> cityBeans;
    String locatedCityName;
    /**
     * Level of the current city, taken from the cached table. cacheAreas stores towns only for
     * cities of level 3.
     */
    int cityLevel;
    boolean hasPendingUpdate;
    /**
     * The last min/max texts for the rent and area filters. They are refilled into the popup
     * inputs when those tabs reopen, and resetForCity empties them.
     */
    String rentMaxText;
    String rentMinText;
    String areaMaxText;
    String areaMinText;
    LoadingDialog loadingDialog;
    ArrayList<AreaBean.DataBean.CityBean> hotCities;
    String districtLabel;
    /**
     * Empty when no district is chosen, which keeps the town list hidden in the district popup.
     */
    String selectedDistrictId;
    /**
     * The tab that most recently opened the popup; setSelectedFilterText writes into it.
     */
    TextView selectedFilterView;
    Button confirmButton;
    EditText maxEditText;
    EditText minEditText;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_area)
    TextView tvArea;
    ObjectListAdapter hireAdapter;
    boolean hasTypeFilter = false;
    boolean hasRentFilter = false;
    boolean hasSaleFilter = false;
    boolean hasAreaFilter = false;
    ArrayList<Object> districtItems = new ArrayList<>();
    ArrayList<Object> areaItems = new ArrayList<>();
    ArrayList<Object> hireUnitPrices = new ArrayList<>();
    ArrayList<Object> salePrices = new ArrayList<>();
    ArrayList<Object> typeItems = new ArrayList<>();
    ArrayList<Object> townItems = new ArrayList<>();
    ArrayList<PlantInfoForList> plantInfos = new ArrayList<>();
    /**
     * Starts as hire, so the price tab shows the hire unit prices unless tradeType is changed.
     */
    String tradeType = VALUE_HIRE;
    AreaFilterAdapter townAdapter;
    @BindView(R.id.view_bg_cover)
    View viewBgCover;
    @BindView(R.id.lv_plant_info)
    LLRefreshListView mLvPlantInfo;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_rent_or_price)
    TextView tvRentOrPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_search)
    RelativeLayout etSearch;
    @BindView(R.id.iv_locate)
    ImageView tvLocate;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private PopupWindow filterPopup;
    private View popupContentLayout;
    private ListView districtListView;
    ListView townListView;
    private AreaFilterAdapter districtAdapter;
    private ObjectListAdapter typeAdapter;
    private View footerView;
    private TextView footerUnitText;
    @BindView(R.id.ll_search_conditions)
    LinearLayout llSearchConditions;
    private AMapLocationClientOption locationOption;
    private HttpClient httpClient;
    private int startPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        initPopupWindow();

        initLocateDialog();

        initFilterOptions();

        // Assigns the @BindView fields and routes the clicks listed in @OnClick to onClick.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_plant;
    }

    @Override
    protected void initViews(View rootView) {
        loadingDialog = new LoadingDialog(getContext());

        // 底部静态视图
        footerView = View.inflate(getContext(), R.layout.footview_for_unit, null);
        // The footer is inflated once and reused. showFilterPopup adds it to the popup list for
        // price and area, changing only the unit text.
        footerUnitText = (TextView) footerView.findViewById(R.id.tv_unit);

        //Plant List
        plantInfoAdapter = new PlantInfoAdapter(getContext(), plantInfos, 2);
        // BOTH enables pulls from the top and from the bottom. These reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set next.
        mLvPlantInfo.setMode(PullToRefreshBase.Mode.BOTH); //可以下拉刷新又可以上拉加载
        mLvPlantInfo.setRefreshListener(this);
        mLvPlantInfo.setAdapter(plantInfoAdapter);
        mLvPlantInfo.setOnItemClickListener(new PlantItemClickListener(this));
    }

    @Override
    protected void initData() {
        // Colors are read first because resetForCity, reachable from restoreCity below, paints the
        // tabs with them.
        selectedColor = getContext().getResources().getColor(R.color.app_red);
        unselectedColor = getContext().getResources().getColor(R.color.gray_one);
        // listParams and all filter adapters must exist before restoreCity runs, since
        // resetForCity writes into listParams and resets the selection of every adapter.
        listParams = new PlantListParamsBean();
        listParams.currentPage = 1;   // Always start from first page

        cityBeans = new ArrayList<>();

        districtAdapter = new AreaFilterAdapter(getContext(), districtItems, "district");
        townAdapter = new AreaFilterAdapter(getContext(), townItems, "town");
        areaAdapter = new ObjectListAdapter(getContext(), areaItems);
        hireAdapter = new ObjectListAdapter(getContext(), hireUnitPrices);
        salePriceAdapter = new ObjectListAdapter(getContext(), salePrices);
        typeAdapter = new ObjectListAdapter(getContext(), typeItems);

        /*加载城市信息*/
        restoreCity();

        /*加载地区信息*/
        loadAreas();

        /*加载厂房列表*/
        requestPlantList();
    }

    private void restoreCity() {
        // Read with an empty-string default, so a missing value behaves like a blank one. In that
        // case the tab shows the placeholder, and no city reset or reload is done here.
        Object object = SpUtils.get(getContext(), "cityName", "");
        cityName = (String) object;
        if (TextUtils.isEmpty(cityName)) {
            tvCity.setText("城市");
        } else {
            tvCity.setText(getDisplayCityName());
            // A saved city goes through resetForCity, which reloads only when that name is found
            // in the cached city table.
            resetForCity(cityName);
        }
    }

    private void loadAreas() {
        // The loading dialog is shown before the request; AreaListCallback receives the response.
        loadingDialog.show();
        httpClient = new HttpClient(getContext());
        RequestParams requestParams = new RequestParams();
        requestParams.put("version", 0);
        httpClient.request(requestParams, "partner/house/getAreas", new AreaListCallback(this));
    }

    /**
     * Flattens cityBeans into city, district and town rows and replaces the cached tables with
     * them. Every district and town row carries its parent ids so it can be looked up by city
     * later. Towns are gathered only for cities of level 3, and a null town list is skipped. For
     * example, one level-3 city with 2 districts of 3 towns each yields 1 city row, 2 district
     * rows and 6 town rows. The same city at level 2 yields no town rows.
     */
    final void cacheAreas() {
        ArrayList<City> cities = new ArrayList<>();
        ArrayList<District> districts = new ArrayList<>();
        ArrayList<Town> allTowns = new ArrayList<>();
        for (int i = 0; i < cityBeans.size(); i++) {
            AreaBean.DataBean.CityBean cityBean = cityBeans.get(i);
            int level = cityBean.getLevel();
            City city = new City();
            city.setCityId(cityBean.getCityid());
            city.setCityName(cityBean.getCity());
            city.setLevel(cityBean.getLevel());
            cities.add(city);

            ArrayList<AreaBean.DataBean.CityBean.DistrictsBean> districtsBeans = cityBean.getDistricts();
            for (int j = 0; j < districtsBeans.size(); j++) {
                AreaBean.DataBean.CityBean.DistrictsBean districtsBean = districtsBeans.get(j);
                District district = new District();
                district.setDistrictId(districtsBean.getDistrictId());
                district.setDistrictName(districtsBean.getDistrict());
                district.setCityId(cityBean.getCityid());
                districts.add(district);

                if (level == 3) {
                    ArrayList<AreaBean.DataBean.CityBean.DistrictsBean.TownsBean> townsBeans = districtsBean.getTowns();
                    if (townsBeans != null) {
                        for (int k = 0; k < townsBeans.size(); k++) {
                            AreaBean.DataBean.CityBean.DistrictsBean.TownsBean townsBean = townsBeans.get(k);
                            Town town = new Town();
                            town.setTownId(townsBean.getTownId());
                            town.setTownName(townsBean.getTown());
                            town.setDistrictId(districtsBean.getDistrictId());
                            town.setCityId(cityBean.getCityid());
                            allTowns.add(town);
                        }
                    }
                }
            }
        }

        // Each table is cleared before its insert, so the cache holds only the latest response and
        // not a merge with older rows.
        AreaDbManager.getInstance().clearCities();
        AreaDbManager.getInstance().clearDistricts();
        AreaDbManager.getInstance().insertCities(cities);
        AreaDbManager.getInstance().insertDistricts(districts);
        AreaDbManager.getInstance().clearTowns();
        AreaDbManager.getInstance().insertTowns(allTowns);
    }

    /**
     * Builds the locate dialog once: a borderless, full-width window with a transparent
     * background. Its confirm and cancel buttons go to listener classes that hold this fragment.
     */
    private void initLocateDialog() {
        locateDialog = new Dialog(getContext());
        Window locateWindow = locateDialog.getWindow();
        // requestFeature has to run before setContentView below, because Android rejects it once
        // content has been set.
        locateWindow.requestFeature(Window.FEATURE_NO_TITLE);
        locateWindow.setBackgroundDrawableResource(android.R.color.transparent); // Transparent bg
        View view = View.inflate(getContext(), R.layout.dialog_locate, null);
        locateDialog.setContentView(view);
        WindowManager.LayoutParams params = locateWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height are applied through the window attributes, so the dialog spans the
        // screen width and wraps its content vertically.
        locateWindow.setAttributes(params);

        tipText = (TextView) view.findViewById(R.id.tv_tip);
        Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new LocateConfirmClickListener(this));
        ImageView cancelBtn = (ImageView) view.findViewById(R.id.iv_cancel);
        cancelBtn.setOnClickListener(new LocateCancelClickListener(this));
    }

    /**
     * 保存城市名并显示
     */
    private void saveCityName(String cityName) {
        // Stored under the same "cityName" key that restoreCity reads, so the choice is found
        // there next time.
        this.cityName = cityName;
        SpUtils.put(getContext(), "cityName", this.cityName);
        String displayName = getDisplayCityName();
        tvCity.setText(displayName);
    }

    @NonNull
    private String getDisplayCityName() {
        String displayName = cityName;
        if (displayName.contains("市")) {
            displayName = displayName.substring(0, displayName.length() - 1);
        }
        if (displayName.length() > 3) {
            displayName = displayName.substring(0, 2) + "...";
        }
        return displayName;
    }

    /**
     * 开始定位
     */
    final void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getContext());
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(new LocationReceiverListener(this));
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 收到用户选择的城市
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onCitySelected(String cityName) {
        saveCityName(cityName);
        resetForCity(cityName);
    }

    /**
     * Always clears the district choice. Only if the name is found in the cached city table does
     * it reload that city's districts, clear every other filter and its remembered inputs, zero
     * the request parameters and request page one. An unknown name therefore leaves the list and
     * the other filters as they were.
     */
    final void resetForCity(String cityName) {
        // 重置附近地名
        districtLabel = "区域";
        selectedDistrictId = "";
        tvDistrict.setText(districtLabel);
        tvDistrict.setTextColor(unselectedColor);
        districtAdapter.setSelectedPosition(-1);
        // 重新加载地区列表信息
        City city = AreaDbManager.getInstance().getCityByName(cityName);
        if (city != null) {
            String cityId = city.getCityId();
            cityLevel = city.getLevel();
            districtAdapter.setLevel(cityLevel);
            districtItems.clear();
            districtItems.addAll(AreaDbManager.getInstance().getDistrictsByCityId(cityId));

            // The popup list is re-measured and refreshed only when the district filter was the
            // one last opened, since otherwise the list may hold another adapter.
            if (currentFilterKey != null && currentFilterKey.equals(KEY_DISTRICT)) {
                adjustListViewHeight(districtListView, districtAdapter);
                districtAdapter.notifyDataSetChanged();
            }

            // 重置过滤按钮状态
            tvArea.setTextColor(unselectedColor);
            tvType.setTextColor(unselectedColor);
            tvDistrict.setTextColor(unselectedColor);
            tvRentOrPrice.setTextColor(unselectedColor);

            // 重置item选中状态
            hasTypeFilter = false;
            hasAreaFilter = false;
            hasSaleFilter = false;
            hasRentFilter = false;
            rentMinText = "";
            rentMaxText = "";
            areaMaxText = "";
            areaMinText = "";
            typeAdapter.setSelectedPosition(-1);
            areaAdapter.setSelectedPosition(-1);
            hireAdapter.setSelectedPosition(-1);
            salePriceAdapter.setSelectedPosition(-1);

            // Clear current data and re-request data
            listParams.cityId = cityId;
            listParams.areaId = "";
            listParams.townId = "";
            listParams.currentPage = 1;
            listParams.rentMin = 0;
            listParams.rentMax = 0;
            listParams.houseSizeMax = 0;
            listParams.houseSizeMin = 0;
            listParams.houseType = 0;
            listParams.title = "";
            requestPlantList();
        }
    }

    /**
     * Sends every field of listParams to the house list endpoint, and PlantListCallback handles
     * the reply. On page 1 the current items are cleared and the adapter notified before the
     * request, so old results vanish while loading. Later pages keep the existing items.
     */
    final void requestPlantList() {
        // Clear current data if page is 1
        if (listParams.currentPage == 1) {
            plantInfos.clear();
            plantInfoAdapter.notifyDataSetChanged();
        }
        loadingDialog.show();
        // A new HttpClient is created for each request and replaces the field.
        httpClient = new HttpClient(getContext());
        RequestParams requestParams = new RequestParams();
        requestParams.put("cityId", listParams.cityId);
        requestParams.put("areaId", listParams.areaId);
        requestParams.put("townId", listParams.townId);
        requestParams.put("title", listParams.title);
        requestParams.put("infCode", listParams.infCode);
        requestParams.put("houseType", listParams.houseType);
        requestParams.put("rentMin", listParams.rentMin);
        requestParams.put("rentMax", listParams.rentMax);
        requestParams.put("houseSizeMin", listParams.houseSizeMin);
        requestParams.put("houseSizeMax", listParams.houseSizeMax);
        requestParams.put("currentPage", listParams.currentPage);
        requestParams.put("pageRows", listParams.pageRows);
        httpClient.request(requestParams, "partner/house/houseList", new PlantListCallback(this));
    }

    /**
     * Fills the fixed option lists and tags the four filter tabs. Within each list, the second
     * value of every entry equals the first value of the entry before it, giving contiguous steps.
     * The last entry pairs -1 with the highest step. Sale prices have 6 entries, hire prices 5,
     * areas 8 and types 2, so among these only the area list reaches MIN_ITEMS_FOR_FULL_HEIGHT.
     */
    private void initFilterOptions() {
        salePrices.add(new MaxMinBean(1000, 0));
        salePrices.add(new MaxMinBean(2500, 1000));
        salePrices.add(new MaxMinBean(5000, 2500));
        salePrices.add(new MaxMinBean(8000, 5000));
        salePrices.add(new MaxMinBean(12000, 8000));
        salePrices.add(new MaxMinBean(-1, 12000));

        hireUnitPrices.add(new MaxMinBean(10, 0));
        hireUnitPrices.add(new MaxMinBean(15, 10));
        hireUnitPrices.add(new MaxMinBean(20, 15));
        hireUnitPrices.add(new MaxMinBean(25, 20));
        hireUnitPrices.add(new MaxMinBean(-1, 25));

        areaItems.add(new MaxMinBean(500, 0));
        areaItems.add(new MaxMinBean(1000, 500));
        areaItems.add(new MaxMinBean(1500, 1000));
        areaItems.add(new MaxMinBean(2500, 1500));
        areaItems.add(new MaxMinBean(4000, 2500));
        areaItems.add(new MaxMinBean(6000, 4000));
        areaItems.add(new MaxMinBean(10000, 6000));
        areaItems.add(new MaxMinBean(-1, 10000));

        typeItems.add("出租");
        typeItems.add("出售");

        // Set tag
        tvDistrict.setTag(KEY_DISTRICT);
        tvRentOrPrice.setTag(KEY_RENT_OR_PRICE);
        tvArea.setTag(KEY_AREA);
        tvType.setTag(KEY_TYPE);
    }

    @OnClick({
            R.id.tv_area,
            R.id.iv_locate,
            R.id.tv_city,
            R.id.tv_search,
            R.id.tv_district,
            R.id.tv_type,
            R.id.tv_rent_or_price
    })
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_type: {//类型按钮的
                TvCityClickListener.logEvent(getContext(), "Find_plant_type");
                // 弹出popupwindow
                onFilterTabSelected(v);
                break;
            }
            case R.id.tv_rent_or_price://价格按钮
                TvCityClickListener.logEvent(getContext(), "Find_plant_price");
                // 弹出popupwindow
                onFilterTabSelected(v);
                break;
            case R.id.tv_district://区域按钮
                TvCityClickListener.logEvent(getContext(), "Find_plant_region");
                // 弹出popupwindow
                onFilterTabSelected(v);
                break;
            case R.id.tv_area://面积按钮
                TvCityClickListener.logEvent(getContext(), "Find_plant_area");
                // 弹出popupwindow
                onFilterTabSelected(v);
                break;
            case R.id.iv_locate://找厂地图界面
                bundle = new Bundle();
                bundle.putString("cityId", listParams.cityId);
                bundle.putString("cityName", cityName);
                openActivity(getContext(), MapActivity.class, bundle);
                TvCityClickListener.logEvent(getContext(), "Find_plant_page_map");
                break;
            case R.id.tv_search://搜索框
                intent = new Intent(getContext(), SearchPlantActivity.class);
                intent.putExtra("cityId", listParams.cityId);
                intent.putExtra("cityName", cityName);
                startActivity(intent);
                TvCityClickListener.logEvent(getContext(), "Find_plant_page_search");
                break;
            case R.id.tv_city:
                bundle = new Bundle();
                bundle.putString("locatedCity", locatedCityName);
                bundle.putSerializable("hotCity", hotCities);
                openActivity(getContext(), CityActivity.class, bundle);
                TvCityClickListener.logEvent(getContext(), "Find_plant_page_city");
                break;
            default:
                break;
        }
    }

    /*
     * 读取过滤器输入框的值并写入请求参数
     */
    final boolean applyFilterInput() {

        String maxStr = maxEditText.getText().toString().trim();
        String minStr = minEditText.getText().toString().trim();
        if (currentFilterKey.equals(KEY_AREA)) {//面积
            if (TextUtils.isEmpty(maxStr) && TextUtils.isEmpty(minStr)) {
                ToastUtils.show(getContext(), "请输入面积", Toast.LENGTH_SHORT);
                return false;
            }
            listParams.houseSizeMax = this.parseIntOrZero(maxStr);
            listParams.houseSizeMin = this.parseIntOrZero(minStr);
        } else if (currentFilterKey.equals(KEY_RENT_OR_PRICE)) {//租金/单价
            if (tradeType.equals(VALUE_HIRE)) {
                if (TextUtils.isEmpty(maxStr) && TextUtils.isEmpty(minStr)) {
                    ToastUtils.show(getContext(), "请输入租金", Toast.LENGTH_SHORT);
                    return false;
                }
                listParams.rentMax = this.parseIntOrZero(maxStr);
                listParams.rentMin = this.parseIntOrZero(minStr);
            } else {  // Only hire or sale, no else
                if (TextUtils.isEmpty(maxStr) && TextUtils.isEmpty(minStr)) {
                    ToastUtils.show(getContext(), "请输入价格", Toast.LENGTH_SHORT);
                    return false;
                }
                listParams.rentMax = this.parseIntOrZero(maxStr);
                listParams.rentMin = this.parseIntOrZero(minStr);
            }
        }
        return true;
    }

    /**
     * Empty or null text gives 0. Otherwise Integer.parseInt is used, which throws
     * NumberFormatException on text like "12a" or on values beyond the int range.
     */
    public int parseIntOrZero(String newStr) {
        return !TextUtils.isEmpty(newStr) ? Integer.parseInt(newStr) : 0;
    }

    /**
     * Builds the single filter popup. districtListView shows the option list for whichever tab is
     * open, and townListView holds the towns under a district. custom_layout holds the min/max
     * inputs, whose confirm button goes to FilterConfirmClickListener.
     */
    private void initPopupWindow() {
        filterPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupLayout = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_find_plant, null);
        districtListView = (ListView) popupLayout.findViewById(R.id.lv_district); //区域、面积、租金、单价选项的list
        townListView = (ListView) popupLayout.findViewById(R.id.lv_town); // 城镇的
        popupContentLayout = popupLayout.findViewById(R.id.custom_layout); // 自定义输入区域
        maxEditText = (EditText) popupLayout.findViewById(R.id.et_max);
        minEditText = (EditText) popupLayout.findViewById(R.id.et_min);
        confirmButton = (Button) popupLayout.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new FilterConfirmClickListener(this));

        filterPopup.setContentView(popupLayout);
        // A background drawable, together with outside-touchable and focusable, lets a tap outside
        // the popup or the back key dismiss it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体外部可点击
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setOnDismissListener(new FilterDismissListener(this));

        // 初始化town listview
        townListView.setAdapter(townAdapter);
        townListView.setOnItemClickListener(new TownItemClickListener(this));

        // 初始化 district listview
        districtListView.setAdapter(districtAdapter);
        districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    /**
     * Requires selectedFilterView to be set, which happens when a tab opens the popup.
     */
    private void setSelectedFilterText(String text, int color) {
        selectedFilterView.setText(text);
        selectedFilterView.setTextColor(color);
    }

    /*
     * 取消选中过滤选项
     */
    final void resetFilterSelection() {
        tvArea.setSelected(false);
        tvType.setSelected(false);
        tvDistrict.setSelected(false);
        tvRentOrPrice.setSelected(false);
    }

    /**
     * Marks the tapped tab as current and colors it. It clears the selected state of the other
     * three, so the toggle in showFilterPopup looks only at this tab. It also picks what the popup
     * shows: the min/max inputs for area and price, and the town list only for the district tab
     * once a district has been chosen.
     */
    private void onFilterTabSelected(View view) {
        selectedFilterView = (TextView) view;
        // The color is set before the toggle, so it stays even when this tap closes the popup.
        selectedFilterView.setTextColor(selectedColor);
        switch (view.getId()) {
            case R.id.tv_district: {
                tvArea.setSelected(false);
                tvType.setSelected(false);
                tvRentOrPrice.setSelected(false);
                popupContentLayout.setVisibility(View.GONE);//自定义输入
                if (TextUtils.isEmpty(selectedDistrictId)) {
                    townListView.setVisibility(View.GONE);//城镇
                } else {
                    townListView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.tv_area: {
                tvRentOrPrice.setSelected(false);
                tvType.setSelected(false);
                tvDistrict.setSelected(false);
                popupContentLayout.setVisibility(View.VISIBLE);//自定义输入
                townListView.setVisibility(View.GONE);//城镇
                break;
            }
            case R.id.tv_type: {
                tvRentOrPrice.setSelected(false);
                tvArea.setSelected(false);
                tvDistrict.setSelected(false);
                popupContentLayout.setVisibility(View.GONE);//自定义输入
                townListView.setVisibility(View.GONE);//城镇
                break;
            }
            case R.id.tv_rent_or_price: {
                tvArea.setSelected(false);
                tvType.setSelected(false);
                tvDistrict.setSelected(false);
                popupContentLayout.setVisibility(View.VISIBLE);//自定义输入
                townListView.setVisibility(View.GONE);//城镇
                break;
            }
            default:
                break;
        }
        showFilterPopup(view);//显示或关闭popupwindow
    }

    /**
     * Toggles on the tab's selected state. A selected tab is deselected and the popup dismissed.
     * Otherwise the tab's tag picks the adapter, hints and footer, the list is resized, and the
     * popup is shown under the filter bar.
     */
    private void showFilterPopup(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            dismissFilterPopup();//消隐popup
        } else {
            // The footer is removed first because addFooterView adds it again on every open. This
            // keeps at most one copy and leaves it off the district and type lists.
            districtListView.removeFooterView(footerView); //isSelected为false时候

            view.setSelected(true);
            currentFilterKey = (String) view.getTag();
            FilterItemAdapter filterAdapter = null;
            if (currentFilterKey.equals(KEY_DISTRICT) || currentFilterKey.contains(KEY_DISTRICT)) {//这个是区域
                filterAdapter = this.districtAdapter;
            } else {  // 点击非区域地点按钮
                if (currentFilterKey.equals(KEY_RENT_OR_PRICE)) {
                    // Fill text in
                    fillRentInputs();
                    if (tradeType.equals(VALUE_HIRE)) {//这个是出租
                        filterAdapter = this.hireAdapter;
                        minEditText.setHint("最小租金");
                        maxEditText.setHint("最大租金");
                        districtListView.addFooterView(footerView);
                        footerUnitText.setText("单位：元/㎡/月");
                    } else if (tradeType.equals(VALUE_SALE)) {//这个是售卖
                        filterAdapter = this.salePriceAdapter;
                        minEditText.setHint("最低价格");
                        maxEditText.setHint("最高价格");
                        districtListView.addFooterView(footerView);
                        footerUnitText.setText("单位：元/㎡");
                    }
                } else if (currentFilterKey.equals(KEY_AREA)) {//这个是面积
                    fillAreaInputs();
                    filterAdapter = this.areaAdapter;
                    minEditText.setHint("最小面积");
                    maxEditText.setHint("最大面积");
                    districtListView.addFooterView(footerView);
                    footerUnitText.setText("单位：㎡");
                } else if (currentFilterKey.equals(KEY_TYPE)) {//这个是类型
                    filterAdapter = this.typeAdapter;
                }
            }
            // filterAdapter stays null for an unknown tag or tradeType, and adjustListViewHeight
            // returns early on null.
            districtListView.setAdapter(filterAdapter); //district的listview,就是区域的
            adjustListViewHeight(districtListView, filterAdapter);
            districtAdapter.notifyDataSetChanged();
            // The background cover is made visible only when the popup was not already open.
            if (!filterPopup.isShowing()) {
                viewBgCover.setVisibility(View.VISIBLE);
            }
            filterPopup.showAsDropDown(llSearchConditions);//关键的一步，显示popup的
        }
    }

    /**
     * Refills the inputs from the remembered area texts. When the max parses to 0 but the min is
     * positive, the max field is left blank: areaMaxText "0" with areaMinText "500" shows an empty
     * max and 500. Otherwise both texts are copied as they are, empty ones included.
     */
    private void fillAreaInputs() {
        int areaMax = this.parseIntOrZero(areaMaxText);
        int areaMin = this.parseIntOrZero(areaMinText);
        if (areaMax == 0 && areaMin > 0) {
            this.maxEditText.setText("");
            this.minEditText.setText(areaMinText);
        } else {
            this.maxEditText.setText(areaMaxText);
            this.minEditText.setText(areaMinText);
        }
    }

    /**
     * Same rule as fillAreaInputs, applied to the remembered rent texts.
     */
    private void fillRentInputs() {
        int rentMax = this.parseIntOrZero(rentMaxText);
        int rentMin = this.parseIntOrZero(rentMinText);
        if (rentMax == 0 && rentMin > 0) {
            this.maxEditText.setText("");
            this.minEditText.setText(rentMinText);
        } else {
            this.maxEditText.setText(rentMaxText);
            this.minEditText.setText(rentMinText);
        }
    }

    /**
     * 根据数据条数调整ListView的高度，最多显示七条
     */
    public static void adjustListViewHeight(ListView listView, BaseAdapter listAdapter) {
        if (listView == null || listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listAdapter.getCount() >= MIN_ITEMS_FOR_FULL_HEIGHT) {  // 如果数据达到七条。
            View listItem = listAdapter.getView(0, null, listView);
            // measure(0, 0) passes unspecified specs, so the item reports its natural height
            // without a parent limit.
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight() * MIN_ITEMS_FOR_FULL_HEIGHT;
            totalHeight += listView.getDividerHeight() * (MIN_ITEMS_FOR_FULL_HEIGHT - 1);
            params.height = totalHeight;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The modified params are set back so the list is laid out again with the new height.
        listView.setLayoutParams(params);
    }

    /**
     * 不可见时关闭过滤弹窗
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the fragment closes the popup. This hint can arrive before the popup is built,
        // which is why dismissFilterPopup checks for null.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            dismissFilterPopup();
        }
    }

    @Override
    public void onPause() {
        // Closing the popup before pausing keeps it from staying on screen while the fragment is
        // paused.
        dismissFilterPopup();
        super.onPause();
    }

    final void dismissFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /*
     * 下拉刷新(from top)
     */
    @Override
    public void onPullDownToRefresh() {
        // The refresh is posted to the list view with a 500 ms delay. DelayedPullDownTask receives
        // this fragment in order to run the reload.
        mLvPlantInfo.postDelayed(new DelayedPullDownTask(this),500);
    }

    /*
     * 上拉加载(from bottom)
     */
    @Override
    public void onPullUpToRefresh() {
        // Uses the same 500 ms delay for loading the next page through DelayedPullUpTask.
        mLvPlantInfo.postDelayed(new DelayedPullUpTask(this),500);
    }

    public void onPullProgress(float percent) {
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so the popup window does not stay attached after
        // its anchor is gone.
        filterPopup.dismiss();
        super.onDestroyView();
    }
}
