/*
 * Shows a list of area-business entries as single text rows, with one row drawn in the accent
 * color. getView reuses a recycled row when there is one, or inflates a new row and caches its
 * TextView in a ViewHolder tag. bindView then sets the entry's name and picks the color.
 * setSelectedPosition moves the highlight and asks the attached list to redraw, so the caller only
 * passes the new index.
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
import com.quanotor.partner.zg.common_lib.bean.ResAreaBusinessByCity;

import java.util.List;

public class AreaBusinessAdapter extends BaseAdapter {
    private Context context;
    private List<ResAreaBusinessByCity.AreaBusinessBean> items;
    /**
     * Starts at 0, so the first row is highlighted before any pick is made. -1, or any index with
     * no matching row, leaves every row plain.
     */
    private int selectedPosition = 0;

    public AreaBusinessAdapter(Context context, List<ResAreaBusinessByCity.AreaBusinessBean> items) {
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
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // per inflated row.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with a null parent, so the root's layout_* attributes from the
            // XML are not applied. The lint suppression on getView covers this.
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
        // Every branch sets a color because a recycled TextView keeps the previous row's color.
        // For example, with selectedPosition 2, row 2 gets app_color and all other rows get
        // content_text_color_12.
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
