/*
 * Runs the phone sign-up and phone-binding screen: the "type" argument picks SIGIN or BIND mode,
 * and that mode decides the SMS code type, which checks run and which request is sent. A request
 * for an SMS code also starts a 60-second lock on the code button. In SIGIN mode a server-verified
 * code opens SetPasswordFragment with the phone and code. In BIND mode a successful rebind updates
 * and saves the cached user info and closes the activity. The fragment is on the event bus from
 * initViews until onDestroy, so a password-set event can close its activity.
 */
package com.lg.common.fragment.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lg.common.bean.BaseBean;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;
import com.lg.common.setting.KeyConstants;
import com.lg.common.util.Utils;
import com.lg.common.widget.ClearableEditText;

/**
 * 手机注册
 */
@SuppressLint("ValidFragment")
public class MobileRegisterFragment extends BaseFragment {

	public static final int SIGIN = 1;//注册
	public static final int BIND = 2;//绑定
	public Button mBtnCommit;
	public ClearableEditText mEtPhone;
	public ClearableEditText mEtVerCode;
	public CheckBox mCbAgreement;
	public Button mBtnObtainVerCode;
	public TextView mTvAgreement;
	/**
	 * Holds SIGIN or BIND; initViews replaces it with the "type" argument, and Bundle.getInt
	 * yields 0 when that key is absent.
	 */
	public int mType = SIGIN;
	public ClearableEditText mEtOldPwd;

	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_mobile_register");
	}

	@Override
	protected void initViews(View containerView) {
		mEtOldPwd = (ClearableEditText) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etOldPwd"));
		mEtPhone = (ClearableEditText) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etPhone"));
		mEtVerCode = (ClearableEditText) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etVerCode"));
		mCbAgreement = (CheckBox) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_cbAgreement"));
		mBtnCommit = (Button) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnCommit"));
		mBtnObtainVerCode = (Button) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnObtainVerCode"));
		mTvAgreement = (TextView) containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_agreement"));
		View lgc_llAgreement = containerView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_llAgreement"));

		Utils.setButtonStyle(getApplicationContext(), mBtnCommit, true);
		mBtnCommit.setOnClickListener(mOnClickListener);
		mBtnObtainVerCode.setOnClickListener(mOnClickListener);
		mTvAgreement.setOnClickListener(mOnClickListener);

		// Any value other than BIND keeps the sign-up layout: old-password field as laid out,
		// agreement row visible.
		mType = getArguments().getInt("type");
		if (mType == BIND) {
			mEtOldPwd.setVisibility(View.VISIBLE);
			// isShowToolBar returns false, so BIND mode has to show the toolbar and set its title
			// here.
			getToolBar().setVisibility(View.VISIBLE);
			getToolBar().setTitle("绑定手机");
			mBtnCommit.setText("确认绑定");
			// INVISIBLE rather than GONE keeps the row's space in the layout; the agreement check
			// is skipped for BIND in doCommitRegister.
			lgc_llAgreement.setVisibility(View.INVISIBLE);
		}

		// Registration is needed for onEventMainThread to receive the event SetPasswordFragment
		// posts; onDestroy undoes it.
		ManagedEventBus.getInstance().register(this);
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	@Override
	public String getHeaderTitle() {
		return mType == BIND ? "绑定手机" : "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}

	/**
	 * One listener serves the three clickable views, telling them apart by view id.
	 */
	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == mBtnCommit.getId()) {
				//提交注册或绑定
				doCommitRegister(mBtnCommit);
			} else if (v.getId() == mBtnObtainVerCode.getId()) {
				obtainVerCode(mBtnObtainVerCode);
			} else if (v.getId() == mTvAgreement.getId()) {
				AgreementFragment.startAgreementFragment(getActivity(), AgreementFragment.AGREEMEN_TYPE_REGISTER);
			}
		}
	};

	/**
	 * Reads and trims the phone field; if it passes checkPhoneIsCorrect, asks the server for an
	 * SMS code of the type that matches the mode.
	 */
	public void obtainVerCode(final Button btnObtainVerCode) {
		String phone = mEtPhone.getText().toString().trim();
		if (checkPhoneIsCorrect(phone)) {
			//申请验证码
			String typeStr = KeyConstants.SIGIN_CHECKCODE_SP;
			if (mType == SIGIN) {
				typeStr = KeyConstants.SIGIN_CHECKCODE_SP;
			} else if (mType == BIND) {
				typeStr = KeyConstants.BINDMOBILE_CHECKCODE_SP;
			}

			showGlobalLoading();
			// Every outcome ends with a toast, and onFinish clears the loading shown just above.
			LgCommonHttpApi.requestObtianSmsVerCode(phone, typeStr, new OnBaseCallBack() {
				@Override
				public void onSuccess(BaseBean baseBean) {
					super.onSuccess(baseBean);
					if (baseBean == null) {
						showToast("数据解析失败");
					} else {
						if (baseBean.isResult()) {
							showToast(ResUtils.getStringResIDByName(getApplicationContext(), "lg_commom_send_code_success"));
						} else {
							showToast(baseBean.getMessage());
						}
					}
				}

				@Override
				public void onFail(int statusCode, String msg) {
					super.onFail(statusCode, msg);
					showToast(msg);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					MobileRegisterFragment.this.stopGlobalLoading();
				}
			});
			//设置超时判断
			disposeSmsVerCodeCountDown(btnObtainVerCode);
		}
	}

	/**
	 * Shared by both commit requests. Its onSuccess acts on mType at reply time and reads the
	 * phone and code fields again rather than using the values that were sent.
	 */
	OnBaseCallBack onRegisterCallBack = new OnBaseCallBack() {
		@Override
		public void onSuccess(BaseBean baseBean) {
			super.onSuccess(baseBean);
			if (baseBean == null) {
				showToast("数据解析失败");
			} else {
				if (baseBean.isResult()) {
					if (mType == SIGIN) {
						//注册第一步校验成功
						String verCode = mEtVerCode.getText().toString().trim();
						String phone = mEtPhone.getText().toString().trim();
						Bundle bundle = new Bundle();
						bundle.putString("userName", phone);
						bundle.putString("verCode", verCode);
						bundle.putBoolean("isforget", false);
						LGFrameFragmentActivity.startCommonActivity(getActivity(), SetPasswordFragment.class, false, bundle);
					} else if (mType == BIND) {
						showToast("绑定成功");
						UserManager.getInstance().getUserInfo().setBindMobile(true);
						UserManager.getInstance().getUserInfo().setMobile(mEtPhone.getText().toString());
						UserManager.getInstance().saveUserInfo(getApplicationContext(), UserManager.getInstance().getUserInfo());
						finishActivity();
					}

				} else {
					// A reply with result false goes to the same path as a transport failure, so
					// the server message is shown as a toast.
					onFail(baseBean.getCode(), baseBean.getMessage());
				}
			}
		}

		@Override
		public void onFail(int statusCode, String msg) {
			super.onFail(statusCode, msg);
			showToast(msg);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			MobileRegisterFragment.this.stopGlobalLoading();
		}
	};

	/**
	 * Checks run in this order, each showing a toast and stopping on failure: phone, then (BIND)
	 * non-empty login password or (SIGIN) agreement ticked, then code length. Only after all of
	 * them is loading shown and a request sent.
	 */
	public void doCommitRegister(final Button btnCommit) {
		String verCode = mEtVerCode.getText().toString().trim();
		String phone = mEtPhone.getText().toString().trim();
		String oldPwd = mEtOldPwd.getText().toString().trim();
		if (checkPhoneIsCorrect(phone)) {
			if (mType == BIND && oldPwd.equals("")) {
				showToast("请输入登录密码");
			} else if (mType == SIGIN && !mCbAgreement.isChecked()) {
				showToast("请认真阅读示例服务\n协议并勾选");
			} else if (checkVerCodeIsCorrect(verCode)) {
				showGlobalLoading();
				//发起手机验证
				if (mType == SIGIN) {
					String type = KeyConstants.SIGIN_CHECKCODE_SP;
					LgCommonHttpApi.requestCheckCodeIsCorrect(phone, verCode, type, onRegisterCallBack);
				} else if (mType == BIND) {
					UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
					// The login password is sent as its MD5 string, along with the cached user's
					// id, the new phone and the code.
					LgCommonHttpApi.requestReBindPhone(userInfo.getuId(), phone, verCode, MD5Util.getMD5String(oldPwd), onRegisterCallBack);
				}
			}
		}
	}

	/**
	 * 设置60S倒计时
	 *
	 * @param btnObtainVerCode
	 */
	private void disposeSmsVerCodeCountDown(final Button btnObtainVerCode) {
		// setClickable(false) blocks taps for the countdown; onFinish turns them back on and
		// restores the normal background.
		btnObtainVerCode.setClickable(false);
		btnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_securitycode_bg"));
		// Sixty seconds, ticking each second; integer division shows whole seconds, so 45300 ms
		// left reads "(45s) 重新获取".
		new CountDownTimer(1000 * 60, 1000) {
			public void onTick(long millisUntilFinished) {
				btnObtainVerCode.setText("(" + millisUntilFinished / 1000 + "s) 重新获取");
			}

			public void onFinish() {
				btnObtainVerCode.setText("重新获取");
				btnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_verode_btn_selector"));
				btnObtainVerCode.setClickable(true);
			}
		}.start();
	}


	/**
	 * 校验手机号码是否正确
	 *
	 * @param phone
	 * @return
	 */
	private boolean checkPhoneIsCorrect(String phone) {
		boolean isCorrect = false;
		if (phone == null || phone.equals("")) {
			//空手机号码
			showToast("请输入手机号码");
		} else if (phone.length() < 11) {
			showToast("请输入正确的手机号码");
		} else if (!isMobileNO(phone)) {
			showToast("手机号输入错误,请核对后重新输入");
		} else {
			isCorrect = true;
		}
		return isCorrect;
	}

	/**
	 * 校验验证码是否正确
	 *
	 * @param verCode
	 * @return
	 */
	private boolean checkVerCodeIsCorrect(String verCode) {
		boolean isCorrect = false;
		if (verCode == null || verCode.length() == 0) {
			//空验证码
			showToast("请输入验证码");
		} else if (verCode.length() < 6) {
			//验证码错误,请重新输入
			showToast("验证码错误，请重新输入");
		} else {
			isCorrect = true;
		}
		return isCorrect;
	}

	/**
	 * 手机号格式校验，目前不做限制
	 *
	 * @param mobiles
	 * @return
	 */
	public boolean isMobileNO(String mobiles) {
		// Accepts every string, so the length check above is the last rule applied to the phone.
		return true;
	}

	/**
	 * Delivered on the main thread when SetPasswordFragment finishes setting a password; the flag
	 * decides whether this screen's activity closes too.
	 */
	public void onEventMainThread(CommonEventBus.EventBusOnSetPasswordCallBack event) {
		if (event.isFinishActivity()) {
			finishActivity();
		}
	}
}
