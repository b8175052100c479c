package com.quanotor.partner.zg.activity.main.house.office;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.list;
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

/** The office building projects (楼盘) from the new office home page, each filter narrowing the rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeBuildListTest {

    private static final String B1 = "科技园科技大厦", B2 = "后海中心大厦", B3 = "宝安中心壹号";

    private static Object rows(Activity list) {
        return ListScreens.rows(list, B1, B2, B3);
    }

    @Test
    public void findBuildingOpensTheProjectsWhoseFiltersNarrowTheRows() throws Exception {
        // fromHome is the program's first start, which loads the located city's metro lines and business circles.
        Activity home = ListScreens.fromHome(2);
        // The find-building entry on the office home page starts the project list, which follow
        // returns.
        home.findViewById(R.id.llFindBuilding).performClick();
        Activity list = AppHost.follow(home);
        AppHost.run(2000);
        assertEquals(OfficeBuildActivity.class, list.getClass());
        // Unfiltered, all three projects show.
        assertEquals(asList(B1, B2, B3), rows(list));

        View price = tab(list, 2);
        // "100元/㎡/月以下" keeps B3, and a typed range of 140 to 160 keeps B2.
        pick(price, "100元/㎡/月以下");
        assertEquals(asList(B3), rows(list));
        range(price, "140", "160");
        assertEquals(asList(B2), rows(list));
        pick(price, "不限");

        View size = tab(list, 3);
        pick(size, "300㎡以上");
        assertEquals(asList(B2), rows(list));
        pick(size, "不限");

        View more = tab(list, 4);
        // The "新盘" choice keeps B2.
        pick(more, "新盘");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        assertEquals(asList(B2), rows(list));
        AppHost.click(more, "重置");
        AppHost.click(more, "确定");
        AppHost.run(1000);

        View region = tab(list, 1);
        // Passing one list to pick searches only that list, because all returns an AdapterView
        // itself without looking inside it; this keeps "不限" from matching in a neighbouring list.
        pick(list(region, 0), "南山区");
        pick(list(region, 1), "后海");
        assertEquals(asList(B2), rows(list));
        pick(list(region, 0), "不限");
        // "地铁" swaps the region panel to metro, whose line and station lists are the panel's third
        // and fourth AdapterViews.
        AppHost.click(region, "地铁");
        pick(list(region, 2), "1号线");
        pick(list(region, 3), "宝安中心");
        assertEquals(asList(B3), rows(list));
        pick(list(region, 3), "不限");
        // With the station back to "不限" the 1号线 filter still holds, giving B1 and B3.
        assertEquals(asList(B1, B3), rows(list));

        pick(tab(list, 0), "出售");
        // Sale keeps the same two projects, and adding "100㎡以下" empties the list.
        assertEquals(asList(B1, B3), rows(list));
        pick(tab(list, 3), "100㎡以下");
        assertEquals(asList(), rows(list));
        assertTrue(ListScreens.shown(list).contains("暂无数据"));
    }
}
