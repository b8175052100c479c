package com.quanotor.partner.ui;

import android.view.View;

/**
 * Back from the web page: the header's back button (default layout) closes the screen.
 */
class DefaultBackListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    DefaultBackListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
