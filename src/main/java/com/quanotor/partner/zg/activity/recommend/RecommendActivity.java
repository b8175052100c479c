/*
 * Hosts three recommendation lists (office, factory and industrial park) behind a tab bar and
 * swaps fragments in one container as the tab changes. initViews() builds the fragments in tab
 * order and selects tab 0, and initData() sets the titles in the same order and routes clicks to
 * selectTab(), so a tab index is also a fragment index.
 */
package com.quanotor.partner.zg.activity.recommend;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.common.NavigationActivity;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.widget.SwitchTabView;
import com.quanotor.partner.zg.fragment.recommend.FactoryRecommendFragment;
import com.quanotor.partner.zg.fragment.recommend.IndustrialParksRecommendFragment;
import com.quanotor.partner.zg.fragment.recommend.OfficeRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity {

    /**
     * -1 matches no tab, so the first selectTab(0) always goes through.
     */
    private int currentTab = -1;
    private ImageView backButton11;
    private SwitchTabView tabView;
    private List<BaseFragment> fragments;

    /**
     * Only removes fragments that are currently added and visible, so fragments already removed
     * are left alone.
     */
    private void detachFragment(FragmentTransaction transaction, BaseFragment fragment) {
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            transaction.remove(fragment);
        }
    }

    private void attachFragment(FragmentTransaction transaction, BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        transaction.add(R.id.fragment_container, fragment);
    }

    /**
     * Running pending transactions first makes isAdded() and isVisible() reflect earlier commits.
     * The chosen fragment is added and every other one is removed in a single transaction.
     */
    private void showFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        attachFragment(transaction, fragments.get(position));
        for (int i = 0; i < fragments.size(); i++) {
            if (i != position) {
                detachFragment(transaction, fragments.get(i));
            }
        }
        transaction.commit();
    }

    public void selectTab(int position) {
        // Repeated taps on the current tab do nothing; a real change logs an analytics event
        // before showing the fragment.
        if (position == currentTab) {
            return;
        }
        MobclickAgent.onEvent(RecommendActivity.this, "ClickTopTab_DistributionList");
        currentTab = position;
        showFragment(position);
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        list.add("写字楼");
        list.add("厂房");
        list.add("产业园区");
        tabView.setTitles(list, true);
        tabView.setOnSwitchTabItemClick(new SwitchTabView.OnSwitchTabItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initViews() {
        setToolbarVisibility(View.GONE);
        fragments = new ArrayList<>();
        OfficeRecommendFragment officeRecommendFragment = new OfficeRecommendFragment();
        FactoryRecommendFragment factoryRecommendFragment = new FactoryRecommendFragment();
        IndustrialParksRecommendFragment industrialParksRecommendFragment = new IndustrialParksRecommendFragment();
        fragments.add(officeRecommendFragment);
        fragments.add(factoryRecommendFragment);
        fragments.add(industrialParksRecommendFragment);
        backButton11 = (ImageView) findViewById(R.id.back_button11);
        tabView = (SwitchTabView) findViewById(R.id.tab_view);
        selectTab(0);
    }

    @Override
    protected void initListeners() {
        // Back opens NavigationActivity and then finishes this screen, instead of only closing it.
        backButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(NavigationActivity.class);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_recommend;
    }
}
