package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MainActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = (RadioGroup) finder.castView(view, R.id.navigation, "field 'navigation'");
    view = (View) finder.findRequiredView(source, R.id.menu_near, "field 'btn_near'");
    target.btn_near = (RadioButton) finder.castView(view, R.id.menu_near, "field 'btn_near'");
    view = (View) finder.findRequiredView(source, R.id.menu_order, "field 'btn_order'");
    target.btn_order = (RadioButton) finder.castView(view, R.id.menu_order, "field 'btn_order'");
    view = (View) finder.findRequiredView(source, R.id.menu_shadow, "field 'btn_shadow'");
    target.btn_shadow = (RadioButton) finder.castView(view, R.id.menu_shadow, "field 'btn_shadow'");
    view = (View) finder.findRequiredView(source, R.id.menu_mine, "field 'btn_mine'");
    target.btn_mine = (RadioButton) finder.castView(view, R.id.menu_mine, "field 'btn_mine'");
    view = (View) finder.findRequiredView(source, R.id.fragment_replace, "field 'fragment_replace'");
    // fragment_replace is declared as View, so it needs no cast.
    target.fragment_replace = view;
  }

  /**
   * This clears every bound field. Any later use of them throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.navigation = null;
    target.btn_near = null;
    target.btn_order = null;
    target.btn_shadow = null;
    target.btn_mine = null;
    target.fragment_replace = null;
  }
}
