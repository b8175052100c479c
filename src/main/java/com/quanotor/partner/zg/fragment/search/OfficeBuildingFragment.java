/*
 * Drives the office-building search filter screen. The user picks rent or sale, an office type,
 * price and size ranges, decoration, floor, classification and tag options, and a district and
 * town from a two-level list. Those choices then either open the listing page directly or are
 * first submitted as a customer demand. initData builds the views and seek bars, initListeners
 * wires the toggles and buttons, and initViews loads the filter options and fills the area lists,
 * so initViews depends on views that initData found. Listeners write the selection into fields
 * such as houseType, the price and size bounds and the area codes, which openResultPage and
 * submitDemand read back. Submitting passes through a confirmation dialog, a phone-and-code dialog
 * when no login token is stored, the demand request, and, for a user without a token, an
 * instant-messaging login that saves the returned account into UserSession.
 */
package com.quanotor.partner.zg.fragment.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.quanotor.partner.zg.activity.main.house.office.OldOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache2;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.widget.ListViewForScrollVIew;
import com.quanotor.partner.zg.common_lib.widget.MultiTabIconTypeShowView;
import com.quanotor.partner.zg.common_lib.widget.RangeSeekBar2;
import com.quanotor.partner.zg.common_lib.widget.ReboundScrollView;
import com.quanotor.partner.zg.common_lib.widget.TabIconTypeShowView;
import com.quanotor.partner.zg.common_lib.widget.PhoneInputDialog;
import com.quanotor.partner.zg.common_lib.widget.SubmitSuccessDialog;
import com.quanotor.partner.zg.filter.adapter.AreaTownAdapter;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OfficeBuildingFragment extends BaseFragment {
    private ReboundScrollView scrollView;
    private ListViewForScrollVIew areaListView, townListView;
    private TextView submitButton, searchBarView, cityAreaText, priceMaxText;
    private TextView rentTab, saleTab, houseSizeMaxText, priceMinText, houseSizeMinText, priceLabelView;
    private RelativeLayout priceLayout;
    private RangeSeekBar2 priceSeekBar, houseSizeSeekBar;
    private FrameLayout typeContainer;
    private TabIconTypeShowView typeView;
    private FrameLayout decorateContainer, floorContainer, classifyContainer,
            tagContainer;
    private MultiTabIconTypeShowView decorateView, classifyView, floorView, tagView;
    /**
     * areaList holds the top-level districts from AreaTownCache2 and townList the towns of the
     * picked district. The click handlers treat row 0 of either list as the unlimited choice,
     * which clears the matching code instead of setting one.
     */
    private List<ResAreaTownByCity.AreaTownBean> areaList, townList;
    private AreaTownAdapter areaAdapter, townAdapter;
    /**
     * The district bean passed to the listing page, null whenever no district is chosen. townList
     * only gets rows after a district row other than 0 is clicked, which also sets this field, so
     * the town handler can read its name.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;
    private TextView priceToggleView;
    /**
     * Codes are kept as strings and parsed to integers only when the listing request or the demand
     * is built. Null means no filter at that level.
     */
    private String selectedAreaCode, selectedTownCode;
    private LoadingLayout loadingLayout;


    /**
     * Backing lists for the four multi-select views. loadFiltrateData clears and refills all four
     * on each successful load, so switching between rent and sale does not pile up options from
     * the other type.
     */
    private ArrayList<ResFiltrateData.FiltrateDetails> decorateList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> classifyList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> floorList = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> tagList = new ArrayList<>();

    /**
     * 99 marks no choice for officeType and rank; openResultPage sends either one only when it
     * differs from 99. officeType is overwritten with the key id reported by the type view.
     */
    private int officeType = 99;
    private int rank = 99;
    /**
     * Bounds are seek-bar steps multiplied by 10 for price and by 50 for size. A minimum of 0 is
     * not sent as a bound, and a maximum is not sent when it is 0.
     */
    private int priceMin = 0, priceMax;
    private int houseSizeMin, houseSizeMax;
    /**
     * 1 is rent and 2 is sale, as the demand text in submitDemand shows. The value selects the
     * analytics event names, the filter-option request, and whether price text goes into the
     * demand.
     */
    private int houseType  = 1;
    /**
     * Mirrors whether expandable_panel is visible. Every path that hides the panel also clears
     * this flag and resets the arrow, so the next tap on the city row opens the panel again.
     */
    private boolean areaPanelExpanded  = false;
    private boolean priceLayoutVisible = false;
    /**
     * These names go into the listing bundle and the demand text. "不限" serves both as the default
     * and as the marker that leaves the town part out of the demand.
     */
    private String areaName = "不限";
    private String townName = "不限";


    @SuppressLint("SetTextI18n")
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Only a RefreshEvent whose isRefresh is true resets the area picker. The label falls back
        // to the city name plus "-不限", or to plain "不限" without a city, and every district and
        // town choice is dropped. The lists are then rebuilt from AreaTownCache2 after
        // AreaTownCache is cleared.
        if (event instanceof RefreshEvent) {
            if (((RefreshEvent) event).isRefresh()) {
                if (TextUtils.isEmpty(PrefsHelper.getCityName(context))){
                    cityAreaText.setText("不限");
                } else {
                    cityAreaText.setText(PrefsHelper.getCityName(context) + "-不限");
                }
                selectedArea = null;
                selectedAreaCode = null;
                selectedTownCode = null;
                areaName = "不限";
                townName = "不限";
                AreaTownCache.getInstance().clear();
                // initAreaLists creates new list objects and adapters, so the notify calls that
                // follow act on the fresh adapters.
                initAreaLists();
                areaAdapter.notifyDataSetChanged();
                townAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Single entry point that both dialogs and the submit callbacks use to reach the listing page.
     */
    private void openResultList() {
        openResultPage();
    }

    /**
     * Builds a ReqOfficeBuildList from the current fields and opens OldOfficeHomePageActivity with
     * it, the area name and the selected area bean. Sentinel and zero values are left unset, so
     * the request carries only the filters the user actually chose.
     */
    private void openResultPage() {
        Bundle bundle = new Bundle();

        ReqOfficeBuildList officeBuildListBean = new ReqOfficeBuildList();
        officeBuildListBean.setHouseType(houseType);
        if (officeType != 99){
            officeBuildListBean.setOfficeType(officeType);
        }
        if (rank != 99){
            officeBuildListBean.setRank(rank);
        }

        // The local names are crossed: houseSizeMaxText1 holds the price maximum label and
        // priceMaxText holds the size maximum label. Each check below pairs a label with its own
        // field.
        String houseSizeMaxText1 = this.priceMaxText.getText().toString();
        String priceMaxText = this.houseSizeMaxText.getText().toString();

        if (houseSizeMin != 0){
            officeBuildListBean.setHouseSizeMin(houseSizeMin);
        }
        // A maximum is sent only when its label is not "不限" and the value is nonzero. For example,
        // a size thumb at 6 gives houseSizeMax 300 and a label of 300 plus the unit, so 300 is
        // sent.
        if (!"不限".equals(priceMaxText) && houseSizeMax != 0){
            officeBuildListBean.setHouseSizeMax(houseSizeMax);
        }
        if (priceMin != 0){
            officeBuildListBean.setPriceMin(priceMin);
        }
        if (!"不限".equals(houseSizeMaxText1) && priceMax != 0){
            officeBuildListBean.setPriceMax(priceMax);
        }
        // A city id of 0 counts as no city and is left off the request.
        if (PrefsHelper.getCityId(getContext()) != 0){
            officeBuildListBean.setCity(PrefsHelper.getCityId(getContext()));
        }
        officeBuildListBean.setTags(tagView.getSelectItem());
        officeBuildListBean.setDecorateDegree(decorateView.getSelectItem());
        officeBuildListBean.setClassifies(classifyView.getSelectItem());
        officeBuildListBean.setFloors(floorView.getSelectItem());
        // Integer.valueOf parses the stored string code. A null code leaves the area or town
        // filter null.
        officeBuildListBean.setArea(selectedAreaCode == null ? null : Integer.valueOf(selectedAreaCode));
        officeBuildListBean.setTown(selectedTownCode == null ? null : Integer.valueOf(selectedTownCode));

        // Rent and sale searches are reported under separate analytics event names.
        if (houseType==1){
            MobclickAgent.onEvent(getActivity(), "ClickOffice_Rent_StartFindHouse_Search");
        } else {
            MobclickAgent.onEvent(getActivity(), "ClickOffice_Sale_StartFindHouse_Search");
        }

        bundle.putSerializable("office_build_list_bundle", officeBuildListBean);
        bundle.putString("areaName", areaName);
        bundle.putSerializable("office_build_list_bundle_area", selectedArea);
        openActivity(OldOfficeHomePageActivity.class, bundle);
    }

    /**
     * Wires the two tabs. A tap on the tab not held in selectedTab restyles both tabs, resets both
     * seek bars, their labels and their fields, and reloads the filter options for the new
     * houseType. selectedTab starts null, so the first tap on either tab always takes this branch.
     */
    private void initTabs() {
        rentTab = (TextView) findView(R.id.frg_tenement_tv_rent);
        saleTab = (TextView) findView(R.id.frg_tenement_tv_sale);
        rentTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                if (selectedTab != rentTab) {
                    // Rent shows the price label, layout and seek bar. The sale tab hides them, so
                    // sale searches and sale demands carry no price.
                    priceLabelView.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    priceSeekBar.setVisibility(View.VISIBLE);
                    houseType = 1;
                    saleTab.setTextColor(getResources().getColor(R.color.color_666666));
                    saleTab.setBackgroundResource(R.drawable.filtrate_tab_stroke_unselect);
                    rentTab.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    rentTab.setBackgroundResource(R.drawable.filtrate_tab_stroke_select);

                    //租金切换为租金默认
                    priceSeekBar.setValue(0,20);
                    // Both bars return to 0..20, the right end being the position where the range
                    // listeners show the pricebar_destination label.
                    houseSizeSeekBar.setValue(0,20);
                    priceMinText.setText("0元/m²·月");
                    priceMaxText.setText(getString(R.string.pricebar_destination));
                    houseSizeMaxText.setText(getString(R.string.pricebar_destination));
                    houseSizeMinText.setText("0m²");
                    // Zeroing the fields makes openResultPage and submitDemand treat both ranges
                    // as unbounded until the user moves a slider again.
                    priceMin = 0;
                    priceMax = 0;
                    houseSizeMax = 0;
                    houseSizeMin = 0;

                    //刷新标签
                    loadFiltrateData();
                }
                // Assigned on every tap, so repeated taps on the tab already held do nothing.
                selectedTab = rentTab;

            }
        });

        saleTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Mirror of the rent branch with houseType 2, the price controls hidden, and a
                // minimum price label without the per-month part.
                if (selectedTab != saleTab) {
                    priceLabelView.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                    priceSeekBar.setVisibility(View.GONE);
                    houseType = 2;
                    rentTab.setTextColor(getResources().getColor(R.color.color_666666));
                    rentTab.setBackgroundResource(R.drawable.filtrate_tab_stroke_unselect);
                    saleTab.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    saleTab.setBackgroundResource(R.drawable.filtrate_tab_stroke_select);
                    //写字楼买切换为默认值
                    priceSeekBar.setValue(0,20);
                    houseSizeSeekBar.setValue(0,20);
                    priceMinText.setText("0元/m²");
                    priceMaxText.setText(getString(R.string.pricebar_destination));
                    houseSizeMaxText.setText(getString(R.string.pricebar_destination));
                    houseSizeMinText.setText("0m²");
                    priceMin = 0;
                    priceMax = 0;
                    houseSizeMax = 0;
                    houseSizeMin = 0;
                    //刷新标签
                    loadFiltrateData();
                }
                selectedTab = saleTab;

            }
        });

    }
    /**
     * 弹出输入手机号对话框
     */
    private void showPhoneInputDialog() {
        // Shown to users without a login token. Confirm requires both phone and code to be
        // non-empty; otherwise a toast appears and the dialog stays open. A valid pair submits the
        // demand with them before closing, while cancel skips the demand and opens the listing.
        final PhoneInputDialog phoneDialog = new PhoneInputDialog(context);
        phoneDialog.setListener(new PhoneInputDialog.PhoneInputListener() {
                    @Override
                    public void onConfirmClick(View v, String phone, String verifyCode) {
                        if (TextUtils.isEmpty(phone)) {
                            showToast(getString(R.string.LoginActivity_toast_msg));
                            return;
                        }
                        if (TextUtils.isEmpty(verifyCode)) {
                            showToast(getString(R.string.verification_code_not_empty));
                            return;
                        }
                        MobclickAgent.onEvent(getActivity(), "ClickSubimtButton_PhoneNumberInputWindow_Search");
                        //点击确定按钮之后，提交需求
                        submitDemand(phone, verifyCode);
                        phoneDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View v) {
                        openResultList();
                        phoneDialog.dismiss();
                    }
                }
        );
        phoneDialog.showCentered();
    }

    /**
     * 提交需求成功弹框
     */
    private void showSubmitSuccessDialog() {
        // Shown before any demand is sent. Going to the list skips the demand. Confirming submits
        // directly when a login token exists, or asks for phone and code first.
        final SubmitSuccessDialog submitDialog = new SubmitSuccessDialog(context);
        submitDialog.setListener(new SubmitSuccessDialog.SubmitSuccessListener() {
            @Override
            public void onToListClick(View view) {
                MobclickAgent.onEvent(getActivity(), "ClickDisagreeButton_SubmitCompletedWindow_Search");
                openResultList();
                submitDialog.dismiss();
            }

            @Override
            public void onConfirmClick(View view) {
                MobclickAgent.onEvent(getActivity(), "ClickAgreeButton_SubmitCompletedWindow_Search");
                submitDialog.dismiss();
                // The token decides the path here and again inside submitDemand, which fills in
                // either the user id or the phone and code.
                if (TextUtils.isEmpty(UserSession.getLoginToken(context))) {
                    showPhoneInputDialog();
                } else {
                    submitDemand(null, null);
                }
            }
        });
        submitDialog.showCentered();
    }

    /**
     * Fills the district list from the top level of AreaTownCache2, starts with an empty town
     * list, attaches fresh adapters and installs click handlers that keep the label, codes, names
     * and panel state in step. It uses areaListView, townListView, arrowImage and cityAreaText,
     * which initData finds.
     */
    private void initAreaLists() {
        areaList = AreaTownCache2.getInstance().getTopLevelList();
        townList = new ArrayList<>();
        areaAdapter = new AreaTownAdapter(getContext(), areaList);
        townAdapter = new AreaTownAdapter(getContext(), townList);
        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);
        // The picker always starts collapsed. The expanded flag and arrow are reset with it.
        findView(R.id.expandable_panel).setVisibility(View.GONE);
        areaPanelExpanded = false;
        arrowImage.setImageResource(R.drawable.arrow_right);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new district resets the town highlight to row 0 and clears the town choice, so
                // a town code from another district never survives the change.
                areaAdapter.setSelectedPosition(position);
                townAdapter.setSelectedPosition(0);
                // 换区后镇的选择回到不限
                selectedTownCode = null;
                townName = "不限";


                // Row 0 clears the whole area filter, empties the town list and collapses the
                // panel. Any other row keeps the panel open and loads that district's towns so a
                // town can be picked next.
                if (position == 0) {
                    cityAreaText.setText(PrefsHelper.getCityName(context) + "-不限");
                    findView(R.id.expandable_panel).setVisibility(View.GONE);
                    areaPanelExpanded = false;
                    arrowImage.setImageResource(R.drawable.arrow_right);
                    selectedAreaCode = null;
                    areaName = "不限";
                    selectedArea = null;
                    townList.clear();
                    townAdapter.notifyDataSetChanged();
                    return;
                }

                townListView.setVisibility(View.VISIBLE);
                selectedArea = areaList.get(position);
                // Towns are looked up by the district code, and the district's code and name
                // become selectedAreaCode and areaName.
                List<ResAreaTownByCity.AreaTownBean> towns = AreaTownCache2.getInstance().getChildrenByCode(areaList, selectedArea.getCode() + "");
                townList.clear();
                townList.addAll(towns);
                townAdapter.notifyDataSetChanged();
                selectedAreaCode = selectedArea.getCode();
                areaName = selectedArea.getName();
            }
        });
        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both branches collapse the panel. Row 0 keeps the district with no town; any
                // other row sets the town code and name and gives a label such as
                // "city-district-town".
                if (position == 0) {
                    cityAreaText.setText(PrefsHelper.getCityName(context) + "-" + selectedArea.getName() + "-不限");
                    findView(R.id.expandable_panel).setVisibility(View.GONE);
                    areaPanelExpanded = false;
                    arrowImage.setImageResource(R.drawable.arrow_right);
                    selectedTownCode = null;
                    townName = "不限";
                } else {
                    cityAreaText.setText(PrefsHelper.getCityName(context) + "-" + selectedArea.getName() + "-" + townList.get(position).getName());
                    findView(R.id.expandable_panel).setVisibility(View.GONE);
                    areaPanelExpanded = false;
                    arrowImage.setImageResource(R.drawable.arrow_right);
                    selectedTownCode = townList.get(position).getCode();
                    townName = townList.get(position).getName();
                }

                townAdapter.setSelectedPosition(position);
            }
        });

    }

    /**
     * Creates the single-select type view and the four multi-select views inside their containers,
     * configures both seek bars with their listeners, and finds the views that initListeners and
     * initViews use later.
     */
    @Override
    protected void initData() {
        initTabs();

        typeContainer = (FrameLayout) findView(R.id.frg_office_fl_type);
        typeView = new TabIconTypeShowView(getContext(), null, getString(2131689730), true, 2);
        typeContainer.addView(typeView);
        // Stores the key id of the chosen type; openResultPage sends it unless it is still 99.
        typeView.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String data, int keyId) {
                officeType = keyId;
            }
        });

        decorateContainer = (FrameLayout) findView(R.id.frg_office_fl_decorate);
        tagContainer = (FrameLayout) findView(R.id.frg_office_fl_tag);
        floorContainer = (FrameLayout) findView(R.id.frg_office_fl_floor);
        classifyContainer = (FrameLayout) findView(R.id.frg_office_fl_classify);
        decorateView = new MultiTabIconTypeShowView(getContext(), null, getString(2131689579), false);
        classifyView = new MultiTabIconTypeShowView(getContext(), null, getString(2131689547), false);
        tagView = new MultiTabIconTypeShowView(getContext(), null, getString(2131689924), false);
        floorView = new MultiTabIconTypeShowView(getContext(), null, getString(2131689638), false);
        decorateContainer.addView(decorateView);
        tagContainer.addView(tagView);
        floorContainer.addView(floorView);
        classifyContainer.addView(classifyView);

        priceSeekBar = (RangeSeekBar2) findView(R.id.frg_office_rs_price);
        // The listener rounds each thumb value with %.0f and multiplies by 10. For example, left
        // 3.4 and right 12.6 give priceMin 30 and priceMax 130, and the labels show those numbers
        // plus the price unit.
        priceSeekBar.setIntergerData(10);
        priceSeekBar.setRange(0, 200);
        priceMinText = (TextView) findView(R.id.frg_office_tv_price_min);
        priceMaxText = (TextView) findView(R.id.frg_office_tv_price_max);
        priceLabelView = (TextView) findView(R.id.frg_office_tv_price);
        priceLayout = (RelativeLayout) findView(R.id.filtrate_price_layout);
        priceMaxText.setText(getString(2131689695));
        priceSeekBar.setOnRangeChangedListener(new RangeSeekBar2.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float leftValue, float rightValue) {
                priceMin = Integer.parseInt(String.format("%.0f", leftValue))*10;
                priceMax = Integer.parseInt(String.format("%.0f", rightValue))*10;
                priceMinText.setText(Integer.parseInt(String.format("%.0f", leftValue))*10+getString(R.string.price_unit));
                // BigDecimal built from the float compares exactly, so the maximum label switches
                // to pricebar_destination only when the right value is exactly 20.0. priceMax is
                // still set to 200 in that case, and later checks on the label text decide whether
                // it is sent.
                BigDecimal bigDecimal = new BigDecimal(rightValue);
                if(bigDecimal.compareTo(new BigDecimal("20.0"))==0){
                    priceMaxText.setText(getString(R.string.pricebar_destination));
                }else{
                    priceMaxText.setText(Integer.parseInt(String.format("%.0f", rightValue))*10+getString(R.string.price_unit));
                }
            }
        });

        houseSizeMinText = (TextView) findView(R.id.frg_office_tv_house_size_min);
        houseSizeMaxText = (TextView) findView(R.id.frg_office_tv_house_size_max);
        houseSizeSeekBar = (RangeSeekBar2) findView(R.id.frg_office_rs_house_size);
        // Same mapping for size with a factor of 50. A right value of 8 gives houseSizeMax 400,
        // and exactly 20.0 switches the label.
        houseSizeSeekBar.setIntergerData(50);
        houseSizeSeekBar.setRange(0, 1000);
        houseSizeSeekBar.setOnRangeChangedListener(new RangeSeekBar2.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float leftValue, float rightValue) {
                houseSizeMax = Integer.parseInt(String.format("%.0f", rightValue))*50;
                houseSizeMin = Integer.parseInt(String.format("%.0f", leftValue))*50;
                houseSizeMinText.setText(Integer.parseInt(String.format("%.0f", leftValue))*50+getString(R.string.house_size_unit));
                BigDecimal bigDecimal = new BigDecimal(rightValue);
                if(bigDecimal.compareTo(new BigDecimal("20.0"))==0){
                    houseSizeMaxText.setText(getString(R.string.pricebar_destination));
                }else{
                    houseSizeMaxText.setText(Integer.parseInt(String.format("%.0f", rightValue))*50 + getString(R.string.house_size_unit));
                }

            }
        });

        scrollView = (ReboundScrollView) findView(R.id.frg_office_sv);
        scrollView.setReboundEnabled(false);
        submitButton = (TextView) findView(R.id.frg_office_tv_submit);
        searchBarView = (TextView) findView(R.id.frg_search_bar);
        PrefsHelper.initCityInfo(getContext());

        loadingLayout = (LoadingLayout) findView(R.id.loadLayout);
        // The first status reflects connectivity only. loadFiltrateData later sets Success or
        // Error from the server answer, and the reload listener retries it.
        if (NetworkUtils.isConnected()) {
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        cityAreaText = (TextView) findView(R.id.filtrate_area_tv);
        arrowImage = (ImageView) findView(R.id.filtrate_area_arrow);
        areaListView = (ListViewForScrollVIew) findView(R.id.area_list);
        townListView = (ListViewForScrollVIew) findView(R.id.town_list);
        priceToggleView = (TextView) findView(R.id.frg_office_tv_price_toggle);
    }

    /**
     * Holds whichever tab view was last tapped; it is null until the first tap.
     */
    private View selectedTab;
    private ImageView arrowImage;

    @Override
    protected void initListeners() {
        // Tapping the city row flips the panel, the arrow and areaPanelExpanded together.
        findView(R.id.cityareafiltrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaPanelExpanded) {
                    findView(R.id.expandable_panel).setVisibility(View.GONE);
                    areaPanelExpanded = false;
                    arrowImage.setImageResource(R.drawable.arrow_right);
                } else {
                    findView(R.id.expandable_panel).setVisibility(View.VISIBLE);
                    areaPanelExpanded = true;
                    arrowImage.setImageResource(R.drawable.arrow_down);
                }
            }
        });
        priceToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (priceLayoutVisible) {
                    // setCompoundDrawables draws with the bounds already on the drawable, so the
                    // bounds are set to its minimum size before the arrow is swapped. The price
                    // container is shown or hidden in step with priceLayoutVisible.
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.filtrate_arrow_right);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    priceToggleView.setCompoundDrawables(null, null, rightDrawable, null);
                    findView(R.id.filtrate_price_container).setVisibility(View.GONE);
                    priceLayoutVisible = false;
                } else {
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.filtrate_arrow_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    priceToggleView.setCompoundDrawables(null, null, rightDrawable, null);
                    findView(R.id.filtrate_price_container).setVisibility(View.VISIBLE);
                    priceLayoutVisible = true;
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A demand needs a chosen city; without one the tap only shows a toast.
                if (!PrefsHelper.isCitySelected(getContext())) {
                    ToastUtils.showLong("您需先选择城市");
                    return;
                }
                showSubmitSuccessDialog();
            }
        });
        searchBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "ClickSeachBar_Search");
                Bundle bundle = new Bundle();
                // Opens the search page with search_type 2 and search_is_finish false.
                bundle.putInt("search_type", 2);
                bundle.putBoolean("search_is_finish",false);
                openActivity(SearchActivity.class, bundle);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载筛选数据
                loadFiltrateData();
            }
        });

    }
    /**
     * Requests the filter options for the current houseType; initViews, each tab change and the
     * reload listener call it. A transport failure or an unsuccessful response sets the Error
     * status, while a null response or body returns and leaves the status unchanged. Success sets
     * the Success status and rebuilds the option views.
     */
    public void loadFiltrateData() {

        ResourceRequests.loadFiltrateCounts(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ResFiltrateData>>
                                            response) {

                if (response == null || response.body() == null) {
                    return;
                }
                ApiResponse<ResFiltrateData> officeData = response.body();
                if (!officeData.isSuccess()) {
                    loadingLayout.setStatus(LoadingLayout.Error);
                    return;
                }

                //网络数据成功
                loadingLayout.setStatus(LoadingLayout.Success);
                decorateList.clear();
                floorList.clear();
                classifyList.clear();
                tagList.clear();

                ResFiltrateData resData = officeData.getData();
                // Each group is filled only when the server returns a non-empty list. Otherwise
                // its container is hidden so the empty group takes no space.
                if (resData.getDecorates() != null && !resData.getDecorates().isEmpty()) { //如果不为空数据
                    decorateContainer.setVisibility(View.VISIBLE);
                    decorateList.addAll(resData.getDecorates());

                    decorateView.setListData(decorateList);
                } else {
                    decorateContainer.setVisibility(View.GONE);
                }
                if(resData.getFloors() != null && !resData.getFloors().isEmpty()){
                    floorContainer.setVisibility(View.VISIBLE);
                    floorList.addAll(resData.getFloors());
                    floorView.setListData(floorList);
                }else{
                    floorContainer.setVisibility(View.GONE);
                }
                if(resData.getClassifys() != null && !resData.getClassifys().isEmpty()){
                    classifyContainer.setVisibility(View.VISIBLE);
                    classifyList.addAll(resData.getClassifys());
                    classifyView.setListData(classifyList);
                }else{
                    classifyContainer.setVisibility(View.GONE);
                }
                if(resData.getTags()!= null && !resData.getTags().isEmpty()){
                    tagContainer.setVisibility(View.VISIBLE);
                    tagList.addAll(resData.getTags());
                    tagView.setListData(tagList);
                }else{
                    tagContainer.setVisibility(View.GONE);
                }
                // Office types are copied into a new ArrayList and given to the type view
                // unconditionally.
                typeView.setListData(new ArrayList<>(resData.getOfficeTypes()));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // Loads the options, sets the city label the same way the refresh handler does, and builds
        // the area lists.
        loadFiltrateData();
        if (TextUtils.isEmpty(PrefsHelper.getCityName(context))){
            cityAreaText.setText("不限");
        } else {
            cityAreaText.setText(PrefsHelper.getCityName(context) + "-不限");
        }
        initAreaLists();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_office_build;
    }


    /**
     * 提交客户需求
     */
    private void submitDemand(String phone, String code) {
        // Sends demand type 3, houseType as the rental value and the city id. It adds phone and
        // code without a token or the stored user id with one, plus the district and town codes
        // parsed from strings when they are chosen.
        ReqCustomerInfo customerInfo = new ReqCustomerInfo();
        customerInfo.setDemandType(3);
        customerInfo.setRental(houseType);
        customerInfo.setCity(PrefsHelper.getCityId(getContext()));
        if (TextUtils.isEmpty(UserSession.getLoginToken(context))) {
            customerInfo.setTel(phone);
            customerInfo.setCode(code);
        } else {
            customerInfo.setUserId(UserSession.getUserId(context));
        }
        if (selectedAreaCode != null) {
            customerInfo.setDistrict(Integer.parseInt(selectedAreaCode));
        }
        if (selectedTownCode != null) {
            customerInfo.setTown(Integer.parseInt(selectedTownCode));
        }
        // The size part is empty when the minimum is 0 and the maximum label is "不限". With a
        // minimum of 100 and a maximum of 300 it becomes demand_house_size_ + "100" + unit + "-" +
        // "300" + unit + "，". With the label at "不限", the tail is "-不限" instead.
        String demandContent = houseSizeMin==0&&"不限".equals(houseSizeMaxText.getText().toString())?"":getString(R.string.demand_house_size_) + houseSizeMin + getString(R.string.house_size_unit) + "-" + ("不限".equals(houseSizeMaxText.getText().toString()) ? "不限" : houseSizeMax + getString(R.string.house_size_unit))+"，";

        // && binds tighter than ||, so the price part is empty either for any sale (houseType
        // other than 1) or when both price bounds are unlimited. Otherwise it follows the same
        // pattern as the size part.
        String demandPrice = priceMin==0&&"不限".equals(priceMaxText.getText().toString())||houseType!=1?"":getString(R.string.demand_price_) + priceMin + getString(R.string.price_unit) + "-" + ("不限".equals(priceMaxText.getText().toString()) ? "不限" : priceMax + getString(R.string.price_unit))+"，";


        // The demand text is rent or sale plus office_building, then the price and size parts, the
        // area label with city-district and an optional town. Decoration, floor, classification
        // and tag parts are added only for a view whose selected text is not "不限".
        customerInfo.setDemand(
                (houseType == 1 ? getString(R.string.rent) : getString(R.string.sale)) + getString(R.string.office_building) + "，" +//houseType:1为出租，2为出售
                        demandPrice +    //价格
                        demandContent +  //面积
                        getString(R.string.area) +
                        PrefsHelper.getCityName(context) + "-" +
                        areaName +
                        ("不限".equals(townName) ? "" : "-" + townName) +  //如果townName为不限，则不显示
                        ("不限".equals(decorateView.getSelectText()) ? "" : ",装修" + decorateView.getSelectText()) +   //如果不限标志为不限，则该字符串为空
                        ("不限".equals(floorView.getSelectText()) ? "" : ",楼层" + floorView.getSelectText()) +   //如果不限标志为不限，则该字符串为空
                        ("不限".equals(classifyView.getSelectText()) ? "" : ",分类" + classifyView.getSelectText()) +   //如果不限标志为不限，则该字符串为空
                        ("不限".equals(tagView.getSelectText()) ? "" : ",特色" + tagView.getSelectText())
        );

        RequestApi.submitCustomerInfo(customerInfo, new RequestObserver<ResSubmissionDemand>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onResponses(retrofit2.Response<ApiResponse<ResSubmissionDemand>> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                ApiResponse<ResSubmissionDemand> mContent = response.body();
                if (mContent.isSuccess()) {
                    ResSubmissionDemand resSubmissionDemand = mContent.getData();
                    // Without a token the response carries the new account, and the IM login runs
                    // asynchronously while the listing opens right away.
                    if (TextUtils.isEmpty(UserSession.getLoginToken(context))) {
                        loginNimAccount(resSubmissionDemand);
                    }
                    openResultList();
                } else {
                    // Server-side rejection shows the returned message. A transport failure in
                    // onFailures opens the list without the demand.
                    ToastUtils.showLong(mContent.getMsg());
                }
            }

            @Override
            public void onFailures(ApiException e) {
                openResultList();
            }
        });
    }

    /**
     * Logs into the NetEase IM service with the accId and yunxinToken from the demand response,
     * keeping a loading dialog up until one of the callbacks runs. On success it saves the account
     * fields to UserSession, sets the IM account, phone and push alias, and posts
     * LoginStateEvent(true).
     */
    private void loginNimAccount(ResSubmissionDemand resSubmissionDemand) {
        showLoadingDialog();
        LoginInfo loginInfo = new LoginInfo(resSubmissionDemand.getAccId(), resSubmissionDemand.getYunxinToken());
        RequestCallback imCallBack = new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                showToast(getString(R.string.login_success));
                NimConfig.setAccount(resSubmissionDemand.getAccId());
                //登录云信成功后，保存返回的用户信息
                UserSession.setUserId(context, resSubmissionDemand.getId());
                UserSession.setNetName(context, resSubmissionDemand.getNetName());
                UserSession.setPhone(context, resSubmissionDemand.getPhone());
                UserSession.setIcon(context, resSubmissionDemand.getIcon());
                UserSession.setToken(context, resSubmissionDemand.getToken());
                UserSession.setAccId(context, resSubmissionDemand.getAccId());
                UserSession.setYunxinToken(context, resSubmissionDemand.getYunxinToken());
                UserSession.setInviteCode(context, resSubmissionDemand.getInviteCode());
                UserSession.setWxName(context, resSubmissionDemand.getWxName());
                UserSession.setWxIcon(context, resSubmissionDemand.getWxIcon());
                //设置云信中使用的用户手机号
                UserPreferences.setUserTelephone(context, resSubmissionDemand.getTel());
                JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), resSubmissionDemand.getId());
                EventBus.getDefault().post(new LoginStateEvent(true));
            }

            @Override
            public void onFailed(int i) {
                dismissLoadingDialog();
                // Codes 302 and 404 show login_failed with the code appended; any other code shows
                // login_exception followed by the code.
                if (i == 302 || i == 404) {
                    showToast(getString(R.string.login_failed) + "code==" + i);
                } else {
                    showToast(getString(R.string.login_exception) + i);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.login_failed_message);
            }

        };
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(imCallBack);
    }
}
