package com.quanotor.partner.ui;

import android.content.Intent;
import android.view.View;

import com.quanotor.partner.utils.SpUtils;

/**
 * The guide's 立即体验 button: the guide is done; opens the main screen.
 */
class GuideExperienceListener implements View.OnClickListener {

    /** Set once the user went through the guide. */
    static final String KEY_GUIDED = "guided";

    private final GuideActivity activity;

    GuideExperienceListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpUtils.put(activity, KEY_GUIDED, "1");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
