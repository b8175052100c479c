/*
 * Launches the app to its main screen, taps the settings entry inside the me tab fragment, then
 * taps about, and reads the version label. The entry is reached through the fragment's own view,
 * so the fragment is found by type among the main screen's fragments.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.fragment.user.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings' "about" shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void aboutShowsTheVersion() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the UserFragment holds setting_view; every other fragment is skipped.
            if (f instanceof UserFragment) f.getView().findViewById(R.id.setting_view).performClick();
        }
        Activity settings = AppHost.follow(main);
        settings.findViewById(R.id.tv_guanyu).performClick();
        Activity about = AppHost.follow(settings);
        // The label must match the exact text, including the leading V.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.app_version_view)).getText().toString());
    }
}
