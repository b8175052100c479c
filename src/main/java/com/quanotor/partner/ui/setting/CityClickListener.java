package com.quanotor.partner.ui.setting;

import android.view.View;

/**
 * Click binding of SettingFragment$$ViewBinder: the city row, handled by the page's onClick.
 */
class CityClickListener implements View.OnClickListener {

    private final SettingFragment target;

    CityClickListener(SettingFragment$$ViewBinder<?> binder, SettingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
