/*
 * Draws the adapter's items as rows two text sizes tall, centred on currentItem, between two grey
 * lines that mark the selected row. A drag adds to offset, and each time it passes half a row the
 * current item moves one step against the drag while the remainder stays as offset, so the rows
 * follow the finger. setCurrentItem is the single path that changes the item and notifies
 * listeners, whether the change comes from code or from touch. Lifting the finger clears the
 * remainder, snapping the wheel back onto the current row.
 */
package com.cyrevik.lj.user.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows the items of its adapter around the current one; dragging up or down
 * moves the current item, wrapping around when cyclic.
 */
public class WheelView extends View {
	/** Item text size in pixels. */
	public static int TEXT_SIZE = 24;
	/**
	 * Five rows set the measured height, and onDraw paints one extra row past each edge.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private boolean cyclic;
	/**
	 * Stays 0 until setCurrentItem runs with a non-empty adapter; setAdapter neither resets nor
	 * clamps it.
	 */
	private int currentItem;
	/**
	 * offset is the drag distance in pixels not yet turned into steps, which stays within half a
	 * row after each move; lastY is the previous touch y.
	 */
	private float offset, lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** A cyclic wheel takes the index modulo its item count; another clamps it. */
	public void setCurrentItem(int index) {
		// With no adapter or no items the call returns at once, without even a redraw.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// Cyclic with 12 items: -1 becomes (-1 % 12 + 12) % 12 = 11 and 13 becomes 1, where the
		// added count undoes Java's negative remainder; a non-cyclic wheel clamps -1 to 0 and 13
		// to 11.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		// Listeners hear only real changes, with old and new index, so an index that clamps back
		// to the current one fires nothing.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		// Twice the text size, so 48 px at the default 24.
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Allows one text size per character of the longest item; resolveSize lets the parent's
		// spec override or cap this width and the height of five rows (240 px at the default).
		int width = adapter == null ? 0 : adapter.getMaximumLength() * TEXT_SIZE;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		float h = itemHeight(), centre = getHeight() / 2f;
		paint.setTextSize(TEXT_SIZE);
		paint.setColor(Color.LTGRAY);
		// The two lines sit half a row above and below the centre, bounding the selected row.
		canvas.drawLine(0, centre - h / 2, getWidth(), centre - h / 2, paint);
		canvas.drawLine(0, centre + h / 2, getWidth(), centre + h / 2, paint);
		// i runs from -3 to 3, one row beyond each visible end, so the edges stay filled while
		// offset shifts rows by up to half a row.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && count > 0; i++) {
			int index = currentItem + i;
			if (cyclic) {
				// Wraps the index the same way setCurrentItem does; a non-cyclic wheel leaves rows
				// past either end blank.
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Row i lands i rows from the centre plus the drag offset; the TEXT_SIZE / 3 term
			// lowers the baseline so the text sits near the middle of its row.
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, centre + i * h + offset + TEXT_SIZE / 3f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// With 48 px rows, a 30 px downward drag gives round(0.625) = 1, so the previous item
			// becomes current and offset drops to -18, keeping the text under the finger.
			int step = Math.round(offset / itemHeight());
			if (step != 0) {
				offset -= step * itemHeight();
				// At an end of a non-cyclic wheel the index clamps to the same value, but offset
				// has already been reduced.
				setCurrentItem(currentItem - step);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// No fling: any leftover offset is dropped, so the wheel rests on the current item.
			offset = 0;
			invalidate();
			break;
		}
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
}
