/*
 * Opens the warehouse list from the home page and checks which of three server rows the VR tab and
 * each filter leave. Unlike the office and shop lists it has no deal tab, so the region tab sits
 * at index 0 and price, size and more follow; W3, titled for sale, is absent from every assertion.
 */
package com.quanotor.partner.zg.activity.main.house.warehouse;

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

/** The warehouses from the home icon, each filter and the VR tab narrowing the server's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WareHouseListTest {

    private static final String W1 = "西乡高台仓5000㎡可分租", W2 = "平湖冷库12000㎡近高速", W3 = "坂田楼上仓3000㎡出售";

    private static Object rows(Activity list) {
        return ListScreens.rows(list, W1, W2, W3);
    }

    @Test
    public void homeIconOpensTheWarehousesWhoseFiltersNarrowTheRows() throws Exception {
        Activity list = ListScreens.fromHome(1);
        assertEquals(WareHouseActivity.class, list.getClass());
        assertEquals(asList(W1, W2), rows(list));
        // Clicking the VR tab twice turns it on, leaving W1, and off again before the filters.
        list.findViewById(R.id.vrTab).performClick();
        AppHost.run(1000);
        assertEquals(asList(W1), rows(list));
        list.findViewById(R.id.vrTab).performClick();
        AppHost.run(1000);

        View price = tab(list, 1);
        // The preset 30-50 band keeps W1; the typed range 20-30 replaces it and keeps only W2.
        pick(price, "30-50元/㎡/月");
        assertEquals(asList(W1), rows(list));
        range(price, "20", "30");
        assertEquals(asList(W2), rows(list));
        pick(price, "不限");

        View size = tab(list, 2);
        // Only W2 at 12000㎡ is above 10000㎡; W1 is 5000㎡.
        pick(size, "10000㎡以上");
        assertEquals(asList(W2), rows(list));
        pick(size, "不限");

        View more = tab(list, 3);
        pick(more, "冷库");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(W2), rows(list));
        AppHost.click(more, "重置");
        pick(more, "可分租");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(W1), rows(list));
        AppHost.click(more, "重置");
        // Confirming the reset stops the more panel from narrowing the region checks.
        AppHost.click(more, "确定");
        AppHost.run(1000);

        View region = tab(list, 0);
        pick(region, "宝安区");
        pick(region, "不限");
        assertEquals(asList(W1), rows(list));
        // A street inside the district replaces the whole-district choice; neither rent row is in
        // 新安街道, so the empty state shows.
        pick(region, "新安街道");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
