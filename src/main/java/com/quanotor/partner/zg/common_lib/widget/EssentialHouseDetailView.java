/*
 * Inflates a row that pairs a letter-spaced label with a value text. setInfo and setInfoWithSuffix
 * pick a spacing from the label's length: 5, 4, 3 and 2 characters get 10, 27, 59 and 160, any
 * other length gets 0, and the exact label 长*宽 gets 52. The spacing is passed to
 * LetterSpacingTextView, which scales each gap by (spacing + 1) / 10, so shorter labels get wider
 * gaps. An empty argument leaves that view's previous text in place.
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

public class EssentialHouseDetailView extends LinearLayout {
    private LetterSpacingTextView labelView;
    private TextView valueView;

    public EssentialHouseDetailView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the layout into this view and looks up the label and value views; the context-only
     * constructor calls it.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.view_item_essential_house_detail, this);
        labelView = (LetterSpacingTextView) findViewById(R.id.tv_information);
        valueView = (TextView) findViewById(R.id.tv_information_data);
    }

    public EssentialHouseDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EssentialHouseDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param description 左侧的描述文字
     * @param information 右侧展示的内容
     */
    public void setInfo(String description, String information) {
        if (!TextUtils.isEmpty(description)) {
            if(!description.equals("长*宽")){
                if (description.length() == 5) {
                    labelView.setSpacing(10f);
                } else if (description.length() == 4) {
                    labelView.setSpacing(27f);
                } else if (description.length() == 3) {
                    labelView.setSpacing(59f);
                } else if (description.length() == 2) {
                    // A two-character label has one gap, which is scaled by (160 + 1) / 10 = 16.1.
                    labelView.setSpacing(160f);
                } else {
                    labelView.setSpacing(0f);
                }
            }else{
                labelView.setSpacing(52f);
            }
            labelView.setText(description);
        }
        // A null or empty value keeps whatever text the value view already shows.
        if (!TextUtils.isEmpty(information)) {
            valueView.setText(information);
        }
    }

    /**
     * 在展示的内容后追加单位
     */
    public void setInfoWithSuffix(String des, String value, String unit) {
        if (!TextUtils.isEmpty(des)) {
            if(!des.equals("长*宽")){
                if (des.length() == 5) {
                    labelView.setSpacing(10f);
                } else if (des.length() == 4) {
                    labelView.setSpacing(27f);
                } else if (des.length() == 3) {
                    labelView.setSpacing(59f);
                } else if (des.length() == 2) {
                    labelView.setSpacing(160f);
                } else {
                    labelView.setSpacing(0f);
                }
            }else{
                labelView.setSpacing(52f);
            }
            labelView.setText(des);
        }
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value + unit);
        }
    }

}
