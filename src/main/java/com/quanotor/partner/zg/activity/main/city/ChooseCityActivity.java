/*
 * Shows a city picker whose rows are a located-city entry, a hot-cities entry, then every city
 * sorted by the first letter of its pinyin, with a side letter bar for jumping to a section. City
 * data is read from the CityManager singleton: its onUpdate and onCityChanged callbacks post
 * messages to messageHandler, which either rebuilds the rows through initData or switches the page
 * to its error state. LocationHelper reports the current city through onCityResolved or
 * onLocationError, and both update the first row and locationState. Picking a city stores it in
 * PrefsHelper, resets the area versions, requests that city's area data and posts refresh events
 * before finishing or opening NavigationActivity.
 */
package com.quanotor.partner.zg.activity.main.city;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.adapter.main.city.CityListAdapter;
import com.quanotor.partner.zg.common_lib.CityManager;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.ChooseCityBean;
import com.quanotor.partner.zg.common_lib.bean.ChooseHotCityBean;
import com.quanotor.partner.zg.common_lib.bean.ChooseLocatedCityBean;
import com.quanotor.partner.zg.common_lib.bean.ResAllCity;
import com.quanotor.partner.zg.common_lib.event.CityRefreshEvent;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.widget.SideIndexBar;

import org.greenrobot.eventbus.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市页面
 */

public class ChooseCityActivity extends BaseActivity implements OnCityItemClickListener, SideIndexBar.OnIndexChangedListener, LocationHelper.LocationCallback, CityManager.CityChangeListener, CityManager.CityCallback {



