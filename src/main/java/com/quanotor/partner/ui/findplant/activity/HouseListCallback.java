/*
 * Handles the answer to a town's plant-list request on the map screen and shares paging state with
 * the pull listener. Success and failure both dismiss the loading dialog, clear loadingMore and
 * end the list's refresh, so the next pull can run.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quanotor.partner.bean.DistrictPlantInfoBean;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

/**
 * Answer of a town's plants: the list under the map shows them (page 1 replaces the rows, a later
 * page adds to them), headed by the town and its number of plants.
 */
class HouseListCallback implements HttpClient.Callback {

    private final MapActivity activity;

    HouseListCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.loadingDialog.dismiss();
        activity.loadingMore = false;
        activity.mLvMapAddress.onRefreshComplete();
        // currentPage is set before the request is sent; page 1, from a pull-down or a first load,
        // drops the old rows.
        if (activity.currentPage == 1) {
            activity.plantList.clear();
        }
        activity.plantList.addAll(new Gson().fromJson(json, DistrictPlantInfoBean.class).getData().getHouseList());
        activity.plantAdapter.notifyDataSetChanged();
        if (activity.selectedTown != null) {
            activity.tvLocation.setText(activity.selectedTown.getName());
            activity.tvCount.setText(activity.selectedTown.getTotalHouse() + "套");
        }
        ViewGroup.LayoutParams params = activity.mLvMapAddress.getLayoutParams();
        params.height = activity.listHeight;
        activity.mLvMapAddress.setLayoutParams(params);
        activity.llPlantsInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        // The page counter was raised before a load-more request, so stepping it back on failure
        // makes the next pull-up ask for the same page again. Page 1 stays at 1.
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        activity.loadingDialog.dismiss();
        activity.loadingMore = false;
        activity.mLvMapAddress.onRefreshComplete();
        ToastUtils.show(activity, message);
    }
}
