/*
 * Lets a user describe a property search and submit it: house type, rent or buy, area, name, phone
 * and an optional description. Areas come from two cached hierarchies, town regions and business
 * areas, each shown as a top list with a child list, and both write into districtCode and townCode
 * for submitDemand and initToolbar to read. A user without a login token must request a
 * verification code, throttled by SendCodeTimer, and enter phone and code. After a successful
 * submission, the response and the city list from loadDirectlyList decide between the success
 * dialog and a release-confirm dialog; from the success dialog a logged-out user is signed in to
 * NIM and the session saved. Location results update the stored city, reload area data and post
 * refresh events.
 */
package com.quanotor.partner.zg.activity.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.netease.nim.uikit.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.main.city.ChooseCityActivity;
import com.quanotor.partner.zg.activity.main.city.LocationHelper;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryActivity;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.main.house.office.NewOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.office.OfficeHouseActivity;
import com.quanotor.partner.zg.activity.main.house.office.OldOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.warehouse.WareHouseActivity;
import com.quanotor.partner.zg.adapter.main.areatown.AreaTownListAdapter;
import com.quanotor.partner.zg.adapter.user.SelectItemAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqCustomerInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;
import com.quanotor.partner.zg.common_lib.bean.ReqLandList;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeBuildList;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;
import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ReqWareHouseList;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResDirectly;
import com.quanotor.partner.zg.common_lib.bean.ResEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ResSubmissionDemand;
import com.quanotor.partner.zg.common_lib.bean.SelectItemBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.event.CityRefreshEvent;
import com.quanotor.partner.zg.common_lib.event.DemandSubmitEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.nim.AppConfigs;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.nim.NimManager;
import com.quanotor.partner.zg.common_lib.nim.NotificationSettings;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.utils.PhoneUtils;
import com.quanotor.partner.zg.common_lib.widget.ListViewForScrollVIew;
import com.quanotor.partner.zg.common_lib.widget.DemandConfirmDialog;
import com.quanotor.partner.zg.common_lib.widget.DemandSubmitDialog;
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.nim.SessionHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the send-code and toggle views, the focus listener for the
 * phone and name fields, and the LocationHelper callback.
 */
public class SubmissionDemandActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, LocationHelper.LocationCallback {

    private TextView cityNameText;
    private EditText phoneEdit;
    private EditText nameEdit;
    private TextView submitButton;
    private ImageView backButton2;
    private RelativeLayout cityLayout;
    private TextView demandToggleView;
    private EditText demandEdit;
    private TextView sendCodeButton;
    private EditText codeEdit;

    /**
     * Read from the "submission_demand_type" extra. When true, leaving through the exit dialog
     * goes through finishOrNavigate instead of opening NavigationActivity.
     */
    private boolean isFirstEntry;
    private RelativeLayout contentLayout;
    /**
     * House type id taken from typeItems: 1 factory, 4 warehouse, 3 office, 2 land. It starts from
     * the "submission_choose_type" extra, and 0 means no type, which blocks submission.
     */
    private int demandType = 0;
    /**
     * Read from the "submission_demand_from" extra. Only finishOrNavigate checks it, against 3.
     */
    private int demandFrom = 0;
    private ListViewForScrollVIew businessList;
    private ListViewForScrollVIew subBusinessList;
    private AreaBusinessAdapter businessAdapter;
    private AreaBusinessAdapter subBusinessAdapter;
    private List<ResAreaBusinessByCity.AreaBusinessBean> businessAreas;
    private List<ResAreaBusinessByCity.AreaBusinessBean> subBusinessAreas;
    /**
     * Top-level business area last clicked. Its name builds the location text, and it is passed to
     * the office list page.
     */
    private ResAreaBusinessByCity.AreaBusinessBean selectedBusinessArea;
    private GridView typeGrid;
    private SelectItemAdapter typeAdapter;
    /**
     * 1 means rent and 2 means buy, from rentalItems. It stays 0 until the user picks one, and
     * while it is 0 the submit click is refused.
     */
    private int rentalType = 0;
    private GridView rentalGrid;
    private SelectItemAdapter rentalAdapter;
    private boolean demandExpanded = false;
    private SendCodeTimer codeTimer;
    /**
     * True while the countdown runs. onClick checks it so that send-code presses during the
     * countdown are ignored.
     */
    private boolean codeCounting = false;
    private ImageView arrowImage;
    private ListViewForScrollVIew regionList;
    private ListViewForScrollVIew subRegionList;
    /**
     * Tracks whether the ll_lv_regions panel is shown. Every toggle keeps it in step with the
     * arrow image.
     */
    private boolean regionExpanded = false;
    private AreaTownListAdapter townAdapter;
    private AreaTownListAdapter subTownAdapter;
    private List<ResAreaTownByCity.AreaTownBean> towns;
    /**
     * This same list instance is bound to subTownAdapter by initAdapters. It is therefore cleared
     * and refilled in place, then notified, and never reassigned.
     */
    private List<ResAreaTownByCity.AreaTownBean> subTowns = new ArrayList<>();
    private TextView locationText;
    /**
     * Code of the chosen top-level area, from either the region or the business list. Null means
     * no area restriction, and the value is parsed to int when a request is built.
     */
    private String districtCode;
    /**
     * Code of the chosen child area. In business-list mode it holds a business-circle code, which
     * initToolbar passes as setBusinessCircle for the office list.
     */
    private String townCode;
    /**
     * Top-level region last clicked. subRegionList reads its name, and the factory and old office
     * pages receive it.
     */
    private ResAreaTownByCity.AreaTownBean selectedTown;
    private TextView entrustCountText;
    private LoadingLayout loadingLayout;
    private LocationHelper locationHelper;
    /**
     * Filled asynchronously by loadDirectlyList. Until that succeeds it stays empty, so
     * initInviteCodeDialog returns false.
     */
    private List<ResDirectly.DirectlyBean> directlyList = new ArrayList<>();
    private List<SelectItemBean> typeItems = new ArrayList<>();  // 房源类型列表
    private List<SelectItemBean> rentalItems = new ArrayList<>(); // 求租/求购类型列表

