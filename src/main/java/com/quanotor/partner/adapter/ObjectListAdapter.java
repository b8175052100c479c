/*
 * Filter list whose options are either MaxMinBean brackets or any other object, which is shown
 * through String.valueOf.
 */
package com.quanotor.partner.adapter;

import android.content.Context;

import com.quanotor.partner.bean.MaxMinBean;

import java.util.ArrayList;

/**
 * Options of a filter: price or area brackets ("500以下", "500-1000", "10000以上") or plain texts.
 */
public class ObjectListAdapter extends FilterItemAdapter {

    public ObjectListAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    protected String textOf(Object item) {
        if (item instanceof MaxMinBean) {
            MaxMinBean bracket = (MaxMinBean) item;
            // A max of -1 means there is no upper bound, so a min of 10000 reads "10000以上".
            if (bracket.getMax() == -1) {
                return bracket.getMin() + "以上";
            }
            // A min of 0 means there is no lower bound, so 0 to 500 reads "500以下" and 500 to 1000
            // reads "500-1000".
            return bracket.getMin() == 0 ? bracket.getMax() + "以下" : bracket.getMin() + "-" + bracket.getMax();
        }
        return String.valueOf(item);
    }
}
