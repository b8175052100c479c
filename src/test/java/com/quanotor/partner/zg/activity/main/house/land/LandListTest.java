/*
 * Checks the land list opened from home icon 0 with index 3. The VR tab toggles on and back off.
 * Size, industry and "more" filters each narrow the rows, and each is reset before the next.
 * Finally rent plus the 科研 industry leaves no rows and shows the empty-state text. Land has no
 * region tab, so size is tab 1, industry tab 2 and "more" tab 3.
 */
package com.quanotor.partner.zg.activity.main.house.land;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.pick;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.range;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The land from the home icon, each filter and the VR tab narrowing the server's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LandListTest {

    private static final String L1 = "平湖工业用地2万㎡出售", L2 = "西乡物流用地6000㎡出租", L4 = "留仙洞科研用地8000㎡出售";

    /**
     * Reports which of L1, L2 and L4 are shown, in that fixed order.
     */
    private static Object rows(Activity list) {
        return ListScreens.rows(list, L1, L2, L4);
    }

    @Test
    public void homeIconOpensTheLandWhoseFiltersNarrowTheRows() throws Exception {
        Activity list = ListScreens.fromHome(3);
        assertEquals(LandActivity.class, list.getClass());
        // At first the list shows L1 and L4 but not the rental L2.
        assertEquals(asList(L1, L4), rows(list));
        list.findViewById(R.id.vr_tab).performClick();
        AppHost.run(1000);
        // With the VR tab on only L1 remains; the second tap turns it off again before the filters
        // are tried.
        assertEquals(asList(L1), rows(list));
        list.findViewById(R.id.vr_tab).performClick();
        AppHost.run(1000);

        View size = tab(list, 1);
        // "20000㎡以上" keeps L1, and a typed range of 5000 to 10000 keeps L4.
        pick(size, "20000㎡以上");
        assertEquals(asList(L1), rows(list));
        range(size, "5000", "10000");
        assertEquals(asList(L4), rows(list));
        pick(size, "不限");

        View industry = tab(list, 2);
        pick(industry, "科研");
        assertEquals(asList(L4), rows(list));
        pick(industry, "不限");

        View more = tab(list, 3);
        // "无证" keeps L4, and after "重置" the "工业用地" choice keeps L1.
        pick(more, "无证");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(L4), rows(list));
        AppHost.click(more, "重置");
        pick(more, "工业用地");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(L1), rows(list));
        AppHost.click(more, "重置");
        AppHost.click(more, "确定");
        AppHost.run(1000);

        pick(tab(list, 0), "出租");
        // Switching to rent shows L2 alone.
        assertEquals(asList(L2), rows(list));
        // 科研 combined with rent matches nothing, so the list is empty and "暂无数据" shows.
        pick(tab(list, 2), "科研");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
