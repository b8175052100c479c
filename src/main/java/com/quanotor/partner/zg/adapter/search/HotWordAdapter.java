/*
 * Shows hot search words as plain strings in a RecyclerView through RcyCommonAdapter, using the
 * constructor that takes a column count. Each row shows one word. A tap hands only its position to
 * the listener, which leaves the caller to look up the word.
 */
package com.quanotor.partner.zg.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;

import java.util.List;

/**
 * 搜索适配器
 */

public class HotWordAdapter extends RcyCommonAdapter<String> {
    private OnHotWordItemClickListener listener;


    public HotWordAdapter(Context context, List<String> items, int columCount, RecyclerView rcyView) {
        super(context, items, columCount, rcyView);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_hotword;
    }

    /**
     * Taps are dropped while no listener is set.
     */
    @Override
    public void onContentItemClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public interface OnHotWordItemClickListener {
        void onItemClick(int position);
    }

    public void setOnHotWorldItemClickListener(OnHotWordItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RcyViewHolder vh, String item) {
        ((TextView) vh.getView(R.id.tv_hotword)).setText(item);
    }

}
