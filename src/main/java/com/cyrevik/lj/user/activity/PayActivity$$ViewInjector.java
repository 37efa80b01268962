/*
 * Looks up each of PayActivity's eleven view fields in an inflated layout by resource id and
 * assigns it to the field, and can clear those fields again. inject has to run after the layout is
 * inflated and before any of these fields is read. reset nulls the same eleven fields, so the
 * activity no longer keeps references to those views.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

/**
 * The bound T extends PayActivity lets one injector serve PayActivity and any subclass, since it
 * writes the public fields directly.
 */
public class PayActivity$$ViewInjector<T extends PayActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks the id up in source and throws if the view is absent;
   * the quoted text names the field in that error. castView then turns the plain View into the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_wait_cost, "field 'tv_wait_cost'");
    target.tv_wait_cost = finder.castView(view, R.id.tv_wait_cost, "field 'tv_wait_cost'");
    view = finder.findRequiredView(source, R.id.tv_order_cost, "field 'tv_order_cost'");
    target.tv_order_cost = finder.castView(view, R.id.tv_order_cost, "field 'tv_order_cost'");
    view = finder.findRequiredView(source, R.id.tv_ballance, "field 'tv_ballance'");
    target.tv_ballance = finder.castView(view, R.id.tv_ballance, "field 'tv_ballance'");
    view = finder.findRequiredView(source, R.id.tv_grantee, "field 'tv_grantee'");
    target.tv_grantee = finder.castView(view, R.id.tv_grantee, "field 'tv_grantee'");
    view = finder.findRequiredView(source, R.id.rb_check_cyrevik, "field 'rb_check_cyrevik'");
    target.rb_check_cyrevik = finder.castView(view, R.id.rb_check_cyrevik, "field 'rb_check_cyrevik'");
    view = finder.findRequiredView(source, R.id.rb_check_other, "field 'rb_check_other'");
    target.rb_check_other = finder.castView(view, R.id.rb_check_other, "field 'rb_check_other'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layout_other'");
    target.layout_other = finder.castView(view, R.id.layout_other, "field 'layout_other'");
    view = finder.findRequiredView(source, R.id.layout_cyrevik, "field 'layout_cyrevik'");
    target.layout_cyrevik = finder.castView(view, R.id.layout_cyrevik, "field 'layout_cyrevik'");
    view = finder.findRequiredView(source, R.id.tv_title_pay_type, "field 'tv_title_pay_type'");
    target.tv_title_pay_type = finder.castView(view, R.id.tv_title_pay_type, "field 'tv_title_pay_type'");
  }

  /**
   * Clears exactly the fields that inject filled, so a field added to inject must also be added
   * here.
   */
  @Override public void reset(T target) {
    target.tv_distance = null;
    target.tv_wait_cost = null;
    target.tv_order_cost = null;
    target.tv_ballance = null;
    target.tv_grantee = null;
    target.rb_check_cyrevik = null;
    target.rb_check_other = null;
    target.btn_pay = null;
    target.layout_other = null;
    target.layout_cyrevik = null;
    target.tv_title_pay_type = null;
  }
}
