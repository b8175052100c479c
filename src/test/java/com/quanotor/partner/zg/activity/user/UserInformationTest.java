/*
 * Walks from the me tab of the main screen into the profile, then into the photo screen and its
 * album choice. It checks that the picked image ends up as the icon both on the server and in
 * UserSession. The picker's result is handed back by hand: the intent peeked from the photo
 * activity is passed to receiveResult together with the picker's result code and result intent. A
 * three-second run then lets the upload finish before the server and the session are read.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The me tab opens the profile; a new avatar picked from the album is compressed, checked
 * by its md5, uploaded and saved as the user's icon on the server and in the session.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInformationTest {

    /**
     * Phone number the test logs in with; the server's icon is looked up by it at the end.
     */
    private static final String PHONE = "13900009001";

    @Test
    public void profileShowsTheUserAndANewAvatarIsUploaded() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        AppHost.login(server, PHONE);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // For a logged-in user, the login_layout click opens the profile rather than a login
            // page.
            if (f instanceof UserFragment) f.getView().findViewById(R.id.login_layout).performClick();
        }
        Activity profile = AppHost.follow(main);
        List<String> shown = AppHost.texts(profile.getWindow().getDecorView());
        // The whole list of shown texts becomes the failure message, so a mismatch reports what
        // the profile did show.
        assertTrue(shown.toString(), shown.contains("陈先生") && shown.contains(PHONE));

        profile.findViewById(R.id.avatarView).performClick();
        Activity photo = AppHost.follow(profile);
        photo.findViewById(R.id.iv_right_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Chooses the sheet entry by its visible text, which is the album choice.
        AppHost.click(sheet.getWindow().getDecorView(), "从手机相册选择");
        // The started-for-result intent is kept, because receiveResult must get that same request
        // intent to route the picker's result back to photo.
        Intent pick = shadowOf(photo).peekNextStartedActivityForResult().intent;
        Activity picker = AppHost.follow(photo);
        shadowOf(photo).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits three seconds of app time so that compression, the md5 check and the upload are
        // done before the server is read.
        AppHost.run(3000);

        String icon = server.icon(PHONE);
        assertTrue(String.valueOf(icon), icon.startsWith("https://img.example.com/upload/"));
        // The session must hold exactly the address the server stored, not a local path.
        assertEquals(icon, UserSession.getUserPhoto(RuntimeEnvironment.getApplication()));
    }
}
