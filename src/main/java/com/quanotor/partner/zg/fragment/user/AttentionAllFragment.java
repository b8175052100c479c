/*
 * Lists followed items, without setting a type on the request, in a pull-to-refresh list loaded
 * ten rows per page. initData wires the views. initViews starts the first load, builds the adapter
 * over the items list, and attaches the load-more and refresh handlers. The page field holds the
 * next page to request, and each reply is checked against the page it was sent for. A row is also
 * dropped when the factory or land lists announce a successful unfollow through an AttentionEvent2
 * with count 999.
 */
package com.quanotor.partner.zg.fragment.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import b.c.a.b_2;

import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.user.MyAttentionItemAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ReqMyAttentionBean;
import com.quanotor.partner.zg.common_lib.bean.ResMyAttentionListBean;
import com.quanotor.partner.zg.common_lib.event.AttentionEvent2;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-全部
 */
public class AttentionAllFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private LinearLayoutManager layoutManager;
    private PtrFrameLayout refreshLayout;
    private MyAttentionItemAdapter adapter;

    /**
     * Reused by every loadData call. Only the page and row count are set on it here, with no type,
     * unlike the factory and land lists.
     */
    private ReqMyAttentionBean request = new ReqMyAttentionBean();
    private List<ResMyAttentionListBean.MyAttentionListBean> items = new ArrayList<>();
    /**
     * Next page to request. It resets to 1 on refresh and advances only after a successful reply
     * that is not for the last page.
     */
    private int page = 1;
    private int pageCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initData() {

        loadingLayout = (LoadingLayout) findView(R.id.loading_layout);
        recyclerView = (RecyclerView) findView(R.id.recycle_view);
        refreshLayout = (PtrFrameLayout) findView(R.id.ptr_frame_layout);
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(),
                0, 1, ContextCompat.getColor(getContext(),R.color.grey_line_2)));
    }

    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof AttentionEvent2) {
            AttentionEvent2 event = (AttentionEvent2) obj;
            // 999 is the code the factory and land lists post after a successful unfollow, with
            // the removed item's id as the title. The backward scan drops the last row with that
            // id and stops.
            if (event.getCount() == 999) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (event.getTitle().equals(items.get(i).getId())) {
                        items.remove(items.get(i));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Checked even when no row matched, so an already empty list just shows the empty
                // state again.
                if (items.size() == 0) {
                    loadingLayout.setStatus(LoadingLayout.Empty);
                }
            }
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        loadData(true);
        adapter = new MyAttentionItemAdapter(getContext(), items, true, recyclerView);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(adapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // Once the last page has set the adapter's end flag, reaching the bottom sends no
                // more requests.
                if (!adapter.isReachedEnd()) {
                    loadData(false);
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, closes the pull indicator, then reloads from page 1. The old rows
                // are cleared when that reply arrives.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadData(true);
                    }
                }, 1800L);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean isRefreshing) {
        showLoadingDialog();
        // A load-more keeps the page already advanced by the previous reply. After page 1 of 3,
        // page is 2, so page 2 is requested.
        page = isRefreshing ? 1 : page;
        final int requestedPage = page;
        request.setCurrentPage(page);
        request.setPageRows(10);
        RequestApi.fetchMyAttention(request, new RequestObserver<ResMyAttentionListBean>() {
            @Override
            public void onResponses(Response<ApiResponse<ResMyAttentionListBean>> response) {
                dismissLoadingDialog();
                refreshLayout.refreshComplete();
                // Drops a stale reply. If a refresh reset page to 1 while page 2 was in flight,
                // the page-2 reply sees 2 != 1 and returns. It still closes the dialog and
                // indicator first.
                if (requestedPage != page) {
                    return;
                }
                if (response.body().isSuccess()) {
                    ResMyAttentionListBean resMyAttentionListBean = response.body().getData();
                    // Page 1 sets the layout status from whether the list is empty. It then clears
                    // the old rows and the end flag, so a refresh replaces the list rather than
                    // extending it.
                    if (page == 1) {
                        loadingLayout.setStatus(resMyAttentionListBean.getList().size() == 0 ? 1 : 0);
                        items.clear();
                        adapter.setReachedEnd(false);
                    }
                    pageCount = response.body().getData().getPageNum();
                    // The 10 matches the page size sent with the request.
                    adapter.appendItems(resMyAttentionListBean.getList(), 10);
                    adapter.notifyDataSetChanged();
                    // With pageCount 3, the replies for pages 1 and 2 move page to 2 and then 3,
                    // and the page-3 reply sets the end flag. A pageCount of 0 or 1 ends after the
                    // first page.
                    if (page < pageCount) page++; else adapter.setReachedEnd(true);
                } else {
                    // A reply the server marks unsuccessful shows the error state, whose reload
                    // starts again from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadData(true);
                        }
                    });
                }
            }

            @Override
            public void onFailures(ApiException e) {
                dismissLoadingDialog();
                b_2.a(e.getDisplayMessage());
                // A failed call shows the no-network state instead, with the same
                // reload-from-page-1 action.
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadData(true);
                    }
                });
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }
        });
    }
}
