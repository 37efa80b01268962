/*
 * Drives automatic paging with a main-thread Handler: startAutoScroll posts mScrollNext, which
 * advances the page and reposts itself until stopAutoScroll or detachment removes it. The
 * constructor swaps ViewPager's private scroller by reflection for one that scales every scroll
 * duration.
 */
package com.lg.common.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval while auto scroll runs, going back to the
 * first page after the last. The page change animation lasts durationFactor times its usual length.
 */
public class AutoScrollViewPager extends ViewPager {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mInterval = 1500;
	private double mDurationFactor = 1;

	private final Runnable mScrollNext = new Runnable() {
		@Override
		public void run() {
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			if (count > 1) {
				// With 4 pages the index runs 0, 1, 2, 3, 0; with one page or no adapter nothing
				// moves, but the timer keeps running.
				setCurrentItem((getCurrentItem() + 1) % count, true);
			}
			// mInterval is read on each run, so setInterval takes effect from the next step.
			mHandler.postDelayed(this, mInterval);
		}
	};

	public AutoScrollViewPager(Context context) {
		this(context, null);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new Scroller(context, null) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// Example: a factor of 2 turns a 250 ms change into 500 ms.
					super.startScroll(startX, startY, dx, dy, (int) (duration * mDurationFactor));
				}
			});
		} catch (Exception e) {
			// If the field can't be replaced, paging still works at normal speed and the duration
			// factor has no effect.
			e.printStackTrace();
		}
	}

	public void setInterval(long interval) {
		mInterval = interval;
	}

	public void setAutoScrollDurationFactor(double durationFactor) {
		mDurationFactor = durationFactor;
	}

	public void startAutoScroll() {
		stopAutoScroll();
		mHandler.postDelayed(mScrollNext, mInterval);
	}

	public void stopAutoScroll() {
		mHandler.removeCallbacks(mScrollNext);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
