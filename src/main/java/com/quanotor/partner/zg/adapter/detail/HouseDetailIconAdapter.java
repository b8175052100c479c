/*
 * RecyclerView adapter that shows tag strings in the item_tag layout. Each row's text and
 * background colours cycle through four styles, chosen by the row's position. Data comes only
 * through setItems, which refreshes the whole list; until it is called, the list shows zero rows.
 */
package com.quanotor.partner.zg.adapter.detail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import java.util.List;

public class HouseDetailIconAdapter extends RecyclerView.Adapter<HouseDetailIconAdapter.IconViewHolder> {
    private Context context;

    private List<String> items;

    public HouseDetailIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(IconViewHolder viewHolder, int i) {
        viewHolder.bind(items.get(i), i);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached before setItems.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tag, viewGroup, false);
        IconViewHolder itemViewHolder = new IconViewHolder(itemView);
        return itemViewHolder;
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        private TextView iconText;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconText = itemView.findViewById(R.id.textView_tag);
        }

        public void bind(String item, int position) {
            // An empty or null tag hides its view, but its position still counts in the colour
            // cycle below.
            if (TextUtils.isEmpty(item)) {
                iconText.setVisibility(View.GONE);
            } else {
                iconText.setVisibility(View.VISIBLE);
            }
            iconText.setText(item);
            // For example, position 5 gives 5 % 4 = 1, so red text on shape_gallery_orange;
            // position 4 wraps back to the orange style of position 0.
            int m = position % 4;
            if (m == 0) {
                iconText.setBackgroundResource(R.drawable.shape_orange);
                iconText.setTextColor(Color.parseColor("#FB8C52"));
            } else if (m == 1) {
                iconText.setTextColor(Color.parseColor("#DD2534"));
                iconText.setBackgroundResource(R.drawable.shape_gallery_orange);
            } else if (m == 2) {
                iconText.setTextColor(Color.parseColor("#3FB18F"));
                iconText.setBackgroundResource(R.drawable.shape_green);
            } else if (m == 3) {
                iconText.setTextColor(Color.parseColor("#517CEE"));
                iconText.setBackgroundResource(R.drawable.shape_blue);
            }
        }
    }
}
