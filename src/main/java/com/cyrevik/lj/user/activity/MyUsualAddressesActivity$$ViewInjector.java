/*
 * Binds the four views that MyUsualAddressesActivity uses for its address list and delete bar,
 * looking each up by resource id in the given source and casting it to the field's type; reset
 * clears the same fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MyUsualAddressesActivity$$ViewInjector<T extends MyUsualAddressesActivity> implements ButterKnife.Injector<T>{

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.usual_address_list, "field 'usual_address_list'");
		target.usual_address_list = finder.castView(view, R.id.usual_address_list, "field 'usual_address_list'");
		view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
		target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
		view = finder.findRequiredView(source, R.id.btn_all_check, "field 'btn_all_check'");
		target.btn_all_check = finder.castView(view, R.id.btn_all_check, "field 'btn_all_check'");
		// The layout id btn_del feeds the field btn_delete, so the quoted description names the
		// field rather than the id.
		view = finder.findRequiredView(source, R.id.btn_del, "field 'btn_delete'");
		target.btn_delete = finder.castView(view, R.id.btn_del, "field 'btn_delete'");
	}

	@Override public void reset(T target) {
		target.usual_address_list = null;
		target.layout_bottom = null;
		target.btn_all_check = null;
		target.btn_delete = null;
	}
}
