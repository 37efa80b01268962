/*
 * Binds CarTypeActivity's listview field to the required list view with id listview. reset clears
 * that field again.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class CarTypeActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.CarTypeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void reset(T target) {
        target.listview = null;
    }
}
