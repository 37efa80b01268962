/*
 * Changes the logged-in user's login password. initViews wires the three password fields and a
 * checkbox that shows or masks all three at once. It also wires a toolbar confirm button that runs
 * checkIsCorrect and calls doModifyPwd only if that returns true. doModifyPwd shows a loading
 * indicator and sends the user id with MD5 hashes of the old and new passwords through
 * LgCommonHttpApi. It reports the outcome by toast and closes the activity on success.
 */
package com.lg.common.fragment.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lg.common.bean.BaseBean;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;
import com.lg.common.util.Utils;
import com.lg.common.widget.ClearableEditText;

public class ModifyPwdFragment extends BaseFragment {

	public ClearableEditText mEtOldPwd;//原密码
	public ClearableEditText mEtPwd;
	public ClearableEditText mEtAgainPwd;
	public CheckBox mCbShowPwd;

	@Override
	protected int getContainerView() {
		return Utils.getLayoutByResId(getApplicationContext(), "lg_common_fragment_modifypwd");
	}
	
	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		mEtOldPwd = (ClearableEditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),"lgc_etOldPwd"));
		mEtPwd = (ClearableEditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),"lgc_etPwd"));
		mEtAgainPwd = (ClearableEditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),"lgc_etAgainPwd"));
		mCbShowPwd = (CheckBox) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "cbShowPwd"));
		getToolBar().setRightBtn(-1, "确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkIsCorrect())
					doModifyPwd();
			}
		});
		
		//显示/隐藏密码
		mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// HideReturnsTransformationMethod shows the characters as typed and
				// PasswordTransformationMethod masks them; the same method goes to all three
				// fields so they stay in step.
				if(isChecked){
					//显示密码
					mEtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mEtAgainPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					//隐藏密码
					mEtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mEtAgainPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	/**
	 * 修改登录密码
	 */
	public void doModifyPwd() {
		// Values are trimmed here just as in checkIsCorrect, so what gets hashed is exactly what
		// was validated.
		String etPwd = mEtPwd.getText().toString().trim();
		String etOldPwd = mEtOldPwd.getText().toString().trim();
		showGlobalLoading();
		// Only MD5 digests of the old and new passwords are passed to the request, not the typed
		// text; the loading indicator shown just above is stopped in onFinish.
		LgCommonHttpApi.requestModifypwd(UserManager.getInstance().getUserId(), MD5Util.getMD5String(etOldPwd), MD5Util.getMD5String(etPwd), new OnBaseCallBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				// A null bean produces no toast; a bean whose isResult() is false shows the server
				// message and leaves the screen open for another try.
				if (baseBean != null) {
					if(baseBean.isResult()){
						showToast("登录密码修改成功请牢记");
						finishActivity();
					}else{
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
				stopGlobalLoading();
			}
		});
	}
	

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one toast: empty old,
	 * empty new, empty repeat, any of the three shorter than 6 characters after trimming, then a
	 * mismatch. For example, old "abc123", new "abcdef" and repeat "abcdeg" pass the length check
	 * and fail on the case-sensitive comparison. The result stays false unless every check passes.
	 */
	public boolean checkIsCorrect() {
		boolean isCorrect = false;
		String etPwd = mEtPwd.getText().toString().trim();
		String etAgainPwd = mEtAgainPwd.getText().toString().trim();
		String etOldPwd = mEtOldPwd.getText().toString().trim();
		if (etOldPwd.length() == 0) {
			showToast("请输入原密码");
		} else if (etPwd.length() == 0) {
			showToast("请输入新密码");
		} else if (etAgainPwd.length() == 0) {
			showToast("请再次输入新密码");
		} else if (etAgainPwd.length() < 6 ||etOldPwd.length() < 6
					||etPwd.length() < 6) {
			showToast("密码长度为6-32字符请重新输入");
		}else {
			if (!etAgainPwd.equals(etPwd)) {
				showToast("2次密码输入不一致请重新输入");
			} else {
				isCorrect = true;
			}
		}
		return isCorrect;
	}

	@Override
	public String getHeaderTitle() {
		return "修改密码";
	}
}
