/*
 * Starts a private chat or a phone call with the person behind a listing, as static helpers called
 * from detail screens. startPrivateChat keys a local message-info table by source id. The first
 * chat about a source writes a row with the contact and listing details, carrying over the latest
 * draft saved for that account id, before it opens the session. Later chats open the session
 * directly. callPhone posts a call record to the server and then dials at once, without waiting
 * for the reply.
 */
package com.quanotor.partner.zg.activity.detail;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.MsgInfoBean;
import com.netease.nim.uikit.dbs.dao.MsgUserInfoDao;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqCallPhone;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.ResourceRequests;
import com.quanotor.partner.zg.nim.SessionHelper;

import retrofit2.Response;

import java.util.List;

/**
 * 通讯-建立会话
 */
public class DetailContactHelper {

    public static void startPrivateChat(BaseActivity baseActivity, String sourceId, String userBit, String userId, String userName, String phone, String sourceImg, String sourceDetail, String sourceFrom) {
        // An empty account id means no chat session can be opened, so a toast is shown and nothing
        // is read or written.
        if (TextUtils.isEmpty(userBit)) {
            baseActivity.showToast("\u8be5\u987e\u95ee\u6682\u672a\u4e0a\u7ebf\uff0c\u60a8\u53ef\u4ee5\u5c1d\u8bd5\u62e8\u6253\u7535\u8bdd\u8054\u7cfb\u54e6~");
            return;
        }
        // The database manager needs the application context before the DAO can query it; it is
        // released at the end of the method on both branches.
        DbManager.getInstance().setContext(StorageManager.getInstance().getAppContext());
        MsgUserInfoDao mMsgUserInfoDao = new MsgUserInfoDao();
        List<MsgInfoBean> cursor = mMsgUserInfoDao.getQuerySourceContent(sourceId);
        String draft = "";
        // An empty result means no row exists yet for this source id, so one is created. The flag
        // passed to startP2PSession is true only in this case.
        if (cursor.isEmpty()) {
            List<MsgInfoBean> cursors = mMsgUserInfoDao.getQueryUserInfoContent(userBit);
            if (cursors != null && !cursors.isEmpty()) {
                // Several rows may share one account id; the last one returned supplies the draft,
                // so a half-typed message follows the user into the chat about a new source.
                MsgInfoBean cur = cursors.get(cursors.size() - 1);
                draft = cur.getUserDraft();
            }
            ContentValues values = new ContentValues();
            values.put(MsgUserInfoDao.USER_ID, userId);
            values.put(MsgUserInfoDao.USER_ACCID, userBit);
            values.put(MsgUserInfoDao.USER_NAME, userName);
            values.put(MsgUserInfoDao.USER_PHONE, phone);
            values.put(MsgUserInfoDao.USER_SOURCE_ID, sourceId);
            values.put(MsgUserInfoDao.USER_SOURCE_IMG, sourceImg);
            values.put(MsgUserInfoDao.USER_SOURCE_DETAIL, sourceDetail);
            values.put(MsgUserInfoDao.USER_SOURCE_FROM, sourceFrom);

            values.put(MsgUserInfoDao.USER_DRAFT, draft);
            mMsgUserInfoDao.insertOrUpdate(values);

            SessionHelper.startP2PSession(baseActivity.getAppContext(), userBit, sourceId, true);
        } else {
            SessionHelper.startP2PSession(baseActivity.getAppContext(), userBit, sourceId, false);
        }
        DbManager.getInstance().release();
    }

    public static void callPhone(Context context, String userId, String phone, final String tip) {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        Uri uri = Uri.parse("tel:" + phone);
        phoneIntent.setData(uri);
        // Without the call permission the method returns silently: no record is sent and nothing
        // is dialed.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The record carries the tip text and the current time in milliseconds; the user id is
        // added only when it is non-empty.
        ReqCallPhone reqCallPhone = new ReqCallPhone(tip, System.currentTimeMillis());
        if (!TextUtils.isEmpty(userId)) {
            reqCallPhone.setUserId(userId);
        }
        // The request is fire-and-forget: success only logs the tip and failure is ignored, so the
        // call below happens whatever the server answers.
        ResourceRequests.callPhone(reqCallPhone, new RequestObserver<Data>() {
            @Override
            public void onResponses(Response<ApiResponse<Data>> response) {
                LogUtils.d(tip);
            }

            @Override
            public void onFailures(ApiException e) {
            }

            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }
        });
        context.startActivity(phoneIntent);
    }
}
