/*
 * Opens factory F1003 from its list row and checks its detail from end to end. This covers the
 * fields and photo count the server gave, the footprint written on opening, the call report, the
 * help-to-find entry and the chat. The chat tap while logged out goes through the SMS login and
 * then opens the chat, whose screen shows the listing's title.
 */
package com.quanotor.partner.zg.activity.detail.factory;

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

/** A factory's detail from its list row: the server's fields and photos, a footprint, call, demand and chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FactoryDetailTest {

    @Test
    public void rowOpensTheFactoryDetailWhoseContactsWork() throws Exception {
        Activity detail = DetailScreens.open(ListScreens.fromHome(0), "西乡地铁口楼上厂房800㎡");
        assertEquals(FactoryDetailActivity.class, detail.getClass());
        List<String> shown = ListScreens.shown(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("1/1", "32元/㎡/月", "租金", "800㎡", "深圳市宝安区西乡大道300号", "框架结构")));
        // Opening the detail alone must have written a footprint for F1003.
        assertTrue(DetailScreens.footprint("F1003"));

        // The call reports consultant C101 with its phone as shown, spaces included.
        DetailScreens.call(detail, R.id.rl_call, "C101", "138 0000 0101");
        detail.findViewById(R.id.iv_help_logo).performClick();
        assertEquals(SubmissionDemandActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.rl_chart).performClick();
        AppHost.run(1000);
        DetailScreens.login(detail);
        Activity chat = AppHost.follow(detail);
        AppHost.run(1000);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        assertTrue(ListScreens.shown(chat).toString(), ListScreens.shown(chat).contains("西乡地铁口楼上厂房800㎡"));
    }
}
