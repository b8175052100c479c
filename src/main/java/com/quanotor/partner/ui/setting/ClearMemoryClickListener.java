package com.quanotor.partner.ui.setting;

import android.view.View;

/**
 * Click binding of SettingFragment$$ViewBinder: the clear-cache row, handled by the page's onClick.
 */
class ClearMemoryClickListener implements View.OnClickListener {

    private final SettingFragment target;

    ClearMemoryClickListener(SettingFragment$$ViewBinder<?> binder, SettingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
