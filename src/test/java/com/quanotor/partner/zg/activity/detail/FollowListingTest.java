/*
 * Follows and then unfollows factory F1003 from its detail page against the local test server,
 * starting logged out. The first tap on the follow button goes through the SMS login helper, and
 * the server then holds the follow; the second tap, now logged in, clears it. The button's label
 * switches between the two strings after each tap.
 */
package com.quanotor.partner.zg.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Logged out, follow on a detail opens the SMS login and goes on with the follow after it
 * (the one-tap way is OneTapLoginTest's); logged in, the same button unfollows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FollowListingTest {

    @Test
    public void detailFollowsAndUnfollows() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        // Under Robolectric the start call only records the intent, so the test takes it back and
        // builds the activity itself.
        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1003", false);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(FactoryDetailActivity.class, open).setup().get();
        AppHost.run(2000);

        detail.findViewById(R.id.rl_message).performClick();
        AppHost.run(1000);
        DetailScreens.login(detail);
        // The follow lands after the login with no second tap, so the app carries the pending
        // follow through the login.
        assertEquals(List.of("1:F1003"), server.follows(DetailScreens.PHONE));
        assertTrue(ListScreens.shown(detail).contains(detail.getString(R.string.detail_already_collection)));

        detail.findViewById(R.id.rl_message).performClick();
        AppHost.run(1000);
        // An empty list shows the second tap removed the follow rather than adding another.
        assertEquals(List.of(), server.follows(DetailScreens.PHONE));
        assertTrue(ListScreens.shown(detail).contains(detail.getString(R.string.collection)));
    }
}
