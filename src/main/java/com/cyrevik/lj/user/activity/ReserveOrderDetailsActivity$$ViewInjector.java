/*
 * Binds the eight views of the reserved-order details screen onto the activity's public fields,
 * and releases them again. inject finds each view by id in the given source with the ButterKnife
 * finder and casts it to the field's type. reset nulls those same fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class ReserveOrderDetailsActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.ReserveOrderDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must contain each id below with a view that matches
   * the field's type. Otherwise binding fails with an error that quotes the field description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_del_order, "field 'btn_del_order'");
    target.btn_del_order = finder.castView(view, R.id.btn_del_order, "field 'btn_del_order'");
    view = finder.findRequiredView(source, R.id.tv_reserve_time, "field 'tv_reserve_time'");
    target.tv_reserve_time = finder.castView(view, R.id.tv_reserve_time, "field 'tv_reserve_time'");
    view = finder.findRequiredView(source, R.id.tv_reserve_start, "field 'tv_reserve_start'");
    target.tv_reserve_start = finder.castView(view, R.id.tv_reserve_start, "field 'tv_reserve_start'");
    view = finder.findRequiredView(source, R.id.tv_reserve_end, "field 'tv_reserve_end'");
    target.tv_reserve_end = finder.castView(view, R.id.tv_reserve_end, "field 'tv_reserve_end'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_driver_code, "field 'tv_driver_code'");
    target.tv_driver_code = finder.castView(view, R.id.tv_driver_code, "field 'tv_driver_code'");
    view = finder.findRequiredView(source, R.id.tv_order_maked_time, "field 'tv_order_maked_time'");
    target.tv_order_maked_time = finder.castView(view, R.id.tv_order_maked_time, "field 'tv_order_maked_time'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
  }

  /**
   * Nulls the eight fields that inject assigned, dropping the references to the views.
   */
  @Override public void reset(T target) {
    target.btn_del_order = null;
    target.tv_reserve_time = null;
    target.tv_reserve_start = null;
    target.tv_reserve_end = null;
    target.tv_name = null;
    target.tv_driver_code = null;
    target.tv_order_maked_time = null;
    target.tv_order_id = null;
  }
}
