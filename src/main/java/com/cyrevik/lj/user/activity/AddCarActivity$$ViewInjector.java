/*
 * Binds each annotated view field of AddCarActivity to the view with the matching resource id, and
 * clears those bindings again. inject looks up every id in source through the finder, casts the
 * view to the field's type and stores it in the target. reset sets the same fields to null so the
 * activity no longer holds its views. Both methods cover the same sixteen fields, so a field added
 * to the activity needs a lookup here and a matching null in reset.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class AddCarActivity$$ViewInjector<T extends AddCarActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field when the layout lacks that id, so every
   * id here must exist in the inflated layout. The target fields must be non-private for these
   * direct assignments to compile.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the cast result is kept, in the target.
    View view;
    view = finder.findRequiredView(source, R.id.carphoto, "field 'carphoto'");
    target.carphoto = finder.castView(view, R.id.carphoto, "field 'carphoto'");
    view = finder.findRequiredView(source, R.id.carno, "field 'carno'");
    target.carno = finder.castView(view, R.id.carno, "field 'carno'");
    view = finder.findRequiredView(source, R.id.carbrand, "field 'carbrand'");
    target.carbrand = finder.castView(view, R.id.carbrand, "field 'carbrand'");
    view = finder.findRequiredView(source, R.id.carseries, "field 'carseries'");
    target.carseries = finder.castView(view, R.id.carseries, "field 'carseries'");
    view = finder.findRequiredView(source, R.id.cartype, "field 'cartype'");
    target.cartype = finder.castView(view, R.id.cartype, "field 'cartype'");
    view = finder.findRequiredView(source, R.id.carcolor, "field 'carcolor'");
    target.carcolor = finder.castView(view, R.id.carcolor, "field 'carcolor'");
    view = finder.findRequiredView(source, R.id.tv_carno, "field 'tv_carno'");
    target.tv_carno = finder.castView(view, R.id.tv_carno, "field 'tv_carno'");
    view = finder.findRequiredView(source, R.id.tv_carbrand, "field 'tv_carbrand'");
    target.tv_carbrand = finder.castView(view, R.id.tv_carbrand, "field 'tv_carbrand'");
    view = finder.findRequiredView(source, R.id.tv_carseries, "field 'tv_carseries'");
    target.tv_carseries = finder.castView(view, R.id.tv_carseries, "field 'tv_carseries'");
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tv_cartype'");
    target.tv_cartype = finder.castView(view, R.id.tv_cartype, "field 'tv_cartype'");
    view = finder.findRequiredView(source, R.id.tv_carcolor, "field 'tv_carcolor'");
    target.tv_carcolor = finder.castView(view, R.id.tv_carcolor, "field 'tv_carcolor'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.brandto, "field 'brandto'");
    target.brandto = finder.castView(view, R.id.brandto, "field 'brandto'");
    view = finder.findRequiredView(source, R.id.seriesto, "field 'seriesto'");
    target.seriesto = finder.castView(view, R.id.seriesto, "field 'seriesto'");
    view = finder.findRequiredView(source, R.id.typeto, "field 'typeto'");
    target.typeto = finder.castView(view, R.id.typeto, "field 'typeto'");
    view = finder.findRequiredView(source, R.id.colorto, "field 'colorto'");
    target.colorto = finder.castView(view, R.id.colorto, "field 'colorto'");
  }

  /**
   * Sets every field that inject filled back to null, in the same order.
   */
  @Override public void reset(T target) {
    target.carphoto = null;
    target.carno = null;
    target.carbrand = null;
    target.carseries = null;
    target.cartype = null;
    target.carcolor = null;
    target.tv_carno = null;
    target.tv_carbrand = null;
    target.tv_carseries = null;
    target.tv_cartype = null;
    target.tv_carcolor = null;
    target.tips = null;
    target.brandto = null;
    target.seriesto = null;
    target.typeto = null;
    target.colorto = null;
  }
}
