package com.quanotor.partner.ui.findplant;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * The user's position: when they are in another city than the one chosen (or none is chosen),
 * the page asks whether to switch to it.
 */
class LocationReceiverListener implements AMapLocationListener {

    private final FindPlantFragment fragment;

    LocationReceiverListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        fragment.locationClient.stopLocation();
        if (location == null || location.getErrorCode() != 0 || TextUtils.isEmpty(location.getCity())) {
            return;
        }
        fragment.locatedCityName = location.getCity();
        if (TextUtils.isEmpty(fragment.cityName) || !bare(fragment.cityName).equals(bare(fragment.locatedCityName))) {
            fragment.tipText.setText("定位到您在" + fragment.locatedCityName + "，是否切换？");
            fragment.locateDialog.show();
        }
    }

    private static String bare(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
