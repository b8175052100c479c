/*
 * Taps recommend on the me tab, follows to the share screen and picks WeChat in its popup. It then
 * reads the last recorded ShareAction and compares its platform, link and title with what the test
 * server provides.
 */
package com.quanotor.partner.zg.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.fragment.user.UserFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Recommend to friends" on the me tab shares the app with the server's share settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sharesTheServersShareSettingsToWeChat() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        // A package under WeChat's package name is registered with the shadow package manager
        // before the app is launched.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        NavigationActivity main = AppHost.untilMain(AppHost.launch());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every UserFragment found gets the click; the share screen is then followed from
            // main.
            if (f instanceof UserFragment) f.getView().findViewById(R.id.recommend_to_friend_view).performClick();
        }
        Activity share = AppHost.follow(main);
        AppHost.run(1000);

        share.findViewById(R.id.share_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_weChat).performClick();
        // The newest entry in ShareAction.shares is the one made by the WeChat tap.
        ShareAction last = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        // The link and title are the values expected from the server's share settings.
        assertEquals("https://m.example.com/download", ((UMWeb) last.getMedia()).getUrl());
        assertEquals("合伙人", ((UMWeb) last.getMedia()).getTitle());
    }
}
