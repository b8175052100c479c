/*
 * Inflates a vertical row with a label and a value, and caps the value's line count. The
 * context-only constructor caps the value at one line; the constructor that takes maxLines sets
 * the field before initView, so its cap applies. setInfo updates only the parts that get non-empty
 * text, and it applies no letter spacing to the label.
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

public class EssentialInformationVerticalView extends LinearLayout {


    private LetterSpacingTextView labelView;
    private TextView valueView;
    /**
     * Read by initView. It must be set before initView runs, because the cap is applied only once,
     * at inflation.
     */
    private int maxLines = 1;

    public EssentialInformationVerticalView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context,R.layout.view_item_essential_information_vertical,this);
        labelView = (LetterSpacingTextView) findViewById(R.id.tv_information);
        valueView = (TextView) findViewById(R.id.tv_information_data);
        valueView.setMaxLines(maxLines);
    }

    public EssentialInformationVerticalView(Context context,int maxLines) {
        super(context);
        // Assigned before initView, so the cap is applied to the value view when the layout is
        // inflated.
        this.maxLines = maxLines;
        initView(context);
    }

    public void setInfo(String description, String information) {
        if(!TextUtils.isEmpty(description)){
            labelView.setText(description);
        }
        // Empty or null input leaves the previous value in place.
        if(!TextUtils.isEmpty(information)){
            valueView.setText(information);
        }
    }

    public EssentialInformationVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EssentialInformationVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
