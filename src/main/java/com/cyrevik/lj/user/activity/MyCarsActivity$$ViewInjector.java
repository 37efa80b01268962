/*
 * Binds MyCarsActivity's four view fields (pager, dot row, empty-state text, data layout) by
 * finding each required view by id in the source and casting it to the field's type; reset sets
 * the same fields back to null.
 */
package com.cyrevik.lj.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MyCarsActivity$$ViewInjector<T extends MyCarsActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// ButterKnife's findRequiredView fails when the id is absent, and the quoted field name is
		// the text it reports in that case.
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
		view = finder.findRequiredView(source, R.id.rgindex, "field 'group'");
		target.group = finder.castView(view, R.id.rgindex, "field 'group'");
		view = finder.findRequiredView(source, R.id.my_car_null_tv, "field 'nullTv'");
		target.nullTv = finder.castView(view, R.id.my_car_null_tv, "field 'nullTv'");
		view = finder.findRequiredView(source, R.id.my_car_rl, "field 'dataRl'");
		target.dataRl = finder.castView(view, R.id.my_car_rl, "field 'dataRl'");
	}

	@Override
	public void reset(T target)
	{
		target.viewpager = null;
		target.group = null;
		target.nullTv = null;
		target.dataRl = null;
	}
}
