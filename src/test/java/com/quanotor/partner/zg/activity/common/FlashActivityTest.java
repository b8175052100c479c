/*
 * Checks the flash ad screen three times over, each with an ad fetched fresh through the app's own
 * request class. The countdown is driven by AppHost.run under a paused frame clock, skip is a
 * plain click, and the tap on the picture is made after a login. Started activities are read from
 * the application's queue, in the order they were started.
 */
package com.quanotor.partner.zg.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.common_lib.bean.ReqFlash;
import com.quanotor.partner.zg.common_lib.bean.ResFlash;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flash ad the splash got from the server counts down to the main screen, can be
 * skipped, and a tap on an ad for a listing opens that listing's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the ad as the splash does, with the server's ad for Shenzhen. */
    private FlashActivity open() throws Exception {
        // answer idles the main looper until the server replies; 440300 is the Shenzhen code, for
        // which the server returns its ad.
        ResFlash flash = AppHost.<ResFlash>answer(o -> CityRequests.postFlash(new ReqFlash("440300"), o)).getData();
        Intent intent = new Intent(app, FlashActivity.class);
        // The ad is handed over under the extra key the screen reads, as the splash passes it.
        intent.putExtra("flash_detail", flash);
        return Robolectric.buildActivity(FlashActivity.class, intent).setup().get();
    }

    /**
     * Takes and removes the oldest started intent; a missing intent or one without a component
     * fails here with a NullPointerException.
     */
    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countdownOrSkipReachesTheMainScreenAndATapOpensTheListing() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        FlashActivity ad = open();
        // The label starts at 5 s; 4000 ms of clock later it reads 1 s, and one more second ends
        // the countdown.
        assertEquals("跳过5s", ((TextView) ad.findViewById(R.id.skipText)).getText().toString());
        AppHost.run(4000);
        assertEquals("跳过1s", ((TextView) ad.findViewById(R.id.skipText)).getText().toString());
        AppHost.run(1000);
        assertEquals(NavigationActivity.class.getName(), next());
        assertTrue(ad.isFinishing());

        // The countdown's intent was already taken by next(), so the next one read is the skip's.
        ad = open();
        ad.findViewById(R.id.skipText).performClick();
        assertEquals(NavigationActivity.class.getName(), next());

        AppHost.login(server, "13900009001");
        // Drops the intents the login and earlier opens left, so the next one read is the tap's.
        shadowOf(app).clearNextStartedActivities();
        ad = open();
        ad.findViewById(R.id.flash_image).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FactoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The listing id comes from the server's ad.
        assertEquals("F1001", detail.getStringExtra("detail_id"));
    }
}
