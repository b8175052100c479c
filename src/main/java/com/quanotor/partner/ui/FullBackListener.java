package com.quanotor.partner.ui;

import android.view.View;

/**
 * Back from the web page: the top-left tap area of the page without header closes the screen.
 */
class FullBackListener implements View.OnClickListener {

    private final CordovaWebActivity activity;

    FullBackListener(CordovaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
