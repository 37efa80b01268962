/*
 * Hosts a two-page ViewPager whose pages are the service list at position 0 and the online contact
 * screen at position 1, with a RadioGroup of tabs and an underline indicator kept in step.
 * initViews binds the views by name, attaches the adapter, ties the indicator to the pager and
 * tabs, and only then registers this fragment as the tab listener. A tab check becomes a page
 * change through the indicator, using the SUBTAB constants as page indexes.
 */
package com.lg.common.fragment.shadow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;

@SuppressLint("ValidFragment")
public class ShadowFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Page indexes shared by the tab handler and the adapter's switch; SUBTAB_COUNT must equal the
	 * number of cases getItem handles.
	 */
	@Deprecated
	public static final int SUBTAB_SERVICE = 0;
	public static final int SUBTAB_SHADOW_ONLINE = 1;
	public static final int SUBTAB_COUNT = 2;

    public RadioGroup mTabs;
    public ViewPager mViewPager;
    public UnderlinePageIndicator mIndicator;
    public FragmentAdapter mFragmentAdapter;
    public RadioButton mRboOnline;
    public RadioButton mRboService;

    @Override
    protected int getContainerView() {
    	return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_shadow");
    }

	@Override
    protected void initViews(View rootView) {
		Log.d("Common","ShadowFragment initViews");
        mTabs = (RadioGroup) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tab"));
        mViewPager = (ViewPager) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_pager"));
        mIndicator = (UnderlinePageIndicator)rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_indicator"));

        mRboOnline = (RadioButton)rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_rboShadowOnline"));
        mRboService = (RadioButton)rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_rboService"));

        // The child fragment manager is used because the pages live inside this fragment, and the
        // adapter is set before the indicator is bound to the pager.
        mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        mIndicator.setViewPager(mViewPager, mTabs, false);

        mTabs.setOnCheckedChangeListener(this);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        getArguments();

        // Runs once the activity exists, and removes the toolbar's left button for this screen.
        getToolBar().removeLeftBtn();
        if (!UserManager.getInstance().isLogin()) {

        }
	}

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
    	if(null != mViewPager && null != mIndicator){
    		// A check on the online button selects page 1 and the service button selects page 0;
    		// any other ID, including -1 when the group is cleared, changes nothing.
    		if(checkedId == mRboOnline.getId()){
    			mIndicator.setCurrentItem(SUBTAB_SHADOW_ONLINE);
    		}else if(checkedId ==  mRboService.getId()){
    			mIndicator.setCurrentItem(SUBTAB_SERVICE);
    		}
    	}
	}

    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return SUBTAB_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
        	// FragmentPagerAdapter calls getItem only when it has no stored fragment for that
        	// position, so each page is normally created once and then reused.
        	Log.d("Common","FragmentAdapter getItem:" + position);
            Fragment fragment = null;
            switch (position) {
            case SUBTAB_SERVICE:
                fragment = new ShadowAssistantFragment();
                break;
            case SUBTAB_SHADOW_ONLINE:
                fragment = new ShadowOnlineFragment();
                break;
            }
            return fragment;
        }
    }

	@Override
	public String getHeaderTitle() {
		return "影子助手";
	}
}
