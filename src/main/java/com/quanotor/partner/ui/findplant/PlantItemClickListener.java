/*
 * Opens PlantDetailActivity for the clicked plant row and passes the plant's id in a Bundle under
 * "houseId".
 */
package com.quanotor.partner.ui.findplant;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanotor.partner.ui.findplant.activity.PlantDetailActivity;

/**
 * A plant row: opens the plant's detail.
 */
class PlantItemClickListener implements AdapterView.OnItemClickListener {

    private final FindPlantFragment fragment;

    PlantItemClickListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The click position indexes plantInfos directly, so the list's rows must stay in the same
        // order as plantInfos.
        bundle.putLong("houseId", fragment.plantInfos.get(position).getId());
        fragment.openActivity(fragment.getContext(), PlantDetailActivity.class, bundle);
    }
}
