/*
 * Stand-alone RecyclerView adapter for office search results. setItems stores the list and redraws
 * it, onCreateViewHolder inflates item_search, and onBindViewHolder fills a ViewHolder and
 * attaches a click handler. Each row shows the title and an area line built from the area and town
 * names. A tap passes the row's title, id, latitude and longitude to the listener, all as strings.
 */
package com.quanotor.partner.zg.adapter.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeSearch;

import java.util.List;

/**
 * 模糊匹配的列表
 */

public class SearchFuzzeyAdater extends RecyclerView.Adapter<SearchFuzzeyAdater.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Stays null until setItems is called, and getItemCount counts null as zero rows, so no bind
     * runs before data arrives.
     */
    private List<ResOfficeSearch.ListBean> items;
    private Context context;

    public SearchFuzzeyAdater(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResOfficeSearch.ListBean bean = items.get(position);
        holder.bind(bean);
        // A new click listener is set on each bind, replacing the one from the row's earlier use,
        // so a tap reports the bean captured at the most recent bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean.getTitle(), bean.getId(),bean.getLatitude(),bean.getLongitude());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout params apply
        // and RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    public void setItems(List<ResOfficeSearch.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String title, String id,String latitude,String longitude);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subtitleView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_name);
            subtitleView = view.findViewById(R.id.tv_area);
        }

        @SuppressLint("SetTextI18n")
        public void bind(ResOfficeSearch.ListBean bean) {
            titleView.setText(bean.getTitle());
            // Example: area "A" with town "B" shows "A-B", while a null or empty town shows the
            // area name alone.
            if (!TextUtils.isEmpty(bean.getTownName())) {
                subtitleView.setText(bean.getAreaName() + "-" + bean.getTownName());
            } else {
                subtitleView.setText(bean.getAreaName());
            }

        }
    }
}
