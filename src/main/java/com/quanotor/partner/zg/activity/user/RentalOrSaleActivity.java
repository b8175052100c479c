/*
 * Form screen where a user asks for help renting out or selling a property: a type and a rent/sale
 * choice, a location from area/town or business-district lists, an area size, optional name and
 * remark, and a phone plus SMS code when no login token is stored. initData reads views assigned
 * in initViews, so initViews must run first. Location list clicks write the shared
 * areaCode/townCode fields, and initToolbar reads them when it builds the request. A successful
 * submit leads to showSubmitSuccess, either directly or through the release dialog and
 * ReleaseCallback. Confirming that dialog may log a guest into NIM before exitByFrom decides where
 * to go.
 */
package com.quanotor.partner.zg.activity.user;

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

import com.blankj.utilcode.util.BarUtils;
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
import com.quanotor.partner.zg.adapter.main.areatown.AreaTownListAdapter;
import com.quanotor.partner.zg.adapter.user.SelectItemAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ReqEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.ReqLoginCheckCode;
import com.quanotor.partner.zg.common_lib.bean.ReqPlazaRelease;
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.bean.ResDirectly;
import com.quanotor.partner.zg.common_lib.bean.ResDiskInfo;
import com.quanotor.partner.zg.common_lib.bean.ResEntrustCount;
import com.quanotor.partner.zg.common_lib.bean.SelectItemBean;
import com.quanotor.partner.zg.common_lib.event.CityRefreshEvent;
import com.quanotor.partner.zg.common_lib.event.HomeTabEvent;
import com.quanotor.partner.zg.common_lib.event.LoginStateEvent;
import com.quanotor.partner.zg.common_lib.filter.AreaBusinessCache;
import com.quanotor.partner.zg.common_lib.filter.AreaTownCache;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.request.LoginRequests;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.nim.NimConfig;
import com.quanotor.partner.zg.common_lib.nim.NimManager;
import com.quanotor.partner.zg.common_lib.nim.NotificationSettings;
import com.quanotor.partner.zg.common_lib.nim.AppConfigs;
import com.quanotor.partner.zg.common_lib.utils.DecimalInputWatcher;
import com.quanotor.partner.zg.common_lib.utils.JpushUtils;
import com.quanotor.partner.zg.common_lib.utils.PhoneUtils;
import com.quanotor.partner.zg.common_lib.widget.DemandConfirmDialog;
import com.quanotor.partner.zg.common_lib.widget.ListViewForScrollVIew;
import com.quanotor.partner.zg.filter.adapter.AreaBusinessAdapter;
import com.quanotor.partner.zg.nim.SessionHelper;

import com.blankj.utilcode.util.ToastUtils;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click and focus listener; onClick and onFocusChange dispatch on the view
 * id.
 */
