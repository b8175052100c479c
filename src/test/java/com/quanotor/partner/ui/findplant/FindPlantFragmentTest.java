/*
 * Starts the main screen with the server running and permissions granted, then confirms the
 * located-city prompt. It checks that the plant list holds the Shenzhen plant but not the other
 * one, and that the city label is set. It then opens the city screen from the label and picks 广州
 * from the hot-city grid. Finally it checks that the same list now holds the other plant instead.
 */
package com.quanotor.partner.ui.findplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.ui.MainActivity;
import com.quanotor.partner.ui.findplant.activity.CityActivity;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older app's find-plant page: it locates the user and, once they agree, lists the plants of
 * their city from the server; another city chosen on the city screen lists that city's plants.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPlantFragmentTest {

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    @Test
    public void listsThePlantsOfTheLocatedCityThenOfTheCityChosen() throws Exception {
        AppHost.server();
        // Granted before setup, so the page can locate the user as soon as it starts.
        AppHost.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);

        Dialog locate = ShadowDialog.getLatestDialog();
        // The prompt is read as the latest dialog shown, so no other dialog may open before this
        // point.
        assertEquals("定位到您在深圳，是否切换？", AppHost.texts(locate.findViewById(R.id.tv_tip)).get(0));
        locate.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(2000);

        ListView list = main.findViewById(R.id.lv_plant_info);
        List<String> shown = AppHost.texts(list);
        assertTrue(shown.toString(), shown.contains("南山科技园独院研发厂房1200㎡"));
        // The missing plant shows that the list is filtered by city and does not hold every plant.
        assertFalse(shown.toString(), shown.contains("黄埔科学城标准厂房1500㎡"));
        assertEquals("深圳", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());

        main.findViewById(R.id.tv_city).performClick();
        CityActivity city = (CityActivity) AppHost.follow(main);
        GridView hot = city.findViewById(R.id.gridview);
        assertEquals(List.of("深圳", "广州", "北京", "上海"), AppHost.texts(hot));
        int guangzhou = AppHost.texts(hot).indexOf("广州");
        // The index found among the shown texts serves as the child, the position and the id, so
        // the click lands on the 广州 cell.
        hot.performItemClick(hot.getChildAt(guangzhou), guangzhou, guangzhou);
        assertTrue(city.isFinishing());
        AppHost.run(2000);

        // The same list view is read again, so the page must reload it in place after the city
        // changes.
        shown = AppHost.texts(list);
        assertTrue(shown.toString(), shown.contains("黄埔科学城标准厂房1500㎡"));
        assertFalse(shown.toString(), shown.contains("南山科技园独院研发厂房1200㎡"));
    }
}
