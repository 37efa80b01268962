/*
 * Shows the user profile kept by UserManager in editable fields, lets the user change them, and
 * sends the changes to the server. initUI finds the views, fills them through setInitUserInfo and
 * then wires focus and click listeners. Sex, birthday and the two city fields are picked in
 * dialogs; industry and interest are picked in other screens and come back as bus events. Each
 * time a listened field loses focus, a handler message recomputes the share of filled fields and
 * animates a pointer image to match. Save builds a request from the non-empty fields and, on
 * success, writes the values into the cached profile and closes the screen.
 */
package com.lg.common.fragment.user;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lg.common.bean.BaseBean;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;
import com.lg.common.widget.ProvinceDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserInfoFragment extends BaseFragment {

    /**
     * The only message code mHandler acts on; it asks for a progress refresh that animates from
     * the previous pointer angle.
     */
    public final int HANDLER_ADD_PERCENT = 0;

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the fragment.
     * The focus listener posts here instead of calling refreshProgressBarPercent directly, so the
     * refresh runs after the focus change has been handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_ADD_PERCENT:
                    refreshProgressBarPercent(false);
                    break;
                default:
                    break;
            }
        }
    };


    public TextView mTvAge;
    public TextView mTvPercent;
    private TextView mTvRegisterDate;
    public TextView mTvUserName;

    /**
     * Declared as an EditText, but initUI turns off typing. Its text comes from setInitUserInfo or
     * from the sex choosers, and holds "男" or "女".
     */
    public EditText mEdSex;
    public TextView mEdIndustry;
    public TextView mEdHomecity;
    public TextView mEdInterest;
    public EditText mEdNickName;
    public EditText mEdSchool;

    private TextView mTvSave;
    private TextView mTvBack;
    private ImageView mImgPointer;

    private EditText mEtName;
    private EditText mEtQQ;
    private EditText mEtWeixin;
    public TextView mTvNowcity;

    /**
     * Pointer angle, in degrees, for a profile with no field filled; each refresh starts counting
     * from here.
     */
    public int mMinDegrees = -30;
    public int mMaxDegress = 210;


    /**
     * Stored profile loaded in setInitUserInfo. commitUserInfo takes the uId from it and writes
     * the new values into it after a successful update.
     */
    public UserInfoResult.UserInfo mUserInfo;

    /**
     * 每次转动旋转的角度
     */
    public int mRotateDegress = mMinDegrees;
    /**
     * 单位进度
     */
    public int mPercent = 22;

    /**
     * The layout is resolved by its resource name at runtime, so renaming the layout file breaks
     * this lookup.
     */
    @Override
    protected int getContainerView() {
        return ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_fragment_userinfo");
    }

    @Override
    protected void initViews(View rootView) {
        initUI(rootView);
    }

    @Override
    public String getHeaderTitle() {
        return "我的信息";
    }

    /**
     * The layout brings its own back and save views, which initUI wires up.
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }


    /**
     * Every view is looked up by resource name through ResUtils. setInitUserInfo must run after
     * all lookups, because it writes into these views and then reads them all to compute the
     * progress.
     */
    public void initUI(View rootView) {
        mTvUserName = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvUsername"));
        mTvPercent = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvPercent"));
        mEdNickName = (EditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edNickName"));
        mEdSex = (EditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edSex"));
        mTvAge = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvAge"));
        mEdIndustry = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edIndustry"));
        mEdSchool = (EditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edSchool"));
        mEdHomecity = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edHomecity"));
        mEdInterest = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edInterest"));
        mTvBack = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "tvBack"));
        mTvSave = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "tvSave"));
        mImgPointer = (ImageView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "imgPointer"));
        mEtName = (EditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edName"));
        mEtWeixin = (EditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edWeixin"));
        mEtQQ = (EditText) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edQQ"));
        mTvRegisterDate = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_edRegisterDate"));
        mTvNowcity = (TextView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_tvNowcity"));

        setInitUserInfo();

        mEdNickName.setOnFocusChangeListener(mFocusChangeListener);
        mEdSex.setOnFocusChangeListener(mFocusChangeListener);
        mTvAge.setOnFocusChangeListener(mFocusChangeListener);
        mEdSchool.setOnFocusChangeListener(mFocusChangeListener);
        mEdHomecity.setOnFocusChangeListener(mFocusChangeListener);
        mEtWeixin.setOnFocusChangeListener(mFocusChangeListener);
        mEtQQ.setOnFocusChangeListener(mFocusChangeListener);
        mEtName.setOnFocusChangeListener(mFocusChangeListener);


        mTvAge.setOnClickListener(mListener);
        // TYPE_NULL keeps the soft keyboard from opening, so a click opens the sex dialog instead
        // of allowing free typing.
        mEdSex.setInputType(InputType.TYPE_NULL);
        mEdSex.setOnClickListener(mListener);
        mTvBack.setOnClickListener(mListener);
        mTvSave.setOnClickListener(mListener);
        mEdIndustry.setOnClickListener(mListener);
        mEdInterest.setOnClickListener(mListener);
        mEdHomecity.setOnClickListener(mListener);
        mTvNowcity.setOnClickListener(mListener);


        // Needed for the industry and interest events handled at the bottom of the class;
        // onDestroy removes the registration.
        ManagedEventBus.getInstance().register(this);


    }

    /**
     * Dispatches by view id. Industry and interest open other screens, and their results come back
     * through the onEventMainThread handlers, not through this listener. The home city and current
     * city share one branch, so the clicked view decides which field the chosen region goes to.
     */
    public View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v.getId() == mEdSex.getId()) {
                openSexDialog();
            } else if (v.getId() == mTvAge.getId()) {
                showDatePickDilog(mTvAge);
            } else if (v.getId() == mTvSave.getId()) {
                commitUserInfo();
            } else if (v.getId() == mTvBack.getId()) {
                getActivity().finish();
            }  else if (v.getId() == mEdIndustry.getId()) {
                LGFrameFragmentActivity.startCommonActivity(getActivity(), IndustryFragment.class, true, null);
            } else if (v.getId() == mEdInterest.getId()) {
                Bundle bundle = new Bundle();
                // The current interest text is passed under the key "interest" to the interest
                // screen.
                bundle.putString("interest", mEdInterest.getText().toString());
                LGFrameFragmentActivity.startCommonActivity(getActivity(), InterestFragment.class, true, bundle);
            } else if (v.getId() == mEdHomecity.getId() || v.getId() == mTvNowcity.getId()) {
                final ProvinceDialog provinceDialog = new ProvinceDialog(getActivity(),
                        ResUtils.getStyleIDByName(getApplicationContext(), "LG_Common_CommonDialog"));
                provinceDialog.show();
                provinceDialog.setOnConfirmClickListene(new ProvinceDialog.OnRegionCallback() {
                    @Override
                    public void onRegionResult(String province, String city) {
                        TextView tv = (TextView) v;
                        // Province and city are joined with no separator.
                        tv.setText(province + city);
                        provinceDialog.dismiss();
                    }
                });
            }
        }
    };

    // 实现OnFocusChangeListener接口
    public View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // Leaving any listened field recomputes the percentage and pointer.
                mHandler.sendEmptyMessage(HANDLER_ADD_PERCENT);
            }

        }

    };


    /**
     * Same region picker as the city branch of mListener, but this callback only sets the text and
     * leaves closing the dialog to ProvinceDialog.
     */
    public void showProvinceDialog(final TextView tv) {
        final ProvinceDialog provinceDialog = new ProvinceDialog(getActivity(),
                ResUtils.getStyleIDByName(getApplicationContext(), "LG_Common_CommonDialog"));
        provinceDialog.show();
        provinceDialog.setOnConfirmClickListene(new ProvinceDialog.OnRegionCallback() {
            @Override
            public void onRegionResult(String province, String city) {
                tv.setText(province + city);
            }
        });
    }

    /**
     * The dialog always opens on today's date, not on the date already in the field.
     */
    public void showDatePickDilog(final TextView inputTextView) {
        Calendar c = Calendar.getInstance();

        DatePickerDialog dlg = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based; the month and the day are padded to two
                        // digits, so March 5 2020 gives "2020-03-05".
                        String month = "" + (monthOfYear + 1);
                        if (monthOfYear + 1 < 10) {
                            month = "0" + (monthOfYear + 1);
                        }

                        inputTextView
                                .setText(year + "-" + month + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        dlg.show();

    }

    public SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 刷新进度
     */
    public void refreshProgressBarPercent(boolean isFrist) {
        // Only the nickname is read untrimmed, so a nickname made of spaces counts as filled.
        String[] userInfos = {mEdNickName.getText().toString(), mEdSex.getText().toString().trim(), mTvAge.getText().toString().trim(),
                mEdIndustry.getText().toString().trim(),
                mEdSchool.getText().toString().trim(), mEdHomecity.getText().toString().trim(),
                mEdInterest.getText().toString().trim(),
                mEtQQ.getText().toString().trim(), mEtName.getText().toString().trim(), mEtWeixin.getText().toString().trim(),
                mTvNowcity.getText().toString().trim()};
        //保留上次转过的角度
        int lastDegres = mRotateDegress;
        //重置旋转的角度
        mRotateDegress = mMinDegrees;
        //总进度
        int progress = 0;
        for (String user : userInfos) {
            if (!(user == null || user.equals(""))) {
                mRotateDegress += mPercent;
                progress += 9;
            }
        }

        // 11 × 9 reaches only 99, so a fully filled profile is shown as 100%. Its pointer ends at
        // -30 + 11 × 22 = 212 degrees.
        if (progress == 99) {
            progress = 100;
        }
        mTvPercent.setText(progress + "%");

        int startDegress = lastDegres;
        if(isFrist){
            startDegress = mMinDegrees;
        }
        int endDegress = mRotateDegress;
        // The pointer turns about its own centre. setFillAfter keeps it at the end angle, which
        // mRotateDegress stores for the next refresh.
        RotateAnimation rotateAnimation = new RotateAnimation(startDegress, endDegress, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setFillAfter(true);
        mImgPointer.startAnimation(rotateAnimation);
    }


    /**
     * Offers the same two choices as openSexDialog, in a focusable popup placed over the sex
     * field; each button sets the text and closes the popup.
     */
    public void showPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewPopWindow = layoutInflater.inflate(ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_common_popupwindow"), null);
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        Button btnMan = (Button) viewPopWindow.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnMan"));
        Button btnWoman = (Button) viewPopWindow.findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "lgc_btnWoman"));
        int[] location = new int[2];
        mEdSex.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // No gravity with screen coordinates puts the popup's top-left at the sex field's top-left.
        popupWindow.showAtLocation(mEdSex, Gravity.NO_GRAVITY, x, y);

        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdSex.setText("男");
                popupWindow.dismiss();
            }
        });
        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdSex.setText("女");
                popupWindow.dismiss();
            }
        });


    }

    /**
     * If UserManager holds no profile, nothing is filled and no refresh runs, so the percent text
     * and pointer keep their layout defaults. Otherwise each non-null value is copied into its
     * view, and the refresh runs with isFrist so the pointer sweeps up from the minimum.
     */
    public void setInitUserInfo() {
        mUserInfo = UserManager.getInstance().getUserInfo();
        if (mUserInfo != null) {
            if (mUserInfo != null && mUserInfo.getNowcity() != null) {
                mTvNowcity.setText(mUserInfo.getNowcity());
            }
            if (mUserInfo != null && mUserInfo.getCustomerName() != null) {
                mEtName.setText(mUserInfo.getCustomerName());
            }
            if (mUserInfo != null && mUserInfo.getWeixin() != null) {
                mEtWeixin.setText(mUserInfo.getWeixin());
            }
            if (mUserInfo != null && mUserInfo.getQq() != null) {
                mEtQQ.setText(mUserInfo.getQq());
            }
            if (mUserInfo != null && mUserInfo.getRegisterDate() != null) {
                try {
                    // Keeps the text before the first space, so a "yyyy-MM-dd HH:mm:ss" value
                    // shows only its date part. With no space, indexOf gives -1 and substring
                    // throws, the exception is swallowed, and the field keeps its layout text.
                    String date = mUserInfo.getRegisterDate().substring(0, mUserInfo.getRegisterDate().indexOf(" "));
                    mTvRegisterDate.setText(date);
                } catch (Exception e) {

                }
            }
            if (mUserInfo != null && mUserInfo.getUsername() != null) {
                mTvUserName.setText(mUserInfo.getUsername());
            }
            if (mUserInfo != null && mUserInfo.getNickName() != null) {
                mEdNickName.setText(mUserInfo.getNickName());
            }
            if (mUserInfo != null && mUserInfo.getSex() != null) {
                // "1" shows as 女 and any other value as 男; commitUserInfo maps the text back the
                // same way.
                mEdSex.setText(mUserInfo.getSex().equals("1") ? "女" : "男");
            }
            if (mUserInfo != null && mUserInfo.getBirthday() != null) {
                mTvAge.setText(mUserInfo.getBirthday());
            }
            if (mUserInfo != null && mUserInfo.getIndustry() != null) {
                mEdIndustry.setText(mUserInfo.getIndustry());
            }
            if (mUserInfo != null && mUserInfo.getSchool() != null) {
                mEdSchool.setText(mUserInfo.getSchool());
            }
            if (mUserInfo != null && mUserInfo.getHomecity() != null) {
                mEdHomecity.setText(mUserInfo.getHomecity());
            }
            if (mUserInfo != null && mUserInfo.getInterest() != null) {
                mEdInterest.setText(mUserInfo.getInterest());
            }

            refreshProgressBarPercent(true);
        }

    }

    /**
     * Needs mUserInfo loaded, because the request takes its uId from it; if it is null, the call
     * throws before any request is sent. Fields left empty are not set on the request at all, so
     * the request carries no value for them.
     */
    public void commitUserInfo() {
        UserInfoResult.UserInfo userInfo = new UserInfoResult.UserInfo();
        userInfo.setuId(mUserInfo.getuId());
        if (!(mTvUserName.getText().toString() == null || mTvUserName.getText().toString().equals(""))) {
            userInfo.setUsername(mTvUserName.getText().toString());
        }
        if (!(mEdNickName.getText().toString() == null || mEdNickName.getText().toString().equals(""))) {
            userInfo.setNickName(mEdNickName.getText().toString());
        }
        if (!(mEdSex.getText().toString() == null || mEdSex.getText().toString().equals(""))) {
            userInfo.setSex(mEdSex.getText().toString().equals("女") ? "1" : "0");
        }
        if (!(mTvAge.getText().toString() == null || mTvAge.getText().toString().equals(""))) {
            userInfo.setBirthday(mTvAge.getText().toString());
        }
        if (!(mEdIndustry.getText().toString() == null || mEdIndustry.getText().toString().equals(""))) {
            userInfo.setIndustry(mEdIndustry.getText().toString());
        }
        if (!(mEdSchool.getText().toString() == null || mEdSchool.getText().toString().equals(""))) {
            userInfo.setSchool(mEdSchool.getText().toString());
        }
        if (!(mEdHomecity.getText().toString() == null || mEdHomecity.getText().toString().equals(""))) {
            userInfo.setHomecity(mEdHomecity.getText().toString());
        }
        if (!(mEdInterest.getText().toString() == null || mEdInterest.getText().toString().equals(""))) {
            userInfo.setInterest(mEdInterest.getText().toString());
        }
        if (!(mEtQQ.getText().toString() == null || mEtQQ.getText().toString().equals(""))) {
            // QQ, Weixin and name are sent trimmed. The other fields are sent as displayed, and
            // sex goes as "0" (男) or "1" (女).
            userInfo.setQq(mEtQQ.getText().toString().trim());
        }
        if (!(mEtWeixin.getText().toString() == null || mEtWeixin.getText().toString().equals(""))) {
            userInfo.setWeixin(mEtWeixin.getText().toString().trim());
        }
        if (!(mEtName.getText().toString() == null || mEtName.getText().toString().equals(""))) {
            userInfo.setCustomerName(mEtName.getText().toString().trim());
        }
        if (!(mTvNowcity.getText().toString() == null || mTvNowcity.getText().toString().equals(""))) {
            userInfo.setNowcity(mTvNowcity.getText().toString());
        }

        // The loading indicator is stopped in onFinish, not in onSuccess or onFail.
        showGlobalLoading();
        LgCommonHttpApi.requestUpdateInfo(userInfo, new OnBaseCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // A response without a true result shows nothing and keeps the screen open. A true
                // result writes every field into the cached profile, including empty ones that
                // were left out of the request, saves it, and closes the screen. The username is
                // not copied back.
                if (baseBean != null && baseBean.isResult()) {
                    showToast("更新成功");
                    mUserInfo.setNickName(mEdNickName.getText().toString());
                    mUserInfo.setSex(mEdSex.getText().toString().equals("女") ? "1" : "0");
                    mUserInfo.setBirthday(mTvAge.getText().toString());
                    mUserInfo.setIndustry(mEdIndustry.getText().toString());
                    mUserInfo.setSchool(mEdSchool.getText().toString());
                    mUserInfo.setHomecity(mEdHomecity.getText().toString());
                    mUserInfo.setInterest(mEdInterest.getText().toString());
                    mUserInfo.setNowcity(mTvNowcity.getText().toString());
                    mUserInfo.setQq(mEtQQ.getText().toString().trim());
                    mUserInfo.setWeixin(mEtWeixin.getText().toString().trim());
                    mUserInfo.setCustomerName(mEtName.getText().toString().trim());
                    UserManager.getInstance().saveUserInfo(getApplicationContext(), mUserInfo);
                    finishActivity();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                // Shows the message text passed to onFail.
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
     * which is the index into items, so index 0 sets 男 and 1 sets 女.
     */
    private void openSexDialog() {
        final String items[] = {"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mEdSex.setText(items[which]);
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI, so the bus no longer delivers events to this
        // fragment once it is destroyed.
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * Puts the industry from the event into its field. Industry is not a focus-listened view, so
     * the percentage is not recomputed until another listened field loses focus.
     */
    public void onEventMainThread(IndustryFragment.OnIndustryEventCallBack evnet) {
        if (mEdIndustry != null) {
            mEdIndustry.setText(evnet.getIndustry());
        }
    }

    /**
     * Puts the interest text from the event into its field. As with industry, the percentage and
     * pointer are not recomputed here.
     */
    public void onEventMainThread(InterestFragment.OnInterestEventCallBack evnet) {
        if (mEdInterest != null) {
            mEdInterest.setText(evnet.getInterest());
        }
    }

}
