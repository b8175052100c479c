package com.quanotor.partner.ui.entrust;

import android.view.View;

/**
 * Click binding of EntrustFragment$$ViewBinder: the submit button, handled by the page's onClick.
 */
class CommitClickListener implements View.OnClickListener {

    private final EntrustFragment target;

    CommitClickListener(EntrustFragment$$ViewBinder<?> binder, EntrustFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}
