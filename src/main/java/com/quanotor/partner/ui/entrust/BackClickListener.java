package com.quanotor.partner.ui.entrust;

import android.view.View;

/**
 * Click binding of EntrustRecordActivity$$ViewBinder: the back button, handled by the screen's onClick.
 */
class BackClickListener implements View.OnClickListener {

    private final EntrustRecordActivity target;

    BackClickListener(EntrustRecordActivity$$ViewBinder<?> binder, EntrustRecordActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
