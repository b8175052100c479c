/*
 * Shows the section letter of the top visible city in a header above the list while it scrolls. It
 * hides that header while the located-city header row or an empty list is shown.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the letter of the top city shown above the list while it scrolls (hidden over the
 * header).
 */
class CityScrollListener implements AbsListView.OnScrollListener {

    private final CityActivity activity;

    CityScrollListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the located-city header and has no section. With no cities there is
        // nothing to label.
        if (firstVisibleItem == 0 || activity.sortedCities.isEmpty()) {
            activity.titleLayout.setVisibility(View.GONE);
            return;
        }
        // The minus one skips the header row. The section is a character code, shown as a letter,
        // so 65 shows "A".
        int section = activity.getSectionForPosition(firstVisibleItem - 1);
        // The text is set only when the section changes, which avoids relabeling on every scroll
        // event.
        if (section != activity.currentSection) {
            activity.currentSection = section;
            activity.title.setText(String.valueOf((char) section));
        }
        activity.titleLayout.setVisibility(View.VISIBLE);
    }
}
