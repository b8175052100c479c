/*
 * Collects land search filters for rent or sale, then either opens the land list with them or
 * first submits them as a demand. initData finds the views and builds the option views and the
 * area slider, initListeners wires them to the filter fields, and initViews fetches the options
 * for the current houseType. The type, name and area fields are the shared state: option listeners
 * and the slider write them, and initLoadingDialog and buildDemandDescription read them.
 * Submitting runs a confirm dialog, a phone dialog when no NIM account is stored, the demand
 * request and, where needed, an NIM login before the list opens.
 */
package com.quanotor.partner.zg.fragment.search;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.search.SearchActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.widget.MultiTabIconTypeShowView;
import com.quanotor.partner.zg.common_lib.widget.PhoneInputDialog;
import com.quanotor.partner.zg.common_lib.widget.RangeSeekBar2;
import com.quanotor.partner.zg.common_lib.widget.ReboundScrollView;
import com.quanotor.partner.zg.common_lib.widget.SubmitSuccessDialog;
import com.quanotor.partner.zg.common_lib.widget.TabIconTypeShowView;

import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SearchLandFragment extends BaseFragment {
    private FrameLayout typeContainer;
    private FrameLayout industryContainer;
    private FrameLayout cardContainer;
    private FrameLayout tagContainer;
    /**
     * Backing lists for the option views; loadFiltrateData clears and refills them on each
     * successful response.
     */
    private ArrayList<ResFiltrateData.FiltrateDetails> industries = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> cards = new ArrayList<>();
    private ArrayList<ResFiltrateData.FiltrateDetails> tags = new ArrayList<>();
    private TabIconTypeShowView typeTabView;
    private TabIconTypeShowView industryTabView;
    private TabIconTypeShowView cardTabView;
    private TabIconTypeShowView propertyTabView;
    private MultiTabIconTypeShowView tagTabView;
    private TextView landAreaMinText;
    private TextView landAreaMaxText;
    private RangeSeekBar2 areaSeekBar;
    private ReboundScrollView scrollView;
    private TextView submitButton;
    private TextView searchBar;
    private LoadingLayout loadingLayout;

    private FrameLayout propertyContainer;
    private ArrayList<ResFiltrateData.FiltrateDetails> landProperties = new ArrayList<>();
    private TextView moreFilterButton;
    /**
     * Area bounds from the slider after scaling by 10; 0 means no bound chosen, and
     * initLoadingDialog sends neither bound while it is 0.
     */
    private int maxArea = 0;
    private int minArea = 0;
    /**
     * 99 marks that no option was chosen; initLoadingDialog leaves the matching request field
     * unset while it holds 99.
     */
    private int propertyType = 99;
    private int cardType = 99;
    private int industryType = 99;
    /**
     * 1 is set by the rent tab and 2 by the sale tab; the value goes into the option request, the
     * list request and the demand.
     */
    private int houseType = 1;
    private TextView rentTab;
    private TextView saleTab;
    /**
     * Starts null, so the first click on either tab counts as a change and reloads the options,
     * even for rent, which is already the default houseType.
     */
    private View selectedTab;
    private boolean moreFilterExpanded = false;
    /**
     * "empty" marks that no option name was chosen; buildDemandDescription leaves that part out
     * while the field holds it.
     */
    private String industryName = "empty";
    private String cardName = "empty";
    private String propertyName = "empty";

    /**
     * Builds a ReqLandList from the current filters and opens LandActivity with it under
     * "land_list_bundle", after logging a rent or sale event. Declining either dialog, and a
     * demand request that succeeds or fails on the network, all end here.
     */
    private void initLoadingDialog() {
        Bundle bundle = new Bundle();
        ReqLandList reqCustomerInfo = new ReqLandList();
        // maxArea is not reset when the slider returns to its top, so the label, compared with 不限,
        // decides whether an upper bound is sent. For example, dragging max to 8 gives 80; going
        // back to 20 leaves maxArea at 80, but no max is sent once the label reads 不限.
        String area = landAreaMaxText.getText().toString();
        if (minArea != 0) {
            reqCustomerInfo.setLandAreaMin(minArea);
        }
        if (!"不限".equals(area) && maxArea != 0) {
            reqCustomerInfo.setLandAreaMax(maxArea);
        }
        if (industryType != 99) {
            reqCustomerInfo.setIndustryType(industryType);
        }
        if (cardType != 99) {
            reqCustomerInfo.setCard(cardType);
        }
        if (propertyType != 99) {
            reqCustomerInfo.setLandProperty(propertyType);
        }
        // Tags are read straight from the multi-select view, not from a field, and are set without
        // any check.
        reqCustomerInfo.setTags(tagTabView.getSelectItem());
        if (houseType == 1) {
            MobclickAgent.onEvent(getActivity(),
                    "ClickLand_Rent_StartFindHouse_Search");
        } else {
            MobclickAgent.onEvent(getActivity(),
                    "ClickLand_Sale_StartFindHouse_Search");
        }
        reqCustomerInfo.setHouseType(houseType);
        // putSerializable requires ReqLandList to be Serializable; LandActivity reads it back
        // under the same key.
        bundle.putSerializable("land_list_bundle", reqCustomerInfo);
       openActivity(LandActivity.class, bundle);
    }

    /**
     * Each tab, when it becomes selected, sets houseType, swaps text color and background between
     * the two tabs, resets the slider and both labels, zeroes both area bounds and reloads the
     * options, because the options are fetched per houseType.
     */
    private void bindRentSaleTabs() {
        rentTab = (TextView) findView(R.id.tv_rent);
        saleTab = (TextView) findView(R.id.tv_sale);
        rentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected changes nothing beyond reassigning
                // selectedTab.
                if (selectedTab != rentTab) {
                    houseType = 1;
                    saleTab.setTextColor(getResources().getColor(R.color.color_4F4F4F));
                    saleTab.setBackgroundResource(R.drawable.fragment_is_free_select_background);
                    rentTab.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    rentTab.setBackgroundResource(R.drawable.fragment_is_vip_select_background);
                    // Slider, labels and both area fields are reset together, so no bound chosen
                    // under the other houseType is carried into the next list request or demand.
                    areaSeekBar.setValue(0.0F, 20.0F);
                    landAreaMaxText.setText(getString(R.string.search_workshop_no_limit));
                    landAreaMinText.setText("0亩");
                    maxArea=0;
                    minArea=0;
                    loadFiltrateData();
                }
                selectedTab = rentTab;
            }
        });
        saleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != saleTab) {
                    houseType = 2;
                    rentTab.setTextColor(getResources().getColor(R.color.color_4F4F4F));
                    rentTab.setBackgroundResource(R.drawable.fragment_is_free_select_background);
                    saleTab.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
                    saleTab.setBackgroundResource(R.drawable.fragment_is_vip_select_background);
                    areaSeekBar.setValue(0.0F, 20.0F);
                    landAreaMaxText.setText(getString(R.string.search_workshop_no_limit));
                    landAreaMinText.setText("0亩");
                    maxArea=0;
                    minArea=0;
                    loadFiltrateData();
                }
                selectedTab = saleTab;
            }
        });
    }

    /**
     * Requests options for the current houseType. On a successful body it clears all four lists,
     * then for each group it shows the container and feeds the view when the server sent a
     * non-empty list, or hides the container. A failed request or an unsuccessful body sets the
     * loading layout to Error, and its reload listener calls this method again.
     */
    private void loadFiltrateData() {
        ResourceRequests.loadFiltrateOptions(new ReqFiltrateData(houseType), new RequestObserver<ResFiltrateData>() {
            @Override
            public void onFailures(ApiException e) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFiltrateData>> response) {
                if (response.body().isSuccess()) {
                    ResFiltrateData filtrateData = response.body().getData();
                    loadingLayout.setStatus(LoadingLayout.Success);
                    industries.clear();
                    cards.clear();
                    landProperties.clear();
                    tags.clear();
                    // Null and empty lists are handled alike: the container is hidden and the list
                    // stays cleared.
                    if (filtrateData.getCards() != null && filtrateData.getCards().size() > 0) {
                        cardContainer.setVisibility(View.VISIBLE);
                        cards.addAll(filtrateData.getCards());
                        cardTabView.setListData(cards);
                    } else {
                        cardContainer.setVisibility(View.GONE);
                    }
                    if (filtrateData.getIndustries() != null && filtrateData.getIndustries().size() > 0) {
                        industryContainer.setVisibility(View.VISIBLE);
                        industries.addAll(filtrateData.getIndustries());
                        industryTabView.setListData(industries);
                    } else {
                        industryContainer.setVisibility(View.GONE);
                    }
                    if (filtrateData.getLandProperties() != null && filtrateData.getLandProperties().size() > 0) {
                        propertyContainer.setVisibility(View.VISIBLE);
                        landProperties.addAll(filtrateData.getLandProperties());
                        propertyTabView.setListData(landProperties);
                    } else {
                        propertyContainer.setVisibility(View.GONE);
                    }
                    if (filtrateData.getTags() != null && filtrateData.getTags().size() > 0) {
                        tagContainer.setVisibility(View.VISIBLE);
                        tags.addAll(filtrateData.getTags());
                        tagTabView.setListData(tags);
                    } else {
                        tagContainer.setVisibility(View.GONE);
                    }
                } else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_land;
    }

    @Override
    protected void initViews() {
        // The response handler uses the loading layout, containers and option views found in
        // initData, so initData must have run first.
        loadFiltrateData();
    }

    @Override
    protected void initListeners() {
        // Toggles the ll_workshop_advanced block and swaps the right-hand drawable between the nor
        // and selected images, using moreFilterExpanded to know which state is current.
        moreFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreFilterExpanded) {
                    Drawable drawable = getResources().getDrawable(R.drawable.img_search_fragment_workspace_extension_nor);
                    // setCompoundDrawables draws with the drawable's own bounds, so without
                    // setBounds the icon would have zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    moreFilterButton.setCompoundDrawables(null, null, drawable, null);
                    findView(R.id.ll_workshop_advanced).setVisibility(View.GONE);
                    moreFilterExpanded = false;
                } else {

                    Drawable drawable = getResources().getDrawable(R.drawable.img_search_fragment_workspace_extension_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    moreFilterButton.setCompoundDrawables(null, null, drawable, null);
                    findView(R.id.ll_workshop_advanced).setVisibility(View.VISIBLE);
                    moreFilterExpanded = true;
                }
            }
        });
        industryTabView.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String itemStr, int item) {
                // Each option listener stores both the id, used by the list request, and the text,
                // used by the demand description.
                industryType = item;
                industryName = itemStr;
            }
        });
        cardTabView.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String itemStr, int item) {
                cardType = item;
                cardName = itemStr;
            }
        });
        propertyTabView.setOnChangDataListener(new TabIconTypeShowView.OnDataChangeListener() {
            @Override
            public void onDataChange(String itemStr, int item) {
                propertyType = item;
                propertyName = itemStr;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit button only opens the confirm dialog; nothing is sent until that
                // dialog is answered.
                showSubmitCompletedDialog();
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(),
                        "ClickSeachBar_Search");
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 3);
                bundle.putBoolean("search_is_finish", false);
                openActivity(SearchActivity.class, bundle);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the option request after an Error status, with the houseType that is
                // current at that moment.
                loadFiltrateData();
            }
        });
    }

    @Override
    protected void initData() {
        // The tab click handlers use areaSeekBar and the labels, which are found later in this
        // method; this works because they are read only when a tab is clicked.
        bindRentSaleTabs();
        typeContainer = (FrameLayout) findView(R.id.fl_type_dialog_container);
        industryContainer = (FrameLayout) findView(R.id.fl_industry_dialog_container);
        cardContainer = (FrameLayout) findView(R.id.fl_card_dialog_container);
        propertyContainer = (FrameLayout) findView(R.id.fl_property_dialog_container);

        typeTabView = new TabIconTypeShowView(getContext(), null, getString(R.string.house_type), true, 3);
        cardTabView = new TabIconTypeShowView(getContext(), null, getString(R.string.card), false, 1);
        industryTabView = new TabIconTypeShowView(getContext(), null, getString(R.string.industry_type), false, 1);
        propertyTabView = new TabIconTypeShowView(getContext(), null, getString(R.string.property_type), false, 1);

        typeContainer.addView(typeTabView);
        industryContainer.addView(industryTabView);
        cardContainer.addView(cardTabView);
        tagContainer = (FrameLayout) findView(R.id.fl_tag_dialog_container);
        // Tags use the multi-select view, whose selection is read directly by initLoadingDialog
        // and buildDemandDescription.
        tagTabView = new MultiTabIconTypeShowView(getContext(), null, "特色", false);
        tagContainer.addView(tagTabView);
        propertyContainer.addView(propertyTabView);
        landAreaMinText = (TextView) findView(R.id.workshop_area_min);
        landAreaMaxText = (TextView) findView(R.id.workshop_area_max);
        areaSeekBar = (RangeSeekBar2) findView(R.id.rangeSeekBar);
        areaSeekBar.setIntergerData(10);
        areaSeekBar.setRules(0.0F, 200.0F);
        // The callback values are rounded and multiplied by 10 for the area fields; a max of
        // exactly 20.0 is treated as no upper limit.
        areaSeekBar.setOnRangeChangedListener(new RangeSeekBar2.OnRangeChangedListener() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float min, float max) {

                // Rounds to the nearest whole number, then scales by 10; for example, min 3.6
                // formats to "4", giving minArea 40 and a label of 40 followed by the rooms
                // string.
                minArea = Integer.parseInt(String.format("%.0f", min)) * 10;

                landAreaMinText.setText(Integer.parseInt(String.format("%.0f", min)) * 10 + getString(R.string.rooms));

                // BigDecimal compareTo ignores scale, so only a max exactly equal to 20 counts as
                // no limit; 19.6 still rounds to "20", which sets maxArea to 200 and shows a
                // numeric label.
                if (new BigDecimal(max).compareTo(new BigDecimal("20.0")) == 0) {
                    landAreaMaxText.setText(getString(R.string.search_workshop_no_limit));
                } else {
                    maxArea = Integer.parseInt(String.format("%.0f", max)) * 10;
                    landAreaMaxText.setText(Integer.parseInt(String.format("%.0f", max)) * 10 + getString(R.string.rooms));
                }
            }
        });
        scrollView = (ReboundScrollView) findView(R.id.sv_fragment_workshop);
        scrollView.setReboundEnabled(false);
        submitButton = (TextView) findView(R.id.tv_submit);
        searchBar = (TextView) findView(R.id.search_bar);
        PrefsHelper.clearSearchViewHistory(getContext());
        loadingLayout = (LoadingLayout) findView(R.id.fragment_workshop_loading_layout);
        // The first status reflects only connectivity; loadFiltrateData sets it again when its
        // response arrives.
        if (NetworkUtils.isConnected()) {
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        moreFilterButton = (TextView) findView(R.id.tv_workshop_advance_fragment_button);
    }

    /**
     * 提交需求
     */
    private void submitDemand(String phone, String code) {
        ReqCustomerInfo reqCustomerInfo = new ReqCustomerInfo();
        reqCustomerInfo.setDemandType(2);
        reqCustomerInfo.setRental(houseType);
        reqCustomerInfo.setCity(PrefsHelper.getChooseCityCode(getContext()));
        // With no stored NIM account, the phone and code identify the user; otherwise the stored
        // user id does, which is why showSubmitCompletedDialog can pass null for both.
        if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
            reqCustomerInfo.setTel(phone);
            reqCustomerInfo.setCode(code);
        } else {
            reqCustomerInfo.setUserId(UserSession.getUserId(context));
        }
        reqCustomerInfo.setDemand(buildDemandDescription());
        RequestApi.submitCustomerInfo(reqCustomerInfo, new RequestObserver<ResSubmissionDemand>() {
            @Override
            public void onResponses(Response<ApiResponse<ResSubmissionDemand>> response) {
                if (response.body().isSuccess()) {
                    ResSubmissionDemand resSubmissionDemand = response.body().getData();
                    // The account check is repeated after the response, so a user who entered a
                    // phone is logged in with the credentials the server returned.
                    if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
                        loginNim(resSubmissionDemand);
                    }
                    // The list opens right away; loginNim completes asynchronously and does not
                    // hold it back.
                    initLoadingDialog();
                } else {
                    // An unsuccessful body only shows the server message, and the list is not
                    // opened.
                    com.blankj.utilcode.util.ToastUtils.showLong(response.body().getMsg());
                }
            }

            // On a network failure the land list opens without the demand.
            @Override
            public void onFailures(ApiException e) {
                initLoadingDialog();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }
        });
    }

    /**
     * Logs in to NIM with the account id and token from the demand response. On success it stores
     * the returned profile, tokens and ids in UserSession, sets the push alias to the user id and
     * posts LoginStateEvent(true). Each of the three callbacks dismisses the loading dialog shown
     * at the start.
     */
    private void loginNim(final ResSubmissionDemand resSubmissionDemand) {
        showLoadingDialog();
        AuthService authService = NIMClient.getService(AuthService.class);
        LoginInfo loginInfo = new LoginInfo(resSubmissionDemand.getAccId(), resSubmissionDemand.getYunxinToken());
        RequestCallback<LoginInfo> observer = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                dismissLoadingDialog();

                showToast(getString(R.string.login_ok));
                NimConfig.setAccount(resSubmissionDemand.getAccId());
                UserSession.setUserId(context, resSubmissionDemand.getId());
                UserSession.setUserName(context, resSubmissionDemand.getNetName());
                UserSession.setPhone(context, resSubmissionDemand.getPhone());
                UserSession.setUserPhoto(context, resSubmissionDemand.getIcon());
                UserSession.setLoginToken(context, resSubmissionDemand.getToken());
                //云信
                UserSession.setNimAccId(context, resSubmissionDemand.getAccId());
                UserSession.setNimToken(context, resSubmissionDemand.getYunxinToken());

                UserSession.setInviteCode(context, resSubmissionDemand.getInviteCode());
                UserSession.setWeChatName(context, resSubmissionDemand.getWxName());
                UserSession.setWeChatIcon(context, resSubmissionDemand.getWxIcon());
                UserPreferences.setUserTelephone(context, resSubmissionDemand.getTel());
                JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), resSubmissionDemand.getId());
                EventBus.getDefault().post(new LoginStateEvent(true));
            }

            @Override
            public void onFailed(int code) {
                dismissLoadingDialog();
                // Codes 302 and 404 get the login_failed text with the code appended; any other
                // code gets the login_exception text.
                if (code == 302 || code == 404) {
                    showToast(getString(R.string.login_failed) + "code==" + code);
                } else {
                    showToast(getString(R.string.login_exception) + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                dismissLoadingDialog();
                com.blankj.utilcode.util.ToastUtils.showShort(R.string.login_io_exception);
            }
        };
        authService.login(loginInfo)
                .setCallback(observer);
    }

    /**
     * Cancel opens the list without submitting. Confirm checks the phone, then the code; an empty
     * value shows a toast and returns before dismiss, so the dialog stays open for correction.
     */
    private void showPhoneInputDialog() {
        final PhoneInputDialog dialog = new PhoneInputDialog(context);
        dialog.setListener(new PhoneInputDialog.PhoneInputListener() {
            @Override
            public void onCancelClick(View btn) {
                initLoadingDialog();
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick(View btn, String phone, String code) {
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.verify_model_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.verify_code_is_null));
                    return;
                }
                MobclickAgent.onEvent(getActivity(),
                        "ClickSubimtButton_PhoneNumberInputWindow_Search");
                submitDemand(phone, code);
                dialog.dismiss();
            }
        });
        dialog.showCentered();
    }

    /**
     * Builds the readable text sent as the demand from the same fields the list request uses, so
     * both describe one search.
     */
    private String buildDemandDescription() {

        // The area part is empty only when min is 0 and the max label is 不限. Otherwise it is the
        // area text, min, mu, a dash, and either 不限 or max with mu; for example min 30 and max 100
        // give area + "30" + mu + "-100" + mu + "，".
        String areaRange = (minArea == 0 && landAreaMaxText.getText().equals("不限")) ? "" : getString(R.string.area) + minArea + getString(R.string.mu) + "-"
                + (landAreaMaxText.getText().equals("不限") ? "不限" : maxArea + getString(R.string.mu)) + "，";
        // Starts with the rent or sale text and the land text. The industry, card and property
        // parts are left out while their names hold "empty". The city name is followed by "-不限",
        // and tags are added only when the selection text is not 不限.
        return (houseType == 1 ? getString(R.string.rent) : getString(R.string.sale)) + getString(R.string.land) + "，" + areaRange
                + (industryName.equals("empty") ? "" : industryName + getString(R.string.industry_type))
                + (cardName.equals("empty") ? "" : "，" + cardName + getString(R.string.card))
                + (propertyName.equals("empty") ? "" : "，" + propertyName + getString(R.string.property) + "，") + getString(R.string.city)
                + PrefsHelper.getChooseCityName(context) + "-不限"
                + (tagTabView.getSelectText().equals("不限") ? "" : ",特色：" + tagTabView.getSelectText());
    }

    /**
     * Confirm logs an event, then asks for phone and code when no NIM account is stored, or
     * otherwise submits at once with the stored user id. The other button logs its event and opens
     * the list without submitting.
     */
    private void showSubmitCompletedDialog() {
        final SubmitSuccessDialog dialog = new SubmitSuccessDialog(context);
        dialog.setListener(new SubmitSuccessDialog.SubmitSuccessListener() {
            @Override
            public void onConfirmClick(View btn) {
                MobclickAgent.onEvent(getActivity(),
                        "ClickAgreeButton_SubmitCompletedWindow_Search");
                dialog.dismiss();
                if (TextUtils.isEmpty(UserSession.getNimAccId(context))) {
                    showPhoneInputDialog();
                } else {
                    submitDemand(null, null);
                }
            }

            @Override
            public void onToListClick(View btn) {
                MobclickAgent.onEvent(getActivity(),
                        "ClickDisagreeButton_SubmitCompletedWindow_Search");
                initLoadingDialog();
                dialog.dismiss();
            }
        });
        dialog.showCentered();
    }

}
