/*
 * Decodes an image file into a Bitmap, scaled down by an integer sample factor when a target size
 * is given. A bounds-only decode reads the image size, BitmapOptionsCalculator turns that into
 * inSampleSize, and a second decode reads the pixels.
 */
package com.quanotor.partner.zg.common_lib.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/*
  解码工具，对于读取大图非常合适
 */
public class BitmapDecoder {
    public static int defaultHeight = 40;
    public static int defaultWidth = 30;

    public static Bitmap decodeSampledBitmap(String srcPath, int reqWidth, int reqHeight) {

        // A zero width or height asks for the full-size image; if that runs out of memory, it
        // falls back to sampling toward 30x40.
        if (reqHeight == 0 || reqWidth == 0) {
            try {
                return BitmapFactory.decodeFile(srcPath);
            } catch (java.lang.OutOfMemoryError e) {
                reqHeight = defaultHeight;
                reqWidth = defaultWidth;
            }
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        BitmapOptionsCalculator.calculateInSampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
