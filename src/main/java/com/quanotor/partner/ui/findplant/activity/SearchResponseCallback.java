/*
 * Applies a search answer to the results list. It uses listParams.currentPage, set by whoever
 * started the search, to tell a fresh search from a further page. Success and failure both close
 * the loading dialog and end the list's refresh.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.quanotor.partner.bean.PlantInfoForList;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

import java.util.ArrayList;

/**
 * Answer of a search: page 1 replaces the results, a later page adds to them; no result shows the
 * no-data text.
 */
class SearchResponseCallback implements HttpClient.Callback {

    private final SearchPlantActivity activity;

    SearchResponseCallback(SearchPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.loadingDialog.dismiss();
        activity.lvPlants.onRefreshComplete();
        activity.hasSearched = true;
        ArrayList<PlantInfoForList> page = HttpClient.data(json, new TypeToken<ArrayList<PlantInfoForList>>() {
        }.getType());
        if (activity.listParams.currentPage == 1) {
            activity.plantList.clear();
        }
        activity.plantList.addAll(page);
        activity.plantAdapter.notifyDataSetChanged();
        // The no-data text depends on the whole list, so an empty later page keeps the earlier
        // rows shown.
        activity.tvNoData.setVisibility(activity.plantList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String message) {
        // A failed later page steps the counter back, so the next pull-up asks for the same page;
        // page 1 stays 1.
        if (activity.listParams.currentPage > 1) {
            activity.listParams.currentPage--;
        }
        activity.loadingDialog.dismiss();
        activity.lvPlants.onRefreshComplete();
        ToastUtils.show(activity, message);
    }
}
