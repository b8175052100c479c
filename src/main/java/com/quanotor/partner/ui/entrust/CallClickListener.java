package com.quanotor.partner.ui.entrust;

import android.view.View;

/**
 * Click binding of EntrustFragment$$ViewBinder: the call row, handled by the page's onClick.
 */
class CallClickListener implements View.OnClickListener {

    private final EntrustFragment target;

    CallClickListener(EntrustFragment$$ViewBinder<?> binder, EntrustFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
