/*
 * Shows the user's published items as two tabs, swapping two fragments inside one container. The
 * switch-tab view reports taps to selectTab, which ignores a repeat of the current tab and calls
 * switchFragment. switchFragment adds the chosen fragment and removes any other added, visible one
 * in a single transaction. currentTab holds the shown index and starts at -1, so the first
 * selectTab(0) always goes through.
 */
package com.quanotor.partner.zg.activity.user;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.activity.BaseActivity;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.widget.SwitchTabView;
import com.quanotor.partner.zg.fragment.user.PublishDemandFragment;
import com.quanotor.partner.zg.fragment.user.PublishSaleFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends BaseActivity {
    private SwitchTabView switchTabView;
    private ImageView backButton13;
    private List<BaseFragment> fragments = new ArrayList<>();
    private int currentTab = -1;
    private List<String> titles = new ArrayList<>();

    private void hideFragment(FragmentTransaction fragmentTransaction, BaseFragment fragment) {
        // Removing rather than hiding takes the fragment out of the container, so its view is
        // built again when its tab is chosen later; fragments not added or not visible are left
        // alone.
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            fragmentTransaction.remove(fragment);
        }
    }

    private void showFragment(FragmentTransaction fragmentTransaction, BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // The fragment is added every time its tab is chosen; the repeat check in selectTab keeps
        // the same fragment from being added twice in a row.
        fragmentTransaction.add(R.id.fragment_view, fragment);
    }

    private void switchFragment(int pageIndex) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = fragments.get(pageIndex);
        showFragment(fragmentTransaction, fragment);
        // Example: moving from tab 0 to tab 1 adds fragment 1 and removes fragment 0, both within
        // the transaction committed below.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != pageIndex) {
                BaseFragment disFragment = fragments.get(i);
                hideFragment(fragmentTransaction, disFragment);
            }
        }
        fragmentTransaction.commit();
    }

    private void initInviteCodeDialog() {
        PublishDemandFragment fragment = new PublishDemandFragment();
        fragments.add(fragment);
        PublishSaleFragment fragment1 = new PublishSaleFragment();
        fragments.add(fragment1);
    }

    private void initToolbar() {
        titles.add(getString(R.string.purchase));
        titles.add(getString(R.string.sell));
        // Titles are given in the same order as the fragments, so tapping position 0 selects the
        // first fragment.
        switchTabView.setTitles(titles, true);
        switchTabView.setOnSwitchTabItemClick(new SwitchTabView.OnSwitchTabItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectTab(position);
            }
        });
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        // The analytics event is logged on every real tab change, including the first selection
        // made from initViews.
        MobclickAgent.onEvent(this, "ClickTopTab_DistributionList");
        currentTab = index;
        switchFragment(index);
    }

    @Override
    protected void initViews() {
        // Hides the base toolbar; this screen finishes through its own back button and switches
        // content through its own tab view.
        setToolbarVisibility(View.GONE);
        switchTabView = (SwitchTabView) findViewById(R.id.switch_tab_view);
        backButton13 = (ImageView) findViewById(R.id.backButton_13);
        initInviteCodeDialog();
        initToolbar();
        selectTab(0);
    }

    @Override
    protected void initListeners() {
        // backButton13 is only found in initViews, so that method must have run before this one.
        backButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_my_publish;
    }
}
