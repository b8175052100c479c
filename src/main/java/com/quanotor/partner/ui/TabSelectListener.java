package com.quanotor.partner.ui;

import com.quanotor.partner.widget.TabLayout;

/**
 * The main screen's tab bar: shows the page of the tab tapped.
 */
class TabSelectListener implements TabLayout.OnSelectedIndexChangedListener {

    private final MainActivity activity;

    TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedIndexChanged(int index) {
        activity.selectTab(index);
    }
}
