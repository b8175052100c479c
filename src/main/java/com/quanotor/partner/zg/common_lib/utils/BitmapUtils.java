package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Turns a laid-out view into a picture, to share it or save it to the gallery.
 */
public class BitmapUtils {

    /**
     * Draws the view at its current size; it must have been laid out.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the view's picture to the gallery folder (see ScannerUtils.saveImage).
     */
    public static void saveView(View view, Context context) {
        ScannerUtils.saveImage(context, captureView(view), ScannerUtils.ScannerType.RECEIVER);
    }
}
