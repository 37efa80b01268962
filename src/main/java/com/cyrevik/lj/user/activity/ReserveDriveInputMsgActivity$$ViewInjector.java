/*
 * Binds the twelve views of the reserve-order input screen onto the activity's public fields, and
 * clears them again. inject looks up each view by id in the given source through the ButterKnife
 * finder and casts it to the field's declared type. reset nulls the same fields so the views are
 * no longer held after unbinding.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class ReserveDriveInputMsgActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.ReserveDriveInputMsgActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required. A missing id, or a view of the wrong type, stops binding with
   * an error that quotes the field description passed here, so the layout must contain every id
   * below.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_set_time, "field 'layout_set_time'");
    target.layout_set_time = finder.castView(view, R.id.layout_set_time, "field 'layout_set_time'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.go_reserve_driver, "field 'go_reserve_driver'");
    target.go_reserve_driver = finder.castView(view, R.id.go_reserve_driver, "field 'go_reserve_driver'");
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
    // The id sub_deal_tv is bound to a field named dealTv, so the description names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.sub_deal_tv, "field 'dealTv'");
    target.dealTv = finder.castView(view, R.id.sub_deal_tv, "field 'dealTv'");
    // The view with id img_check goes into checkBx, so it must be a CheckBox for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.img_check, "field 'checkBx'");
    target.checkBx = finder.castView(view, R.id.img_check, "field 'checkBx'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.layout_set_time = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ed_phone = null;
    target.go_reserve_driver = null;
    target.img_set_time = null;
    target.start_month = null;
    target.tv_set_time = null;
    target.layout_start = null;
    target.layout_end = null;
    target.dealTv = null;
    target.checkBx = null;
  }
}
