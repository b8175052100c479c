/*
 * Binds area-town entries to a list of text rows and draws one of them in the accent color. Rows
 * are recycled through a ViewHolder stored as the view tag, and bindView writes the name and color
 * each time a row is shown. setSelectedPosition stores the index and calls notifyDataSetChanged,
 * so the visible rows are rebound with the new highlight.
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
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;

import java.util.List;

public class AreaTownAdapter extends BaseAdapter {
    private Context context;
    private List<ResAreaTownByCity.AreaTownBean> items;
    /**
     * The default of 0 highlights the first town before the user taps anything. -1 turns the
     * highlight off.
     */
    private int selectedPosition = 0;

    public AreaTownAdapter(Context context, List<ResAreaTownByCity.AreaTownBean> items) {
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
        // On reuse, the cached TextView comes from the tag, which skips inflation and view lookup.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent drops the root's layout_* attributes, which is what the
            // InflateParams suppression refers to.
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
        // Both outcomes set the color explicitly because a reused row would otherwise keep the
        // color of whatever entry it showed before. With selectedPosition -1, every row takes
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
