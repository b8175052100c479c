package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of PlantDetailActivity$$ViewBinder: the unfold button of the details, handled by the screen's onClick.
 */
class ExpandDownClickListener implements View.OnClickListener {

    private final PlantDetailActivity target;

    ExpandDownClickListener(PlantDetailActivity$$ViewBinder<?> binder, PlantDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
