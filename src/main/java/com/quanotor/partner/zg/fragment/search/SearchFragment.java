/*
 * Hosts three child fragments under a top SwitchTabView and shows one at a time inside the
 * fl_search_content container. initData builds the fragment list, finds the tab view and selects
 * the first tab. initViews then sets the three titles and sends each tab click to a method that
 * commits the chosen fragment and logs one analytics event. currentTab is the shared state that
 * stops a repeated click from committing the fragment that is already shown.
 */
package com.quanotor.partner.zg.fragment.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.umeng.analytics.MobclickAgent;
import com.netease.nim.uikit.R;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.widget.SwitchTabView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    private SwitchTabView tabView;
    private ArrayList<BaseFragment> fragments;
    /**
     * -1 matches no tab index, so the first selection always commits a transaction.
     */
    private int currentTab = -1;
    private List<String> tabTitles;

    /**
     * 切换Tab顶部tab页面
     *
     * @param checkedIndex 切换的nav下标
     */
    private void selectTabIndex(int checkedIndex) {
        // Comparing against currentTab skips the transaction when the tab already shown is clicked
        // again.
        if (currentTab != checkedIndex) {
            commitTabFragment(checkedIndex);
            currentTab = checkedIndex;
        }
    }

    private void reselectTabIndex(int checkedIndex) {
        if (currentTab != checkedIndex) {
            commitTabFragment(checkedIndex);
            currentTab = checkedIndex;
        }
    }

        /**
         * 初始化时,设置默认
         */
        private void initSelectedTab() {
            initLoadingDialog();
        }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        tabTitles = new ArrayList<>();
        tabTitles.add("厂房");
        tabTitles.add("写字楼");
        tabTitles.add("土地");
        // tabView is assigned in initData, so this line relies on initData having run before
        // initViews.
        tabView.setTitles(tabTitles, true);
        tabView.setOnSwitchTabItemClick(new SwitchTabView.OnSwitchTabItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside 0 to 2 fall through with no switch and no event.
                switch (position) {
                    case 0:
                        switchTab(position);
                        MobclickAgent.onEvent(getActivity(), "ClickTopTab_Search");
                        break;
                    case 1:
                        selectTabIndex(position);
                        MobclickAgent.onEvent(getActivity(), "ClickTopTab_Search");
                        break;
                    case 2:
                        reselectTabIndex(position);
                        MobclickAgent.onEvent(getActivity(), "ClickTopTab_Search");
                        break;
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(new WorkshopFragment());
        fragments.add(new OfficeBuildingFragment());
        fragments.add(new SearchLandFragment());
        tabView = (SwitchTabView) findView(R.id.fragment_search_tab);
        // Keeps 100 px on each side and pushes the tabs down by the status bar height, so they sit
        // below it.
        tabView.setPadding(100, BarUtils.getStatusBarHeight(), 100, 0);
        initSelectedTab();

    }
    public void initLoadingDialog() {
        switchTab(0);
    }
    /**
     * 隐藏可见的Fragment
     *
     * @param fragment 要隐藏的Fragment对象
     */
    protected void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // Only a fragment that is added and visible is hidden, so no hide is queued for a fragment
        // this manager has never added.
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            ft.hide(fragment);
        }
    }

    /**
     * tab 发生切换
     */
    public void switchTab(int index) {
        // Both callers pass 0, so committing the first fragment here matches the index stored in
        // currentTab.
        if (currentTab != index) {
            commitTabFragment(0);
            currentTab = index;
        }
    }

    /**
     * 展示fragment页面
     *
     * @param fragment 要展示的fragment
     */
    protected void showFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment == null) return;
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            ft.add(R.id.fl_search_content, fragment);
        } else {
            // An already added fragment is only shown again, so its view is kept rather than
            // created a second time.
            ft.show(fragment);
        }
    }

    /**
     * 设置当前选中tab的主页面
     */
    private void commitTabFragment(int index) {
        // Shows the target and hides every other fragment in one transaction, so a single commit
        // swaps the page; for example, index 2 adds or shows SearchLandFragment and hides
        // WorkshopFragment and OfficeBuildingFragment where they are visible.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        showFragment(ft, fragments.get(index));
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                hideFragment(ft, fragments.get(i));
            }
        }
        ft.commit();
    }


}
