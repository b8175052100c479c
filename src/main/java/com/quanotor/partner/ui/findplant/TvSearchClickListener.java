package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * Click binding of FindPlantFragment$$ViewBinder: the search box, handled by the page's onClick.
 */
class TvSearchClickListener implements View.OnClickListener {

    private final FindPlantFragment target;

    TvSearchClickListener(FindPlantFragment$$ViewBinder<?> binder, FindPlantFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
