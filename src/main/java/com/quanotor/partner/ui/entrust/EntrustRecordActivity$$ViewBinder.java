/*
 * Binds EntrustRecordActivity's list, back icon and title views from a layout source, and wires
 * the back icon's click listener. Only the back view is kept on the unbinder, so unbind can detach
 * its listener before clearing the fields.
 */
package com.quanotor.partner.ui.entrust;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

public class EntrustRecordActivity$$ViewBinder<T extends com.quanotor.partner.ui.entrust.EntrustRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    EntrustRecordActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.lvEntrustRecord = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_entrust_record, "field 'lvEntrustRecord'"), R.id.lv_entrust_record, "field 'lvEntrustRecord'");
    // The back icon is the only clickable view here. Its raw view is stored so the listener can be
    // removed during unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title_plant, "field 'tvTitle'"), R.id.tv_title_plant, "field 'tvTitle'");
    return unbinder;
  }

  protected EntrustRecordActivityUnbinder<T> createUnbinder(T target) {
    return new EntrustRecordActivityUnbinder<>(target);
  }

  protected static class EntrustRecordActivityUnbinder<T extends com.quanotor.partner.ui.entrust.EntrustRecordActivity> implements Unbinder {
    private T target;

    View backView;

    protected EntrustRecordActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The listener is removed before ivBack is nulled. The list and title fields only need
     * clearing.
     */
    protected void unbindViews(T target) {
      target.lvEntrustRecord = null;

      backView.setOnClickListener(null);
      target.ivBack = null;

      target.tvTitle = null;
    }
  }
}
