package com.quanotor.partner.zg.adapter.main.house.office;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ResOfficeResourceDetail;

import java.util.List;

/**
 * Shows title and content pairs for resource info. Rows have no click action.
 */
public class OfficeInfoAdapter extends RcyCommonAdapter<ResOfficeResourceDetail.HouseResourceInfo> {
    public OfficeInfoAdapter(Context mContext, List<ResOfficeResourceDetail.HouseResourceInfo> mList, boolean isLoadMore, RecyclerView mRecyclerView) {
        super(mContext, mList, isLoadMore, mRecyclerView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_office_info;
    }

    /**
     * A tap does nothing.
     */
    @Override
    public void onContentItemClick(int position) {

    }

    @Override
    public void convert(RcyViewHolder holder, ResOfficeResourceDetail.HouseResourceInfo bean) {
        holder.setText(R.id.tvTitle,bean.getTitle());
        holder.setText(R.id.tvContent,bean.getContent());
    }
}
