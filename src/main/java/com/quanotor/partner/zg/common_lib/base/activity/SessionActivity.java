/*
 * Screen opened from a NIM notification with no layout, since getLayoutId2 returns 0. initData
 * posts a ChatStartEvent for the sender of the last message in the notify-content extra, then
 * finishes. If that list is missing or empty, it stays open.
 */
package com.quanotor.partner.zg.common_lib.base.activity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quanotor.partner.zg.common_lib.event.ChatStartEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 收到通知消息时转发最后一条消息的发送方，然后关闭
 */
public class SessionActivity extends BaseActivity {

    @Override
    protected void initData() {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() == 0) {
            return;
        }
        // size() - 1 picks the final element; for example, with three messages it takes index 2.
        IMMessage message = messages.get(messages.size() - 1);
        EventBus.getDefault().post(new ChatStartEvent(message.getFromAccount()));
        finish();
    }

    @Override
    protected int getLayoutId2() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }
}
