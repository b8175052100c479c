/*
 * A RecyclerView adapter that shows one text row per SearchHistoryAdapterBean and reports taps
 * through OnItemClickListener with the entry's name and id. Items arrive through setItems, which
 * keeps the caller's list and redraws every row. Until then the list is null and the adapter
 * reports zero rows. Every row uses the same layout, whatever the view type.
 */
package com.quanotor.partner.zg.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;

import java.util.List;

public class SearchHistoryAdater extends RecyclerView.Adapter {

    private List<SearchHistoryAdapterBean> items;
    /**
     * Read at click time, not at bind time, so a listener set after the rows are bound still gets
     * clicks; with none set, taps do nothing.
     */
    private OnItemClickListener listener;
    private Context context;

    public SearchHistoryAdater(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place holders are made.
        bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
        // The bean is captured per bind. Rebinding a recycled holder replaces its click listener,
        // so a tap reports the entry now shown in that row.
        final SearchHistoryAdapterBean bean = items.get(position);
        holder.bindName(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean.getName(), bean.getId());
                }
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_search_history);
        }

        public void bindName(SearchHistoryAdapterBean bean) {
            nameView.setText(bean.getName());
        }
    }


    public void setItems(List<SearchHistoryAdapterBean> items) {
        // Stored by reference; later edits to the same list appear only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name, String id);
    }
}
