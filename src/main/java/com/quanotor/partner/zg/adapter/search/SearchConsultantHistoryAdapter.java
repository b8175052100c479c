/*
 * Lists past consultant searches through the RcyCommonAdapter constructor that takes a column
 * count. Each cell shows a name and, when one is present, an area. A tap reads the name and id at
 * that position from items3 and passes them to the listener set with
 * setOnHistoryItemClickListener.
 */
package com.quanotor.partner.zg.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.SearchHistoryAdapterBean;

import java.util.List;

/**
 * 搜索历史适配器
 */

public class SearchConsultantHistoryAdapter extends RcyCommonAdapter<SearchHistoryAdapterBean> {
    private OnConsultantHistoryItemClickListener listener;
    /**
     * The constructor's list reference. Clicks index this list, so it must hold the same rows the
     * base adapter shows.
     */
    private List<SearchHistoryAdapterBean> items3;

    public interface OnConsultantHistoryItemClickListener {
        void onItemClick(String name, String id);
    }

    public SearchConsultantHistoryAdapter(Context context, List<SearchHistoryAdapterBean> items, int colum, RecyclerView rcyView) {
        super(context, items, colum, rcyView);
        items3 = items;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_searchconsultant_city;
    }

    @Override
    public void onContentItemClick(int position) {
        // Taps are ignored until a listener is set.
        if (listener != null) {
            listener.onItemClick(items3.get(position).getName(),items3.get(position).getId());
        }
    }

    @Override
    public void convert(RcyViewHolder vh, SearchHistoryAdapterBean item) {
        ((TextView) vh.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) vh.getView(R.id.tv_area)).setText(item.getArea());
        // A null or empty area hides tv_area with GONE so it takes no space, and any other value
        // shows it.
        vh.getView(R.id.tv_area).setVisibility(TextUtils.isEmpty(item.getArea())  ? View.GONE : View.VISIBLE);
    }

    public void setOnHistoryItemClickListener(OnConsultantHistoryItemClickListener listener) {
        this.listener = listener;
    }

}
