/*
 * Stand-in for AMap's AMapLocationClient (location SDK). The device's position comes from a
 * setting: location.properties next to this class on the class path (latitude, longitude, city).
 * Each startLocation reports one fix to the listener on the main looper, as the SDK delivers it
 * (the position is fixed, so repeats at the interval would tell nothing new); without a
 * location permission the fix carries error code 12, as on a device.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("缺少定位权限");
            return location;
        }
        Properties setting = new Properties();
        try (InputStream in = AMapLocationClient.class.getResourceAsStream("location.properties")) {
            if (in == null) {
                throw new IOException("location.properties is not on the class path");
            }
            setting.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("location setting: " + e.getMessage(), e);
        }
        location.setLatitude(Double.parseDouble(setting.getProperty("latitude")));
        location.setLongitude(Double.parseDouble(setting.getProperty("longitude")));
        location.setCity(setting.getProperty("city"));
        location.setTime(System.currentTimeMillis());
        if (option.isOnceLocation()) {
            started = false;
        }
        return location;
    }
}
