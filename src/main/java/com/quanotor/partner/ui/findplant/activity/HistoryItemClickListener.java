/*
 * Re-runs a past search from a tapped history row: its words fill the box and become the title of
 * a fresh search.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A search made before: searches by its words again.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchPlantActivity activity;

    HistoryItemClickListener(SearchPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String words = activity.recentHistory.get(position).getTitle();
        activity.etSearchCondition.setText(words);
        activity.listParams.title = words;
        // Resetting to page 1 makes the search answer replace the shown results instead of adding
        // to them.
        activity.listParams.currentPage = 1;
        activity.saveSearchHistory();
        activity.searchPlants();
    }
}
