/*
 * Connects CityActivity's annotated view fields to its inflated layout. bind looks up each
 * required view by id through the Finder, casts it to the field's type and stores it on the
 * target, then attaches a click listener to the back button. The returned ActivityUnbinder keeps
 * the back view and the target, so a later unbind can detach that listener and null every field
 * bound here.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;
import com.quanotor.partner.widget.SideBar;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the method, so a missing view reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder because releaseViews needs the view itself to remove its listener after
    // the target field is cleared.
    unbinder.backView = view;
    view.setOnClickListener(new BackClickListener2(this, target));
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title_plant, "field 'tvTitle'"), R.id.tv_title_plant, "field 'tvTitle'");
    target.sortListView = finder.castView(finder.findRequiredView(source, R.id.lv_city, "field 'sortListView'"), R.id.lv_city, "field 'sortListView'");
    target.tvNofriends = finder.castView(finder.findRequiredView(source, R.id.title_layout_no_friends, "field 'tvNofriends'"), R.id.title_layout_no_friends, "field 'tvNofriends'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title'"), R.id.title_layout_catalog, "field 'title'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.dialog = finder.castView(finder.findRequiredView(source, R.id.dialog, "field 'dialog'"), R.id.dialog, "field 'dialog'");
    target.sidrbar = finder.castView(finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'"), R.id.sidrbar, "field 'sidrbar'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends CityActivity> implements Unbinder {
    private T target;

    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind fails here, since the first call sets target to null after
      // releasing the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      backView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      target.sortListView = null;
      target.tvNofriends = null;
      target.title = null;
      target.titleLayout = null;
      target.dialog = null;
      target.sidrbar = null;
    }
  }
}
