/*
 * Drives paging for a RecyclerView with a linear layout manager. onScrolled keeps the last visible
 * item position current. When scrolling comes to rest, that position is the adapter's final item
 * and the pull-to-refresh layout is not refreshing, onLoadMore is called so the subclass can fetch
 * more data.
 */
package com.quanotor.partner.zg.common_lib.base.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 配合RecyclerView使用的ScrollListener
 */
public abstract class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Stays 0 until the first scroll, so an idle event before then matches only a one-item
     * adapter.
     */
    private int lastVisiblePosition = 0;
    private RecyclerView.Adapter adapter;
    private PtrFrameLayout refreshLayout;
    private LinearLayoutManager layoutManager;

    public OnRecyclerScrollListener(RecyclerView.Adapter adapter, PtrFrameLayout refreshLayout,
                                    LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (adapter != null)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !refreshLayout.isRefreshing()) {
                //提示：SCROLL_STATE_IDLE是当屏幕停止滚动时为0；SCROLL_STATE_DRAGGING是当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；
                // SCROLL_STATE_SETTLING是由于用户的操作，屏幕产生惯性滑动时为2
                onLoadMore();
            }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Refreshed on each scroll callback so it is current when the idle state arrives.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }

    /**
     * 加载更多
     */
    public abstract void onLoadMore();
}
