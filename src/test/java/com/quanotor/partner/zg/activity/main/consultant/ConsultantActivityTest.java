/*
 * Checks the consultant list screen end to end: after logging in with city 440300 stored in
 * preferences, the screen is built and given time to load. The test then works the first row. Its
 * phone icon leads through a confirm dialog to an ACTION_CALL intent that the server also records.
 * Its chat icon starts P2PMessageActivity for that consultant's account. Started intents are read
 * one at a time in start order, so the call must be checked before the chat button is tapped.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The city's consultants come from the server; a row's phone dials the consultant (the
 * call reported to the server) and its chat button opens the chat with the consultant's IM account.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantActivityTest {

    @Test
    public void listsTheCitysConsultantsToCallOrChat() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        AppHost.login(server, "13900009001");
        // The city goes into preferences before the activity is built, so it is already set when
        // the screen starts.
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 440300);
        ConsultantActivity consultants = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        // Gives the screen time to take in the server's reply; reading the rows earlier could find
        // the list empty.
        AppHost.run(1000);
        RecyclerView rows = consultants.findViewById(R.id.consultantList);
        List<String> shown = AppHost.texts(rows);
        // Passing the shown texts as the message makes a failure list what the screen did display.
        assertTrue(shown.toString(), shown.contains("张敏") && shown.contains("李强"));

        // getChildAt(0) is the first laid-out row, here the consultant whose number and account
        // are checked below.
        View first = rows.getChildAt(0);
        first.findViewById(R.id.ivPhone).performClick();
        // No intent is started until the dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        // getNextStartedActivity removes the intent it returns, so the chat check below sees only
        // the intent its own tap starts.
        Intent call = shadowOf(consultants).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000101", call.getDataString());
        // The server side must also have logged a call naming the dialled number.
        assertTrue(server.calls().toString(), server.calls().toString().contains("13800000101"));

        first.findViewById(R.id.ivStartSession).performClick();
        Intent chat = shadowOf(consultants).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c101", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
