/*
 * Opens project 802's detail with a detail_id extra, taps its 标准层 model and follows the started
 * activity to the house model screen, which must show the server's title, monthly rent and lease
 * terms. The contact flow then picks 李强 from the popup, confirms the dialog and expects an
 * ACTION_CALL intent with that contact's tel: number.
 */
package com.quanotor.partner.zg.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A rental house model, opened from its project, shows the server's detail and calls the project's contact. */
@RunWith(RobolectricTestRunner.class)
public class HouseModelDetailActivityTest {

    @Test
    public void modelShowsItsDetailAndCallsTheContact() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        RecommendDetailActivity project = Robolectric.buildActivity(RecommendDetailActivity.class,
                new Intent(app, RecommendDetailActivity.class).putExtra("detail_id", "802")).setup().get();
        AppHost.run(1000);
        AppHost.click(project.getWindow().getDecorView(), "标准层");
        // The result of follow is cast to HouseModelDetailActivity, so a different next screen
        // fails here with a ClassCastException.
        HouseModelDetailActivity model = (HouseModelDetailActivity) AppHost.follow(project);
        AppHost.run(1000);
        List<String> shown = AppHost.texts(model.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("宝安西乡产业园-标准层", "20,000元/月", "免租期", "最短租期")));

        model.findViewById(R.id.contact_layout).performClick();
        AppHost.run(300);
        AppHost.click(shadowOf(app).getLatestPopupWindow().getContentView(), "李强");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        // Robolectric records the intent instead of dialling, so the test can read its action and
        // number.
        Intent call = shadowOf(model).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000102", call.getDataString());
    }
}
