/*
 * Binds CarDealActivity's dealTv field to the required text view with id car_service_tv, casting
 * it in one expression. reset clears the field.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class CarDealActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.CarDealActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.dealTv = finder.castView(view = finder.findRequiredView(source, R.id.car_service_tv, "field 'dealTv'"), R.id.car_service_tv, "field 'dealTv'");
    }

    @Override public void reset(T target) {
        target.dealTv = null;
    }
}
