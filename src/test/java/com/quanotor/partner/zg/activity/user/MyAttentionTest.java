/*
 * Logs in, adds six follows through the request API, one per id, and then opens my follows to
 * check its six tabs. The first page lists the follows with titles in the check list, newest
 * first. Each later page shows one of those titles, and page 3 also shows the office with its
 * price. A long press on the store and the menu's first item unfollows it, after which the
 * server's follows lose it and its tab shows no data.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.common_lib.bean.ReqAttention;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** My follows lists the user's follows from the server in six tabs, and unfollows there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAttentionTest {

    /**
     * Used for both the login and the server's list of follows.
     */
    private static final String PHONE = "13900009001";

    @Test
    public void tabsShowTheFollowsAndUnfollow() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        AppHost.login(server, PHONE);
        // Each pair is an id and the follow type sent with it, and together they decide which tab
        // lists the follow.
        String[][] follows = {{"F1003", "1"}, {"W2001", "6"}, {"B4001", "4"}, {"L6001", "3"}, {"S7001", "7"}, {"O3001", "2"}};
        for (String[] f : follows) {
            // Each follow is answered before the next one is sent, so the server stores them in
            // this order.
            AppHost.answer(o -> RequestApi.addAttention(new ReqAttention(f[0], Integer.valueOf(f[1])), o));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class);
        Activity mine = Robolectric.buildActivity(MyAttentionActivity.class, open).setup().get();
        AppHost.run(2000);
        TabLayout tabs = mine.findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        // Titles of five follows in the order they were added; the office is not in this list and
        // is found below by its row text.
        String[] titles = {"西乡地铁口楼上厂房800㎡", "西乡高台仓5000㎡可分租", "科技园科技大厦", "平湖工业用地2万㎡出售", "南头古城临街旺铺80㎡"};
        List<RecyclerView> pages = ListScreens.all(mine.getWindow().getDecorView(), RecyclerView.class);
        // shown() keeps only these titles and reverses them, so equality means the first page
        // lists newest first.
        assertEquals(List.of(titles), shown(pages.get(0), titles));
        // Page 3 shows the building's price of 105 with its unit; the loop below finds the office
        // row on the same page and expects 120.
        assertTrue(AppHost.texts(pages.get(3)).containsAll(List.of("105", "元/㎡/月")));
        List<String> office = null;
        for (int i = 0; i < pages.get(3).getChildCount(); i++) {
            List<String> texts = AppHost.texts(pages.get(3).getChildAt(i));
            if (texts.contains("科技园甲级写字楼300㎡精装")) office = texts;
        }
        assertTrue(String.valueOf(office), office != null && office.containsAll(List.of("120", "元/㎡/月")));
        // Pages 1 to 5 each show exactly one of the titles, in the order the follows were added.
        for (int tab = 1; tab < 6; tab++) {
            assertEquals(List.of(titles[tab - 1]), shown(pages.get(tab), titles));
        }

        tabs.getTabAt(5).select();
        // Page 5 is the store tab, selected first so its row is laid out.
        RecyclerView stores = pages.get(5);
        View row = stores.getChildAt(0);
        assertTrue(AppHost.texts(row).contains("南头古城临街旺铺80㎡"));
        row.findViewById(R.id.root).performLongClick();
        // The first item of the long-press menu is the one that unfollows.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AppHost.run(1000);
        // The server keeps the other five follows as type:id, in the order they were added.
        assertEquals(List.of("1:F1003", "6:W2001", "4:B4001", "3:L6001", "2:O3001"), server.follows(PHONE));
        assertTrue(ListScreens.shown(mine).contains("暂无数据"));
        // The store's title is gone, and the first four titles remain.
        assertEquals(List.of(titles).subList(0, 4), ListScreens.rows(mine, titles));
    }

    /**
     * Keeps only the given titles and reverses the page's order. For example, a page showing C, B,
     * A gives A, B, C, which equals the titles in added order only when the page lists newest
     * first.
     */
    private static List<String> shown(View page, String[] titles) {
        List<String> shown = AppHost.texts(page);
        shown.retainAll(List.of(titles));
        java.util.Collections.reverse(shown);
        return shown;
    }
}
