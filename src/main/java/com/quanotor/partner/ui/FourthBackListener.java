package com.quanotor.partner.ui;

import android.view.View;

/**
 * Back from the web page: the header's back button (no-share layout) closes the screen.
 */
class FourthBackListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    FourthBackListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
