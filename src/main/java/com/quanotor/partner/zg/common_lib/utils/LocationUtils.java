/*
 * Reports whether location can be obtained: true when either the GPS provider or the network
 * provider is enabled.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * 检测GPS、位置开关是否打开
     */
    public static boolean isLocationEnabled(Context mContext) {
        // The system service is looked up through the application context.
        LocationManager lm = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }
}
