/*
 * Finishes a level-3 city filter: the chosen town and its district both go into listParams, and
 * the list reloads from page 1.
 */
package com.quanotor.partner.ui.findplant;

import android.view.View;
import android.widget.AdapterView;

import com.quanotor.partner.dao.Town;

/**
 * A town of the chosen district: the list shows that town's plants.
 */
class TownItemClickListener implements AdapterView.OnItemClickListener {

    private final FindPlantFragment fragment;

    TownItemClickListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Town town = (Town) fragment.townItems.get(position);
        fragment.townAdapter.setSelectedPosition(position);
        fragment.districtLabel = town.getTownName();
        fragment.tvDistrict.setText(fragment.districtLabel);
        // The district id comes from selectedDistrictId, which the district click stored before
        // showing the towns, so the query carries both district and town.
        fragment.listParams.areaId = fragment.selectedDistrictId;
        fragment.listParams.townId = town.getTownId();
        // A new town starts again from page 1, so the old rows are replaced.
        fragment.listParams.currentPage = 1;
        fragment.dismissFilterPopup();
        fragment.requestPlantList();
    }
}
