/*
 * Typed over RecentContact, but taps and binding do nothing, and getLayoutId returns 0 for every
 * view type.
 */
package com.quanotor.partner.zg.adapter.nim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyCommonAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.RcyViewHolder;

import java.util.List;

public class MessageListAdapter extends RcyCommonAdapter<RecentContact> {
    @Override
    public void onContentItemClick(int position) {
    }

    @Override
    public void convert(RcyViewHolder holder, RecentContact recentContact) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return 0;
    }

    /**
     * The only constructor is protected and hands the base adapter a null context, list and
     * RecyclerView, with no footer.
     */
    protected MessageListAdapter() {
        super((Context) null, (List<RecentContact>) null, false, (RecyclerView) null);
    }
}
