/*
 * A list adapter that turns a list of names into padded TextViews. The province or city list is
 * supplied by setDatas, and setCurrentCity marks the selected name. Rows are recycled, so only the
 * background is fixed at creation; text and colour are set again on every bind.
 */
package com.lg.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lg.common.libary.setting.GeneralSetting;

import java.util.List;

/**
 * Rows of province or city names; the current one is drawn in the primary colour. The province
 * column is grey, the city column white.
 */
public class CityAdapter extends BaseAdapter {
	private final Context mContext;
	private final boolean mIsProvince;
	private List<String> mDatas;
	/**
	 * Matched with equals against each row's name; null matches no row.
	 */
	private String mCurrentCity;

	public CityAdapter(Context context, boolean isProvince) {
		mContext = context;
		mIsProvince = isProvince;
	}

	/** Null shows no rows. */
	public void setDatas(List<String> datas) {
		mDatas = datas;
	}

	public void setCurrentCity(String currentCity) {
		mCurrentCity = currentCity;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has its padding and background, because the mIsProvince flag
		// never changes within one adapter.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(mContext);
			// 12 dp converted to pixels; for example, density 2.0 gives 24 px.
			int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
			view.setBackgroundColor(mIsProvince ? Color.parseColor("#f2f2f2") : Color.WHITE);
		}
		String name = mDatas.get(position);
		view.setText(name);
		// The colour is reset on every bind, because a recycled view may have been the highlighted
		// row before.
		view.setTextColor(name.equals(mCurrentCity) ? GeneralSetting.getInstance().getApplicationColorPrimary() : Color.DKGRAY);
		return view;
	}
}
