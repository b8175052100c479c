/*
 * Presents the user's attention entries of request type 6 in pages of ten, with pull-down refresh,
 * scroll-to-load-more and a loading layout for empty, error and no-network states. initData
 * locates the views and sets the layout manager; initViews depends on them, starts the first load
 * and attaches the adapter and listeners. loadData moves pageNum toward totalPage and sets the
 * adapter's reached-end flag after the last page. An AttentionEvent2 with count 6 calls
 * cancelAttention, which deletes the matching rows on success and posts an event with count 999.
 */
package com.quanotor.partner.zg.fragment.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.user.MyAttentionItemAdapter;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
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

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库
 *
 */
public class AttentionWareHouseFragment extends BaseFragment {

    /**
     * Status view covering success, empty, error and no-network; each failed load installs a
     * reload listener that fetches page one.
     */
    private LoadingLayout loadingLayout;
    /**
     * Pull-to-refresh container; both the delayed refresh task and every loadData response call
     * refreshComplete on it.
     */
    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Adapter created in initViews; its reached-end flag controls whether load-more fires.
     */
    private MyAttentionItemAdapter adapter;
    /**
     * A single request reused for every page, with type, page and row count set again in each
     * loadData.
     */
    private ReqMyAttentionBean request = new ReqMyAttentionBean();
    /**
     * The list passed to the adapter's constructor; it is cleared on a page-one reply and scanned
     * by id after a cancellation succeeds.
     */
    private List<ResMyAttentionListBean.MyAttentionListBean> attentionList = new ArrayList<>();
    /**
     * Next page to fetch, beginning at 1; a refresh resets it and a successful reply advances it
     * while pages remain.
     */
    private int pageNum = 1;
    /**
     * Total pages reported by the last successful reply.
     */
    private int totalPage = 0;


    @Override
    protected int getLayoutResId() {
        // The layout must hold the load_layout, recycler_view and refresh_layout ids that initData
        // finds.
        return R.layout.fragment_map_house;
    }

    /**
     * Reacts only to count 6, the same value as the request type. The count-999 event that this
     * class posts after cancelling is ignored, so it is not cancelled again.
     */
    @Override
    public void onEventMainThread(Object message) {
        super.onEventMainThread(message);
        if (message instanceof AttentionEvent2) {
            AttentionEvent2 attentionEvent = (AttentionEvent2) message;
            if (attentionEvent.getCount() == 6) {//取消关注事件
                cancelAttention(attentionEvent.getTitle(), attentionEvent.getCount());
            }
        }
    }

    @Override
    protected void initViews() {
        loadData(true);// 加载第一页数据
        adapter = new MyAttentionItemAdapter(getContext(), attentionList, true, recyclerView);
        //设置上拉加载更多的监听
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(adapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // Once the end flag is set, reaching the bottom sends nothing.
                if (!adapter.isReachedEnd()) {
                    loadData(false);
                }
            }
        });
        //设置下拉刷新监听
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The indicator closes after a fixed 1800 ms, then page one is reloaded; its reply
                // closes the indicator again.
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        refreshLayout.refreshComplete();
                        // 加载第一页数据
                        loadData(true);
                    }
                }, 1800);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setShowType(false);
    }

    @Override
    protected void initData() {
        loadingLayout = (LoadingLayout) findView(R.id.load_layout);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        refreshLayout = (PtrFrameLayout) findView(R.id.refresh_layout);
        // Horizontal movement does not trigger a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The list area is shown straight away rather than waiting for a reply.
        loadingLayout.setStatus(LoadingLayout.Success);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getContext(), R.color.main_color_bg)));
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Refresh restarts at page 1; load-more asks for pageNum, which the previous successful reply
     * already advanced.
     */
    private void loadData(final boolean isRefresh) {
        showLoadingDialog();

        pageNum = isRefresh ? 1 : pageNum;
        // Fixed per call so the reply handler can detect a change of pageNum in the meantime.
        final int requestedPage = pageNum;
        request.setType(6);
        request.setCurrentPage(pageNum);
        request.setPageRows(10);
        RequestApi.fetchMyAttention(request, new RequestObserver<ResMyAttentionListBean>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showShort(e.getDisplayMessage());
                // A transport error keeps pageNum unchanged and offers a reload of page one.
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadData(true);
                    }
                });
            }

            @Override
            public void onResponses(Response<ApiResponse<ResMyAttentionListBean>> response) {
                dismissLoadingDialog();
                refreshLayout.refreshComplete();
                // Stale replies are discarded. For example, load-more requests page 4, a refresh
                // sets pageNum to 1, and the page 4 reply sees 4 != 1 and returns. A second
                // load-more reply for an already-advanced page is dropped the same way.
                if (requestedPage != pageNum) {
                    return;
                }
                if (response.body().isSuccess()) {
                    ResMyAttentionListBean data = response.body().getData();
                    // Page one sets raw status 0 when items came back and 1 when none did, empties
                    // the list and clears the end flag.
                    if (pageNum == 1) {
                        loadingLayout.setStatus(data.getList().size() != 0 ? 0 : 1);
                        attentionList.clear();
                        adapter.setReachedEnd(false);
                    }
                    // The reply's getPageNum is taken as the number of pages.
                    totalPage = response.body().getData().getPageNum();
                    // The 10 here is the same page size as the setPageRows value.
                    adapter.appendItems(data.getList(), 10);
                    adapter.notifyDataSetChanged();
                    // For totalPage 4, replies for pages 1 to 3 raise pageNum to 4; on page 4 the
                    // test 4 < 4 fails and the end flag is set. A totalPage of 0 or 1 stops after
                    // page one.
                    if (pageNum < totalPage) pageNum++;
                    else adapter.setReachedEnd(true);
                }else{
                    // A reply reporting failure shows the error state with a reload of page one.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadData(true);
                        }
                    });
                }
            }
        });
    }
    /**
     * Posts the id and type 6 from the event; the loading dialog is closed whether the call fails
     * or replies.
     */
    private void cancelAttention(String infoId, Integer type) {
        showLoadingDialog();
        ReqAttention reqCancelAttention = new ReqAttention(infoId, type);
        RequestApi.updateAttention(reqCancelAttention, new RequestObserver<Data>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onFailures(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                dismissLoadingDialog();
                if (response.body().isSuccess()) {
                    showToast(getString(R.string.cancel_attention_success));
                    // Lets other subscribers know about the cancellation through count 999.
                    EventBus.getDefault().post(new AttentionEvent2(infoId, 999));
                    // Runs backward so removals do not shift the indices still to check. Each row
                    // with the cancelled id is removed, and the empty state is shown once the list
                    // is empty.
                    for (int i = attentionList.size() - 1; i >= 0; i--) {
                        ResMyAttentionListBean.MyAttentionListBean bean = attentionList.get(i);
                        if (infoId.equals(bean.getId())) {
                            attentionList.remove(bean);
                            adapter.notifyDataSetChanged();
                            if (attentionList.size() ==0) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }
                    }
                } else {
                    // On a refusal the server's message is shown and the rows stay.
                    showToast(response.body().getMsg());
                }
            }
        });
    }
}