@SuppressLint("SetTextI18n")
public class RentalOrSaleActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private TextView cityText;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText remarkEdit;
    private EditText areaEdit;
    /**
     * Id of the chosen rental grid item: 1 for rent, 2 for sale. The default 0 means nothing
     * chosen, and onClick then refuses to submit.
     */
    private int rentalType = 0;
    /**
     * Property type id taken from the intent or from the type grid, using the ids in typeItems. A
     * value of 0 blocks submission, like rentalType.
     */
    private int diskType = 0;
    private TextView submitButton;
    private ImageView closeImage;
    private RelativeLayout cityLayout;
    private TextView expandToggleText;
    /**
     * Tracks whether the remark box is shown; the expand toggle flips it together with its arrow
     * icon.
     */
    private boolean remarkExpanded = false;
    private TextView sendCodeButton;
    private SendCodeTimer countDownTimer;
    /**
     * Set to true by SendCodeTimer ticks and cleared by onFinish; while it is true, send-code
     * clicks are ignored.
     */
    private boolean counting = false;
    /**
     * Whether the location list panel is open; every list selection closes the panel and resets
     * this flag.
     */
    private boolean filterExpanded = false;
    private ImageView arrowImage;
    private ListViewForScrollVIew areaListView;
    private ListViewForScrollVIew townListView;
    private TextView filterText;
    /**
     * Area picked in the top list; the town click handler uses its name in the filter label.
     */
    private ResAreaTownByCity.AreaTownBean selectedArea;
    private List<ResAreaTownByCity.AreaTownBean> areaTowns;
    /**
     * The town adapter is bound to this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ResAreaTownByCity.AreaTownBean> townList = new ArrayList<>();
    private AreaTownListAdapter areaAdapter, townAdapter;
    /**
     * Location codes for the submit request; null means no limit. The area/town lists and the
     * business lists both write these same two fields.
     */
    private String areaCode, townCode;
    private RelativeLayout topLayout;
    private TextView areaLabel;
    /**
     * City entries filled by loadDirectly and read by isDirectlyCity; it stays empty until that
     * response arrives.
     */
    private List<ResDirectly.DirectlyBean> directlyBeans = new ArrayList<>();
    private TextView entrustCountText;
    /**
     * Intent extra naming the screen that opened this one; exitByFrom branches on it.
     */
    private String fromSource;
    private LoadingLayout loadingLayout; //状态
    private ListViewForScrollVIew businessListView;
    private ListViewForScrollVIew businessSubListView;
    private AreaBusinessAdapter businessAdapter, businessSubAdapter;
    private List<ResAreaBusinessByCity.AreaBusinessBean> businesses;
    private List<ResAreaBusinessByCity.AreaBusinessBean> businessSubs;
    private ResAreaBusinessByCity.AreaBusinessBean selectedBusiness;
    private EditText nameEdit;
    private GridView typeGrid;
    private GridView rentalGrid;
    private SelectItemAdapter typeAdapter;
    private SelectItemAdapter rentalAdapter;
    /**
     * Grid position maps to type id: 0→1, 1→4, 2→3, 3→2. initData relies on this order when it
     * preselects a position from diskType.
     */
    private List<SelectItemBean> typeItems = new ArrayList<>();
    private List<SelectItemBean> rentalItems = new ArrayList<>();

    @Override
    protected void initData() {
        // The intent's type preselects the grid below; a type the grid cannot match stays set but
        // shows no selection.
        diskType = getSelf().getIntentBundle().getInt("rent_or_sale_choose_type");
        fromSource = (String) getIntentBundle().get("rent_or_sale_from");
        // With a stored token, the saved phone is shown read-only and the tip is hidden;
        // initToolbar then sends the user id instead of phone and code.
        if (!TextUtils.isEmpty(UserSession.getToken(getAppContext()))) {
            findViewById(R.id.tv_tip).setVisibility(View.GONE);
            phoneEdit.setText(UserSession.getPhone(appContext));
            phoneEdit.setFocusable(false);
            phoneEdit.setClickable(false);
        } else {
            findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        }

        // Ticks every 1000 ms over 59300 ms; the first tick shows 59300 / 1000 = 59 as "59s", then
        // the shown value counts down.
        countDownTimer = new SendCodeTimer(59300, 1000);
        // Label reads "不限" when no city name is stored, otherwise "<city>-不限".
        if (TextUtils.isEmpty(PrefsHelper.getCityName(appContext))) {
            filterText.setText("不限");
        } else {
            filterText.setText(PrefsHelper.getCityName(appContext) + "-不限");
        }

        // areaTowns must be loaded before setupLists, which builds the area adapter over this
        // list.
        areaTowns = AreaTownCache.getInstance().getTopLevelAreas();
        // Both requests run asynchronously; isDirectlyCity only sees city data once loadDirectly's
        // response has arrived.
        loadEntrustCount();
        loadDirectly();


        // setupLists creates the adapters that resetFilters and resetSelection later use, so it
        // must run before any type or city change.
        setupLists();
        typeAdapter = new SelectItemAdapter(this, typeItems);
        typeGrid.setAdapter(typeAdapter);
        rentalAdapter = new SelectItemAdapter(this, rentalItems);
        rentalGrid.setAdapter(rentalAdapter);

        // diskType 1 selects position 0 and diskType 3 selects position 2, matching the order in
        // typeItems; other values leave no selection.
        if (diskType == 1) {
            typeAdapter.setSelectedPosition(0);
        } else if (diskType == 3) {
            typeAdapter.setSelectedPosition(2);
        }
        // Chooses between business and area/town lists and sets the area label and hint for the
        // preselected type.
        updateTypeViews();
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        cityText = (TextView) findViewById(R.id.tv_city);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        submitButton = (TextView) findViewById(R.id.submit_button);
        closeImage = (ImageView) findViewById(R.id.image_view);
        cityLayout = (RelativeLayout) findViewById(R.id.city_layout);
        expandToggleText = (TextView) findViewById(R.id.expand_toggle_text);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        sendCodeButton = (TextView) findViewById(R.id.send_code_button);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        arrowImage = (ImageView) findViewById(R.id.image_view_arrow);
        areaListView = (ListViewForScrollVIew) findViewById(R.id.area_list);
        townListView = (ListViewForScrollVIew) findViewById(R.id.town_list);
        filterText = (TextView) findViewById(R.id.tv_filter);
        areaEdit = (EditText) findViewById(R.id.area_edit);
        topLayout = (RelativeLayout) findViewById(R.id.city_layout_rl);
        areaLabel = (TextView) findViewById(R.id.label_1);
        entrustCountText = (TextView) findViewById(R.id.tv_entrust_count);
        // Numeric input plus the 11-character cap below matches the exactly-11 check in the phone
        // watcher.
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setStatus(LoadingLayout.Success);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        cityText.setText(PrefsHelper.getCityName(getAppContext()));

        businessListView = (ListViewForScrollVIew) findViewById(R.id.business_list);
        businessSubListView = (ListViewForScrollVIew) findViewById(R.id.business_sub_list);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        typeGrid = (GridView) findViewById(R.id.grid_view_type);
        rentalGrid = (GridView) findViewById(R.id.grid_view_rental);
        // The filter returns "" to drop an insertion whose source equals a single-space string;
        // returning null keeps any other input. The second filter caps names at 10 characters.
        nameEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) { // 这屏蔽掉了空格
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(10)});
        // Both lists are cleared before filling, so running initViews again does not duplicate
        // grid entries.
        typeItems.clear();
        typeItems.add(new SelectItemBean("厂房", 1));
        typeItems.add(new SelectItemBean("仓库", 4));
        typeItems.add(new SelectItemBean("写字楼", 3));
        typeItems.add(new SelectItemBean("土地", 2));
        rentalItems.clear();
        rentalItems.add(new SelectItemBean("出租", 1));
        rentalItems.add(new SelectItemBean("出售", 2));

        setToolbarTopPadding(false);

        // Starts with the send-code button disabled; the phone watcher enables it at 11 digits.
        setSubmitEnabled(false);

        adjustTopMargin();
    }

    /**
     * A true CityRefreshEvent rebuilds the location state through resetSelection, which also
     * dismisses the dialog. A false value only shows the progress dialog and leaves it for a later
     * true event.
     */
    @Override
    public void onEventMainThread(Object message) {
        super.onEventMainThread(message);
        if (message instanceof CityRefreshEvent) {
            CityRefreshEvent event = (CityRefreshEvent) message;

            if(event.getValue()){
                resetSelection();
            }else {
                showDialog();
            }


        }
    }

    @Override
    protected void initListeners() {

        findViewById(R.id.ll_filter).setOnClickListener(this);
        remarkEdit.addTextChangedListener(lengthWatcher);
        closeImage.setOnClickListener(this);
        expandToggleText.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
        cityLayout.setOnClickListener(this);

        areaEdit.addTextChangedListener(new DecimalInputWatcher(areaEdit, 10, 2));

        // Enables the send-code button only when the text is exactly 11 characters long; any other
        // length disables it again.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 11) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });

        // Restores the name hint when the field is emptied, since onFocusChange clears the hint
        // while the field has focus.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    nameEdit.setHint("请输入您的姓名");
                }
            }
        });

        // resetFilters runs before diskType changes: it drops location codes and the typed area,
        // which may belong to the other list type. updateTypeViews then shows the lists for the
        // new type.
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                resetFilters();
                diskType = typeItems.get(position).getId();
                updateTypeViews();
            }
        });
        rentalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rentalAdapter.setSelectedPosition(position);
                rentalType = rentalItems.get(position).getId();
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_rental_or_sale;
    }

    /**
     * Caps the remark at 500 characters. Deleting the excess re-enters afterTextChanged, but the
     * length is then 500, so the delete does not repeat.
     */
    TextWatcher lengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            if (s.length() > 500) {
                showToast(getString(R.string.length_limit_hint));
                // 删除多余输入的字（不会显示出来）
                s.delete(500, s.length());
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                // Only checks that both choices were made; initToolbar does the field checks and
                // the network submit.
                if (rentalType != 0 && diskType != 0) {
                    initToolbar();
                } else {
                    showToast("请选择需要的房源或类型");
                }
                break;
            case R.id.image_view:
                showExitDialog();
                break;
            case R.id.expand_toggle_text:
                if (remarkExpanded) {
                    Drawable navDraw = getResources().getDrawable(R.mipmap.icon_remake_down);
                    navDraw.setBounds(0, 0, navDraw.getMinimumWidth(), navDraw.getMinimumHeight());
                    expandToggleText.setCompoundDrawables(null, null, navDraw, null);
                    remarkEdit.setVisibility(View.GONE);
                    remarkExpanded = false;
                } else {
                    Drawable navDraw = getResources().getDrawable(R.mipmap.icon_remake_up);
                    navDraw.setBounds(0, 0, navDraw.getMinimumWidth(), navDraw.getMinimumHeight());
                    expandToggleText.setCompoundDrawables(null, null, navDraw, null);
                    remarkEdit.setVisibility(View.VISIBLE);
                    remarkExpanded = true;
                }
                break;
            // Ignored while counting; requestVerifyCode checks the phone and starts the timer.
            case R.id.send_code_button:
                if (!counting) {
                    requestVerifyCode();
                }
                break;
            // Opens city selection with type "submission"; this screen refreshes its location
            // state through CityRefreshEvent.
            case R.id.city_layout:
                MobclickAgent.onEvent(getSelf(), "ClickCityButton_HelpMeLeaseOrSell");
                Bundle bundle = new Bundle();
                bundle.putString("choose_city_type", "submission");
                navigateTo(ChooseCityActivity.class, bundle);
                break;
            case R.id.ll_filter:
                if (filterExpanded) {
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    findViewById(R.id.ll_filter_list).setVisibility(View.VISIBLE);
                    filterExpanded = true;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_up);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The timer starts before the request, so the button locks immediately. An empty or invalid
     * phone only shows the phone error toast.
     */
    private void requestVerifyCode() {
        if (!TextUtils.isEmpty(phoneEdit.getText().toString()) && PhoneUtils.isValidPhone(phoneEdit.getText().toString())) {
            countDownTimer.start();
            LoginRequests.sendLoginCheckCode(new ReqLoginCheckCode(phoneEdit.getText().toString(), 5), new RequestObserver<ApiResponse>() {
                @Override
                public void onStart(Disposable d) {

                }

                @Override
                public void onFailures(ApiException e) {
                    sendCodeButton.setEnabled(true);
                    ToastUtils.showShort(e.getDisplayMessage());
                }

                @Override
                public void onResponses(Response<ApiResponse<ApiResponse>> response) {
                    // A transport success can still carry a failure flag; its message is shown in
                    // a long toast.
                    if (!response.body().isSuccess()) {
                        com.blankj.utilcode.util.ToastUtils.showLong(response.body().getMsg());
                    }
                }
            });
            return;
        }
        showToast(getString(R.string.hint_phone_error));
    }

    /**
     * Failures are ignored. A success with an empty or missing list keeps the previous contents
     * instead of clearing them.
     */
    private void loadDirectly() {
        CityRequests.fetchCityNames(new RequestObserver<ResDirectly>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onFailures(ApiException e) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResDirectly>> response) {
                if (response.body().isSuccess()) {
                    ResDirectly data = response.body().getData();
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        directlyBeans.clear();
                        directlyBeans.addAll(data.getList());
                    }
                }
            }
        });
    }

    /**
     * Type 0 is sent as the request filter. onStart shows the progress dialog, and both outcomes
     * dismiss it.
     */
    private void loadEntrustCount() {
        ReqEntrustCount reqEntrustCount = new ReqEntrustCount();
        reqEntrustCount.setType(0);
        ResourceRequests.loadEntrustCount(reqEntrustCount, new RequestObserver<ResEntrustCount>() {
            @Override
            public void onFailures(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
                dismissDialog();
                // On failure the loading layout switches to its error state, and its reload action
                // repeats this same request.
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadEntrustCount();
                    }
                });
            }

            @Override
            public void onStart(Disposable d) {
                showDialog();
            }

            @Override
            public void onResponses(Response<ApiResponse<ResEntrustCount>> response) {
                // Only a successful response updates the count text; the progress dialog is
                // dismissed either way.
                if (response.body().isSuccess() == true) {
                    ResEntrustCount data = response.body().getData();
                    int count = data.getCount();
                    entrustCountText.setText(String.valueOf(count));
                }
                dismissDialog();

            }
        });
    }

    /**
     * from_factory, from_home and from_square just finish. from_user posts HomeTabEvent(3) first.
     * from_new_office opens NavigationActivity unless the city code is 440300 or 440300000. An
     * empty or unknown source does nothing here.
     */
    private void exitByFrom() {
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("from_factory")) {
            finish();
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("from_user")) {
            EventBus.getDefault().post(new HomeTabEvent(3));
            finish();
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("from_home")) {
            finish();
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("from_square")) {
            finish();
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("from_new_office")) {
            if (PrefsHelper.getCityCode(appContext) != 440300 && PrefsHelper.getCityCode(appContext) != 440300000) {
                navigateTo(NavigationActivity.class);
            } else {
                getSelf().finish();
            }
        }
    }

    /**
     * "继续填写" (keep filling) only closes the dialog; "退出" (exit) closes it and runs exitByFrom.
     */
    private void showExitDialog() {
        showThreeButtonDialog("确定要退出吗，填写需求后将会有专员对接，帮您促进成交", "继续填写", "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exitByFrom();
            }
        });
    }



    /**
     * Back is consumed by returning true, so the activity does not close; the exit dialog decides
     * instead.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            System.currentTimeMillis();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Drives the send-code button countdown and the counting flag.
     */
    private class SendCodeTimer extends CountDownTimer {

        SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            sendCodeButton.setText(getString(R.string.text_send_code));
            sendCodeButton.setClickable(true);
            sendCodeButton.setEnabled(true);
            counting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Updates only while more than 1000 ms remain, so a final tick under one second never
            // shows "0s"; onFinish restores the button.
            if (millisUntilFinished > 1000) {
                sendCodeButton.setClickable(false);
                sendCodeButton.setText(millisUntilFinished / 1000 + "s");
                sendCodeButton.setEnabled(false);
                counting = true;
            }
        }
    }


    /**
     * onFinish is called by hand to reset the button and the counting flag; cancel then stops any
     * further ticks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Hides the hint while a field has focus and restores it on blur.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.phone_edit:
                if (hasFocus) {
                    phoneEdit.setHint("");
                } else {
                    phoneEdit.setHint("请输入您的联系方式");
                }
                break;
            case R.id.name_edit:
                if (hasFocus) {
                    nameEdit.setHint("");
                } else {
                    nameEdit.setHint("请输入您的姓名");
                }
                break;
            default:
                break;
        }
    }



    /**
     * 沉浸式时补充高度，这个高度是状态栏的高度。
     */
    private void adjustTopMargin() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        // 这里使用的是负数，即是在状态栏上面补充一个高度，抵消一下状态栏占有的本应该填充的默认高度。
        lp.setMargins(0, -BarUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * Runs after a city change. It reloads top-level areas from the cache, clears the town list
     * and both codes, and rebuilds the adapters through setupLists, which also hides the panel.
     * updateTypeViews runs last because office lists depend on the new city code.
     */
    private void resetSelection() {
        cityText.setText(PrefsHelper.getCityName(getAppContext()));
        filterText.setText(PrefsHelper.getCityName(getAppContext()) + "-不限");
        findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
        filterExpanded = false;
        arrowImage.setImageResource(R.mipmap.icon_arrow_down);
        areaTowns = AreaTownCache.getInstance().getTopLevelAreas();
        townList.clear();
        areaCode = null;
        townCode = null;
        setupLists();
        // The index-0 selections are set on the new adapters that setupLists just created.
        areaAdapter.notifyDataSetChanged();
        townAdapter.notifyDataSetChanged();
        areaAdapter.setSelectedIndex(0);
        townAdapter.setSelectedIndex(0);
        dismissDialog();
        updateTypeViews();
    }

    /**
     * Creates new adapters on each call. businessSubs is a new list each time, and the sub adapter
     * is bound to it. Click handlers are then attached to all four lists.
     */
    private void setupLists() {
        areaAdapter = new AreaTownListAdapter(getAppContext(), areaTowns);
        townAdapter = new AreaTownListAdapter(getAppContext(), townList);
        areaListView.setAdapter(areaAdapter);
        townListView.setAdapter(townAdapter);
        businesses = AreaBusinessCache.getInstance().getTopLevelList();
        businessSubs = new ArrayList<>();

        businessAdapter = new AreaBusinessAdapter(getAppContext(), businesses);
        businessSubAdapter = new AreaBusinessAdapter(getAppContext(), businessSubs);
        businessSubListView.setAdapter(businessSubAdapter);
        businessListView.setAdapter(businessAdapter);
        findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a new area resets the town to index 0 and clears townCode, so a town
                // from the previous area is not sent.
                areaAdapter.setSelectedIndex(position);
                townAdapter.setSelectedIndex(0);
                townCode = null;
                // Position 0 means no limit for the area: the label falls back to "<city>-不限", the
                // panel closes and areaCode is cleared.
                if (position == 0) {
                    filterText.setText(PrefsHelper.getCityName(appContext) + "-不限");
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                    areaCode = null;
                    return;
                }

                townListView.setVisibility(View.VISIBLE);
                selectedArea = areaTowns.get(position);
                // 更新 town-list
                List<ResAreaTownByCity.AreaTownBean> children = AreaTownCache.getInstance().getChildrenByCode(areaTowns, selectedArea.getCode() + "");
                townList.clear();
                townList.addAll(children);
                townAdapter.notifyDataSetChanged();
                areaCode = selectedArea.getCode();
            }
        });

        townListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The town list has entries only after an area click at a position above 0, which
                // sets selectedArea first. Position 0 keeps areaCode and clears townCode. Any
                // other position gives a label such as "<city>-<area>-<town>" and sets townCode.
                if (position == 0) {
                    filterText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedArea.getName() + "-不限");
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                    townCode = null;
                } else {
                    filterText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedArea.getName() + "-" + townList.get(position).getName());
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                    townCode = townList.get(position).getCode();
                }
                townAdapter.setSelectedIndex(position);
            }
        });

        // Mirrors the area list for office types, writing the same areaCode and townCode fields;
        // position 0 again means no limit.
        businessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                businessAdapter.setSelectedPosition(position);
                businessSubAdapter.setSelectedPosition(0);
                townCode = null;
                if (position == 0) {
                    filterText.setText(PrefsHelper.getCityName(appContext) + "-不限");
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                    areaCode = null;
                    return;
                }

                businessSubListView.setVisibility(View.VISIBLE);
                selectedBusiness = businesses.get(position);
                // 更新子列表
                List<ResAreaBusinessByCity.AreaBusinessBean> children = AreaBusinessCache.getInstance().getChildrenByCode(businesses, selectedBusiness.getCode() + "");
                businessSubs.clear();
                businessSubs.addAll(children);
                businessSubAdapter.notifyDataSetChanged();
                areaCode = selectedBusiness.getCode();
            }
        });

        // Same as the town handler, but the label and code come from selectedBusiness and
        // businessSubs.
        businessSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    filterText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedBusiness.getName() + "-不限");
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                    townCode = null;
                } else {
                    filterText.setText(PrefsHelper.getCityName(appContext) + "-" + selectedBusiness.getName() + "-" + businessSubs.get(position).getName());
                    findViewById(R.id.ll_filter_list).setVisibility(View.GONE);
                    filterExpanded = false;
                    arrowImage.setImageResource(R.mipmap.icon_arrow_down);
                    townCode = businessSubs.get(position).getCode();
                }
                businessSubAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Despite its name, builds the disk request from the form, checks it, and submits it.
     */
    private void initToolbar() {

        ReqDiskInfo reqDiskInfo = new ReqDiskInfo();
        reqDiskInfo.setDiskType(diskType);
        reqDiskInfo.setRentalType(rentalType);
        // A stored city code of 0 is replaced by "440300000". For example, 0 gives 440300000,
        // while 440300 passes through unchanged.
        reqDiskInfo.setCity(Integer.parseInt(PrefsHelper.getCityCode(appContext) == 0 ? "440300000" : (PrefsHelper.getCityCode(appContext) + "")));

        // parseInt expects numeric code strings; a non-numeric code would throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(areaCode)) {
            reqDiskInfo.setArea(Integer.parseInt(areaCode));
        }

        if (!TextUtils.isEmpty(townCode)) {
            reqDiskInfo.setTown(Integer.parseInt(townCode));
        }

        // The area is required and must not parse to zero: "0" or "0.00" gives 0 and is rejected.
        if (TextUtils.isEmpty(areaEdit.getText())) {
            showToast("请输入面积");
            return;
        }
        if (Float.parseFloat(areaEdit.getText().toString()) == 0) {
            showToast("面积不能为0");
            return;
        }
        // The area goes to the request as the raw text, not as the parsed float.
        reqDiskInfo.setProportion(areaEdit.getText().toString());

        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())){
            reqDiskInfo.setUsername(nameEdit.getText().toString().trim());
        }

        // A guest must fill in phone and code, which are sent for checking. A logged-in user sends
        // only the stored user id.
        if (TextUtils.isEmpty(UserSession.getToken(appContext))) {
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                showToast(getString(R.string.hint_phone));
                return;
            }
            if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                showToast(getString(R.string.hint_code));
                return;
            }
            reqDiskInfo.setPhone(phoneEdit.getText().toString());
            reqDiskInfo.setCode(codeEdit.getText().toString());
        } else {
            reqDiskInfo.setUserId(UserSession.getUserId(appContext));
        }

        reqDiskInfo.setRemark(remarkEdit.getText().toString());
        MobclickAgent.onEvent(getSelf(), "ClickSubmitButton_HelpMeLeaseOrSell");
        RequestApi.submitDiskInfo(reqDiskInfo, new RequestObserver<ResDiskInfo>() {
            @Override
            public void onStart(Disposable d) {
                showDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResDiskInfo>> response) {
                // An existing customer, or one in a city found by isDirectlyCity, goes straight to
                // the success dialog. Anyone else is first offered the release dialog.
                if (response.body().isSuccess() == true) {
                    ResDiskInfo data = response.body().getData();
                    dismissDialog();
                    if (data.isYetCustorm()) {// 老客户只显示提交
                        showSubmitSuccess(data);
                    } else {
                        if (isDirectlyCity()) {
                            showSubmitSuccess(data);
                        } else {
                            showReleaseDialog(data);
                        }
                    }

                } else {
                    dismissDialog();
                    com.blankj.utilcode.util.ToastUtils.showLong(response.body().getMsg());
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Cancel goes straight to the success
     * dialog. Confirm goes through ReleaseClickListener, which posts the release with the disk id
     * set below; when data is null the id stays unset.
     */
    private void showReleaseDialog(final ResDiskInfo data) {
        final DemandConfirmDialog dialog = new DemandConfirmDialog(getSelf(), R.style.CenterDialog);
        dialog.show();
        dialog.setCancelable(false);
        final ReqPlazaRelease reqPlazaRelease = new ReqPlazaRelease();
        if (data != null) {
            reqPlazaRelease.setId(data.getDiskId());
        }
        dialog.setBtuCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSubmitSuccess(data);
            }
        });

        dialog.setBtuConfirm(new ReleaseClickListener(this, dialog, reqPlazaRelease, data));
    }

    /**
     * Package-private so ReleaseCallback can call it. finish() only schedules the close, so
     * loginNim and exitByFrom still run. Only a guest with no token is logged into NIM, using the
     * credentials in data.
     */
    void showSubmitSuccess(final ResDiskInfo data) {
        showConfirmDialog("提交成功，稍后专员将电话联系到您,请保持电话畅通", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getSelf().finish();
                if (TextUtils.isEmpty(UserSession.getToken(appContext))) {
                    loginNim(data);
                }
                exitByFrom();
            }
        });
    }

    /**
     * Uses the stored city code, or "440300000" when it is 0, and looks for an exact string match
     * among directlyBeans codes. Returns false while the list is empty, for example before
     * loadDirectly answers. A stored 440300 must match "440300" exactly.
     */
    public boolean isDirectlyCity() {

        String primaryCode;

        if (PrefsHelper.getCityCode(appContext) == 0) {
            primaryCode = "440300000";
        } else {
            primaryCode = String.valueOf(PrefsHelper.getCityCode(appContext));
        }


        if (!TextUtils.isEmpty(primaryCode)) {
            if (directlyBeans != null && directlyBeans.size() > 0) {
                for (int i = 0; i < directlyBeans.size(); i++) {
                    if (primaryCode.equals(directlyBeans.get(i).getCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called on each type change. It resets the label, clears both codes, selects index 0 in the
     * area and business lists, and empties the child lists and the typed area. The top-level lists
     * are kept.
     */
    private void resetFilters() {
        if (TextUtils.isEmpty(PrefsHelper.getCityName(appContext))) {
            filterText.setText("不限");
        } else {
            filterText.setText(PrefsHelper.getCityName(appContext) + "-不限");
        }
        areaCode = null;
        townCode = null;
        areaAdapter.setSelectedIndex(0);
        townList.clear();
        businessAdapter.setSelectedPosition(0);
        businessSubs.clear();
        businessSubAdapter.notifyDataSetChanged();
        townAdapter.notifyDataSetChanged();
        areaEdit.setText("");
    }

    /**
     * Builds the UI kit options for initNim, setting only the cache directory to an "app"
     * subfolder of the configured cache dir.
     */
    private UIKitOptions handleKickOut() {
        UIKitOptions options = new UIKitOptions();
        String appCacheDir = AppConfigs.getCacheDir(this) + "/app";
        options.appCacheDir = appCacheDir;//设置app图片/音频/日志等缓存目录
        return options;
    }

    private void initNim() {
        NimUIKit.init(this, handleKickOut());
        SessionHelper.init();
    }

    /**
     * Uses the saved status-bar config when one exists. Otherwise it takes the default config and
     * saves it, so later calls find it.
     */
    private void initNotification() {
        NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());              // 初始化消息提醒配置

        StatusBarNotificationConfig config = NotificationSettings.getStatusConfig();
        if (config == null) {
            config = NimConfig.getNotificationConfig();
            NotificationSettings.saveStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * Logs into NIM with the account id and token from the submit response; the outcome arrives in
     * the callback below.
     */
    private void loginNim(ResDiskInfo resData) {
        showDialog();
        final ResDiskInfo data = resData;
        final LoginInfo info = new LoginInfo(resData.getAccId(), resData.getYunxinToken());
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                dismissDialog();
                showToast(getString(R.string.login_success));
                NimConfig.setAccount(data.getAccId());
                UserSession.setUserId(appContext, data.getId());
                UserSession.setNetName(appContext, data.getNetName());
                UserSession.setPhone(appContext, data.getPhone());
                UserSession.setIcon(appContext, data.getIcon());
                UserSession.setToken(appContext, data.getToken());
                UserSession.setAccId(appContext, data.getAccId());
                UserSession.setYunxinToken(appContext, data.getYunxinToken());
                UserSession.setInviteCode(appContext, data.getInviteCode());
                UserSession.setWxName(appContext, data.getWxName());
                UserSession.setWxIcon(appContext, data.getWxIcon());
                String tel = data.getTel();
                UserPreferences.setUserTelephone(appContext, tel);
                JpushUtils.setAlias(StorageManager.getInstance().getAppContext(), data.getId());

                if (NIMUtil.isMainProcess(appContext)) {              //云信 启动注册等
                    PinYin.init(appContext);
                    PinYin.validate();
                    initNim();                                                              // 云信初始化
                    NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
                    NimManager.getInstance().init(true);
                    registerObservers(true);
                }
                initNotification();
                EventBus.getDefault().post(new LoginStateEvent(true));
            }

            @Override
            public void onFailed(int code) {
                dismissDialog();
                // Codes 302 and 404 get the login-failed text with the code; any other code gets
                // the login-exception text.
                if (code == 302 || code == 404) {
                    showToast(getString(R.string.login_failed) + "code==" + code);
                } else {
                    showToast(getString(R.string.login_exception) + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Shows the exception message, then a second toast with the user_version_low
                // string.
                dismissDialog();
                ToastUtils.showShort(exception.getMessage());
                com.blankj.utilcode.util.ToastUtils.showShort(R.string.user_version_low);
            }
        };
        AuthService service = NIMClient.getService(AuthService.class);
        service.login(info).setCallback(callback);
    }

    /**
     * Despite its name, toggles only the send-code button: enabled and clickable in the app color,
     * or disabled and gray.
     */
    private void setSubmitEnabled(boolean enable) {

        if (enable) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setClickable(true);
            sendCodeButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.app_color));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setClickable(false);
            sendCodeButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.gray7));
        }
    }


    private void updateTypeViews() {
        if (diskType == 3) {// 写字楼
            // For office type 3, city codes 440300 and 440300000 show the business-district lists
            // instead of area/town.
            if (PrefsHelper.getCityCode(appContext) == 440300 || PrefsHelper.getCityCode(appContext) == 440300000) { // 仅限深圳
                businessListView.setVisibility(View.VISIBLE);
                businessSubListView.setVisibility(View.VISIBLE);
                areaListView.setVisibility(View.GONE);
                townListView.setVisibility(View.GONE);
            } else {
                businessListView.setVisibility(View.GONE);
                businessSubListView.setVisibility(View.GONE);
                areaListView.setVisibility(View.VISIBLE);
                townListView.setVisibility(View.VISIBLE);
            }
            areaLabel.setText(getString(R.string.rental_area));
            areaEdit.setHint("请输入写字楼面积");
        } else {
            businessListView.setVisibility(View.GONE);
            businessSubListView.setVisibility(View.GONE);
            areaListView.setVisibility(View.VISIBLE);
            townListView.setVisibility(View.VISIBLE);
            if (diskType == 2) {//土地
                areaLabel.setText(getString(R.string.sale_area));
                areaEdit.setHint("请输入土地面积");
            } else if (diskType == 1) {// 厂房
                areaLabel.setText(getString(R.string.rental_area));
                areaEdit.setHint("请输入厂房面积");
            } else if (diskType == 4) {// 仓库
                areaLabel.setText(getString(R.string.rental_area));
                areaEdit.setHint("请输入仓库面积");
            }
        }
    }


}
