/*
 * Main screen made of pages in a CustomViewPager with a bottom TabLayout. Both start on
 * TAB_SECOND. TabSelectListener is given this activity, and selectTab is the public way to switch
 * the page.
 */
package com.quanotor.partner.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.quanotor.partner.R;
import com.quanotor.partner.adapter.MainPagerAdapter;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.widget.CustomViewPager;
import com.quanotor.partner.widget.TabLayout;

public class MainActivity extends BaseActivity {
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabBottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        mViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        mTabBottom = (TabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    protected void initData() {//显示viewPager
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // The pager and the tab bar are both set to index 1, so they start in agreement.
        mViewPager.setCurrentItem(TAB_SECOND);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        //显示tabLayout
        mTabBottom.setSelectedIndex(TAB_SECOND);//默认选中索引为1
        mTabBottom.setOnSelectedIndexChangedListener(new TabSelectListener(this));//tabLayout事件监听
    }

    /**
     * 根据触发得导航栏切换对应得界面
     */
    public void selectTab(int index) {
        // false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(index, false);
    }
}
