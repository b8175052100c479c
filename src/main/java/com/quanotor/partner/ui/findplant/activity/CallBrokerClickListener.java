package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of PlantDetailActivity$$ViewBinder: the call-broker button, handled by the screen's onClick.
 */
class CallBrokerClickListener implements View.OnClickListener {

    private final PlantDetailActivity target;

    CallBrokerClickListener(PlantDetailActivity$$ViewBinder<?> binder, PlantDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
