/*
 * Draws dots for the pages of the ViewPager given to setViewPager, redrawing whenever the selected
 * page or the adapter's data changes, so the count and highlight stay current.
 */
package com.lg.common.widget.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of its ViewPager; the current page's dot is white.
 */
public class CirclePageIndicator extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		// The pager must already have its adapter, and a later setAdapter is not observed.
		viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
		float radius = getHeight() / 4f, step = radius * 4;
		// Dots are spaced four radii apart and centred: with height 20 the radius is 5 and the
		// step 20, so 3 dots in a width of 100 sit at x 30, 50 and 70.
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			mPaint.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + step * i, getHeight() / 2f, radius, mPaint);
		}
	}
}
