/*
 * Opens detail screens for a factory, a store and an office, each through a static start()
 * followed by open(), and reads the order of titles on the footprint screen. Opening the factory
 * again moves it ahead of the store. The clear button empties both the screen and FootprintDao's
 * stored footprints. The tall h2000dp screen lets every row be laid out at once, so order() can
 * see all of them.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.factory.FactoryDetailActivity;
import com.quanotor.partner.zg.activity.detail.office.OfficeResourceDetailActivity;
import com.quanotor.partner.zg.activity.detail.store.StoreDetailActivity;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The listings opened show in the footprints newest first, and clear empties them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FootPrintActivityTest {

    /**
     * Titles of the rows for factory F1003 and store S7001; order() is asked about only these two.
     */
    private static final String FACTORY = "西乡地铁口楼上厂房800㎡";
    private static final String STORE = "南头古城临街旺铺80㎡";

    @Test
    public void openedListingsShowNewestFirstUntilCleared() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        DbManager.getInstance().release();
        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1003", false);
        open();
        StoreDetailActivity.start(RuntimeEnvironment.getApplication(), "S7001", false);
        open();
        Intent history = new Intent(RuntimeEnvironment.getApplication(), FootPrintActivity.class);
        Activity footprints = Robolectric.buildActivity(FootPrintActivity.class, history).setup().get();
        AppHost.run(500);
        // The store, opened second, is listed first.
        assertEquals(List.of(STORE, FACTORY), ListScreens.order(footprints, FACTORY, STORE));

        FactoryDetailActivity.start(RuntimeEnvironment.getApplication(), "F1003", false);
        open();
        footprints = Robolectric.buildActivity(FootPrintActivity.class, history).setup().get();
        AppHost.run(500);
        // After the factory is opened a third time, it comes before the store.
        assertEquals(List.of(FACTORY, STORE), ListScreens.order(footprints, FACTORY, STORE));

        // A footprint opened from the list (its screen releases the database) before the clear.
        AppHost.click(footprints.getWindow().getDecorView(), STORE);
        open();
        // clear_data is clicked by its label text.
        AppHost.click(footprints.getWindow().getDecorView(), footprints.getString(R.string.clear_data));
        AppHost.run(500);
        assertEquals(List.of(), ListScreens.order(footprints, FACTORY, STORE));
        // The screen's rows and the stored footprints are both empty after the clear.
        assertTrue(new FootprintDao().getAllFootprints().isEmpty());
        DbManager.getInstance().release();

        // An office for sale keeps its unit price with the unit price's unit.
        OfficeResourceDetailActivity.start(RuntimeEnvironment.getApplication(), "R5003", 1, false);
        open();
        footprints = Robolectric.buildActivity(FootPrintActivity.class, history).setup().get();
        AppHost.run(500);
        // The office-for-sale row shows its unit price with the unit 元/㎡.
        assertTrue(ListScreens.shown(footprints).toString(), ListScreens.shown(footprints).contains("元/㎡"));
    }

    /**
     * Takes the intent that the last start() queued on the application, builds its activity by
     * class name and waits for it to load. A call with no pending start finds no intent and
     * throws.
     */
    private static void open() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppHost.run(2000);
    }
}
