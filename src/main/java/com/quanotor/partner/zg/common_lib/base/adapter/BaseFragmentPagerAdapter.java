/*
 * Records the tag of each fragment the pager instantiates under its position. getItemPosition
 * reports a fragment whose tag is not among those recorded as POSITION_NONE, so
 * notifyDataSetChanged makes the pager remove it.
 */
package com.quanotor.partner.zg.common_lib.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    protected SparseArray<String> fragmentTags = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        if (fragmentTags.indexOfValue(fragment.getTag()) > -1) {
            return super.getItemPosition(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        // A later fragment at the same position replaces the older tag here.
        fragmentTags.put(position, tag);
        return fragment;
    }
}
