/*
 * Binds OrderCancelActivity's three cancellation-reason text views and its commit view, looking
 * each up by resource id in the given source and casting it to the field's type; reset nulls the
 * same four fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class OrderCancelActivity$$ViewInjector<T extends OrderCancelActivity> implements ButterKnife.Injector<T>{

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.order_add_wrong_tv, "field 'addTv'");
		target.addTv = finder.castView(view, R.id.order_add_wrong_tv, "field 'addTv'");
		view = finder.findRequiredView(source, R.id.order_no_wangt_tv, "field 'wangtTv'");
		target.wangtTv = finder.castView(view, R.id.order_no_wangt_tv, "field 'wangtTv'");
		view = finder.findRequiredView(source, R.id.order_wrong_tv, "field 'wrongTv'");
		target.wrongTv = finder.castView(view, R.id.order_wrong_tv, "field 'wrongTv'");
		view = finder.findRequiredView(source, R.id.order_cancel_commit_tv, "field 'commitTv'");
		target.commitTv = finder.castView(view, R.id.order_cancel_commit_tv, "field 'commitTv'");
	}

	/**
	 * Clears exactly the four references set by inject, so the target no longer holds the old
	 * views.
	 */
	@Override public void reset(T target) {
		target.addTv = null;
		target.wangtTv = null;
		target.wrongTv = null;
		target.commitTv = null;
	}
}
