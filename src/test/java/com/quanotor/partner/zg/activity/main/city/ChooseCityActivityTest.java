/*
 * Covers city choice in three tests. main() prepares the test server, clock, permissions and
 * stored city list, in that order, before building the navigation screen. The first test picks 广州
 * from home and checks the stored code, the area file written to storage and home's refreshed
 * texts. It then picks 北京 and sees Guangzhou's factory leave home's rows. The second test picks a
 * city from the demand form, and the third checks only the reported position.
 */
package com.quanotor.partner.zg.activity.main.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.detail.SubmissionDemandActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResAreaTownByCity;
import com.quanotor.partner.zg.common_lib.utils.SerializableFileUtils;
import com.quanotor.partner.zg.common_lib.widget.SideIndexBar;
import com.quanotor.partner.zg.fragment.main.HomeFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the home tab's city entry: the located city, hot cities and the A-Z list
 * with its side index; choosing a city stores it, loads its area data and refreshes home; the
 * located position is reported to the server. A city chosen for the demand form is stored, and home
 * is left as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    /**
     * The application is used for preference reads and for draining started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails the test with an AssertionError, rather than returning null, when main has no
     * HomeFragment.
     */
    private static HomeFragment home(NavigationActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        throw new AssertionError("no home tab");
    }

    private static NavigationActivity main() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        AppHost.storeCityList();
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        AppHost.run(3000);
        return main;
    }

    @Test
    public void chosenCityIsStoredWithItsAreasAndHomeShowsIt() throws Exception {
        NavigationActivity main = main();
        HomeFragment home = home(main);
        home.getView().findViewById(R.id.cityText).performClick();
        ChooseCityActivity choose = (ChooseCityActivity) AppHost.follow(main);
        AppHost.run(1000);

        // The chooser's texts are read from its RecyclerView, so only bound rows count.
        RecyclerView list = choose.findViewById(R.id.city_recycler);
        List<String> shown = AppHost.texts(list);
        // The located city first, then the hot cities, then all five cities by their initials.
        assertEquals(shown.toString(), "深圳", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("北京", "广州", "上海")));
        // The count is 7: two header rows ahead of the five city rows.
        assertEquals(2 + 5, list.getAdapter().getItemCount());
        SideIndexBar index = choose.findViewById(R.id.city_indexbar);
        // The blank first entry comes ahead of the initials. 北京 gives B, 东莞 D and 广州 G, while 上海
        // and 深圳 share S, so five cities give four letters.
        assertEquals("[ , B, D, G, S]", index.indexList.toString());
        // Jumping to D must bring 东莞 into the bound rows. Scrolling back to 0 then puts 广州 in
        // reach for the click.
        choose.onIndexSelected("D", 2);
        AppHost.run(200);
        assertTrue(AppHost.texts(list).contains("东莞"));
        list.scrollToPosition(0);
        AppHost.run(200);

        AppHost.click(list, "广州");
        AppHost.run(2000);
        assertEquals(440100, PrefsHelper.getChooseCityCode(app));
        assertTrue(PrefsHelper.isCityChoose(app));
        // The area data is checked on disk, not on screen: the serialized file in the storage
        // directory must name 广州.
        ResAreaTownByCity areas = (ResAreaTownByCity) SerializableFileUtils.readObject(
                new File(StorageManager.getInstance().getStorageDir(), "factoryAreaTown.list").getAbsolutePath());
        assertEquals("广州", areas.getArea().getName());
        List<String> homeShows = AppHost.texts(home.getView());
        assertTrue(homeShows.toString(), homeShows.contains("广州"));
        // Guangzhou's consultant instead of Shenzhen's.
        assertTrue(homeShows.toString(), homeShows.contains("王芳"));
        assertFalse(homeShows.toString(), homeShows.contains("张敏"));
        assertTrue(rows(home).contains("黄埔科学城标准厂房1500㎡"));

        // 北京 has no factories: Guangzhou's leave the list. (Screens started so far are left behind.)
        while (shadowOf(app).getNextStartedActivity() != null) ;
        home.getView().findViewById(R.id.cityText).performClick();
        choose = (ChooseCityActivity) AppHost.follow(main);
        AppHost.run(1000);
        AppHost.click(choose.findViewById(R.id.city_recycler), "北京");
        AppHost.run(2000);
        assertFalse(rows(home).contains("黄埔科学城标准厂房1500㎡"));
    }

    /** The texts of home's recommended rows (below the header, so scrolled to). */
    private static List<String> rows(HomeFragment home) throws InterruptedException {
        RecyclerView list = home.getView().findViewById(R.id.mainRecyclerView);
        list.scrollToPosition(2);
        AppHost.run(200);
        return AppHost.texts(list);
    }

    @Test
    public void cityChosenOnTheDemandFormIsStoredButHomeIsNotReloaded() throws Exception {
        NavigationActivity main = main();
        // The form is built directly with submission_demand_type set to true, on top of the main
        // screen that is already loaded.
        Intent intent = new Intent(app, SubmissionDemandActivity.class).putExtra("submission_demand_type", true);
        Activity form = Robolectric.buildActivity(SubmissionDemandActivity.class, intent).setup().get();
        AppHost.run(500);
        form.findViewById(R.id.rl_city).performClick();
        Activity choose = AppHost.follow(form);
        AppHost.run(1000);
        AppHost.click(choose.findViewById(R.id.city_recycler), "广州");
        AppHost.run(2000);
        assertEquals(440100, PrefsHelper.getChooseCityCode(app));
        // Compare the first test, where the same pick made from home replaced 张敏 with 王芳.
        assertTrue(choose.isFinishing());
        List<String> homeShows = AppHost.texts(home(main).getView());
        assertTrue(homeShows.toString(), homeShows.contains("张敏"));
        assertFalse(homeShows.toString(), homeShows.contains("广州"));
    }

    @Test
    public void locatedPositionIsReportedToTheServer() throws Exception {
        // This is the same preparation as main(), but the server is kept so its recorded locations
        // can be read.
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        AppHost.storeCityList();
        // Only the chooser is built here, with no navigation screen; the position must still reach
        // the server.
        Robolectric.buildActivity(ChooseCityActivity.class).setup();
        AppHost.run(1000);
        // The reported position is matched as one comma-joined string of the two coordinates.
        assertTrue(server.locations().toString(), server.locations().contains("114.057868,22.543099"));
    }
}
