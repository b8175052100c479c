/*
 * Opens the shop list from the home page and checks, under Robolectric, which of three server rows
 * each filter leaves. Each filter is cleared before the next, so every assertion reflects one
 * filter; S3 is the sale row, and the final deal-tab check finds no sale shop in the chosen
 * district.
 */
package com.quanotor.partner.zg.activity.main.house.store;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.pick;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.range;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.activity.main.house.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shops from the home icon (city 440300), each filter narrowing the server's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreListTest {

    private static final String S1 = "南头古城临街旺铺80㎡", S2 = "西乡社区底商45㎡", S3 = "坂田商场铺位120㎡出售";

    private static Object rows(Activity list) {
        return ListScreens.rows(list, S1, S2, S3);
    }

    @Test
    public void homeIconOpensTheShopsWhoseFiltersNarrowTheRows() throws Exception {
        Activity list = ListScreens.fromHome(5);
        assertEquals(StoreActivity.class, list.getClass());
        assertEquals(asList(S1, S2), rows(list));

        View price = tab(list, 2);
        // Typed rent ranges: 200-300 keeps only S1 and 100-200 only S2, each range replacing the
        // last rather than adding to it.
        range(price, "200", "300");
        assertEquals(asList(S1), rows(list));
        range(price, "100", "200");
        assertEquals(asList(S2), rows(list));
        pick(price, "不限");

        View size = tab(list, 3);
        // The size bands split on the titles' areas: S2 at 45㎡ is under 50, and S1 at 80㎡ is
        // within 50-150.
        pick(size, "50㎡以下");
        assertEquals(asList(S2), rows(list));
        pick(size, "50-150㎡");
        assertEquals(asList(S1), rows(list));
        pick(size, "不限");

        View more = tab(list, 4);
        pick(more, "餐饮");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(S1), rows(list));
        AppHost.click(more, "重置");
        pick(more, "人流量大");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(S2), rows(list));
        AppHost.click(more, "重置");
        // Confirming the reset clears the more panel before the region and deal checks.
        AppHost.click(more, "确定");
        AppHost.run(1000);

        View region = tab(list, 1);
        pick(region, "宝安区");
        // The 不限 under 宝安区 keeps the whole district chosen, which leaves S2 in 西乡.
        pick(region, "不限");
        assertEquals(asList(S2), rows(list));
        pick(tab(list, 0), "出售");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
