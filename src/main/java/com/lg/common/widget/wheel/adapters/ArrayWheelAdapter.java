package com.lg.common.widget.wheel.adapters;

import android.content.Context;

/**
 * Wheel items from an array, shown as their text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private final T[] mItems;

	public ArrayWheelAdapter(Context context, T[] items) {
		mItems = items;
	}

	@Override
	public int getItemsCount() {
		return mItems.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return String.valueOf(mItems[index]);
	}
}
