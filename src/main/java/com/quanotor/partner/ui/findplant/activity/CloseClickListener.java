package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * The close button of the map's plant list: the list goes and the town's marker shows as before.
 */
class CloseClickListener implements View.OnClickListener {

    private final MapActivity activity;

    CloseClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.llPlantsInfo.setVisibility(View.GONE);
        activity.resetTargetMarkers();
    }
}
