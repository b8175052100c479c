/*
 * Stand-alone RecyclerView adapter for the search history list. setItems stores the list and
 * redraws it, each row shows the entry's name in tv_historyname, and a tap sends that entry's name
 * and id to the listener. The adapter holds no list until setItems is called, and getItemCount
 * reports zero rows while the list is null.
 */
package com.quanotor.partner.zg.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;

import java.util.List;

/**
 * 搜索历史列表
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private List<SearchHistoryAdapterBean> items;
    private Context context;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchHistoryAdapterBean bean = items.get(position);
        holder.bind(bean);
        // Set again on every bind so a recycled row reports the bean it now shows, not the one it
        // held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean.getName(), bean.getId());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself while the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_searchhistory, parent, false));
    }

    /**
     * Stores the reference without copying it, so later changes to the caller's list appear only
     * after another notify call.
     */
    public void setItems(List<SearchHistoryAdapterBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(String title, String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_historyname);
        }

        public void bind(SearchHistoryAdapterBean bean) {
            nameView.setText(bean.getName());
        }
    }
}
