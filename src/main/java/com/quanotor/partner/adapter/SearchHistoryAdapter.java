/*
 * Shows one dark text row per HistoryRecord title, in the order of the given list; a list from
 * AreaDbManager.getHistoryRecords comes latest first. Rows are plain TextViews made in code and
 * reused when the list hands one back.
 */
package com.quanotor.partner.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.dao.HistoryRecord;

import java.util.ArrayList;

/**
 * The searches made before, one row each.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null, since getCount reads its size directly. It is kept by reference, so
     * changes need notifyDataSetChanged.
     */
    private final ArrayList<HistoryRecord> records;

    public SearchHistoryAdapter(Context context, ArrayList<HistoryRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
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
            row.setTextColor(ContextCompat.getColor(context, R.color.black_two));
        }
        // The title is set on every bind because a reused row still carries an earlier title. A
        // null title shows an empty row.
        row.setText(records.get(position).getTitle());
        return row;
    }
}
