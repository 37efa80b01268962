/*
 * Binds UpdatePwdActivity's nextBt, oldPwdEt, newPwdEt and surePwdEt to the update_pwd_next_tv,
 * update_pwd_old_et, update_pwd_new_et and update_pwd_sure_et views, failing if any is missing.
 * reset clears all four references.
 */
package com.cyrevik.lj.user.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class UpdatePwdActivity$$ViewInjector<T extends UpdatePwdActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found and cast with its id, and the quoted field name only labels failures.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_pwd_next_tv, "field 'nextBt'");
    target.nextBt = finder.castView(view, R.id.update_pwd_next_tv, "field 'nextBt'");
    view = finder.findRequiredView(source, R.id.update_pwd_old_et, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.update_pwd_old_et, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.update_pwd_new_et, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.update_pwd_new_et, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.update_pwd_sure_et, "field 'surePwdEt'");
    target.surePwdEt = finder.castView(view, R.id.update_pwd_sure_et, "field 'surePwdEt'");
  }

  @Override public void reset(T target) {
    target.nextBt = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.surePwdEt = null;
  }
}
