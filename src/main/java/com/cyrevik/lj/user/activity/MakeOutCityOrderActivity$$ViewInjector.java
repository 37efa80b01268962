/*
 * Binds the thirteen views of MakeOutCityOrderActivity from its layout through ButterKnife: inject
 * looks up each resource id in source and casts it to the declared type of the matching field, and
 * reset sets every one of those fields back to null.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MakeOutCityOrderActivity$$ViewInjector<T extends MakeOutCityOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails injection
   * instead of leaving a field null; the quoted field name only labels that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to the field's declared type, so layout_set_time must be a RelativeLayout
    // and img_set_time an ImageView in the layout, or injection fails here.
    view = finder.findRequiredView(source, R.id.layout_set_time, "field 'layout_set_time'");
    target.layout_set_time = finder.castView(view, R.id.layout_set_time, "field 'layout_set_time'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.btn_make_order, "field 'btn_make_order'");
    target.btn_make_order = finder.castView(view, R.id.btn_make_order, "field 'btn_make_order'");
    view = finder.findRequiredView(source, R.id.img_set_time, "field 'img_set_time'");
    target.img_set_time = finder.castView(view, R.id.img_set_time, "field 'img_set_time'");
    view = finder.findRequiredView(source, R.id.start_month, "field 'start_month'");
    target.start_month = finder.castView(view, R.id.start_month, "field 'start_month'");
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'tv_set_time'");
    target.tv_set_time = finder.castView(view, R.id.tv_set_time, "field 'tv_set_time'");
    view = finder.findRequiredView(source, R.id.layout_lisence, "field 'layout_lisence'");
    target.layout_lisence = finder.castView(view, R.id.layout_lisence, "field 'layout_lisence'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
    target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
    view = finder.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
    target.layout_start = finder.castView(view, R.id.layout_start, "field 'layout_start'");
    view = finder.findRequiredView(source, R.id.layout_end, "field 'layout_end'");
    target.layout_end = finder.castView(view, R.id.layout_end, "field 'layout_end'");
	// The dealTv field is filled from the outCity_deal_tv id; unlike the other bindings, the field
	// and id names differ here.
	view = finder.findRequiredView(source, R.id.outCity_deal_tv, "field 'dealTv'");
    target.dealTv = finder.castView(view, R.id.outCity_deal_tv, "field 'dealTv'");
  }

  /**
   * Clearing the fields after the views are released stops the activity from holding stale view
   * references; they stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.layout_set_time = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ed_phone = null;
    target.btn_make_order = null;
    target.img_set_time = null;
    target.start_month = null;
    target.tv_set_time = null;
    target.layout_lisence = null;
    target.img_check = null;
    target.layout_start = null;
    target.layout_end = null;
	target.dealTv = null;
  }
}
