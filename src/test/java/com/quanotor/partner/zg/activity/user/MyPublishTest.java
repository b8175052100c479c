/*
 * Logs in with a chosen city and opens my posts. The demands tab shows the user's own demands, and
 * a long press with the dialog's positive button deletes the first row. The sale tab, reached by
 * its label, shows the city's offers; its adapter counts a footer row, so four offers make five
 * items and one deletion leaves four.
 */
package com.quanotor.partner.zg.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My posts list the user's demands and, on the second tab, offers of the city from the
 * server; a long press deletes a post on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPublishTest {

    @Test
    public void myDemandsAndOffersAreListedAndDeleted() throws Exception {
        PlaceServer server = AppHost.server();
        AppHost.grantPermissions();
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 441900);
        PrefsHelper.setChooseCityName(RuntimeEnvironment.getApplication(), "东莞");
        PrefsHelper.setCityChoose(RuntimeEnvironment.getApplication(), true);
        AppHost.login(server, "13900009001");

        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        AppHost.run(500);
        // fragment_view holds the list of whichever tab is current.
        List<String> demands = AppHost.texts(mine.findViewById(R.id.fragment_view));
        assertTrue(demands.toString(), demands.contains("求租大朗镇厂房"));
        // A demand that must not be listed is absent.
        assertFalse(demands.toString(), demands.contains("求租东莞厂房，交通便利"));
        RecyclerView list = mine.findViewById(R.id.base_recycle);
        // The first row is the demand checked above, as the check after the deletion confirms.
        list.getChildAt(0).findViewById(R.id.root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        assertFalse(AppHost.texts(mine.findViewById(R.id.fragment_view)).contains("求租大朗镇厂房"));

        AppHost.click(mine.getWindow().getDecorView(), mine.getString(R.string.sell));
        AppHost.run(500);
        List<String> offers = AppHost.texts(mine.findViewById(R.id.fragment_view));
        assertTrue(offers.toString(), offers.containsAll(List.of("东莞厂房出租3500㎡", "东莞厂房出租1500㎡")));
        assertFalse(offers.toString(), offers.contains("东莞厂房出租2600㎡"));
        list = mine.findViewById(R.id.base_recycle);
        // Four offers and the list's footer.
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.run(500);
        assertFalse(AppHost.texts(mine.findViewById(R.id.fragment_view)).contains("东莞厂房出租3500㎡"));
        // The footer stays, so three offers leave four items.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
