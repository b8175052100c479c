/*
 * Shows the user's followed listings as six tabs, each backed by its own fragment, in a tab layout
 * tied to a view pager. initViews fills the fragment list and the title list in the same order, so
 * the title at index i labels the fragment at index i. It then builds the pager adapter from both
 * lists and links the tabs to the pager.
 */
package com.quanotor.partner.zg.activity.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mcxtzhang.swipemenulib.CstViewPager;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.adapter.user.CommonViewPagerAdapter;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.utils.TabLayoutUtil;
import com.quanotor.partner.zg.fragment.user.AttentionAllFragment;
import com.quanotor.partner.zg.fragment.user.AttentionFactoryFragment;
import com.quanotor.partner.zg.fragment.user.AttentionLandFragment;
import com.quanotor.partner.zg.fragment.user.AttentionOfficeBuildFragment;
import com.quanotor.partner.zg.fragment.user.AttentionStoreFragment;
import com.quanotor.partner.zg.fragment.user.AttentionWareHouseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {
    /**
     * Pager pages in tab order; each index must line up with the same index in titles.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<>();
    private TabLayout tabLayout;


    /**
     * Builds the fragments in the order the tabs show them; adding a tab here needs a matching
     * title at the same position in initToolbar.
     */
    private void initInviteCodeDialog() {
        AttentionAllFragment fragment = new AttentionAllFragment();
        fragments.add(fragment);
        AttentionFactoryFragment fragment1 = new AttentionFactoryFragment();
        fragments.add(fragment1);
        AttentionWareHouseFragment fragment2 = new AttentionWareHouseFragment();
        fragments.add(fragment2);
        AttentionOfficeBuildFragment fragment3 = new AttentionOfficeBuildFragment();
        fragments.add(fragment3);
        AttentionLandFragment fragment4 = new AttentionLandFragment();
        fragments.add(fragment4);
        AttentionStoreFragment fragment5 = new AttentionStoreFragment();
        fragments.add(fragment5);
    }

    private void initToolbar() {
        titles.add(getString(R.string.case_source));
        titles.add(getString(R.string.industrial_plant));
        titles.add(getString(R.string.warehouse));
        titles.add(getString(R.string.office_building));
        titles.add(getString(R.string.land));
        titles.add(getString(R.string.commercial_level));
        // The indicator is set through post so it runs after initViews finishes, by which time
        // setupWithViewPager has created the tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicator(tabLayout, 16);
            }
        });
    }

    @Override
    protected void initData() {
        getIntentBundle();
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.my_attention));
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (CstViewPager) findViewById(R.id.view_pager);
        // Both lists must be filled before the adapter below is built, and initToolbar needs
        // tabLayout to have been found just above.
        initInviteCodeDialog();
        initToolbar();
        viewPager.setAdapter(new CommonViewPagerAdapter(this.getSupportFragmentManager(), fragments, titles));
        // The page limit equals the fragment count, six, so every tab's fragment is kept alive
        // while the user swipes rather than being torn down.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override

    protected int getLayoutId2() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initListeners() {

    }
}
