package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

/**
 * 图片工具：底部导航的选中/未选中图标，保存图片。
 */
public class ImageUtils {

    /**
     * Where saveBitmap puts a picture. RECEIVER: the public pictures folder, announced to the
     * media scanner so the gallery shows it.
     */
    public enum SaveLocation {
        RECEIVER
    }

    /**
     * Sets a selector on the view: the first drawable for the selected state, the second for
     * every other state.
     */
    public static void loadStateDrawableFromUrls(Context context, ImageView imageView, int[] resIds) {
        imageView.setImageDrawable(stateList(ContextCompat.getDrawable(context, resIds[0]),
                ContextCompat.getDrawable(context, resIds[1])));
    }

    /**
     * Same as the resource form, with the two drawables loaded from URLs (selected first). The
     * selector is set once both have loaded; until then the view keeps what it shows.
     */
    public static void loadStateDrawableFromUrls(Context context, final ImageView imageView, List<String> urls) {
        final Drawable[] loaded = new Drawable[2];
        for (int i = 0; i < 2; i++) {
            final int index = i;
            Glide.with(context).load(urls.get(i)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    loaded[index] = resource;
                    if (loaded[0] != null && loaded[1] != null) {
                        imageView.setImageDrawable(stateList(loaded[0], loaded[1]));
                    }
                }
            });
        }
    }

    private static StateListDrawable stateList(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * Writes the bitmap as a JPEG named by the current time and tells the media scanner about it.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveLocation location) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        ImageCompressUtils.saveBitmapAsJpeg(bitmap, file, 100);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
