/*
 * Opens the map screen for city 440300 with a replaced geocoder. It taps a district and then a
 * town by projecting their coordinates to screen pixels. It then checks the town panel, the town's
 * name and a one-item plant list, and that clicking the plant starts the detail screen with
 * houseId 1001. The tap helper works out screen positions from the map's current camera, so a tap
 * lands only if the camera is where the screen left it.
 */
package com.quanotor.partner.ui.findplant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.quanotor.partner.R;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The older app's map of a city's plants: a tap on a district's marker zooms in to its towns, a
 * tap on a town lists its plants from the server, a plant opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.CityGeocoder.class)
public class MapActivityTest {

    /** The device's geocoder (a platform service the host provides): Shenzhen is at its centre. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Replaces the platform geocoder. Only 深圳 resolves, and it resolves to one fixed point.
         * Any other name gets an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(22.543);
            address.setLongitude(114.058);
            return "深圳".equals(name) ? Collections.singletonList(address) : Collections.<Address>emptyList();
        }
    }

    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    @Test
    public void districtThenTownListsTheTownsPlants() throws Exception {
        AppHost.server();
        AppHost.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("cityId", "440300").putExtra("cityName", "深圳");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        AppHost.run(1500);
        MapView mapView = map.findViewById(R.id.mapView);

        // Taps only after the setup run, so the camera has settled. The second tap uses the camera
        // that the first tap moved.
        tap(mapView, 22.533, 113.930); // 南山区: 1 plant
        AppHost.run(500);
        tap(mapView, 22.525, 113.944); // 粤海街道: 1 plant
        AppHost.run(1500);

        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_plants_info).getVisibility());
        assertEquals("粤海街道", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        ListView list = map.findViewById(R.id.lv_map_address);
        // populateItems turns the adapter's rows into child views, so their texts can be read.
        shadowOf(list).populateItems();
        assertEquals(Collections.singletonList("南山科技园独院研发厂房1200㎡"), AppHost.texts(list).subList(0, 1));
        assertEquals(1, list.getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(PlantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("houseId", -1));
    }

    /** A tap on the map where the place is shown (the map's Mercator projection of its camera). */
    private static void tap(MapView view, double latitude, double longitude) {
        CameraPosition camera = view.getMap().getCameraPosition();
        // The world's size in pixels is 256 × 2^zoom. At zoom 10 that is 262144 px across all 360
        // degrees of longitude.
        double scale = 256 * Math.pow(2, camera.zoom);
        // The place's offset from the camera target is scaled to pixels and added to the view's
        // centre. For example, 0.001 of the world at zoom 10 lands about 262 px from the centre.
        float x = (float) ((x(longitude) - x(camera.target.longitude)) * scale) + view.getWidth() / 2f;
        float y = (float) ((y(latitude) - y(camera.target.latitude)) * scale) + view.getHeight() / 2f;
        // Fails at once if the place falls outside the view, which means the camera is not where
        // the test expects.
        assertTrue("on screen: " + x + "," + y, x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down followed 50 ms later by an up at the same point makes a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static double x(double longitude) {
        // Maps longitude −180..180 to 0..1. For example, 114.058 gives about 0.8168.
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // Gives Mercator y in 0..1: 0.5 at the equator, falling toward 0 northward. For example,
        // 22.543° has a sine of about 0.3834 and gives about 0.4357.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
