/*
 * Binds the view with id driver_list from the given source into the activity's driver_listview
 * field, failing if that view is missing, and clears the field again when reset is called.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;
import com.lg.common.libary.widget.XListView;

public class DriverListActivity$$ViewInjector<T extends DriverListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.driver_list, "field 'driver_listview'");
    target.driver_listview = finder.castView(view, R.id.driver_list, "field 'driver_listview'");
  }

  @Override public void reset(T target) {
    target.driver_listview = null;
  }
}
