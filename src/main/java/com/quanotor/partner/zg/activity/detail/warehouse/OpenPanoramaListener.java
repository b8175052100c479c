/*
 * Opens the panorama preview screen on click, passing the preview bean to it through the bundle
 * supplied at construction.
 */
package com.quanotor.partner.zg.activity.detail.warehouse;

import android.os.Bundle;
import android.view.View;

import com.quanotor.partner.zg.activity.detail.imagepreview.PanoramaPreviewActivity;
import com.quanotor.partner.zg.common_lib.bean.ImagePreviewBean;

class OpenPanoramaListener implements View.OnClickListener {
    final ImagePreviewBean bean;
    final Bundle bundle;
    final WareHouseDetailActivity activity;

    OpenPanoramaListener(WareHouseDetailActivity activity, Bundle bundle, ImagePreviewBean bean) {
        this.activity = activity;
        this.bundle = bundle;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The same bundle object is written into on every click, so any extras it already holds
        // are also passed to the preview screen.
        bundle.putSerializable("image_preview_bean", bean);
        activity.navigateTo(PanoramaPreviewActivity.class, bundle);
    }
}
