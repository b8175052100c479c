package com.quanotor.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-way switch: its first child is the left button, its second the right.
 */
public class ToggleBar extends LinearLayout {

    public ToggleBar(Context context) {
        super(context);
    }

    public ToggleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getLeftBtn() {
        return (TextView) getChildAt(0);
    }

    public TextView getRightBtn() {
        return (TextView) getChildAt(1);
    }
}
