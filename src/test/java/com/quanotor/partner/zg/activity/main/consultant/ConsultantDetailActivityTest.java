/*
 * Checks the consultant profile opened with consultant_id C101. The screen must show the
 * consultant's name and a recommended factory title, and its share popup must send a WeChat web
 * share titled with the name and pointing at the consultant's shop page. The contact button dials
 * through a confirm dialog, and the chat button starts P2PMessageActivity. A package under
 * WeChat's package name is installed first, and started intents are read in the order the taps
 * start them.
 */
package com.quanotor.partner.zg.activity.main.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.server.PlaceServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A consultant's profile shows the server's detail and recommended factories, shares the
 * consultant's shop page to WeChat, dials the consultant and opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantDetailActivityTest {

    @Test
    public void profileSharesCallsAndChats() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        AppHost.login(server, "13900009001");
        // A bare PackageInfo carrying only the package name is enough to make the package manager
        // list WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The id is passed as upper-case C101, while the shop URL and chat account below use c101.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConsultantDetailActivity.class).putExtra("consultant_id", "C101");
        ConsultantDetailActivity profile = Robolectric.buildActivity(ConsultantDetailActivity.class, open).setup().get();
        AppHost.run(1000);
        List<String> shown = AppHost.texts(profile.getWindow().getDecorView());
        // Both the consultant's name and a recommended factory's title must have arrived before
        // the share, call and chat steps.
        assertTrue(shown.toString(), shown.contains("张敏") && shown.contains("西乡地铁口楼上厂房800㎡"));

        profile.findViewById(R.id.iv_title_bar_right).performClick();
        // The share choices live in a popup window, not a dialog, so the button is found in the
        // application's most recent popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_weChat).performClick();
        // The last ShareAction in the class's shares list is the one this tap produced.
        ShareAction share = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("张敏", ((UMWeb) share.getMedia()).getTitle());
        // The shared link is the consultant's shop page, ending in the lower-case id.
        assertEquals("https://m.example.com/shop/c101", ((UMWeb) share.getMedia()).getUrl());

        profile.findViewById(R.id.ll_contact).performClick();
        // As on the list screen, the call goes through a confirm dialog before any intent is
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000101", call.getDataString());
        // Only the "138" prefix is checked against the server's call log here, a looser check than
        // the exact data string above.
        assertTrue(server.calls().toString(), server.calls().toString().contains("138"));

        // The call intent was already taken off the queue, so this read returns the chat intent.
        profile.findViewById(R.id.ll_chatting).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c101", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }
}
