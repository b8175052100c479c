package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of SearchPlantActivity$$ViewBinder: the map button, handled by the screen's onClick.
 */
class MapClickListener implements View.OnClickListener {

    private final SearchPlantActivity target;

    MapClickListener(SearchPlantActivity$$ViewBinder<?> binder, SearchPlantActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
