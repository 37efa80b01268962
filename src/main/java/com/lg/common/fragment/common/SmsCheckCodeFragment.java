/*
 * Handles the recovery step: shows the masked phone from the phoneNum argument, takes the SMS
 * code, checks it with the server, and when it is accepted opens SetPasswordFragment with the
 * phone, the code and isforget set. A 60-second TimeCount starts in initViews and again on each
 * resend, locking the resend button while it runs. The fragment registers with ManagedEventBus in
 * initViews and unregisters in onDestroy, and it closes its activity when an
 * EventBusOnSetPasswordCallBack event asks for that.
 */
package com.lg.common.fragment.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lg.common.bean.BaseBean;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.setting.KeyConstants;
import com.lg.common.widget.ClearableEditText;

/**
 * 短信验证码界面
 */

public class SmsCheckCodeFragment extends BaseFragment {

    public TextView mTvHin;
    public ClearableEditText mEtVerCode;
    public Button mBtnCommit;
    public Button mBtnObtainVerCode;

    /**
     * Phone number from the phoneNum argument; it is reused for every request and passed on to the
     * next screen.
     */
    private String mPhone;

    @Override
    protected int getContainerView() {
        return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_sms_checkcode");
    }

    @Override
    protected void initViews(View view) {
        mTvHin = (TextView) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvHint"));
        mEtVerCode = (ClearableEditText) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_etVerCode"));
        mBtnCommit = (Button) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnCommit"));
        mBtnObtainVerCode = (Button) view
                .findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnObtainVerCode"));

        mBtnCommit.setOnClickListener(mOnClickListener);
        mBtnObtainVerCode.setOnClickListener(mOnClickListener);

        // This requires arguments holding a phoneNum of at least seven characters, because setHint
        // slices the number at fixed positions.
        mPhone = getArguments().getString("phoneNum");
        setHint(mPhone);

        // The resend button is locked from the moment the screen appears, for TOTAL_TIME with a
        // tick every EVERY_TIME.
        mTimeCount = new TimeCount(TOTAL_TIME, EVERY_TIME);
        mTimeCount.start();
        // Registration is what delivers events to onEventMainThread; it is undone in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == mBtnCommit.getId()) {//点击修改密码
                commitChangePassWord();
            } else if (v.getId() == mBtnObtainVerCode.getId()) {//点击获取验证码
                obtainVerCode();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    @Override
    public String getHeaderTitle() {
        return "找回密码";
    }

    public void setHint(String phoneNum) {
        // Keeps the first three characters and everything from index 7 onward, e.g. 13812345678
        // gives 138****5678, so an 11-digit number hides positions 3 to 6.
        String phone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        mTvHin.setText(phone);
    }

    /**
     * Used by commitChangePassWord. A response that parses but is rejected is routed through
     * onFail, so both failure paths show the message the same way.
     */
    OnBaseCallBack onCheckCodeCallBack = new OnBaseCallBack() {

        @Override
        public void onSuccess(BaseBean baseBean) {
            super.onSuccess(baseBean);
            //成功
            if (baseBean == null) {
                showToast("数据解析失败");
            } else if (baseBean.isResult()) {
                // The code is reread from the field when the response arrives and forwarded with
                // the phone and isforget=true to SetPasswordFragment.
                String verCode = mEtVerCode.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("userName", mPhone);
                bundle.putString("verCode", verCode);
                bundle.putBoolean("isforget", true);
                LGFrameFragmentActivity.startCommonActivity(getActivity(),
                        SetPasswordFragment.class, false, bundle);
            } else {
                onFail(baseBean.getCode(), baseBean.getMessage());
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
    };

    /**
     * 2:找回密码获取验证码 3 :设置支付密码
     */
    public void obtainVerCode() {
        showGlobalLoading();
        // The request uses RESETPW_CHECKCODE_SP, the same constant commitChangePassWord passes
        // when checking the code.
        LgCommonHttpApi.requestObtianSmsVerCode(mPhone, KeyConstants.RESETPW_CHECKCODE_SP, new OnBaseCallBack() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                if (baseBean == null) {
                    showToast("数据解析失败");
                } else {
                    if (baseBean.isResult()) {
                        showToast("获取验证码成功");
                    } else {
                        showToast(baseBean.getMessage());
                    }
                    // After any parsed response, accepted or not, a new instance of this screen is
                    // started with the same phone, with true as the third argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", mPhone);
                    LGFrameFragmentActivity.startCommonActivity(
                            getActivity(), SmsCheckCodeFragment.class, true, bundle);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                showToast("获取验证码失败," + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                stopGlobalLoading();
            }
        });
        // The timer restarts as soon as the request is sent, before any response arrives.
        mTimeCount = new TimeCount(TOTAL_TIME, EVERY_TIME);
        mTimeCount.start();
    }

    public void commitChangePassWord() {
        String verCode = mEtVerCode.getText().toString().trim();
        if (checkVerCodeIsCorrect(verCode) && checkVerCodeIsCorrect(verCode)) {
            showGlobalLoading();
            // Locally only the code's length is checked; whether the code is accepted is decided
            // by the response handled in onCheckCodeCallBack.
            LgCommonHttpApi.requestCheckCodeIsCorrect(mPhone,
                    verCode, KeyConstants.RESETPW_CHECKCODE_SP, onCheckCodeCallBack);
        }
    }

    private boolean checkVerCodeIsCorrect(String verCode) {
        boolean isCorrect = false;

        if (verCode == null || verCode.length() < 6) {
            showToast("请输入6位验证码");
        } else {
            isCorrect = true;
        }

        return isCorrect;
    }

    /**
     * 60000 ms in total with 1000 ms ticks gives about sixty label updates.
     */
    private long TOTAL_TIME = 60 * 1000;
    private long EVERY_TIME = 1000;
    private TimeCount mTimeCount;

    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            mBtnObtainVerCode.setText("重新获取");
            mBtnObtainVerCode.setClickable(true);
            mBtnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_verode_btn_selector"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Clickability and background are set again on every tick, so a running timer keeps
            // the button locked even if something re-enabled it.
            mBtnObtainVerCode.setClickable(false);// 防止重复点击
            mBtnObtainVerCode.setText("(" + millisUntilFinished / 1000 + ")重新获取");
            mBtnObtainVerCode.setBackgroundResource(ResUtils.getDrawableResIDByName(getApplicationContext(), "lg_common_securitycode_bg"));
        }
    }

    /**
     * Reached through the event bus registration; only events whose isFinishActivity is true close
     * the activity.
     */
    public void onEventMainThread(CommonEventBus.EventBusOnSetPasswordCallBack event) {
        if (event.isFinishActivity()) {
            finishActivity();
        }
    }
}
