/*
 * Serves a fixed list of fragments to a ViewPager, with the page count and each page taken
 * straight from that list.
 */
package com.quanotor.partner.zg.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quanotor.partner.zg.common_lib.base.adapter.BaseFragmentPagerAdapter;

import java.util.List;

public class FragmentViewpagerAdapter extends BaseFragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentViewpagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The caller's list is kept by reference, so later changes to it show up in getCount and
        // getItem.
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
