/*
 * Inflates a horizontal label-and-value row whose label letter spacing depends on its length: 4, 3
 * and 2 characters get 13, 42 and 122, any other length gets 0, and the exact label 长*宽 gets 52.
 * Empty arguments leave the current text of the matching view in place.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.zg.common_lib.R;

public class EssentialInformationView extends LinearLayout {
    private LetterSpacingTextView labelView;
    private TextView valueView;

    public EssentialInformationView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The context-only constructor calls this to inflate the layout and find the label and value
     * views.
     */
    private void initView(Context context) {
        View.inflate(context,R.layout.view_item_essential_information,this);
        labelView = (LetterSpacingTextView) findViewById(R.id.tv_information);
        valueView = (TextView) findViewById(R.id.tv_information_data);
    }

    public EssentialInformationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EssentialInformationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setInfo(String description, String information) {
        if ( !TextUtils.isEmpty(description)){
            if(!description.equals("长*宽")){
                if (description.length() == 4) {
                    labelView.setSpacing(13f);
                } else if (description.length() == 3) {
                    labelView.setSpacing(42f);
                } else if (description.length() == 2) {
                    // For example, a two-character label has its single gap scaled by (122 + 1) /
                    // 10 = 12.3.
                    labelView.setSpacing(122f);
                }else {
                    labelView.setSpacing(0f);
                }
            }else{
                labelView.setSpacing(52f);
            }
            labelView.setText(description);
        }
        if (!TextUtils.isEmpty(information)){
            valueView.setText(information);
        }
    }
}
