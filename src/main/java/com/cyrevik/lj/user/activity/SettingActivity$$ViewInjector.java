/*
 * Binds the nine view fields of a SettingActivity to views from its layout, and clears them again.
 * inject looks up each view by resource id in the given source through the Finder, casts it to the
 * field's declared type, and stores it on the target. reset sets the same fields back to null.
 * Each lookup passes a description naming the field, which ButterKnife puts in the exception it
 * throws when a required id is missing from the source.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run one after another, so a missing id stops injection at that lookup and leaves the
   * later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_clear_cache, "field 'layout_clear_cache'");
    target.layout_clear_cache = finder.castView(view, R.id.layout_clear_cache, "field 'layout_clear_cache'");
    // Some field names differ from their ids (btn_exit is bound from btn_exit_account), so the
    // description names the field and not the id.
    view = finder.findRequiredView(source, R.id.btn_exit_account, "field 'btn_exit'");
    target.btn_exit = finder.castView(view, R.id.btn_exit_account, "field 'btn_exit'");
    view = finder.findRequiredView(source, R.id.set_update_pwd_rl, "field 'updateRl'");
    target.updateRl = finder.castView(view, R.id.set_update_pwd_rl, "field 'updateRl'");
    view = finder.findRequiredView(source, R.id.set_Version_rl, "field 'vRL'");
    target.vRL = finder.castView(view, R.id.set_Version_rl, "field 'vRL'");
    view = finder.findRequiredView(source, R.id.set_feed_back, "field 'set_feed_back'");
    target.set_feed_back = finder.castView(view, R.id.set_feed_back, "field 'set_feed_back'");
    view = finder.findRequiredView(source, R.id.set_about_rl, "field 'aboutRl'");
    target.aboutRl = finder.castView(view, R.id.set_about_rl, "field 'aboutRl'");
    view = finder.findRequiredView(source, R.id.layout_modify_login_password, "field 'layout_modify_login_password'");
    target.layout_modify_login_password = finder.castView(view, R.id.layout_modify_login_password, "field 'layout_modify_login_password'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'vTv'");
    target.vTv = finder.castView(view, R.id.tv_version, "field 'vTv'");
    // castView's generic return type lets the same call fill the ImageButton field as well as the
    // RelativeLayout, Button and TextView fields.
    view = finder.findRequiredView(source, R.id.btn_clear_cache, "field 'btn_clear_cache'");
    target.btn_clear_cache = finder.castView(view, R.id.btn_clear_cache, "field 'btn_clear_cache'");
  }

  /**
   * Touches only these nine fields; any listeners already set on the views and other activity
   * state such as mUserId are left alone.
   */
  @Override public void reset(T target) {
    target.layout_clear_cache = null;
    target.btn_exit = null;
    target.updateRl = null;
    target.vRL = null;
    target.set_feed_back = null;
    target.aboutRl = null;
    target.layout_modify_login_password = null;
    target.vTv = null;
    target.btn_clear_cache = null;
  }
}
