/*
 * Asks for an invite code in a centered, titleless dialog and hands the trimmed text to a listener
 * on confirm, or reports a cancel. onCreate sets the layout, finds the views, calls an empty hook
 * and then attaches the click handlers, so the views exist before binding. Neither button closes
 * the dialog by itself, and outside touches are ignored, so the listener decides when it goes
 * away.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

public class InviteCodeDialog extends Dialog{
    private InviteCodeListener listener;

    private EditText codeEdit;
    private ImageView cancelView;
    private TextView sureView;

    public InviteCodeDialog(Context context) {
        super(context, R.style.Dialog);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called before or after
                // show(); with none set, both buttons do nothing.
                if (listener!=null){
                    listener.onCancel(v);
                }
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Surrounding spaces are dropped, so "  AB12 " arrives as "AB12", and a blank
                    // field arrives as an empty string, not null.
                    listener.onSure(v,codeEdit.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_invite_code);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        initViews();
        // Has an empty body, so this call changes nothing.
        reserved();
        bindListeners();

    }

    private void initViews() {
        codeEdit = (EditText) findViewById(R.id.et_invite_code);
        cancelView = (ImageView) findViewById(R.id.iv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);
        setCanceledOnTouchOutside(false);
    }

    public void setListener(InviteCodeListener listener) {
        this.listener = listener;
    }

    private void reserved() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as unhandled and skips Dialog's own key handling, which is where a
        // Back press would be tracked to cancel the dialog.
        return false;
    }

    public interface InviteCodeListener{
        void onSure(View v,String inviteCode);

        void onCancel(View v);
    }
}
