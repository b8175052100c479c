package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * Click binding of FindPlantFragment$$ViewBinder: the rent/sale filter tab, handled by the page's onClick.
 */
class TvTypeClickListener implements View.OnClickListener {

    private final FindPlantFragment target;

    TvTypeClickListener(FindPlantFragment$$ViewBinder<?> binder, FindPlantFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
