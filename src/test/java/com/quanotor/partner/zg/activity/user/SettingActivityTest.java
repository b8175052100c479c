/*
 * Drives the settings screen end to end under Robolectric against the PlaceServer from AppHost.
 * Each test logs in, opens settings from the UserFragment on the main screen, clicks through one
 * feature, and then checks the views, UserSession and the server. Every test must call settings
 * first, because that call fills the me field the logout test reads later. Dialogs are passed
 * through confirm. The @After hook clears the test WeChat identity so that no later test finds an
 * account to bind.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.quanotor.partner.zg.server.PlaceServer;
import com.quanotor.partner.zg.webview.WebViewActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen of a logged-in user: cache size and clearing, WeChat binding and
 * unbinding on the server, the privacy page, logout and account cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Phone number that logs in; the server is also queried by it for the WeChat binding and the
     * icon.
     */
    private static final String PHONE = "13900009002";
    /**
     * Set by settings from the fragment list. It stays null if no UserFragment is attached, and
     * then the setting_view click throws a NullPointerException.
     */
    private UserFragment me;

    @After
    public void noWeChat() {
        // setIdentityForTest is a static call, so the identity outlives the test object unless it
        // is reset here.
        UMShareAPI.setIdentityForTest(null);
    }

    /**
     * The order is needed: permissions come before launch, and the main screen must be reached
     * before login. The fragment list is scanned after login, and the last UserFragment found is
     * kept. The method then clicks the settings entry and returns the activity that follow reports
     * for main.
     */
    private Activity settings(PlaceServer server) throws Exception {
        AppHost.grantPermissions();
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        AppHost.login(server, PHONE);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) me = (UserFragment) f;
        }
        me.getView().findViewById(R.id.setting_view).performClick();
        return AppHost.follow(main);
    }

    private static void confirm() throws InterruptedException {
        // Acts on the most recent dialog only, so each action has to be confirmed before anything
        // else opens a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Gives the work that the confirmation started a second to finish before the assertions
        // read its result.
        AppHost.run(1000);
    }

    @Test
    public void clearsTheCacheBindsAndUnbindsWeChatAndShowsThePrivacyPage() throws Exception {
        PlaceServer server = AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Writes 4096 zero bytes into the cache directory, so the size shown before clearing
        // differs from the emptied state.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            out.write(new byte[4096]);
        }
        Activity settings = settings(server);
        TextView size = settings.findViewById(R.id.tv_size);
        String before = size.getText().toString();
        settings.findViewById(R.id.tv_clear).performClick();
        // Clearing is not read at once; 2.5 seconds of app time pass before the label is compared
        // with its earlier text.
        AppHost.run(2500);
        assertNotEquals(before, size.getText().toString());
        assertTrue(size.getText().toString().startsWith("0"));
        // The exact text 0.0B is what an emptied cache shows, and it already implies both weaker
        // checks above.
        assertEquals("0.0B", size.getText().toString());

        Map<String, String> identity = new HashMap<>();
        identity.put("unionid", "wx-union-9");
        identity.put("openid", "wx-open-9");
        identity.put("name", "微信九");
        // The share API returns this map on the next authorization, and its unionid is the key the
        // server binds to the logged-in phone.
        UMShareAPI.setIdentityForTest(identity);
        TextView weChat = settings.findViewById(R.id.tv_wechat_bind);
        settings.findViewById(R.id.ll_wechat_bind).performClick();
        AppHost.run(1000);
        assertEquals("微信九", weChat.getText().toString());
        // After a successful bind, the row shows the WeChat name and the server maps the unionid
        // to PHONE.
        assertEquals(PHONE, server.weChatPhone("wx-union-9"));
        // A second click on the now bound row asks to unbind through a dialog, and confirming it
        // clears both the label and the server mapping.
        settings.findViewById(R.id.ll_wechat_bind).performClick();
        confirm();
        assertEquals("未绑定", weChat.getText().toString());
        assertNull(server.weChatPhone("wx-union-9"));

        settings.findViewById(R.id.tv_privacy_policy).performClick();
        // The privacy page is not shown in place. It is started as WebViewActivity, with its https
        // address in the h5_url extra.
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("h5_url").startsWith("https://"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        PlaceServer server = AppHost.server();
        Activity settings = settings(server);
        settings.findViewById(R.id.logout).performClick();
        confirm();
        // A confirmed logout finishes settings, leaves an empty login token and makes the me tab
        // show its logged-out view.
        assertTrue(settings.isFinishing());
        assertEquals("", UserSession.getLoginToken(RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.login_out_tv).getVisibility());
    }

    @Test
    public void cancellingTheAccountRemovesItFromTheServer() throws Exception {
        PlaceServer server = AppHost.server();
        Activity settings = settings(server);
        settings.findViewById(R.id.tv_cancel_account).performClick();
        confirm();
        assertTrue(settings.isFinishing());
        assertEquals("", UserSession.getNimAccId(RuntimeEnvironment.getApplication()));
        // A null icon for PHONE means the server no longer holds the account; the IM account id in
        // the session is emptied too.
        assertNull(server.icon(PHONE));
    }
}
