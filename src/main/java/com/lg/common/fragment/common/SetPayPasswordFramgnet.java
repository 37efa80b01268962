/*
 * Collects a new payment password twice plus an SMS code, asks the server to text that code to the
 * signed-in user's mobile, and then submits the MD5 hash of the password with the code. initViews
 * binds the views, masks the cached mobile into the hint, and wires both the code button and the
 * toolbar's confirm action. obtainVerCode and doSetPayPassword run the same two-field password
 * check before any request. On success, the cached user info is flagged as having a payment
 * password and saved, and the activity closes.
 */
package com.lg.common.fragment.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lg.common.bean.BaseBean;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;
import com.lg.common.setting.KeyConstants;
import com.lg.common.util.Utils;
import com.lg.common.widget.ClearableEditText;

/**
 *
 * 设置支付密码
 */
public class SetPayPasswordFramgnet extends BaseFragment {

    public TextView mTvHith;
    public ClearableEditText mEtPwd;
    public ClearableEditText mEtAgainPwd;
    public ClearableEditText mEtSecurityCode;
    public Button mBtnSecurityCode;

    /**
     * Full mobile from the cached user info, set in initViews only when it has at least four
     * characters; otherwise it stays null and is passed unchanged to the SMS request.
     */
    private String mMobile;

