/*
 * Binds the five row views of a PlantInfoAdapterForMap.ViewHolder and later releases them. bind
 * wraps the holder in an unbinder, then finds each view by id in source, casts it and stores it in
 * the matching field. unbind clears those fields.
 */
package com.quanotor.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quanotor.partner.R;

public class PlantInfoAdapterForMap$ViewHolder$$ViewBinder<T extends PlantInfoAdapterForMap.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Each lookup throws, naming the field, if the id is missing from source or the view has the
    // wrong type.
    target.ivPlant = finder.castView((View) finder.findRequiredView(source, R.id.iv_plant, "field 'ivPlant'"), R.id.iv_plant, "field 'ivPlant'");
    target.tvArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"), R.id.tv_area, "field 'tvArea'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_Price, "field 'tvPrice'"), R.id.tv_Price, "field 'tvPrice'");
    target.ivType = finder.castView((View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends PlantInfoAdapterForMap.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the fields; after it target is null, and any further call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields that bind set, so the holder keeps no views after unbind.
     */
    protected void clearFields(T target) {
      target.ivPlant = null;
      target.tvArea = null;
      target.tvPrice = null;
      target.ivType = null;
      target.tvName = null;
    }
  }
}
