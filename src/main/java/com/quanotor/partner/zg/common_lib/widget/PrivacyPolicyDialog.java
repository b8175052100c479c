/*
 * Shows a dialog that cannot be cancelled, with agree, disagree and policy-link texts, and passes
 * each tap to one listener method with the tapped view. The dialog never dismisses itself on a
 * tap, so the listener decides when it closes; with no listener set, taps do nothing.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quanotor.partner.zg.common_lib.R;

/**
 * 隐私政策确认框：同意、不同意，以及打开《隐私政策》页面的链接。只能通过按钮关闭。
 */
public class PrivacyPolicyDialog extends Dialog {

    private PrivacyPolicyListener privacyPolicyListener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_privacy_policy);
        // Back key and taps outside do not close it, so the user has to answer through the dialog.
        setCancelable(false);
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still gets
                // the taps, and taps before one is set are ignored.
                if (privacyPolicyListener != null) privacyPolicyListener.onDisagreeClick(v);
            }
        });
        findViewById(R.id.tv_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyPolicyListener != null) privacyPolicyListener.onAgreeClick(v);
            }
        });
        findViewById(R.id.tv_privacy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyPolicyListener != null) privacyPolicyListener.onPolicyLinkClick(v);
            }
        });
    }

    public void showDialog() {
        show();
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public interface PrivacyPolicyListener {
        void onDisagreeClick(View view);

        void onAgreeClick(View view);

        void onPolicyLinkClick(View view);
    }
}
