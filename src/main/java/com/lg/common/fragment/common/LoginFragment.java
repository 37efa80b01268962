/*
 * Shows a username and password form, filled from ACache, and signs the user in through
 * LgCommonHttpApi.requestLogin, sending an MD5 hash of the password. Pressing the login button
 * runs doLogin, and so does a set-password event from the event bus that carries both values. On
 * success the user is saved in UserManager, a bundle callback with isCancel false is posted, the
 * activity finishes and only the username stays cached. The fragment registers on ManagedEventBus
 * in initViews and unregisters in onDestroy, which also posts a cancel callback when no user is
 * logged in.
 */
package com.lg.common.fragment.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lg.common.R;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnLoginCallback;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.manager.UserManager;
import com.lg.common.setting.KeyConstants;
import com.lg.common.util.Utils;

/**
 * 
 * @ClassName: LoginFragment
 * @Description:登录页面
 * 
 */
public class LoginFragment extends BaseFragment {

	/**
	 * Cache keys for the last username and password; MobileForgetFragment also uses KEY_USERNAME
	 * as the bundle key for the phone number.
	 */
	public static final String KEY_USERNAME = "userName";
	public static final String KEY_PWD = "pwd";
	public Button mBtnLogin;
	public EditText mEtUserName;
	public EditText mEtPassword;
	public ImageButton mRegisterBtn, mForgetBtn;

	/**
	 * Passed as isCancel to callBackLoginInfo; it is set to false just before that call on a
	 * successful login.
	 */
	private boolean mIsUserCache = true;

	@Override
	protected int getContainerView() {
		return Utils.getLayoutByResId(getApplicationContext(),
				"lg_common_fragment_login");
	}

	@Override
	protected void initViews(View rootView) {
		setToolBarBackgroundColor(Color.parseColor("#daba6a"));
		mEtUserName = (EditText) rootView.findViewById(Utils
				.getIdByResId(getApplicationContext(), "lgc_etUserName"));
		mEtPassword = (EditText) rootView.findViewById(Utils
				.getIdByResId(getApplicationContext(), "lgc_etPwd"));
		mBtnLogin = (Button) rootView.findViewById(Utils
				.getIdByResId(getApplicationContext(), "lgc_btnLogin"));
		mRegisterBtn = (ImageButton) rootView.findViewById(Utils
				.getIdByResId(getApplicationContext(), "lgc_registerBtn"));
		mForgetBtn = (ImageButton) rootView.findViewById(Utils
				.getIdByResId(getApplicationContext(), "lgc_forgetBtn"));
		mBtnLogin.setOnClickListener(mOnClickListener);
		mRegisterBtn.setOnClickListener(mOnClickListener);
		mForgetBtn.setOnClickListener(mOnClickListener);

		// A null cache entry leaves its field as laid out; after a successful login the password
		// entry holds the empty string put there.
		String userName = ACache.get(getApplicationContext()).getAsString(
				KEY_USERNAME);
		String pwd = ACache.get(getApplicationContext()).getAsString(KEY_PWD);
		if (userName != null) {
			mEtUserName.setText(userName);
		}
		if (pwd != null) {
			mEtPassword.setText(pwd);
		}
		ManagedEventBus.getInstance().register(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Fills whichever of the two values the event carries, and logs in by itself only when both
	 * are non-null; with just one, the user still has to press the button.
	 */
	public void onEventMainThread(CommonEventBus.EventBusOnSetPasswordCallBack event) {
		Log.d("Common", "loginFragment onEventMainThread");
		String userName = event.getUserName();
		String pwd = event.getPwd();
		Log.d("Common", "loginFragment onEventMainThread, userName:"
				+ userName);
		if (userName != null) {
			mEtUserName.setText(userName);
		}
		if (pwd != null) {
			mEtPassword.setText(pwd);
		}

		if (userName != null && pwd != null) {
			Log.d("Common", "doLogin");
			doLogin();
		}
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == mBtnLogin.getId()) {
				doLogin();
			} else if (v.getId() == mRegisterBtn.getId()) {
				Bundle bundle = new Bundle();
				// The register page is opened with the SIGIN type under the key "type".
				bundle.putInt("type", MobileRegisterFragment.SIGIN);
				LGFrameFragmentActivity.startCommonActivity(getActivity(),
						MobileRegisterFragment.class, true, bundle);
			} else if (v.getId() == mForgetBtn.getId()) {
				mEtPassword.setText("");
				LGFrameFragmentActivity.startCommonActivity(getActivity(),
						MobileForgetFragment.class, true, null);
			}
		}
	};

