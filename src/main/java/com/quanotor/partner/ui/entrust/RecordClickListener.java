package com.quanotor.partner.ui.entrust;

import android.content.Context;
import android.view.View;

import com.quanotor.partner.base.HouseApplication;

/**
 * Click binding of EntrustFragment$$ViewBinder: the record button, handled by the page's onClick; also reports the page's events.
 */
class RecordClickListener implements View.OnClickListener {

    private final EntrustFragment target;

    RecordClickListener(EntrustFragment$$ViewBinder<?> binder, EntrustFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }

    /** Reports an event of the entrust page to the analytics. */
    static void logEvent(Context context, String eventId) {
        HouseApplication.instance.getCoreManager().onEvent(context, eventId);
    }
}
