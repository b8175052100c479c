package com.quanotor.partner.ui.findplant.activity;

import com.quanotor.partner.widget.SideBar;

/**
 * A letter touched on the side bar: the list goes to the first city of that letter.
 */
class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {

    private final CityActivity activity;

    SideBarTouchListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = activity.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            // The header comes before the cities.
            activity.sortListView.setSelection(position + 1);
        }
    }
}
