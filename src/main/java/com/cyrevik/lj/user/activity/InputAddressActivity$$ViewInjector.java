/*
 * Binds ten views from the activity's inflated layout into InputAddressActivity's public fields,
 * and later clears them. inject runs a lookup-then-cast pair per field: findRequiredView finds the
 * view by id, failing with the quoted field description when the id is missing, and castView
 * converts it to the field's declared type. reset nulls the same ten fields so the target no
 * longer holds the views.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class InputAddressActivity$$ViewInjector<T extends InputAddressActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.usual_address_list,
				"field 'usual_address_list'");
		target.usual_address_list = finder.castView(view,
				R.id.usual_address_list, "field 'usual_address_list'");
		// The id and the field name differ here: R.id.address_history_list fills
		// history_address_list.
		view = finder.findRequiredView(source,
				R.id.address_history_list, "field 'history_address_list'");
		target.history_address_list = finder.castView(view,
				R.id.address_history_list, "field 'history_address_list'");
		// R.id.list_addresses fills search_address_list, the list that shows POI search results.
		view = finder.findRequiredView(source, R.id.list_addresses,
				"field 'search_address_list'");
		target.search_address_list = finder.castView(view, R.id.list_addresses,
				"field 'search_address_list'");
		view = finder.findRequiredView(source, R.id.searchInput,
				"field 'searchInput'");
		target.searchInput = finder
				.castView(view, R.id.searchInput, "field 'searchInput'");
		view = finder.findRequiredView(source, R.id.btn_back,
				"field 'btn_back'");
		target.btn_back = finder.castView(view, R.id.btn_back,
				"field 'btn_back'");
		view = finder.findRequiredView(source,
				R.id.tv_title_usual_addresses, "field 'tv_title_usual_addresses'");
		target.tv_title_usual_addresses = finder.castView(view,
				R.id.tv_title_usual_addresses, "field 'tv_title_usual_addresses'");
		view = finder.findRequiredView(source, R.id.tv_title_history,
				"field 'tv_title_history'");
		target.tv_title_history = finder.castView(view,
				R.id.tv_title_history, "field 'tv_title_history'");
		view = finder.findRequiredView(source, R.id.tv_clear_history,
				"field 'tv_clear_history'");
		target.tv_clear_history = finder.castView(view,
				R.id.tv_clear_history, "field 'tv_clear_history'");
		view = finder.findRequiredView(source, R.id.tv_addr_locate,
				"field 'tv_addr_locate'");
		target.tv_addr_locate = finder.castView(view, R.id.tv_addr_locate,
				"field 'tv_addr_locate'");
		view = finder.findRequiredView(source, R.id.current_address,
				"field 'current_address'");
		target.current_address = finder.castView(view, R.id.current_address,
				"field 'current_address'");
	}

	/**
	 * Clears the same ten fields that inject sets, in the same order.
	 */
	@Override
	public void reset(T target) {
		target.usual_address_list = null;
		target.history_address_list = null;
		target.search_address_list = null;
		target.searchInput = null;
		target.btn_back = null;
		target.tv_title_usual_addresses = null;
		target.tv_title_history = null;
		target.tv_clear_history = null;
		target.tv_addr_locate = null;
		target.current_address = null;
	}
}
