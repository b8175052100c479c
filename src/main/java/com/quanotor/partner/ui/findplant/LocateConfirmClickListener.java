package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * The locate dialog's confirm button: switches to the city the user is in.
 */
class LocateConfirmClickListener implements View.OnClickListener {

    private final FindPlantFragment fragment;

    LocateConfirmClickListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.locateDialog.dismiss();
        fragment.onCitySelected(fragment.locatedCityName);
    }
}
