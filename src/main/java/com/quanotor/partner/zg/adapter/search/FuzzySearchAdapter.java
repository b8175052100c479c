/*
 * Shows fuzzy search matches in a RecyclerView through RcyCommonAdapter, with each row giving an
 * item's title and content. A tap looks up the item at that position in items2 and passes its
 * name, id and content to the listener. setItems sets both the base adapter's items and items2 to
 * the same list, so the rows shown and the data reported on click stay in line.
 */
package com.quanotor.partner.zg.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.FuzzySearchBean;

import java.util.List;

/**
 * 模糊搜索适配器
 */

public class FuzzySearchAdapter extends RcyCommonAdapter<FuzzySearchBean> {
    private OnFuzzySearchItemClickListener listener;
    /**
     * Clicks read from this list. setItems replaces it together with the list the base adapter
     * shows.
     */
    private List<FuzzySearchBean> items2;


    public FuzzySearchAdapter(Context context, List<FuzzySearchBean> items, boolean isOpenLoadMore, RecyclerView rcyView) {
        super(context, items, isOpenLoadMore, rcyView);
        items2 = items;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_search;
    }

    /**
     * Does nothing when no listener is set. The position indexes items2 directly, so it must fall
     * within the list last passed to the constructor or to setItems.
     */
    @Override
    public void onContentItemClick(int position) {

        if (listener != null) {
            listener.onItemClick(items2.get(position).getName(),
                    items2.get(position).getId(),
                    items2.get(position).getContent());
        }
    }

    public interface OnFuzzySearchItemClickListener {
        void onItemClick(String name, String id,String content);
    }

    public void setOnFuzzySearchItemClickListener(OnFuzzySearchItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The title goes to tv_name while a click reports getName, so the text shown and the name
     * reported come from different fields.
     */
    @Override
    public void convert(RcyViewHolder vh, FuzzySearchBean item) {
        ((TextView) vh.getView(R.id.tv_name)).setText(item.getTitle());
        ((TextView) vh.getView(R.id.tv_area)).setText(item.getContent());
    }


    /**
     * Keeps the given reference without copying it, for the rows and the clicks, then redraws all
     * rows.
     */
    public void setItems(List<FuzzySearchBean> items3) {
        items = items3;
        items2 = items3;
        notifyDataSetChanged();
    }

}
