package com.quanotor.partner.zg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.fragment.main.HomeFragment;
import com.quanotor.partner.zg.fragment.search.SwitchSearchSquareFragment;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1 and 4: the program starts from its launcher against the replacement server and reaches
 * the main screen with its four tabs, the home tab showing the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesTheMainScreenWithTheServersData() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());

        List<Class<?>> tabs = new ArrayList<>();
        Fragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getName().startsWith("com.bumptech")) {
                continue;
            }
            tabs.add(fragment.getClass());
            home = home == null ? fragment : home;
        }
        assertEquals(HomeFragment.class, tabs.get(0));
        assertEquals(SwitchSearchSquareFragment.class, tabs.get(1));
        assertEquals(RecentContactsFragment.class, tabs.get(2));
        assertEquals(UserFragment.class, tabs.get(3));
        List<String> shown = AppHost.texts(home.getView());
        assertTrue(shown.toString(), shown.contains("南山智造产业园"));
        assertTrue(shown.toString(), shown.contains("张敏"));
    }
}
