/*
 * Lets a logged-in user change their login password. initViews attaches this activity as text
 * watcher to all three fields and as click listener to nextBt, then builds updateCallback, which
 * updatePwd hands to the request. A tap reads the old and new passwords, checks length and
 * confirmation, and only then sends both as MD5 digests with the user id from UserManager. The
 * loading dialog shown before the request is stopped in onFinish, and a true result toasts success
 * and finishes.
 */
package com.cyrevik.lj.user.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.lg.common.bean.BaseBean;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.manager.UserManager;

public class UpdatePwdActivity extends LJBaseActivity implements View.OnClickListener,
    TextWatcher {

    public String phone;

    @InjectView(R.id.update_pwd_next_tv)
    public TextView nextBt;
    public String oldPwd;
    public String newPwd;

    @InjectView(R.id.update_pwd_old_et)
    public TextView oldPwdEt;

    @InjectView(R.id.update_pwd_new_et)
    public TextView newPwdEt;

    @InjectView(R.id.update_pwd_sure_et)
    public TextView surePwdEt;

    /**
     * Built by initCallback during initViews and passed to every update request.
     */
    public OnBaseCallBack updateCallback;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_my_update_pwd;
    }

    @Override
    protected void initViews() {
        oldPwdEt.addTextChangedListener(this);
        newPwdEt.addTextChangedListener(this);
        surePwdEt.addTextChangedListener(this);
        nextBt.setOnClickListener(this);
        initCallback();
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_update_pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.update_pwd_next_tv:
            oldPwd = oldPwdEt.getText().toString();
            newPwd = newPwdEt.getText().toString();
            // The new password must be 6 to 32 characters inclusive, otherwise the tap does
            // nothing. For example, 5 or 33 characters are ignored. A differing confirmation is refused.
            if (newPwd.length() < 6 || newPwd.length() > 32) {
                break;
            }
            // Example: new password "abc123" with confirmation "abc124" shows the mismatch toast
            // and sends nothing.
            if (!newPwd.equals(surePwdEt.getText().toString())) {
                showToast("2次密码输入不一致请重新输入");
                break;
            }
            updatePwd();
            break;
        case R.id.btn_back:
            finish();
            break;
        default:
            break;
        }
    }

    public void updatePwd() {
        showGlobalLoading();
        // Both passwords are passed as MD5 digests from MD5Util, together with the current user
        // id.
        LgCommonHttpApi.requestModifypwd(UserManager.getInstance().getUserId(), MD5Util.getMD5String(oldPwd),
                MD5Util.getMD5String(newPwd), updateCallback);
    }

    public void initCallback() {
        updateCallback = new OnBaseCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A null bean shows nothing, and a false result shows the server message and keeps
                // the screen open.
                if (baseBean != null && baseBean.isResult()) {
                    showToast("登录密码修改成功请牢记");
                    finish();
                } else if (baseBean != null) {
                    showToast(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                // Loading is stopped here rather than in onSuccess or onFail.
                stopGlobalLoading();
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after edits in any of the three fields. onClick re-reads oldPwd and newPwd from the
     * fields before checking them, so what is stored here is overwritten on a tap.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (newPwdEt.getText().toString().length() > 0) {
        } else {
        }
        if (oldPwdEt.getText().toString().length() > 0) {

        } else {

        }
        if (surePwdEt.getText().toString().length() > 0) {

        } else {

        }
        newPwd = newPwdEt.getText().toString();
        oldPwd = surePwdEt.getText().toString();
    }

}
