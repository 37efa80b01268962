/*
 * Binds MakeOrderNowLocateActivity's two EditText fields from its layout through ButterKnife:
 * inject looks up each id in source and casts it to the field type, and reset clears both fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MakeOrderNowLocateActivity$$ViewInjector<T extends MakeOrderNowLocateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, so the layout must contain both
    // etAddress and et_phone.
    view = finder.findRequiredView(source, R.id.etAddress, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.etAddress, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  @Override public void reset(T target) {
    target.mEtAddress = null;
    target.et_phone = null;
  }
}
