/*
 * Lists contacts in a picker, showing each contact's user name and role type name. A tapped
 * position is reported to the listener set with setOnContactItemClickListener.
 */
package com.quanotor.partner.zg.adapter.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;
import com.quanotor.partner.zg.common_lib.bean.ContactBean;

import java.util.List;

/**
 * 推荐房源----------->选择联系人弹出框的适配器
 */
public class PopupWindowForContactAdapter extends RcyCommonAdapter<ContactBean> {
    /**
     * Null until set; while it is null, taps are ignored.
     */
    private OnContactItemClickListener itemClickListener;

    /**
     * Everything goes to the base adapter, and nothing is stored here, so convert reads only the
     * item it is given.
     */
    public PopupWindowForContactAdapter(Context context, List<ContactBean> items, boolean hasFooter, RecyclerView recyclerView) {
        super(context, items, hasFooter, recyclerView);
    }

    /**
     * The position is forwarded unchanged, so the listener must map it back to a ContactBean
     * itself.
     */
    @Override
    public void onContentItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public void setOnContactItemClickListener(OnContactItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(RcyViewHolder holder, ContactBean item) {
        holder.setText(R.id.tv_name, item.getUserName());
        holder.setText(R.id.tv_tag, item.getRoleTypeName());
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses item_contact_list.
        return R.layout.item_contact_list;
    }
    public interface OnContactItemClickListener {
        void onItemClick(int position);
    }
}
