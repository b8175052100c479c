/*
 * Supplies a ViewPager with a fixed list of fragments: page i is fragments.get(i), and the page
 * count is the list size.
 */
package com.quanotor.partner.zg.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class NavigationAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public NavigationAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so after changing it the pager needs
        // notifyDataSetChanged before it sees the new count.
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
