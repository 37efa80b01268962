/*
 * Shows the account's bound mobile number in masked form and opens the mobile binding flow.
 * Tapping the phone row starts MobileRegisterFragment with a "type" argument of
 * MobileRegisterFragment.BIND. onResume reads the user info from UserManager each time, so the
 * number shown is refreshed on returning from the binding screen.
 */
package com.lg.common.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.fragment.common.MobileRegisterFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;

/**
 * 用户帐号绑定信息
 */
public class UserBindInfoFragment extends BaseFragment {

	public View mPhone;
	private TextView mTvPhoneName;

	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_bind_info");
	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		mPhone = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_phone"));
		mTvPhoneName = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvPhoneName"));
		mPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Bundle carries only the BIND type; no number or user data is passed to the
				// opened screen.
				Bundle mBundle = new Bundle();
				mBundle.putInt("type", MobileRegisterFragment.BIND);
				LGFrameFragmentActivity.startCommonActivity(getActivity(), MobileRegisterFragment.class, true, mBundle);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		// An account with no bound mobile, or one shorter than the four digits kept, shows no number.
		if(userInfo!=null && userInfo.getMobile()!=null && userInfo.getMobile().length()>=4){			
			String mobile = userInfo.getMobile();
			// Keeps the first three and last four characters with four asterisks between;
			// "13812345678" becomes "138****5678".
			String index = mobile.substring(0,3);
			String last = mobile.substring(mobile.length()-4, mobile.length());
			mTvPhoneName.setText(index+"****"+last);
		}
	}

	@Override
	public String getHeaderTitle() {
		return "帐号绑定信息";
	}
}
