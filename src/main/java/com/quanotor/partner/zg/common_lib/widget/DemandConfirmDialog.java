/*
 * Confirmation dialog with confirm and cancel actions and a tappable image that toggles a selected
 * state, which callers read through isSelected.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

public class DemandConfirmDialog extends Dialog {

    private ImageView selectImage;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Starts false for each instance and is not reset when the same dialog is shown again.
     */
    private boolean selected=false;
    private Context context;

    public DemandConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_submisson_demand_confirm);

        selectImage=(ImageView) findViewById(R.id.img_select);
        confirmButton=(TextView) findViewById(R.id.tv_confirm);
        cancelButton=(TextView) findViewById(R.id.tv_cancel);

        bindListeners();

    }

    /**
     * Views are looked up only in onCreate, which runs on the first show, so this method and
     * setBtuConfirm must be called after show or the button field is still null.
     */
    public void setBtuCancel(View.OnClickListener listener){
        cancelButton.setOnClickListener(listener);
    }

    public void setBtuConfirm(View.OnClickListener listener){
        confirmButton.setOnClickListener(listener);
    }

    private void bindListeners(){
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is checked before it is flipped: an unselected image switches to
                // the selected drawable, then the flag becomes true.
                if (!selected){
                    selectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_selected));
                }else{
                    selectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_normal));
                }
                selected=!selected;
            }
        });
    }

    public boolean isSelected(){
        return selected;
    }

}
