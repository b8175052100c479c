package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * The locate dialog's close button: keeps the city.
 */
class LocateCancelClickListener implements View.OnClickListener {

    private final FindPlantFragment fragment;

    LocateCancelClickListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.locateDialog.dismiss();
    }
}
