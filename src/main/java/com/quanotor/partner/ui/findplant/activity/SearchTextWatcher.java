/*
 * Watches the search box and, once its text is empty after a change, switches the screen back to
 * typing mode and shows the history panel if there are past searches.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search box emptied: back to typing, with the searches made before when there are any.
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchPlantActivity activity;

    SearchTextWatcher(SearchPlantActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the state after the change matters, so the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.setSearchMode(View.GONE);
            if (activity.recentHistory.size() > 0) {
                activity.llHistory.setVisibility(View.VISIBLE);
            }
        }
    }
}
