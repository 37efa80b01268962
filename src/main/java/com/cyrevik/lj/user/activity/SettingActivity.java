/*
 * Settings screen that shows the app version and shows the exit button only while a user is logged
 * in. It routes taps on its rows to password change, about, feedback, cache clearing and logout.
 * Views come in through the injected fields, initViews makes the activity itself their click
 * listener, and onClick dispatches on view id. Confirming cache clearing deletes files under
 * getCacheDir; a Timer then ticks once a second into mHandler, which ends the loading indicator
 * and drops the timer after about five seconds. Confirming logout goes through the common library
 * first, then reports the exit, resets stored account data and restarts at MainActivity.
 */
package com.cyrevik.lj.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.activity.my.FeedBackActivity;
import com.cyrevik.lj.user.callback.OnBaseCallBack;
import com.cyrevik.lj.user.constants.DataConstants;
import com.cyrevik.lj.user.pojo.AppPackageInfo;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.utils.PackgeTool;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.lg.common.LGCommon;
import com.lg.common.callback.OnLogoutBack;
import com.lg.common.libary.util.AppManager;
import com.lg.common.manager.UserManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends LJBaseActivity {

    @Override
    protected int getContainerView() {
        // The ids of the nine injected fields must exist in this layout.
        return R.layout.activity_setting;
    }

    @InjectView(R.id.layout_clear_cache)
    public RelativeLayout layout_clear_cache;

    @InjectView(R.id.btn_exit_account)
    public Button btn_exit;

    @InjectView(R.id.set_update_pwd_rl)
    public RelativeLayout updateRl;

    @InjectView(R.id.set_Version_rl)
    public RelativeLayout vRL;

    @InjectView(R.id.set_feed_back)
    public RelativeLayout set_feed_back;

    @InjectView(R.id.set_about_rl)
    public RelativeLayout aboutRl;

    @InjectView(R.id.layout_modify_login_password)
    public RelativeLayout layout_modify_login_password;

    @InjectView(R.id.tv_version)
    public TextView vTv;

    @InjectView(R.id.btn_clear_cache)
    public ImageButton btn_clear_cache;

    /**
     * Captured when the exit button is tapped, before logout runs, so the exit request sent after
     * a successful logout still carries the id of the account that is leaving.
     */
    public long mUserId;

    @Override
    protected void initViews() {
        // btn_clear_cache gets no listener here; only taps on the layout_clear_cache row start
        // cache clearing.
        layout_modify_login_password.setOnClickListener(this);
        set_feed_back.setOnClickListener(this);
        layout_clear_cache.setOnClickListener(this);
        vRL.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        aboutRl.setOnClickListener(this);
        updateRl.setOnClickListener(this);

        AppPackageInfo packageInfo = PackgeTool.getAppPackageInfo(this);
        // The version name gets a "V" prefix, so a versionName of 2.1.0 is shown as V2.1.0.
        vTv.setText("V" + packageInfo.getVersionName());
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back, so the exit button follows login or logout that
        // happened on other screens.
        super.onResume();
        if (UserManager.getInstance().isLogin()) {
            btn_exit.setVisibility(View.VISIBLE);
        } else {

            btn_exit.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the id switch below runs.
        super.onClick(v);
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.set_update_pwd_rl:
                // Opens the same settings fragment, with the same false flag, as the
                // modify-password row further down.
                LGCommon.getInstance().obtianUserSettingFragment(this, false);
                break;
            case R.id.btn_exit_account:
                mUserId = UserManager.getInstance().getUserId();
                quitHint();

                break;
            case R.id.set_Version_rl:
                // Tapping the version row rereads the package info and refreshes the label.
                AppPackageInfo packageInfo = PackgeTool.getAppPackageInfo(this);
                vTv.setText("V" + packageInfo.getVersionName());
                break;
            case R.id.set_feed_back:
                intent.setClass(this, FeedBackActivity.class);
                startActivity(new Intent(this, FeedBackActivity.class));
                break;

            case R.id.set_about_rl:
                LGCommon.getInstance().obtianLGAboutInstance(this, false);
                break;
            case R.id.layout_modify_login_password:
                LGCommon.getInstance().obtianUserSettingFragment(this, false);
                break;
            case R.id.layout_clear_cache:
                deleteCacheHint();
                break;

            default:
                break;
        }
    }

    /**
     * 清除缓存的提示框
     */
    public void deleteCacheHint() {
        // The dialog is shown before its text and buttons are set. The left button confirms and
        // the right one only dismisses.
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("确认清除缓存吗？");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                // Deletion runs on the calling thread before the timer starts, so the loading
                // indicator covers the deletion plus roughly five seconds of ticks.
                showGlobalLoading(DataConstants.CLEAR_CACHE_HINT);
                delFile(getCacheDir());
                // Resetting the counter and cancelling any earlier timer makes a second
                // confirmation restart the count, instead of running two timers against the same
                // counter.
                time = 1;
                if (timer != null) {
                    timer.cancel();
                }

                // A new Timer is needed because a java.util.Timer cannot schedule tasks again once
                // it has been cancelled.
                timer = new Timer();
                timerTask();

            }
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });

    }

    /**
     * 退出的提示
     */
    public void quitHint() {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("确认退出当前帐号吗？");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                // Nothing below runs unless the common library reports a successful logout; on
                // failure only its message is shown.
                LGCommon.getInstance().doLogout(getApplicationContext(), new OnLogoutBack() {

                    @Override
                    public void onSuccess() {

                        // The exit request is sent with an empty callback and its result is not
                        // awaited before local data is cleared.
                        LJHttpApi.requestExit(SettingActivity.this, mUserId, new OnBaseCallBack() {

                        });

                        // The whole "account" file is cleared and only the device id is written
                        // back, so after logout that file holds just deviceid.
                        SharedPreferences sp = getSharedPreferences("account", MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.commit();

                        TelephonyManager tmManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        String deviceID = tmManager.getDeviceId();
                        sp.edit().putString("deviceid", deviceID).commit();
                        LgUserApplication.setUserSession("");
                        setResult(RESULT_OK);
                        showToast("已退出登录");
                        // All tracked activities are finished, and then MainActivity is started
                        // with FLAG_ACTIVITY_CLEAR_TOP.
                        AppManager.getAppManager().finishAllActivity();

                        Intent inten = new Intent();
                        inten.setClass(SettingActivity.this, MainActivity.class);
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
        });
        hintDialog.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
    }

    /**
     * Recurses into subfolders and deletes only files; the folders stay behind. For example,
     * cache/a.txt and cache/img/b.png are both removed, while cache/img remains as an empty
     * folder.
     */
    private void delFile(File folder) {
        File[] file = folder.listFiles();
        for (File delFile : file) {
            if (delFile.isFile()) {
                delFile.delete();
            } else {
                delFile(delFile);
            }
        }
    }

    /**
     * Tick counter read and incremented on the timer thread and reset to 1 on the UI thread when
     * clearing is confirmed.
     */
    public int time = 1;

    /**
     * 清除缓存的计时任务
     */
    public void timerTask() {
        // Runs with no delay and then every 1000 ms. Ticks with time 1 to 5, at about 0 to 4
        // seconds, send code 1, which the handler ignores. The tick with time 6, at about 5
        // seconds, sends code 2.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (time <= 5) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                    // Code 2 is sent once: the handler drops the timer when it takes the message.
                    cancel();
                }
                // Also runs after the final tick, so the counter ends at 7 until the next
                // confirmation resets it.
                time++;
            }
        }, 0, 1000);
    }

    /**
     * Non-null only while a clearing countdown is running. It is set on confirmation and set to
     * null by the handler on code 2.
     */
    public Timer timer;

    /**
     * A Handler built with no arguments binds to the thread that creates the activity, so
     * handleMessage runs on the UI thread, where stopGlobalLoading can touch views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    stopGlobalLoading();
                    // Cancelling a Timer again after its task has cancelled itself has no further
                    // effect. Clearing the field lets the next confirmation create a fresh timer.
                    timer.cancel();
                    timer = null;

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean isCheckIsLogin() {
        return true;
    }

    @Override
    public String getHeaderTitle() {
        // The header title comes from the title_set string resource, so it follows the device
        // locale.
        return getResources().getString(R.string.title_set);
    }

}
