package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * Click binding of FindPlantFragment$$ViewBinder: the price filter tab, handled by the page's onClick.
 */
class TvRentOrPriceClickListener implements View.OnClickListener {

    private final FindPlantFragment target;

    TvRentOrPriceClickListener(FindPlantFragment$$ViewBinder<?> binder, FindPlantFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
