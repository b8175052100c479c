/*
 * Binds BrokerPageActivity's header, broker info views and plant list from a layout source. It
 * attaches click listeners to the back icon and the call text. bind assigns every field on the
 * target and keeps those two clickable views on the unbinder. unbind later uses the saved views to
 * remove the listeners, then nulls every field. A second unbind call throws.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;

public class BrokerPageActivity$$ViewBinder<T extends com.quanotor.partner.ui.findplant.activity.BrokerPageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can record each clickable view as it is found.
    BrokerPageActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept so unbindViews can detach the back listener after ivBack itself is nulled.
    unbinder.backView = view;
    view.setOnClickListener(new BrokerBackClickListener(this, target));
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title_plant, "field 'tvTitle'"), R.id.tv_title_plant, "field 'tvTitle'");
    target.ivBroker = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_broker, "field 'ivBroker'"), R.id.iv_broker, "field 'ivBroker'");
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = (TextView) finder.castView(view, R.id.tv_call, "field 'tvCall'");
    // The call view is saved for the same reason, so its listener can be removed during unbind.
    unbinder.callView = view;
    view.setOnClickListener(new BrokerCallClickListener(this, target));
    // The list is bound with the custom refresh list type, so the layout view must be that type or
    // the cast fails.
    target.lvPlant = (LLRefreshListView) finder.castView(finder.findRequiredView(source, R.id.lv_plant, "field 'lvPlant'"), R.id.lv_plant, "field 'lvPlant'");
    target.llBroker = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_broker, "field 'llBroker'"), R.id.ll_broker, "field 'llBroker'");
    return unbinder;
  }

  protected BrokerPageActivityUnbinder<T> createUnbinder(T target) {
    return new BrokerPageActivityUnbinder<>(target);
  }

  protected static class BrokerPageActivityUnbinder<T extends com.quanotor.partner.ui.findplant.activity.BrokerPageActivity> implements Unbinder {
    private T target;

    View backView;

    View callView;

    protected BrokerPageActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target becomes null after the first successful unbind, and that is what makes a repeated
      // call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * For each clickable view, the listener is removed before its field is nulled. The other
     * fields are only set to null.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.ivBack = null;

      target.tvTitle = null;
      target.ivBroker = null;
      target.tvName = null;
      target.tvPhone = null;

      callView.setOnClickListener(null);
      target.tvCall = null;

      target.lvPlant = null;
      target.llBroker = null;
    }
  }
}
