/*
 * Binds four view fields of the waiting-driver activity to views from its layout, and clears them
 * again. inject looks up each id with findRequiredView, which fails with the quoted field name if
 * the view is absent. It then casts the view to the field's type. reset nulls the same four
 * fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.cyrevik.lj.user.R;

public class WaitingDriverActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.WaitingDriverActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.img_timer, "field 'img_timer'");
        target.img_timer = finder.castView(view, R.id.img_timer, "field 'img_timer'");
        view = finder.findRequiredView(source, R.id.radar_view, "field 'radar_view'");
        target.radar_view = finder.castView(view, R.id.radar_view, "field 'radar_view'");
        view = finder.findRequiredView(source, R.id.imgResist, "field 'mImgResist'");
        target.mImgResist = finder.castView(view, R.id.imgResist, "field 'mImgResist'");
    }

    /**
     * Clearing the fields lets the activity drop its references to the views.
     */
    @Override public void reset(T target) {
        target.mapView = null;
        target.img_timer = null;
        target.radar_view = null;
        target.mImgResist = null;
    }
}
