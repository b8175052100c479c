/*
 * Drives the map search screen under Robolectric by tapping where its cluster markers are drawn,
 * checking that each tap replaces the markers with the next level, from districts to areas to a
 * building. titles lists the markers carrying a ResMapListBean.MapList; tap finds one by title,
 * projects its position with x, y and the zoom scale into view pixels, and sends a down and up
 * there. The test then applies a size band and opens the 特色 panel.
 */
package com.quanotor.partner.zg.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.common_lib.bean.ResMapListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    /**
     * Each entry reads title:count, for example 南山区:3, in the order getMapScreenMarkers returns;
     * markers without a MapList object are skipped.
     */
    private static List<String> titles(AMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof ResMapListBean.MapList) {
                ResMapListBean.MapList item = (ResMapListBean.MapList) m.getObject();
                out.add(item.getTitle() + ":" + item.getCount());
            }
        }
        return out;
    }

    /** Taps the map view where the marker of the given title is drawn (the camera target at the view's centre). */
    private static void tap(MapView view, String title) {
        AMap map = view.getMap();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof ResMapListBean.MapList && title.equals(((ResMapListBean.MapList) m.getObject()).getTitle())) {
                CameraPosition camera = map.getCameraPosition();
                // Pixel size of the whole map at this zoom with 256-pixel tiles, e.g. 262144 at
                // zoom 10, so a difference of 0.001 in the normalised x below puts the tap about
                // 262 pixels from the view's centre.
                double scale = 256 * Math.pow(2, camera.zoom);
                float x = (float) ((x(m.getPosition()) - x(camera.target)) * scale) + view.getWidth() / 2f;
                float y = (float) ((y(m.getPosition()) - y(camera.target)) * scale) + view.getHeight() / 2f;
                tap(view, x, y);
                return;
            }
        }
        // No marker has that title: fail with the titles that are on screen.
        throw new AssertionError("no marker " + title + " in " + titles(map));
    }

    /**
     * Down and up at the same point, the up 50 ms later, both sharing the down time.
     */
    private static void tap(MapView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Web Mercator x from 0 to 1: longitude -180 gives 0, 0 gives 0.5 and 180 gives 1.
     */
    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    /**
     * Web Mercator y from 0 at the top: latitude 0 gives sin 0 and log 1, hence 0.5, and northern
     * latitudes give values below 0.5.
     */
    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Test
    public void markersZoomInToABuildingsListAndFiltersNarrowThem() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        AppHost.untilMain(AppHost.launch());
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        AppHost.run(2000);
        MapView view = search.findViewById(R.id.map_search_mapview);
        assertEquals(Arrays.asList("南山区:3", "宝安区:1"), titles(view.getMap()));

        tap(view, "南山区");
        AppHost.run(1000);
        assertEquals(Arrays.asList("后海:1", "科技园:2", "宝安中心:1"), titles(view.getMap()));
        tap(view, "科技园");
        AppHost.run(1000);
        assertTrue(titles(view.getMap()).contains("科技园科技大厦:2"));
        tap(view, "科技园科技大厦");
        AppHost.run(1000);
        List<String> panel = AppHost.texts(search.findViewById(R.id.rl_bottom_container));
        assertTrue(panel.toString(), panel.contains("科技园科技大厦") && panel.contains("科技大厦中层120㎡精装"));
        assertEquals("科技园科技大厦", ((TextView) search.findViewById(R.id.main_tv_name)).getText().toString());

        // A tap at (2, 2), in the view's corner instead of at a marker's computed position.
        tap(view, 2, 2);
        AppHost.run(1000);
        View screen = search.getWindow().getDecorView();
        AppHost.click(screen, "面积");
        AppHost.run(300);
        AppHost.click(screen, "100㎡以下");
        AppHost.run(1000);
        assertEquals(Arrays.asList("宝安中心壹号:1"), titles(view.getMap()));
        AppHost.click(screen, "特色");
        AppHost.run(300);
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("面积从大到小"));
    }
}
