/*
 * Drives a logged-in user from factory F1001's detail into the chat with its consultant, and
 * checks what the chat stores. The helper openChat taps the chat button and builds the chat screen
 * that tap asked for. The helper messages reads back the local history with that consultant, so
 * each count covers the card plus what the user really sent. The chat is opened twice from the
 * same detail page, so the second opening tests both the restored draft and that the card is not
 * sent again.
 */
package com.quanotor.partner.zg.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.nim.extension.LinkAttachment;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat button of a listing opens the chat with its consultant, sends the listing's
 * card once (reported to the server as the first message), keeps the unsent draft, offers a call
 * and checks what the user types against the sensitive words.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingChatTest {

    @Test
    public void listingChatSendsTheCardKeepsTheDraftCallsAndChecksWords() throws Exception {
        // Resets the chat client so the message history starts empty for this test.
        NIMClient.reset();
        // A fresh process: no chat database left open by an earlier test.
        DatabaseManager.instance().closeDB();
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        AppHost.login(server, "13900009001");
        AppHost.untilMain(AppHost.launch());
        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1001", false);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FactoryDetailActivity detail = Robolectric.buildActivity(FactoryDetailActivity.class, open).setup().get();
        AppHost.run(1000);

        ActivityController<P2PMessageActivity> chat = openChat(detail);
        String consultant = chat.get().getIntent().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT);
        List<IMMessage> sent = messages(consultant);
        assertEquals(1, sent.size());
        assertEquals("F1001", ((LinkAttachment) sent.get(0).getAttachment()).getHouseId());
        // Exactly one chat report reaches the server, pairing the user's account with the
        // consultant.
        assertEquals(List.of("u9001:" + consultant), server.chats());

        ViewGroup titleBar = chat.get().findViewById(R.id.im_chat_title_bar);
        // The title bar's last child is tapped as its call button; the confirm dialog's positive
        // button then asks for the dialer.
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        EditText input = chat.get().findViewById(R.id.im_chat_input);
        input.setText("可以加微信聊吗");
        chat.get().findViewById(R.id.im_chat_send).performClick();
        input.setText("不会是骗子吧");
        chat.get().findViewById(R.id.im_chat_send).performClick();
        // The first text never becomes a message, and the second arrives with a word masked by
        // asterisks, so the history holds the card and that one text.
        assertEquals("不会是**吧", messages(consultant).get(1).getContent());
        assertEquals(2, messages(consultant).size());

        input.setText("明天下午去看");
        // Destroying the chat with text still in the box must keep that text as a draft for the
        // next opening.
        chat.pause().stop().destroy();
        chat = openChat(detail);
        assertEquals("明天下午去看", ((EditText) chat.get().findViewById(R.id.im_chat_input)).getText().toString());
        assertEquals(2, messages(consultant).size());
    }

    /** Taps the listing's chat button and starts the chat screen it asks for. */
    private static ActivityController<P2PMessageActivity> openChat(FactoryDetailActivity detail) throws InterruptedException {
        detail.findViewById(R.id.rl_chart).performClick();
        AppHost.run(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup();
    }

    /**
     * The list is returned as soon as setCallback returns, so it is only filled if the query
     * answers synchronously; otherwise it stays empty.
     */
    private static List<IMMessage> messages(String account) {
        List<IMMessage> out = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        out.addAll(result);
                    }
                });
        return out;
    }
}
