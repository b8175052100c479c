/*
 * Opens a warehouse listing from a home list and checks, in turn, its shown texts, footprint
 * W2001, a call to C102, the demand form and the chat. DetailScreens and ListScreens open the
 * listing and read it; AppHost waits and follows started screens.
 */
package com.quanotor.partner.zg.activity.detail.warehouse;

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

/** A warehouse's's detail from its list row: the server's fields and photos, a footprint, call, demand and chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WareHouseDetailTest {

    @Test
    public void rowOpensTheWareHouseDetailWhoseContactsWork() throws Exception {
        // fromHome gets 1 here; the other detail tests pass 2, 3 and 5 for their listings.
        Activity detail = DetailScreens.open(ListScreens.fromHome(1), "西乡高台仓5000㎡可分租");
        assertEquals(WareHouseDetailActivity.class, detail.getClass());
        List<String> shown = ListScreens.shown(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("1/2", "38元/㎡/月", "5000㎡", "钢结构")));
        assertTrue(DetailScreens.footprint("W2001"));

        // The contact is C102 with its spaced number, the same contact the office-building test
        // expects.
        DetailScreens.call(detail, R.id.call_button, "C102", "138 0000 0102");
        detail.findViewById(R.id.help_button).performClick();
        // Only the class of the started intent is checked; the demand form is not built.
        assertEquals(SubmissionDemandActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.chat_button).performClick();
        AppHost.run(1000);
        DetailScreens.login(detail);
        // Login comes before following, so the started screen read here is the chat named after
        // the warehouse.
        Activity chat = AppHost.follow(detail);
        AppHost.run(1000);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        assertTrue(ListScreens.shown(chat).toString(), ListScreens.shown(chat).contains("西乡高台仓5000㎡可分租"));
    }
}
