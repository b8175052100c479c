/*
 * Shows metro lines as text rows and colors the currently chosen line with the app accent. getView
 * recycles rows through a ViewHolder tag, and bindView sets the line name and its color.
 * setSelectedPosition replaces the index and triggers a rebind of the visible rows.
 */
package com.quanotor.partner.zg.filter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ResLineMetroByCity;

import java.util.List;

public class LineMetroAdapter extends BaseAdapter {
    private Context context;
    private List<ResLineMetroByCity.LineMetroBean> items;
    /**
     * Defaults to 0, so the first line looks chosen as soon as the list appears. -1 clears it.
     */
    private int selectedPosition = 0;

    public LineMetroAdapter(Context context, List<ResLineMetroByCity.LineMetroBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The tag set when the row was first built lets a recycled row skip findViewById.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // The null parent means the root's layout_* attributes from the XML are ignored, and
            // that is why InflateParams is suppressed above.
            convertView = LayoutInflater.from(context).inflate(R.layout.pt_filter_right_item, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        }
        bindView(position, vh);
        return convertView;
    }

    private void bindView(int position, ViewHolder vh) {
        vh.textView.setText(items.get(position).getName());
        // A color is written on every bind so that a recycled row cannot show a stale highlight. A
        // selectedPosition that matches no row leaves all rows plain.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                vh.textView.setTextColor(context.getResources().getColor(R.color.app_color));
            } else {
                vh.textView.setTextColor(context.getResources().getColor(R.color.content_text_color_12));
            }
        } else {
            vh.textView.setTextColor(context.getResources().getColor(R.color.content_text_color_12));
        }
    }

    public static class ViewHolder {
        TextView textView;
    }
}
