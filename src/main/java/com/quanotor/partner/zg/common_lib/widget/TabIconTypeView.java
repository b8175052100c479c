/*
 * Abstract LinearLayout base whose subclasses expose one string through getBackIdShow; its
 * constructors only forward to LinearLayout.
 */
package com.quanotor.partner.zg.common_lib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自定义ICon type
 */

public abstract  class TabIconTypeView extends LinearLayout{


    public TabIconTypeView(Context context) {
        super(context);
    }

    /**
     * Subclasses may return null; TabIconTypeShowView does so when no option is selected.
     */
    public abstract String getBackIdShow();

    public TabIconTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIconTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
