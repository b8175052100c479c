/*
 * Builds OfficeHouseMoreActivity directly for building B4001 with detail type 0. The screen must
 * first show rent units R1 and R2, and the 200-500㎡ section must leave only R2. Switching to sale
 * must show R3 alone, so the rent section filter does not carry over. The clock is held before the
 * screen is built.
 */
package com.quanotor.partner.zg.activity.main.house.office;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older copy of the building's "more units", which the program doesn't start: the host starts it as the unit detail starts the newer one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OfficeHouseMoreActivityTest {

    private static final String R1 = "科技大厦中层120㎡精装", R2 = "科技大厦低层260㎡简装", R3 = "科技大厦高层180㎡出售";

    @Test
    public void moreUnitsShowTheBuildingsUnitsForRentOrSale() throws Exception {
        AppHost.server();
        AppHost.holdClock();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeHouseMoreActivity.class)
                .putExtra("detail_id", "B4001").putExtra("detail_type", 0);
        Activity more = Robolectric.buildActivity(OfficeHouseMoreActivity.class, intent).setup().get();
        AppHost.run(1000);
        // R3, the sale unit, must not appear while rent is shown.
        assertEquals(asList(R1, R2), ListScreens.rows(more, R1, R2, R3));
        // The size section is tapped by its text within the resource title list; 260㎡ R2 lies
        // inside 200-500㎡ and 120㎡ R1 does not.
        AppHost.click(more.findViewById(R.id.rcy_resource_title_list), "200-500㎡");
        AppHost.run(1000);
        assertEquals(asList(R2), ListScreens.rows(more, R1, R2, R3));

        // Switching to sale drops the rent size section.
        more.findViewById(R.id.rl_sale).performClick();
        AppHost.run(1000);
        // Only R3 shows, and its 180㎡ falls outside the rent section picked earlier.
        assertEquals(asList(R3), ListScreens.rows(more, R1, R2, R3));
    }
}
