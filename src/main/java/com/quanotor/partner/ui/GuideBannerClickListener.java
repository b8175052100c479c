package com.quanotor.partner.ui;

import android.view.View;

/**
 * Click binding of GuideActivity$$ViewBinder: passes the click to the screen's onClick.
 */
class GuideBannerClickListener implements View.OnClickListener {

    private final GuideActivity target;

    GuideBannerClickListener(GuideActivity$$ViewBinder<?> binder, GuideActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
