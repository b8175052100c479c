/*
 * Lists square entries for the session user id and chosen city code in a pull-to-refresh
 * RecyclerView, fetched ten rows per page, with a LoadingLayout for the empty, error and
 * no-network states. initData binds the views, and initViews then triggers the first load and
 * builds the adapter over the shared dataList. loadList's callback clears or extends that list and
 * moves pageIndex toward totalPages. Scrolling near the end loads the next page until the adapter
 * reports its end, and pulling down reloads page 1 after 1800 ms. A DeleteEvent of type 3 sends a
 * cancel request and, on success, drops the matching rows locally.
 */
package com.quanotor.partner.zg.fragment.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.square.SquarePublishDetailActivity;
import com.quanotor.partner.zg.adapter.square.SquareListAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqSquarePublishId;
import com.quanotor.partner.zg.common_lib.bean.ReqSquareRentSaleBean;
import com.quanotor.partner.zg.common_lib.bean.ResSquareRentSaleListBean;
import com.quanotor.partner.zg.common_lib.event.DeleteEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.request.SquareRequests;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的广场：出售数据列表
 */

public class PublishSaleFragment extends BaseFragment {

    /**
     * These are set in initData; initViews and loadList depend on them, so that call order is
     * required.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PtrFrameLayout refreshLayout;
    private LoadingLayout loadingLayout;

    /**
     * It is constructed over dataList, which the fragment also clears and edits directly, so each
     * change needs a notify call.
     */
    private SquareListAdapter adapter;
    /**
     * A single bean is shared by all loads; each loadList call rewrites its page, row count, city
     * and user id.
     */
    private ReqSquareRentSaleBean request = new ReqSquareRentSaleBean();
    private List<ResSquareRentSaleListBean.SquareRentSaleList> dataList = new ArrayList<>();
    /**
     * pageIndex is the 1-based next page to request; totalPages comes from the latest successful
     * reply and starts at 0.
     */
    private int pageIndex = 1, totalPages = 0;

