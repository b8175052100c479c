/*
 * Opens project 801's detail under Robolectric and checks its info rows and models, the third
 * tab's rows, the map launch and the contact call. Launches are read back as intents with
 * getNextStartedActivity, so the map and dialer screens are never built.
 */
package com.quanotor.partner.zg.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.MapDetailConfigurationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A project's detail shows its info rows and house models, opens its map and calls its contact. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDetailActivityTest {

    @Test
    public void detailShowsRowsAndModelsOpensMapAndCalls() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class,
                new Intent(app, RecommendDetailActivity.class).putExtra("detail_id", "801")).setup().get();
        AppHost.run(1000);
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("南山智造产业园") && shown.contains("3套") && shown.contains("A户型"));
        // The third tab's rows are read straight after the click without a run, so they must
        // already be on the screen.
        detail.findViewById(R.id.tabLayoutThree).performClick();
        shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("南山智造集团") && shown.contains("2000KVA"));

        detail.findViewById(R.id.mapLayout).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapDetailConfigurationActivity.class.getName(), map.getComponent().getClassName());
        // The default 0 makes a missing latitude extra fail; the tolerance 1e-6 allows
        // floating-point rounding of 22.582.
        assertEquals(22.582, map.getDoubleExtra("map_configua_latitude", 0), 1e-6);

        // The bottom bar opens a popup listing the project's contacts, here two.
        detail.findViewById(R.id.bottomBar).performClick();
        AppHost.run(300);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.texts(popup).toString(), AppHost.texts(popup).containsAll(List.of("王芳", "张敏")));
        AppHost.click(popup, "张敏");
        // After the dialog's positive button, the next started intent is the call for 张敏's number
        // rather than 王芳's.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000101", call.getDataString());
    }
}
