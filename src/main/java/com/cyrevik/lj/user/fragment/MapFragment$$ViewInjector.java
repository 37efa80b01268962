/*
 * Binds MapFragment's two image fields to the views with matching ids in the given source, failing
 * if either view is missing, and clears them again on reset.
 */
package com.cyrevik.lj.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MapFragment$$ViewInjector<T extends com.cyrevik.lj.user.fragment.MapFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgUserList, "field 'imgUserList'");
    target.imgUserList = finder.castView(view, R.id.imgUserList, "field 'imgUserList'");
    view = finder.findRequiredView(source, R.id.imgPlan, "field 'imgPlan'");
    target.imgPlan = finder.castView(view, R.id.imgPlan, "field 'imgPlan'");
  }

  @Override
  public void reset(T target) {
    // After reset, any code reading imgUserList or imgPlan gets null until inject runs again.
    target.imgUserList = null;
    target.imgPlan = null;
  }
}
