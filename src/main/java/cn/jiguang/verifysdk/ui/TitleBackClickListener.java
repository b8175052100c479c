package cn.jiguang.verifysdk.ui;

import android.view.View;

/**
 * The back button of the protocol dialog's title bar closes the dialog.
 */
class TitleBackClickListener implements View.OnClickListener {
    final ProtocolWebDialog dialog;

    TitleBackClickListener(ProtocolWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
