package com.quanotor.partner.ui.findplant;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanotor.partner.bean.AreaBean;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

/**
 * Answer of the area list: the cities go into the area tables and the hot cities to the city
 * screen; then the page locates the user.
 */
class AreaListCallback implements HttpClient.Callback {

    private final FindPlantFragment fragment;

    AreaListCallback(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        fragment.loadingDialog.dismiss();
        AreaBean.DataBean data = new Gson().fromJson(json, AreaBean.class).getData();
        fragment.cityBeans.clear();
        fragment.cityBeans.addAll(data.getCities());
        fragment.hotCities = data.getHotCities();
        fragment.cacheAreas();
        // The city kept from before was not in the tables yet when the page opened.
        if (!TextUtils.isEmpty(fragment.cityName) && fragment.listParams.cityId == null) {
            fragment.resetForCity(fragment.cityName);
        }
        fragment.startLocation();
    }

    @Override
    public void onFailure(String message) {
        fragment.loadingDialog.dismiss();
        ToastUtils.show(fragment.getContext(), message);
    }
}
