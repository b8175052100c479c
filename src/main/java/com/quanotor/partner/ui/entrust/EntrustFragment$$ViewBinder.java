/*
 * Binds EntrustFragment's view fields from a layout source and attaches click listeners to the
 * three clickable views. bind looks up each view by id, casts it to the field's type and assigns
 * it to the target. For each clickable view it also keeps the raw view on the unbinder, so that
 * unbind can remove the listener later. The returned unbinder clears all of this once; a second
 * unbind call throws.
 */
package com.quanotor.partner.ui.entrust;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

public class EntrustFragment$$ViewBinder<T extends com.quanotor.partner.ui.entrust.EntrustFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    EntrustFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up as required and then cast. The description string names the field,
    // and the library uses it in its error message if the view is missing or has the wrong type.
    target.tvCity = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onClick'");
    target.btnRecord = (Button) finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    // Kept so that unbindViews can detach this listener. The fragment only holds the view as a
    // typed field, and that field is nulled during unbind.
    unbinder.recordView = view;
    view.setOnClickListener(new RecordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onClick'");
    target.llCall = (LinearLayout) finder.castView(view, R.id.ll_call, "field 'llCall'");
    unbinder.callView = view;
    view.setOnClickListener(new CallClickListener(this, target));
    target.tvName = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvRequirment = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_requirment, "field 'tvRequirment'"), R.id.tv_requirment, "field 'tvRequirment'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (TextView) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new CommitClickListener(this, target));
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass of this binder can return its own unbinder subclass.
   */
  protected EntrustFragmentUnbinder<T> createUnbinder(T target) {
    return new EntrustFragmentUnbinder<>(target);
  }

  protected static class EntrustFragmentUnbinder<T extends com.quanotor.partner.ui.entrust.EntrustFragment> implements Unbinder {
    private T target;

    View recordView;

    View callView;

    View commitView;

    protected EntrustFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target becomes null after the first successful unbind, so calling unbind twice fails here
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Listeners are removed through the saved views before the matching target fields are nulled,
     * so the views no longer call into the fragment.
     */
    protected void unbindViews(T target) {
      target.tvCity = null;

      recordView.setOnClickListener(null);
      target.btnRecord = null;

      callView.setOnClickListener(null);
      target.llCall = null;

      target.tvName = null;
      target.tvPhone = null;
      target.tvRequirment = null;

      commitView.setOnClickListener(null);
      target.btnCommit = null;
    }
  }
}
