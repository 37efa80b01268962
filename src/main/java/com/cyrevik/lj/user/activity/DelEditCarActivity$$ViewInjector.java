/*
 * Binds the three buttons of the car edit/delete screen into a DelEditCarActivity and clears them
 * again. inject throws, naming the quoted field, if an id is missing or its view is not a Button;
 * reset nulls the same three fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class DelEditCarActivity$$ViewInjector<T extends DelEditCarActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.edit_car, "field 'edit_car'");
		target.edit_car = finder.castView(view, R.id.edit_car, "field 'edit_car'");
		view = finder.findRequiredView(source, R.id.del_car, "field 'del_car'");
		target.del_car = finder.castView(view, R.id.del_car, "field 'del_car'");
		view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
		target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
	}

	@Override public void reset(T target) {
		target.edit_car = null;
		target.del_car = null;
		target.cancel = null;
	}

}