	public void doLogin() {
		Log.d("Common", "doLogin");
		// Both fields are trimmed, so input made only of spaces counts as empty and fails the
		// checks below; the trimmed plain password is what gets stored on success, while only its
		// MD5 hash is sent.
		final String username = mEtUserName.getText().toString().trim();
		final String password = mEtPassword.getText().toString().trim();
		if (username.length() < 1) {
			showToast(getString(Utils.getStringByResId(
					getApplicationContext(), "lg_common_input_phone")));
			return;
		}
		if (password.length() < 1) {
			showToast(Utils.getStringByResId(getApplicationContext(),
					"lg_common_input_pwd"));
			return;
		}
		// This loading is stopped only in the callback's onFinish.
		showGlobalLoading();
		LgCommonHttpApi.requestLogin(username,
				MD5Util.getMD5String(password), new OnLoginCallback() {

					@Override
					public void onFinish() {
						super.onFinish();
						stopGlobalLoading();
					}

					@Override
					public void onFail(int statusCode, String msg) {
						showToast(msg);
					}

					@Override
					public void onSuccess(UserInfoResult userInfoResult) {
						// A null body and a false result flag both go through onFail, so the user
						// sees a toast; a null body reports status 0.
						if (userInfoResult == null) {
							onFail(0, "userInfoResult be null");
							return;
						}
						if (!userInfoResult.isResult()) {
							onFail(userInfoResult.getCode(),
									userInfoResult.getMessage());
						} else {
							showToast(getString(R.string.lg_common_login_success));
							UserInfoResult.UserInfo userInfo = userInfoResult.getData();
							userInfo.setUsername(username);
							userInfo.setPassword(password);
							userInfo.setLogin(true);
							// The save comes before callBackLoginInfo, which reads the user from
							// UserManager to put in its bundle.
							UserManager.getInstance().saveUserInfo(
									getApplicationContext(), userInfo);
							mIsUserCache = false;
							callBackLoginInfo(mIsUserCache);
							finishActivity();

							ManagedEventBus
									.getInstance()
									.post(new CommonEventBus.EventBusOnBindShadowCallback());
							ACache.get(getApplicationContext()).put(
									KEY_USERNAME, username);
							// The password is not kept on the device: an empty entry
							// replaces any kept before.
							ACache.get(getApplicationContext()).put(KEY_PWD,
									"");
						}
					}
				});
	}

	@Override
	public String getHeaderTitle() {
		return getResources()
				.getString(
						Utils.getStringByResId(getApplicationContext(),
								"lg_common_default_title")).toString();
	}

	/**
	 * Posts a bundle with the current user under "user", the isCancel flag and the login callback
	 * type, wrapped in EventBusOnBundelCallBack.
	 */
	public void callBackLoginInfo(boolean isCancel) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("user", UserManager.getInstance().getUserInfo());
		bundle.putBoolean("isCancel", isCancel);
		bundle.putInt("callback_type", KeyConstants.VALUE_CALLBACK_TYPE_LOGIN);
		ManagedEventBus.getInstance().post(
				new CommonEventBus.EventBusOnBundelCallBack(bundle));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
		// If the fragment goes away with no user logged in, listeners get the same bundle with
		// isCancel true.
		if (!UserManager.getInstance().isLogin()) {
			callBackLoginInfo(true);
		}
	}
}
