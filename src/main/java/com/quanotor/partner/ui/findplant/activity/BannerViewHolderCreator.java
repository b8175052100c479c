/*
 * Builds the pages of the plant detail banner. Each holder creates a center-cropped ImageView and
 * loads the page's photo URL into it with Glide.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanotor.partner.R;

/**
 * The plant's banner pages: each shows a photo from its address.
 */
class BannerViewHolderCreator implements CBViewHolderCreator<Holder<String>> {

    private final PlantDetailActivity activity;

    BannerViewHolderCreator(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder<String> createHolder() {
        // Each page gets its own holder, and UpdateUI fills the ImageView that createView made, so
        // createView must run first.
        return new Holder<String>() {
            private ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void UpdateUI(Context context, int position, String url) {
                // Glide.with(activity) ties the request to the activity's lifecycle. The loading
                // image shows until the photo arrives, and the fail image shows if it cannot load.
                Glide.with(activity).load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.image_loading).error(R.drawable.image_load_fail))
                        .into(imageView);
            }
        };
    }
}
