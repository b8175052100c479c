/*
 * Runs one cold start from the launcher and checks what the start-up left behind. AppHost.server
 * resets the shared replacement server and the static leftovers of earlier tests, launch builds
 * the splash under a paused frame clock, and untilMain follows each screen the app opens by
 * itself, with six seconds of clock each, until the navigation screen. The test then checks the
 * tab fragments and the home tab's visible texts, the stored preferences and list files, and the
 * server's device records across a second launch.
 */
package com.quanotor.partner.zg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.fragment.main.HomeFragment;
import com.quanotor.partner.zg.fragment.search.SwitchSearchSquareFragment;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program starts from its launcher against the replacement server and reaches
 * the main screen with its four tabs, the home tab showing the server's data; on the way it keeps
 * the pre-login result, the city list, the area data and the H5 base URL, and uploads the device
 * info once.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesTheMainScreenWithTheServersData() throws Exception {
        // Must come first: it takes the port from the app's server setting, puts the server back
        // to its seed and clears static state that earlier tests in this JVM left.
        PlaceServer server = AppHost.server();
        // With frames paused, only AppHost.run moves the app's clock, so the splash's delayed
        // messages fire when the test lets them.
        AppHost.holdClock();
        // Granted before the splash is built, as for a user who had already allowed them.
        AppHost.grantPermissions();
        // launch gives the splash 3.5 s of clock; untilMain throws an AssertionError naming the
        // screen where the app stops short of the navigation screen.
        NavigationActivity main = AppHost.untilMain(AppHost.launch());

        List<Class<?>> tabs = new ArrayList<>();
        Fragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Glide adds its own fragment to the activity's manager; skipping its package leaves
            // only the tab fragments in the order they were added.
            if (fragment.getClass().getName().startsWith("com.bumptech")) {
                continue;
            }
            tabs.add(fragment.getClass());
            // home keeps the first tab fragment, which the next assertion requires to be the home
            // tab.
            home = home == null ? fragment : home;
        }
        assertEquals(HomeFragment.class, tabs.get(0));
        assertEquals(SwitchSearchSquareFragment.class, tabs.get(1));
        assertEquals(RecentContactsFragment.class, tabs.get(2));
        assertEquals(UserFragment.class, tabs.get(3));
        // texts walks only visible views, so text in hidden views cannot satisfy these checks.
        List<String> shown = AppHost.texts(home.getView());
        assertTrue(shown.toString(), shown.contains("南山智造产业园"));
        assertTrue(shown.toString(), shown.contains("张敏"));

        Context app = RuntimeEnvironment.getApplication();
        assertFalse(PrefsHelper.isPreLoginSucceed(app));
        assertEquals("https://h5.example.com/place/", PrefsHelper.getH5Constant(app));
        // Each list the start-up downloads is written as a file of this name under the app's
        // storage directory.
        for (String stored : new String[]{"allCity.list", "factoryAreaTown.list", "officeBuildAreaTown.list", "landAreaTown.list"}) {
            assertTrue(stored, new File(StorageManager.getInstance().getStorageDir(), stored).exists());
        }
        // The second launch clears only static fields and leaves the server's records, so the
        // count staying at 1 shows the device info is not uploaded again.
        assertEquals(1, server.devices().size());
        AppHost.launch();
        assertEquals(1, server.devices().size());
    }
}
