/*
 * Assigns MainActivity's view pager and bottom tab layout by id from source. Unlike the guide
 * binder it adds no listeners, so unbinding only clears the two fields. A second unbind is
 * rejected.
 */
package com.quanotor.partner.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;
import com.quanotor.partner.widget.CustomViewPager;
import com.quanotor.partner.widget.TabLayout;

public class MainActivity$$ViewBinder<T extends com.quanotor.partner.ui.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is missing, and castView checks that the view has the
    // field's type, with the description string used in the error.
    target.mViewPager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.mTabBottom = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabBottom'"), R.id.tabLayout, "field 'mTabBottom'");
    return unbinder;
  }

  protected MainActivityUnbinder<T> createUnbinder(T target) {
    return new MainActivityUnbinder<T>(target);
  }

  protected static class MainActivityUnbinder<T extends com.quanotor.partner.ui.MainActivity> implements Unbinder {
    private T target;

    protected MainActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first one set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      // Nulls the fields so the activity no longer holds the views after unbinding.
      target.mViewPager = null;
      target.mTabBottom = null;
    }
  }
}
