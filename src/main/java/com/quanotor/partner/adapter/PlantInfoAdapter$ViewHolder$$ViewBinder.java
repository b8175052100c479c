/*
 * Binds the seven row views of a PlantInfoAdapter.ViewHolder and later releases them. bind wraps
 * the holder in an unbinder, then finds each view by id in source, casts it to the field's type
 * and stores it in the holder. unbind nulls those same fields, once.
 */
package com.quanotor.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

public class PlantInfoAdapter$ViewHolder$$ViewBinder<T extends PlantInfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field when the id is absent from source,
    // and castView fails when the view is not of the field's type. A layout lacking one of these
    // ids stops binding at that field.
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_plant, "field 'tvTitle'"), R.id.tv_title_plant, "field 'tvTitle'");
    target.tvArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"), R.id.tv_area, "field 'tvArea'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_Price, "field 'tvPrice'"), R.id.tv_Price, "field 'tvPrice'");
    target.tvMessageCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_code, "field 'tvMessageCode'"), R.id.tv_message_code, "field 'tvMessageCode'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_Date, "field 'tvDate'"), R.id.tv_Date, "field 'tvDate'");
    target.ivPlant = finder.castView((View) finder.findRequiredView(source, R.id.iv_plant, "field 'ivPlant'"), R.id.iv_plant, "field 'ivPlant'");
    target.ivHouseType = finder.castView((View) finder.findRequiredView(source, R.id.iv_house_type, "field 'ivHouseType'"), R.id.iv_house_type, "field 'ivHouseType'");
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends PlantInfoAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the fields; target is null afterwards, so any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping target means this unbinder no longer references the holder.
      target = null;
    }

    protected void clearFields(T target) {
      target.tvTitle = null;
      target.tvArea = null;
      target.tvPrice = null;
      target.tvMessageCode = null;
      target.tvDate = null;
      target.ivPlant = null;
      target.ivHouseType = null;
    }
  }
}
