/*
 * Covers the two ways an invite code gets set. In the first test, a logged-out tap on feedback
 * leads to login; after an SMS login the app goes on to feedback and shows an invite dialog. There
 * an unknown code brings the server's refusal toast and a known one closes the dialog and is
 * stored in UserSession. In the second test, a logged-in user sets the code on the me tab's entry
 * screen, which shows a success toast and stops the input from taking focus.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An invite code (a consultant's) is bound once; a wrong one gets the server's refusal.
 * After a first login the screen it opens asks for one; the me tab's entry sets it any time.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {

    /**
     * Returns the first UserFragment among the main screen's fragments, and fails the test when
     * there is none.
     */
    private static UserFragment meTab(NavigationActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) return (UserFragment) f;
        }
        throw new AssertionError("no me tab");
    }

    @Test
    public void theScreenAfterAFirstLoginAsksForTheInviteCode() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        // Feedback needs a login, so this logged-out tap opens the login screen instead.
        meTab(main).getView().findViewById(R.id.feedback_view).performClick();
        AppHost.run(1000);
        Activity login = AppHost.follow(main);
        ((TextView) login.findViewById(R.id.edit_phone)).setText("13700003333");
        // get_code_layout asks the server for a code for the typed phone; the test reads that code
        // back from the server and types it in.
        login.findViewById(R.id.get_code_layout).performClick();
        AppHost.run(500);
        ((TextView) login.findViewById(R.id.edit_code)).setText(AppHost.smsCode(server, "13700003333"));
        login.findViewById(R.id.bt_login).performClick();
        AppHost.run(1500);
        // After the login, the screen the first tap asked for, feedback, is started from login.
        Activity feedback = AppHost.follow(login);
        assertEquals(FeedbackActivity.class, feedback.getClass());

        // The invite dialog is the latest dialog shown over feedback.
        Dialog invite = ShadowDialog.getLatestDialog();
        ((TextView) invite.findViewById(R.id.et_invite_code)).setText("NOPE");
        invite.findViewById(R.id.tv_sure).performClick();
        AppHost.run(500);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        ((TextView) invite.findViewById(R.id.et_invite_code)).setText("ZM0101");
        invite.findViewById(R.id.tv_sure).performClick();
        AppHost.run(500);
        assertFalse(invite.isShowing());
        // The accepted code is kept in the session.
        assertEquals("ZM0101", UserSession.getInviteCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theMeTabEntrySetsTheInviteCode() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        // Because the user is already logged in, the entry opens its own screen directly.
        AppHost.login(server, "13900009002");
        meTab(main).getView().findViewById(R.id.set_invite_code_tv).performClick();
        Activity screen = AppHost.follow(main);
        TextView input = screen.findViewById(R.id.et_input_code);

        input.setText("NOPE");
        screen.findViewById(R.id.tv_right_btn).performClick();
        AppHost.run(500);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        input.setText("LQ0102");
        screen.findViewById(R.id.tv_right_btn).performClick();
        AppHost.run(500);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // After success the field no longer takes focus, so the code cannot be edited there again.
        assertFalse(input.isFocusable());
        assertEquals("LQ0102", UserSession.getInviteCode(RuntimeEnvironment.getApplication()));
    }
}
