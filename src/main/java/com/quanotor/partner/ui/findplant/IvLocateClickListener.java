package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * Click binding of FindPlantFragment$$ViewBinder: the map button, handled by the page's onClick.
 */
class IvLocateClickListener implements View.OnClickListener {

    private final FindPlantFragment target;

    IvLocateClickListener(FindPlantFragment$$ViewBinder<?> binder, FindPlantFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
