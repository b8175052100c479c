package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of PlantDetailActivity$$ViewBinder: the back button, handled by the screen's onClick.
 */
class BackClickListener3 implements View.OnClickListener {

    private final PlantDetailActivity target;

    BackClickListener3(PlantDetailActivity$$ViewBinder<?> binder, PlantDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
