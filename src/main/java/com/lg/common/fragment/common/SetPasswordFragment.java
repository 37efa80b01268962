/*
 * Final step of sign-up or password reset: takes the phone, SMS code and isforget flag from its
 * arguments and collects a new password entered twice. After local checks it sends the MD5 of the
 * password to the reset endpoint when isforget is true, or to the register endpoint when it is
 * false. On success it closes its activity and posts EventBusOnSetPasswordCallBack with the user
 * name and plain password, which lets MobileRegisterFragment close its own screen.
 */
package com.lg.common.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lg.common.bean.BaseBean;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.util.Utils;
import com.lg.common.widget.ClearableEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述: 设置密码窗口
 */
public class SetPasswordFragment extends BaseFragment {

    public ClearableEditText mEtPwd;
    public ClearableEditText mEtAgainPwd;
    public Button mBtnRegister;
    public String mVerCode;
    public String mUserName;
    public Bundle mBundle;
    public boolean mIsForget;
    public String mPassword;

    @Override
    protected int getContainerView() {
        return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_setpwd");
    }

    @Override
    protected void initViews(View view) {
        mEtPwd = (ClearableEditText) view.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etPwd"));
        mEtAgainPwd = (ClearableEditText) view.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etAgainPwd"));
        mBtnRegister = (Button) view.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnRegister"));
        Utils.setButtonStyle(getApplicationContext(), mBtnRegister, true);
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSetPassword();
            }
        });
        // Expects "isforget", "userName" and "verCode" in the arguments, as MobileRegisterFragment
        // supplies them for sign-up; a missing "isforget" reads as false, meaning registration.
        mBundle = getArguments();

        mIsForget = mBundle.getBoolean("isforget");
        mUserName = mBundle.getString("userName");
        mVerCode = mBundle.getString("verCode");
        if (mIsForget) {
            mBtnRegister.setText("确定");
        }
    }

    @Override
    public String getHeaderTitle() {
        return "设置密码";
    }

    /**
     * 设置密码
     */
    public synchronized void doSetPassword() {
        mPassword = mEtPwd.getText().toString().trim();
        if (mPassword.length() == 0) {
            showToast("请设置密码");
        } else if (mPassword.length() < 6) {
            showToast("密码的长度为6-32个字符，请重新输入");
        } else if (!isPwdNO(mPassword)) {
            showToast("密码长度为6-32个字符，支持数字，大小写字母，不支持标点符号，不允许有空格");
        } else if (mEtAgainPwd.getText().toString().trim().equals("")) {
            showToast("请再次输入密码");
        } else if (!mPassword.equals(mEtAgainPwd.getText().toString().trim())) {
            showToast("2次密码输入不一致,请重新输入");
        } else {
            showGlobalLoading();
            if (mIsForget) {
                // Both requests send the MD5 of the password, never the plain text; only the mode
                // flag chooses which endpoint is called.
                LgCommonHttpApi.requestResetpsw(mUserName, MD5Util.getMD5String(mPassword), mVerCode, mBaseCallBack);
            } else {
                LgCommonHttpApi.requestRegister(mUserName, MD5Util.getMD5String(mPassword), mVerCode, mBaseCallBack);
            }
        }
    }

    OnBaseCallBack mBaseCallBack = new OnBaseCallBack() {

        @Override
        public void onSuccess(BaseBean baseBean) {
            super.onSuccess(baseBean);

            if (baseBean == null) {
                showToast("数据解析失败");
            } else {
                if (baseBean.isResult()) {
                    if (mIsForget) {
                        showToast("密码修改成功,请牢记");
                    } else {
                        showToast("注册成功");
                    }
                    // The activity is finished first, then the event is posted carrying the plain
                    // password, not the MD5 that was sent to the server.
                    getActivity().finish();
                    ManagedEventBus.getInstance().post(new CommonEventBus.EventBusOnSetPasswordCallBack(true, mUserName, mPassword));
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

        @Override
        public void onFinish() {
            stopGlobalLoading();
        }
    };

    /**
     * Accepts only 6 to 32 ASCII letters or digits across the whole string. "abc_1234" fails on
     * the underscore, an inner space fails, and 33 characters fail on length.
     */
    public boolean isPwdNO(String pwd) {
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,32}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

}
