/*
 * Opens an office-building listing from a home list and checks, in this order, its shown texts,
 * its footprint, a call, the demand form and the chat. It uses the DetailScreens, ListScreens and
 * AppHost helpers shared with the other detail tests.
 */
package com.quanotor.partner.zg.activity.detail.office;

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

/** A office building's's detail from its list row: the server's fields and photos, a footprint, call, demand and chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeBuildingDetailsTest {

    @Test
    public void rowOpensTheOfficeBuildingDetailsWhoseContactsWork() throws Exception {
        Activity detail = DetailScreens.open(ListScreens.fromHome(2), "宝安中心乙级写字楼150㎡");
        assertEquals(OfficeBuildingDetailsActivity.class, detail.getClass());
        List<String> shown = ListScreens.shown(detail);
        // These texts are checked for presence only; they may appear anywhere in the collected
        // list, in any order.
        assertTrue(shown.toString(), shown.containsAll(List.of("出租", "1.1万元/月", "单价：", "150㎡", "2个", "8元/㎡/月")));
        assertTrue(DetailScreens.footprint("O3002"));

        // This listing's contact is C102 with its spaced number; the land and store tests use
        // C101.
        DetailScreens.call(detail, R.id.rl_phone_contact, "C102", "138 0000 0102");
        // The advice view opens the demand form. Only the started intent's class is checked; the
        // form itself is not built.
        detail.findViewById(R.id.view_advice).performClick();
        assertEquals(SubmissionDemandActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.rl_bro_contact).performClick();
        AppHost.run(1000);
        DetailScreens.login(detail);
        // Following the detail after login must give the chat screen, titled with the listing's
        // name.
        Activity chat = AppHost.follow(detail);
        AppHost.run(1000);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        assertTrue(ListScreens.shown(chat).toString(), ListScreens.shown(chat).contains("宝安中心乙级写字楼150㎡"));
    }
}
