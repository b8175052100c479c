/*
 * Starts the old office home page directly with an empty ReqOfficeResourceList, checks its four
 * server tags, then follows its rent entry to the unit list. Six unit titles are known to the
 * server, and the two for sale, R3 and R6, are absent from every rented list. sortBySizeDown
 * applies and checks the same rank on both screens before the size filter narrows the units.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import static com.quanotor.partner.zg.activity.main.house.ListScreens.pick;
import static com.quanotor.partner.zg.activity.main.house.ListScreens.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.common_lib.bean.ReqOfficeResourceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The office units from the old office home page, which the program doesn't start: the host starts it; it shows the server's tags and its "rent" entry opens the units, which a filter narrows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeResourceActivityTest {

    private static final String R1 = "科技大厦中层120㎡精装", R2 = "科技大厦低层260㎡简装", R3 = "科技大厦高层180㎡出售",
            R4 = "后海中心大厦500㎡海景", R5 = "宝安中心壹号90㎡小户型", R6 = "宝安中心壹号300㎡出售";

    @Test
    public void oldOfficeHomeOpensTheUnitsWhichAFilterNarrows() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        AppHost.holdClock();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeHomePageActivity.class)
                .putExtra("office_resource_list_bundle", new ReqOfficeResourceList());
        // setup takes the activity through create, start and resume; the tag count is read only
        // after a run.
        Activity home = Robolectric.buildActivity(OfficeHomePageActivity.class, intent).setup().get();
        AppHost.run(1000);
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rcy_office_tag)).getAdapter().getItemCount());
        sortBySizeDown(home);
        home.findViewById(R.id.ll_office_rent).performClick();
        Activity list = AppHost.follow(home);
        AppHost.run(2000);
        assertEquals(OfficeResourceActivity.class, list.getClass());
        assertEquals(asList(R1, R2, R4, R5), ListScreens.rows(list, R1, R2, R3, R4, R5, R6));
        sortBySizeDown(list);

        pick(tab(list, 3), "300㎡以上");
        // Of the rented units only R4 at 500㎡ is in the band; R2 at 260㎡ falls short and R6,
        // though 300㎡, is for sale.
        assertEquals(asList(R4), ListScreens.rows(list, R1, R2, R3, R4, R5, R6));
    }

    /** The more panel's rank 面积从大到小 puts the rented units largest first. */
    private static void sortBySizeDown(Activity screen) throws Exception {
        View more = tab(screen, 4);
        pick(more, "面积从大到小");
        AppHost.click(more, "确定");
        AppHost.run(1000);
        // Largest first by the sizes in the titles: R4 500㎡, R2 260㎡, R1 120㎡, R5 90㎡; the 确定
        // click and a run come before the order is read.
        assertEquals(asList(R4, R2, R1, R5), ListScreens.order(screen, R1, R2, R3, R4, R5, R6));
    }
}
