/*
 * Chooses between a search page and a square page held in a two-page pager. It asks the server for
 * a list of city codes and checks whether the stored chosen city is among them. initData builds
 * the pager, and initViews runs the check in initLoadingDialog. A RefreshEvent whose refresh flag
 * is true runs the check again. A match selects the search page and stores true through
 * PrefsHelper.setDirectCity.
 */
package com.quanotor.partner.zg.fragment.search;

import android.support.v4.app.Fragment;

import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.adapter.common.FragmentViewpagerAdapter;
import com.quanotor.partner.zg.common_lib.PrefsHelper;
import com.quanotor.partner.zg.common_lib.base.fragment.BaseFragment;
import com.quanotor.partner.zg.common_lib.bean.ResDirectly;
import com.quanotor.partner.zg.common_lib.event.RefreshEvent;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.widget.CustomViewPager;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换搜索和广场界面
 */
public class SwitchSearchSquareFragment extends BaseFragment {

    private CustomViewPager viewPager;

    private List<Fragment> fragments;
    private FragmentViewpagerAdapter pagerAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_switch_search_square;
    }

    @Override
    protected void initData() {
        viewPager = (CustomViewPager) findView(R.id.view_pager);
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();
        // The add order fixes the indexes that setCurrentItem uses below: 0 is the search page and
        // 1 is the square page.
        fragments.add(new SearchFragment());
        fragments.add(new SquareFragment());
        pagerAdapter = new FragmentViewpagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof RefreshEvent) {
            RefreshEvent event = (RefreshEvent) obj;
            if (event.isRefresh()) {
                initLoadingDialog();
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // viewPager must already be assigned by initData, because every reply path in
        // initLoadingDialog calls setCurrentItem on it.
        initLoadingDialog();
    }

    /**
     * 根据切换的城市还判断是否直通城市，直通城市就显示搜索界面
     */
    private void initLoadingDialog() {
        CityRequests.fetchCityNames(new RequestObserver<ResDirectly>() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onResponses(Response<ApiResponse<ResDirectly>> response) {
                if (response.body().isSuccess()) {
                    ResDirectly resDirectly = response.body().getData();
                    // A stored code of 0 is replaced by the fixed default. Any other value becomes
                    // its decimal string, so 440300 becomes "440300".
                    String cityCode =PrefsHelper.getChooseCityCode(context)==0? "440300000": PrefsHelper.getChooseCityCode(context)+"";
                    // Cleared before the scan, so a flag left true by an earlier city does not
                    // survive when the new city is not listed.
                    PrefsHelper.setDirectCity(context,false);
                    for (ResDirectly.DirectlyBean bean : resDirectly.getList()) {
                        // A listed code matches either exactly or with "000" appended, so "440300"
                        // matches "440300" or "440300000". The first match returns early and skips
                        // the square page.
                        if (bean.getCode().equals(cityCode)||bean.getCode().equals(cityCode+"000")) {
                            viewPager.setCurrentItem(0);
                            PrefsHelper.setDirectCity(context,true);
                            return;
                        }
                    }
                    // No listed code matched, so the square page is shown and the flag stays
                    // false.
                    viewPager.setCurrentItem(1);
                } else {
                    // Unsuccessful and failed replies both land on the search page and leave the
                    // stored flag as it was.
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onFailures(ApiException e) {
                viewPager.setCurrentItem(0);
            }
        });
    }
}
