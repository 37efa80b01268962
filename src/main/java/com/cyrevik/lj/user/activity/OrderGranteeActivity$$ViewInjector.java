/*
 * Binds nine views from the activity's layout to the target activity's public fields by id, and
 * clears those same fields again. inject looks up each id inside source through the finder and
 * casts the view to the field's declared type. reset sets the same nine fields back to null.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class OrderGranteeActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.OrderGranteeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines handles one field: it looks up the id in source, then casts the view and
   * assigns it. The quoted text names the field for the error raised when a required view is
   * missing. One local view variable is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
    target.et_id = finder.castView(view, R.id.et_id, "field 'et_id'");
    view = finder.findRequiredView(source, R.id.tv_balace, "field 'tv_balace'");
    target.tv_balace = finder.castView(view, R.id.tv_balace, "field 'tv_balace'");
    view = finder.findRequiredView(source, R.id.tv_grantee_money, "field 'tv_grantee_money'");
    target.tv_grantee_money = finder.castView(view, R.id.tv_grantee_money, "field 'tv_grantee_money'");
    view = finder.findRequiredView(source, R.id.tv_cyrevik, "field 'tv_cyrevik'");
    target.tv_cyrevik = finder.castView(view, R.id.tv_cyrevik, "field 'tv_cyrevik'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.rb_check_cyrevik, "field 'rb_check_cyrevik'");
    target.rb_check_cyrevik = finder.castView(view, R.id.rb_check_cyrevik, "field 'rb_check_cyrevik'");
    view = finder.findRequiredView(source, R.id.rb_check_other, "field 'rb_check_other'");
    target.rb_check_other = finder.castView(view, R.id.rb_check_other, "field 'rb_check_other'");
    view = finder.findRequiredView(source, R.id.btn_grantee, "field 'btn_grantee'");
    target.btn_grantee = finder.castView(view, R.id.btn_grantee, "field 'btn_grantee'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so the activity stops holding its views. A field
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.et_name = null;
    target.et_id = null;
    target.tv_balace = null;
    target.tv_grantee_money = null;
    target.tv_cyrevik = null;
    target.tv_other = null;
    target.rb_check_cyrevik = null;
    target.rb_check_other = null;
    target.btn_grantee = null;
  }
}
