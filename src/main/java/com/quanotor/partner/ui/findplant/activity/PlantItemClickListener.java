/*
 * Opens the plant detail screen for a tapped row of either the map's plant list or the search
 * results, passing the plant's id as the "houseId" extra.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A plant row of the map's list or of the search results: opens the plant's detail.
 */
class PlantItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Exactly one of map and search is set, chosen by the constructor used; the other stays null.
     */
    private final MapActivity map;
    private final SearchPlantActivity search;

    PlantItemClickListener(MapActivity map) {
        this.map = map;
        this.search = null;
    }

    PlantItemClickListener(SearchPlantActivity search) {
        this.map = null;
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long houseId = map != null ? map.plantList.get(position).getId() : search.plantList.get(position).getId();
        Intent intent = new Intent(view.getContext(), PlantDetailActivity.class);
        intent.putExtra("houseId", houseId);
        view.getContext().startActivity(intent);
    }
}
