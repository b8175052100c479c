/*
 * Opens the factory list three ways and checks that each drop-down filter narrows the rows the
 * server returns. It opens from home icon 0, from the header screen's rent entry, and directly
 * with a request that carries a use type. The shared narrow sequence works the tabs from price
 * through region and then sale type. It resets each filter to "不限" or with "重置" before moving on,
 * so only the filter under test and any region still picked apply. The tall screen qualifier lets
 * every row lay out.
 */
package com.quanotor.partner.zg.activity.main.house.factory;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.pick;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.range;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.common_lib.bean.ReqFactoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The factories from the home icon, each filter narrowing the server's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FactoryListTest {

    /**
     * F4 appears in none of the expected lists below, so its absence is checked after every step.
     */
    private static final String F1 = "南山科技园独院研发厂房1200㎡", F2 = "宝安新安标准厂房3000㎡带宿舍", F3 = "西乡地铁口楼上厂房800㎡",
            F4 = "坂田独栋厂房2500㎡出售";

    /**
     * The result lists which of F1 to F4 are shown, in that fixed order rather than screen order;
     * Object lets assertEquals compare it with asList.
     */
    private static Object rows(Activity list) {
        return ListScreens.rows(list, F1, F2, F3, F4);
    }

    @Test
    public void homeIconOpensTheFactoriesWhoseFiltersNarrowTheRows() throws Exception {
        Activity list = ListScreens.fromHome(0);
        // Home icon 0 opens the factory screen that has a header.
        assertEquals(FactoryWithHeaderActivity.class, list.getClass());
        narrow(list);
    }

    @Test
    public void tagsAndRentOpenTheFactoryListWithTheirFilters() throws Exception {
        Activity header = ListScreens.fromHome(0);
        RecyclerView tags = header.findViewById(R.id.rcy_tag);
        // The header's third tag opens a separate, smaller FactoryActivity whose only row is F3.
        tags.getChildAt(2).performClick();
        Activity small = AppHost.follow(header);
        AppHost.run(2000);
        assertEquals(FactoryActivity.class, small.getClass());
        assertEquals(asList(F3), rows(small));
        // More time passes on the header screen before its rent entry is tapped.
        AppHost.run(1000);
        header.findViewById(R.id.ll_rent).performClick();
        Activity list = AppHost.follow(header);
        AppHost.run(2000);
        narrow(list);
    }

    @Test
    public void aUseTypeItOpensWithStaysWhenTheMorePanelIsConfirmed() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        ReqFactoryList request = new ReqFactoryList();
        // House type 1 and use type 2 travel in the request under "factory_list_bundle"; with them
        // the list shows only F1.
        request.setHouseType(1);
        request.setUseType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryWithHeaderActivity.class)
                .putExtra("factory_list_bundle", request);
        Activity list = Robolectric.buildActivity(FactoryWithHeaderActivity.class, intent).setup().get();
        AppHost.run(2000);
        assertEquals(asList(F1), rows(list));
        // Confirming the "more" panel without picking anything must not drop the use type the
        // screen opened with, so F1 stays the only row.
        AppHost.click(tab(list, 4), "确定");
        AppHost.run(1000);
        assertEquals(asList(F1), rows(list));
    }

    private void narrow(Activity list) throws Exception {
        // Unfiltered, the list shows F1, F2 and F3.
        assertEquals(asList(F1, F2, F3), rows(list));
        View price = tab(list, 2);
        // A price range of 30 to 40 leaves only F3, while the "40元/㎡/月以上" choice leaves only F1.
        range(price, "30", "40");
        assertEquals(asList(F3), rows(list));
        pick(price, "40元/㎡/月以上");
        assertEquals(asList(F1), rows(list));
        pick(price, "不限");

        View size = tab(list, 3);
        // A size of 1000-3000㎡ keeps F1 and F2, and a typed range of 500 to 1000 keeps F3.
        pick(size, "1000-3000㎡");
        assertEquals(asList(F1, F2), rows(list));
        range(size, "500", "1000");
        assertEquals(asList(F3), rows(list));
        pick(size, "不限");

        View more = tab(list, 4);
        pick(more, "框架结构");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(F3), rows(list));
        // "重置" clears the structure choice before the yard choice, so the two are never combined.
        AppHost.click(more, "重置");
        pick(more, "独门独院");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(F1), rows(list));
        AppHost.click(more, "重置");
        AppHost.click(more, "确定");
        AppHost.run(1000);

        View region = tab(list, 1);
        pick(region, "宝安区");
        // Picking "不限" as the street after choosing 宝安区 keeps the whole district, giving F2 and
        // F3; 新安街道 then narrows it to F2.
        pick(region, "不限");
        assertEquals(asList(F2, F3), rows(list));
        pick(region, "新安街道");
        assertEquals(asList(F2), rows(list));

        // The 新安街道 filter is still set when sale is picked, and nothing matches both, so the
        // empty-state text "暂无数据" must show.
        pick(tab(list, 0), "出售");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
