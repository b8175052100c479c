package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of CityActivity$$ViewBinder: the back button, handled by the screen's onClick.
 */
class BackClickListener2 implements View.OnClickListener {

    private final CityActivity target;

    BackClickListener2(CityActivity$$ViewBinder<?> binder, CityActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
