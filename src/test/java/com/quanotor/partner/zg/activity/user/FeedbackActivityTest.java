/*
 * Opens feedback from the me tab after a login and checks three rules in order. Text over 500
 * characters is cut to 500 and the counter reads (500/500). Whitespace-only text is not sent. Real
 * text reaches the server's feedback store and closes the screen. The same server returned at the
 * start is queried at the end.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback from the me tab is cut at 500 characters, not sent when blank, and stored on
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsCutAt500RefusedWhenBlankAndStored() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        // The login comes after the main screen is up and before the tap, so the tap opens
        // feedback rather than the login screen.
        AppHost.login(server, "13900009001");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) f.getView().findViewById(R.id.feedback_view).performClick();
        }
        Activity feedback = AppHost.follow(main);
        TextView input = feedback.findViewById(R.id.content_input);

        // Sets 520 copies of one character, and the field keeps only 500 of them.
        input.setText(String.join("", Collections.nCopies(520, "好")));
        assertEquals(500, input.getText().length());
        assertEquals("(500/500)", ((TextView) feedback.findViewById(R.id.chart_count_view)).getText().toString());

        // Three spaces count as blank, so nothing is stored after the click.
        input.setText("   ");
        feedback.findViewById(R.id.submit_feedback_view).performClick();
        AppHost.run(500);
        assertTrue(server.feedback().isEmpty());

        input.setText("筛选条件希望多一些");
        feedback.findViewById(R.id.submit_feedback_view).performClick();
        AppHost.run(1000);
        // A single entry equal to the sent text also shows that the blank attempt added nothing.
        assertEquals(Collections.singletonList("筛选条件希望多一些"), server.feedback());
        assertTrue(feedback.isFinishing());
    }
}
