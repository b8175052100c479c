package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of BrokerPageActivity$$ViewBinder: the back button, handled by the screen's onClick.
 */
class BrokerBackClickListener implements View.OnClickListener {

    private final BrokerPageActivity target;

    BrokerBackClickListener(BrokerPageActivity$$ViewBinder<?> binder, BrokerPageActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
