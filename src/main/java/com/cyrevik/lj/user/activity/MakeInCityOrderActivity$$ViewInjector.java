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
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_set_drivetime, "field 'tv_set_drivetime'");
    target.tv_set_drivetime = (TextView) finder.castView(view, R.id.tv_set_drivetime, "field 'tv_set_drivetime'");
    view = (View) finder.findRequiredView(source, R.id.layout_time, "field 'layout_time'");
    target.layout_time = (LinearLayout) finder.castView(view, R.id.layout_time, "field 'layout_time'");
    view = (View) finder.findRequiredView(source, R.id.img_set_time, "field 'img_set_time'");
    target.img_set_time = (ImageView) finder.castView(view, R.id.img_set_time, "field 'img_set_time'");
    view = (View) finder.findRequiredView(source, R.id.start_month, "field 'start_month'");
    target.start_month = (TextView) finder.castView(view, R.id.start_month, "field 'start_month'");
    view = (View) finder.findRequiredView(source, R.id.tv_set_time, "field 'tv_set_time'");
    target.tv_set_time = (TextView) finder.castView(view, R.id.tv_set_time, "field 'tv_set_time'");
    view = (View) finder.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
    target.layout_start = (LinearLayout) finder.castView(view, R.id.layout_start, "field 'layout_start'");
    view = (View) finder.findRequiredView(source, R.id.layout_end, "field 'layout_end'");
    target.layout_end = (LinearLayout) finder.castView(view, R.id.layout_end, "field 'layout_end'");
    view = (View) finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = (TextView) finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = (View) finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = (TextView) finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = (View) finder.findRequiredView(source, R.id.make_order, "field 'make_order'");
    target.make_order = (Button) finder.castView(view, R.id.make_order, "field 'make_order'");
    view = (View) finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = (EditText) finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    // The field names differ from their ids. in_mg_check binds dealTv, and inCity_deal_tv binds
    // layout_lisence. Renaming the field or the id means changing both the annotation and this
    // code.
    view = (View) finder.findRequiredView(source, R.id.in_mg_check, "field 'dealTv'");
    target.dealTv = (CheckBox) finder.castView(view, R.id.in_mg_check, "field 'dealTv'");
    view = (View) finder.findRequiredView(source, R.id.inCity_deal_tv, "field 'layout_lisence'");
    target.layout_lisence = (TextView) finder.castView(view, R.id.inCity_deal_tv, "field 'layout_lisence'");
  }

  /**
   * This nulls every bound field, in the same order they were bound. Any click handler that runs
   * after reset would see null views.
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
    target.dealTv = null;
    target.layout_lisence = null;
  }
}
