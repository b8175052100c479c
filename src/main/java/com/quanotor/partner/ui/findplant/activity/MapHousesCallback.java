package com.quanotor.partner.ui.findplant.activity;

import com.google.gson.Gson;
import com.quanotor.partner.bean.CityPlantInfoBean;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

/**
 * Answer of the city's plants on the map: a marker per district with plants, and per town (shown
 * when zoomed in).
 */
class MapHousesCallback implements HttpClient.Callback {

    private final MapActivity activity;

    MapHousesCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.loadingDialog.dismiss();
        activity.districtList.clear();
        activity.districtList.addAll(new Gson().fromJson(json, CityPlantInfoBean.class).getData().getDistricts());
        activity.addDistrictMarkers();
        activity.addTownMarkers();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, message);
    }
}
