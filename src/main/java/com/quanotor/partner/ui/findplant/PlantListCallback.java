/*
 * Handles the plant list response for the page in listParams.currentPage.
 */
package com.quanotor.partner.ui.findplant;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.quanotor.partner.bean.PlantInfoForList;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;

import java.util.ArrayList;

/**
 * Answer of the plant list: page 1 replaces the rows, a later page adds to them.
 */
class PlantListCallback implements HttpClient.Callback {

    private final FindPlantFragment fragment;

    PlantListCallback(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        fragment.loadingDialog.dismiss();
        // The pull-refresh indicator is ended on both success and failure, so the list can be
        // pulled again.
        fragment.mLvPlantInfo.onRefreshComplete();
        ArrayList<PlantInfoForList> page = HttpClient.data(json, new TypeToken<ArrayList<PlantInfoForList>>() {
        }.getType());
        // Page 1 comes from a pull-down or a filter change and replaces the old rows. Any later
        // page is appended.
        if (fragment.listParams.currentPage == 1) {
            fragment.plantInfos.clear();
        }
        fragment.plantInfos.addAll(page);
        fragment.plantInfoAdapter.notifyDataSetChanged();
        // The no-data notice shows only when the merged list is empty, not when one later page
        // comes back empty.
        fragment.tvNoData.setVisibility(fragment.plantInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String message) {
        // A pull-up has already advanced the page, so a failure steps it back and the next pull-up
        // asks for the same page again. Page 1 is never lowered to 0.
        if (fragment.listParams.currentPage > 1) {
            fragment.listParams.currentPage--;
        }
        fragment.loadingDialog.dismiss();
        fragment.mLvPlantInfo.onRefreshComplete();
        ToastUtils.show(fragment.getContext(), message);
    }
}
