/*
 * Stand-in for AMap's AMapLocationListener (location SDK).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
