/*
 * Binds the in-city order form's thirteen views into MakeInCityOrderActivity's public fields
 * through ButterKnife and clears them again on reset. Each entry finds a required view by its id
 * in the source, then casts it to the declared type of its field. A layout change that drops an id
 * or changes a view's class therefore shows up when inject runs, not later when the field is used.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MakeInCityOrderActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.MakeInCityOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted strings only name the field in the failure message, so they must stay in step with
   * the field names for that message to point at the right field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_drivetime, "field 'tv_set_drivetime'");
    target.tv_set_drivetime = finder.castView(view, R.id.tv_set_drivetime, "field 'tv_set_drivetime'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layout_time'");
    target.layout_time = finder.castView(view, R.id.layout_time, "field 'layout_time'");
    view = finder.findRequiredView(source, R.id.img_set_time, "field 'img_set_time'");
    target.img_set_time = finder.castView(view, R.id.img_set_time, "field 'img_set_time'");
    view = finder.findRequiredView(source, R.id.start_month, "field 'start_month'");
    target.start_month = finder.castView(view, R.id.start_month, "field 'start_month'");
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'tv_set_time'");
    target.tv_set_time = finder.castView(view, R.id.tv_set_time, "field 'tv_set_time'");
    view = finder.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
    target.layout_start = finder.castView(view, R.id.layout_start, "field 'layout_start'");
    view = finder.findRequiredView(source, R.id.layout_end, "field 'layout_end'");
    target.layout_end = finder.castView(view, R.id.layout_end, "field 'layout_end'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.make_order, "field 'make_order'");
    target.make_order = finder.castView(view, R.id.make_order, "field 'make_order'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    // The field names differ from their ids. in_mg_check binds checkBx, and inCity_deal_tv binds
    // dealTv. Renaming the field or the id means changing both the annotation and this
    // code.
    view = finder.findRequiredView(source, R.id.in_mg_check, "field 'checkBx'");
    target.checkBx = finder.castView(view, R.id.in_mg_check, "field 'checkBx'");
    view = finder.findRequiredView(source, R.id.inCity_deal_tv, "field 'dealTv'");
    target.dealTv = finder.castView(view, R.id.inCity_deal_tv, "field 'dealTv'");
  }

  /**
   * Nulls the same thirteen fields that inject set, so the activity drops its references to the
   * views. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.tv_set_drivetime = null;
    target.layout_time = null;
    target.img_set_time = null;
    target.start_month = null;
    target.tv_set_time = null;
    target.layout_start = null;
    target.layout_end = null;
    target.tv_start = null;
    target.tv_end = null;
    target.make_order = null;
    target.ed_phone = null;
    target.checkBx = null;
    target.dealTv = null;
  }
}
