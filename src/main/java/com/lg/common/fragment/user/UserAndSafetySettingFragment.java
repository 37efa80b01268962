/*
 * Account security settings screen with entries for changing the login password and for setting or
 * changing the payment password. A shared listener tells clicks on the two rows apart by view id
 * and starts ModifyPwdFragment or SetPayPasswordFramgnet. The payment row label is refreshed from
 * UserManager on every resume, so it reflects changes made on the screen it opened.
 */
package com.lg.common.fragment.user;

import android.view.View;
import android.widget.TextView;

import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.fragment.common.SetPayPasswordFramgnet;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;

/**
 * 账号安全设置
 */
public class UserAndSafetySettingFragment extends BaseFragment {

	public View mLoginPwd;
	public View mPayPwd;
    public TextView mTvPayPwd;
	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId()==mLoginPwd.getId()){
				LGFrameFragmentActivity.startCommonActivity(getActivity(), ModifyPwdFragment.class, true, null);
			}else if(v.getId()==mPayPwd.getId()){
				LGFrameFragmentActivity.startCommonActivity(getActivity(), SetPayPasswordFramgnet.class, true, null);
			}
		}
	};
	
	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_user_and_safety_setting");
	}
	
	@Override
	protected void initViews(View rootView) {
		mLoginPwd = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_loginPwd"));
		mPayPwd = rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_payPwd"));
		mTvPayPwd = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvPayPwd"));
		mLoginPwd.setOnClickListener(mOnClickListener);
		mPayPwd.setOnClickListener(mOnClickListener);
		
	}


	@Override
	public void onResume() {
		super.onResume();
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		// Missing user info is treated as if a payment password were already set, giving the
		// change/recover label; only a loaded user without one sees the set label.
		if (userInfo==null||userInfo.isSetPayPwd()){
			mTvPayPwd.setText("修改/找回");
		}else{
			mTvPayPwd.setText("设置");
		}
	}
	
	@Override
	public String getHeaderTitle() {
		return "帐号安全设置";
	}
}
