/*
 * Launches the app, finds the UserFragment's view, and checks it first as a guest and then after
 * logging in. As a guest it shows login_out_tv and the hotline from the server, and tapping the
 * service row then confirming its dialog starts an ACTION_CALL to that number. After AppHost.login
 * the same view shows the user's name and hides login_out_tv, and the collection and history rows
 * start their screens.
 */
package com.quanotor.partner.zg.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.user.FootPrintActivity;
import com.quanotor.partner.zg.activity.user.MyAttentionActivity;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The me tab shows the login state and the city's service hotline from the server, calls
 * that hotline, and opens its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Test
    public void showsLoginStateAndHotlineCallsItAndOpensEntries() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        // me stays null without a UserFragment, and the first findViewById would then throw.
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) me = f.getView();
        }
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_out_tv).getVisibility());
        assertTrue(AppHost.texts(me).contains("400-800-0755"));

        me.findViewById(R.id.customer_Service_layout).performClick();
        // The call starts only after the dialog's positive button, so the intent is read after
        // that tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-0755", call.getDataString());

        // The same view is checked again after login without reopening the tab, so it has to
        // update in place.
        AppHost.login(server, "13900009001");
        List<String> shown = AppHost.texts(me);
        assertTrue(shown.toString(), shown.contains("陈先生"));
        assertEquals(View.GONE, me.findViewById(R.id.login_out_tv).getVisibility());
        me.findViewById(R.id.my_collection_tv).performClick();
        assertEquals(MyAttentionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.historical_record_tv).performClick();
        assertEquals(FootPrintActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
