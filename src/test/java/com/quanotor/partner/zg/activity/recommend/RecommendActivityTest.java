/*
 * Builds the new-projects screen under Robolectric and checks its tabs against the server's data.
 * The first test sets the chosen city in PrefsHelper before the activity is built, then walks the
 * rent view and the three tabs, checking that area and price choices drop rows; the second types
 * an over-long price and expects a toast. shown collects every text on the window.
 */
package com.quanotor.partner.zg.activity.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The new projects of the chosen city in three tabs (office, factory, industrial parks), for sale
 * or rent, narrowed by the server's areas and price bands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecommendActivityTest {

    private static List<String> shown(RecommendActivity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void tabsShowTheCitysProjectsForSaleOrRentNarrowedByAreaAndPrice() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        // City code and name go in before the activity is built, so setup already sees 深圳.
        PrefsHelper.setChooseCityCode(app, 440300);
        PrefsHelper.setChooseCityName(app, "深圳");
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class, new Intent(app, RecommendActivity.class)).setup().get();
        AppHost.run(1000);
        View root = screen.getWindow().getDecorView();

        screen.findViewById(R.id.tv_rent).performClick();
        AppHost.run(1000);
        // Office rents show with the per-month unit, e.g. 90.0 for 后海金融中心.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(List.of("后海金融中心", "90.0", "前海创新大厦", "35.5", "元/㎡/月")));
        AppHost.click(root, "区域");
        AppHost.run(300);
        AppHost.click(root, "宝安区");
        AppHost.run(1000);
        // Picking 宝安区 drops 后海金融中心 from the list.
        assertFalse(shown(screen).toString(), shown(screen).contains("后海金融中心"));

        AppHost.click(root, "厂房");
        AppHost.run(1000);
        // The factory tab shows the price 6500.0 with the unit 元/㎡.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(List.of("南山智造产业园", "6500.0", "元/㎡")));
        AppHost.click(root, "价格");
        AppHost.run(300);
        AppHost.click(root, "5000元/㎡以下");
        AppHost.run(1000);
        // 6500.0 lies above the 5000元/㎡以下 band, so the project leaves the list.
        assertFalse(shown(screen).toString(), shown(screen).contains("南山智造产业园"));

        AppHost.click(root, "产业园区");
        AppHost.run(1000);
        screen.findViewById(R.id.tv_fragment_rent_price).performClick();
        AppHost.run(1000);
        assertTrue(shown(screen).toString(), shown(screen).contains("宝安西乡产业园"));
    }

    @Test
    public void aPriceTooLongForANumberIsRefusedOnTheFactoryTab() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class, new Intent(app, RecommendActivity.class)).setup().get();
        AppHost.run(1000);
        View root = screen.getWindow().getDecorView();
        AppHost.click(root, "厂房");
        AppHost.run(1000);
        AppHost.click(root, "价格");
        AppHost.run(300);
        ((EditText) screen.findViewById(R.id.edit_max_prices)).setText("99999999999");
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入有效的价格", ShadowToast.getTextOfLatestToast());
    }
}
