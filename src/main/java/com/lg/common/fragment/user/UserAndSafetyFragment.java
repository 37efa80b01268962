/*
 * Hub screen that opens the account security settings, bound account info or personal info
 * screens. One shared click listener tells the three rows apart by comparing view ids. It starts
 * the matching fragment through LGFrameFragmentActivity.startCommonActivity with no extra
 * arguments. Once the activity is created, a user who is not logged in gets a toast and the
 * activity is closed.
 */
package com.lg.common.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;

/**
 * 个人与安全
 */
public class UserAndSafetyFragment extends BaseFragment {

	private View mUserSafetSetting;
	private View mUserBindInfo;
    private View mUserInfo;
	/**
	 * The listener reads the three view fields, so it relies on initViews having found them before
	 * any click arrives; a click whose id matches none of them does nothing.
	 */
	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId()==mUserSafetSetting.getId()){
				LGFrameFragmentActivity.startCommonActivity(getActivity(), UserAndSafetySettingFragment.class, true, null);
			}else if(v.getId()==mUserBindInfo.getId()){
				LGFrameFragmentActivity.startCommonActivity(getActivity(), UserBindInfoFragment.class, true, null);
			}else if(v.getId()==mUserInfo.getId()){
				LGFrameFragmentActivity.startCommonActivity(getActivity(), UserInfoFragment.class, true, null);	
			}
		}
	};
	
	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_user_and_safety");
	}
	@Override
	protected void initViews(View rootView) {
		mUserSafetSetting = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_userSafetSetting"));
		mUserBindInfo = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_userBindInfo"));
		mUserInfo = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_userInfo"));
		mUserSafetSetting.setOnClickListener(mOnClickListener);
		mUserBindInfo.setOnClickListener(mOnClickListener);
		mUserInfo.setOnClickListener(mOnClickListener);
	}
	
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//当没有登录时
		if(!UserManager.getInstance().isLogin()){
			// The toast is shown before finish() so the user still sees why the screen closed.
			showToast("没有登录,请登录");
			getActivity().finish();
		}
	}


	@Override
	public String getHeaderTitle() {
		return "个人与安全";
	}
}
