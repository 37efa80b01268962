/*
 * Binds CarColorActivity's color_list field to the required view with id color_list, casting it in
 * one nested expression. reset clears the field.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class CarColorActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.CarColorActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.color_list = finder.castView(view = finder.findRequiredView(source, R.id.color_list, "field 'color_list'"), R.id.color_list, "field 'color_list'");
    }

    @Override public void reset(T target) {
        target.color_list = null;
    }
}
