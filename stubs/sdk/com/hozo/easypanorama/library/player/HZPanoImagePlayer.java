/*
 * Stand-in for easypanorama's HZPanoImagePlayer (not served): shows the panorama bitmap it is
 * given flat, as an image; there is no renderer to pause or resume.
 */
package com.hozo.easypanorama.library.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HZPanoImagePlayer extends ImageView {

    public HZPanoImagePlayer(Context context) {
        super(context);
    }

    public HZPanoImagePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSrcImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
