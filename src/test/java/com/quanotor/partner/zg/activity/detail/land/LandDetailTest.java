/*
 * Drives one land listing end to end in Robolectric: it opens the listing from a home list, reads
 * the texts it shows, then uses its call, demand and chat buttons in turn. DetailScreens and
 * ListScreens open the listing and collect its texts, and AppHost waits and follows started
 * screens.
 */
package com.quanotor.partner.zg.activity.detail.land;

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

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A land's's detail from its list row: the server's fields and photos, a footprint, call, demand and chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LandDetailTest {

    @Test
    public void rowOpensTheLandDetailWhoseContactsWork() throws Exception {
        Activity detail = DetailScreens.open(ListScreens.fromHome(3), "留仙洞科研用地8000㎡出售");
        assertEquals(LandDetailActivity.class, detail.getClass());
        List<String> shown = ListScreens.shown(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("3000.0元/㎡", "8000㎡", "深圳市南山区留仙大道", "商业用地")));
        // Order matters here, not just presence. Each value must be directly followed by its label
        // (3000.0元/㎡ then 售价), and both runs must begin after index 0.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, List.of("3000.0元/㎡", "售价", "8000㎡", "面积", "南山区-粤海街道", "区域")) > 0
                && Collections.indexOfSubList(shown, List.of("土地描述", "适合研发总部。")) > 0);
        assertTrue(DetailScreens.footprint("L6004"));

        // The consultant id C101 and the number as displayed, with its spaces, go to the shared
        // call check.
        DetailScreens.call(detail, R.id.rl_property_call, "C101", "138 0000 0101");
        detail.findViewById(R.id.iv_help).performClick();
        assertEquals(SubmissionDemandActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.rl_property_chat).performClick();
        AppHost.run(1000);
        // Login comes after the chat tap. The screen followed from the detail after login must be
        // the chat titled with the listing.
        DetailScreens.login(detail);
        Activity chat = AppHost.follow(detail);
        AppHost.run(1000);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        assertTrue(ListScreens.shown(chat).toString(), ListScreens.shown(chat).contains("留仙洞科研用地8000㎡出售"));
    }
}
