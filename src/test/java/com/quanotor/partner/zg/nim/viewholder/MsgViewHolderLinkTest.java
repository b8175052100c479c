/*
 * Checks that house cards received from one consultant open the right listing screens. The test
 * resets the IM client, logs in and reaches the main screen, then pushes one custom message per
 * CARDS row into the conversation with "c101". It switches to the third bottom-bar tab and opens
 * that conversation. It then walks the chat rows in the order the cards were sent, tapping each
 * card and checking the detail screen and the listing id that the tap starts.
 */
package com.quanotor.partner.zg.nim.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.activity.detail.warehouse.WareHouseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * House cards a consultant sent show in the chat, and a tap on each opens the detail
 * screen of its kind for its listing.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderLinkTest {

    /** Each card's kind (houseType) and listing, and the screen it opens. */
    private static final Object[][] CARDS = {
            {"0", "F1001", FactoryDetailActivity.class}, {"1", "L6001", LandDetailActivity.class},
            {"2", "O3001", OfficeBuildingDetailsActivity.class}, {"3", "B4001", OfficeHouseDetailActivity.class},
            {"4", "R5001", OfficeResourceDetailActivity.class}, {"8", "W2001", WareHouseDetailActivity.class},
            {"9", "S7001", StoreDetailActivity.class}};

    /**
     * Row i of the chat list is taken to be CARDS[i], so the messages must show in the order they
     * are received and nothing else may be in the conversation.
     */
    @Test
    public void eachHouseCardOpensItsListing() throws Exception {
        // The IM state is reset first because the loop below reads chat rows by position, and
        // leftover messages from earlier tests would shift them.
        NIMClient.reset();
        AppHost.grantPermissions();
        AppHost.login(AppHost.server(), "13900009001");
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        for (Object[] card : CARDS) {
            // The first row yields
            // {"type":1,"data":{"houseTitle":"房源F1001","houseId":"F1001","houseType":"0","rentOrSale":"1"}};
            // the title is what the check on each row looks for.
            NIMClient.getService(MsgService.class).receiveCustomMessage("c101", "{\"type\":1,\"data\":{\"houseTitle\":\"房源" + card[1]
                    + "\",\"houseId\":\"" + card[1] + "\",\"houseType\":\"" + card[0] + "\",\"rentOrSale\":\"1\"}}");
        }
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // The clock runs so the message tab can show before the conversation row is clicked.
        AppHost.run(500);
        // Clicks the conversation row showing "c101" in the main pager.
        AppHost.click(main.findViewById(R.id.view_pager), "c101");
        Activity chat = AppHost.follow(main);
        // The activity itself is the failure message, so a wrong screen is named in the report.
        assertTrue(String.valueOf(chat), chat instanceof P2PMessageActivity);

        ViewGroup messages = chat.findViewById(R.id.im_chat_messages);
        for (int i = 0; i < CARDS.length; i++) {
            // Only the content part of each row is searched, so the title check cannot match text
            // elsewhere in the row.
            ViewGroup content = messages.getChildAt(i).findViewById(R.id.im_chat_message_content);
            assertTrue(AppHost.texts(content).contains("房源" + CARDS[i][1]));
            // The card is the first child of the content view.
            content.getChildAt(0).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own card's tap.
            Intent opened = shadowOf(chat).getNextStartedActivity();
            assertEquals(((Class<?>) CARDS[i][2]).getName(), opened.getComponent().getClassName());
            // The listing id travels as the "detail_id" extra, for example "L6001" for the land
            // card.
            assertEquals(CARDS[i][1], opened.getExtras().getString("detail_id"));
        }
    }
}
