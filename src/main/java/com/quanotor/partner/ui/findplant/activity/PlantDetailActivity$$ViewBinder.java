/*
 * Connects each widget field of a PlantDetailActivity to its view in the layout and wires the six
 * clickable views to click listeners, then returns an object that undoes all of it. bind looks up
 * every view by resource id, casts it to the field's type and stores it on the target. For the six
 * clickable views it also keeps the raw view in the returned PlantDetailUnbinder. unbind later
 * uses those views to detach the listeners and then nulls every field that bind set. unbind works
 * only once; a second call throws IllegalStateException.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quanotor.partner.R;
import com.quanotor.partner.widget.ObservableScrollView;

/**
 * The type parameter is bounded by PlantDetailActivity, so the same binder can fill the fields of
 * any subclass of the activity.
 */
public class PlantDetailActivity$$ViewBinder<T extends PlantDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    PlantDetailUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is not in the inflated layout, and the quoted
    // description is used in that error. castView then converts the view to the declared field
    // type, so a layout whose view has another type fails here rather than later.
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager_detail, "field 'viewPager'"), R.id.viewPager_detail, "field 'viewPager'");
    View view;
    // Each of the six clickable views follows the same steps: look it up once, cast it into the
    // target field, keep the raw view in the unbinder, and attach a listener built from this
    // binder and the target. The lookup text names both the field and the onClick method it
    // serves.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBack = view;
    view.setOnClickListener(new BackClickListener3(this, target));
    target.mObservableScrollView = finder.castView(finder.findRequiredView(source, R.id.observableScrollView, "field 'mObservableScrollView'"), R.id.observableScrollView, "field 'mObservableScrollView'");
    target.tvTitlePlant = finder.castView(finder.findRequiredView(source, R.id.tv_title_plant, "field 'tvTitlePlant'"), R.id.tv_title_plant, "field 'tvTitlePlant'");
    target.tvRent = finder.castView(finder.findRequiredView(source, R.id.tv_rent, "field 'tvRent'"), R.id.tv_rent, "field 'tvRent'");
    target.tvArea = finder.castView(finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"), R.id.tv_area, "field 'tvArea'");
    target.tvCode = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'"), R.id.tv_code, "field 'tvCode'");
    target.tvPublishDate = finder.castView(finder.findRequiredView(source, R.id.tv_publish_date, "field 'tvPublishDate'"), R.id.tv_publish_date, "field 'tvPublishDate'");
    view = finder.findRequiredView(source, R.id.btn_broker_page, "field 'btnBrokerPage' and method 'onClick'");
    target.btnBrokerPage = finder.castView(view, R.id.btn_broker_page, "field 'btnBrokerPage'");
    unbinder.brokerPageView = view;
    view.setOnClickListener(new ClickTrackingListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_call_broker, "field 'btnCallBroker' and method 'onClick'");
    target.btnCallBroker = finder.castView(view, R.id.btn_call_broker, "field 'btnCallBroker'");
    unbinder.callBrokerView = view;
    view.setOnClickListener(new CallBrokerClickListener(this, target));
    target.tvFloor = finder.castView(finder.findRequiredView(source, R.id.tv_floor, "field 'tvFloor'"), R.id.tv_floor, "field 'tvFloor'");
    target.tvStructure = finder.castView(finder.findRequiredView(source, R.id.tv_structure, "field 'tvStructure'"), R.id.tv_structure, "field 'tvStructure'");
    target.tvArea2 = finder.castView(finder.findRequiredView(source, R.id.tv_area2, "field 'tvArea2'"), R.id.tv_area2, "field 'tvArea2'");
    target.tvPrice2 = finder.castView(finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'"), R.id.tv_price2, "field 'tvPrice2'");
    target.tvNewDegree = finder.castView(finder.findRequiredView(source, R.id.tv_new_degree, "field 'tvNewDegree'"), R.id.tv_new_degree, "field 'tvNewDegree'");
    target.tvLocate = finder.castView(finder.findRequiredView(source, R.id.iv_locate, "field 'tvLocate'"), R.id.iv_locate, "field 'tvLocate'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onClick'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    unbinder.tvDownView = view;
    // The listener objects are separate classes, one per view, and are passed the target so that a
    // click can reach the activity.
    view.setOnClickListener(new ExpandDownClickListener(this, target));
    target.tvDomotorySize = finder.castView(finder.findRequiredView(source, R.id.tv_domotory_size, "field 'tvDomotorySize'"), R.id.tv_domotory_size, "field 'tvDomotorySize'");
    target.tvSizeWidthHight = finder.castView(finder.findRequiredView(source, R.id.tv_size_width_hight, "field 'tvSizeWidthHight'"), R.id.tv_size_width_hight, "field 'tvSizeWidthHight'");
    target.tvOfficeSize = finder.castView(finder.findRequiredView(source, R.id.tv_office_size, "field 'tvOfficeSize'"), R.id.tv_office_size, "field 'tvOfficeSize'");
    target.tvMess = finder.castView(finder.findRequiredView(source, R.id.tv_mess, "field 'tvMess'"), R.id.tv_mess, "field 'tvMess'");
    target.tvPower = finder.castView(finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'"), R.id.tv_power, "field 'tvPower'");
    target.tvFireControll = finder.castView(finder.findRequiredView(source, R.id.tv_fire_controll, "field 'tvFireControll'"), R.id.tv_fire_controll, "field 'tvFireControll'");
    target.tvWidthAndHeight = finder.castView(finder.findRequiredView(source, R.id.tv_width_and_height, "field 'tvWidthAndHeight'"), R.id.tv_width_and_height, "field 'tvWidthAndHeight'");
    target.tvIndustry = finder.castView(finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
    target.tvElevator = finder.castView(finder.findRequiredView(source, R.id.tv_elevator, "field 'tvElevator'"), R.id.tv_elevator, "field 'tvElevator'");
    target.tv_description = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'"), R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.btn_unfold_or_fold, "field 'btn_unfold_or_fold' and method 'onClick'");
    target.btn_unfold_or_fold = finder.castView(view, R.id.btn_unfold_or_fold, "field 'btn_unfold_or_fold'");
    unbinder.unfoldView = view;
    view.setOnClickListener(new UnfoldClickListener(this, target));
    target.ll_more_info = finder.castView(finder.findRequiredView(source, R.id.ll_more_info, "field 'll_more_info'"), R.id.ll_more_info, "field 'll_more_info'");
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onClick'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
    unbinder.tvUpView = view;
    view.setOnClickListener(new CollapseUpClickListener(this, target));
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The caller must keep this Unbinder, because it is the only object that holds the views
    // needed to detach the listeners.
    return unbinder;
  }

  /**
   * Subclasses of the binder can override this hook to supply their own unbinder; bind uses
   * whatever it returns to record the clickable views.
   */
  protected PlantDetailUnbinder<T> createUnbinder(T target) {
    return new PlantDetailUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs, plus the six clickable views, so their listeners can
   * be removed without reading the target's fields.
   */
  protected static class PlantDetailUnbinder<T extends PlantDetailActivity> implements Unbinder {
    private T target;

    /**
     * Each of the six view fields is assigned only in bind, before a listener is set on that view.
     */
    View ivBack;

    View brokerPageView;

    View callBrokerView;

    View tvDownView;

    View unfoldView;

    View tvUpView;

    protected PlantDetailUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final, so the check against a second call cannot be bypassed. After the first
     * call target is null, and any later call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearViews runs while target still refers to the activity; target is set to null only
      // afterwards, which marks the bindings as cleared.
      clearViews(target);
      target = null;
    }
    /**
     * Undoes bind in the same order. Each of the six listeners is set to null on the stored view,
     * and every field that bind assigned is nulled. This relies on bind having filled all six view
     * fields, because they are dereferenced without checks.
     */
    protected void clearViews(T target) {
      target.rlTitle = null;
      target.viewPager = null;
      ivBack.setOnClickListener(null);
      target.ivBack = null;
      target.mObservableScrollView = null;
      target.tvTitlePlant = null;
      target.tvRent = null;
      target.tvArea = null;
      target.tvCode = null;
      target.tvPublishDate = null;
      brokerPageView.setOnClickListener(null);
      target.btnBrokerPage = null;
      callBrokerView.setOnClickListener(null);
      target.btnCallBroker = null;
      target.tvFloor = null;
      target.tvStructure = null;
      target.tvArea2 = null;
      target.tvPrice2 = null;
      target.tvNewDegree = null;
      target.tvLocate = null;
      tvDownView.setOnClickListener(null);
      target.tvDown = null;
      target.tvDomotorySize = null;
      target.tvSizeWidthHight = null;
      target.tvOfficeSize = null;
      target.tvMess = null;
      target.tvPower = null;
      target.tvFireControll = null;
      target.tvWidthAndHeight = null;
      target.tvIndustry = null;
      target.tvElevator = null;
      target.tv_description = null;
      unfoldView.setOnClickListener(null);
      target.btn_unfold_or_fold = null;
      target.ll_more_info = null;
      tvUpView.setOnClickListener(null);
      target.tvUp = null;
      target.tvTitle = null;
    }
  }
}
