/*
 * Assigns GuideActivity's banner and experience-button fields from the view hierarchy in source
 * and attaches a click listener to each. The returned unbinder keeps both views so that unbind can
 * remove the listeners and null the fields. unbind works only once.
 */
package com.quanotor.partner.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

public class GuideActivity$$ViewBinder<T extends com.quanotor.partner.ui.GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GuideActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.banner_guide, "field 'mGuides' and method 'onClick'");
    target.mGuides = finder.castView(view, R.id.banner_guide, "field 'mGuides'");
    unbinder.guidesView = view;
    // The listener is given both this binder and the target activity.
    view.setOnClickListener(new GuideBannerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_experience, "field 'mExperience' and method 'onClick'");
    target.mExperience = finder.castView(view, R.id.iv_experience, "field 'mExperience'");
    unbinder.experienceView = view;
    view.setOnClickListener(new GuideExperienceClickListener(this, target));
    return unbinder;
  }

  protected GuideActivityUnbinder<T> createUnbinder(T target) {
    return new GuideActivityUnbinder<T>(target);
  }

  protected static class GuideActivityUnbinder<T extends com.quanotor.partner.ui.GuideActivity> implements Unbinder {
    private T target;

    View guidesView;

    View experienceView;

    protected GuideActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target was cleared by the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      // Listeners are removed before the fields are nulled, so the views no longer point back to
      // the activity.
      guidesView.setOnClickListener(null);
      target.mGuides = null;

      experienceView.setOnClickListener(null);
      target.mExperience = null;
    }
  }
}
