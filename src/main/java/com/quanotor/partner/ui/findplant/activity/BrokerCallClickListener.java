package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Click binding of BrokerPageActivity$$ViewBinder: the call button, handled by the screen's onClick.
 */
class BrokerCallClickListener implements View.OnClickListener {

    private final BrokerPageActivity target;

    BrokerCallClickListener(BrokerPageActivity$$ViewBinder<?> binder, BrokerPageActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
