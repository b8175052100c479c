/*
 * Covers binding a phone after a WeChat login. weChatUser puts a WeChat identity into UMShareAPI,
 * and the @After method clears it, so one test's identity does not carry into the next. The first
 * test goes through the me tab to the login screen and its bind step. The second starts the bind
 * screen directly, with the third-party ids and WeChat profile as extras. Both read the SMS code
 * back from the test server and then check the stored session.
 */
package com.quanotor.partner.zg.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqThirdLogin;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A WeChat login whose WeChat is bound to no account asks for a phone; binding it with
 * the SMS code logs in (on the login screen, and on the bind screen the one-tap page opens).
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @After
    public void noWeChat() {
        // Clears the identity after every test, including one that fails.
        UMShareAPI.setIdentityForTest(null);
    }

    private static void weChatUser() {
        // The name entry, 微信用户, is what the first test later expects as the stored WeChat name.
        Map<String, String> identity = new HashMap<>();
        identity.put("unionid", "wx-union-1");
        identity.put("openid", "wx-open-1");
        identity.put("name", "微信用户");
        identity.put("iconurl", "https://img.example.com/wx.png");
        UMShareAPI.setIdentityForTest(identity);
    }

    @Test
    public void weChatLoginBindsAPhoneOnTheLoginScreen() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        UserFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) me = (UserFragment) f;
        }
        me.getView().findViewById(R.id.login_layout).performClick();
        AppHost.run(1000);
        LoginActivity login = (LoginActivity) AppHost.follow(main);
        // The identity is set after the login screen is up and before the WeChat tap.
        weChatUser();

        login.findViewById(R.id.wx_login_sign_iv).performClick();
        AppHost.run(1000);
        // The bind view appears on the same login screen; the phone and code fields below are the
        // login screen's own.
        assertEquals(View.VISIBLE, login.findViewById(R.id.bind_phone_screen).getVisibility());
        ((TextView) login.findViewById(R.id.edit_phone)).setText("13700007777");
        login.findViewById(R.id.get_code_layout).performClick();
        AppHost.run(500);
        ((TextView) login.findViewById(R.id.edit_code)).setText(AppHost.smsCode(server, "13700007777"));
        login.findViewById(R.id.bt_login).performClick();
        AppHost.run(1500);

        assertTrue(login.isFinishing());
        assertEquals("微信用户", UserSession.getWeChatName(RuntimeEnvironment.getApplication()));
        // The me tab names the user by the bound phone's last four digits, 7777.
        assertTrue(AppHost.texts(me.getView()).contains("用户7777"));
    }

    @Test
    public void bindScreenBindsThePhone() throws Exception {
        PlaceServer server = AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BindPhoneActivity.class);
        // The bind screen takes the openid and unionid as a ReqThirdLogin, plus the WeChat name,
        // the icon and a login_type.
        intent.putExtra("bind_phone", new ReqThirdLogin("wx-open-2", "wx-union-2"));
        intent.putExtra("login_type", "from_to_attention");
        intent.putExtra("wechat_name", "微信用户二");
        intent.putExtra("wechat_icon", "https://img.example.com/wx2.png");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        ((TextView) bind.findViewById(R.id.phone_number_input)).setText("13700008888");
        bind.findViewById(R.id.send_code_layout).performClick();
        AppHost.run(500);
        ((TextView) bind.findViewById(R.id.code_input)).setText(AppHost.smsCode(server, "13700008888"));
        bind.findViewById(R.id.submit_button).performClick();
        AppHost.run(1500);

        assertTrue(bind.isFinishing());
        // Success finishes the bind screen and stores the bound phone in the session.
        assertEquals("13700008888", UserSession.getPhone(app));
    }
}
