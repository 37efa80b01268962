/*
 * Binds the view with id et_edit_profile from the given source into the activity's et_edit_profile
 * field, failing if the view is missing, and sets that field back to null on reset.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.customerview.ClearEditText;

public class EditCarNoActivity$$ViewInjector<T extends EditCarNoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_edit_profile, "field 'et_edit_profile'");
    target.et_edit_profile = finder.castView(view, R.id.et_edit_profile, "field 'et_edit_profile'");
  }

  @Override public void reset(T target) {
    target.et_edit_profile = null;
  }
}
