/*
 * Binds the add, delete and cancel buttons from the given source into the activity's matching
 * fields. Each lookup fails if its view is absent. Reset nulls all three fields, so the activity
 * holds no view references afterwards.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class HandleUsualAddressActivity$$ViewInjector<T extends HandleUsualAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btn_del'");
    target.btn_del = finder.castView(view, R.id.btn_del, "field 'btn_del'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
  }

  @Override public void reset(T target) {
    target.btn_add = null;
    target.btn_del = null;
    target.btn_cancel = null;
  }
}
