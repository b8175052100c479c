/*
 * Centered success dialog with a go-to-list button and a confirm button whose taps are forwarded
 * to a SubmitSuccessListener; without a listener the taps do nothing. onCreate removes the title,
 * sets the layout and gravity, then finds the views and binds the listeners in that order.
 * showCentered shows the dialog at five sixths of the screen width.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

public class SubmitSuccessDialog extends Dialog {

    private Context context;
    private TextView toListButton;
    private TextView confirmButton;
    private SubmitSuccessListener listener;
    /**
     * False unless assigned; while true, onKeyDown refuses every key, not only back, before the
     * superclass can handle it.
     */
    private boolean disableBack;


    public SubmitSuccessDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    private void initViews() {
        toListButton = (TextView) findViewById(R.id.tv_to_list);
        confirmButton = (TextView) findViewById(R.id.tv_sure);
        this.setCanceledOnTouchOutside(false);
    }

    private void setup() {

    }

    private void bindListeners() {
        toListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToListClick(v);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick(v);
                }
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the framework requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_demand_success);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        initViews();
        setup();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (disableBack) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows first so the window exists, then narrows it: a 720 px screen gives 720 - 120 = 600 px.
     * The context passed to the constructor must be an Activity for this cast to succeed.
     */
    public void showCentered() {
        this.show();

        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = metrics.widthPixels - metrics.widthPixels / 6;
        this.getWindow().setAttributes(params);
    }

    public void setListener(SubmitSuccessListener listener) {
        this.listener = listener;
    }

    public interface SubmitSuccessListener {
        void onToListClick(View v);

        void onConfirmClick(View v);
    }
}
