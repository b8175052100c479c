package com.quanotor.partner.zg.common_lib.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What the IM service hands the app: a message that arrives while its chat is not open is notified,
 * and the tap on the notification opens SessionActivity (the entrance), which hands the sender to
 * the main screen, and the chat with the message opens; a broadcast is shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

    @Test
    public void notifiedMessageOpensItsChatAndBroadcastIsShown() throws Exception {
        NIMClient.reset();
        // A fresh process: no chat database left open by an earlier test.
        DatabaseManager.instance().closeDB();
        AppHost.grantPermissions();
        AppHost.login(AppHost.server(), "13900009001");
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        NIMClient.getService(MsgService.class).receiveMessage("c101", "南山的厂房还在租吗");

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity entrance = Robolectric.buildActivity(SessionActivity.class, tap).setup().get();
        AppHost.run(500);
        assertTrue(entrance.isFinishing());
        Activity chat = AppHost.follow(main);
        assertTrue(String.valueOf(chat), chat instanceof P2PMessageActivity);
        assertTrue(AppHost.texts(chat.findViewById(R.id.im_chat_messages)).contains("南山的厂房还在租吗"));

        NIMClient.getService(MsgService.class).receiveBroadcastMessage("今晚系统维护");
        assertEquals("收到全员广播 ：今晚系统维护", ShadowToast.getTextOfLatestToast());
    }
}
