/*
 * Connects a FindPlantFragment to its inflated layout. bind finds each required view by id, casts
 * it to the type of the matching fragment field and assigns it. It also attaches a dedicated click
 * listener to the seven clickable views. Those seven views are kept in a FragmentUnbinder, which
 * bind returns. Calling unbind on it later detaches the listeners and nulls every bound field, and
 * may be done only once.
 */
package com.quanotor.partner.ui.findplant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;

/**
 * The type parameter lets the same binder serve FindPlantFragment or a subclass, since every field
 * it writes is reached through T.
 */
public class FindPlantFragment$$ViewBinder<T extends FindPlantFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so that each clickable view can be recorded on it as soon as it is found.
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source. The quoted description names
        // the field and method, so the failure message says what could not be bound.
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        // Stored because releaseViews clears the listener through this reference, not through the
        // fragment field that it nulls.
        unbinder.tvCityView = view;
        // Each listener is given both the binder and the target, so a click on this view can reach
        // the fragment.
        view.setOnClickListener(new TvCityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        unbinder.tvSearchView = view;
        view.setOnClickListener(new TvSearchClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_locate, "field 'tvLocate' and method 'onClick'");
        target.tvLocate = finder.castView(view, R.id.iv_locate, "field 'tvLocate'");
        unbinder.tvLocateView = view;
        view.setOnClickListener(new IvLocateClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onClick'");
        target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
        unbinder.tvDistrictView = view;
        view.setOnClickListener(new TvDistrictClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_rent_or_price, "field 'tvRentOrPrice' and method 'onClick'");
        target.tvRentOrPrice = finder.castView(view, R.id.tv_rent_or_price, "field 'tvRentOrPrice'");
        unbinder.tvRentOrPriceView = view;
        view.setOnClickListener(new TvRentOrPriceClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
        unbinder.tvAreaView = view;
        view.setOnClickListener(new TvAreaClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        unbinder.tvTypeView = view;
        view.setOnClickListener(new TvTypeClickListener(this, target));
        // The views from here on have no click handler, so they are assigned to the fragment but
        // not recorded on the unbinder.
        view = finder.findRequiredView(source, R.id.ll_search_conditions, "field 'llSearchConditions'");
        target.llSearchConditions = finder.castView(view, R.id.ll_search_conditions, "field 'llSearchConditions'");
        view = finder.findRequiredView(source, R.id.lv_plant_info, "field 'mLvPlantInfo'");
        target.mLvPlantInfo = finder.castView(view, R.id.lv_plant_info, "field 'mLvPlantInfo'");
        view = finder.findRequiredView(source, R.id.view_bg_cover, "field 'viewBgCover'");
        // No cast is needed here because the field is declared as a plain View.
        target.viewBgCover = view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
        return unbinder;
    }

    /**
     * Overridable hook for supplying a different unbinder; the default only wraps the target.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    /**
     * Holds the clickable views found during bind, plus the target, which also serves as the bound
     * or unbound flag.
     */
    protected static class FragmentUnbinder<T extends FindPlantFragment> implements Unbinder {
        View tvCityView;
        View tvSearchView;
        View tvLocateView;
        View tvDistrictView;
        View tvRentOrPriceView;
        View tvAreaView;
        View tvTypeView;
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);

            target = null;
        }

        /**
         * Listeners are removed through the stored views, and fields are cleared through target,
         * so both happen in one pass. The five non-clickable fields are only nulled.
         */
        protected void releaseViews(T target) {
            tvCityView.setOnClickListener(null);
            target.tvCity = null;
            tvSearchView.setOnClickListener(null);
            target.tvSearch = null;
            tvLocateView.setOnClickListener(null);
            target.tvLocate = null;
            tvDistrictView.setOnClickListener(null);
            target.tvDistrict = null;
            tvRentOrPriceView.setOnClickListener(null);
            target.tvRentOrPrice = null;
            tvAreaView.setOnClickListener(null);
            target.tvArea = null;
            tvTypeView.setOnClickListener(null);
            target.tvType = null;
            target.llSearchConditions = null;
            target.mLvPlantInfo = null;
            target.viewBgCover = null;
            target.etSearch = null;
            target.tvNoData = null;
        }
    }
}
