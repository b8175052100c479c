/*
 * Drives the home tab of the main screen against the test server, after the AppHost set-up calls.
 * home() starts the main activity and returns the home fragment's view. listShows reads the
 * recommended list after scrolling past its header, and started() empties the queue of started
 * activities, so each check sees only what the last action opened. One test checks the banners,
 * the news marquee and how the tab switch changes the recommended list; the other taps each icon,
 * a banner and the search box and checks which screen starts.
 */
package com.quanotor.partner.zg.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.main.house.factory.FactoryWithHeaderActivity;
import com.quanotor.partner.zg.activity.main.house.land.LandActivity;
import com.quanotor.partner.zg.activity.main.house.office.NewOfficeHomePageActivity;
import com.quanotor.partner.zg.activity.main.house.store.StoreActivity;
import com.quanotor.partner.zg.activity.main.house.warehouse.WareHouseActivity;
import com.quanotor.partner.zg.activity.search.HomePageSearchActivity;
import com.quanotor.partner.zg.common_lib.widget.MarqueeView;
import com.quanotor.partner.zg.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab of the main screen as the app opens it in Shenzhen (the located city).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The AppHost set-up calls all run before the activity is built, and run(3000) gives start-up
     * work time before the fragments are searched.
     */
    private View home() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        AppHost.storeCityList();
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        AppHost.run(3000);
        // The first HomeFragment found supplies the view; if there is none, the test fails with an
        // assertion error instead of a null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return fragment.getView();
        }
        throw new AssertionError("no home tab");
    }

    /** The texts of the recommended list's first rows (below the header, so scrolled to). */
    private static List<String> listShows(View home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.mainRecyclerView);
        // Position 2 lies below the header rows, so scrolling there binds the first list rows
        // before their texts are read. Scrolling back to 0 afterwards shows the header again for
        // later checks.
        list.scrollToPosition(2);
        AppHost.run(200);
        List<String> shown = AppHost.texts(list);
        list.scrollToPosition(0);
        AppHost.run(200);
        return shown;
    }

    /** The classes of the activities started since the last call, in order. */
    private List<String> started() {
        List<String> out = new ArrayList<>();
        // Pops started intents until the queue is empty, so each call returns only what started
        // since the previous call. An intent without a component is listed by its action.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return out;
    }

    @Test
    public void homeShowsBannersNewsAndTheRecommendedListByTab() throws Exception {
        View home = home();
        // The server's home selection opens the demand form once, by itself.
        assertEquals(1, java.util.Collections.frequency(started(), SubmissionDemandActivity.class.getName()));

        ViewGroup banner = home.findViewById(R.id.header_banner);
        // The banner's first child is its pager, and the server's home data gives it two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("[深圳出台产业用房租金补贴新政, 宝安区新增三个智造产业园]",
                ((MarqueeView) home.findViewById(R.id.marqueeView)).getNotices().toString());

        List<String> shown = listShows(home);
        assertTrue(shown.toString(), shown.contains("南山科技园独院研发厂房1200㎡"));
        // Each tab tap is given 1000 ms so the list can reload before it is read. The 写字楼 list
        // must also no longer hold the factory row from the first tab.
        View tabs = home.findViewById(R.id.tabSwitch);
        AppHost.click(tabs, "写字楼");
        AppHost.run(1000);
        shown = listShows(home);
        assertTrue(shown.toString(), shown.contains("科技园甲级写字楼300㎡精装"));
        assertFalse(shown.toString(), shown.contains("南山科技园独院研发厂房1200㎡"));
        AppHost.click(tabs, "土地");
        AppHost.run(1000);
        shown = listShows(home);
        assertTrue(shown.toString(), shown.contains("平湖工业用地2万㎡出售"));
    }

    @Test
    public void iconsBannerAndSearchOpenTheirScreens() throws Exception {
        View home = home();
        // Empties the intents started while the tab loaded, the demand form among them, so the
        // first icon check sees only its own start.
        started();
        View icons = home.findViewById(R.id.iconRecyclerView);
        String[][] expected = {
                {"厂房", FactoryWithHeaderActivity.class.getName()},
                {"仓库", WareHouseActivity.class.getName()},
                {"写字楼", NewOfficeHomePageActivity.class.getName()},
                {"土地", LandActivity.class.getName()},
                {"企业指数", WebViewActivity.class.getName()},
                {"门店", StoreActivity.class.getName()},
        };
        // Each icon tap must start exactly the one expected screen; the label is the assertion
        // message. Taps are spaced 600 ms apart in real time.
        for (String[] icon : expected) {
            Thread.sleep(600);
            AppHost.click(icons, icon[0]);
            assertEquals(icon[0], "[" + icon[1] + "]", started().toString());
        }

        Thread.sleep(600);
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.header_banner)).getChildAt(0);
        // Page 1 is selected and given 500 ms, then the pager's last child is clicked, and its
        // detail intent carries the id F1001.
        banners.setCurrentItem(1);
        AppHost.run(500);
        banners.getChildAt(banners.getChildCount() - 1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FactoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F1001", detail.getStringExtra("detail_id"));

        // The search box starts only the search screen.
        home.findViewById(R.id.home_search).performClick();
        assertEquals("[" + HomePageSearchActivity.class.getName() + "]", started().toString());
    }
}
