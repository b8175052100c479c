/*
 * Handles the broker page response: it refreshes the broker header and merges the broker's plants
 * into plantList for the current page.
 */
package com.quanotor.partner.ui.findplant.activity;

import com.google.gson.Gson;
import com.quanotor.partner.bean.BrokerInfoBean;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

/**
 * Answer of the broker's page: the broker shows on top; page 1 of their plants replaces the rows,
 * a later page adds to them.
 */
class BrokerHomeCallback implements HttpClient.Callback {

    private final BrokerPageActivity activity;

    BrokerHomeCallback(BrokerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        BrokerInfoBean.DataBean data = new Gson().fromJson(json, BrokerInfoBean.class).getData();
        // The broker info comes with every page, so the header is refreshed even when a later page
        // loads.
        activity.brokerInfo = data.getBrokerInfo();
        activity.showBrokerInfo();
        // Page 1 replaces the rows and later pages are appended, as on the plant list.
        if (activity.currentPage == 1) {
            activity.plantList.clear();
        }
        activity.plantList.addAll(data.getHouseList());
        activity.plantAdapter.notifyDataSetChanged();
        // loading is cleared and the refresh indicator ended in both outcomes, so another page can
        // be requested.
        activity.loading = false;
        activity.lvPlant.onRefreshComplete();
    }

    @Override
    public void onFailure(String message) {
        // A failed later page steps the counter back, so the same page is asked for again. Page 1
        // stays at 1.
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        activity.loading = false;
        activity.lvPlant.onRefreshComplete();
        ToastUtils.show(activity, message);
    }
}
