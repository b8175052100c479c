/*
 * Drives the native bridge of WebViewActivity without running page script. Each test calls
 * AppHost.server() and AppHost.holdClock(), then builds the activity with an "h5_url" extra. It
 * takes the object the WebView registered under "buddy" and calls its methods with a callback id
 * and a JSON argument string. A reply is read back as the last JavaScript the WebView evaluated,
 * in the form javascript:buddyCallBack(id,'json'). Screens the bridge opens are read from the
 * application's queue of started intents, which in these tests also holds the intents started by
 * the page.
 */
package com.quanotor.partner.zg.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.imagepreview.PhotoViewActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.server.PlaceServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An H5 page opened in WebViewActivity (as a home banner opens it) calls the native bridge
 * "buddy"; each method does its job. The test calls the bridge as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Starting intents and the popup window are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity page;
    private WebView webView;
    private BuddyJsInterface buddy;

    /**
     * Builds the page as a home banner would, with a title and share status "0", and takes it
     * through setup() so the bridge is registered before it is fetched.
     */
    private void open() {
        Intent intent = new Intent(app, WebViewActivity.class);
        intent.putExtra("h5_url", "https://h5.example.com/place/topic");
        intent.putExtra("h5_title", "专题");
        intent.putExtra("h5_share_status", "0");
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = page.findViewById(R.id.webView);
        buddy = (BuddyJsInterface) shadowOf(webView).getJavascriptInterface("buddy");
    }

    /** The reply the page's buddyCallBack got last. */
    private String reply() throws InterruptedException {
        // The clock runs before the WebView is read, so the bridge has time to deliver its reply.
        AppHost.run(100);
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private Intent next() {
        // Each call removes and returns the oldest started intent, so a test calling this once per
        // action checks that action's screen.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void infoCallsAnswerThePageAndHidingTheNavigatorHidesTheToolbar() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        open();
        buddy.getAppInfo(1, "{}");
        String info = reply();
        // The callback id 1 and code "200" come first, and the data holds versionName "1.0" and
        // phoneType "android".
        assertTrue(info, info.startsWith("javascript:buddyCallBack(1,'{\"code\":\"200\"") && info.contains("{\"versionName\":\"1.0\",\"phoneType\":\"android\"}"));
        buddy.getLoginStatus(2, "{}");
        // reply() runs twice here; both reads give the same script, since nothing is evaluated
        // between them.
        assertTrue(reply(), reply().contains("\"loginStatus\":\"0\""));
        buddy.getUserInfo(3, "{}");
        // With no one logged in, the user-info call answers code "400" with msg "not found" and no
        // data.
        assertEquals("javascript:buddyCallBack(3,'{\"code\":\"400\",\"msg\":\"not found\"}')", reply());
        AppHost.login(server, "13900009001");
        buddy.getUserInfo(4, "{}");
        // After the login, the same call answers with the logged-in phone.
        assertTrue(reply(), reply().contains("\"phone\":\"13900009001\""));

        buddy.hiddenNavigator(5, "{}");
        // The toolbar is hidden only after the clock runs, so the check comes after it.
        AppHost.run(100);
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void eachPageGetsItsOwnAnswersAndKeepsItsViewWhenAnotherCloses() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        // This intent has only the URL extra, without title or share status.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("h5_url", "https://h5.example.com/place/topic");
        ActivityController<WebViewActivity> first = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebView firstView = first.get().findViewById(R.id.webView);
        BuddyJsInterface firstBuddy = (BuddyJsInterface) shadowOf(firstView).getJavascriptInterface("buddy");
        // The first page's changePage starts a second WebViewActivity, and the second page is
        // built from that started intent.
        firstBuddy.changePage(1, "{\"url\":\"https://h5.example.com/place/next\"}");
        AppHost.run(100);
        WebViewActivity second = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        WebView secondView = second.findViewById(R.id.webView);

        firstBuddy.getAppInfo(2, "{}");
        AppHost.run(100);
        // The first page's bridge still answers into its own WebView once a second page exists.
        assertTrue(shadowOf(firstView).getLastEvaluatedJavascript().startsWith("javascript:buddyCallBack(2,"));
        first.destroy();
        // Destroying the first page must leave the second page's WebView alive, so the two pages
        // keep separate views.
        assertFalse(shadowOf(secondView).wasDestroyCalled());
    }

    @Test
    public void pagesDetailsMapAndPhotosOpenAndBackCloses() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        open();
        buddy.changePage(1, "{\"url\":\"https://h5.example.com/place/next\"}");
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // changePage passes its "url" argument on as the "h5_url" extra of a new page.
        assertEquals("https://h5.example.com/place/next", web.getStringExtra("h5_url"));

        // type "0" maps to the factory screen, the same kind as houseType "0" in the chat card
        // test.
        buddy.nativeApp(2, "{\"detailID\":\"F1001\",\"type\":\"0\"}");
        Intent detail = next();
        assertEquals(FactoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F1001", detail.getStringExtra("detail_id"));

        buddy.surroundMating(3, "{\"address\":\"科兴科学园\",\"lng\":\"113.95\",\"log\":\"22.54\"}");
        Intent map = next();
        assertEquals(MapDetailConfigurationActivity.class.getName(), map.getComponent().getClassName());
        // The "log" field's 22.54 arrives as the latitude extra, and the address becomes the map
        // name.
        assertEquals(22.54, map.getExtras().getDouble("map_configua_latitude"), 1e-9);
        assertEquals("科兴科学园", map.getStringExtra("map_configua_name"));

        buddy.enlargeImg(4, "{\"index\":1,\"list\":[\"https://img.example.com/a.jpg\",\"https://img.example.com/b.jpg\"]}");
        Intent photos = next();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        // The default is 0, so only an extra carrying the argument's index 1 passes.
        assertEquals(1, photos.getIntExtra("phone_view_current_page", 0));

        buddy.backPage(5, "{\"needRefresh\":\"1\"}");
        // backPage finishes the page at once, without running the clock.
        assertTrue(page.isFinishing());
    }

    @Test
    public void phoneCallIsReportedAndDialedAndChatNeedsLogin() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        open();
        buddy.phoneCall(1, "{\"phoneNumber\":\"13800000101\"}");
        Intent dial = next();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dial is a direct ACTION_CALL to a "tel:" URI built from phoneNumber.
        assertEquals("tel:13800000101", String.valueOf(dial.getData()));
        AppHost.run(500);
        assertEquals(1, server.calls().size());
        // The call report reaches the server after the clock runs, as exactly one entry ending in
        // the dialed number.
        assertTrue(server.calls().get(0).endsWith(":13800000101"));

        String consultant = "{\"accID\":\"c101\",\"userId\":\"C101\",\"realName\":\"张敏\",\"phone\":\"13800000101\"}";
        buddy.openIM(2, consultant);
        // While logged out, openIM opens the login screen instead of the chat.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        AppHost.login(server, "13900009001");
        // Intents left from the first openIM are dropped, so next() returns the one from the
        // second call.
        shadowOf(app).clearNextStartedActivities();
        buddy.openIM(3, consultant);
        Intent chat = next();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat account is the consultant's accID "c101", not the userId "C101".
        assertEquals("c101", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void shareOffersWeChatAndSharesThePagesLink() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm is installed, so the share popup can offer WeChat.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        open();
        // Earlier shares are cleared, so the count below starts at zero.
        ShareAction.shares.clear();
        buddy.share(1, "{\"title\":\"南山智造产业园\",\"content\":\"开盘在即\",\"logo\":\"https://img.example.com/l.png\",\"url\":\"https://m.example.com/project/801\",\"type\":0}");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_share_weChat).performClick();
        // One tap on the WeChat entry records exactly one share, carrying the page's url and title
        // from the share call.
        assertEquals(1, ShareAction.shares.size());
        UMWeb shared = (UMWeb) ShareAction.shares.get(0).getMedia();
        assertEquals("https://m.example.com/project/801", shared.getUrl());
        assertEquals("南山智造产业园", shared.getTitle());
    }
}
