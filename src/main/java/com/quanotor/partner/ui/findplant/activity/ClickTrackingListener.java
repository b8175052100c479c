package com.quanotor.partner.ui.findplant.activity;

import android.content.Context;
import android.view.View;

import com.quanotor.partner.base.HouseApplication;

/**
 * Click binding of PlantDetailActivity$$ViewBinder: the broker-page button; also reports the screen's events, handled by the screen's onClick.
 */
class ClickTrackingListener implements View.OnClickListener {

    private final PlantDetailActivity target;

    ClickTrackingListener(PlantDetailActivity$$ViewBinder<?> binder, PlantDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }

    /** Reports an event of the plant detail to the analytics. */
    static void onEvent(Context context, String eventId) {
        HouseApplication.instance.getCoreManager().onEvent(context, eventId);
    }
}
