/*
 * Shows the signed-in user's cars as a swipeable pager with one ShowCarFragment per car and a row
 * of dots for the current page, or an empty-state text when there are none. initViews wires the
 * callbacks and requests the car list; the success callback stores it in res and calls loadCar,
 * which rebuilds dots, fragments and adapter from res. onResume resets the page list and reruns
 * loadCar on whatever res holds. The toolbar button, a long press and the pick dialog lead to
 * AddCarActivity or to deleting the car on the page currentFr marks.
 */
package com.cyrevik.lj.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.callback.DataMyCarCallback;
import com.cyrevik.lj.user.constants.DataConstants;
import com.cyrevik.lj.user.customerview.LoadingProgressDialog;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.fragment.ShowCarFragment;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.CarInfo;
import com.cyrevik.lj.user.pojo.res.MyCarsRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.cyrevik.lj.user.utils.ToolUtils;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.cyrevik.lj.user.widget.dialog.PickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to page changes so currentFr and the highlighted dot follow the visible car.
 */
public class MyCarsActivity extends LJBaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.viewpager)
    public ViewPager viewpager;

    @InjectView(R.id.rgindex)
    public ViewGroup group;

    private List<View> views;

    /**
     * Pages shown by MyPagerAdapter; onResume replaces it with an empty list and loadCar appends
     * one fragment per car in res order.
     */
    List<ShowCarFragment> fragmentList;

    private MyPagerAdapter adapter;
    /**
     * One dot per car, rebuilt by initDots; indices match positions in res and pages in the pager.
     */
    private ImageView[] dots;
    private int currentIndex;
    private ImageView imageView;

    // string
    public String Car;
    public String carName;
    public String seriesId;

    @InjectView(R.id.my_car_null_tv)
    public TextView nullTv;

    @InjectView(R.id.my_car_rl)
    public RelativeLayout dataRl;

    // class
    public HintDialog mHintDialog;
    public PickDialog mPickDialog;
    // class
    private DataMyCarCallback myCarCallback;
    // box
    private AlertDialog delDialog;
    private AlertDialog carDialog;
    // *********************
    RadioOnClick radioClick = new RadioOnClick();

    private DataCommonCallback editCallback;
    private DataCommonCallback delCallBack;

    public int MODIFY_CAR_TYPE = 33;
    /**
     * Index in res of the car on the selected page; delCar and the delete callback use it to pick
     * the car to remove, and loadCar resets it to 0.
     */
    private int currentFr;
    private String carId;
    /**
     * 查询车辆的list
     */
    private List<CarInfo> res = new ArrayList<CarInfo>();
    private RotateAnimation anim;
    private TimeCount time;
    private String operType;

    /**
     * Handed to every ShowCarFragment in loadCar; every message currently falls to the default
     * branch, so nothing is done with it here.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                default:
                    break;
            }

        }
    };

    /**
     * Dialog ids given to PickDialog; showDialog passes the edit id.
     */
    public final int DIALOG_TYPE_EDIT_CAR = 0x000003ff;
    public final int DIALOG_TYPE_ADD_CAR = 0x00000400;
    public final int DIALOG_TYPE_DELETE_CAR = 0x00000401;

    /**
     * Item positions follow DataConstants.EDIT_STR: 0 opens AddCarActivity, 1 asks to confirm
     * deletion, and any other position only closes the dialog.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int type, long l) {
            if (type == 0) {
                // 添加车辆
                mPickDialog.dismiss();
                toAddCarActivity();
            } else if (type == 1) {
                mPickDialog.dismiss();
                deleteHint();
            } else {
                mPickDialog.dismiss();
            }
        }
    };
    private String from = "";
    int tag = 0;
    /**
     * Press timestamps shared with MyTouchListener to measure how long a touch was held.
     */
    private long downTime;

    private long upTime;

    @Override
    protected int getContainerView() {
        return R.layout.activity_mycars;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Treats a touch held longer than 800 ms as a long press on the current car and opens the edit
     * dialog.
     */
    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    downTime = System.currentTimeMillis();

                    break;

                case MotionEvent.ACTION_UP:

                    upTime = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
            // 长按超过800毫秒时弹出编辑对话框
            if (upTime - downTime > 800) {
                ShowCarFragment currentFragment = (ShowCarFragment) adapter.getItem(currentPos);
                if (currentFragment != null) {
                    currentFragment.getCarInfo();
                    showDialog();
                } else {
                    System.out.println("null");
                }
            }
            // Returning false leaves the touch unconsumed, so the view keeps handling it as usual.
            return false;
        }

    }

    @Override
    protected void initViews() {
        // A 150 ms countdown with a 1000 ms tick interval, so onTick is not reached before it
        // ends; each button press restarts it and onFinish acts shortly after the icon starts
        // turning.
        time = new TimeCount(150L, 1000L);
        getToolBar().setRightBtn(R.drawable.btn_car_add, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                View btRight = getToolBar().getRightBtn();
                // The selected state toggles each press and picks the rotation direction:
                // unselected turns 0 to 45 degrees, selected turns back from 45 to 0; setFillAfter
                // keeps the icon at the final angle.
                if (btRight.isSelected()) {
                    getToolBar().getRightBtn().setSelected(false);
                    anim = new RotateAnimation(45f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    getToolBar().getRightBtn().setSelected(true);
                    anim = new RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                }
                anim.setDuration(250);
                anim.setRepeatCount(0);
                anim.setFillAfter(true);
                getToolBar().getRightBtn().startAnimation(anim);
                time.start();
            }
        });
        // Must run before getMyCar, which sends nothing while myCarCallback is still null.
        initCallback();
        getMyCar();
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_user_car);
    }

    @Override
    protected void onResume() {
        // The loading dialog shown here is stopped by loadCar, with or without cars.
        super.onResume();
        LoadingProgressDialog.showdefault();
        // Detaching the adapter and starting an empty fragmentList first keeps loadCar from
        // appending pages to ones already shown.
        viewpager.setAdapter(null);
        fragmentList = new ArrayList<>();
        // Empties the shared DataDriver.carsList each time this screen comes back to the front.
        DataDriver.carsList.clear();
        viewpager.setOnPageChangeListener(this);
        loadCar();
    }

    /**
     * The result arrives in myCarCallback, which stores it in res and rebuilds the pages.
     */
    public void getMyCar() {
        if (this.myCarCallback != null) {
            showGlobalLoading();
            LJMineHttpApi.getMyCar(this, this.myCarCallback);
        }
    }

    /**
     * Sends the id of the car at currentFr, so res must hold at least currentFr + 1 cars; the
     * global loading indicator is stopped in delCallBack.onFinish.
     */
    public void delCar() {
        if (this.delCallBack != null) {
            showGlobalLoading();
            carId = String.valueOf(res.get(currentFr).getId());
            LJMineHttpApi.delMyCar(this, carId, this.delCallBack);
        }
    }

    @Override
    public boolean isCheckIsLogin() {
        return true;
    }

    public void initCallback() {

        this.myCarCallback = new DataMyCarCallback() {

            @Override
            public void onSuccess(MyCarsRes result) {
                // Loading stops on every outcome: here, in onFail, and before any result check.
                stopGlobalLoading();
                // A null result only stops loading; a result flagged as failed shows the server
                // message and keeps the current res.
                if (result != null && result.getResult()) {

                    res = result.getData();
                    loadCar();
                } else if (result != null) {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, String err) {
                stopGlobalLoading();

            }
        };

        this.delCallBack = new DataCommonCallback() {

            @Override
            public void onSuccess(BaseParam result) {
                if (result != null && result.getResult()) {
                    showToast("删除成功！");
                    // The server call gives no new list, so the deleted car is dropped from res
                    // locally and the pages are rebuilt; for example, with three cars and
                    // currentFr 1, cars 0 and 2 remain.
                    fragmentList.clear();
                    List<CarInfo> temp = new ArrayList<>();
                    for (int i = 0; i < res.size(); i++) {
                        if (i != currentFr) {
                            temp.add(res.get(i));
                        }
                    }
                    res = temp;
                    loadCar();
                } else if (result != null) {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                stopGlobalLoading();
            }
        };

    }

    /**
     * Rebuilds the screen from res: empty shows the empty-state text, otherwise dots, one fragment
     * per car and a new adapter starting on page 0.
     */
    public void loadCar() {
        if (res.size() > 0) {
            // dataNull(false) makes the dot row visible, so the size check below has to come after
            // it to hide the row again when there is only one car.
            dataNull(false);
            initDots();
            if (res.size() > 1) {
                group.setVisibility(View.VISIBLE);
            } else {
                group.setVisibility(View.GONE);
            }
            carId = String.valueOf(res.get(0).getId());
            tag = 0;
            // Fragments are appended, so fragmentList must already be empty here; onResume and the
            // delete callback clear it first.
            for (CarInfo info : res) {
                ShowCarFragment fragment = new ShowCarFragment().setCar(info, this);
                fragment.setHandler(handler);
                fragmentList.add(fragment);
            }
            adapter = new MyPagerAdapter();
            viewpager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // A new adapter opens on page 0, so currentFr is reset to match without waiting for
            // onPageSelected.
            currentFr = 0;
            LoadingProgressDialog.stop();
        } else {
            dataNull(true);
            LoadingProgressDialog.stop();
        }
    }

    public void showDialog() {
        // 编辑车辆
        showPickDialog("编辑", DIALOG_TYPE_EDIT_CAR, DataConstants.EDIT_STR);
    }

    /**
     * A new PickDialog is built for each call and kept in mPickDialog so mItemClickListener can
     * dismiss it after a choice.
     */
    private void showPickDialog(String title, int id, String[] list) {
        mPickDialog = new PickDialog(this, R.style.PickDialog, id, list);
        mPickDialog.show();
        mPickDialog.setDialogTitle(title);
        mPickDialog.setOnItemListener(mItemClickListener);
    }

    private void toAddCarActivity() {
        Intent intent = new Intent();
        intent.setClass(this, AddCarActivity.class);
        startActivity(intent);
    }

    /**
     * The left button confirms and starts the delete, the right one only closes the hint.
     */
    private void deleteHint() {
        final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
        hintDialog.show();
        hintDialog.setDialogHint("确认要删除吗？");
        hintDialog.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delCar();
                hintDialog.dismiss();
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
     * Same choices as mItemClickListener, for DialogInterface lists: 0 opens AddCarActivity, 1
     * asks for confirmation through an AlertDialog before delCar.
     */
    class RadioOnClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            switch (whichButton) {
                case 0:

                    Intent intent = new Intent();
                    intent.setClass(MyCarsActivity.this, AddCarActivity.class);
                    startActivity(intent);

                    break;

                case 1:

                    AlertDialog.Builder builder = new AlertDialog.Builder(MyCarsActivity.this);
                    builder.setTitle("确认要删除吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delCar();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;

                default:

                    break;
            }

            // After any choice, carDialog is closed and cleared if one is set.
            if (carDialog != null) {
                carDialog.dismiss();
                carDialog = null;
            }
        }
    }

    // 计时器 ---------------------
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // With at least one car the toolbar button offers edit and delete; with none it goes
            // straight to adding a car.
            if (res != null && res.size() > 0) {
                showDialog();// 显示编辑删除的对话框
            } else {
                Intent intent = new Intent();
                intent.setClass(MyCarsActivity.this, AddCarActivity.class);
                startActivity(intent);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Page index MyTouchListener reads to fetch the current fragment from the adapter.
     */
    private int currentPos;

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Kept in step with the visible page so a later delete removes the car being shown.
        currentFr = pos;
        setCurrentDot(pos);
    }

    private void initDots() {
        // Sized to res so setCurrentDot can index every page; for three cars it builds three 19 dp
        // dots spaced by a 15 dp left margin, with dot 0 highlighted.
        dots = new ImageView[res.size()];
        // Clearing first keeps dots from earlier rebuilds out of the row.
        group.removeAllViews();
        // 循环取得小点图片
        for (int i = 0; i < res.size(); i++) {
            // 这里的LayoutParams 是linearlayout 里的
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(ToolUtils.dp2px(this, 15), 0, 0, 0);
            imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ToolUtils.dp2px(this, 19), ToolUtils
                    .dp2px(this, 19)));
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.point_00);// 默认第一个点为当前点
            } else {
                dots[i].setBackgroundResource(R.drawable.point_01);
            }
            group.addView(dots[i], param);// 小点加入到父控件中
        }
        group.invalidate();
    }

    /**
     * 当滑动一个页面时，改变当前点的位置
     *
     * @param position 当前页
     */
    private void setCurrentDot(int position) {
        // position must be below dots.length; for position 2 of 3, dot 2 gets point_00 and dots 0
        // and 1 get point_01.
        for (int i = 0; i < res.size(); i++) {
            dots[position].setBackgroundResource(R.drawable.point_00);
            if (position != i) {
                dots[i].setBackgroundResource(R.drawable.point_01);
            }
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int pos) {
            // Pages come straight from fragmentList, so the list must not change without a new
            // adapter or a notifyDataSetChanged call.
            return fragmentList.get(pos);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /** Each new page list gets new pages: the manager keeps pages by this id, not by position. */
        @Override
        public long getItemId(int pos) {
            return fragmentList.get(pos).hashCode();
        }

    }

    /**
     * true shows only the empty-state text; false shows the car layout and the dot row, which
     * loadCar may hide again for a single car.
     */
    public void dataNull(boolean isShow) {
        if (isShow) {
            nullTv.setVisibility(View.VISIBLE);
            dataRl.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        } else {
            nullTv.setVisibility(View.GONE);
            dataRl.setVisibility(View.VISIBLE);
            group.setVisibility(View.VISIBLE);
        }
    }

}
