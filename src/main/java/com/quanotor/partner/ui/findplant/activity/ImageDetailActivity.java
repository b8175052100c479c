/*
 * Shows the strings from the intent's "images" extra in a ViewPager through ImagePagerAdapter,
 * opening at the intent's "position". initData relies on initViews having already found the pager.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.support.v4.view.ViewPager;

import com.quanotor.partner.R;
import com.quanotor.partner.base.BaseActivity;

import java.util.List;

public class ImageDetailActivity extends BaseActivity {

    private ViewPager viewpager;
    List<String> images;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initViews() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        images = getIntent().getStringArrayListExtra("images");
        // Without the extra the position is -1; the adapter is set before setCurrentItem so the
        // pager has pages to move to.
        position = getIntent().getIntExtra("position", -1);
        setupAdapter();
        viewpager.setCurrentItem(position, false);
    }


    private void setupAdapter() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        viewpager.setAdapter(adapter);

    }

}
