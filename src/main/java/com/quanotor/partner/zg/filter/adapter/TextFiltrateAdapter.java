/*
 * Renders filter options as plain text rows from pt_filter_logic_item and colors one chosen row
 * with the accent. Only the text color changes; no background is set. The selection is pushed in
 * through setSelectedPosition, which redraws the list. Rows are recycled, and their TextView is
 * cached in a ViewHolder tag.
 */
package com.quanotor.partner.zg.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;

import java.util.List;

public class TextFiltrateAdapter extends BaseAdapter {
    private Context context;
    private List<ResFiltrateData.FiltrateDetails> items;
    /**
     * -1 means no row is colored at first, unlike the area adapters, which start at 0.
     */
    private int selectedPosition = -1;

    public TextFiltrateAdapter(Context context, List<ResFiltrateData.FiltrateDetails> items) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Reusing the tagged holder avoids inflating the row and calling findViewById again.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.pt_filter_logic_item, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        }
        bindView(position, vh);
        return convertView;
    }

    private void bindView(int position, ViewHolder vh) {
        vh.textView.setText(items.get(position).getText());
        // Each bind sets a color so recycled rows do not carry over a highlight. With
        // selectedPosition 0, row 0 gets app_color and every other row gets content_text_color_12.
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
