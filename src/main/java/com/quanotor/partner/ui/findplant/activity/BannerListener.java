package com.quanotor.partner.ui.findplant.activity;

import android.content.Intent;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * A photo of the plant's banner: opens the photos full screen at that one.
 */
class BannerListener implements OnItemClickListener {

    private final PlantDetailActivity activity;

    BannerListener(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putStringArrayListExtra("images", activity.imageUrls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
