package com.quanotor.partner.zg.activity.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A consultant's message shows in the messages tab and in the message list screen; opening
 * it looks the consultant up on the server, so the chat's call option offers the consultant's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMessageListTest {

    @Test
    public void recentContactOpensItsChatWithTheServersContact() throws Exception {
        NIMClient.reset();
        // A fresh process: no chat database left open by an earlier test.
        DatabaseManager.instance().closeDB();
        AppHost.grantPermissions();
        AppHost.login(AppHost.server(), "13900009001");
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        NIMClient.getService(MsgService.class).receiveMessage("c101", "南山的厂房还在租吗");
        ViewGroup messagesTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2);
        assertEquals("1", ((TextView) messagesTab.findViewById(R.id.badge)).getText().toString());
        messagesTab.performClick();
        AppHost.run(500);
        List<String> tab = AppHost.texts(main.findViewById(R.id.view_pager));
        assertTrue(tab.toString(), tab.containsAll(List.of("c101", "南山的厂房还在租吗")));

        NimMessageListActivity list = Robolectric.buildActivity(NimMessageListActivity.class).setup().get();
        AppHost.run(500);
        AppHost.click(list.getWindow().getDecorView(), "c101");
        AppHost.run(500);
        Activity chat = AppHost.follow(list);
        assertTrue(String.valueOf(chat), chat instanceof P2PMessageActivity);
        ViewGroup titleBar = chat.findViewById(R.id.im_chat_title_bar);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13800000101"));

        // Another consultant's chat from the tab opens before its lookup is stored: nothing of c101's is offered.
        NIMClient.getService(MsgService.class).receiveMessage("c102", "宝安的仓库还有吗");
        AppHost.run(500);
        ShadowDialog.reset();
        AppHost.click(main.findViewById(R.id.view_pager), "c102");
        chat = AppHost.follow(main);
        titleBar = chat.findViewById(R.id.im_chat_title_bar);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
