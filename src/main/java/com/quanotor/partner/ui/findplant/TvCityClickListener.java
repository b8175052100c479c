package com.quanotor.partner.ui.findplant;

import android.content.Context;
import android.view.View;

import com.quanotor.partner.base.HouseApplication;

/**
 * Click binding of FindPlantFragment$$ViewBinder: the city button; also reports the page's events, handled by the page's onClick.
 */
class TvCityClickListener implements View.OnClickListener {

    private final FindPlantFragment target;

    TvCityClickListener(FindPlantFragment$$ViewBinder<?> binder, FindPlantFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }

    /** Reports an event of the find-plant page to the analytics. */
    static void logEvent(Context context, String eventId) {
        HouseApplication.instance.getCoreManager().onEvent(context, eventId);
    }
}
