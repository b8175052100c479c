package com.quanotor.partner.zg.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 53: the screens that need a login go through the one-tap operator login; without an
 * operator token it falls back to the SMS login screen, with one it logs in through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @Before
    public void freshLoginHelper() throws Exception {
        // The helper keeps the context of its first caller, here one of an earlier test's app.
        Field instance = LoginHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void noOperatorToken() {
        JVerificationInterface.setTokenForTest(null);
    }

    private static UserFragment meTab(NavigationActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) return (UserFragment) f;
        }
        throw new AssertionError("no me tab");
    }

    @Test
    public void withoutOperatorTokenAFollowOpensSmsLogin() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        FactoryDetailActivity.start(main, "F1001", false);
        Activity detail = AppHost.follow(main);
        AppHost.run(2000);
        detail.findViewById(R.id.rl_message).performClick();
        AppHost.run(1000);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_to_attention", next.getStringExtra("login_type"));
    }

    @Test
    public void withOperatorTokenLogsInThroughServer() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        server.oneTapToken("operator-token-1", "13700001234");
        JVerificationInterface.setTokenForTest("operator-token-1");
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        meTab(main).getView().findViewById(R.id.login_layout).performClick();
        AppHost.run(3000);

        assertEquals("13700001234", UserSession.getPhone(RuntimeEnvironment.getApplication()));
        assertEquals(UserSession.getUserId(RuntimeEnvironment.getApplication()), JPushInterface.alias);
        assertTrue(AppHost.texts(meTab(main).getView()).contains("用户1234"));
    }
}
