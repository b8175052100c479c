package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of PlantDetailActivity$$ViewBinder: the unfold button of the description, handled by the screen's onClick.
 */
class UnfoldClickListener implements View.OnClickListener {

    private final PlantDetailActivity target;

    UnfoldClickListener(PlantDetailActivity$$ViewBinder<?> binder, PlantDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
