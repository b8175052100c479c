package com.quanotor.partner.zg.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.common_lib.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash shows the flash ad when the server has one for the city in its time
 * window, and goes straight on to the main screen otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void flashAdOnlyWhenTheCityHasOne() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        SplashActivity splash = AppHost.launch();
        assertEquals(FlashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The server has no ad for 东莞.
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 441900);
        splash = AppHost.launch();
        assertEquals(NavigationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
