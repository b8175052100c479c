/*
 * Binds eight views from MapActivity's layout to its package-visible fields, and clears them again
 * later. bind looks up each id in the source through the Finder, casts the view to the field's
 * type and stores it on the target. The returned unbinder keeps the target and nulls the same
 * fields on unbind.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.quanotor.partner.R;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
	/**
	 * Every lookup is required, so a layout without one of these ids fails here with the quoted
	 * field name in the message rather than leaving a null field. Each pair of lines writes one
	 * field on its own, so the order of the pairs does not matter.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		ViewUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
		target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
		view = finder.findRequiredView(source, R.id.lv_map_address, "field 'mLvMapAddress'");
		target.mLvMapAddress = finder.castView(view, R.id.lv_map_address, "field 'mLvMapAddress'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
		target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
		view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
		target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
		view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
		target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
		view = finder.findRequiredView(source, R.id.ll_plants_info, "field 'llPlantsInfo'");
		target.llPlantsInfo = finder.castView(view, R.id.ll_plants_info, "field 'llPlantsInfo'");
		return unbinder;
	}

	/**
	 * Subclasses can override this hook to supply an unbinder that clears more fields.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}

	protected static class ViewUnbinder<T extends MapActivity> implements Unbinder {
		private T target;

		protected ViewUnbinder(T target) {this.target = target;}

		/**
		 * The target is dropped after clearing, so the unbinder no longer holds the activity. A
		 * second call then hits the null check and throws IllegalStateException.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearFields(target);
			target = null;
		}

		/**
		 * Must name the same fields that bind assigns; a field left out here keeps its view after
		 * unbind.
		 */
		protected void clearFields(T target) {
			target.mMapView = null;
			target.mLvMapAddress = null;
			target.ivBack = null;
			target.tvTitle = null;
			target.tvLocation = null;
			target.tvCount = null;
			target.ivClose = null;
			target.llPlantsInfo = null;
		}
	}
}