    @Override
    protected int getContainerView() {
        return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_setpaypwd");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mTvHith = (TextView) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvHint"));
        mEtPwd = (ClearableEditText) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etPwd"));
        mEtAgainPwd = (ClearableEditText) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etAgainPwd"));
        mEtSecurityCode = (ClearableEditText) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etSecurityCode"));
        mBtnSecurityCode = (Button) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnObtainVerCode"));

        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();

        // An account with no bound mobile, or one shorter than the four digits kept, shows no number.
        if (userInfo != null && userInfo.getMobile() != null && userInfo.getMobile().length() >= 4) {
            mMobile = userInfo.getMobile();
            // Keeps the first three and last four characters, e.g. 13812345678 becomes
            // 138****5678; a four-character number such as 1234 gives 123****1234, because the two
            // slices overlap.
            String index = mMobile.substring(0, 3);
            String last = mMobile.substring(mMobile.length() - 4, mMobile.length());
            mTvHith.setText(index + "****" + last);
        }

        Utils.setButtonHollowStyle(getApplicationContext(), mBtnSecurityCode, true);

        mBtnSecurityCode.setOnClickListener(mOnClickListener);

        // The confirm button in the toolbar runs the same submit flow as doSetPayPassword; -1 is
        // passed as its first argument alongside the label.
        getToolBar().setRightBtn(-1, "确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSetPayPassword();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A true isEmbed argument hides the toolbar; a missing bundle or key reads as false
            // and leaves it shown.
            if (bundle.getBoolean("isEmbed")) {
                setToolBarVisibility(View.GONE);
            }
        }
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the code button is wired to this listener, so any other view reaching it does
            // nothing.
            if (v.getId() == mBtnSecurityCode.getId()) {
                obtainVerCode(mBtnSecurityCode);
            }
        }
    };

    public synchronized void doSetPayPassword() {
        //支付密码
        String mPassword = mEtPwd.getText().toString().trim();
        //确定密码
        String mPwdAgain = mEtAgainPwd.getText().toString().trim();

        // This rule is shared with obtainVerCode: the trimmed password needs six or more
        // characters and must equal the trimmed confirmation. For example, 123456 with 123456
        // passes, while 12345 fails on length before the match is checked.
        if (mPassword.length() < 6) {
            showToast("请输入6位数字的支付密码");
        } else if (!mPassword.equals(mPwdAgain)) {
            showToast("2次密码输入不一致,请重新输入");
        } else {
            //验证码
            String verCode = mEtSecurityCode.getText().toString().trim();

            if (checkVerCodeIsCorrect(verCode)) {
                showGlobalLoading();
                UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // The uid becomes a string by concatenation, and the password is sent only as its
                // MD5 hash; the mobile is read from the cached user again rather than from
                // mMobile.
                LgCommonHttpApi.requestResetPayPwd(userInfo.getuId() + "",
                        userInfo.getMobile(),
                        MD5Util.getMD5String(mPassword),
                        verCode,
                        new OnBaseCallBack() {

                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                super.onSuccess(baseBean);
                                // When isResult is false, the server's message is shown and the
                                // screen stays open so the user can try again.
                                if (baseBean.isResult()) {
                                    showToast("设置支付密码成功");
                                    // The cached user is updated and persisted before closing, so
                                    // later reads of the saved user info see that a payment
                                    // password now exists.
                                    UserManager.getInstance().getUserInfo().setSetPayPwd(true);
                                    UserManager.getInstance().saveUserInfo(
                                            getApplicationContext(),
                                            UserManager.getInstance().getUserInfo());
                                    finishActivity();
                                } else {
                                    showToast(baseBean.getMessage());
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
                                // Pairs with showGlobalLoading above, so the loading indicator is
                                // cleared whichever of success or failure ran.
                                stopGlobalLoading();
                            }
                        });
            }
        }
    }

    /**
     * 获取验证码
     */
    public void obtainVerCode(final Button btnObtainVerCode) {
        //支付密码
        String mPassword = mEtPwd.getText().toString().trim();
        //确定密码
        String mPwdAgain = mEtAgainPwd.getText().toString().trim();

        // A code is requested only after the passwords pass the same checks as submission, so none
        // is sent for a form that could not be submitted.
        if (mPassword.length() < 6) {
            showToast("请输入6位数字的支付密码");
        } else if (!mPassword.equals(mPwdAgain)) {
            showToast("2次密码输入不一致,请重新输入");
        } else {
            showGlobalLoading();
            LgCommonHttpApi.requestObtianSmsVerCode(mMobile, KeyConstants.RESETPAYPW_CHECKCODE_SP, new OnBaseCallBack() {

                @Override
                public void onSuccess(BaseBean baseBean) {
                    super.onSuccess(baseBean);
                    // A null bean is treated as a response that could not be parsed.
                    if (baseBean == null) {
                        showToast("数据解析失败");
                    } else if (baseBean.isResult()) {
                        showToast("获取验证码成功");
                    } else {
                        showToast(baseBean.getMessage());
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
            // The countdown starts as soon as the request is sent, not when it succeeds, so a
            // failed send still locks the button for the full minute.
            disposeSmsVerCodeCountDown(btnObtainVerCode);
        }
    }

    /**
     * 处理获取短信验证码倒计时
     */
    private void disposeSmsVerCodeCountDown(final Button btnObtainVerCode) {
        // The button stays unclickable for 60000 ms, with a tick every 1000 ms; the label shows
        // whole seconds by integer division, e.g. 45500 ms left shows (45s).
        btnObtainVerCode.setClickable(false);
        btnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_securitycode_bg"));
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnObtainVerCode.setText("(" + millisUntilFinished / 1000 + "s) 重新获取");
            }

            @Override
            public void onFinish() {
                // On finish, the label, the selector background and clickability are restored
                // together, so the button can request a new code.
                btnObtainVerCode.setText("重新获取");
                btnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_verode_btn_selector"));
                btnObtainVerCode.setClickable(true);
            }
        }.start();
    }

    private boolean checkVerCodeIsCorrect(String verCode) {
        boolean isCorrect = false;
        // Only null and length are checked here: any code of six or more characters passes, and a
        // shorter one shows a toast and returns false.
        if (verCode == null || verCode.length() < 6) {
            showToast("请输入6位验证码");
        } else {
            isCorrect = true;
        }
        return isCorrect;
    }

    @Override
    public String getHeaderTitle() {
        return "设置支付密码";
    }
}
