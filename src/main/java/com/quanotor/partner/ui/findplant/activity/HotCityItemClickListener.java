package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.AdapterView;

import org.greenrobot.eventbus.EventBus;

/**
 * A hot city: tells the find-plant page the city chosen and closes the screen.
 */
class HotCityItemClickListener implements AdapterView.OnItemClickListener {

    private final CityActivity activity;

    HotCityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventBus.getDefault().post(activity.hotCities.get(position).getCity());
        activity.finish();
    }
}
