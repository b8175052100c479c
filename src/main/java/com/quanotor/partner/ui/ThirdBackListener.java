package com.quanotor.partner.ui;

import android.view.View;

/**
 * Back from the web page: the header's back button (share layout) closes the screen.
 */
class ThirdBackListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    ThirdBackListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
