package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * Click binding of FindPlantFragment$$ViewBinder: the area filter tab, handled by the page's onClick.
 */
class TvAreaClickListener implements View.OnClickListener {

    private final FindPlantFragment target;

    TvAreaClickListener(FindPlantFragment$$ViewBinder<?> binder, FindPlantFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
