/*
 * Grid adapter over the hot cities: each city name gets one centered, padded text cell, made in
 * code and reused when the grid hands a cell back. A null list counts as zero cities, so the grid
 * can be attached before the data arrives.
 */
package com.quanotor.partner.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.bean.AreaBean;

import java.util.ArrayList;

/**
 * The hot cities grid of the city list; no hot cities (not loaded yet) leave it empty.
 */
public class HotCityAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<AreaBean.DataBean.CityBean> cities;

    public HotCityAdapter(Context context, ArrayList<AreaBean.DataBean.CityBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // Only getCount guards against null. With a count of zero the grid asks for no items or
        // views, so getItem and getView reach the list only when it exists.
        return cities == null ? 0 : cities.size();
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
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            // 8 dp converted to pixels, so at density 3.0 each side gets 24 px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(ContextCompat.getColor(context, R.color.black_two));
            cell.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The text is set on every bind, since a reused cell still shows its earlier city.
        cell.setText(cities.get(position).getCity());
        return cell;
    }
}
