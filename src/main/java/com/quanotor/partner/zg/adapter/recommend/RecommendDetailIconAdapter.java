/*
 * Shows a list of label strings as badges, styled by position in a repeating cycle of four text
 * colors and background drawables. The list is null until setItems is called, and until then
 * getItemCount reports zero. setItems replaces the list and redraws every row. Each row inflates
 * layout_recommend_detail_item_icon, and its holder binds one string.
 */
package com.quanotor.partner.zg.adapter.recommend;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotor.partner.zg.R;

import java.util.List;

public class RecommendDetailIconAdapter extends RecyclerView.Adapter<RecommendDetailIconAdapter.IconViewHolder> {
    private Context context;
    private List<String> items;

    public RecommendDetailIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so items is non-null here.
        String data = items.get(position);
        holder.bind(data, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The list is kept as given, so later changes to it appear only after another notify call.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconViewHolder holder = new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_detail_item_icon, parent, false));
        return holder;
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row so bind does not repeat findViewById.
         */
        private TextView iconText;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconText = (TextView) itemView.findViewById(R.id.iconText);
        }

        public void bind(String icon, int position) {
            // An empty label clears the text and background, then returns early.
            if (TextUtils.isEmpty(icon)) {
                iconText.setText(null);
                iconText.setBackgroundResource(0);
                return;
            }
            iconText.setText(icon);
            // The style repeats every four rows. Position 5 gives 5 % 4 = 1, so text color #DD2534
            // with recommend_detail_2; position 8 gives 0 and recommend_detail_1.
            int flag = position % 4;
            if (flag == 0) {
                iconText.setBackgroundResource(R.drawable.recommend_detail_1);
                iconText.setTextColor(Color.parseColor("#FB8C52"));
            } else if (flag == 1) {
                iconText.setTextColor(Color.parseColor("#DD2534"));
                iconText.setBackgroundResource(R.drawable.recommend_detail_2);
            } else if (flag == 2) {
                iconText.setTextColor(Color.parseColor("#3FB18F"));
                iconText.setBackgroundResource(R.drawable.recommend_detail_3);
            } else if (flag == 3) {
                iconText.setTextColor(Color.parseColor("#517CEE"));
                iconText.setBackgroundResource(R.drawable.recommend_detail_4);
            }
        }
    }
}
