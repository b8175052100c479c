/*
 * Opens a shop listing from a home list and checks, in order, its shown texts, footprint S7001, a
 * call to C101, the demand form and the chat. It uses the detail helpers shared with the land,
 * warehouse and office tests.
 */
package com.quanotor.partner.zg.activity.detail.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.DetailScreens;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shop's's detail from its list row: the server's fields and photos, a footprint, call, demand and chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreDetailTest {

    @Test
    public void rowOpensTheStoreDetailWhoseContactsWork() throws Exception {
        Activity detail = DetailScreens.open(ListScreens.fromHome(5), "南头古城临街旺铺80㎡");
        assertEquals(StoreDetailActivity.class, detail.getClass());
        List<String> shown = ListScreens.shown(detail);
        // These texts are checked for presence only, in any order.
        assertTrue(shown.toString(), shown.containsAll(List.of("1/1", "约2.24万元/月", "80", "深圳市南山区南头古城南街", "餐饮,零售")));
        assertTrue(DetailScreens.footprint("S7001"));

        // The call goes through rl_phone here; each detail screen has its own button ids for the
        // same three actions.
        DetailScreens.call(detail, R.id.rl_phone, "C101", "138 0000 0101");
        detail.findViewById(R.id.imgHelp).performClick();
        assertEquals(SubmissionDemandActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.rl_chat).performClick();
        AppHost.run(1000);
        // The pause after the chat tap comes before login. The screen followed afterwards must be
        // the chat named after the shop.
        DetailScreens.login(detail);
        Activity chat = AppHost.follow(detail);
        AppHost.run(1000);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        assertTrue(ListScreens.shown(chat).toString(), ListScreens.shown(chat).contains("南头古城临街旺铺80㎡"));
    }
}
