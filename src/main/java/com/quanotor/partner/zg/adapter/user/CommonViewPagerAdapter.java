/*
 * Backs a ViewPager with a list of fragments and a parallel list of tab titles, both held by
 * reference; the page count comes from the fragment list, so titles needs at least as many entries
 * or getPageTitle throws for the extra positions.
 */
package com.quanotor.partner.zg.adapter.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        fragments = fragmentList;
        titles = titleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position){
        return titles.get(position);
    }
}
