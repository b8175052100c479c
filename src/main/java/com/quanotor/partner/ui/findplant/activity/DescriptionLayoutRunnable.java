package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * Once the description is laid out: the unfold button shows only when it runs longer than the
 * three lines it is folded to.
 */
class DescriptionLayoutRunnable implements Runnable {

    private final PlantDetailActivity activity;

    DescriptionLayoutRunnable(PlantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btn_unfold_or_fold.setVisibility(activity.tv_description.getLineCount() > 3 ? View.VISIBLE : View.GONE);
    }
}
