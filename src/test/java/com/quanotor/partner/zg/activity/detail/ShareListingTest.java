/*
 * Shares factory F1003 from its detail in two ways, then checks a land's share picture. The share
 * helper opens the share popup and taps one target in it. Each share is added to
 * ShareAction.shares, and the test reads the newest entry. The Moments target yields a web card
 * built from the listing's title, link, description and first photo. The picture target opens a
 * generated picture screen whose own button shares a bitmap.
 */
package com.quanotor.partner.zg.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.ShareHousePictureActivity;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.land.LandDetailActivity;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A listing shared from its detail to WeChat Moments as a web card, and to WeChat as a generated picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShareListingTest {

    @Test
    public void detailSharesItsCardAndItsPicture() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        // A package with WeChat's name is installed in the shadow package manager, so the app
        // finds WeChat present.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1003", false);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(FactoryDetailActivity.class, open).setup().get();
        AppHost.run(2000);

        share(detail, R.id.tv_share_circle_friend);
        // The last entry is the share just made.
        ShareAction card = ShareAction.shares.get(ShareAction.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, card.getPlatform());
        UMWeb web = (UMWeb) card.getMedia();
        assertEquals("西乡地铁口楼上厂房800㎡", web.getTitle());
        assertEquals("https://m.example.com/factory/F1003", web.getUrl());
        assertEquals("西乡地铁口楼上厂房", web.getDescription());
        assertEquals("https://img.example.com/house/f1003-1.jpg", web.getThumb().getUrl());

        share(detail, R.id.tv_share_picture);
        // The picture screen shows the listing title and a QR code bitmap.
        Activity picture = AppHost.follow(detail);
        AppHost.run(500);
        assertEquals(ShareHousePictureActivity.class, picture.getClass());
        assertTrue(ListScreens.shown(picture).contains("西乡地铁口楼上厂房800㎡"));
        assertNotNull(((BitmapDrawable) ((ImageView) picture.findViewById(R.id.houseQrCode)).getDrawable()).getBitmap());
        picture.findViewById(R.id.shareFriendsCircle).performClick();
        ShareAction image = ShareAction.shares.get(ShareAction.shares.size() - 1);
        // The picture screen's button shares to WEIXIN, not to the Moments platform used for the
        // card.
        assertEquals(SHARE_MEDIA.WEIXIN, image.getPlatform());
        assertNotNull(((UMImage) image.getMedia()).getBitmap());

        // A land's picture shows its area beside its district.
        LandDetailActivity.launch(RuntimeEnvironment.getApplication(), "L6001", false);
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        detail = Robolectric.buildActivity(LandDetailActivity.class, open).setup().get();
        AppHost.run(2000);
        share(detail, R.id.tv_share_picture);
        picture = AppHost.follow(detail);
        AppHost.run(500);
        // The area and district are joined by a bar with two spaces on each side, and the district
        // and street by a hyphen.
        assertEquals("20000㎡  |  龙岗区-平湖街道", ((TextView) picture.findViewById(R.id.houseType)).getText().toString());
    }

    private static void share(Activity detail, int target) {
        detail.findViewById(R.id.iv_share).performClick();
        // The target is looked up in the latest popup window, which is the share menu the tap just
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(target).performClick();
    }
}
