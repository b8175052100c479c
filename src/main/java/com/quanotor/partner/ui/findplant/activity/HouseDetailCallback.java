/*
 * Fills the plant detail screen from the server's answer. The JSON's data becomes the screen's
 * plantDetail, and its image list replaces the banner's URLs. Then the banner, title and other
 * facts are redrawn; a failure only shows the message.
 */
package com.quanotor.partner.ui.findplant.activity;

import com.google.gson.Gson;
import com.quanotor.partner.bean.PlantDetailBean;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

/**
 * Answer of the plant detail: its photos go to the banner and its facts to the screen.
 */
class HouseDetailCallback implements HttpClient.Callback {

    private final PlantDetailActivity activity;

    HouseDetailCallback(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.plantDetail = new Gson().fromJson(json, PlantDetailBean.class).getData();
        // Cleared first so that a plant with no images leaves the banner empty rather than keeping
        // the previous URLs.
        activity.imageUrls.clear();
        if (activity.plantDetail.getImages() != null) {
            activity.imageUrls.addAll(activity.plantDetail.getImages());
        }
        activity.refreshBanner();
        activity.tvTitle.setText(activity.plantDetail.getTitle());
        activity.bindDetail();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(activity, message);
    }
}
