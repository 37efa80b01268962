/*
 * Binds the order-details screen's views into the fields of a CurrentOrderDetailsActivity and
 * clears them again. inject looks up each of 23 view ids in the given source and casts the view it
 * finds to the type of the matching field. reset sets the same 23 fields back to null. Both
 * methods walk the same field list, so a field added to one must be added to the other, and every
 * id must exist in the layout that the source holds.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

/**
 * Generic over the activity type, so a subclass of CurrentOrderDetailsActivity can be bound by the
 * same code; every field it writes is public in the target, so it can assign them directly.
 */
public class CurrentOrderDetailsActivity$$ViewInjector<T extends CurrentOrderDetailsActivity> implements ButterKnife.Injector<T> {

	/**
	 * Each pair of calls works the same way. findRequiredView throws, naming the quoted field,
	 * when the id is not found in source. castView throws with the same label when the view's
	 * class does not fit the field's declared type. A layout change therefore fails here at bind
	 * time rather than as a later null or cast error.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch holder, reused for each lookup before its cast.
		View view;
		view = finder.findRequiredView(source, R.id.tv_start_addr, "field 'tv_start_addr'");
		target.tv_start_addr = finder.castView(view, R.id.tv_start_addr, "field 'tv_start_addr'");
		view = finder.findRequiredView(source, R.id.layout_acp_order, "field 'layout_acp_order'");
		target.layout_acp_order = finder.castView(view, R.id.layout_acp_order, "field 'layout_acp_order'");
		view = finder.findRequiredView(source, R.id.tv_acp_time, "field 'tv_acp_time'");
		target.tv_acp_time = finder.castView(view, R.id.tv_acp_time, "field 'tv_acp_time'");
		// The quoted label names the Java field, which differs from the id here, so an error
		// message points at subscribeHint rather than at the layout id.
		view = finder.findRequiredView(source, R.id.tv_current_order_subscribe_hint, "field 'subscribeHint'");
		target.subscribeHint = finder.castView(view, R.id.tv_current_order_subscribe_hint, "field 'subscribeHint'");
		view = finder.findRequiredView(source, R.id.layout_arrive, "field 'layout_arrive'");
		target.layout_arrive = finder.castView(view, R.id.layout_arrive, "field 'layout_arrive'");
		view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tv_arrive_time'");
		target.tv_arrive_time = finder.castView(view, R.id.tv_arrive_time, "field 'tv_arrive_time'");
		view = finder.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
		target.layout_start = finder.castView(view, R.id.layout_start, "field 'layout_start'");
		view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
		target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
		view = finder.findRequiredView(source, R.id.layout_end, "field 'layout_end'");
		target.layout_end = finder.castView(view, R.id.layout_end, "field 'layout_end'");
		view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
		target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
		view = finder.findRequiredView(source, R.id.tv_money_value, "field 'tvMoney'");
		target.tvMoney = finder.castView(view, R.id.tv_money_value, "field 'tvMoney'");
		view = finder.findRequiredView(source, R.id.tv_distance_value, "field 'tvDistance'");
		target.tvDistance = finder.castView(view, R.id.tv_distance_value, "field 'tvDistance'");
		view = finder.findRequiredView(source, R.id.rlPayOver, "field 'rlPayOver'");
		target.rlPayOver = finder.castView(view, R.id.rlPayOver, "field 'rlPayOver'");
		view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
		target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
		view = finder.findRequiredView(source, R.id.tv_current_order_subscribe_time, "field 'subscribeTime'");
		target.subscribeTime = finder.castView(view, R.id.tv_current_order_subscribe_time, "field 'subscribeTime'");
		view = finder.findRequiredView(source, R.id.tv_end_addr, "field 'tv_end_addr'");
		target.tv_end_addr = finder.castView(view, R.id.tv_end_addr, "field 'tv_end_addr'");
		view = finder.findRequiredView(source, R.id.btn_pay_by_cash, "field 'btn_pay_by_cash'");
		target.btn_pay_by_cash = finder.castView(view, R.id.btn_pay_by_cash, "field 'btn_pay_by_cash'");
		view = finder.findRequiredView(source, R.id.btn_online, "field 'btn_online'");
		target.btn_online = finder.castView(view, R.id.btn_online, "field 'btn_online'");
		view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
		target.headview = finder.castView(view, R.id.headview, "field 'headview'");
		view = finder.findRequiredView(source, R.id.driver_name, "field 'driver_name'");
		target.driver_name = finder.castView(view, R.id.driver_name, "field 'driver_name'");
		view = finder.findRequiredView(source, R.id.driver_code, "field 'driver_code'");
		target.driver_code = finder.castView(view, R.id.driver_code, "field 'driver_code'");
		view = finder.findRequiredView(source, R.id.score_bar, "field 'score_bar'");
		target.score_bar = finder.castView(view, R.id.score_bar, "field 'score_bar'");
		view = finder.findRequiredView(source, R.id.icon_phone, "field 'icon_phone'");
		target.icon_phone = finder.castView(view, R.id.icon_phone, "field 'icon_phone'");
	}

	/**
	 * Drops every view reference that inject set, so the activity no longer holds these views;
	 * listeners and view state are not touched.
	 */
	@Override public void reset(T target) {
		target.tv_start_addr = null;
		target.layout_acp_order = null;
		target.tv_acp_time = null;
		target.subscribeHint = null;
		target.layout_arrive = null;
		target.tv_arrive_time = null;
		target.layout_start = null;
		target.tv_start_time = null;
		target.layout_end = null;
		target.tv_end_time = null;
		target.tvMoney = null;
		target.tvDistance = null;
		target.rlPayOver = null;
		target.tvPayTime = null;
		target.subscribeTime = null;
		target.tv_end_addr = null;
		target.btn_pay_by_cash = null;
		target.btn_online = null;
		target.headview = null;
		target.driver_name = null;
		target.driver_code = null;
		target.score_bar = null;
		target.icon_phone = null;
	}

}
