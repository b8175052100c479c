/*
 * Opens the 科技园科技大厦 project from the building list and taps its "more units" link. The units
 * screen first shows the rent units R1 and R2. Picking the 200-500㎡ section leaves R2, and
 * switching to the right-hand sale tab shows R3. The pause before the link tap keeps the project
 * screen from dropping the start.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.detail.DetailScreens;
import com.quanotor.partner.zg.activity.main.house.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The units of one building from its project page's "more units", by rent or sale and by area section. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeBuildMoreHouseTest {

    private static final String R1 = "科技大厦中层120㎡精装", R2 = "科技大厦低层260㎡简装", R3 = "科技大厦高层180㎡出售";

    @Test
    public void moreUnitsShowTheBuildingsUnitsByTabAndSection() throws Exception {
        Activity home = ListScreens.fromHome(2);
        home.findViewById(R.id.llFindBuilding).performClick();
        Activity list = AppHost.follow(home);
        AppHost.run(2000);
        // DetailScreens.open taps the row with this title and returns the project screen it
        // starts.
        Activity project = DetailScreens.open(list, "科技园科技大厦");
        // The project screen drops a start within a second (of real time) of the last one.
        Thread.sleep(1000);
        project.findViewById(R.id.tv_more_resources).performClick();
        Activity more = AppHost.follow(project);
        AppHost.run(2000);
        assertEquals(OfficeBuildMoreHouseActivity.class, more.getClass());
        // R3 is the sale unit, so the rent view must not show it.
        assertEquals(asList(R1, R2), ListScreens.rows(more, R1, R2, R3));

        // The section is tapped by its text inside the title RecyclerView; 120㎡ R1 falls outside
        // 200-500㎡ and 260㎡ R2 falls inside.
        AppHost.click(more.findViewById(R.id.title_recycler_view), "200-500㎡");
        AppHost.run(1000);
        assertEquals(asList(R2), ListScreens.rows(more, R1, R2, R3));
        more.findViewById(R.id.info_tab_right_layout).performClick();
        AppHost.run(1000);
        // R3's 180㎡ lies outside 200-500㎡, yet it shows on the sale tab, so the rent section does
        // not carry over.
        assertEquals(asList(R3), ListScreens.rows(more, R1, R2, R3));
    }
}
