/*
 * Lists filter options as tappable chips and marks at most one chosen option. Each chip is a
 * TextView from pt_filter_subitem, cached through a ViewHolder tag so recycled rows skip lookup.
 * bindView gives the chosen chip the pressed background and accent text, and gives the others the
 * normal background and text. The selection is only set from outside through setSelectedPosition;
 * this adapter does not toggle it.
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

public class HighlightFiltrateAdapter extends BaseAdapter {
    private Context context;
    private List<ResFiltrateData.FiltrateDetails> items;
    /**
     * -1 means nothing is chosen at first, so all chips start with the normal style.
     */
    private int selectedPosition = -1;

    public HighlightFiltrateAdapter(Context context, List<ResFiltrateData.FiltrateDetails> items) {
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
        // A reused chip returns its cached holder, so inflation and findViewById happen only for
        // new chips.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.pt_filter_subitem, null);
            vh = new ViewHolder();
            vh.textView = convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        }
        bindView(position, vh);
        return convertView;
    }

    private void bindView(int position, ViewHolder vh) {
        vh.textView.setText(items.get(position).getText());
        // Color and background are always set together, because a recycled chip keeps both from
        // its last use. With selectedPosition 1, chip 1 gets app_color_6 and
        // pt_filter_bg_item_press, and the rest get content_text_color_13 and
        // pt_filter_bg_item_normal.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                vh.textView.setTextColor(context.getResources().getColor(R.color.app_color_6));
                vh.textView.setBackgroundResource(R.drawable.pt_filter_bg_item_press);
            } else {
                vh.textView.setTextColor(context.getResources().getColor(R.color.content_text_color_13));
                vh.textView.setBackgroundResource(R.drawable.pt_filter_bg_item_normal);
            }
        } else {
            vh.textView.setTextColor(context.getResources().getColor(R.color.content_text_color_13));
            vh.textView.setBackgroundResource(R.drawable.pt_filter_bg_item_normal);
        }
    }

    public static class ViewHolder {
        TextView textView;
    }
}
