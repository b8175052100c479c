package com.quanotor.partner.ui;

import android.view.View;

/**
 * Click binding of GuideActivity$$ViewBinder: passes the click to the screen's onClick.
 */
class GuideExperienceClickListener implements View.OnClickListener {

    private final GuideActivity target;

    GuideExperienceClickListener(GuideActivity$$ViewBinder<?> binder, GuideActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
