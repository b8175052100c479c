/*
 * Collects factory search filters and turns them into either a listing query or a submitted
 * demand. The user picks rent or sale (houseType), price and area ranges on seek bars, an area and
 * town from two lists fed by AreaTownCache, and option tabs whose choices loadFiltrateData fetches
 * for the current houseType. Listeners write the single-choice picks into this fragment's fields,
 * while tags are read from their view when needed. openFactoryList reads those fields into a
 * ReqFactoryList for FactoryActivity. The submit button goes through showSubmitDialog, possibly
 * showPhoneInputDialog, and submitCustomerInfo, which sends buildDemandText's summary and then
 * opens the same list. initData has to run before initViews and initListeners, since both use the
 * views and tab widgets it looks up and creates.
 */
package com.quanotor.partner.zg.fragment.search;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.widget.ListViewForScrollVIew;
import com.quanotor.partner.zg.common_lib.widget.MultiTabIconTypeShowView;
import com.quanotor.partner.zg.common_lib.widget.PhoneInputDialog;
import com.quanotor.partner.zg.common_lib.widget.RangeSeekBar2;
import com.quanotor.partner.zg.common_lib.widget.ReboundScrollView;
import com.quanotor.partner.zg.common_lib.widget.SubmitSuccessDialog;
import com.quanotor.partner.zg.common_lib.widget.TabIconTypeShowView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WorkshopFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Option lists for the seven filter sections. loadFiltrateData clears and refills them on
     * every successful load and hands these same instances to the tab views, so they are only
     * mutated, never reassigned.
     */
    private ArrayList<ResFiltrateData.FiltrateDetails> floorList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> structureList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> elevatorList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> conditionList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> dinnerList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> useTypeList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> tagList = new ArrayList<>();
    /**
     * The rent and sale price bars take turns being visible according to houseType, while the area
     * bar serves both modes. The rent and sale listeners both write into priceMin and priceMax,
     * and the area listener writes areaMin and areaMax.
     */
    private RangeSeekBar2 seekBarRentPrice;
    private RangeSeekBar2 seekBarArea;
    private RangeSeekBar2 seekBarSalePrice;
    /**
     * Range labels. Besides showing the range, tvPriceMax and tvAreaMax are read by
     * buildDemandText and openFactoryList to tell whether the upper bound sits at its unlimited
     * end.
     */
    private TextView tvPriceMin, tvPriceMax, tvAreaMin, tvAreaMax;
    private TabIconTypeShowView tabType;
    private FrameLayout flType;
    private FrameLayout flFloor;
    private TabIconTypeShowView tabFloor;
    private FrameLayout flUseType;
    private TabIconTypeShowView tabUseType;
    private FrameLayout flStructure;
    private TabIconTypeShowView tabStructure;
    private FrameLayout flCondition;
    private TabIconTypeShowView tabCondition;
    private FrameLayout flDinner;
    private TabIconTypeShowView tabDinner;
    private FrameLayout flElevator;
    private TabIconTypeShowView tabElevator;
    private FrameLayout flTags;
    private MultiTabIconTypeShowView tabTags;
    private TextView btnSubmit;
    private TextView tabRent, tabSale;
    private TextView tvSearchBar;
    private ReboundScrollView scrollView;
    private LoadingLayout loadingLayout;
    private TextView tvLocation;
    private ImageView ivArrow;
    private ListViewForScrollVIew lvCity, lvDistrict;
    /**
     * Top-level areas from AreaTownCache, shown in lvCity. The click listener treats row 0 as "no
     * area" and every other row as a real area whose children fill districtTowns.
     */
    private List<ResAreaTownByCity.AreaTownBean> cityAreaTowns;
    private AreaTownAdapter cityAdapter, districtAdapter;
    /**
     * The house-type tab clicked last. It starts null, so the first click on either tab always
     * runs that tab's reset and reload.
     */
    private View selectedTab;
    /**
     * Area chosen in the city list. It stays null until a city row other than 0 is clicked, and
     * the district listener builds its location text from this object's name.
     */
    private ResAreaTownByCity.AreaTownBean selectedAreaTown;
    /**
     * String codes of the chosen area and town, where null means no restriction. openFactoryList
     * and submitCustomerInfo convert them with Integer.parseInt, so a non-null value must be a
     * decimal integer or that call throws NumberFormatException.
     */
    private String areaCode, townCode;
    // 99 means that no option of the filter is selected
    private int selectedUseType = 99;
    /**
     * Bounds taken from the seek bars, where 0 means not set and openFactoryList sends only
     * non-zero values. In rent mode the price is the bar value cast to int. The sale price and the
     * area are the bar's step count times 500, so step 3 gives 1500.
     */
    private int priceMin = 0;
    private int priceMax = 0;
    private int areaMin = 0;
    private int areaMax = 0;
    private int selectedFloor = 99;
    private int selectedStructure = 99;
    private int selectedElevator = 99;
    private int selectedCondition = 99;
    private int selectedDinner = 99;
    private TextView tvMoreFilter;
    /**
     * Holds 1 while the rent tab is active and 2 after the sale tab is picked. It selects which
     * filter options are fetched, the unit strings, the analytics event, and the rental or
     * house-type field of both requests.
     */
    private int houseType = 1;
    /**
     * Open state of the location panel and of the extra filters panel. Each toggle flips the flag
     * together with the panel visibility and the arrow icon, so the next click does the opposite.
     */
    private boolean filterPanelOpen = false;
    private boolean moreFilterOpen = false;
    /**
     * Children of the chosen area, shown in lvDistrict. initAreaLists replaces this list with a
     * new instance and gives that instance to the new districtAdapter. The city listener mutates
     * whatever the field holds at click time, so the list and the adapter stay paired only because
     * both are assigned together there.
     */
    private List<ResAreaTownByCity.AreaTownBean> districtTowns = new ArrayList<>();
    /**
     * Location display names, used by buildDemandText and passed to FactoryActivity. "不限" stands
     * for no area or no town chosen, and buildDemandText drops the town part while townName holds
     * that value.
     */
    private String areaName = "不限";
    private String townName = "不限";
    /**
     * Label of the chosen option in each filter section, written by the tab listeners. The
     * sentinel "empty" makes buildDemandText leave that section out of the demand text.
     */
    private String floorLabel =  "empty";
    private String structureLabel = "empty";
    private String conditionLabel = "empty";
    private String useTypeLabel = "empty";
    private String dinnerLabel =  "empty";
    private String elevatorLabel =  "empty";


    /**
     * Handles a RefreshEvent carrying true. It resets the location label to the saved city plus
     * "-不限" (or "不限" alone when no city is saved), forgets the chosen area and town, clears
     * AreaTownCache and schedules a rebuild of both area lists. Other events, and a false value,
     * only reach the base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof RefreshEvent) {
            if (((RefreshEvent) event).getValue()) {
                if (TextUtils.isEmpty(PrefsHelper.getCityName(context)))
                    tvLocation.setText("不限");
                else
                    tvLocation.setText(PrefsHelper.getCityName(context) + "-不限");
                // Nulling the codes here means the next openFactoryList or submitCustomerInfo
                // sends no area or town, which matches the reset label.
                areaCode = null;
                townCode = null;
                areaName = "不限";
                townName = "不限";
                AreaTownCache.getInstance().clear();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1.8 s after clear() dropped the cache, on the thread that posted it.
                        // The rebuild reads whatever the cache holds at that moment and creates
                        // fresh adapters over it.
                        initAreaLists();
                        cityAdapter.notifyDataSetChanged();
                        districtAdapter.notifyDataSetChanged();
                    }
                }, 1800);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the free-text demand: a rent or buy heading plus the lease_req text, then optional
     * price and area clauses, the location, one clause per filter whose label is not "empty", and
     * the tags unless the tag view reports "不限". Clauses are separated by full-width commas. Units
     * follow houseType, the same field that decides which price bar is visible.
     */
    private String buildDemandText() {
        String priceUnit = getString(houseType == 1 ? R.string.UNIT_RENT : R.string.UNIT_SALE);
        StringBuilder sb = new StringBuilder(getString(houseType == 1 ? R.string.STR_FACTORY_RENT : R.string.STR_FACTORY_BUY));
        sb.append(getString(R.string.lease_req)).append("，");
        // The price clause appears when the lower bound is non-zero or the upper label is not
        // "不限". With the label at "不限", the upper part is written as "不限" instead of a number. For
        // example, in sale mode priceMin 1000 with an unlimited maximum gives the price text,
        // "1000", the sale unit, then "-不限".
        if (priceMin != 0 || !tvPriceMax.getText().equals("不限"))
            sb.append(getString(R.string.STR_PRICE)).append(priceMin).append(priceUnit).append("-").append(tvPriceMax.getText().equals("不限") ? "不限" : priceMax + priceUnit).append("，");
        // Same rule for area: areaMin 0 together with an unlimited maximum leaves the area clause
        // out entirely.
        if (areaMin != 0 || !tvAreaMax.getText().equals("不限"))
            sb.append(getString(R.string.STR_AREA)).append(areaMin).append(getString(R.string.SYMBOL_SQUARE_METERS)).append("-").append(tvAreaMax.getText().equals("不限") ? "不限" : areaMax + getString(R.string.SYMBOL_SQUARE_METERS)).append("，");
        // The location is always written, as city-area, with "-town" added only when townName is
        // not "不限".
        sb.append(getString(R.string.label_location)).append(PrefsHelper.getCityName(context)).append("-").append(areaName).append(townName.equals("不限") ? "" : "-" + townName);
        sb.append(floorLabel.equals("empty") ? "" : ("，楼层" + floorLabel));
        sb.append(useTypeLabel.equals("empty") ? "" : ("，厂房类型" + useTypeLabel));
        sb.append(structureLabel.equals("empty") ? "" : ("，结构" + structureLabel));
        sb.append(conditionLabel.equals("empty") ? "" : ("，新旧程度" + conditionLabel));
        sb.append(dinnerLabel.equals("empty") ? "" : ("，食堂" + dinnerLabel));
        sb.append(elevatorLabel.equals("empty") ? "" : ("，电梯" + elevatorLabel));
        // This clause depends on the tag view's own select text, not on a label field kept in this
        // fragment.
        sb.append(tabTags.getSelectText().equals("不限") ? "" : ",特色：" + tabTags.getSelectText());
        return sb.toString();
    }

    /**
     * Wires the rent and sale tabs. Clicking the tab that is already selected changes nothing.
     * Switching sets houseType, swaps which price bar is visible and restyles both tabs. It also
     * puts all three bars and their labels back to their full range, zeroes the four range fields
     * and fetches the option lists for the new type.
     */
    private void initHouseTypeTabs() {
        tabRent = (TextView) findView(R.id.tab_factory_tag1);
        tabSale = (TextView) findView(R.id.tab_factory_tag2);
        tabRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != tabRent) {
                    seekBarRentPrice.setVisibility(View.VISIBLE);
                    seekBarSalePrice.setVisibility(View.GONE);
                    houseType = 1;
                    tabSale.setTextColor(getResources().getColor(R.color.tab_icon_un_select_color));
                    tabSale.setBackgroundResource(R.drawable.bg_tab_normal);
                    tabRent.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    tabRent.setBackgroundResource(R.drawable.bg_tab_select);
                    // The listeners read bar values as step counts. Area tops out at step 20 and
                    // sale at step 24, which times 500 give the 10000 and 12000 passed to
                    // setRange; rent tops out at 25. Each reset puts the maximum at that top, the
                    // value the listeners show as unlimited.
                    seekBarArea.setValue(0.0f, 20.0f);
                    seekBarRentPrice.setValue(0.0f, 25.0f);
                    seekBarSalePrice.setValue(0, 24);
                    tvPriceMin.setText("0元/m²·月");
                    tvPriceMax.setText(getString(R.string.STR_UNLIMITED));
                    tvAreaMax.setText(getString(R.string.STR_UNLIMITED));
                    tvAreaMin.setText("0m²");
                    // The fields are zeroed directly rather than left to the bar listeners, so
                    // openFactoryList sends no price or area bound right after a switch.
                    priceMin = 0;
                    priceMax = 0;
                    areaMin = 0;
                    areaMax = 0;
                    loadFiltrateData();
                }
                // Recorded after the check, so a later click on the same tab fails the comparison
                // and does no reset.
                selectedTab = tabRent;
            }
        });

        tabSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != tabSale) {
                    seekBarRentPrice.setVisibility(View.GONE);
                    seekBarSalePrice.setVisibility(View.VISIBLE);
                    houseType = 2;
                    tabRent.setTextColor(getResources().getColor(R.color.tab_icon_un_select_color));
                    tabRent.setBackgroundResource(R.drawable.bg_tab_normal);
                    tabSale.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    tabSale.setBackgroundResource(R.drawable.bg_tab_select);
                    seekBarArea.setValue(0.0f, 20.0f);
                    seekBarRentPrice.setValue(0.0f, 25.0f);
                    seekBarSalePrice.setValue(0, 24);
                    tvPriceMin.setText("0元/m²");
                    tvPriceMax.setText(getString(R.string.STR_UNLIMITED));
                    tvAreaMax.setText("不限");
                    tvAreaMin.setText("0m²");
                    priceMin = 0;
                    priceMax = 0;
                    areaMin = 0;
                    areaMax = 0;
                    loadFiltrateData();
                }
                selectedTab = tabSale;
            }
        });
    }


    /**
     * Fetches the filter options for the current houseType. A successful body marks loadingLayout
     * as loaded. Then, for each of the seven sections, it shows the frame and feeds its tab view
     * when the server sent a non-empty list, or hides the frame when the list is null or empty. A
     * non-success body or an ApiException sets the Error status, and the reload listener in
     * initListeners calls this method again from there.
     */
    private void loadFiltrateData() {

        // The request is built from houseType at call time, so a call made right after a tab
        // switch fetches the new type's options.
        ResourceRequests.loadFiltrateResults(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onFailures(ApiException e) {
                // status 2: error, status 0: success
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ResFiltrateData>> mo) {
                if (mo.body().isSuccess()) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    ResFiltrateData data = mo.body().getData();

                    // Clearing every list first keeps options from the previous houseType out of
                    // the tabs, including sections that the new response leaves empty and that are
                    // then hidden.
                    floorList.clear();
                    structureList.clear();
                    elevatorList.clear();
                    conditionList.clear();
                    dinnerList.clear();
                    useTypeList.clear();
                    tagList.clear();
                    if (data.getFloors() != null && data.getFloors().size() > 0) {
                        flFloor.setVisibility(View.VISIBLE);
                        floorList.addAll(data.getFloors());
                        tabFloor.setListData(floorList);
                    } else {
                        flFloor.setVisibility(View.GONE);
                    }
                    if (data.getUseTypes() != null && data.getUseTypes().size() > 0) {
                        flUseType.setVisibility(View.VISIBLE);
                        useTypeList.addAll(data.getUseTypes());
                        tabUseType.setListData(useTypeList);
                    } else {
                        flUseType.setVisibility(View.GONE);
                    }
                    if (data.getStructures() != null && data.getStructures().size() > 0) {
                        flStructure.setVisibility(View.VISIBLE);
                        structureList.addAll(data.getStructures());
                        tabStructure.setListData(structureList);
                    } else {
                        flStructure.setVisibility(View.GONE);
                    }
                    if (data.getConditions() != null && data.getConditions().size() > 0) {
                        flCondition.setVisibility(View.VISIBLE);
                        conditionList.addAll(data.getConditions());
                        tabCondition.setListData(conditionList);
                    } else {
                        flCondition.setVisibility(View.GONE);
                    }
                    if (data.getDinners() != null && data.getDinners().size() > 0) {
                        flDinner.setVisibility(View.VISIBLE);
                        dinnerList.addAll(data.getDinners());
                        tabDinner.setListData(dinnerList);
                    } else {
                        flDinner.setVisibility(View.GONE);
                    }
                    if (data.getElevators() != null && data.getElevators().size() > 0) {
                        flElevator.setVisibility(View.VISIBLE);
                        elevatorList.addAll(data.getElevators());
                        tabElevator.setListData(elevatorList);
                    } else {
                        flElevator.setVisibility(View.GONE);
                    }
                    if (data.getTags() != null && data.getTags().size() > 0) {
                        flTags.setVisibility(View.VISIBLE);
                        tagList.addAll(data.getTags());
                        tabTags.setListData(tagList);
                    } else {
                        flTags.setVisibility(View.GONE);
                    }
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    /**
     * Asks a user without a token for a phone number and verification code. Cancel still opens the
     * listing, only without submitting a demand. Confirm with either field empty shows a toast and
     * keeps the dialog open. With both filled, it logs the analytics event, submits them and
     * closes the dialog.
     */
    private void showPhoneInputDialog() {
        PhoneInputDialog dialog = new PhoneInputDialog(context);
        dialog.setListener(new PhoneInputDialog.PhoneInputListener() {
            @Override
            public void onCancelClick(View v) {
                openFactoryList();
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick(View v, String phone, String code) {
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.TOAST_PHONE_NUMBER_EMPTY));
                } else if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.TOAST_IDENTIFICATION_CODE_EMPTY));
                } else {
                    MobclickAgent.onEvent(getActivity(), "ClickSubimtButton_PhoneNumberInputWindow_Search");
                    submitCustomerInfo(phone, code);
                    dialog.dismiss();
                }
            }

        });
        dialog.showCentered();
    }


    /**
     * Shown by the submit button. The list choice opens the listing directly. The confirm choice
     * submits the demand: with the stored user id when a token exists, or, when it does not, after
     * collecting phone and code through showPhoneInputDialog.
     */
    private void showSubmitDialog() {
        SubmitSuccessDialog dialog = new SubmitSuccessDialog(context);
        dialog.setListener(new SubmitSuccessDialog.SubmitSuccessListener() {
            @Override
            public void onToListClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickDisagreeButton_SubmitCompletedWindow_Search");
                openFactoryList();
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickAgreeButton_SubmitCompletedWindow_Search");
                // The dialog is closed before the branch, so the phone dialog that may open next
                // is the only one left on screen.
                dialog.dismiss();
                if (TextUtils.isEmpty(UserSession.getUserToken(context))) {
                    showPhoneInputDialog();
                } else {
                    submitCustomerInfo(null, null);
                }
            }
        });
        dialog.showCentered();
    }

    /**
     * Builds both area lists from the cache's current top-level areas and a fresh empty district
     * list, attaches new adapters, hides the area panel and sets the click listeners. It is called
     * from initViews and again by the delayed refresh, and each call replaces the previous
     * adapters.
     */
    private void initAreaLists() {
        cityAreaTowns = AreaTownCache.getInstance().getTopLevelAreas();
        districtTowns = new ArrayList<>();
        cityAdapter = new AreaTownAdapter(getContext(), cityAreaTowns);
        districtAdapter = new AreaTownAdapter(getContext(), districtTowns);
        lvCity.setAdapter(cityAdapter);
        lvDistrict.setAdapter(districtAdapter);
        findView(R.id.ll_filter_area).setVisibility(View.GONE);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any city click resets the town and highlights district row 0, so a town from the
                // previous area never carries over.
                cityAdapter.setSelectedPosition(position);
                districtAdapter.setSelectedPosition(0);
                townCode = null;
                townName = "不限";
                // Row 0 means the whole city: the panel closes and the area is cleared. Any other
                // row keeps the panel open, shows lvDistrict and fills it with that area's
                // children, so a town can be picked next.
                if (position == 0) {
                    tvLocation.setText(PrefsHelper.getCityName(context) + "-不限");
                    findView(R.id.ll_filter_area).setVisibility(View.GONE);
                    filterPanelOpen = false;
                    ivArrow.setImageResource(R.drawable.btn_arrow_down);
                    areaCode = null;
                    areaName = "不限";
                } else {
                    lvDistrict.setVisibility(View.VISIBLE);
                    selectedAreaTown = cityAreaTowns.get(position);
                    districtTowns.clear();
                    // The district list is cleared and refilled in place because districtAdapter
                    // holds this very list instance.
                    districtTowns.addAll(AreaTownCache.getInstance().getChildrenByCode(cityAreaTowns, selectedAreaTown.getCode() + ""));
                    districtAdapter.notifyDataSetChanged();
                    areaCode = selectedAreaTown.getCode();
                    areaName = selectedAreaTown.getName();
                }
            }
        });
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 means the whole area, so the town is cleared. Both branches close the
                // panel and build the label from the current selectedAreaTown, as city-area-不限 or
                // city-area-town.
                if (position == 0) {
                    tvLocation.setText(PrefsHelper.getCityName(context) + "-" + selectedAreaTown.getName() + "-不限");
                    findView(R.id.ll_filter_area).setVisibility(View.GONE);
                    filterPanelOpen = false;
                    ivArrow.setImageResource(R.drawable.btn_arrow_down);
                    townCode = null;
                    townName = "不限";
                } else {
                    tvLocation.setText(PrefsHelper.getCityName(context) + "-" + selectedAreaTown.getName() + "-" + districtTowns.get(position).getName());
                    findView(R.id.ll_filter_area).setVisibility(View.GONE);
                    filterPanelOpen = false;
                    ivArrow.setImageResource(R.drawable.btn_arrow_down);
                    townCode = districtTowns.get(position).getCode();
                    townName = districtTowns.get(position).getName();
                }
                // The highlight moves after the branch, for row 0 as well.
                districtAdapter.setSelectedPosition(position);
            }
        });

    }

    /**
     * Turns the current selections into a ReqFactoryList and opens FactoryActivity with it. A
     * filter is set only when it differs from its unset value: 99 for tab ids, and 0 for range
     * bounds and the city id. Tags are always set from the multi-select view.
     */
    private void openFactoryList() {
        Bundle mBundle = new Bundle();
        ReqFactoryList mReqFactoryList = new ReqFactoryList();
        mReqFactoryList.setHouseType(houseType);
        if (selectedFloor != 99) {
            mReqFactoryList.setFloor(selectedFloor);
        }
        if (selectedStructure != 99) {
            mReqFactoryList.setStructure(selectedStructure);
        }
        if (selectedElevator != 99) {
            mReqFactoryList.setElevator(selectedElevator);
        }
        if (selectedCondition != 99) {
            mReqFactoryList.setConditions(selectedCondition);
        }
        if (selectedDinner != 99) {
            mReqFactoryList.setDinner(selectedDinner);
        }
        if (selectedUseType != 99) {
            mReqFactoryList.setUseType(selectedUseType);
        }
        mReqFactoryList.setTags(tabTags.getSelectItem());

        String priceMaxStr = tvPriceMax.getText().toString();
        String areaMaxStr = tvAreaMax.getText().toString();
        if (areaMin != 0) {
            mReqFactoryList.setHouseSizeMin(areaMin);
        }
        // An upper bound needs both a non-zero value and a label other than "不限". At the top step
        // the field is non-zero, for example areaMax 10000, yet the unlimited label keeps it out
        // of the request.
        if (!"不限".equals(areaMaxStr) && areaMax != 0) {
            mReqFactoryList.setHouseSizeMax(areaMax);
        }
        if (priceMin != 0) {
            mReqFactoryList.setPriceMin(priceMin);
        }
        if (!"不限".equals(priceMaxStr) && priceMax != 0) {
            mReqFactoryList.setPriceMax(priceMax);
        }
        // A city id of 0 counts as no city, and the request then carries no city restriction.
        if (PrefsHelper.getCityId(getContext()) != 0) {
            mReqFactoryList.setCity(PrefsHelper.getCityId(getContext()));
        }
        mReqFactoryList.setArea(areaCode == null ? null : Integer.parseInt(areaCode));
        mReqFactoryList.setTown(townCode == null ? null : Integer.parseInt(townCode));
        if (houseType == 1) {
            MobclickAgent.onEvent(getActivity(), "ClickPlant_Rent_StartFindHouse_Search");
        } else {
            MobclickAgent.onEvent(getActivity(), "ClickPlant_Sale_StartFindHouse_Search");
        }
        mBundle.putSerializable("factory_list_bundle", mReqFactoryList);
        mBundle.putString("areaName", areaName);
        mBundle.putSerializable("factory_list_bundle_area", selectedAreaTown);
        openActivity(FactoryActivity.class, mBundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_factory_main;
    }

    /**
     * Uses tvLocation and the lists bound in initData. It starts the option fetch, shows the saved
     * city with "-不限" (or "不限" alone when none is saved), and builds the area lists.
     */
    @Override
    protected void initViews() {
        loadFiltrateData();
        if (TextUtils.isEmpty(PrefsHelper.getCityName(context)))
            tvLocation.setText("不限");
        else
            tvLocation.setText(PrefsHelper.getCityName(context) + "-不限");
        initAreaLists();
    }

    /**
     * Looks up the fixed views, wires the house-type tabs, creates each option tab view in code
     * and adds it to its frame. It then configures the three seek bars and sets the initial
     * loading status. initViews, initListeners and the callbacks rely on the references assigned
     * here.
     */
    @Override
    protected void initData() {
        tvPriceMin = (TextView) findView(R.id.tv_filter_price_min);
        tvPriceMax = (TextView) findView(R.id.tv_filter_price_max);
        tvAreaMin = (TextView) findView(R.id.tv_filter_size_min);
        tvAreaMax = (TextView) findView(R.id.tv_filter_size_max);
        btnSubmit = (TextView) findView(R.id.tv_submit_demand);
        // The tab listeners registered here read the seek bar fields only when clicked, so it is
        // enough that those fields are assigned later in this method.
        initHouseTypeTabs();
        flType = (FrameLayout) findView(R.id.tab_filter_fragment_child);
        tabType = new TabIconTypeShowView(getContext(), null, getString(R.string.STR_SUBMIT_DEMAND), true, 2);
        flType.addView(tabType);

        flFloor = (FrameLayout) findView(R.id.tab_floor);
        tabFloor = new TabIconTypeShowView(getContext(), null, getString(R.string.label_floor), false, 1);
        flFloor.addView(tabFloor);

        flUseType = (FrameLayout) findView(R.id.fl_use_type);
        tabUseType = new TabIconTypeShowView(getContext(), null, "厂房类型", false, 1);
        flUseType.addView(tabUseType);

        flCondition = (FrameLayout) findView(R.id.fl_old_new);
        tabCondition = new TabIconTypeShowView(getContext(), null, "新旧程度", false, 1);
        flCondition.addView(tabCondition);

        flDinner = (FrameLayout) findView(R.id.fl_dinner);
        tabDinner = new TabIconTypeShowView(getContext(), null, "食堂", false, 1);
        flDinner.addView(tabDinner);

        flElevator = (FrameLayout) findView(R.id.fl_elevator);
        tabElevator = new TabIconTypeShowView(getContext(), null, "电梯", false, 1);
        flElevator.addView(tabElevator);

        flTags = (FrameLayout) findView(R.id.fl_tags);
        tabTags = new MultiTabIconTypeShowView(getContext(), null, "特色", false);
        flTags.addView(tabTags);

        flStructure = (FrameLayout) findView(R.id.fl_structure);
        tabStructure = new TabIconTypeShowView(getContext(), null, getString(R.string.label_structure), false, 1);
        flStructure.addView(tabStructure);


        scrollView = (ReboundScrollView) findView(R.id.rsv_factory_main);
        scrollView.setReboundEnabled(false);
        seekBarRentPrice = (RangeSeekBar2) findView(R.id.seek_bar_rent_price);
        seekBarRentPrice.setIntergerData(1);
        seekBarRentPrice.setRange(0, 25);
        seekBarRentPrice.setOnRangeChangedListener(new RangeSeekBar2.OnRangeChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float min, float max) {
                // Rent bar: the minimum is stored only when it is not below 0, and both ends are
                // cast to int, which truncates, so 3.7 becomes 3. A maximum of exactly 25 shows
                // the unlimited label while priceMax still holds 25.
                BigDecimal bd = new BigDecimal((double) min);
                BigDecimal bd2 = new BigDecimal("0.0");

                if (bd.compareTo(bd2) >= 0) {
                    priceMin = (int) min;
                }
                priceMax = (int) max;
                tvPriceMin.setText(priceMin + getString(R.string.UNIT_RENT));
                BigDecimal bd3 = new BigDecimal((double) max);
                BigDecimal bd4 = new BigDecimal("25.0");
                if (bd3.compareTo(bd4) == 0) {
                    tvPriceMax.setText(getString(R.string.STR_UNLIMITED));
                } else {
                    tvPriceMax.setText(priceMax + getString(R.string.UNIT_RENT));
                }

            }
        });
        // area and sale price move in steps of 500
        seekBarArea = (RangeSeekBar2) findView(R.id.seek_bar_area);
        seekBarArea.setIntergerData(500);
        seekBarArea.setRange(0, 10000);
        seekBarArea.setOnRangeChangedListener(new RangeSeekBar2.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float min, float max) {
                // String.format with "%.0f" rounds the value to the nearest whole step before
                // multiplying by 500, so 2.6 becomes 3 and then 1500. At max step 20, areaMax
                // holds 10000 but the label reads unlimited.
                areaMin = Integer.parseInt(String.format("%.0f", min)) * 500;
                areaMax = Integer.parseInt(String.format("%.0f", max)) * 500;
                tvAreaMin.setText((Integer.parseInt(String.format("%.0f", min)) * 500) + "m²");
                BigDecimal bd3 = new BigDecimal((double) max);
                BigDecimal bd4 = new BigDecimal("20.0");
                if (bd3.compareTo(bd4) == 0) {
                    tvAreaMax.setText(getString(R.string.STR_UNLIMITED));
                } else {
                    tvAreaMax.setText((Integer.parseInt(String.format("%.0f", max)) * 500) + "m²");
                }

            }
        });


        seekBarSalePrice = (RangeSeekBar2) findView(R.id.seek_bar_sale_price);
        seekBarSalePrice.setIntergerData(500);
        seekBarSalePrice.setRange(0, 12000);
        seekBarSalePrice.setOnRangeChangedListener(new RangeSeekBar2.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float min, float max) {
                // Same step rule as the area bar, with 24 as the top step: max 24 gives priceMax
                // 12000 and the unlimited label, and min 1 gives priceMin 500.
                priceMin = Integer.parseInt(String.format("%.0f", min)) * 500;
                priceMax = Integer.parseInt(String.format("%.0f", max)) * 500;
                tvPriceMin.setText((Integer.parseInt(String.format("%.0f", min)) * 500) + getString(R.string.UNIT_SALE));
                BigDecimal bd3 = new BigDecimal((double) max);
                BigDecimal bd4 = new BigDecimal("24.0");
                if (bd3.compareTo(bd4) == 0) {
                    tvPriceMax.setText(getString(R.string.STR_UNLIMITED));
                } else {
                    tvPriceMax.setText((Integer.parseInt(String.format("%.0f", max)) * 500) + getString(R.string.UNIT_SALE));
                }

            }
        });


        tvSearchBar = (TextView) findView(R.id.tv_search_bar);

        PrefsHelper.init(getContext());
        loadingLayout = (LoadingLayout) findView(R.id.ll_factory_main_layout);
        // This initial status comes from connectivity alone; the later loadFiltrateData response
        // sets Success or Error again.
        if (!NetworkUtils.isConnected())
            loadingLayout.setStatus(LoadingLayout.Error);
        else
            loadingLayout.setStatus(LoadingLayout.Success);

        tvLocation = (TextView) findView(R.id.tv_location);
        ivArrow = (ImageView) findView(R.id.iv_arrow);
        lvCity = (ListViewForScrollVIew) findView(R.id.lv_city);
        lvDistrict = (ListViewForScrollVIew) findView(R.id.lv_district);
        tvMoreFilter = (TextView) findView(R.id.tv_more_filter);

    }


    @Override
    protected void initListeners() {

        // Toggles the area panel. The city and district listeners also close it and reset
        // filterPanelOpen, so every place that hides the panel has to keep the flag in step.
        findView(R.id.layout_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPanelOpen) {
                    findView(R.id.ll_filter_area).setVisibility(View.GONE);
                    filterPanelOpen = false;
                    ivArrow.setImageResource(R.drawable.btn_arrow_down);
                } else {
                    findView(R.id.ll_filter_area).setVisibility(View.VISIBLE);
                    filterPanelOpen = true;
                    ivArrow.setImageResource(R.drawable.btn_arrow_up);
                }
            }
        });
        tvMoreFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreFilterOpen) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, hence
                    // setBounds with its minimum size before the arrow is swapped.
                    Drawable drawable_down = getResources().getDrawable(R.drawable.ic_filter_arrow_down);
                    drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
                    tvMoreFilter.setCompoundDrawables(null, null, drawable_down, null);
                    findView(R.id.ll_more_filter_layout).setVisibility(View.GONE);
                    moreFilterOpen = false;
                } else {
                    Drawable drawable_down = getResources().getDrawable(R.drawable.ic_filter_arrow_up);
                    drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
                    tvMoreFilter.setCompoundDrawables(null, null, drawable_down, null);
                    findView(R.id.ll_more_filter_layout).setVisibility(View.VISIBLE);
                    moreFilterOpen = true;
                }
            }
        });

        // Each single-choice tab reports the option's key id and text. The id feeds
        // openFactoryList and the text feeds buildDemandText. The tags view gets no listener here,
        // because its selection is read directly when needed.
        tabFloor.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                selectedFloor = keyId;
                floorLabel = data;
            }
        });
        tabStructure.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                selectedStructure = keyId;
                structureLabel = data;
            }
        });
        tabUseType.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                selectedUseType = keyId;
                useTypeLabel = data;
            }
        });
        tabCondition.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                selectedCondition = keyId;
                conditionLabel = data;
            }
        });
        tabDinner.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                selectedDinner = keyId;
                dinnerLabel = data;
            }
        });
        tabElevator.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                selectedElevator = keyId;
                elevatorLabel = data;
            }
        });



        // A city must be chosen before a demand can be sent; otherwise a long toast is shown and
        // no dialog opens.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefsHelper.isCitySelected(getContext())) {
                    ToastUtils.showLong("您需先选择城市");
                    return;
                }

                showSubmitDialog();
            }
        });
        tvSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "ClickSeachBar_Search");
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1);
                bundle.putBoolean("search_is_finish", false);
                openActivity(SearchActivity.class, bundle);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadFiltrateData();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sends a demand of type 1 for the current houseType and city. Without a token it sends the
     * given phone and code; with one it sends the stored user id and ignores both arguments. Area
     * and town codes are parsed when present, and the text comes from buildDemandText. A
     * non-success body only shows the server message.
     */
    private void submitCustomerInfo(String phoneNum, String validateCode) {
        ReqCustomerInfo mCustomerInfo = new ReqCustomerInfo();
        mCustomerInfo.setDemandType(1);
        mCustomerInfo.setRental(houseType);
        mCustomerInfo.setCity(PrefsHelper.getCityId(getContext()));
        // The token is read here rather than passed in, so the branch follows the session state at
        // the time of the call.
        if (TextUtils.isEmpty(UserSession.getUserToken(context))) {
            mCustomerInfo.setTel(phoneNum);
            mCustomerInfo.setCode(validateCode);
        } else {
            mCustomerInfo.setUserId(UserSession.getUserId(context));
        }
        if (areaCode != null) {
            mCustomerInfo.setDistrict(Integer.parseInt(areaCode));
        }
        if (townCode != null) {
            mCustomerInfo.setTown(Integer.parseInt(townCode));
        }
        mCustomerInfo.setDemand(buildDemandText());
        RequestApi.submitCustomerInfo(mCustomerInfo, new RequestObserver<ResSubmissionDemand>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ResSubmissionDemand>> mo) {
                if (mo.body().isSuccess()) {
                    ResSubmissionDemand submissionDemand = mo.body().getData();
                    if (TextUtils.isEmpty(UserSession.getUserToken(context))) {
                        // A user who had no token is logged into NIM with the returned
                        // credentials. loginNimAndSaveUser returns at once and finishes in its
                        // callback, so the listing opens without waiting for the login result.
                        loginNimAndSaveUser(submissionDemand);
                    }
                    openFactoryList();
                } else {
                    ToastUtils.showLong(mo.body().getMsg());
                }
            }

            // A transport failure opens the list without the demand.
            @Override
            public void onFailures(ApiException e) {
                openFactoryList();
            }

        });

    }


    /**
     * Logs into NIM with the account id and NIM token from the submission response, showing a
     * loading dialog until a callback arrives. On success it stores the returned profile and
     * tokens in UserSession and UserPreferences, sets the push alias to the user id, and posts
     * LoginStateEvent(true) for subscribers. Every callback path dismisses the loading dialog.
     */
    private void loginNimAndSaveUser(final ResSubmissionDemand userBean) {

        showLoadingDialog();
        LoginInfo info = new LoginInfo(userBean.getAccId(), userBean.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        dismissLoadingDialog();
                        showToast(getString(R.string.LOGIN_SUCCESS));
                        // NimConfig and UserSession are written only after NIM accepts the login,
                        // so a failed login stores no token for this user.
                        NimConfig.setAccount(userBean.getAccId());
                        UserSession.setUserId(context, userBean.getId());
                        UserSession.setNetName(context, userBean.getNetName());
                        UserSession.setPhone(context, userBean.getPhone());
                        UserSession.setIcon(context, userBean.getIcon());
                        UserSession.setToken(context, userBean.getToken());
                        UserSession.setAccId(context, userBean.getAccId());
                        UserSession.setYunxinToken(context, userBean.getYunxinToken());
                        UserSession.setInviteCode(context, userBean.getInviteCode());
                        UserSession.setWxName(context, userBean.getWxName());
                        UserSession.setWxIcon(context, userBean.getWxIcon());
                        UserPreferences.setUserTelephone(context, userBean.getTel());
                        JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), userBean.getId());

                        EventBus.getDefault().post(new LoginStateEvent(true));
                    }

                    @Override
                    public void onFailed(int code) {
                        dismissLoadingDialog();
                        // Codes 302 and 404 get the login_failed text with the code appended; any
                        // other code uses login_error followed by the code.
                        if (code == 302 || code == 404) {
                            showToast(getString(R.string.login_failed) + "code==" + code);
                        } else {
                            showToast(getString(R.string.login_error) + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(R.string.login_exception);
                    }
                };
        // login runs asynchronously, and setCallback attaches the callback above to receive its
        // outcome.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

}
