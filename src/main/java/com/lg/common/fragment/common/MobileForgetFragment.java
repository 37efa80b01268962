/*
 * Drives password recovery by phone: the user requests an SMS code, then submits phone and code,
 * and once the server accepts the code the set-password page opens with both. Each request first
 * passes local checks that show a toast and stop on bad input, then shows a global loading that
 * the callback's onFinish stops. Server answers are reported as toasts. Requesting a code also
 * locks the code button for a 60-second countdown. The fragment stays on ManagedEventBus from
 * initViews to onDestroy so a set-password event can close its activity.
 */
package com.lg.common.fragment.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.lg.common.bean.BaseBean;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.setting.KeyConstants;
import com.lg.common.util.Utils;
import com.lg.common.widget.ClearableEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @ClassName: MobileForgetFragment
 * @Description:手机号忘记密码页面
 * 
 */
public class MobileForgetFragment extends BaseFragment {

	public ClearableEditText mEtPhone;
	public ClearableEditText mEtVerCode;
	public Button mBtnCommit, mBtnObtainVerCode;

	public String mCheckCode = null;

	@Override
	protected int getContainerView() {
		return Utils.getLayoutByResId(getApplicationContext(),
				"lg_common_fragment_mobile_forget");
	}

	@Override
	protected void initViews(View rootView) {
		mEtPhone = (ClearableEditText) rootView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_etPhone"));
		mEtVerCode = (ClearableEditText) rootView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_etVerCode"));
		mBtnCommit = (Button) rootView.findViewById(ResUtils.getIdResIDByName(
				getApplicationContext(), "lgc_btnCommit"));
		mBtnObtainVerCode = (Button) rootView.findViewById(ResUtils
				.getIdResIDByName(getApplicationContext(), "lgc_btnObtainVerCode"));
		Utils.setButtonStyle(getApplicationContext(), mBtnCommit, true);
		mBtnCommit.setOnClickListener(mOnClickListener);
		mBtnObtainVerCode.setOnClickListener(mOnClickListener);
		ManagedEventBus.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == mBtnCommit.getId()) {
				commitChangePassWord();

			} else if (v.getId() == mBtnObtainVerCode.getId()) {
				obtainVerCode();
			}
		}
	};

	public void obtainVerCode() {
		String phone = mEtPhone.getText().toString().trim();
		String verCode = mEtVerCode.getText().toString().trim();
		if (!checkPhoneIsCorrect(phone)) {
			return;
		}
		showGlobalLoading();
		// Asks for a reset-password SMS code; a false result flag toasts the server message and a
		// null body a parse-failure text.
		LgCommonHttpApi.requestObtianSmsVerCode(phone,
				KeyConstants.RESETPW_CHECKCODE_SP, new OnBaseCallBack() {

					public void onFinish() {
						super.onFinish();
						stopGlobalLoading();
					};

					@Override
					public void onSuccess(BaseBean baseBean) {
						super.onSuccess(baseBean);
						if (baseBean == null) {
							showToast("数据解析失败");
						} else {
							if (baseBean.isResult()) {
								showToast(ResUtils
										.getStringResIDByName(
												getApplicationContext(),
												"lg_commom_send_code_success"));
							} else {
								showToast(baseBean.getMessage());
							}
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						super.onFail(statusCode, msg);
						showToast("获取验证码失败," + msg);
					}

				});
		// The countdown starts as soon as the request is sent, without waiting for its answer, so
		// the button stays locked even if the request fails.
		disposeSmsVerCodeCountDown(mBtnObtainVerCode);
	}

	/**
	 * Returns true only for a number that passes isMobileNO. Null or empty input, input shorter
	 * than 11 and input failing the pattern each show their own toast and return false. Longer
	 * input passes the length check but fails the pattern, which needs exactly 11 digits.
	 */
	private boolean checkPhoneIsCorrect(String phone) {
		boolean isCorrect = false;
		if (phone != null && !phone.equals("")) {
			if (phone.length() < 11) {
				showToast("请输入正确的手机号码");
				return isCorrect;
			} else {
				if (!isMobileNO(phone)) {
					showToast("手机号输入错误,请核对后重新输入");
				} else {
					isCorrect = true;
					return isCorrect;
				}
			}
		} else {
			showToast("请输入手机号码");
		}
		return isCorrect;
	}

	/**
	 * Accepts any non-empty code of at least 6 characters, with no upper bound and no digit check;
	 * e.g. "12345" fails with a toast while "1234567" passes.
	 */
	private boolean checkVerCodeIsCorrect(String verCode) {
		boolean isCorrect = false;
		if (verCode != null && verCode.length() != 0) {
			if (verCode.length() < 6) {
				showToast("验证码错误，请重新输入");
				return isCorrect;
			} else {
				isCorrect = true;
				return isCorrect;
			}
		} else {
			showToast("请输入验证码");
		}
		return isCorrect;
	}

	/**
	 * The pattern needs a 1, a second digit from 3 to 9, any third digit except that 15 may not be
	 * followed by 4, then exactly 8 more digits; so "13812345678" matches and "15412345678" does
	 * not.
	 */
	public boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * Finishes this page only when the event's isFinishActivity flag is set.
	 */
	public void onEventMainThread(CommonEventBus.EventBusOnSetPasswordCallBack event) {
		if (event.isFinishActivity()) {
			finishActivity();
		}
	}

	/**
	 * 
	 * @Title: disposeSmsVerCodeCountDown
	 * @Description: 短信验证码倒计时
	 * @param btnObtainVerCode
	 */
	private void disposeSmsVerCodeCountDown(final Button btnObtainVerCode) {
		// The button is made unclickable and restyled before the timer starts, blocking repeat
		// requests; onFinish restores its text, background and clickability.
		btnObtainVerCode.setClickable(false);
		btnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(
				getApplicationContext(), "lg_common_securitycode_bg"));
		final int timer = 1000;
		// 60 * 1000 ms in total, ticking every 1000 ms; each tick shows whole seconds left by
		// integer division, e.g. 45500 ms shows as 45.
		CountDownTimer countDownTimer = new CountDownTimer(60 * timer, timer) {

			@Override
			public void onTick(long millisUntilFinished) {
				btnObtainVerCode.setText("(" + millisUntilFinished / timer
						+ "s) 重新获取");
			}

			@Override
			public void onFinish() {
				btnObtainVerCode.setText("重新获取");
				btnObtainVerCode
						.setBackgroundResource(ResUtils.getDrawableResIDByName(
								getApplicationContext(),
								"lg_common_verode_btn_selector"));
				btnObtainVerCode.setClickable(true);
			}
		};
		countDownTimer.start();
	}

	/**
	 * Handles the code-check reply for commitChangePassWord: a true result opens
	 * SetPasswordFragment with the phone, the trimmed code and isforget true, a false result goes
	 * to onFail to toast the server message, and onFinish ends the loading.
	 */
	OnBaseCallBack onCheckCodeCallBack = new OnBaseCallBack() {

		@Override
		public void onSuccess(BaseBean baseBean) {
			super.onSuccess(baseBean);
			if (baseBean == null) {
				showToast("数据解析失败");
			} else {
				if (baseBean.isResult()) {
					String verCode = mEtVerCode.getText().toString().trim();
					Bundle bundle = new Bundle();
					bundle.putString(LoginFragment.KEY_USERNAME, mEtPhone
							.getText().toString());
					bundle.putString("verCode", verCode);
					bundle.putBoolean("isforget", true);
					LGFrameFragmentActivity.startCommonActivity(getActivity(),
							SetPasswordFragment.class, false, bundle);
				} else {
					onFail(baseBean.getCode(), baseBean.getMessage());

				}
			}
		}

		@Override
		public void onFail(int statusCode, String msg) {
			super.onFail(statusCode, msg);
			showToast(msg);
		}

		public void onFinish() {
			super.onFinish();
			stopGlobalLoading();
		}
	};

	/**
	 * The phone is checked before the code, so only the first failing check shows its toast; the
	 * request then sends the phone field's text as typed rather than the trimmed value that was
	 * checked.
	 */
	public void commitChangePassWord() {
		String verCode = mEtVerCode.getText().toString().trim();
		String phone = mEtPhone.getText().toString().trim();
		if (!checkPhoneIsCorrect(phone)) {
			return;
		}
		if (!checkVerCodeIsCorrect(verCode)) {
			return;
		}
		showGlobalLoading();
		LgCommonHttpApi.requestCheckCodeIsCorrect(mEtPhone.getText()
				.toString(), verCode, KeyConstants.RESETPW_CHECKCODE_SP,
				onCheckCodeCallBack);
	}
}
