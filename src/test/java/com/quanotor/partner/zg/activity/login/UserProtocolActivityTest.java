/*
 * Builds the login screen directly with a login_type extra, taps its agreement link, and checks
 * that the followed screen shows the agreement's title and body.
 */
package com.quanotor.partner.zg.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screen's agreement link shows the user agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    @Test
    public void loginScreenLinkShowsTheAgreement() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("login_type", "from_home_user");
        // setup takes the login screen through creation to resume, so its views exist for the
        // click.
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.activity_login_protocol).performClick();
        Activity protocol = AppHost.follow(login);

        assertEquals(UserProtocolActivity.class, protocol.getClass());
        List<String> shown = AppHost.texts(protocol.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("用户使用协议"));
        // A clause beginning 10.1 is matched by prefix, which shows that body text is laid out,
        // not only the title.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("10.1 本协议构成双方")));
    }
}
