package com.quanotor.partner.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so every view named here must
   * exist in fragmnt_setting.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SettingViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    unbinder.cityView = view;
    view.setOnClickListener(new CityClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    unbinder.aboutView = view;
    view.setOnClickListener(new AboutClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_thrumb_up, "field 'tvThrumbUp' and method 'onClick'");
    target.tvThrumbUp = finder.castView(view, R.id.tv_thrumb_up, "field 'tvThrumbUp'");
    unbinder.thumbUpView = view;
    view.setOnClickListener(new ThumbUpClickListener(this,target));
    target.mToggleBar = finder.castView(finder.findRequiredView(source, R.id.toogleBar_setting_wifi, "field 'mToggleBar'"), R.id.toogleBar_setting_wifi, "field 'mToggleBar'");
    target.tvMemory = finder.castView(finder.findRequiredView(source, R.id.tv_memory, "field 'tvMemory'"), R.id.tv_memory, "field 'tvMemory'");
    // ll_clear_memory only carries a click handler and has no field. Only its view is kept, so its
    // listener can be removed.
    view = finder.findRequiredView(source, R.id.ll_clear_memory, "method 'onClick'");
    unbinder.clearMemoryView = view;
    view.setOnClickListener(new ClearMemoryClickListener(this,target));
    return unbinder;
  }

  /**
   * Override to return {@link Unbinder} subclasses to bind views for subclasses of the
   * target type. This method is only invoked once to provide the top-level binding.
   */
  protected SettingViewUnbinder<T> createUnbinder(T target) {
    return new SettingViewUnbinder<>(target);
  }

  /**
   * The unbinder implementation that handles {@link SettingFragment} injections
   * and corresponding unbinding.
   * <p>
   * If you want to customize the type of unbinder that is bound to subclasses of
   * {@link SettingFragment} then override {@link #createUnbinder(T)} in the
   * binder of the subclass to return a new instance of your custom unbinder.
   */
  protected static class SettingViewUnbinder<T extends SettingFragment>
      implements Unbinder {
    private T target;

    View cityView;

    View aboutView;

    View thumbUpView;

    View clearMemoryView;

    protected SettingViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T t = this.target;
      // A second unbind fails here instead of touching views that were already released.
      if (t == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(t);

      // Clearing the target lets the fragment be released and marks the bindings as gone.
      this.target = null;
    }

    /**
     * This mirrors bind. clearMemoryView has only a listener to remove, because no field was set
     * for it.
     */
    protected void unbindViews(T target) {
      cityView.setOnClickListener(null);
      target.tvCity = null;
      aboutView.setOnClickListener(null);
      target.tvAbout = null;
      thumbUpView.setOnClickListener(null);
      target.tvThrumbUp = null;
      target.mToggleBar = null;
      target.tvMemory = null;
      clearMemoryView.setOnClickListener(null);
    }
  }
}
