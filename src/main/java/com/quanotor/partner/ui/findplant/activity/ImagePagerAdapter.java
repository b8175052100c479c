/*
 * Feeds a ViewPager with one ImageView per image URL of the image-detail screen. Each page is
 * built on demand, loaded by Glide with a loading and a failure drawable, and removed again when
 * the pager destroys it.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanotor.partner.R;

/**
 * The plant's photos full screen, one page each; a tap closes them.
 */
class ImagePagerAdapter extends PagerAdapter {

    private final ImageDetailActivity activity;

    ImagePagerAdapter(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null image list gives no pages instead of failing.
        return activity.images == null ? 0 : activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a view matches only its
        // own object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(activity.images.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.image_loading).error(R.drawable.image_load_fail))
                .into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The adapter, not the pager, must add the page view to the container.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
