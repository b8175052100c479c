/*
 * Presents filter chips of which at most one can be chosen, and toggles that choice on tap. The
 * choice is a single index where -1 means none. Either toggleSelectedPosition or
 * setSelectedPosition changes it and redraws the list through notifyDataSetChanged, and
 * getSelectedNum turns it into the chosen entry's num for the caller. Rows are recycled through a
 * ViewHolder tag, and bindView styles the chosen chip as pressed.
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
import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;

import java.util.List;

public class SingleChoiceFiltrateAdapter extends BaseAdapter {
    private Context context;
    private List<ResFiltrateData.FiltrateDetails> items;
    /**
     * -1 is the "nothing chosen" value that getSelectedNum and bindView both test for.
     */
    private int selectedPosition = -1;

    public SingleChoiceFiltrateAdapter(Context context, List<ResFiltrateData.FiltrateDetails> items) {
        this.context = context;
        this.items = items;
    }

    public void toggleSelectedPosition(int position) {
        // Tapping the chosen chip again clears it, and tapping another chip moves the choice. For
        // example, from 2, toggling 2 gives -1, and toggling 4 gives 4.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the selection directly: passing the selected position again keeps it, and -1 clears it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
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

    /**
     * Returns null both when nothing is chosen and when the chosen entry has no num, so callers
     * cannot tell these two cases apart.
     */
    public Integer getSelectedNum() {
        if (selectedPosition == -1) {
            return null;
        } else {
            // The index must still be below items.size(); if the list shrank after a choice was
            // made, get throws.
            return items.get(selectedPosition).getNum();
        }
    }

    private void bindView(int position, ViewHolder vh) {
        vh.textView.setText(items.get(position).getText());
        // Color and background are reset on every bind so that recycled chips drop their earlier
        // pressed style.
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
