/*
 * Shows the user's recent chat contacts as the single page of a view pager. Opening a contact
 * starts a one-to-one chat. If getNetworkType does not return 0, it first looks up broker details
 * for the contact id and stores them in a local user table when that table has no row for the id.
 * initViews must build the fragment before the pager adapter is attached, because the offscreen
 * limit is taken from the list size. A deletion observer is registered while the fragment is built
 * and removed in onDestroy, and each deleted contact sends an analytics event.
 */
package com.quanotor.partner.zg.activity.nim;

import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragmentNoTitle;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nim.uikit.dbs.NimCommonContext;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.common.FragmentViewpagerAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqChatByAccId;
import com.quanotor.partner.zg.common_lib.bean.ResGetChatByAccId;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ChatRequests;
import com.quanotor.partner.zg.common_lib.utils.AppInstallChecker;
import com.quanotor.partner.zg.common_lib.widget.CustomViewPager;
import com.quanotor.partner.zg.nim.SessionHelper;
import com.quanotor.partner.zg.nim.extension.LinkAttachment;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息activity
 */
public class NimMessageListActivity extends BaseActivity {

    /**
     * Filled by initInviteCodeDialog with one fragment before the pager adapter receives this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Registered with true in initInviteCodeDialog and removed with false in onDestroy, so it
     * stays active only while the activity lives.
     */
    private final Observer<RecentContact> recentContactDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact message) {
            MobclickAgent.onEvent(NimMessageListActivity.this.getSelf(), "ClickDelete_Message");
        }
    };

    @Override
    protected void initData() {
        getIntentBundle();
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.message_notification));
        // The view is cast to CustomViewPager but held only as a ViewPager, since just the
        // standard adapter and offscreen calls are used.
        ViewPager mViewPager = (CustomViewPager) findViewById(R.id.vp_message);
        // Must come before the next two lines: the adapter shows this list, and the offscreen
        // limit is its size, one page here.
        initInviteCodeDialog();
        mViewPager.setAdapter(new FragmentViewpagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_nim_message_list;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        // Removes the observer registered in initInviteCodeDialog, before the base class runs its
        // own teardown.
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContactDeleted(recentContactDeletedObserver, false);
        super.onDestroy();
    }

    /**
     * 初始化最近联系人列表
     */
    private void initInviteCodeDialog() {
        RecentContactsFragmentNoTitle recentContactsFragment = new RecentContactsFragmentNoTitle();
        fragments.add(recentContactsFragment);
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Passes the fragment's unread total on to the activity's own unread display.
                NimMessageListActivity.this.setUnreadCount(unreadCount);
            }

            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onItemClick(final RecentContact recent) {
                MobclickAgent.onEvent(NimMessageListActivity.this.getSelf(), "ClickChatObject_Message");
                // With no connection (0) the chat opens directly with the contact id. Otherwise it
                // first looks up the broker behind that id.
                if (AppInstallChecker.getNetworkType(appContext) == 0) {
                    // 直接取accid 进入会话
                    SessionHelper.startP2PSession(NimMessageListActivity.this, recent.getContactId());
                } else {
                    // Every outcome opens the chat with the contact id: failure, a non-success
                    // reply, an empty list or a cached row. The lookup only adds a local user row
                    // first.
                    ChatRequests.getChatByAccId(new ReqChatByAccId(recent.getContactId()), new RequestObserver<ResGetChatByAccId>() {
                        @Override
                        public void onFailures(ApiException error) {
                            // 异常情况下 直接取accid 进入会话
                            SessionHelper.startP2PSession(NimMessageListActivity.this, recent.getContactId());
                        }

                        @Override
                        public void onResponses(Response<ApiResponse<ResGetChatByAccId>> response) {
                            if (response.body().isSuccess()) {
                                // 拿到brokerId
                                ResGetChatByAccId chatByAccId = response.body().getData();
                                // Only the first returned entry is used; an empty list skips
                                // caching and goes straight to the chat.
                                if (chatByAccId.getList().size() != 0) {
                                    ResGetChatByAccId.ChatsByAccId chatsByAccId = chatByAccId.getList().get(0);
                                    // The database is given its context before the DAO is used and
                                    // is closed after the query and the optional insert.
                                    DatabaseManager.instance().initCtx(NimCommonContext.getInstance().getContext());
                                    MsgUserInfoDao msgUserInfoDao = new MsgUserInfoDao();
                                    List<MsgInfoBean> list = msgUserInfoDao.getQueryUserInfoContent(recent.getContactId());
                                    // A row is written only when none exists for this contact id,
                                    // so existing names and phones are never overwritten here.
                                    if (list == null || list.size() == 0) {
                                        ContentValues values = new ContentValues();
                                        values.put(MsgUserInfoDao.USER_ID, chatsByAccId.getBrokerUserId());
                                        values.put(MsgUserInfoDao.USER_ACCID, chatsByAccId.getAccId());
                                        values.put(MsgUserInfoDao.USER_NAME, chatsByAccId.getNickName());
                                        values.put(MsgUserInfoDao.USER_PHONE, chatsByAccId.getPhone());
                                        msgUserInfoDao.insertOrUpdate(values);
                                    }
                                    DatabaseManager.instance().closeDB();
                                }
                            }
                            SessionHelper.startP2PSession(NimMessageListActivity.this, recent.getContactId());
                        }

                        @Override
                        public void onStart(io.reactivex.disposables.Disposable disposable) {
                        }
                    });

                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent,
                                                MsgAttachment attachment) {
                // A LinkAttachment gets a fixed summary line in the list; every other attachment
                // type returns null.
                if (attachment instanceof LinkAttachment) {
                    return "[发送了一个盘源]";
                }
                return null;
            }
        });

        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContactDeleted(recentContactDeletedObserver, true);

    }
}
