/*
 * Checks which of three server rows the office lists show as each filter is applied under
 * Robolectric. One test opens the new home page directly, another reaches the old one through its
 * renting entry, and both pass the list to narrow, which applies one filter at a time and clears
 * it before the next. O1 and O2 are for rent; O3 only appears once the deal tab at index 0
 * switches to 出售.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.pick;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.range;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The office buildings, on the new home page (city 440300) and the old one it opens for renting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeListTest {

    private static final String O1 = "科技园甲级写字楼300㎡精装", O2 = "宝安中心乙级写字楼150㎡", O3 = "坂田创意产业园500㎡出售";

    private static Object rows(Activity list) {
        return ListScreens.rows(list, O1, O2, O3);
    }

    @Test
    public void newOfficeHomePageFiltersTheServersRows() throws Exception {
        Activity list = ListScreens.fromHome(2);
        assertEquals(NewOfficeHomePageActivity.class, list.getClass());
        // The first click on the VR tab leaves only O1; the second turns it off again, so narrow
        // starts from both rent rows.
        list.findViewById(R.id.filter_tab_vr).performClick();
        AppHost.run(1000);
        assertEquals(asList(O1), rows(list));
        list.findViewById(R.id.filter_tab_vr).performClick();
        AppHost.run(1000);
        narrow(list);
    }

    @Test
    public void newOfficeHomePageShowsATypedRentRangeWithTheRentUnit() throws Exception {
        Activity list = ListScreens.fromHome(2);
        range(tab(list, 2), "100", "200");
        assertEquals("100-200元/㎡·月", ((TextView) list.findViewById(R.id.filter_tab_price)).getText().toString());
    }

    @Test
    public void rentingOpensTheOldHomePageWhichFiltersTheServersRows() throws Exception {
        Activity home = ListScreens.fromHome(2);
        home.findViewById(R.id.llRentOffice).performClick();
        Activity list = AppHost.follow(home);
        AppHost.run(2000);
        assertEquals(OldOfficeHomePageActivity.class, list.getClass());
        narrow(list);
    }

    private void narrow(Activity list) throws Exception {
        assertEquals(asList(O1, O2), rows(list));
        View price = tab(list, 2);
        // Only O2 falls in the preset band below 80; the typed range 100-200 then replaces the
        // band and keeps only O1.
        pick(price, "80元/㎡/月以下");
        assertEquals(asList(O2), rows(list));
        range(price, "100", "200");
        assertEquals(asList(O1), rows(list));
        pick(price, "不限");

        View size = tab(list, 3);
        // 300㎡以上 keeps O1 at exactly 300㎡ and drops O2 at 150㎡.
        pick(size, "300㎡以上");
        assertEquals(asList(O1), rows(list));
        pick(size, "不限");

        View more = tab(list, 4);
        pick(more, "乙级写字楼");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(O2), rows(list));
        AppHost.click(more, "重置");
        pick(more, "近地铁");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(O1), rows(list));
        // This reset is confirmed so the more panel no longer narrows the rows that the deal and
        // region checks below expect.
        AppHost.click(more, "重置");
        AppHost.click(more, "确定");
        AppHost.run(1000);

        pick(tab(list, 0), "出售");
        assertEquals(asList(O3), rows(list));
        View region = tab(list, 1);
        // The 不限 under 宝安区 keeps that whole district chosen, so the sale list, whose only row O3
        // is in 坂田, empties and shows 暂无数据.
        pick(region, "宝安区");
        pick(region, "不限");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
