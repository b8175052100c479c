/*
 * Opens four details and follows each banner to its media screen: factory F1001's preview tabs and
 * panorama, factory F1002's video, store S7001's photo pager with saving, and office B4001's
 * tagged photos. Each detail is started through its own start method and then built by started
 * from the intent it recorded. The helper next follows the newest started activity and runs the
 * clock on. The picture serving set up for the save is dropped after the test.
 */
package com.quanotor.partner.zg.activity.detail.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeHouseDetailActivity;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.activity.video.PartnerJzvdStd;
import com.quanotor.partner.zg.activity.video.VideoPlayerActivity;
import com.stx.xhb.xbanner.XBanner;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A detail's banner opens the preview tabs, the panorama, the video, the photo pager and the tagged photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MediaPreviewTest {

    @Test
    public void detailBannersOpenTheirMedia() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        AppHost.holdClock();
        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1001", false);
        Activity vrFactory = started();
        vrFactory.findViewById(R.id.iv_picture).performClick();
        Activity preview = next(vrFactory);
        // The preview counts three items and names the panorama tab and a real-scene tab of two
        // photos.
        assertTrue(ListScreens.shown(preview).containsAll(List.of("1/3", "全景", "实景图(2)")));
        preview.findViewById(R.id.iv_tag1).performClick();
        Activity panorama = next(preview);
        assertEquals(PanoramaPreviewActivity.class, panorama.getClass());
        assertTrue(ListScreens.shown(panorama).contains("厂区"));

        // Moves the held clock on before the next detail is started.
        AppHost.run(1100);
        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1002", false);
        Activity videoFactory = started();
        // Every view with the play id is scanned, and only the visible ones are tapped.
        for (View play : ListScreens.all(videoFactory.getWindow().getDecorView(), View.class)) {
            if (play.getId() == R.id.iv_play && play.getVisibility() == View.VISIBLE) {
                play.performClick();
            }
        }
        Activity video = next(videoFactory);
        assertEquals(VideoPlayerActivity.class, video.getClass());
        assertEquals("https://video.example.com/f1002.mp4", ((PartnerJzvdStd) video.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());

        StoreDetailActivity.start(RuntimeEnvironment.getApplication(), "S7001", false);
        Activity photos = tapBanner(started());
        assertEquals(PhotoViewActivity.class, photos.getClass());
        assertEquals("1/1", ((android.widget.TextView) photos.findViewById(R.id.tv_index)).getText().toString());
        // Picture requests are answered by the test host for the save that follows.
        AppHost.servePictures(url -> 4);
        photos.findViewById(R.id.btn_save).performClick();
        AppHost.run(1000);
        // Saving sends a media-scan broadcast naming the file, and that file must hold some bytes.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        OfficeHouseDetailActivity.start(RuntimeEnvironment.getApplication(), "B4001", 0, false);
        Activity tagged = tapBanner(started());
        assertEquals(PhotoViewWithTagActivity.class, tagged.getClass());
        assertTrue(ListScreens.shown(tagged).containsAll(List.of("1/3", "外景图(2)", "室内图(1)")));
    }

    /**
     * Runs after each test so that picture serving does not carry into the next one.
     */
    @After
    public void dropNetwork() {
        AppHost.dropPictures();
    }

    private static Activity started() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity class is taken from the intent's component, so one helper builds any detail
        // type.
        Activity detail = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppHost.run(2000);
        return detail;
    }

    private static Activity tapBanner(Activity detail) throws Exception {
        XBanner banner = ListScreens.all(detail.getWindow().getDecorView(), XBanner.class).get(0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        return next(detail);
    }

    /**
     * Returns the activity the last tap started, after half a second of clock.
     */
    private static Activity next(Activity from) throws Exception {
        Activity opened = AppHost.follow(from);
        AppHost.run(500);
        return opened;
    }
}
