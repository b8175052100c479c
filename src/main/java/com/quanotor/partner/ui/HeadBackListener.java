package com.quanotor.partner.ui;

import android.view.View;

/**
 * Back from the web page: the header's back button (points-rule layout) closes the screen.
 */
class HeadBackListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    HeadBackListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
