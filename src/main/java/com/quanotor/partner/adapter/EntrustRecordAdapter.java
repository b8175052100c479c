/*
 * Feeds a list view one two-line row per EntrustRecord, in list order: the content in dark text,
 * then name, phone and send time in gray. A row is built in code on first use and reused
 * afterwards, so getView only rewrites the two texts. The list is kept by reference, so whoever
 * changes it must call notifyDataSetChanged.
 */
package com.quanotor.partner.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.dao.EntrustRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The entrusts sent: what was asked for, then who and when.
 */
public class EntrustRecordAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<EntrustRecord> records;

    public EntrustRecordAdapter(Context context, ArrayList<EntrustRecord> records) {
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
        // A recycled view is cast back to the row built below. getView relies on child 0 being the
        // content and child 1 the details.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp converted to pixels, so at density 2.0 each side gets 24 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            TextView content = new TextView(context);
            content.setTextColor(ContextCompat.getColor(context, R.color.black_two));
            row.addView(content);
            TextView who = new TextView(context);
            who.setTextColor(ContextCompat.getColor(context, R.color.gray_one));
            row.addView(who);
        }
        // getTime is read as epoch milliseconds and printed as yyyy-MM-dd HH:mm in the device's
        // time zone. A null name or phone prints as "null" through string joining.
        EntrustRecord record = records.get(position);
        ((TextView) row.getChildAt(0)).setText(record.getContent());
        ((TextView) row.getChildAt(1)).setText(record.getName() + "  " + record.getPhone() + "  "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(record.getTime())));
        return row;
    }
}
