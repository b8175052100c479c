/*
 * Backs a list of SortCityItem rows. Each row is built in code as a vertical pair of text views, a
 * grey letter header over the city name, and rows are reused through convertView. A header shows
 * only where a row's letter differs from the row before. The list must therefore already be sorted
 * by letter, as PinyinComparator does, for each letter to head exactly one group.
 */
package com.quanotor.partner.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The letter-sorted city list: each city's row, with its letter above the first city of a letter.
 */
public class CityListAdapter extends BaseAdapter {

    private final Context context;
    private List<SortCityItem> cities;

    public CityListAdapter(Context context, List<SortCityItem> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Holds the new list by reference and redraws every visible row.
     */
    public void updateList(List<SortCityItem> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its two children, so only the texts and the header visibility
        // change below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(text(12, 0xFF999999, 0xFFF5F5F5));
            row.addView(text(15, 0xFF333333, 0xFFFFFFFF));
        }
        SortCityItem item = cities.get(position);
        TextView letter = (TextView) row.getChildAt(0);
        // Example: letters A, A, B give headers on rows 0 and 2 only. Position 0 always shows its
        // letter, since there is no row before it.
        boolean first = position == 0 || !item.getSortLetters().equals(cities.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(item.getSortLetters());
        ((TextView) row.getChildAt(1)).setText(item.getName());
        return row;
    }

    private TextView text(int sp, int color, int background) {
        TextView view = new TextView(context);
        // 12 dp converted to pixels for the current screen; the vertical padding is half of it.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setBackgroundColor(background);
        return view;
    }
}
