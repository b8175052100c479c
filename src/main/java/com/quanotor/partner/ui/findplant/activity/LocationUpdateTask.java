/*
 * Moves the map camera at once, without animation, to the given location's latitude and longitude,
 * keeping the screen's current zoom level; the location is fixed when the task is built.
 */
package com.quanotor.partner.ui.findplant.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * Moves the map to where the user is.
 */
class LocationUpdateTask implements Runnable {

    private final MapActivity activity;
    private final AMapLocation location;

    LocationUpdateTask(MapActivity activity, AMapLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()), activity.currentZoom));
    }
}
