/*
 * Shows a paged, pull-to-refresh list of site-selection consultants for the city stored in
 * preferences, and lets the user search, open details, chat or phone them. loadConsultants
 * performs every fetch. It shares the reused request, currentPage, loadGeneration and the
 * consultants list with the scroll, refresh and search handlers. Chat and call are two-step:
 * onStartSession and onCallPhone store the chosen consultant or number in fields. A later event or
 * permission grant then completes the action.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.search.SearchForConsultantActivity;
import com.quanotor.partner.zg.adapter.main.consultant.ConsultantListAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.adapter.OnRecyclerScrollListener;
import com.quanotor.partner.zg.common_lib.bean.ConsultantListBean;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.bean.ReqConsultant;
import com.quanotor.partner.zg.common_lib.bean.ResConsultantBean;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.event.ConsultantChatEvent;
import com.quanotor.partner.zg.common_lib.event.SearchKeywordEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ConsultantRequests;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.common_lib.widget.RecyclerViewDivider;
import com.quanotor.partner.zg.jpush.LoginHelper;
import com.quanotor.partner.zg.nim.SessionHelper;

import retrofit2.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选址顾问列表
 */
public class ConsultantActivity extends BaseActivity
        implements ConsultantListAdapter.CallPhoneListener,
        ConsultantListAdapter.ConsultantDetailListener,
        ConsultantListAdapter.StartSessionListener {

    private PtrFrameLayout refreshLayout;

    private LinearLayoutManager layoutManager;
    private ConsultantListAdapter adapter;
    private LoadingLayout loadingLayout;

    private RecyclerView recyclerView;

    /**
     * Page to request next. It is reset to 1 on a first load and advanced only after a successful
     * response.
     */
    private int currentPage = 1;
    /**
     * Incremented on every first load; responses tagged with an older value are dropped, so a
     * stale page cannot mix into refreshed results.
     */
    private int loadGeneration = 0;
    private List<ConsultantListBean> consultants = new ArrayList<>();
    private int totalPages = 0;
    private String phone = "";
    /**
     * Holds the consultant from the last chat tap, so the chat can continue when a
     * ConsultantChatEvent arrives.
     */
    private ConsultantListBean selectedConsultant = new ConsultantListBean();
    /**
     * Reused across loads, so a search keyword stays in effect for refreshes and paging until a
     * new keyword replaces it.
     */
    ReqConsultant request = new ReqConsultant();
    private String userId = "";

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_consultant;
    }

    @Override
    protected void initData() {
        // The progress dialog shown here is dismissed by the response or failure callback of this
        // first load.
        showDialog();
        loadConsultants(true);

        // The adapter receives the consultants list and reports call, detail and chat taps back to
        // this activity through the three listener interfaces.
        adapter = new ConsultantListAdapter(getAppContext(), consultants, true, recyclerView);
        adapter.setOnCallPhoneListener(this);
        adapter.setOnConsultantDetailListener(this);
        adapter.setOnStartSessionListener(this);

        //加载更多的回调
        recyclerView.addOnScrollListener(new OnRecyclerScrollListener(adapter, refreshLayout, layoutManager) {
            @Override
            public void onLoadMore() {
                // Paging stops once the response handler marks the adapter as having reached the
                // end.
                if (!adapter.isReachedEnd()) {
                    loadConsultants(false);
                }
            }
        });


        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a fixed 1.8 s delay, the refresh indicator is closed and the list is
                // reloaded from page 1; the response handler also calls refreshComplete.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        loadConsultants(true);
                    }
                }, 1800);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        setSearchBarVisibility(View.VISIBLE);
        setSearchBarHint(getString(R.string.location_consultant_search_hint));
        loadingLayout = (LoadingLayout) findViewById(R.id.layoutLoading);
        recyclerView = (RecyclerView) findViewById(R.id.consultantList);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshView);

        // Horizontal swipes do not trigger pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getAppContext(), LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(getAppContext(), R.color.color_line)));

        loadingLayout.setStatus(LoadingLayout.Success);
        // Search history is cleared each time this screen is set up, and again before the search
        // screen opens.
        PrefsHelper.clearSearchViewHistory(getAppContext());
    }

    @Override
    protected void initListeners() {
        setSearchBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 8);//搜索选址顾问
                bundle.putBoolean("search_is_finish", true);
                MobclickAgent.onEvent(getSelf(), "ClickSearch_LocationConsultantList");
                PrefsHelper.clearSearchViewHistory(appContext);
                navigateTo(SearchForConsultantActivity.class, bundle);
            }
        });
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ConsultantChatEvent) {
            // Continues the chat with the consultant stored by onStartSession.
            startChat(selectedConsultant);
        } else if (event instanceof SearchKeywordEvent) {
            SearchKeywordEvent tEvent = (SearchKeywordEvent) event;
            request.setKeyword(tEvent.getValue());
            // An all-digit keyword is still searched, but the search bar does not show it.
            setSearchBarText(TextUtils.isDigitsOnly(request.getKeyword()) ? null : request.getKeyword());
            loadConsultants(true);
        }
    }

    /**
     * 选址顾问请求
     *
     * @param isFirst true第一次加载，false加载更多
     */
    private void loadConsultants(final boolean isFirst) {

        request.setCityCode(PrefsHelper.getChooseCityCode(getAppContext()));
        // Load-more keeps the page number that the previous successful response advanced to.
        currentPage = isFirst ? 1 : currentPage;
        if (isFirst) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        request.setCurrentPage(currentPage);
        // Ten rows per page; the same 10 is passed to appendItems below.
        request.setPageRows(10);
        ConsultantRequests.loadConsultant(request, new RequestObserver<ResConsultantBean>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onResponses(Response<ApiResponse<ResConsultantBean>> t) {
                // Stale-response check. Example: a load-more captures generation 2, then a refresh
                // raises the counter to 3, so the late page-2 result is ignored instead of being
                // appended to the refreshed list. Load-more calls do not increment the counter, so
                // two overlapping load-mores both apply.
                if (generation != loadGeneration) {
                    return;
                }
                dismissDialog();
                refreshLayout.refreshComplete();
                if (t.body().isSuccess()) {
                    ResConsultantBean consultantBean = t.body().getData();
                    //当前页面等于1的时候防止，重复添加
                    if (currentPage == 1) {
                        // On page 1, an empty result switches to the empty state. Old rows are
                        // then cleared and paging is re-enabled before the new rows are appended.
                        if (consultantBean.getList().size() == 0) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }

                        consultants.clear();
                        adapter.setReachedEnd(false);
                        // The toast reports the server's total row count across all pages, not
                        // this page's size.
                        showToast("为你找到" + consultantBean.getAllRows() + "个选址顾问");
                    }
                    // getPageNum is compared with currentPage as the total page count.
                    totalPages = t.body().getData().getPageNum();

                    adapter.appendItems(consultantBean.getList(), 10);
                    adapter.notifyDataSetChanged();

                    // Example with 3 pages: after page 1 currentPage becomes 2, and after page 2
                    // it becomes 3. After page 3 the end is marked, so onLoadMore stops
                    // requesting.
                    if (currentPage < totalPages) {
                        currentPage++;
                    } else {
                        adapter.setReachedEnd(true);
                    }
                } else {
                    // A response that is not successful shows the error state, whose reload
                    // restarts from page 1.
                    loadingLayout.setStatus(LoadingLayout.Error);
                    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadConsultants(true);
                        }
                    });
                }
                dismissDialog();
            }

            @Override
            public void onFailures(ApiException e) {
                dismissDialog();
                b.c.a.b_2.a(e.getDisplayMessage());
                // A request failure also shows the error state with a reload from page 1.
                loadingLayout.setStatus(LoadingLayout.Error);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadConsultants(true);
                    }
                });
            }
        });
    }

    /**
     * 选址顾问详情跳转
     *
     * @param bundle ConsultantId
     */
    @Override
    public void onDetail(Bundle bundle) {
        navigateTo(ConsultantDetailActivity.class, bundle);
    }

    /**
     * 选址顾问聊天跳转
     *
     * @param userBean 选址顾问用户信息
     */
    @Override
    public void onStartSession(ConsultantListBean userBean) {
        selectedConsultant = userBean;
        // Without a logged-in user, login starts instead of the chat; selectedConsultant stays set
        // for onEventMainThread to use.
        if (TextUtils.isEmpty(UserSession.getUserId(appContext))) {
            LoginHelper.getInstance(appContext).login("consultant_to_chatting", getSelf());
        } else {
            startChat(selectedConsultant);
        }
    }

    /**
     * 拨打电话
     *
     * @param userId
     * @param phone
     */
    @Override
    public void onCallPhone(String userId, final String phone) {
        // Stored in fields because dialling happens later in onPermissionGranted, after the
        // permission request.
        this.phone = phone;
        this.userId = userId;

        showThreeButtonDialog(phone, getString(R.string.call_phone), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phone)) {
                    // Request code 1 ties this permission request to the branch in
                    // onPermissionGranted.
                    requestPermissionsIfNeeded(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    dialog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 1) {
            MobclickAgent.onEvent(this, "ClickCallPhone_LocationConsultantList");
            //动作：Intent.ACTION_CALL拨号界面
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));

            //没有拨号权限时不拨打
            if (ContextCompat.checkSelfPermission(ConsultantActivity.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Logs the call with the current time in milliseconds. userId is attached only when
            // non-empty. Dialling starts right away without waiting for this request.
            ReqCallPhone reqCallLog = new ReqCallPhone(phone, System.currentTimeMillis());
            if (!TextUtils.isEmpty(userId)) {
                reqCallLog.setUserId(userId);
            }
            ResourceRequests.callPhone(reqCallLog, new RequestObserver<Data>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                }

                @Override
                public void onResponses(Response<ApiResponse<Data>> t) {
                    LogUtils.d(phone);
                }

                @Override
                public void onFailures(ApiException e) {

                }
            });
            startActivity(intent);
        }
    }

    private void startChat(ConsultantListBean userBean) {
        MobclickAgent.onEvent(this, "ClickChat_LocationConsultantList");
        // A consultant without an IM account id cannot be chatted with; a toast explains, and
        // nothing else happens.
        if (TextUtils.isEmpty(userBean.getAccId())) {
            showToast(getString(R.string.tip_im_accid_miss));
            return;
        }

        // The database is opened with the application context and released at the end of this
        // method.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        MsgUserInfoDao msgUserInfoDao = new MsgUserInfoDao();
        // A row is written only when none exists yet for this account. It carries the consultant's
        // details and the draft from the last stored message entry, so an unsent draft is kept.
        // Either way, the peer-to-peer session is opened.
        if (msgUserInfoDao.getQuerySourceContent(userBean.getAccId()).size() == 0) {
            List<MsgInfoBean> msgInfoBeenList = msgUserInfoDao.getQueryUserInfoContent(userBean.getAccId());
            String draft = "";
            if (msgInfoBeenList != null && msgInfoBeenList.size() != 0) {
                draft = msgInfoBeenList.get(msgInfoBeenList.size() - 1).getUserDraft();
            }
            ContentValues values = new ContentValues();
            values.put(MsgUserInfoDao.USER_ID, userBean.getId());
            values.put(MsgUserInfoDao.USER_ACCID, userBean.getAccId());
            values.put(MsgUserInfoDao.USER_NAME, userBean.getRealName());
            values.put(MsgUserInfoDao.USER_PHONE, userBean.getPhone());
            values.put(MsgUserInfoDao.USER_SOURCE_ID, userBean.getId());
            values.put(MsgUserInfoDao.USER_SOURCE_IMG, userBean.getLogo());
            values.put(MsgUserInfoDao.USER_SOURCE_FROM, "0");
            values.put(MsgUserInfoDao.USER_DRAFT, draft);

            msgUserInfoDao.insertOrUpdate(values);
            SessionHelper.startP2PSession(this, userBean.getAccId());
        } else {
            SessionHelper.startP2PSession(this, userBean.getAccId());
        }
        DbManager.getInstance().release();
    }
}
