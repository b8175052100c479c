/*
 * Opens the plant detail for houseId 1001 and checks its title, rent, code, location and
 * structure, plus its newness, power and industry joined by spaces. It taps the first photo and
 * checks that the image screen holds two photos. It then opens the broker page and checks the
 * name, a two-plant list, and that the call button starts a dial intent. A second detail, for
 * houseId 1005, checks that an unrecorded newness and industry show as empty text.
 */
package com.quanotor.partner.ui.findplant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older app's plant detail shows the plant from the server and opens its photos; its broker
 * button opens the broker's page with the broker and their plants, where the call button dials the
 * broker.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantDetailActivityTest {

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    @Test
    public void detailThenBrokerPageWithTheBrokersPlants() throws Exception {
        AppHost.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantDetailActivity.class).putExtra("houseId", 1001L);
        PlantDetailActivity detail = Robolectric.buildActivity(PlantDetailActivity.class, intent).setup().get();
        AppHost.run(1500);

        // Only the start of the title is checked, so any text after the plant name does not fail
        // the test.
        assertTrue(text(detail, R.id.tv_title_plant).startsWith("南山科技园独院研发厂房1200㎡"));
        assertEquals("45元/㎡", text(detail, R.id.tv_rent));
        assertEquals("CF1001", text(detail, R.id.tv_code));
        assertEquals("广东/深圳/南山区", text(detail, R.id.iv_locate));
        assertEquals("钢结构", text(detail, R.id.tv_structure));
        assertEquals("九成新 500KAV 其它", text(detail, R.id.tv_new_degree) + " " + text(detail, R.id.tv_power) + " " + text(detail, R.id.tv_industry));

        // The photo banner's first child is its ViewPager, and the pager's first child is the page
        // that gets clicked.
        ViewPager photos = (ViewPager) ((ViewGroup) detail.findViewById(R.id.viewPager_detail)).getChildAt(0);
        photos.getChildAt(0).performClick();
        ImageDetailActivity images = (ImageDetailActivity) AppHost.follow(detail);
        assertEquals(2, ((ViewPager) images.findViewById(R.id.viewpager)).getAdapter().getCount());

        detail.findViewById(R.id.btn_broker_page).performClick();
        BrokerPageActivity broker = (BrokerPageActivity) AppHost.follow(detail);
        // The broker page loads its data after it starts, so this run must come before the page is
        // read.
        AppHost.run(1500);
        assertEquals("张敏", text(broker, R.id.tv_name));
        ListView plants = broker.findViewById(R.id.lv_plant);
        shadowOf(plants).populateItems();
        List<String> shown = AppHost.texts(plants);
        assertTrue(shown.toString(), shown.contains("南山科技园独院研发厂房1200㎡"));
        assertTrue(shown.toString(), shown.contains("西乡地铁口楼上厂房800㎡"));
        assertEquals(2, plants.getCount());

        broker.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(broker).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000000,101", dial.getData().toString());

        // A plant whose record tells no newness or industry shows neither.
        intent = new Intent(RuntimeEnvironment.getApplication(), PlantDetailActivity.class).putExtra("houseId", 1005L);
        detail = Robolectric.buildActivity(PlantDetailActivity.class, intent).setup().get();
        AppHost.run(1500);
        // With newness and industry empty, only the joining spaces remain around the power text,
        // giving space, power, space.
        assertEquals(" 630KAV ", text(detail, R.id.tv_new_degree) + " " + text(detail, R.id.tv_power) + " " + text(detail, R.id.tv_industry));
    }

    /**
     * Reads a view's text by id. The cast fails if that id is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
