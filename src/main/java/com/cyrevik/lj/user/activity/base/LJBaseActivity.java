/*
 * Base activity that the app's screens extend. onCreate locks portrait and then does one of two
 * things. It can send a logged-out user to login and finish, which happens only when a subclass
 * makes isCheckIsLogin return true. Otherwise it registers a receiver for the
 * com.lg.user.msg_login broadcast, which warns that the account signed in on another device and
 * can log the user out through doLoginOut. doLoginOut and doLogin wrap the LGCommon logout and
 * login calls and keep the "account" preferences in step. The class also offers loading-dialog and
 * toast helpers, and a getResources that forces default configuration values.
 */
package com.cyrevik.lj.user.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.utils.DateUtil;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.OnCommonLoginCallBack;
import com.lg.common.callback.OnLogoutBack;
import com.lg.common.libary.LGCommonAgent;
import com.lg.common.libary.base.LGFrameBaseActivity;
import com.lg.common.libary.util.AppManager;
import com.lg.common.manager.UserManager;

public class LJBaseActivity extends LGFrameBaseActivity implements View.OnClickListener {
    
    /**
     * Set to this in onCreate and used as the Context for the MainActivity intent built in
     * doLoginOut.
     */
    public Activity activity;

    /**
     * Reacts only to the com.lg.user.msg_login action. The dialog's left button (labelled 确认)
     * dismisses it and runs doLoginOut, while the right button only dismisses it.
     */
    private BroadcastReceiver loginOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("PUSH_MSG", "收到推送_退出登录弹框");
            if ("com.lg.user.msg_login".equals(intent.getAction())) {
                final HintDialog hintDialog = new HintDialog(context, R.style.HintDialog);
                hintDialog.show();
                hintDialog.setRightDisPlay();
                // The time shown is the moment the broadcast is handled, read from DateUtil, not a
                // value carried by the intent.
                hintDialog.setDialogHint("您的账号于" + DateUtil.getCurDateTime() + "在其他设备上登陆。若非本人操作，您的登陆密码可能已经泄露请及时修改密码");
                hintDialog.setLeftText("确认");
                hintDialog.setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintDialog.dismiss();
                        doLoginOut();
                    }
                });
                hintDialog.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintDialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * Nothing local changes until LGCommon reports the logout. On failure only the message is
     * toasted and the stored account stays.
     */
    public void doLoginOut() {
        LGCommon.getInstance().doLogout(getApplicationContext(), new OnLogoutBack() {
            @Override
            public void onSuccess() {
                SharedPreferences sp = getSharedPreferences("account", MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();
                // Clearing wipes every key in the account file, including isLogin, userId,
                // userName and phoneNumber written by saveUserInfo.
                ed.clear();
                ed.commit();
                //设置机器码
                TelephonyManager tmManager = (TelephonyManager) getSystemService(android.content.Context.TELEPHONY_SERVICE);
                //获取手机的唯一机器码
                String deviceID = tmManager.getDeviceId();
                // The device id is written back right after the clear so that it outlives logout.
                // getDeviceId needs the phone-state permission.
                sp.edit().putString("deviceid", deviceID).commit();
                LgUserApplication.setUserSession("");
                setResult(Activity.RESULT_OK);
                showToast("已退出登录");
                // Every tracked activity is finished before MainActivity starts, so the app
                // restarts from that screen. doLogin(null) then opens the login flow with no
                // caller callback.
                AppManager.getAppManager().finishAllActivity();
                Intent inten = new Intent();
                inten.setClass(activity, MainActivity.class);
                inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inten);
                doLogin(null);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        // isCheckIsLogin is false here, so the redirect happens only in subclasses that return
        // true. For them, no logged-in user means the login flow opens and this activity finishes
        // at once.
        if (isCheckIsLogin() && !UserManager.getInstance().isLogin()) {
            doLogin(null);
            AppManager.getAppManager().finishActivity(this);
            // Never registered here, so onDestroy must not unregister it.
            loginOutReceiver = null;
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lg.user.msg_login");
            registerReceiver(loginOutReceiver, filter);
            activity = this;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this as the resumed activity in the application, and LGCommonAgent gets matching
        // onResume and onPause calls.
        LgUserApplication.setResumeActivity(this);
        LGCommonAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LGCommonAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginOutReceiver != null) {
            unregisterReceiver(loginOutReceiver);
        }
    }

    /**
     * onCommonLoginCallBack may be null. On success the caller hears first; then, only when a
     * bundle arrives, its "user" entry is stored by saveUserInfo and the device key is sent. A
     * null bundle skips both, and cancel is just forwarded.
     */
    public void doLogin(final OnCommonLoginCallBack onCommonLoginCallBack) {
        LGCommon.getInstance().doLogin(this, new OnCommonLoginCallBack() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (onCommonLoginCallBack != null) {
                    onCommonLoginCallBack.onSuccess(bundle);
                }
                if (bundle != null) {
                    UserInfoResult.UserInfo userInfo = (UserInfoResult.UserInfo) bundle.getSerializable("user");
                    saveUserInfo(userInfo);
                    LJHttpApi.sendDeviceKeyAfterLogin(getApplicationContext(), true, new DataCommonCallback() {
                        @Override
                        public void onSuccess(BaseParam response) {
                            if (response.getResult() == true) {
                            } else {
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }
            @Override
            public void onCancel() {
                if (onCommonLoginCallBack != null) {
                    onCommonLoginCallBack.onCancel();
                }

            }
        });
    }
    

    
    @Override
    protected void initViews() {
    }
    
    /**
     * Subclasses return true to make onCreate demand a logged-in user.
     */
    public boolean isCheckIsLogin() {
        return false;
    }

    @Override
    protected int getContainerView() {
        // Subclasses return their own layout resource; FeedBackActivity, for example, returns
        // lg_lj_activity_my_feedback.
        return -1;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back finishes through AppManager and reports false, Menu is reported as handled without
        // doing anything, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回
            flag = false;
            AppManager.getAppManager().finishActivity(this);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Each put is committed separately, four writes in all. The customer code goes to the
     * application instead of the file, and the user id is narrowed to int.
     */
    private void saveUserInfo(UserInfoResult.UserInfo userInfo) {
        boolean isLogin = userInfo.isLogin;
        int userId = (int) userInfo.getuId();
        String userName = userInfo.getNickName();
        String phoneNumber = userInfo.getMobile();
        String customerCode = userInfo.getCustomerId();
        // 设置客服标识
        LgUserApplication.setCustomerCode(customerCode);
        SharedPreferences sp = getSharedPreferences("account", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isLogin", isLogin).commit();
        ed.putInt("userId", userId).commit();
        ed.putString("userName", userName).commit();
        ed.putString("phoneNumber", phoneNumber).commit();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Holds only the most recent loading dialog. Each showGlobalLoading call builds a new one, and
     * stopGlobalLoading dismisses whichever one is referenced here.
     */
    public AlertDialog mDialog;

    public void showGlobalLoading(String text) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.LG_Lj_loading_dialog));
            mDialog = builder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            // The layout is set after show() because the dialog installs its own content when
            // first shown and would replace a layout set earlier.
            window.setContentView(R.layout.lg_lj_loading_dialog);
            TextView textView = (TextView) window.findViewById(R.id.lg_lj_loading_progress_dialog_text);
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGlobalLoading() {
        mDialog = null;
        showGlobalLoading("请稍后");
    }

    public void stopGlobalLoading() {
        try {
            // Skipped while the activity is finishing, when no dialog was made, or when it is
            // already hidden.
            if (!isFinishing() && mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public void showToast(String msg) {
        // No toast is raised once the activity is finishing.
        if (!isFinishing()) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void showToast(int StringID) {
        showToast(getResources().getString(StringID));
    }

    
    @Override
    public void onClick(View v) {

    }

    @Override
    public Resources getResources() {

        Resources res = super.getResources();

        // Each call applies a fresh default Configuration to the resources, so values such as font
        // scale return to their defaults (1.0) whatever the system setting. This runs on every
        // lookup, including showToast(int).
        Configuration config = new Configuration();

        config.setToDefaults();

        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }

}
