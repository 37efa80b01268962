/*
 * Binds CarFeelActivity's feelLv field to the required XListView with id car_feel_lv. reset clears
 * the field again.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;
import com.lg.common.libary.widget.XListView;

public class CarFeelActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.CarFeelActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.car_feel_lv, "field 'feelLv'");
        target.feelLv = finder.castView(view, R.id.car_feel_lv, "field 'feelLv'");
    }

    @Override public void reset(T target) {
        target.feelLv = null;
    }
}
