/*
 * Hosts the three order-list tabs as pages of a ViewPager, kept in step with a radio group and an
 * underline indicator. Checking a radio button moves the indicator to the matching page, and a
 * page change updates mLastOrderDataFragment. FragmentAdapter creates each OrderListDataFragment
 * lazily on first request and caches it in a field. It passes each child the ORDER_TYPE constant
 * equal to its page position.
 */
package com.cyrevik.lj.user.fragment.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;

public class OrderListFragment extends LJBaseFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Number of pages; getCount returns it and page positions run 0 to 2.
	 */
	public static final int SUBTAB_COUNT = 3;
	public RadioGroup mTabs;
	public ViewPager mViewPager;
	public UnderlinePageIndicator mIndicator;
	public RadioButton mRboNomal, mRboIncity, mRboOutCity;

	// 我的订单普通订单的类型
	public static final int ORDER_TYPE_NOMAL = 0;
	//市内
	public static final int ORDER_TYPE_INCITY = 1;
	//市外
	public static final int ORDER_TYPE_OUTCITY = 2;

	public OrderListDataFragment mOrderDataFragmentNomal;//正常订单
	public OrderListDataFragment mOrderDataFragmentInCity;//市内
	public OrderListDataFragment mOrderDataFragmentOutCity;//市外
	/**
	 * Child for the selected page; null until that page's fragment has been created.
	 */
	public OrderListDataFragment mLastOrderDataFragment;//当前页面

	@Override
	protected int getContainerView() {
		return R.layout.fragment_orderlist;
	}

	@Override
	protected void initViews(View root) {
		mTabs = (RadioGroup) root.findViewById(R.id.tab);
		mViewPager = (ViewPager) root.findViewById(R.id.viewpager);
		mIndicator = (UnderlinePageIndicator) root.findViewById(R.id.indicator);
		mRboNomal = (RadioButton) root.findViewById(R.id.rboNomal);
		mRboIncity = (RadioButton) root.findViewById(R.id.rboIncity);
		mRboOutCity = (RadioButton) root.findViewById(R.id.rboOutCity);

		// Adapter定义
		mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
		// A limit of 3 on each side covers all three pages, so none is destroyed and rebuilt when
		// switching tabs.
		mViewPager.setOffscreenPageLimit(SUBTAB_COUNT);
		// Binds the indicator to both pager and tabs; the page listener below is set on the
		// indicator, not on the pager.
		mIndicator.setViewPager(mViewPager, mTabs, false);
		mTabs.setOnCheckedChangeListener(this);
		mIndicator.setOnPageChangeListener(mOnPageChangeListener);
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_order);
	}

	public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Maps positions 0, 1 and 2 to the cached children; any other position leaves the
			// current value.
			switch (position) {
			case 0:
				mLastOrderDataFragment = mOrderDataFragmentNomal;
				break;
			case 1:
				mLastOrderDataFragment = mOrderDataFragmentInCity;
				break;
			case 2:
				mLastOrderDataFragment = mOrderDataFragmentOutCity;
				break;

			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};

	public class FragmentAdapter extends FragmentPagerAdapter {

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			LGFrameBaseFragment fragment = null;
			switch (position) {
			case 0:
				// Each child is built once and reused from its field; position 2, for example,
				// yields the out-of-city list.
				if (mOrderDataFragmentNomal == null) {
					mOrderDataFragmentNomal = new OrderListDataFragment(ORDER_TYPE_NOMAL);
				}
				fragment = mOrderDataFragmentNomal;
				break;

			case 1:
				if (mOrderDataFragmentInCity == null) {
					mOrderDataFragmentInCity = new OrderListDataFragment(ORDER_TYPE_INCITY);
				}
				fragment = mOrderDataFragmentInCity;
				break;
			case 2:
				if (mOrderDataFragmentOutCity == null) {
					mOrderDataFragmentOutCity = new OrderListDataFragment(ORDER_TYPE_OUTCITY);
				}
				fragment = mOrderDataFragmentOutCity;
				break;

			default:
				break;
			}
			// 更新当前fragent
			if (mTabs.getCheckedRadioButtonId() == mRboNomal.getId()) {
				mLastOrderDataFragment = mOrderDataFragmentNomal;
			} else if (mTabs.getCheckedRadioButtonId() == mRboIncity.getId()) {
				mLastOrderDataFragment = mOrderDataFragmentInCity;
			} else if (mTabs.getCheckedRadioButtonId() == mRboOutCity.getId()) {
				mLastOrderDataFragment = mOrderDataFragmentOutCity;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return SUBTAB_COUNT;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ignores changes fired before the pager and indicator are bound.
		if (mViewPager == null || mIndicator == null) {
			return;
		}
		// Moves to the page for the checked button: the in-city button selects page 1.
		if (checkedId == mRboNomal.getId()) {
			mIndicator.setCurrentItem(0);
		} else if (checkedId == mRboIncity.getId()) {
			mIndicator.setCurrentItem(1);
		} else if (checkedId == mRboOutCity.getId()) {
			mIndicator.setCurrentItem(2);
		}
	}
}
