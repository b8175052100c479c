/*
 * Makes agreement text clickable: a click opens the protocol dialog and starts loading its page,
 * and the text is drawn in the configured clause colour without an underline.
 */
package cn.jiguang.verifysdk.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifySDK;

class ClauseClickableSpan extends ClickableSpan {

    final CustomUiBuilder owner;
    final ProtocolWebDialog dialog;

    ClauseClickableSpan(CustomUiBuilder owner, ProtocolWebDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        // The isShowing check keeps repeated taps from reloading a dialog that is already open.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            dialog.loadProtocolUrl();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The colour is read from the global UI config on every draw, so a changed config shows on
        // the next redraw.
        JVerifyUIConfig config = VerifySDK.getInstance().getCustomUIConfig();
        ds.setUnderlineText(false);
        ds.setColor(config.getClauseColor());
    }
}
