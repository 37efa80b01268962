package com.lg.common.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lg.common.libary.setting.GeneralSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * A line under the tab of the current page of a ViewPager whose tabs are the radio buttons of a
 * RadioGroup, page i to the i-th button: turning the page checks its button and moves the line.
 * It takes the pager's page change listener and hands each event on to setOnPageChangeListener's.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint mPaint = new Paint();
	private ViewPager mViewPager;
	private final List<RadioButton> mTabs = new ArrayList<RadioButton>();
	private boolean mSmoothScroll;
	private ViewPager.OnPageChangeListener mListener;
	private float mPosition;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(GeneralSetting.getInstance().getApplicationColorPrimary());
	}

	/** smoothScroll: whether setCurrentItem animates the page change. */
	public void setViewPager(ViewPager viewPager, RadioGroup tabs, boolean smoothScroll) {
		mViewPager = viewPager;
		mSmoothScroll = smoothScroll;
		mTabs.clear();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (tabs.getChildAt(i) instanceof RadioButton) {
				mTabs.add((RadioButton) tabs.getChildAt(i));
			}
		}
		viewPager.setOnPageChangeListener(this);
		onPageSelected(viewPager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item, mSmoothScroll);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mPosition = position + positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		invalidate();
		if (position < mTabs.size()) {
			mTabs.get(position).setChecked(true);
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
		if (count > 0) {
			float width = getWidth() / (float) count;
			canvas.drawRect(mPosition * width, 0, (mPosition + 1) * width, getHeight(), mPaint);
		}
	}
}
