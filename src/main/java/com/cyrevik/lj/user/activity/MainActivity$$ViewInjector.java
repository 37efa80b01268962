/*
 * Binds MainActivity's bottom navigation views through ButterKnife. inject looks up each required
 * view by its id in the source and stores it in the matching public field. reset nulls the same
 * six fields. The RadioGroup and the four RadioButtons are cast to their field types, while the
 * fragment container is kept as a plain View.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MainActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
    view = finder.findRequiredView(source, R.id.menu_near, "field 'btn_near'");
    target.btn_near = finder.castView(view, R.id.menu_near, "field 'btn_near'");
    view = finder.findRequiredView(source, R.id.menu_order, "field 'btn_order'");
    target.btn_order = finder.castView(view, R.id.menu_order, "field 'btn_order'");
    view = finder.findRequiredView(source, R.id.menu_shadow, "field 'btn_shadow'");
    target.btn_shadow = finder.castView(view, R.id.menu_shadow, "field 'btn_shadow'");
    view = finder.findRequiredView(source, R.id.menu_mine, "field 'btn_mine'");
    target.btn_mine = finder.castView(view, R.id.menu_mine, "field 'btn_mine'");
    view = finder.findRequiredView(source, R.id.fragment_replace, "field 'fragment_replace'");
    // No cast is needed because fragment_replace is declared as View.
    target.fragment_replace = view;
  }

  @Override public void reset(T target) {
    target.navigation = null;
    target.btn_near = null;
    target.btn_order = null;
    target.btn_shadow = null;
    target.btn_mine = null;
    target.fragment_replace = null;
  }
}
