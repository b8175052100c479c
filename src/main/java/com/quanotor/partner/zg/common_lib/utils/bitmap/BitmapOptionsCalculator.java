/*
 * Picks an integer sample factor from the measured size in options, then switches options back to
 * full decoding so the caller can reuse the same object for the pixel decode.
 */
package com.quanotor.partner.zg.common_lib.utils.bitmap;

import android.graphics.BitmapFactory;

public class BitmapOptionsCalculator {

    /**
     * 比较图片宽和高的缩放比例，取较小的作为采样率
     *
     */
    public static BitmapFactory.Options calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize;

        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Example: a 4000x3000 image with a 400x200 request gives heightRatio 15 and
            // widthRatio 10, so 10 is used and the result is about 400x300, roughly at or above
            // the request on both sides.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        options.inSampleSize = inSampleSize;
        // Without clearing this flag, the caller's second decode would again return only bounds
        // and no pixels.
        options.inJustDecodeBounds = false;
        return options;
    }
}
