/*
 * Hosts the home screen, where a RadioGroup of bottom tabs swaps fragments inside the
 * fragment_replace container and the order tab is selected at start-up. initViews starts location
 * tracking and sets up the common library, and for a logged-in user it registers the device key
 * for push; onDestroy stops location tracking again. onCheckedChanged keeps one fragment per tab
 * under a tag made from the button id, detaching the previous fragment and then adding or
 * attaching the new one. The rainbow and mine tabs first require a login and otherwise fall back
 * to the order tab. The back key drives a two-press exit.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.fragment.MapFragment;
import com.cyrevik.lj.user.fragment.MeFragment;
import com.cyrevik.lj.user.fragment.OrderFragment;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.OnCommonLoginCallBack;
import com.lg.common.fragment.colorful.ColorFulHomeFragment;
import com.lg.common.http.LgCommonHttpSetting;
import com.lg.common.libary.util.AppManager;
import com.lg.common.manager.UserManager;

/**
 * 首页
 */

public class MainActivity extends LJBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.navigation)
    public RadioGroup navigation;
    @InjectView(R.id.menu_near)
    public RadioButton btn_near;
    @InjectView(R.id.menu_order)
    public RadioButton btn_order;
    @InjectView(R.id.menu_shadow)
    public RadioButton btn_shadow;
    @InjectView(R.id.menu_mine)
    public RadioButton btn_mine;
    @InjectView(R.id.fragment_replace)
    public View fragment_replace;

    /**
     * Holds the id of the tab that onCheckedChanged last handled; it starts at 0, so the first
     * selection is not skipped as a repeat. mLastFragment is the fragment currently attached in
     * the container, or null before the first switch.
     */
    public int mLastCheckId;
    public Fragment mLastFragment;

    private boolean isLogin;

    /**
     * 退出
     */
    private static boolean mIsExit = false;
    /**
     * Clears mIsExit when the delayed message posted by exit arrives, which ends the window in
     * which a second back press quits.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mIsExit = false;
        }
    };

    @Override
    protected int getContainerView() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }



    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Holds the latest user info read from UserManager when a login-gated tab is chosen; nickName
     * and pic are copied from it to build or refresh the colorful fragment.
     */
    public UserInfoResult.UserInfo userInfo;

    /**
     * The change listener must be set before initFristFragment, because checking the order tab is
     * what builds and attaches the first fragment through onCheckedChanged.
     */
    @Override
    protected void initViews() {
        //开启定位
        LocationManager.getInstance(getApplicationContext()).startLocation();

        LGCommon.getInstance().init(this, "02", 1);
        LgCommonHttpSetting.setServerUrl("http://common.service.example/");

        getSharedPreferences("account", MODE_PRIVATE);

        navigation = (RadioGroup) findViewById(R.id.navigation);
        navigation.setOnCheckedChangeListener(this);
        initFristFragment();


        isLogin = LgUserApplication.getIsLogin();

        //进行课推送的在线推送
        if(isLogin){
            // Runs only when the application reports a logged-in user. A true result sets hassend
            // and logs the key; otherwise the server's message is shown as a toast.
            LJHttpApi.sendDeviceKeyAfterLogin(getApplicationContext(), true, new DataCommonCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(BaseParam response) {
                    if (response.getResult()) {
                        hassend = true;
                        Log.i("push", "login回调" + LgUserApplication.deviceKey);
                    } else {
                        showToast(response.getMessage());
                    }
                }

            });
        }


    }

    private boolean hassend = false;

    /**
     * Checking menu_order fires onCheckedChanged, which creates OrderFragment on the first call;
     * the login fallbacks use the same check to return to this tab.
     */
    public void initFristFragment() {
        navigation.check(R.id.menu_order);
    }

    private Fragment newFragment;
    public ColorFulHomeFragment mColorFulHomeFragment = null;

    /**
     * Example flow: from the order tab, picking near finds no fragment tagged with near's id, so a
     * MapFragment is created, the OrderFragment is detached and the map is added under that tag.
     * Picking order again finds the detached OrderFragment by its tag and attaches it instead of
     * creating a new one.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab's fragment is tagged with its radio button id in decimal, which is how a later
        // visit finds it again.
        String Tag = String.valueOf(checkedId);
        // Re-selecting the current id does nothing, including when a login fallback checks the
        // order tab while it is already current.
        if (mLastCheckId == checkedId) {
            return;
        }
        mLastCheckId = checkedId;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


        newFragment = getSupportFragmentManager().findFragmentByTag(Tag);
        boolean isNew = false;
        if (newFragment == null) {
            isNew = true;
            switch (checkedId) {
                case R.id.menu_near:
                    newFragment = new MapFragment();
                    break;

                case R.id.menu_order:
                    newFragment = new OrderFragment();
                    break;
                case R.id.menu_shadow:
                    newFragment = LGCommon.getInstance().obtianShadowInstance(this, true);
                    break;

                case R.id.menu_rainbow:
                    userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.isLogin()) {
                        nickName = userInfo.getNickName();
                        pic = userInfo.getPhoto();
                        newFragment = mColorFulHomeFragment = (ColorFulHomeFragment) LGCommon.getInstance().obtianColorFulInstance(this, true, nickName, pic);
                    } else {
                        // Returning here skips the commit and leaves mLastFragment unchanged,
                        // although mLastCheckId already holds the rainbow id. The callback's check
                        // of menu_order then differs from that id, so the order fragment is looked
                        // up by tag; if it is the one still shown, nothing is detached or
                        // attached.
                        doLogin(new OnCommonLoginCallBack() {
                            @Override
                            public void onSuccess(Bundle data) {
                                navigation.check(R.id.menu_order);
                            }

                            @Override
                            public void onCancel() {
                                navigation.check(R.id.menu_order);
                            }
                        });

                        return;
                    }
                    break;

                case R.id.menu_mine:

                    userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.isLogin()) {
                        newFragment = new MeFragment();
                    } else {//如果没有登陆，进入登陆界面
                        // The same login fallback as the rainbow tab applies: no fragment is
                        // built, and success or cancel returns to the order tab.
                        doLogin(new OnCommonLoginCallBack() {
                            @Override
                            public void onSuccess(Bundle data) {
                                navigation.check(R.id.menu_order);
                            }

                            @Override
                            public void onCancel() {
                                navigation.check(R.id.menu_order);
                            }
                        });

                        return;
                    }

                    break;
            }
        }

        // newFragment is null here when no case matched the checked id or a factory call returned
        // null.
        if (newFragment == null) {
            Toast.makeText(this, "No tab known for tag " + checkedId, Toast.LENGTH_SHORT).show();
        } else {
            // 如果不是同一个fragment
            if (newFragment != mLastFragment) {
                // Detaching rather than removing keeps the old fragment in the manager under its
                // tag, so the same instance is found and reattached on the next visit.
                if (mLastFragment != null) {
                    ft.detach(mLastFragment);  // 隐藏上次fragment
                }
                if (isNew) {
                    ft.add(R.id.fragment_replace, newFragment, Tag);
                } else {
                    ft.attach(newFragment);  // 显示被选中的fragment
                }
                mLastFragment = newFragment;
            }
            ft.commitAllowingStateLoss();
            // Runs the commit now rather than later, so a newly added colorful fragment is
            // attached before refresh is called below.
            getSupportFragmentManager().executePendingTransactions();

            // Refreshes the colorful fragment with the current nickname and photo each time its
            // tab is shown, including the visit that created it.
            if (mColorFulHomeFragment != null && checkedId == R.id.menu_rainbow) {
                userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    nickName = userInfo.getNickName();
                    pic = userInfo.getPhoto();
                    mColorFulHomeFragment.refresh(nickName, pic);
                }
            }

        }
    }

    String nickName = "";
    String pic = "";


    /**
     * Starts the login flow only when no user is logged in; both outcomes return the bottom bar to
     * the order tab.
     */
    public void doLogin() {
        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogin()) {//如果没有登陆，进入登陆界面
            doLogin(new OnCommonLoginCallBack() {
                @Override
                public void onSuccess(Bundle data) {
                    navigation.check(R.id.menu_order);
                }

                @Override
                public void onCancel() {
                    navigation.check(R.id.menu_order);
                }
            });
        }

    }

    /**
     * Opens DriverListActivity for the view with id left and RoutePlanActivity for id right; any
     * other id is ignored.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    startActivity(new Intent(MainActivity.this, DriverListActivity.class));
                    break;
                case R.id.right:
                    startActivity(new Intent(MainActivity.this, RoutePlanActivity.class));
                    break;
            }
        }
    };

    /**
     * Stops the location updates that initViews started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        locationManager.stopLocation();
    }

    /**
     * Every back press is consumed and routed to exit, so the default back handling never finishes
     * this activity; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * The first press sets mIsExit, shows the hint and posts a message that clears the flag after
     * 2000 ms; a second press inside that window calls AppExit. For example, presses 1.5 s apart
     * exit, while presses 3 s apart only show the hint twice. Because mIsExit and mHandler are
     * static, every instance shares this window.
     */
    private void exit() {
        if (!mIsExit) {
            mIsExit = true;
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

}
