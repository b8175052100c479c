/*
 * Closes the settings page's clear-cache dialog without clearing anything; the fragment's
 * clearCacheDialog must exist when the button is tapped.
 */
package com.quanotor.partner.ui.setting;

import android.view.View;

/**
 * The clear-cache dialog's close button.
 */
class CancelClickListener implements View.OnClickListener {

    private final SettingFragment fragment;

    CancelClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearCacheDialog.dismiss();
    }
}
