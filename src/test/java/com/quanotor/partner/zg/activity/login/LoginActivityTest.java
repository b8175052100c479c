/*
 * Runs SMS login from the me tab against the test server. The real code is read back from the
 * server, and a different code is tried three times. The right code then brings up the captcha
 * dialog, where a wrong image code is entered first and then the server's own.
 */
package com.quanotor.partner.zg.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS-code login from the me tab. Wrong codes are refused; after three the server wants
 * the image code too, shown in the captcha dialog; a wrong image code gets the server's message;
 * the right codes log in and the me tab shows the user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13700005678";

    @Test
    public void wrongCodesAreRefusedThenTheImageCodeLetsTheUserIn() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        UserFragment me = null;
        // The me tab is found among main's fragments; the last UserFragment seen is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) me = (UserFragment) f;
        }
        me.getView().findViewById(R.id.login_layout).performClick();
        AppHost.run(1000);
        LoginActivity login = (LoginActivity) AppHost.follow(main);

        ((TextView) login.findViewById(R.id.edit_phone)).setText(PHONE);
        login.findViewById(R.id.get_code_layout).performClick();
        AppHost.run(500);
        String code = AppHost.smsCode(server, PHONE);
        // The wrong code is chosen so it always differs from the real one: 000000, unless the real
        // code is 000000, in which case 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        for (int i = 0; i < 3; i++) {
            ((TextView) login.findViewById(R.id.edit_code)).setText(wrong);
            login.findViewById(R.id.bt_login).performClick();
            AppHost.run(500);
            // Each refusal must show the inline error message.
            assertEquals(View.VISIBLE, login.findViewById(R.id.txt_error_msg).getVisibility());
        }
        ((TextView) login.findViewById(R.id.edit_code)).setText(code);
        login.findViewById(R.id.bt_login).performClick();
        AppHost.run(500);
        // The latest dialog is the captcha raised by this tap; its field and button are used twice
        // below.
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha.isShowing());

        ((TextView) captcha.findViewById(R.id.dialog_captcha)).setText("x");
        captcha.findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        ((TextView) captcha.findViewById(R.id.dialog_captcha)).setText(server.imageCode(PHONE));
        captcha.findViewById(R.id.positiveButton).performClick();
        AppHost.run(1500);
        // Success finishes the login screen. The me tab then names the user by the phone's last
        // four digits, so 13700005678 gives 用户5678.
        assertTrue(login.isFinishing());
        assertTrue(AppHost.texts(me.getView()).contains("用户5678"));
    }
}
