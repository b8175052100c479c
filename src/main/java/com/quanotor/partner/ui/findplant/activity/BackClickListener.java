package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * A back button: on the map it closes the screen; on the search screen (its click binding) the
 * screen's onClick handles it.
 */
class BackClickListener implements View.OnClickListener {

    private final MapActivity map;
    private final SearchPlantActivity search;

    BackClickListener(MapActivity map) {
        this.map = map;
        this.search = null;
    }

    BackClickListener(SearchPlantActivity$$ViewBinder<?> binder, SearchPlantActivity target) {
        this.map = null;
        this.search = target;
    }

    @Override
    public void onClick(View v) {
        if (map != null) {
            map.finish();
        } else {
            search.onClick(v);
        }
    }
}
