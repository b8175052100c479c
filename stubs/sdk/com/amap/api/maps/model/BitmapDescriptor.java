/*
 * Stand-in for AMap's BitmapDescriptor (map SDK): a marker image, as a bitmap or a drawable id.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Null for a descriptor made from a resource id (or from a bitmap that failed to decode). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
