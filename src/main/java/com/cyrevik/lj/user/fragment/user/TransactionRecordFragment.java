/*
 * Hosts the account detail screen: a radio group of three tabs above a ViewPager whose pages are
 * TransactionRecordDataFragment instances for all, earning and expenditure records. initViews
 * finds the views, gives the pager a FragmentAdapter built on the child fragment manager, keeps
 * every page in memory and ties the UnderlinePageIndicator to both pager and radio group. Checking
 * a radio button moves the indicator to the matching page index.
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
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.log.Log;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;

/**
 * 账户明细
 */
public class TransactionRecordFragment extends LGFrameProgressFragment implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * These page indexes are also the tab values each data page sends with its request, so the
     * adapter, the radio buttons and these values must stay in the same order.
     */
    public static final int SUBTAB_ALL      = 0;
    public static final int SUBTAB_EARNING  = 1;
    public static final int SUBTAB_EXPENDITURE   = 2;
    /**
     * Page count, used by getCount and by the offscreen page limit.
     */
    public static final int SUBTAB_COUNT    = 3;
    public RadioButton       mRboALL;
    public RadioButton       mRboEarning;
    public RadioButton       mRboWithdraw;
    public RadioGroup        mTabs;
    public ViewPager         mViewPager;
    public UnderlinePageIndicator              mIndicator;
    
    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_fragment_transacition_record;
    }

    @Override
    protected void initViews(View view) {
        mTabs = (RadioGroup) view.findViewById(R.id.tab);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
        mRboALL = (RadioButton) view.findViewById(R.id.rboALL);
        mRboEarning = (RadioButton) view.findViewById(R.id.rboEarning);
        mRboWithdraw = (RadioButton) view.findViewById(R.id.rboWithdraw);
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        // We keep all three pages for the user in memory and do not have to reload
        // every time.
        mViewPager.setOffscreenPageLimit(SUBTAB_COUNT);
        mIndicator.setViewPager(mViewPager, mTabs, false);
        // The listener is registered only after pager and indicator are set.
        mTabs.setOnCheckedChangeListener(this);
        
        showContent();
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mViewPager == null || mIndicator == null) {
            // Make sure we don't get called before these are initialized.
            return;
        }
        // Buttons are matched by view id, so a checked id that belongs to none of the three, such
        // as -1 after clearing, leaves the page unchanged.
        if (checkedId == mRboALL.getId()) {
            mIndicator.setCurrentItem(SUBTAB_ALL);
        } else if (checkedId == mRboEarning.getId()) {
            mIndicator.setCurrentItem(SUBTAB_EARNING);
        } else if (checkedId == mRboWithdraw.getId()) {
            mIndicator.setCurrentItem(SUBTAB_EXPENDITURE);
        }
    }

    /**
     * Builds one data page per index; FragmentPagerAdapter calls getItem only when it holds no
     * fragment yet for that index.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            Log.d("Common", "FragmentAdapter getItem:" + index);
            // An index outside 0 to 2 returns null; getCount keeps the pager within that range.
            LJBaseFragment fragment = null;
            switch (index) {
                case SUBTAB_ALL:
                    fragment = new TransactionRecordDataFragment(SUBTAB_ALL);
                    break;
                case SUBTAB_EARNING:
                    fragment = new TransactionRecordDataFragment(SUBTAB_EARNING);
                    break;
                case SUBTAB_EXPENDITURE:
                    fragment = new TransactionRecordDataFragment(SUBTAB_EXPENDITURE);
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
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_transaction_record)
                .toString();
    }

}