    /**
     * Distinct spell values of all cities, sorted, used as the side bar letters after a leading
     * blank entry.
     */
    private ArrayList<String> sectionLetters;
    private LinearLayoutManager layoutManager;
    private RecyclerView cityRecyclerView;
    private CityListAdapter cityAdapter;
    private SideIndexBar sideIndexBar;
    /**
     * Every city from CityManager, sorted by first pinyin letter; appended after the two fixed
     * rows of cityList.
     */
    private List<ChooseCityBean> allCityBeans;
    private List<ChooseHotCityBean> hotCityList;
    /**
     * Rows shown by the adapter and section decoration: index 0 is the located city, index 1 the
     * hot-city entry, then allCityBeans.
     */
    private List<ChooseCityBean> cityList;
    /**
     * Current content of row 0, replaced whenever location starts, resolves or fails.
     */
    private ChooseLocatedCityBean locatedCity;
    // 123 定位中, 132 定位成功, 321 定位失败
    private int locationState = 123;
    private LoadingLayout loadingLayout;
    private SectionItemDecoration sectionDecoration;
    private LocationHelper locationHelper;
    private PtrFrameLayout refreshLayout;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_classification_choose_city;
    }

    @Override

    protected void initViews() {
        setToolbarVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.common_location_city));
        // The service intent is built here but only started in onPause while location is running,
        // and stopped again in onResume and onDestroy.
        locationService = new Intent();
        locationService.setClass(this, LocationForegoundService.class);
        cityRecyclerView = (RecyclerView) findViewById(R.id.city_recycler);
        layoutManager = new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false);
        cityRecyclerView.setLayoutManager(layoutManager);
        cityRecyclerView.setHasFixedSize(true);
        cityAdapter = new CityListAdapter(getSelf(), cityList, hotCityList, locationState);
        cityAdapter.setLayoutManager(layoutManager);

        sectionDecoration = new SectionItemDecoration(getSelf(), cityList);
        cityRecyclerView.addItemDecoration(sectionDecoration, 0);
        cityRecyclerView.setAdapter(cityAdapter);
        TextView textView = (TextView) findViewById(R.id.city_index_hint);
        sideIndexBar = (SideIndexBar) findViewById(R.id.city_indexbar);
        sideIndexBar.setHintView(textView)
                .setOnIndexChangedListener(this);

        locationHelper = new LocationHelper(getAppContext());
        locationHelper.setCallback(this);

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // Reaching the end of the list reloads all cities with the stored version, unless a
        // pull-to-refresh is already in progress.
        cityRecyclerView.addOnScrollListener(new OnRecyclerScrollListener(cityAdapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                if (!refreshLayout.isRefreshing()) {
                    CityRequests.loadAllCity(PrefsHelper.getAllCityVersion(getAppContext()));
                }
            }

        });
        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1800 ms row 0 is reset to the locating state (123), the pull indicator is
                // closed and all cities are requested again.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locatedCity = new ChooseLocatedCityBean(getString(R.string.location_position), getString(R.string.common_location), "0");
                        locationState = 123;
                        cityAdapter.updateLocation(locatedCity, locationState);
                        refreshLayout.refreshComplete();
                        CityRequests.loadAllCity(PrefsHelper.getAllCityVersion(getAppContext()));
                    }
                }, 1800);
            }

        });
        // The activity registers itself on the singleton, so these must be cleared in onDestroy to
        // stop CityManager calling a destroyed activity.
        CityManager.getInstance().setChangeListener(this);
        CityManager.getInstance().setCallback(this);

        // The loading layout and side bar are shown only when a network connection exists at
        // start; otherwise the error view appears and the bar is hidden.
        if (NetworkUtils.isConnected()) {
            loadingLayout.setStatus(LoadingLayout.Success);
            sideIndexBar.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
            sideIndexBar.setVisibility(View.GONE);
        }
        // The take_city view is shown only once a city has been chosen; onItemClick and
        // onItemLongClick set that flag to true.
        if (!PrefsHelper.isCityChoose(getAppContext())) {
            findViewById(R.id.take_city).setVisibility(View.GONE);
        } else {
            findViewById(R.id.take_city).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops the adapter refreshes its location row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cityAdapter.refreshLocation();
                }
            }
        });
        cityAdapter.setOnCityClickListener(this);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error view requests all cities again with the stored version.
                CityRequests.loadAllCity(PrefsHelper.getAllCityVersion(getAppContext()));

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location runs in the activity while it is visible, so the service started in onPause is
        // stopped here.
        if (locationService != null) {
            stopService(locationService);
        }
        // Location permissions are checked only on API 23 and above with a target of 23 or more,
        // and only until the user has refused once.
        if (Build.VERSION.SDK_INT >= 23
                && getApplicationInfo().targetSdkVersion >= 23) {
            if (needPermissionCheck) {
                initInviteCodeDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The service is started only if LocationHelper has marked location as started.
        if (locationHelper.started) {
            if (locationService != null) {
                startService(locationService);
            }
        }

    }

    /**
     * Compares only the first character of the pinyin; Collections.sort is stable, so cities
     * sharing a letter keep their input order, e.g. "beijing" and "baoding" stay as given.
     */
    private class PinyinComparator implements Comparator<ChooseCityBean>, Serializable {
        @Override
        public int compare(ChooseCityBean o1, ChooseCityBean o2) {
            return o1.getPinyin().substring(0, 1).compareTo(o2.getPinyin().substring(0, 1));
        }
    }

    /**
     * Builds allCityBeans and sectionLetters from CityManager; when it has no city list both stay
     * empty. Letters are deduplicated with a linear contains check and then sorted.
     */
    public void initToolbar() {
        allCityBeans = new ArrayList<>();
        sectionLetters = new ArrayList<>();
        if (CityManager.getInstance().getAllCities() != null) {
            List<ResAllCity.AllBean> allList = CityManager.getInstance().getAllCities();
            for (int i = 0; i < allList.size(); i++) {
                allCityBeans.add(new ChooseCityBean(allList.get(i).getName(), allList.get(i).getSpellAll(), allList.get(i).getSpell(), allList.get(i).getCode()));
                if (!sectionLetters.contains(allList.get(i).getSpell())) {
                    sectionLetters.add(allList.get(i).getSpell());
                }
            }
            Collections.sort(allCityBeans, new PinyinComparator());
        }
        Collections.sort(sectionLetters);
    }

    /**
     * Builds hotCityList from CityManager's hot cities, passing the name for both text arguments;
     * the list stays empty when there are none. The comparator applies because ChooseHotCityBean
     * is a ChooseCityBean.
     */
    private void handleKickOut() {
        hotCityList = new ArrayList<>();
        if (CityManager.getInstance().getHotCities() != null) {
            List<ResAllCity.HotBean> hotList = CityManager.getInstance().getHotCities();

            for (int i = 0; i < hotList.size(); i++) {
                hotCityList.add(new ChooseHotCityBean(hotList.get(i).getName(), hotList.get(i).getName(), hotList.get(i).getCode()));
            }
            Collections.sort(hotCityList, new PinyinComparator());
        }
    }

    @Override
    protected void initData() {
        StorageManager.getInstance().initStorage();
        // 321 here is a permission request code handled in onPermissionGranted, unrelated to the
        // locationState value 321.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 321);
        handleKickOut();
        initToolbar();
        cityList = new ArrayList<>();
        cityList.clear();
        // Row 0 starts as the locating placeholder with code "0".
        locatedCity = new ChooseLocatedCityBean(getString(R.string.location_position), getString(R.string.common_location), "0");
        cityList.add(0, locatedCity);

        //热门城市不参加排序
        ChooseHotCityBean hotBean = new ChooseHotCityBean(getString(R.string.cityallhot), getString(R.string.common_location), "0");
        cityList.add(1, hotBean);
        cityList.addAll(allCityBeans);
        // The adapter is given the current locationState, so a rebuild keeps the last location
        // outcome.
        cityAdapter.updateData(cityList, hotCityList, locationState);
        sectionDecoration.setCities(cityList);
        // toArray into an array one slot longer leaves the extra slot null; the loop then shifts
        // every letter one place and sets slot 0 to a blank. For letters [A, B] this goes from [A,
        // B, null] to [" ", A, B]. With no letters the loop never runs and the single slot stays
        // null.
        String[] indexes = sectionLetters.toArray(new String[sectionLetters.size() + 1]);
        for (int j = 0; j < sectionLetters.size(); j++) {
            indexes[0] = " ";
            indexes[j + 1] = sectionLetters.get(j);
        }
        sideIndexBar.setSeekBarIndexes(indexes);

        // The bar's own list is replaced and a layout is requested so it redraws with the new
        // letters.
        sideIndexBar.indexList.clear();
        sideIndexBar.indexList.addAll(Arrays.asList(indexes));
        sideIndexBar.requestLayout();
    }

    @Override
    public void onUpdate() {
        // CityManager callbacks are routed through messageHandler, which runs on the main thread,
        // so the views are only touched there; 1 rebuilds the list.
        messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void onCityChanged() {
        // Message 0 puts the page into its error state.
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    public void onIndexSelected(String index, int position) {
        cityAdapter.scrollToSection(index);
    }


    /**
     * 缺少权限的回调
     */
    @Override
    public void onMissingPermission() {
        // Row 0 gets an empty name and state 344, then location is started anyway.
        ChooseLocatedCityBean locatedCityBean = new ChooseLocatedCityBean("", getString(R.string.common_location), "0");
        cityAdapter.updateLocation(locatedCityBean, 344);
        locationHelper.initLocation();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Matches the storage permission request made in initData; storage is set up again once it
        // is granted.
        if (requestCode == 321) {
            StorageManager.getInstance().initStorage();
        }
    }

    /**
     * 定位失败的回调
     */
    @Override
    public void onLocationError(int errorCode, String errorMessage) {
        Log.e("GPSInfoError", errorMessage + "  ErrorCode  " + errorCode);
        // 321 is the failure state; row 0 then shows the GPS text with code "0".
        locationState = 321;
        locatedCity = new ChooseLocatedCityBean(getString(R.string.common_GPS), getString(R.string.common_location), "0");
        cityAdapter.updateLocation(locatedCity, locationState);
    }


    // 定位成功的回调
    @Override
    public void onCityResolved(String cityName, String cityCode) {
        locatedCity = new ChooseLocatedCityBean(cityName, getString(R.string.common_location), cityCode);
        // 132 is the success state; only in this state does a long press on the location row
        // select that city.
        locationState = 132;
        cityAdapter.updateLocation(locatedCity, locationState);
    }

    @Override
    public void onItemClick(int position, ChooseCityBean cityBean) {
        // The code must be a decimal string, since Integer.parseInt throws on anything else; with
        // a null code the stored code is left as it was.
        if(cityBean.getCode() !=null) {
            PrefsHelper.setChooseCityCode(getAppContext(), Integer.parseInt(cityBean.getCode()));
        }
        PrefsHelper.setChooseCityName(getAppContext(), cityBean.getName());
        //切换城市版本号重置
        PrefsHelper.setFactoryAreaVersion(appContext,0);
        PrefsHelper.setOfficeBuildAreaVersion(appContext,0);
        PrefsHelper.setLandAreaVersion(appContext,0);
        //获取地区信息
        CityRequests.loadAreaTownByCity(cityBean.getCode(), 1, PrefsHelper.getFactoryAreaVersion(appContext));
        CityRequests.loadAreaTownByCity(cityBean.getCode(), 2, PrefsHelper.getOfficeBuildAreaVersion(appContext));
        CityRequests.loadAreaTownByCity(cityBean.getCode(), 3, PrefsHelper.getLandAreaVersion(appContext));
        // Metro line and business area data are loaded only when the stored code is 440300 or
        // 440300000. Because the stored code is checked, a null code on this item falls back to
        // the previously stored one.
        if (PrefsHelper.getChooseCityCode(appContext) != 0 && (PrefsHelper.getChooseCityCode(appContext) == 440300 || PrefsHelper.getChooseCityCode(appContext) == 440300000)) {
            CityRequests.loadLineMetroByCity(cityBean.getCode(), PrefsHelper.getLineMetroVersion(appContext));
            CityRequests.loadAreaBusinessByCity(cityBean.getCode(), PrefsHelper.getAreaBusinessVersion(appContext));
        }
        // When the caller passed choose_city_type "submission", two refresh events are posted and
        // the page closes back to the caller; otherwise one refresh event is posted and
        // NavigationActivity is opened.
        if (!TextUtils.isEmpty(getIntentBundle().getString("choose_city_type")) && getIntentBundle().getString("choose_city_type").equals("submission")) {
            EventBus.getDefault().post(new RefreshEvent(true, false));
            EventBus.getDefault().post(new CityRefreshEvent(false));
            finish();
        } else {
            EventBus.getDefault().post(new RefreshEvent(true));
            navigateTo(NavigationActivity.class);
        }
        PrefsHelper.setCityChoose(appContext, true);
        MobclickAgent.onEvent(getSelf(), "ClickSpecificCity_CityList");
    }

    // 重新定位城市的回调
    @Override
    public void onItemLongClick(int position, ChooseCityBean cityBean) {
        // With a located city the long press selects it exactly like onItemClick; in any other
        // state row 0 is reset to the locating text and location restarts.
        if (locationState == 132) {
            //保存上一次选择的城市
            PrefsHelper.setChooseCityCode(getAppContext(), Integer.parseInt(cityBean.getCode()));
            PrefsHelper.setChooseCityName(getAppContext(), cityBean.getName());
            //切换城市版本号重置
            PrefsHelper.setFactoryAreaVersion(appContext, 0);
            PrefsHelper.setOfficeBuildAreaVersion(appContext, 0);
            PrefsHelper.setLandAreaVersion(appContext, 0);
            //获取地区信息
            CityRequests.loadAreaTownByCity(cityBean.getCode(), 1, PrefsHelper.getFactoryAreaVersion(appContext));
            CityRequests.loadAreaTownByCity(cityBean.getCode(), 2, PrefsHelper.getOfficeBuildAreaVersion(appContext));
            CityRequests.loadAreaTownByCity(cityBean.getCode(), 3, PrefsHelper.getLandAreaVersion(appContext));
            if (PrefsHelper.getChooseCityCode(appContext) != 0 && (PrefsHelper.getChooseCityCode(appContext) == 440300 || PrefsHelper.getChooseCityCode(appContext) == 440300000)) {
                CityRequests.loadLineMetroByCity(cityBean.getCode(), PrefsHelper.getLineMetroVersion(appContext));
                CityRequests.loadAreaBusinessByCity(cityBean.getCode(), PrefsHelper.getAreaBusinessVersion(appContext));
            }
            if (!TextUtils.isEmpty(getIntentBundle().getString("choose_city_type")) && getIntentBundle().getString("choose_city_type").equals("submission")) {
                EventBus.getDefault().post(new RefreshEvent(true, false));
                EventBus.getDefault().post(new CityRefreshEvent(false));
                finish();
            } else {
                EventBus.getDefault().post(new RefreshEvent(true));
                navigateTo(NavigationActivity.class);
            }
            PrefsHelper.setCityChoose(appContext, true);
            MobclickAgent.onEvent(getSelf(), "ClickSpecificCity_CityList");
        } else {
            locatedCity = new ChooseLocatedCityBean(getString(R.string.location_position), getString(R.string.common_location), "0");
            cityAdapter.updateLocation(locatedCity, locationState);
            if (locationHelper != null) {
                locationHelper.initLocation();
            }
        }


    }

    Intent locationService = null;
    /**
     * Set to false once the user refuses location permission, so onResume stops asking on every
     * return.
     */
    public boolean needPermissionCheck = true;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the one used by initInviteCodeDialog. If any location permission was
        // refused, a dialog offers the app settings page, opened with request code 10, which
        // onActivityResult handles.
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                showThreeButtonDialog("\u5b9a\u4f4d\u6743\u9650\u6ca1\u6709\u5f00\u542f,\u9700\u60a8\u5f00\u542f\u5b9a\u4f4d\u624d\u80fd\u9009\u62e9\u57ce\u5e02",
                        null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 10);
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                needPermissionCheck = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching from the singleton and dropping queued messages keeps late CityManager
        // callbacks from reaching views after destroy.
        CityManager.getInstance().setChangeListener(null);
        CityManager.getInstance().setCallback(null);
        messageHandler.removeCallbacksAndMessages(null);
        locationHelper.started = false;
        // 退出时销毁定位
        if (null != locationHelper.locationClient) {
            locationHelper.locationClient.onDestroy();
        }
        if (null != locationHelper) {
            if (null != locationHelper.clientOption) {
                locationHelper.clientOption = null;
            }
        }
        if (locationService != null) {
            stopService(locationService);
        }
    }

    protected String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Uses reflection to request whichever location permissions are still missing, with request
     * code 0. Any error is only logged, and the result is true in every case.
     */
    public boolean initInviteCodeDialog() {
        try {
            if (Build.VERSION.SDK_INT >= 23
                    && getAppContext().getApplicationInfo().targetSdkVersion >= 23) {
                List<String> lackedPermissions = findDeniedPermissions(locationPermissions);
                if (lackedPermissions != null && lackedPermissions.size() > 0) {
                    String[] permissions = lackedPermissions
                            .toArray(new String[lackedPermissions.size()]);
                    Method requestPermissionsMethod = this.getClass()
                            .getMethod("requestPermissions", String[].class,
                                    int.class);
                    requestPermissionsMethod
                            .invoke(this, permissions,
                                    0);
                }

            }
        } catch (Throwable e) {
            Log.e("checkPermissions",
                    e.getMessage());
        }
        return true;
    }

    /**
     * A permission is listed when it is not granted or when a rationale should be shown for it.
     * Below API 23 or a lower target the list is returned empty, and an error during the checks
     * keeps the entries found so far.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23
                && getAppContext().getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
                Log.e("findDeniedPermissions",
                        e.getMessage());
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Created without a Looper while the activity is built, so messages are handled on the main
     * thread. Case 0 shows the error state and resets row 0 to locating; case 1 rebuilds the list,
     * shows it and starts location.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingLayout.setStatus(LoadingLayout.Error);
                    sideIndexBar.setVisibility(View.GONE);
                    locatedCity = new ChooseLocatedCityBean(getString(R.string.location_position), getString(R.string.common_location), "0");
                    locationState = 123;
                    cityAdapter.updateLocation(locatedCity, locationState);
                    break;
                case 1:
                    initData();
                    loadingLayout.setStatus(LoadingLayout.Success);
                    sideIndexBar.setVisibility(View.VISIBLE);
                    locationHelper.initLocation();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app settings page opened by the permission dialog puts row 0 into
        // state 333 with code "0".
        if (requestCode == 10) {
            ChooseLocatedCityBean locatedCityBean = new ChooseLocatedCityBean(getString(2131689505), getString(R.string.common_location), "0");
            cityAdapter.updateLocation(locatedCityBean, 333);
        }
    }
}
