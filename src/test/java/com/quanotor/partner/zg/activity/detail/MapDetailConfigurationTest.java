/*
 * Opens an office project from the building list, then its map of surroundings, and checks which
 * nearby places each category button puts on the map. After the bank tap only the bank's marker is
 * left, so each category replaces the places of the one before. The places helper reads the marker
 * titles straight from the map view.
 */
package com.quanotor.partner.zg.activity.detail;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.house.ListScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The surroundings of an office project on the map, the places of each category tapped as markers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MapDetailConfigurationTest {

    @Test
    public void eachCategoryPutsItsNearbyPlacesOnTheMap() throws Exception {
        Activity home = ListScreens.fromHome(2);
        home.findViewById(R.id.llFindBuilding).performClick();
        Activity list = AppHost.follow(home);
        AppHost.run(2000);
        Activity project = DetailScreens.open(list, "科技园科技大厦");
        project.findViewById(R.id.rl_office_address).performClick();
        Activity map = AppHost.follow(project);
        AppHost.run(500);
        // The address row must open the surroundings map screen, not some other page.
        assertEquals(MapDetailConfigurationActivity.class, map.getClass());

        map.findViewById(R.id.subway).performClick();
        AppHost.run(500);
        assertEquals(asList("高新园地铁站"), places(map));
        map.findViewById(R.id.bank).performClick();
        AppHost.run(500);
        assertEquals(asList("中国银行(科技园支行)"), places(map));
    }

    /** The titles of the place markers on the map. */
    private static List<String> places(Activity map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            // Only markers carrying an attached object count as places; markers without one are
            // skipped.
            if (marker.getObject() != null) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }
}
