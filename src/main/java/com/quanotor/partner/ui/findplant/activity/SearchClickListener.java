package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

/**
 * A tap on the search box: back to typing, with the searches made before when there are any.
 */
class SearchClickListener implements View.OnClickListener {

    private final SearchPlantActivity activity;

    SearchClickListener(SearchPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSearchMode(View.GONE);
        if (activity.recentHistory.size() > 0) {
            activity.llHistory.setVisibility(View.VISIBLE);
        }
    }
}