    /**
     * Only a DeleteEvent of type 3 is handled here; everything else gets the base class handling
     * alone.
     */
    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof DeleteEvent) {
            DeleteEvent deleteEvent = (DeleteEvent) o;
            if (deleteEvent.getType() == 3) {
                deleteSale(deleteEvent.getId());
            }
        }
    }

    /**
     * The list is edited only when the reply body reports success; on failure the rows stay and
     * the display message is shown.
     */
    private void deleteSale(final String string) {
        SquareRequests.cancelSquarePublish(new ReqSquarePublishId(string), new RequestObserver<Data>() {

            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                if (response.body().isSuccess()) {
                    // Iterates from the end so a removal does not move rows that are still to be
                    // checked; each removal shows a toast.
                    for (int i = dataList.size() - 1; i >= 0; i--) {
                        ResSquareRentSaleListBean.SquareRentSaleList d = dataList.get(i);
                        if (string.equals(d.getId())) {
                            dataList.remove(d);
                            adapter.notifyDataSetChanged();
                            // Removing the last row switches to the empty view.
                            if (dataList.size() == 0) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                            showToast(getString(R.string.sub_success));
                        }
                    }
                }
            }

            // Nothing is done at start, so no loading dialog is shown for this request.
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onFailures(ApiException throwable) {
                showToast(throwable.getDisplayMessage());
            }
        });
    }

    @Override
    protected void initViews() {
        // Requests page 1 first, then sets up the adapter, load-more and pull-to-refresh.
        loadList(true);
        adapter = new SquareListAdapter(getContext(), dataList, true, recyclerView, 3);
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(adapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // Once loadList's callback sets the reached-end flag, scrolling no longer requests
                // pages.
                if (!adapter.isReachedEnd()) {
                    loadList(false);
                }
            }
        });

        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // After 1800 ms the pull animation is ended and page 1 is requested again; its
                // reply also calls refreshComplete.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadList(true);
                    }
                }, 1800);
            }
        });

        recyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnSquareItemClickListener(new SquareListAdapter.OnSquareItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // Logs the analytics event, then opens the detail screen with this id, data type 2
                // and sale/rental type 2.
                MobclickAgent.onEvent(getActivity(), "ClickList_MyPublish");
                Bundle bundle = new Bundle();
                bundle.putString("square_data_id", id);
                bundle.putInt("square_data_type", 2);
                bundle.putInt("square_sale_rental_type", 2);
                openActivity(SquarePublishDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_square_publish;
    }

    @Override
    protected void initData() {
        loadingLayout = (LoadingLayout) findView(R.id.loadingLayout);
        recyclerView = (RecyclerView) findView(R.id.base_recycle);
        refreshLayout = (PtrFrameLayout) findView(R.id.refresh_layout);
        // Prevents horizontal swipes from triggering the pull gesture.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts in the content state until loadList's callback sets another.
        loadingLayout.setStatus(LoadingLayout.Success);

        // Adds a row divider in the bg_input_r2 colour.
        recyclerView.addItemDecoration(
                new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1,
                        ContextCompat.getColor(getContext(), R.color.bg_input_r2)));
    }

    @Override
    protected void initListeners() {

    }

    private void loadList(final boolean isRefresh) {
        showLoadingDialog();
        if (isRefresh) {
            pageIndex = 1;
        }
        // requestedPage is kept for the check in the callback. Example: pageIndex is 2 and
        // load-more asks for page 2; a refresh then sets pageIndex to 1, so when the page-2 reply
        // comes back, 2 != 1 and it is ignored.
        final int requestedPage = isRefresh ? 1 : pageIndex;
        request.setCurrentPage(requestedPage);
        request.setPageRows(10);
        request.setCity(PrefsHelper.getChooseCityCode(context));
        request.setUserId(UserSession.getUserId(context));
        RequestApi.updateSquareRentSale(request, new RequestObserver<ResSquareRentSaleListBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResSquareRentSaleListBean>> response) {
                // These run for every reply, even one that is ignored below.
                dismissLoadingDialog();
                refreshLayout.refreshComplete();
                // A load-more response for a page that is no longer next (a refresh reset the
                // paging meanwhile) is dropped.
                if (!isRefresh && requestedPage != pageIndex) {
                    return;
                }
                if (response.body().isSuccess()) {
                    ResSquareRentSaleListBean data = response.body().getData();
                    // When pageIndex is 1, this reply is a first page: earlier rows are cleared
                    // and the end flag is reset before appending.
                    if (pageIndex == 1) {
                        // Passes 1 for an empty page and 0 otherwise.
                        loadingLayout.setStatus(data.getList().size() == 0 ? 1 : 0);
                        dataList.clear();
                        adapter.setReachedEnd(false);
                    }

                    // getPageNum serves as the total page count for the comparison below.
                    totalPages = (response.body().getData().getPageNum());

                    // The 10 matches the setPageRows(10) sent with the request.
                    adapter.appendItems(data.getList(), 10);
                    adapter.notifyDataSetChanged();
                    // Advances only while below totalPages. Example: with 3 pages, pageIndex goes
                    // 1, 2, 3 and then stays 3; once the last page has loaded the adapter is
                    // flagged as at its end, so load more stops.
                    if (pageIndex < totalPages) {
                        pageIndex++;
                    } else {
                        adapter.setReachedEnd(true);
                    }
                } else {
                    // A failure flagged in the body shows the error view, whose reload restarts
                    // from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View view) {
                            loadList(true);
                        }
                    });
                }
            }

            @Override
            public void onFailures(ApiException throwable) {
                // On a request failure, the message is passed to b.c.a.b_2.a, and the no-network
                // view offers a page-1 reload.
                dismissLoadingDialog();
                b.c.a.b_2.a(throwable.getDisplayMessage());
                loadingLayout.setStatus(LoadingLayout.No_Network);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        loadList(true);
                    }
                });
            }
        });
    }

}
