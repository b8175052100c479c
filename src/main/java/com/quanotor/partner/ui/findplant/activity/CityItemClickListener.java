package com.quanotor.partner.ui.findplant.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import org.greenrobot.eventbus.EventBus;

/**
 * A city of the list (or, on the header, the located city): tells the find-plant page the city
 * chosen and closes the screen.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header with the located city; the cities follow it.
        String city = position == 0 ? activity.locatedCity : activity.sortedCities.get(position - 1).getName();
        if (TextUtils.isEmpty(city)) {
            return;
        }
        EventBus.getDefault().post(city);
        activity.finish();
    }
}