    // 需求描述最多 500 字
    TextWatcher demandWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
            // Deleting inside afterTextChanged fires this method again. The second pass sees
            // exactly 500 characters and stops. For example, pasting up to 503 characters deletes
            // indices 500 to 503, leaving 500.
            if (editable.length() > 500) {
                showToast(getString(R.string.shuru_500));
                editable.delete(500, editable.length());
            }
        }
    };

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_submission_demand;
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        cityNameText = (TextView) findViewById(R.id.tv_city);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        nameEdit = (EditText) findViewById(R.id.et_account);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        backButton2 = (ImageView) findViewById(R.id.back_button);
        cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
        demandToggleView = (TextView) findViewById(R.id.tv_toggle);
        demandEdit = (EditText) findViewById(R.id.et_demand);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_code);
        codeEdit = (EditText) findViewById(R.id.et_code);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        regionList = (ListViewForScrollVIew) findViewById(R.id.lv_regions);
        subRegionList = (ListViewForScrollVIew) findViewById(R.id.lv_subregions);
        locationText = (TextView) findViewById(R.id.tv_location);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        entrustCountText = (TextView) findViewById(R.id.tv_demand_count);
        // The loading layout starts in its content state. Only a failed loadEntrustCount switches
        // it to the error state.
        loadingLayout.setStatus(LoadingLayout.Success);
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The 11-character cap matches the phone watcher, which enables the send-code button only
        // at exactly 11 characters.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        cityNameText.setText(PrefsHelper.getCityName(getAppContext()));
        contentLayout = (RelativeLayout) findViewById(R.id.rl_main_content);
        // A missing extra reads back as false or 0, so the screen then starts with no preset house
        // type and isFirstEntry false.
        Bundle bundle = getSelf().getIntentBundle();
        isFirstEntry = bundle.getBoolean("submission_demand_type");
        demandType = bundle.getInt("submission_choose_type");
        demandFrom = bundle.getInt("submission_demand_from");
        businessList = (ListViewForScrollVIew) findViewById(R.id.lv_business);
        subBusinessList = (ListViewForScrollVIew) findViewById(R.id.lv_subbusiness);
        typeGrid = (GridView) findViewById(R.id.gv_type);
        rentalGrid = (GridView) findViewById(R.id.gv_pay_type);
        nameEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This rejects only input whose whole source is a single space, such as a typed
                // space. Pasted text that contains spaces passes. The second filter caps the name
                // at 10 characters.
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(10)});

        // Grid order differs from id order: positions 0, 1, 2 and 3 carry ids 1, 4, 3 and 2. Grid
        // clicks map position to id through this list, so the two must stay aligned.
        typeItems.clear();
        typeItems.add(new SelectItemBean("厂房", 1));
        typeItems.add(new SelectItemBean("仓库", 4));
        typeItems.add(new SelectItemBean("写字楼", 3));
        typeItems.add(new SelectItemBean("土地", 2));
        rentalItems.clear();
        rentalItems.add(new SelectItemBean("求租", 1));
        rentalItems.add(new SelectItemBean("求购", 2));
        setToolbarTopPadding(false);
        // The send-code button starts disabled and is enabled by the phone watcher once 11 digits
        // are present.
        setSubmitEnabled(false);
        adjustContentMargin();
        // This only toggles visibility, so it can run before initData builds the adapters.
        // initData calls it again after its preselection.
        updateListVisibility();
        // Started here so that directlyList can be filled before submitDemand's response checks
        // it.
        loadDirectlyList();
        // 初始化定位辅助类，负责获取用户当前位置
        locationHelper = new LocationHelper(getAppContext());
        // Setting the callback does not start locating. initLocation runs only in
        // onPermissionGranted for request 456.
        locationHelper.setCallback(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.rl_hidden_or_visible).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the panel between shown and hidden and swaps the arrow image to
                // match.
                if (regionExpanded) {
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE);
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                } else {
                    findViewById(R.id.ll_lv_regions).setVisibility(View.VISIBLE);
                    regionExpanded = true;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11_r);
                }
            }
        });

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener only closes the dialog so editing can continue. The second
                // one leaves the screen.
                showThreeButtonDialog("确定要退出吗，填写需求后将会有专员对接，节省您的找房时间", "继续填写", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // A first entry logs an analytics event and leaves through
                        // finishOrNavigate. Otherwise NavigationActivity opens and this screen
                        // finishes.
                        if (isFirstEntry) {
                            MobclickAgent.onEvent(getSelf(), "ClickCloseAfterFirstEntry_HelpMeFindHouse");
                            finishOrNavigate();
                        } else {
                            navigateTo(NavigationActivity.class);
                            getSelf().finish();
                        }
                    }
                });
            }
        });

        demandToggleView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rentalType always starts at 0, so the user must pick rent or buy every time.
                // demandType may already be set from the extra.
                if (rentalType == 0 || demandType == 0) {
                    showToast("请选择需要的房源或类型");
                    return;
                }
                submitDemand();
            }
        });

        phoneEdit.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
        demandEdit.addTextChangedListener(demandWatcher);

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getSelf(), "ClickCityButton_HelpMeFindHouse");
                Bundle bundle = new Bundle();
                bundle.putString("choose_city_type", "submission");
                // Opens the city picker, tagged "submission" through the "choose_city_type" key.
                navigateTo(ChooseCityActivity.class, bundle);
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the 11th digit enables the send-code button, and deleting any digit
                // disables it again. Despite its name, setSubmitEnabled only touches that button.
                if (s.toString().length() == 11) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restores the hint when the field is emptied. onFocusChange also clears the hint
                // on focus and restores it on blur.
                if (s.length() == 0) {
                    nameEdit.setHint("请输入您的姓名");
                }
            }
        });

        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                // Switching type clears any area choice first, because for the two office cities
                // the business lists replace the region lists, and codes from one hierarchy do not
                // belong to the other.
                resetSelection();
                demandType = typeItems.get(position).getId();
                updateListVisibility();
            }
        });

        rentalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rentalAdapter.setSelectedPosition(position);
                // Only the rent or buy id is stored here. Area lists are not affected.
                rentalType = rentalItems.get(position).getId();
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        // Request code 456 is the value that onPermissionGranted and onPermissionDenied check.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,}, 456);
        // 已登录时隐藏登录入口并填充手机号
        if (!TextUtils.isEmpty(UserSession.getLoginToken(getAppContext()))) {
            // A logged-in user's stored phone is filled in and the field is locked. submitDemand
            // then sends the user id instead of phone and code.
            findViewById(R.id.rl_login_entrance).setVisibility(View.GONE);
            phoneEdit.setText(UserSession.getPhone(appContext));
            phoneEdit.setFocusable(false);
            phoneEdit.setClickable(false);
        } else {
            findViewById(R.id.rl_login_entrance).setVisibility(View.VISIBLE);
        }

        // 初始化验证码倒计时（间隔1秒）
        codeTimer = new SendCodeTimer(59300, 1000);

        // 初始化位置文本
        if (TextUtils.isEmpty(PrefsHelper.getCityName(appContext))) {
            locationText.setText("不限");
        } else {
            locationText.setText(PrefsHelper.getCityName(appContext) + "-不限");
        }

        // 从缓存中获取顶级区域
        towns = AreaTownCache.getInstance().getTopLevelAreas();

        // 加载委托数量
        loadEntrustCount();

        // 初始化地址列表适配器
        initAdapters();

        // 初始化房源类型选择适配器
        typeAdapter = new SelectItemAdapter(this, typeItems);
        // Adapters are built only here, after initAdapters, because they need typeItems and
        // rentalItems from initViews.
        typeGrid.setAdapter(typeAdapter);

        // 初始化求租/求购选择适配器
        rentalAdapter = new SelectItemAdapter(this, rentalItems);
        rentalGrid.setAdapter(rentalAdapter);

        // 根据传入的类型预选房源类型
        if (demandType == 1) {
            // Only ids 1 and 3 are preselected. Positions follow the typeItems order, so id 1 is
            // position 0 and id 3 is position 2.
            typeAdapter.setSelectedPosition(0); // 厂房

        } else if (demandType == 3) {
            typeAdapter.setSelectedPosition(2); // 写字楼

        }

        // 更新列表显示状态
        updateListVisibility();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Location starts only after the grant, and only when the helper has been created in
        // initViews.
        if (requestCode == 456 && locationHelper != null) {
            locationHelper.initLocation();
        }
    }

    @Override
    public void onMissingPermission() {

    }

    @Override
    public void onCityResolved(String cityName, String cityCode) {
        // When the city is locked, the location result is ignored entirely and no stored value
        // changes.
        if (PrefsHelper.isCityLocked(getAppContext())) return;

        // cityCode must be numeric, since Integer.parseInt throws on anything else and the steps
        // below would not run.
        PrefsHelper.saveCityCode(getAppContext(), Integer.parseInt(cityCode));
        PrefsHelper.saveCityName(getAppContext(), cityName);

        cityNameText.setText(PrefsHelper.getCityName(getAppContext()));
        // All three version values are reset to 0 before being read back, so each of the three
        // loads, for kinds 1, 2 and 3, is sent with version 0.
        PrefsHelper.saveAreaTownVersion(appContext, 0);
        PrefsHelper.saveLandAreaVersion(appContext, 0);
        PrefsHelper.saveBusinessAreaVersion(appContext, 0);
        CityRequests.loadAreaTownByCity(cityCode, 1, Integer.valueOf(PrefsHelper.getAreaTownVersion(appContext)));
        CityRequests.loadAreaTownByCity(cityCode, 2, Integer.valueOf(PrefsHelper.getLandAreaVersion(appContext)));
        CityRequests.loadAreaTownByCity(cityCode, 3, Integer.valueOf(PrefsHelper.getBusinessAreaVersion(appContext)));

        // This screen's handler shows the loading dialog on CityRefreshEvent(false). It redraws
        // regions when a later event carries true.
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new CityRefreshEvent(false));
        // Set last, after the new city is saved and the reloads and events are issued.
        PrefsHelper.setCityLocated(appContext, true);
    }

    @Override
    public void onLocationError(int errorCode, String errorInfo) {
        // The error text from the location service is shown to the user unchanged.
        showToast(errorInfo);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // Only the location request leads to the permission explanation dialog.
        if (requestCode == 456) {
            showPermissionDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Ignored while a countdown runs, so a new code cannot be requested before the
                // timer finishes.
                if (!codeCounting) {
                    sendVerifyCode();
                }
                break;

            case R.id.tv_toggle:
                if (demandExpanded) {
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the icon has no size.
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_calrity_text_bkg);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    demandToggleView.setCompoundDrawables(null, null, drawable, null);
                    demandEdit.setVisibility(View.GONE);
                    demandExpanded = false;
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_sure_text_bkg);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    demandToggleView.setCompoundDrawables(null, null, drawable, null);
                    demandEdit.setVisibility(View.VISIBLE);
                    demandExpanded = true;
                }
                break;
        }
    }

    /**
     * initData creates it with 59300 ms in total and a 1000 ms interval. sendVerifyCode starts it,
     * and its failure path and onDestroy end it. onTick locks the button and onFinish unlocks it.
     */
    private class SendCodeTimer extends CountDownTimer {

        SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 59300 ms shows "59s". A final tick with
            // 1000 ms or less left does not change the text, and onFinish replaces it.
            if (millisUntilFinished > 1000) {
                sendCodeButton.setClickable(false);
                sendCodeButton.setText(millisUntilFinished / 1000 + "s");
                sendCodeButton.setEnabled(false);
                codeCounting = true;
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Besides the timer's own end, code calls this directly to unlock the button after a
            // failed send and in onDestroy.
            sendCodeButton.setText(getString(R.string.verifycode_repeat_get));
            sendCodeButton.setClickable(true);
            sendCodeButton.setEnabled(true);
            codeCounting = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            // cancel() does not call onFinish, so it is called explicitly to reset the button and
            // clear codeCounting before the timer stops.
            codeTimer.onFinish();
            codeTimer.cancel();
        }
        // 停止定位并释放定位客户端
        locationHelper.started = false;
        // Location is stopped by clearing the started flag, destroying the client and clearing the
        // callback, so no later result reaches this finished activity.
        AMapLocationClient locationClient = locationHelper.locationClient;
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationHelper.setCallback(null);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Other events are left to the base class. Because the true branch ends in resetRegion,
        // which dismisses the loading dialog, the two branches form a show and hide pair.
        if (event instanceof CityRefreshEvent) {
            if (((CityRefreshEvent) event).getValue()) {
                resetRegion();
            } else {
                showDialog();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field drops its hint while focused and restores it when focus leaves.
        switch (v.getId()) {
            case R.id.et_phone:
                if (hasFocus) {
                    phoneEdit.setHint("");
                } else {
                    phoneEdit.setHint("请输入你的联系方式");
                }
                break;

            case R.id.et_account:
                if (hasFocus) {
                    nameEdit.setHint("");
                } else {
                    nameEdit.setHint("请输入您的姓名");
                }
                break;

        }
    }


    /**
     * 监听返回键事件，拦截返回操作
     *
     * @param keyCode 按键代码
     * @param event   按键事件
     * @return 是否处理该事件，true 表示已处理，false 表示未处理
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here and shows the same exit dialog as the back button, except that the
        // first-entry analytics event is not logged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 显示确认退出对话框
            showThreeButtonDialog("确定要退出吗，填写需求后将会有专员对接，节省您的找房时间", "继续填写", "退出", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (isFirstEntry) {
                        finishOrNavigate();
                    } else {
                        navigateTo(NavigationActivity.class);
                        getSelf().finish();
                    }
                }
            });

            System.currentTimeMillis();
            return true;
        }
        return super.onKeyUp(keyCode, event);  // 将事件交给父类处理
    }


    /**
     * 初始化即时通讯（NIM）UIKit 及会话相关组件
     */
    private void initNim() {
        // Called only from loginNim after a successful NIM login in the main process. The options
        // come from handleKickOut.
        NimUIKit.init(this, handleKickOut());

        SessionHelper.init();
    }


    /**
     * 调整内容区域布局的上边距，设为负值使其向上偏移
     */
    private void adjustContentMargin() {
        // 获取内容视图的布局参数（MarginLayoutParams）
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();

        // 左、右、下边距为 0，上边距为负值
        params.setMargins(
                0,
                -com.blankj.utilcode.util.BarUtils.getStatusBarHeight(),
                0,
                0
        );
    }

    /**
     * Rebuilds area state after a city change. It closes the panel, reloads top-level towns from
     * the cache, clears child lists and both codes, builds new adapters with row 0 selected, and
     * dismisses the loading dialog opened for CityRefreshEvent(false).
     */
    @SuppressLint("SetTextI18n")
    private void resetRegion() {
        cityNameText.setText(PrefsHelper.getCityName(getAppContext()));
        locationText.setText(PrefsHelper.getCityName(getAppContext()) + "-不限");
        findViewById(R.id.ll_lv_regions).setVisibility(View.GONE);
        regionExpanded = false;
        arrowImage.setImageResource(R.drawable.global_trigger_16to11);
        towns = AreaTownCache.getInstance().getTopLevelAreas();
        subTowns.clear();
        // Both codes are cleared because they belong to the previous city's area lists.
        districtCode = null;
        townCode = null;
        initAdapters();
        townAdapter.notifyDataSetChanged();
        subTownAdapter.notifyDataSetChanged();
        townAdapter.setSelectedIndex(0);
        subTownAdapter.setSelectedIndex(0);
        dismissDialog();
        updateListVisibility();
    }

    /**
     * Checks the phone, starts the countdown and then sends the code request. The button locks
     * immediately, and only a failed request unlocks it early.
     */
    private void sendVerifyCode() {
        // An empty number or one PhoneUtils rejects stops here, before the timer starts.
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || !PhoneUtils.isValidPhone(phoneEdit.getText().toString())) {
            showToast(getString(R.string.phone_error));
            return;
        }
        codeTimer.start();
        //发送登录验证码
        LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(phoneEdit.getText().toString(), Integer.valueOf(4)), new RequestObserver<ApiResponse>() {
            @Override
            public void onResponses(Response<ApiResponse<ApiResponse>> response) {
                // A response whose body reports failure shows the server message but leaves the
                // countdown running.
                if (response != null && response.body() != null
                        && !response.body().isSuccess()) {
                    com.blankj.utilcode.util.ToastUtils.showLong(response.body().getMsg());
                }
            }

            @Override
            public void onFailures(ApiException ex) {
                // Cancel stops the ticks, and onFinish restores the button and clears
                // codeCounting.
                codeTimer.cancel();
                codeTimer.onFinish();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {

            }
        });
    }

    /**
     * Builds the submission from screen state, checks the fields required for logged-out users,
     * logs analytics and sends it. The response chooses which dialog follows.
     */
    private void submitDemand() {

        ReqCustomerInfo requestBody = new ReqCustomerInfo();
        requestBody.setDemandType(demandType);
        requestBody.setRental(rentalType);

        // A stored code of 0 falls back to the fixed code 440300000. Any other value is turned
        // into a string and parsed back, so a stored 123 is sent as 123.
        requestBody.setCity(Integer.parseInt((PrefsHelper.getCityCode(appContext) == 0) ? "440300000" : PrefsHelper.getCityCode(appContext) + ""));

        //区域
        if (!TextUtils.isEmpty(districtCode)) {
            // Area codes are kept as strings. A null or empty code leaves the field unset, and a
            // non-numeric one would make parseInt throw.
            requestBody.setDistrict(Integer.parseInt(districtCode));
        }
        if (!TextUtils.isEmpty(townCode)) {
            requestBody.setTown(Integer.parseInt(townCode));
        }

        //名字
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            // The name is trimmed. A blank name is left out of the request.
            requestBody.setUsername(nameEdit.getText().toString().trim());
        }


        // 没有登录过 必须添加手机号和验证码
        if (TextUtils.isEmpty(UserSession.getLoginToken(appContext))) {
            // Only emptiness is checked here. The 11-digit rule applies only to enabling the
            // send-code button.
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                showToast(getString(R.string.name_phone));
                return;
            }
            if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                showToast(getString(R.string.code_cannot_null));
                return;
            }
            requestBody.setTel(phoneEdit.getText().toString());
            requestBody.setCode(codeEdit.getText().toString());
        } else {
            // A logged-in user is identified by stored user id instead of phone and code.
            requestBody.setUserId(UserSession.getUserId(appContext));
        }
        //需求信息
        requestBody.setDemand(demandEdit.getText().toString());
        // Each house-type and rent-or-buy pair has its own event. Warehouse (4) has none and gets
        // only the general event logged after these checks.
        if (demandType == 1 && rentalType == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_Plant_Rent_HelpMeFindHouse");//需求页面点击提交按钮，厂房-求租
        } else if (demandType == 1 && rentalType == 2) {
            MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_Plant_Sale_HelpMeFindHouse");//需求页面点击提交按钮，厂房-求购
        }

        if (demandType == 3 && rentalType == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_Office_Rent_HelpMeFindHouse");//需求页面点击提交按钮，写字楼-求租
        } else if (demandType == 3 && rentalType == 2) {
            MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_Office_Sale_HelpMeFindHouse");//需求页面点击提交按钮，写字楼-求购
        }

        if (demandType == 2 && rentalType == 1) {
            MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_Land_Rent_HelpMeFindHouse");//需求页面点击提交按钮，土地-求租
        } else if (demandType == 2 && rentalType == 2) {
            MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_Land_Sale_HelpMeFindHouse");//需求页面点击提交按钮，土地-求购
        }

        MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_HelpMeFindHouse");
        RequestApi.submitCustomerInfo(requestBody, new RequestObserver<ResSubmissionDemand>() {
            @Override
            public void onResponses(Response<ApiResponse<ResSubmissionDemand>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        ResSubmissionDemand demandBean = response.body().getData();
                        // If isYetCustorm is true, the success dialog opens directly. Otherwise a
                        // city found in directlyList also goes straight to success, and any other
                        // city gets the release-confirm dialog first.
                        if (demandBean.isYetCustorm()) {
                            showSuccessDialog(demandBean);
                        } else {
                            boolean isAreaIn = initInviteCodeDialog();
                            if (isAreaIn) {
                                showSuccessDialog(demandBean);
                            } else {
                                showConfirmDialog(demandBean);
                            }
                        }
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showLong(response.body().getMsg());
                    }
                }
                // Runs for every response, including a null one or one reporting failure, so the
                // loading dialog from onStart is always closed.
                dismissDialog();
            }

            @Override
            public void onFailures(ApiException ex) {
                dismissDialog();
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showDialog();
            }
        });
    }


    /**
     * 当前城市是否在 ResDirectly 返回的城市列表中
     */
    public boolean initInviteCodeDialog() {
        // The city code is built the same way as in submitDemand, with the same fallback. Because
        // it comes from an int it is never empty, so the result depends on directlyList, and an
        // empty list gives false.
        String cityCode;
        if (PrefsHelper.getCityCode(appContext) == 0) {
            cityCode = "440300000";
        } else {
            cityCode = PrefsHelper.getCityCode(appContext) + "";
        }

        if (!TextUtils.isEmpty(cityCode) && directlyList != null && !directlyList.isEmpty()) {
            for (int i = 0; i < directlyList.size(); i++) {
                String code = directlyList.get(i).getCode();
                if (cityCode.equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opened after submission, from the confirm dialog's cancel button, and from ReleaseCallback.
     * It cannot be dismissed by cancel, so one of its two buttons must be used.
     */
    void showSuccessDialog(final ResSubmissionDemand demand) {

        final DemandSubmitDialog dialog = new DemandSubmitDialog(getSelf(), R.style.ShareDialog);
        dialog.show();
        dialog.setCancelable(false);
        // This button leaves through finishOrNavigate. A user still without a token is then logged
        // in to NIM with the response's credentials.
        dialog.setBtuCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finishOrNavigate();
                if (TextUtils.isEmpty(UserSession.getLoginToken(appContext))) {
                    loginNim(demand);
                }
            }
        });
        // This button first opens the list page for the chosen type through initToolbar, logs a
        // logged-out user in to NIM, and then finishes this screen.
        dialog.setBtuCheck(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                initToolbar();
                if (TextUtils.isEmpty(UserSession.getLoginToken(appContext))) {
                    loginNim(demand);
                }
                getSelf().finish();
            }
        });
        // The submitted flag and DemandSubmitEvent are issued as soon as the dialog shows, before
        // the user presses either button.
        PrefsHelper.setDemandSubmitted(appContext, true);
        EventBus.getDefault().post(new DemandSubmitEvent());
    }

    private void updateListVisibility() {
        // Only office searches in one of the two fixed city codes (440300 or 440300000) use the
        // business-area lists. Every other case uses the town-region lists.
        if (demandType == 3) {
            if ((PrefsHelper.getCityCode(appContext) == 440300) || (PrefsHelper.getCityCode(appContext) == 440300000)) {
                businessList.setVisibility(View.VISIBLE);
                subBusinessList.setVisibility(View.VISIBLE);
                regionList.setVisibility(View.GONE);
                subRegionList.setVisibility(View.GONE);
            } else {
                businessList.setVisibility(View.GONE);
                subBusinessList.setVisibility(View.GONE);
                regionList.setVisibility(View.VISIBLE);
                subRegionList.setVisibility(View.VISIBLE);
            }
        } else {
            businessList.setVisibility(View.GONE);
            subBusinessList.setVisibility(View.GONE);
            regionList.setVisibility(View.VISIBLE);
            subRegionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds new adapters for both hierarchies and sets the click listeners again. The
     * child lists are bound to subTowns and subBusinessAreas, which the listeners refill in place.
     */
    private void initAdapters() {
        townAdapter = new AreaTownListAdapter(getAppContext(), towns);
        subTownAdapter = new AreaTownListAdapter(getAppContext(), subTowns);
        regionList.setAdapter(townAdapter);
        subRegionList.setAdapter(subTownAdapter);
        businessAreas = AreaBusinessCache.getInstance().getTopLevelList();
        subBusinessAreas = new ArrayList<>();
        businessAdapter = new AreaBusinessAdapter(getAppContext(), businessAreas);
        subBusinessAdapter = new AreaBusinessAdapter(getAppContext(), subBusinessAreas);
        subBusinessList.setAdapter(subBusinessAdapter);
        businessList.setAdapter(businessAdapter);
        // The area panel always starts hidden. regionExpanded is left as it is, and callers reset
        // it where needed.
        findViewById(R.id.ll_lv_regions).setVisibility(View.GONE);

        regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                townAdapter.setSelectedIndex(position);
                subTownAdapter.setSelectedIndex(0);
                townCode = null;
                // Row 0 is the unrestricted choice. It closes the panel and clears districtCode,
                // while townCode is already cleared for every top-level click.
                if (position == 0) {
                    locationText.setText(PrefsHelper.getCityName(appContext) + "-不限");
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE); // 隐藏整个容器
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                    districtCode = null;
                } else {
                    subRegionList.setVisibility(View.VISIBLE); // 显示二级列表
                    // The clicked town is remembered so that child-row clicks can build the
                    // "city-town-child" text.
                    selectedTown = towns.get(position);
                    // The children are looked up in the cache by the town's code and copied into
                    // subTowns, so the already bound adapter only needs notifying.
                    List<ResAreaTownByCity.AreaTownBean> subAreaBean = AreaTownCache.getInstance().getChildrenByCode(towns, selectedTown.getCode() + "");
                    subTowns.clear();
                    subTowns.addAll(subAreaBean);
                    subTownAdapter.notifyDataSetChanged(); // 刷新二级列表
                    districtCode = selectedTown.getCode();
                }
            }
        });

        subRegionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedTown is set by a top-level click, which is also the only step that fills
                // this child list with rows.
                if (position == 0) {
                    locationText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedTown.getName() + "-不限");
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE);
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                    townCode = null;
                } else {
                    locationText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedTown.getName() + "-" + subTowns.get(position).getName());
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE); // 隐藏整个容器
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                    // Choosing a child sets townCode and closes the panel. districtCode keeps the
                    // parent's code.
                    townCode = subTowns.get(position).getCode();
                }
                subTownAdapter.setSelectedIndex(position); // 更新二级选中项
            }
        });

        businessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the region listener but for business areas. It writes the same
                // districtCode and townCode fields.
                businessAdapter.setSelectedPosition(position);
                subBusinessAdapter.setSelectedPosition(0);
                townCode = null;
                if (position == 0) {
                    locationText.setText(PrefsHelper.getCityName(appContext) + "-不限");
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE); // 隐藏整个容器
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                    districtCode = null;
                } else {
                    subBusinessList.setVisibility(View.VISIBLE); // 显示二级列表
                    selectedBusinessArea = businessAreas.get(position);
                    List<ResAreaBusinessByCity.AreaBusinessBean> subBusinessBeans = AreaBusinessCache.getInstance().getChildrenByCode(businessAreas, selectedBusinessArea.getCode() + "");
                    subBusinessAreas.clear();
                    subBusinessAreas.addAll(subBusinessBeans);
                    subBusinessAdapter.notifyDataSetChanged(); // 刷新二级列表
                    // The business area's code is stored as districtCode, and initToolbar sends it
                    // as the office list's area.
                    districtCode = selectedBusinessArea.getCode();
                }
            }
        });

        subBusinessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    locationText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedBusinessArea.getName() + "-不限");
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE);
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                    townCode = null;
                } else {
                    locationText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedBusinessArea.getName() + "-" + subBusinessAreas.get(position).getName());
                    findViewById(R.id.ll_lv_regions).setVisibility(View.GONE); // 隐藏整个容器
                    regionExpanded = false;
                    arrowImage.setImageResource(R.drawable.global_trigger_16to11);
                    // This child code is what initToolbar passes to setBusinessCircle.
                    townCode = subBusinessAreas.get(position).getCode();
                }
                subBusinessAdapter.setSelectedPosition(position); // 更新二级选中项
            }
        });
    }


    /**
     * 根据需求类型构建对应的列表请求参数，并跳转到相应的列表页面
     */
    private void initToolbar() {
        // 判断当前需求类型
        switch (demandType) {
            case 0: // 对于默认类型暂未做处理

                break;
            case 1: // 厂房需求类型

                Bundle bundle = new Bundle();
                ReqFactoryList factoryListBean = new ReqFactoryList();
                // The factory list takes rentalType unchanged, 1 or 2. The chosen area codes
                // become its area and town filters.
                factoryListBean.setHouseType(rentalType);

                if (!TextUtils.isEmpty(districtCode)) {
                    factoryListBean.setArea(Integer.parseInt(districtCode));
                }
                if (!TextUtils.isEmpty(townCode)) {
                    factoryListBean.setTown(Integer.parseInt(townCode));
                }
                bundle.putSerializable("factory_list_bundle", factoryListBean);
                // 传递当前区域信息到厂房页面
                bundle.putSerializable("factory_list_bundle_area", selectedTown);
                // 跳转到厂房列表页面
                navigateTo(FactoryActivity.class, bundle);
                break;

            case 3: // 写字楼需求类型

                Bundle bundle2 = new Bundle();
                if ((PrefsHelper.getCityCode(appContext) == 440300) || (PrefsHelper.getCityCode(appContext) == 440300000)) {
                    // This office list takes rentalType minus one, so rent (1) becomes 0 and buy
                    // (2) becomes 1. townCode here is the business-circle code from the business
                    // lists.
                    ReqOfficeResourceList officeResourceListBean = new ReqOfficeResourceList();

                    // 设置房屋类型（租或购）
                    officeResourceListBean.setHouseType(rentalType - 1);

                    // 设置区域 ID
                    if (!TextUtils.isEmpty(districtCode)) {
                        officeResourceListBean.setArea(Integer.parseInt(districtCode));
                    }
                    // 设置商圈 ID
                    if (!TextUtils.isEmpty(townCode)) {
                        officeResourceListBean.setBusinessCircle(Integer.parseInt(townCode));
                    }
                    bundle2.putSerializable("office_resource_list_bundle", officeResourceListBean);
                    // 传递当前区域信息到写字楼页面
                    bundle2.putSerializable("office_resource_list_bundle_area", selectedBusinessArea);
                    MobclickAgent.onEvent(getSelf(), "ClickBuyOffice_OfficeHome");
                    navigateTo(OfficeHouseActivity.class, bundle2);
                } else {
                    // 如果不是特定城市，则使用旧版首页页面
                    ReqOfficeBuildList officeBuildListBean = new ReqOfficeBuildList();
                    if (!TextUtils.isEmpty(districtCode)) {
                        officeBuildListBean.setArea(Integer.parseInt(districtCode));
                    }
                    if (!TextUtils.isEmpty(townCode)) {
                        officeBuildListBean.setTown(Integer.parseInt(townCode));
                    }
                    // The old office list, like the factory, land and warehouse lists, takes
                    // rentalType unchanged.
                    officeBuildListBean.setHouseType(rentalType);
                    bundle2.putSerializable("office_build_list_bundle", officeBuildListBean);
                    // 传递当前区域信息到建筑页面
                    bundle2.putSerializable("office_build_list_bundle_area", selectedTown);
                    navigateTo(OldOfficeHomePageActivity.class, bundle2);
                }
                break;

            case 2: // 土地需求类型

                Bundle bundle3 = new Bundle();
                ReqLandList officeBuildListBean3 = new ReqLandList();
                // The land page gets only the filter request. No area object is passed with it.
                officeBuildListBean3.setHouseType(rentalType);

                if (!TextUtils.isEmpty(districtCode)) {
                    officeBuildListBean3.setArea(Integer.parseInt(districtCode));
                }
                if (!TextUtils.isEmpty(townCode)) {
                    officeBuildListBean3.setTown(Integer.parseInt(townCode));
                }
                bundle3.putSerializable("land_list_bundle", officeBuildListBean3);
                // 跳转到土地页面
                navigateTo(LandActivity.class, bundle3);
                break;

            case 4: // 仓库需求类型

                Bundle bundle4 = new Bundle();
                ReqWareHouseList wareHouseListBean = new ReqWareHouseList();
                // The warehouse page also gets only the filter request, built from the same
                // rentalType and area codes.
                wareHouseListBean.setHouseType(rentalType);

                if (!TextUtils.isEmpty(districtCode)) {
                    wareHouseListBean.setArea(Integer.parseInt(districtCode));
                }
                if (!TextUtils.isEmpty(townCode)) {
                    wareHouseListBean.setTown(Integer.parseInt(townCode));
                }
                bundle4.putSerializable("warehouse_list_bundle", wareHouseListBean);
                // 跳转到仓库页面
                navigateTo(WareHouseActivity.class, bundle4);
                break;
        }
    }

    /***
     * 加载 ResDirectly 城市列表，用于判断当前城市
     ***/
    private void loadDirectlyList() {
        // The list is replaced only when a successful response carries a non-empty list. Failures
        // and empty results leave the current contents in place.
        CityRequests.fetchCityNames(new RequestObserver<ResDirectly>() {
            @Override
            public void onResponses(Response<ApiResponse<ResDirectly>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    // 当请求成功时，处理返回的数据
                    ResDirectly data = response.body().getData();
                    if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                        directlyList.clear();
                        directlyList.addAll(data.getList());
                    }
                }
            }

            @Override
            public void onFailures(ApiException ex) {
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    private UIKitOptions handleKickOut() {
        // The only option set is the cache directory, placed under the app's cache path in an
        // "app" folder.
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = AppConfigs.getCacheDir(this) + "/app";
        return options;
    }


    /**
     * 配置即时通讯（NIM SDK）的通知开关和通知栏设置
     */
    private void initNotificationConfig() {
        // 配置通知开关状态，设置NIM消息通知是否可用
        NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());

        // 获取通知栏配置信息，没有时使用默认配置并保存
        StatusBarNotificationConfig config = NotificationSettings.getStatusBarConfig();
        // When nothing is saved, the default config is used and saved, so later calls find a
        // stored config.
        if (config == null) {
            config = NimConfig.getNotificationConfig();
            NotificationSettings.saveStatusBarConfig(config);
        }

        // 将配置应用到NIM 通知栏
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    // 请求委托数量
    private void loadEntrustCount() {
        ReqEntrustCount reqEntrustCount = new ReqEntrustCount();
        // The count request is sent with type 1. onStart shows the loading dialog and a response
        // dismisses it, whatever its content.
        reqEntrustCount.setType(1);
        ResourceRequests.loadEntrustCount(reqEntrustCount, new RequestObserver<ResEntrustCount>() {
            @Override
            public void onResponses(Response<ApiResponse<ResEntrustCount>> response) {
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    int count = response.body().getData().getCount();
                    entrustCountText.setText(String.valueOf(count));
                }
                dismissDialog();
            }

            @Override
            public void onFailures(ApiException ex) {
                dismissDialog();
                // On failure the layout switches to its error state, and its reload action repeats
                // this same request.
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadEntrustCount();
                    }
                });
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable disposable) {
                showDialog();
            }
        });
    }

    /**
     * Shown after a successful submission that is neither marked by isYetCustorm nor in a listed
     * city. Cancelling goes to the success dialog, and confirming sends the release through
     * ReleaseConfirmListener.
     */
    void showConfirmDialog(final ResSubmissionDemand demand) {
        final DemandConfirmDialog dialog = new DemandConfirmDialog(getSelf(), R.style.ShareDialog);
        dialog.show();
        dialog.setCancelable(false);
        final ReqPlazaRelease release = new ReqPlazaRelease();
        // A null demand leaves the release id unset, and the request is still built and can be
        // sent.
        if (demand != null) {
            release.setId(demand.getDemandId());
        }
        dialog.setBtuCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showSuccessDialog(demand);
            }
        });
        dialog.setBtuConfirm(new ReleaseConfirmListener(this, dialog, release, demand));
    }

    @SuppressLint("SetTextI18n")
    private void resetSelection() {
        // Resets the area choice to "unrestricted" for the current city: clears both codes,
        // selects row 0 in both top lists and empties both child lists in place.
        if (TextUtils.isEmpty(PrefsHelper.getCityName(appContext))) {
            locationText.setText("不限");
        } else {
            locationText.setText(PrefsHelper.getCityName(appContext) + "-不限");
        }
        districtCode = null;
        townCode = null;
        townAdapter.setSelectedIndex(0);
        subTowns.clear();
        businessAdapter.setSelectedPosition(0);
        subBusinessAreas.clear();
        subBusinessAdapter.notifyDataSetChanged();
        subTownAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the accId and the NIM token from the submission response, so the demand must be
     * non-null. The loading dialog shown here is dismissed by each of the three callbacks.
     */
    private void loginNim(final ResSubmissionDemand demand) {
        showDialog();
        LoginInfo info = new LoginInfo(demand.getAccId(), demand.getYunxinToken());

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        dismissDialog();
                        showToast(getString(R.string.login_success));
                        NimConfig.setAccount(demand.getAccId());    //保存云信账号
                        // Every session field comes from the same response, so the stored session
                        // matches the NIM account that just logged in.
                        UserSession.saveUserId(appContext, demand.getId());
                        UserSession.saveNetName(appContext, demand.getNetName());    //保存昵称
                        UserSession.savePhone(appContext, demand.getPhone());     //保存手机
                        UserSession.saveIcon(appContext, demand.getIcon());       //保存头像
                        UserSession.saveToken(appContext, demand.getToken());     //保存用户的token
                        UserSession.saveAccId(appContext, demand.getAccId());     //保存用户的云信ID
                        UserSession.saveYunxinToken(appContext, demand.getYunxinToken()); //保存用户的云信token
                        UserSession.saveInviteCode(appContext, demand.getInviteCode());   //保存用户邀请码
                        UserSession.saveWxName(appContext, demand.getWxName());   //保存微信昵称
                        UserSession.saveWxIcon(appContext, demand.getWxIcon());   //保存微信头像
                        UserPreferences.setUserTelephone(appContext, demand.getTel());
                        JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), demand.getId());
                        // NIM UI setup and observers are started only in the main process.
                        // Notification config and the login event below run in every process.
                        if (NIMUtil.isMainProcess(appContext)) {
                            PinYin.init(appContext);
                            PinYin.validate();
                            initNim();
                            NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
                            NimManager.getInstance().init(true);
                            registerObservers(true);
                        }
                        initNotificationConfig();
                        EventBus.getDefault().post(new LoginStateEvent(true));
                    }

                    @Override
                    public void onFailed(int code) {
                        dismissDialog();
                        // Codes 302 and 404 get the login-failed message. Any other code gets the
                        // generic exception message, and both show the code.
                        if (code == 302 || code == 404) {
                            showToast(getString(R.string.login_failed) + "code==" + code);
                        } else {
                            showToast(getString(R.string.login_exception) + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        dismissDialog();
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.login_exception2);
                    }
                };

        // 发起登录请求
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * Despite the name, this changes only the send-code button: enabled state, clickability and
     * text colour.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setClickable(true);
            sendCodeButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setClickable(false);
            sendCodeButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.gray7));
        }
    }

    /**
     * Users arriving with demandFrom 3 in one of the two fixed cities go to the new office home
     * page with houseType 1, and this screen finishes. Other cities with demandFrom 3 open
     * NavigationActivity without finishing this screen. Every other source just finishes.
     */
    private void finishOrNavigate() {
        if (demandFrom == 3) {
            if ((PrefsHelper.getCityCode(appContext) == 440300) || (PrefsHelper.getCityCode(appContext) == 440300000)) {
                Bundle bundle2 = new Bundle();
                ReqOfficeBuildList officeBuildListBean = new ReqOfficeBuildList();
                officeBuildListBean.setHouseType(1);

                bundle2.putSerializable("office_build_list_bundle", officeBuildListBean);
                navigateTo(NewOfficeHomePageActivity.class, bundle2);
                getSelf().finish();
            } else {
                navigateTo(NavigationActivity.class);
            }
        } else {
            getSelf().finish();
        }
    }
}
