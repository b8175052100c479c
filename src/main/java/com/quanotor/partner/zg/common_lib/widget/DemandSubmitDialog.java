/*
 * Dialog with a check button and a cancel image; the caller supplies their click actions once
 * onCreate has set the layout.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quanotor.partner.zg.common_lib.R;

public class DemandSubmitDialog extends Dialog {

    private Button checkButton;
    private ImageView cancelButton;

    public DemandSubmitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submisson_demand);

        checkButton=(Button) findViewById(R.id.btu_check);
        cancelButton=(ImageView) findViewById(R.id.iv_cancel);
        initViews();
    }

    /**
     * Both setters use fields that are found in onCreate, which runs on the first show, so they
     * must be called after show.
     */
    public void setBtuCancel(View.OnClickListener listener){
        cancelButton.setOnClickListener(listener);
    }

    public void setBtuCheck(View.OnClickListener listener){
        checkButton.setOnClickListener(listener);
    }

    private void initViews(){

    }
}
