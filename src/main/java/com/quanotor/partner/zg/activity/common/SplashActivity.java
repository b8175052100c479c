/*
 * Starts the app by preparing storage folders, running a one-key-login pre-check and walking
 * through two permission requests before routing onward. Once phone state (request 1002) is
 * granted, it records the IMEI and MAC, fetches the flash ad, the H5 config and the city list, and
 * uploads phone info. A storage grant (request 123) loads area data and posts a delayed message to
 * SplashHandler; a storage denial posts the same message. The handler opens FlashActivity when an
 * ad in effect has arrived, otherwise NavigationActivity, and finishes the splash.
 */
package com.quanotor.partner.zg.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqFlash;
import com.quanotor.partner.zg.common_lib.bean.ReqPhoneInfo;
import com.quanotor.partner.zg.common_lib.bean.ResFlash;
import com.quanotor.partner.zg.common_lib.bean.ResH5UrlConfig;
import com.quanotor.partner.zg.common_lib.web.H5UrlBuilder;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.utils.TimeFormatUtils;

import retrofit2.Response;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    /**
     * Written by the flash request's response and read by SplashHandler when its message fires. A
     * response that arrives after that has no effect on this launch.
     */
    private ResFlash flashData;

    /**
     * Holds the delayed navigation message, which onDestroy clears.
     */
    private Handler handler = new SplashHandler(SplashActivity.this);

    private void initInviteCodeDialog() {
        String cityCode;
        // A stored code of 0 is replaced by a fixed default code.
        if (PrefsHelper.getChooseCityCode(appContext) == 0) {
            cityCode = "440300000";
        } else {
            cityCode = PrefsHelper.getChooseCityCode(appContext) + "";
        }

        // Makes one area request each for kinds 1, 2 and 3, each passing its own stored version
        // from PrefsHelper.
        CityRequests.loadAreaTownByCity(cityCode, 1, PrefsHelper.getFactoryAreaVersion(appContext));
        CityRequests.loadAreaTownByCity(cityCode, 2, PrefsHelper.getOfficeBuildAreaVersion(appContext));
        CityRequests.loadAreaTownByCity(cityCode, 3, PrefsHelper.getLandAreaVersion(appContext));
    }

    private void initToolbar() {
        CityRequests.loadAllCity(PrefsHelper.getAllCityVersion(getAppContext()));
    }

    private void handleKickOut() {
        String cityCode;
        if (PrefsHelper.getChooseCityCode(appContext) == 0) {
            // Same fallback rule as the area requests, but with a different default code string.
            cityCode = "440300";
        } else {
            cityCode = PrefsHelper.getChooseCityCode(appContext) + "";
        }
        CityRequests.postFlash(new ReqFlash(cityCode), new RequestObserver<ResFlash>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onFailures(ApiException e) {
                LogUtils.d(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<ResFlash>> response) {
                // A failed or empty response leaves flashData null, which routes straight to
                // NavigationActivity.
                if (response == null || response.body() == null || !response.body().isSuccess()) return;
                flashData = response.body().getData();
            }
        });
    }

    private void loadH5Config() {
        CityRequests.fetchCityList(new RequestObserver<ResH5UrlConfig>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResH5UrlConfig>> response) {
                if (response == null || response.body() == null) return;
                if (response.body().isSuccess()) {
                    if (response.body().getData() == null) return;
                    // The place URL and timestamp are saved in PrefsHelper and also set on
                    // H5UrlBuilder's static fields for the running process.
                    PrefsHelper.setH5Constant(appContext, response.body().getData().getPlaceUrl());
                    PrefsHelper.setH5Timestamp(appContext, response.body().getData().getTimestamp());
                    H5UrlBuilder.baseUrl = response.body().getData().getPlaceUrl();
                    H5UrlBuilder.timestamp = response.body().getData().getTimestamp();
                    LogUtils.d("H5Constant.H5_URL" + H5UrlBuilder.baseUrl);
                    LogUtils.d("H5Constant.TIMESTAMP" + H5UrlBuilder.timestamp);
                } else {
                    LogUtils.d(response.body().getMsg());
                }
            }

            @Override
            public void onFailures(ApiException e) {
            }
        });
    }

    private void uploadPhoneInfo() {
        // Skipped once an upload has succeeded. The flag is set only on a successful response, so
        // failures retry on the next launch.
        if (!PrefsHelper.isSendPhoneInfo(appContext)) {
            /*上传手机信息渠道1*/
            CityRequests.uploadPhoneInfo(new ReqPhoneInfo("1", PrefsHelper.getPhoneMAC(appContext), PrefsHelper.getPhoneIMEI(appContext)), new RequestObserver<Data>() {
                @Override
                public void onStart(Disposable d) {
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> response) {
                    if (response == null || response.body() == null) return;
                    //上传成功后设置 上传记录
                    if (response.body().isSuccess()) {
                        PrefsHelper.setSendPhoneInfo(appContext, true);
                    }
                }

                @Override
                public void onFailures(ApiException e) {
                }
            });
        }
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        StorageManager.getInstance().initDirs();

        // Result code 7000 is stored as pre-login success and any other code as failure, to be
        // read later through PrefsHelper.
        JVerificationInterface.preLogin(appContext, 3000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                if (code == 7000) {
                    PrefsHelper.setPreLoginSucceed(appContext, true);
                } else {
                    PrefsHelper.setPreLoginSucceed(appContext, false);
                }
            }
        });

        // Starts the permission chain; onPermissionGranted or onPermissionDenied continues it by
        // request code.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.READ_PHONE_STATE}, 1002);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so a queued navigation cannot
        // fire after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 123:
                StorageManager.getInstance().initDirs();
                initInviteCodeDialog();
                // After 3000 ms SplashHandler routes onward; handleMessage does not look at the
                // message code.
                handler.sendEmptyMessageDelayed(1, 3000);
                break;
            case 1002:
                // The storage request is made before the phone-state check, so the chain reaches
                // request 123 even when this method returns early.
                requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                String deviceId = PhoneUtils.getIMEI();
                PrefsHelper.setPhoneIMEI(appContext, deviceId);
                PrefsHelper.setPhoneMAC(appContext, DeviceUtils.getMacAddress());
                handleKickOut();
                loadH5Config();
                initToolbar();
                //上传手机信息
                uploadPhoneInfo();
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // Only a denial of 1002 shows the dialog. When storage (123) is denied, the navigation
        // message is still sent so the splash does not stay open.
        if (requestCode == 1002) {
            showPermissionDialog();
        } else if (requestCode == 123) {
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @SuppressLint("HandlerLeak")
    private class SplashHandler extends Handler {

        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            // A weak reference, so the queued message does not by itself keep the activity alive.
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // An ad is shown only when now falls between its effect start and end dates. The
            // bundle key "flash_detail" is the one FlashActivity reads.
            if (flashData != null) {
                if (TimeFormatUtils.isNowBetween(flashData.getEffectStartDate(), flashData.getEffectEndDate())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("flash_detail", flashData);
                    activityRef.get().navigateTo(FlashActivity.class, bundle);
                } else {
                    activityRef.get().navigateTo(NavigationActivity.class);
                }

            } else {
                activityRef.get().navigateTo(NavigationActivity.class);
            }
            activityRef.get().finish();
        }
    }

}
