/*
 * Order screen with three tabs in a RadioGroup, each backed by a TransactionRecordDataFragment
 * page in a ViewPager. initViews binds the views from the layout, installs the adapter, and links
 * the underline indicator to both the pager and the radio group. Checking a radio button moves the
 * indicator, and with it the pager, to index 0, 1 or 2. The header title comes from the
 * transaction-record string resource.
 */
package com.cyrevik.lj.user.fragment.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.fragment.user.TransactionRecordDataFragment;
import com.lg.common.libary.log.Log;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;

public class MyOrderFragment extends LJBaseFragment
		implements RadioGroup.OnCheckedChangeListener {

	public RadioGroup mTabs;
	public ViewPager mViewPager;
	public UnderlinePageIndicator mIndicator;
	public static final int SUBTAB_COUNT = 3;
	public static final int SUBTAB_NOMAL = 0;
	public static final int SUBTAB_INCITY = 1;
	public static final int SUBTAB_OUTCITY = 2;
	public RadioButton mRboNomal;
	public RadioButton mRboIncity;
	public RadioButton mRboOutCity;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_fragment_myorder;
	}

	@Override
	protected void initViews(View view) {
		mTabs = (RadioGroup) view.findViewById(R.id.tab);
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
		mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
		mRboNomal = (RadioButton) view.findViewById(R.id.rboNomal);
		mRboIncity = (RadioButton) view.findViewById(R.id.rboIncity);
		mRboOutCity = (RadioButton) view.findViewById(R.id.rboOutCity);
		// Pages go into this fragment's child manager, so they are kept and restored with it.
		mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
		// The limit equals the page count, so once all three pages are created none is destroyed
		// when tabs change.
		mViewPager.setOffscreenPageLimit(SUBTAB_COUNT);
		// The indicator is tied to both the pager and the tab group.
		mIndicator.setViewPager(mViewPager, mTabs, false);
		mTabs.setOnCheckedChangeListener(this);
	}


	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_transaction_record).toString();
	}

	public class FragmentAdapter extends FragmentPagerAdapter {

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Stays null for an index outside 0 to 2; getCount returns 3, so the pager never asks
			// for one.
			Fragment fragment = null;
			Log.d("Common", "FragmentAdapter getItem:" + index);
			switch(index) {
				case SUBTAB_NOMAL:
					fragment = new TransactionRecordDataFragment(SUBTAB_NOMAL);
					break;
				case SUBTAB_INCITY:
					fragment = new TransactionRecordDataFragment(SUBTAB_INCITY);
					break;
				case SUBTAB_OUTCITY:
					fragment = new TransactionRecordDataFragment(SUBTAB_OUTCITY);
					break;
				default:
					break;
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
		// Guards against a check change that arrives before initViews has set these fields.
		if(mViewPager != null && mIndicator != null) {
			// A checked id that matches none of the three buttons leaves the current page
			// unchanged.
			if(checkedId == mRboNomal.getId()) {
				mIndicator.setCurrentItem(SUBTAB_NOMAL);
			} else if(checkedId == mRboIncity.getId()) {
				mIndicator.setCurrentItem(SUBTAB_INCITY);
			}else if(checkedId == mRboOutCity.getId()) {
				mIndicator.setCurrentItem(SUBTAB_OUTCITY);
			}
		}
	}
}
