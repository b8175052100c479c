/*
 * Opens the plant detail screen for a tapped broker-page row, with the plant's id under "houseId"
 * in a bundle.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * A plant row of the broker's page: opens the plant's detail.
 */
class PlantItemClickListener2 implements AdapterView.OnItemClickListener {

    private final BrokerPageActivity activity;

    PlantItemClickListener2(BrokerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes plantList directly, so the rows must match that list one to one.
        bundle.putLong("houseId", activity.plantList.get(position).getId());
        activity.openActivity(activity, PlantDetailActivity.class, bundle);
    }
}
