/*
 * Draws a vertical list of adapter texts with the current item centred between two grey lines and
 * up to half the visible count of neighbours above and below, and turns vertical drags into item
 * changes. The adapter supplies count and text and mCurrentItem picks the centre. setCurrentItem
 * is the one path that changes it, from callers or from onTouchEvent, and it redraws and notifies
 * each registered listener.
 */
package com.lg.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lg.common.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits in the middle between lines, with the
 * neighbours of the visible count above and below. Dragging by one row height moves one item.
 */
public class WheelView extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> mListeners = new ArrayList<OnWheelChangedListener>();
	private WheelViewAdapter mAdapter;
	private int mVisibleItems = 5;
	private int mCurrentItem;
	private float mLastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// 16 scaled pixels: with a scaledDensity of 2 the text is 32 px, and rowHeight then gives
		// 64 px rows.
		mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** Tells the listeners only when the item changes to another one of a non-empty adapter. */
	public void setCurrentItem(int index) {
		if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : mListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private float rowHeight() {
		return mPaint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred height is the visible count times a row, so 5 rows of 64 px ask for 320
		// px, which resolveSize bends to the parent's measure spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (rowHeight() * mVisibleItems), heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mLastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Truncation toward zero counts whole rows dragged, and a drag upwards raises the
			// index: from y 300 to y 150 with 64 px rows gives 2.
			int rows = (int) ((mLastY - event.getY()) / rowHeight());
			if (rows != 0 && mAdapter != null) {
				// Only the rows used are taken off the anchor, so the 22 px left over in that
				// example carry into the next move.
				mLastY -= rows * rowHeight();
				// With an empty adapter the clamp yields 0, which setCurrentItem then rejects.
				setCurrentItem(Math.max(0, Math.min(mAdapter.getItemsCount() - 1, mCurrentItem + rows)));
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = rowHeight(), middle = getHeight() / 2f;
		mPaint.setColor(Color.LTGRAY);
		canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, mPaint);
		canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, mPaint);
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		// With 5 visible items and current item 7 this draws items 5 to 9, and fewer near either
		// end of the adapter.
		for (int i = Math.max(0, mCurrentItem - mVisibleItems / 2); i < count && i <= mCurrentItem + mVisibleItems / 2; i++) {
			mPaint.setColor(i == mCurrentItem ? Color.BLACK : Color.GRAY);
			// drawText places text on its baseline, so each baseline is lowered by a third of the
			// text size to bring the glyphs nearer the row's centre.
			canvas.drawText(mAdapter.getItemText(i).toString(), getWidth() / 2f,
					middle + (i - mCurrentItem) * row + mPaint.getTextSize() / 3, mPaint);
		}
	}
}
