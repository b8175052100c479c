/*
 * Pages zoomable PhotoViews, one for each image URL, and loads each one through ImageLoader with
 * placeholder_error as the fallback. Tapping any page returns RESULT_OK with that page's index
 * under "image_position". The activity then closes through supportFinishAfterTransition, which can
 * play the shared-element transition in reverse.
 */
package com.quanotor.partner.zg.adapter.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.utils.ImageLoader;

import java.util.List;

public class PhotoImageAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private AppCompatActivity activity;

    public PhotoImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the PhotoView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final String imageUrl = imageUrls.get(position);
        PhotoView imageView = new PhotoView(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, the URL is used as the transition name, so the calling screen
            // can match the shared element by URL; duplicate URLs would give two pages the same
            // name.
            imageView.setTransitionName(imageUrls.get(position));
        }
        ImageLoader.loadPlaceholderImage(activity, imageView, imageUrl, R.drawable.placeholder_error);
        container.addView(imageView);//添加到container中去
        imageView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // position is final and captured here, so each page reports its own index, for
                // example 2 for the third image.
                i.putExtra("image_position", position);
                activity.setResult(Activity.RESULT_OK, i);
                activity.supportFinishAfterTransition();
            }
        });

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
