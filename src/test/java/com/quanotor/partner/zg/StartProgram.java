/*
 * Starts the program the way LaunchTest does and prints each stage instead of asserting: the
 * server URL, the application class, the launcher screen, the main screen's fragments, the home
 * tab's visible texts, and any screen the main screen then starts.
 */
package com.quanotor.partner.zg;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.common.SplashActivity;
import com.quanotor.partner.zg.common_lib.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start command: the host's part only (replacement server, permissions, the launcher
 * activity), then it prints where the app got to and what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Resetting the server also clears earlier tests' static state; the URL printed next is
        // the app's own server setting.
        AppHost.server();
        System.out.println("Replacement server on " + StorageManager.getInstance().getServerUrl());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        AppHost.grantPermissions();
        SplashActivity splash = AppHost.launch();
        System.out.println("Launcher: " + splash.getClass().getSimpleName());
        NavigationActivity main = AppHost.untilMain(splash);
        System.out.println("Main screen: " + main.getClass().getSimpleName() + ", tabs:");
        Fragment home = null;
        // Every fragment is printed, Glide's own included, so the list can be longer than the four
        // tabs.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            System.out.println("  " + fragment.getClass().getSimpleName());
            // The first fragment in the manager is taken as the home tab.
            home = home == null ? fragment : home;
        }
        System.out.println("Home tab shows:");
        for (String text : AppHost.texts(home.getView())) {
            System.out.println("  " + text);
        }
        // follow prints and skips intents meant for the system and returns null when the main
        // screen started nothing.
        Activity opened = AppHost.follow(main);
        if (opened != null) {
            System.out.println("Then the app opened by itself: " + opened.getClass().getSimpleName());
        }
    }
}
