/*
 * Base for the filter lists: a subclass supplies only textOf, and this class builds the rows,
 * reuses them and colors them by selection. setSelectedPosition stores the index and redraws the
 * list at once. Positions are list indexes, so -1 or any index past the end leaves every row gray.
 */
package com.quanotor.partner.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotor.partner.R;

import java.util.ArrayList;

/**
 * A list of filter options, one text row each; the selected one (-1 for none) is shown in red.
 */
public abstract class FilterItemAdapter extends BaseAdapter {

    /**
     * The items list is kept by reference, so changing it later needs notifyDataSetChanged before
     * the list shows the change.
     */
    protected final Context context;
    private final ArrayList<Object> items;
    /**
     * -1 stands for no selection, because no row has that position.
     */
    private int selectedPosition = -1;

    protected FilterItemAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    /** How an option reads. */
    protected abstract String textOf(Object item);

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        row.setText(textOf(items.get(position)));
        // The color is set on every bind, not only when the row is created, because a recycled row
        // may still be red from an earlier position.
        row.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.app_red : R.color.gray_one));
        return row;
    }
}
