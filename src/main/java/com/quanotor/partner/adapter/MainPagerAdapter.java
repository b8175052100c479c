/*
 * Supplies the main pages to a ViewPager. getCount fixes their number at three, so positions 0 to
 * 2 are the only ones requested.
 */
package com.quanotor.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanotor.partner.ui.entrust.EntrustFragment;
import com.quanotor.partner.ui.findplant.FindPlantFragment;
import com.quanotor.partner.ui.setting.SettingFragment;

/**
 * The main screen's pages, in tab order: entrust, find plants, settings.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment, and FragmentPagerAdapter asks only when it holds no
        // fragment for that position. Any position other than 0 or 1 gives the settings page.
        switch (position) {
            case 0:
                return new EntrustFragment();
            case 1:
                return new FindPlantFragment();
            default:
                return new SettingFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
