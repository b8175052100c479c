package com.quanotor.partner.zg.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.dbs.DatabaseManager;
import com.netease.nimlib.sdk.NIMClient;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.activity.user.FeedbackActivity;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A follow on a detail screen needs a login and goes through the one-tap operator login:
 * without an operator token it falls back to the SMS login screen; with one it logs in through
 * the server, logs in to IM, sets the push alias and goes on with the follow; it goes on by the
 * login's type from the other screens too (feedback, the me tab, a listing's chat).
 */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @After
    public void noOperatorToken() {
        JVerificationInterface.setTokenForTest(null);
    }

    /** A factory's detail screen opened from the main screen, with its follow button tapped. */
    private static Activity tapFollow() throws Exception {
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        FactoryDetailActivity.start(main, "F1001", false);
        Activity detail = AppHost.follow(main);
        AppHost.run(2000);
        detail.findViewById(R.id.rl_message).performClick();
        AppHost.run(3000);
        return detail;
    }

    @Test
    public void withoutOperatorTokenOpensSmsLogin() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        Activity detail = tapFollow();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_to_attention", next.getStringExtra("login_type"));
    }

    @Test
    public void withOperatorTokenLogsInThroughServerAndFollows() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        server.oneTapToken("operator-token-1", "13700001234");
        JVerificationInterface.setTokenForTest("operator-token-1");
        tapFollow();

        assertEquals("13700001234", UserSession.getPhone(RuntimeEnvironment.getApplication()));
        assertEquals(UserSession.getUserId(RuntimeEnvironment.getApplication()), JPushInterface.alias);
        assertEquals(Collections.singletonList("1:F1001"), server.follows("13700001234"));
    }

    @Test
    public void withOperatorTokenGoesOnByTheLoginsType() throws Exception {
        // A fresh process: no IM state or chat database left by an earlier test.
        NIMClient.reset();
        DatabaseManager.instance().closeDB();
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        server.oneTapToken("operator-token-1", "13700001234");
        JVerificationInterface.setTokenForTest("operator-token-1");
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) me = f.getView();
        }
        me.findViewById(R.id.feedback_view).performClick();
        AppHost.run(3000);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        UserSession.logout(main);
        me.findViewById(R.id.login_layout).performClick();
        AppHost.run(3000);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(AppHost.texts(me).contains("用户1234"));

        UserSession.logout(main);
        FactoryDetailActivity.start(main, "F1001", false);
        Activity detail = AppHost.follow(main);
        AppHost.run(2000);
        detail.findViewById(R.id.rl_chart).performClick();
        AppHost.run(3000);
        assertEquals(P2PMessageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
