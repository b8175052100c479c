package com.quanotor.partner.ui.findplant.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchPlantActivity$$ViewBinder<T extends SearchPlantActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SearchPlantViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // Clickable views are kept so unbindViews can remove their listeners later.
    unbinder.cancelView = view;
    view.setOnClickListener(new CancelClickListener(this,target));
    target.etSearchCondition = finder.castView(finder.findRequiredView(source, R.id.et_search_condition, "field 'etSearchCondition'"), R.id.et_search_condition, "field 'etSearchCondition'");
    target.lvHistory = finder.castView(finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'"), R.id.lv_history, "field 'lvHistory'");
    target.lvPlants = finder.castView(finder.findRequiredView(source, R.id.lv_plants, "field 'lvPlants'"), R.id.lv_plants, "field 'lvPlants'");
    view = finder.findRequiredView(source, R.id.tv_clear_history_record, "field 'tvClearHistoryRecord' and method 'onClick'");
    target.tvClearHistoryRecord = finder.castView(view, R.id.tv_clear_history_record, "field 'tvClearHistoryRecord'");
    unbinder.clearHistoryView = view;
    view.setOnClickListener(new ClearHistoryClickListener(this,target));
    target.llHistory = finder.castView(finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'"), R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.backView = view;
    view.setOnClickListener(new BackClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onClick'");
    target.ivMap = finder.castView(view, R.id.iv_map, "field 'ivMap'");
    unbinder.mapView = view;
    view.setOnClickListener(new MapClickListener(this,target));
    target.tvNoData = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'");
    return unbinder;
  }

  /**
   * Override to return {@link Unbinder} subclasses to bind views for subclasses of the
   * target type. This method is only invoked once to provide the top-level binding.
   */
  protected SearchPlantViewUnbinder<T> createUnbinder(T target) {
    return new SearchPlantViewUnbinder<>(target);
  }

  /**
   * The unbinder implementation that handles {@link SearchPlantActivity} injections
   * and corresponding unbinding.
   * <p>
   * If you want to customize the type of unbinder that is bound to subclasses of
   * {@link SearchPlantActivity} then override {@link #createUnbinder(T)} in the
   * binder of the subclass to return a new instance of your custom unbinder.
   */
  protected static class SearchPlantViewUnbinder<T extends SearchPlantActivity>
    implements Unbinder {
    private T target;

    View cancelView;

    View clearHistoryView;

    View backView;

    View mapView;

    protected SearchPlantViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T t = this.target;
      // Calling unbind a second time fails here, because the target is already null.
      if (t == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(t);

      // Dropping the reference stops the unbinder from holding on to the activity.
      this.target = null;
    }

    /**
     * This clears, in bind order, every field and listener that bind set.
     */
    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.btnCancel = null;
      target.etSearchCondition = null;
      target.lvHistory = null;
      target.lvPlants = null;
      clearHistoryView.setOnClickListener(null);
      target.tvClearHistoryRecord = null;
      target.llHistory = null;
      backView.setOnClickListener(null);
      target.ivBack = null;
      mapView.setOnClickListener(null);
      target.ivMap = null;
      target.tvNoData = null;
    }
  }
}
