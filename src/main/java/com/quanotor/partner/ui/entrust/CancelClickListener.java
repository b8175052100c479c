/*
 * Closes the entrust page's hint dialog on a click; the dialog belongs to the fragment, which
 * shows it after a commit.
 */
package com.quanotor.partner.ui.entrust;

import android.view.View;

/**
 * The hint dialog's close button.
 */
class CancelClickListener implements View.OnClickListener {

    private final EntrustFragment fragment;

    CancelClickListener(EntrustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hintDialog.dismiss();
    }
}
