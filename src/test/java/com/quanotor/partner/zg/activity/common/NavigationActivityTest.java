/*
 * Exercises the navigation screen under the replacement server, each test first resetting the
 * server and static state, pausing frames and granting permissions. open stores the city list,
 * builds the screen with the given intent and gives it two seconds of clock. The helpers read the
 * bottom bar, the shown dialogs and the application's queue of started activities, which started
 * removes intents from as it searches. Skin pictures are faked through Glide's registry, and the
 * registry gets its network loader back after each test.
 */
package com.quanotor.partner.zg.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.SPParamUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthStatus;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeBuildingDetailsActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ReqUpdateUserInfo;
import com.quanotor.partner.zg.common_lib.request.RequestApi;
import com.quanotor.partner.zg.common_lib.widget.AdvertDialog;
import com.quanotor.partner.zg.common_lib.widget.PrivacyPolicyDialog;
import com.quanotor.partner.zg.server.PlaceServer;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen as the splash or flash ad opens it (no extras) or as a deep link does.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the main screen after the city list is stored, as the splash leaves it. */
    private static NavigationActivity open(Intent intent) throws Exception {
        // Static so the deep-link loop can open with its own intents; the stored list is rewritten
        // on every opening.
        AppHost.storeCityList();
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // Two seconds of clock let the screen's start-up requests reply and its posted messages
        // run before the checks.
        AppHost.run(2000);
        return main;
    }

    private NavigationActivity open() throws Exception {
        return open(new Intent(app, NavigationActivity.class));
    }

    private static List<String> tabTitles(NavigationActivity main) {
        List<String> titles = new ArrayList<>();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Reads each bottom-bar child's title view in child order, giving the tab order as
            // shown.
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // The shadow keeps every dialog ever shown, dismissed ones too, hence the isShowing check;
        // the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    /** The showing dialog with this text. */
    private static Dialog shownWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches on any visible text in the dialog's window, through AppHost.texts.
            if (dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The next started activity the test wants (by class name or action), skipping others. */
    private Intent started(String target) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // A system intent has no component, so its action is compared instead; every intent before
        // the match is removed, and null comes back when none matches.
        while (next != null && !target.equals(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The width of a tab icon's picture when (un)selected. */
    private static int iconWidth(NavigationActivity main, int tab, int... state) {
        // The tab icon is asked for the drawable of the given states: with state_selected it
        // yields the selected picture, with no states the unselected one.
        Drawable icon = ((ImageView) ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(tab).findViewById(R.id.ivIcon)).getDrawable();
        icon.setState(state);
        // Only the bitmap width is compared, since the served pictures differ only in width.
        return ((BitmapDrawable) icon.getCurrent()).getBitmap().getWidth();
    }

    @After
    public void dropSkinPictures() {
        AppHost.dropPictures();
    }

    /**
     * Four tabs with the server's skin pictures, the second one search in a direct city and square
     * elsewhere, each showing its page when tapped; Back twice leaves.
     */
    @Test
    public void fourTabsBySearchOrSquareAndDoubleBackLeaves() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        // The skin host's pictures: selected icons 13 px wide, unselected ("-off") 11 px.
        AppHost.servePictures(url -> url.endsWith("-off.png") ? 11 : 13);
        // The skin pictures are served before the screen opens, so its icons are built from them.
        NavigationActivity main = open();
        assertEquals("[首页, 搜索, 消息, 我的]", tabTitles(main).toString());
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(13, iconWidth(main, tab, android.R.attr.state_selected));
            assertEquals(11, iconWidth(main, tab));
        }
        // Each tab tapped shows its page; 消息 asks a logged-out user to log in first.
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        ViewPager pages = main.findViewById(R.id.view_pager);
        // Tab 消息, index 2, is tapped last from tab 0: a logged-out user gets the login screen and
        // the pager stays on 0, hence tab == 2 ? 0 : tab.
        for (int tab : new int[]{1, 3, 0, 2}) {
            bar.getChildAt(tab).performClick();
            AppHost.run(500);
            assertEquals(tab == 2 ? 0 : tab, pages.getCurrentItem());
        }
        // started skips the other intents the taps queued until it reaches the login screen.
        assertNotNull(started(LoginActivity.class.getName()));

        // The first Back only shows the toast; with the clock held, no time passes before the
        // second press, which moves the task back.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.click_twice_back), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());

        // 东莞 is not on the server's direct-city list.
        PrefsHelper.setChooseCityCode(app, 441900);
        PrefsHelper.setCityChoose(app, true);
        // A second screen built with the new choice shows 广场 where the direct city showed 搜索.
        assertEquals("[首页, 广场, 消息, 我的]", tabTitles(open()).toString());
    }

    /** Each deep link path opens its detail screen with the link's id. */
    @Test
    public void deepLinksOpenTheirDetailScreens() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        // Each row holds the link path, the detail screen it must start and the id that screen
        // must get; builOffice is tried with and without xzyType.
        String[][] links = {
                {"/factorydetail?id=F1001", FactoryDetailActivity.class.getName(), "F1001"},
                {"/officedetail?id=O3001", OfficeBuildingDetailsActivity.class.getName(), "O3001"},
                {"/landdetail?id=L6001", LandDetailActivity.class.getName(), "L6001"},
                {"/builOffice?id=R5001&xzyType=0", OfficeResourceDetailActivity.class.getName(), "R5001"},
                {"/loupan?id=B4001&xzyType=0", OfficeHouseDetailActivity.class.getName(), "B4001"},
                {"/builOffice?id=R5001", OfficeResourceDetailActivity.class.getName(), "R5001"},
        };
        for (String[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("quanotor://partner" + link[0]));
            view.addCategory(Intent.CATEGORY_BROWSABLE);
            // Checks that the manifest's filter routes the browsable link to the navigation screen
            // before the screen is built with it.
            assertEquals(NavigationActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            NavigationActivity main = open(view);
            Intent next = started(link[1]);
            assertNotNull(link[0], next);
            // The link path is the assertion message, so a failure names the link.
            assertEquals(link[0], link[2], next.getExtras().getString("detail_id"));
            // Finished so that each link opens on a screen of its own.
            main.finish();
        }
    }

    /** The server offers a newer version: the update dialog downloads it with the system's download manager. */
    @Test
    public void newerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        NavigationActivity main = open();
        // The dialog's text comes from the server's version info.
        Dialog update = shownWith("发现新版本 2.1.0\n1. 新增地图找房\n2. 优化筛选");
        AppHost.click(update.getWindow().getDecorView(), "立即更新");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = null;
        // The request id is not known here, so ids 0 to 9 are tried until one gives the queued
        // request.
        for (long id = 0; request == null && id < 10; id++) request = shadowOf(downloads).getRequest(id);
        assertEquals("https://download.example.com/partner-2.1.0.apk", String.valueOf(shadowOf(request).getUri()));
    }

    /** On the newest version the privacy policy is asked once; agreeing is kept. */
    @Test
    public void privacyPolicyIsAskedUntilAgreed() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        // The installed version name is set to 2.1.0, the version the server offers in the update
        // test above.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        open();
        PrivacyPolicyDialog privacy = shown(PrivacyPolicyDialog.class);
        assertNotNull(privacy);
        privacy.findViewById(R.id.tv_privacy_agree).performClick();
        // The agreement is kept in the preferences, and the dialog is dismissed.
        assertTrue(PrefsHelper.isShowUserAgreement(app));
        assertFalse(privacy.isShowing());
    }

    /** On launch the chosen city's advert pops up once; a tap on an ad for a listing opens that listing. */
    @Test
    public void advertPopsUpOnceAndOpensItsListing() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        // 440300 is chosen with the flag set, so the start-up serves that city's advert.
        PrefsHelper.setChooseCityCode(app, 440300);
        PrefsHelper.setCityChoose(app, true);
        AppHost.untilMain(AppHost.launch());
        AdvertDialog advert = shown(AdvertDialog.class);
        assertNotNull(advert);
        advert.findViewById(R.id.iv_advert_img).performClick();
        assertNotNull(started(OfficeBuildingDetailsActivity.class.getName()));

        // Forgets the dialogs of the first launch, so the check below sees only those of the
        // second.
        ShadowDialog.reset();
        // launch resets only static fields, so what remembers that the advert was shown must
        // outlive it.
        AppHost.untilMain(AppHost.launch());
        assertEquals(null, shown(AdvertDialog.class));
    }

    /** A stored login is refreshed from the server when the main screen opens. */
    @Test
    public void storedLoginIsRefreshedSilently() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        AppHost.login(server, "13900009001");
        assertEquals("U9001", UserSession.getUserId(app));
        // The name changed on the server since (from another device).
        ReqUpdateUserInfo profile = new ReqUpdateUserInfo();
        profile.setName("王工");
        // The name changes on the server only, after the login stored the old one.
        assertEquals(200, AppHost.answer(o -> RequestApi.updateUserInfo(profile, o)).getCode());
        // Cleared so the check below proves the opening set the push alias again.
        JPushInterface.alias = null;
        open();
        assertEquals("王工", UserSession.getUserName(app));
        assertEquals("U9001", JPushInterface.alias);
    }

    /** With notifications off, the prompt opens the settings, or is not shown again. */
    @Test
    public void notificationPromptOpensSettingsOrStopsPrompting() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        AppHost.grantPermissions();
        // With notifications reported off, the screen shows its prompt when it opens.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NavigationActivity main = open();
        String ask = main.getString(R.string.please_open_notification_toast);
        AppHost.click(shownWith(ask).getWindow().getDecorView(), main.getString(R.string.please_open_notification));
        assertNotNull(started(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS));

        main = open();
        // A second opening with notifications still off brings the prompt back; this button stores
        // the choice read back through SPParamUtils.
        AppHost.click(shownWith(ask).getWindow().getDecorView(), main.getString(R.string.not_prompt));
        assertTrue(SPParamUtils.getNotification(app));
    }

    /** A login on another device: the session is cleared, and 确定 reopens the main screen on the me tab, logged out. */
    @Test
    public void kickedOutByAnotherDeviceReopensOnTheMeTabLoggedOut() throws Exception {
        PlaceServer server = AppHost.server();
        NIMClient.reset();
        AppHost.holdClock();
        AppHost.grantPermissions();
        AppHost.login(server, "13900009001");
        open();
        // Reports the kick as the IM client would; half a second of clock lets the screen clear
        // the session and show its dialog.
        AuthStatus.report(StatusCode.KICK_BY_OTHER_CLIENT);
        AppHost.run(500);
        assertTrue(TextUtils.isEmpty(UserSession.getToken(app)));
        AppHost.click(shownWith("您的账号已在其他设备登录，请重新登录").getWindow().getDecorView(), "确定");
        // The intent 确定 started is opened as is, so its extras choose the tab: index 3 is 我的.
        NavigationActivity again = open(started(NavigationActivity.class.getName()));
        assertEquals(3, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        // The logged-out view is visible on the me tab.
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.login_out_tv).getVisibility());
    }
}
