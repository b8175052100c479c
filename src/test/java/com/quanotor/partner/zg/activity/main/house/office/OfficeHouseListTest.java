/*
 * Checks the office unit list as the home search opens it. The program's first start runs, then
 * OfficeHouseActivity is built directly with a request for city 440300 and house type 0. The
 * price, size and "more" filters narrow the four rent units, and the price sort reorders them. The
 * region tab's district and metro lists narrow them as well. Sale then swaps in the two sale
 * units, and a size filter empties the list.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.list;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.pick;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.range;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The office units as the home search opens them, each filter and the sort narrowing or ordering the rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeHouseListTest {

    private static final String R1 = "科技大厦中层120㎡精装", R2 = "科技大厦低层260㎡简装", R3 = "科技大厦高层180㎡出售",
            R4 = "后海中心大厦500㎡海景", R5 = "宝安中心壹号90㎡小户型", R6 = "宝安中心壹号300㎡出售";

    private static Object rows(Activity list) {
        return ListScreens.rows(list, R1, R2, R3, R4, R5, R6);
    }

    @Test
    public void searchOpensTheUnitsWhoseFiltersAndSortWorkOnTheRows() throws Exception {
        // The program's first start loads the located city's metro lines and business circles.
        AppHost.server();
        AppHost.grantPermissions();
        // untilMain waits for the first start to reach the main screen before the unit list is
        // built.
        AppHost.untilMain(AppHost.launch());
        ReqOfficeResourceList request = new ReqOfficeResourceList();
        request.setCity(440300);
        request.setHouseType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeHouseActivity.class);
        // The request travels under "office_resource_list_bundle"; house type 0 shows rent units
        // R1, R2, R4 and R5, not sale units R3 or R6.
        intent.putExtra("office_resource_list_bundle", request);
        Activity list = Robolectric.buildActivity(OfficeHouseActivity.class, intent).setup().get();
        AppHost.run(3000);
        assertEquals(asList(R1, R2, R4, R5), rows(list));

        View price = tab(list, 2);
        // "100元/㎡/月以下" keeps R5, and a typed range of 140 to 160 keeps R4.
        pick(price, "100元/㎡/月以下");
        assertEquals(asList(R5), rows(list));
        range(price, "140", "160");
        assertEquals(asList(R4), rows(list));
        pick(price, "不限");

        View size = tab(list, 3);
        pick(size, "300㎡以上");
        assertEquals(asList(R4), rows(list));
        pick(size, "不限");

        View more = tab(list, 4);
        // A sort does not drop rows, so this step is checked with order, which keeps the screen's
        // order: high to low gives R4, R1, R2, R5.
        pick(more, "价格从高到低");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(R4, R1, R2, R5), ListScreens.order(list, R1, R2, R4, R5));
        AppHost.click(more, "重置");
        // After "重置", "乙级写字楼" keeps R5, and "随时看房" alone keeps R4.
        pick(more, "乙级写字楼");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(R5), rows(list));
        AppHost.click(more, "重置");
        pick(more, "随时看房");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(R4), rows(list));
        AppHost.click(more, "重置");
        AppHost.click(more, "确定");
        AppHost.run(1000);

        View region = tab(list, 1);
        pick(list(region, 0), "宝安区");
        // Picking "不限" in the business-circle list keeps the whole 宝安区 district, which holds only
        // R5.
        pick(list(region, 1), "不限");
        assertEquals(asList(R5), rows(list));
        AppHost.click(region, "地铁");
        pick(list(region, 2), "11号线");
        pick(list(region, 3), "后海");
        assertEquals(asList(R4), rows(list));
        pick(list(region, 2), "不限");

        pick(tab(list, 0), "出售");
        // Sale shows R3 and R6, and "100㎡以下" then leaves no row, so "暂无数据" must show.
        assertEquals(asList(R3, R6), rows(list));
        pick(tab(list, 3), "100㎡以下");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
