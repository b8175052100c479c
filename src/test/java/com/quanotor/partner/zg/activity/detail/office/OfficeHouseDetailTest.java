/*
 * Covers an office project and one of its units. The project test filters the unit list by area
 * and by rent or sale, and uses the consultant popup to call and chat. It then opens unit R2,
 * repeats the call and chat there, and checks the follow the server recorded. The helpers run in
 * the order contact, call, chat: contact picks the consultant in the popup, call confirms the
 * dialog this raised, and chat follows the screen that was started.
 */
package com.quanotor.partner.zg.activity.detail.office;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.DetailScreens;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.server.PlaceServer;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An office project (楼盘) from its list row, its units by rent or sale and by area
 * section, call and chat; then one of its units, with its fields, call and chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeHouseDetailTest {

    /**
     * The three unit titles. ListScreens.rows reports which of them the project list shows, in
     * order.
     */
    private static final String R1 = "科技大厦中层120㎡精装", R2 = "科技大厦低层260㎡简装", R3 = "科技大厦高层180㎡出售";

    @Test
    public void projectShowsItsUnitsAndOpensOneWhoseContactsWork() throws Exception {
        PlaceServer server = AppHost.server();
        Activity home = ListScreens.fromHome(2);
        home.findViewById(R.id.llFindBuilding).performClick();
        Activity list = AppHost.follow(home);
        AppHost.run(2000);
        Activity project = DetailScreens.open(list, "科技园科技大厦");
        assertEquals(OfficeHouseDetailActivity.class, project.getClass());
        assertTrue(ListScreens.shown(project).containsAll(List.of("105", "元/㎡/月", "深圳市南山区科技南十二路2号", "招商物业")));
        assertEquals(asList(R1, R2), ListScreens.rows(project, R1, R2, R3));
        assertTrue(DetailScreens.footprint("B4001"));
        // Only R2, at 260㎡, lies in 200-500㎡, so R1 at 120㎡ drops out.
        AppHost.click(project.getWindow().getDecorView(), "200-500㎡");
        AppHost.run(1000);
        assertEquals(asList(R2), ListScreens.rows(project, R1, R2, R3));
        project.findViewById(R.id.rl_office_sell).performClick();
        AppHost.run(1000);
        assertEquals(asList(R3), ListScreens.rows(project, R1, R2, R3));
        // The list goes back to rent so that R2 is listed again when the unit is opened below.
        project.findViewById(R.id.rl_office_rent).performClick();
        AppHost.run(1000);

        contact(project, R.id.rl_contact_owner);
        call(project, "呼叫", server);
        contact(project, R.id.rl_office_chat);
        DetailScreens.login(project);
        chat(project, "科技园科技大厦");

        Activity unit = DetailScreens.open(project, R2);
        assertEquals(OfficeResourceDetailActivity.class, unit.getClass());
        // The unit screen repeats the project's price and address, and its link to the project
        // carries the count 3, matching the three titles R1 to R3.
        assertTrue(ListScreens.shown(unit).toString(), ListScreens.shown(unit).containsAll(
                List.of("105", "元/㎡/月", "2.73", "万元/月", "简装修", "查看科技园科技大厦3套租售", "深圳市南山区科技南十二路2号")));
        assertTrue(DetailScreens.footprint("R5002"));
        contact(unit, R.id.layout_bottom_bar);
        call(unit, "立即联系", server);
        contact(unit, R.id.layout_contact);
        chat(unit, R2);
        unit.findViewById(R.id.layout_content).performClick();
        AppHost.run(3000);
        // Exactly one follow entry, for R5002, is recorded under the test phone after the content
        // tap.
        assertEquals(List.of("5:R5002"), server.follows(DetailScreens.PHONE));
    }

    /** Taps the button and then the project's consultant in the popup it opens. */
    private static void contact(Activity detail, int button) throws InterruptedException {
        detail.findViewById(button).performClick();
        AppHost.run(300);
        // The popup is read from the application, and the consultant is picked by the name 张敏
        // shown in it.
        AppHost.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "张敏");
        AppHost.run(300);
    }

    /** Confirms the call: the report reaches the server once, then the dialer is asked once. */
    private static void call(Activity detail, String confirm, PlaceServer server) throws InterruptedException {
        // Only entries added after this count are compared. A report left by the project's earlier
        // call therefore does not count when the unit's call is checked.
        int reported = server.calls().size();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm);
        AppHost.run(1000);
        // Exactly one new report is expected: consultant C101 with the number as bare digits.
        assertEquals(List.of("C101:13800000101"), server.calls().subList(reported, server.calls().size()));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000101", dial.getDataString());
        // Intents are polled in order. If the intent after the dial were also ACTION_CALL, the
        // confirm would have dialled twice.
        Intent earlier = shadowOf(detail).getNextStartedActivity();
        assertTrue(earlier == null || !Intent.ACTION_CALL.equals(earlier.getAction()));
    }

    /**
     * Takes the screen the detail last started, which must be the chat titled with the given
     * project or unit name.
     */
    private static void chat(Activity detail, String title) throws Exception {
        Activity chat = AppHost.follow(detail);
        AppHost.run(1000);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        assertTrue(ListScreens.shown(chat).toString(), ListScreens.shown(chat).contains(title));
    }
}
