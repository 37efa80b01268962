/*
 * Collects a reserved in-city driving order and submits it. The user picks a start time through
 * DateTimePopwindow, a duration through HoursPopupWindow, for which this activity is the callback,
 * and start and end addresses through InputAddressActivity, whose results arrive in
 * onActivityResult. These choices are held in startTime, reserveTime, driveTime, addr_start and
 * addr_end until make_order is pressed. Submission validates the choices, then sends them with the
 * logged-in user's name, mobile and id through LJOrderHttpApi.makeSingleOrder. On a true result it
 * opens WaitingDriverActivity with the new order id.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.customerview.DateTimePopwindow;
import com.cyrevik.lj.user.customerview.HoursPopupWindow;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.utils.Time;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.common.AgreementFragment;
import com.lg.common.manager.UserManager;

import java.util.Date;

public class MakeInCityOrderActivity extends LJBaseActivity implements HoursPopupWindow.ChooseSuccess {


    @InjectView(R.id.tv_set_drivetime)
    public TextView tv_set_drivetime;
    @InjectView(R.id.layout_time)
    public LinearLayout layout_time;
    @InjectView(R.id.img_set_time)
    public ImageView img_set_time;
    @InjectView(R.id.start_month)
    public TextView start_month;
    @InjectView(R.id.tv_set_time)
    public TextView tv_set_time;
    @InjectView(R.id.layout_start)
    public LinearLayout layout_start;
    @InjectView(R.id.layout_end)
    public LinearLayout layout_end;
    @InjectView(R.id.tv_start)
    public TextView tv_start;
    @InjectView(R.id.tv_end)
    public TextView tv_end;
    @InjectView(R.id.make_order)
    public Button make_order;
    @InjectView(R.id.ed_phone)
    public EditText ed_phone;

    @InjectView(R.id.in_mg_check)
    public CheckBox checkBx;

    @InjectView(R.id.inCity_deal_tv)
    public TextView dealTv;


    /**
     * Both pop-ups are created on first use and then reused for later taps.
     */
    private DateTimePopwindow dtpopWindow;
    private HoursPopupWindow popWindow;


    @Override
    protected int getContainerView() {
        return R.layout.activity_make_incity_order;
    }

    @Override
    public boolean isCheckIsLogin() {

        return true;
    }

    /**
     * Routes every tappable view to this activity's onClick. The phone box is prefilled with the
     * profile mobile when a user is known, but the order sends the profile mobile, not the box's
     * text.
     */
    @Override
    protected void initViews() {
        getToolBar().getRightBtn().setVisibility(View.GONE);
        tv_set_drivetime.setOnClickListener(this);
        layout_time.setOnClickListener(this);
        layout_start.setOnClickListener(this);
        layout_end.setOnClickListener(this);
        make_order.setOnClickListener(this);

        dealTv.setOnClickListener(this);
        checkBx.setOnClickListener(this);
        if(UserManager.getInstance().getUserInfo()!=null)
            ed_phone.setText(UserManager.getInstance().getUserInfo().getMobile());

    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_city_drivering);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A new Intent is made on every click, but only the two address cases use it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // The request code matches the "tag" extra, one code for the start address and one for
            // the end. onActivityResult accepts a result only when the result code equals the
            // request code.
            case R.id.layout_start: {
                intent.setClass(this, InputAddressActivity.class);
                intent.putExtra("tag", InputAddressActivity.FROM_INCITY_ORDER_START_ADDRESS);
                startActivityForResult(intent, InputAddressActivity.FROM_INCITY_ORDER_START_ADDRESS);
            }
            break;
            case R.id.layout_end: {
                intent.setClass(this, InputAddressActivity.class);
                intent.putExtra("tag", InputAddressActivity.FROM_INCITY_ORDER_END_ADDRESS);
                startActivityForResult(intent, InputAddressActivity.FROM_INCITY_ORDER_END_ADDRESS);
            }
            break;
            // Picking a time stores it as startTime and splits its formatted text on '/'.
            // Cancelling clears startTime, so the order check asks for a time again.
            case R.id.layout_time:
                if (dtpopWindow == null)
                    dtpopWindow = new DateTimePopwindow(this, new DateTimePopwindow.ChooseSuccess() {
                        @Override
                        public void cance() {
                            startTime = null;
                            cancleStartTime();
                        }

                        @Override
                        public void call(long time) {
                            startTime = new Date(time);
                            reserveTime = Time.monthDayTimeCn(time).split("/");
                            Log.i("tester",reserveTime[0]+"----"+reserveTime[1]);
                            setStartTime();
                        }
                    });
                dtpopWindow.ShowWindowInCenter();
                break;
            case R.id.tv_set_drivetime:
                if (popWindow == null)
                    popWindow = new HoursPopupWindow(this, this);
                popWindow.ShowWindowInCenter();
                break;

            // Nothing is sent without user info. Checks run in this order: time, start, end,
            // agreement. The first failure shows its toast and breaks out of the switch, so each
            // tap shows at most one message.
            case R.id.make_order:
                UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    String customerName = userInfo.getNickName();
                    String customerMobile = userInfo.getMobile();
                    Long customerId = userInfo.getuId();

                    int orderType = AppConfig.ORDER_TYPE_RESERVE_INCITY;
                    int driverId = -1;

                    String orderStartTime = null;
                    if (startTime != null)
                        orderStartTime = Time.detailDefault(startTime);
                    String startPlace = tv_start.getText().toString();
                    String endPlace = tv_end.getText().toString();

                    if (orderStartTime==null) {
                        showToast("请选择预约时间");
                        break;
                    }


                    // 起点坐标来自所选地址，未选择时无法下单
                    if (startPlace==null || addr_start == null) {
                        showToast("请选择起点");
                        break;
                    }


                    if (endPlace == null || addr_end == null) {
                        showToast("请选择终点");
                        break;
                    }

                    if (!checkBx.isChecked()) {
                        showToast("请选择同意代驾用户协议");
                        break;
                    }
                    // driveTime is still 0 when no duration was picked, and 0 is then sent;
                    // otherwise it is 4 plus the chosen position.
                    int orderDriveTime = (int) driveTime;
                    // Only the start address supplies coordinates; the end is sent as its title
                    // text alone.
                    double longitude = addr_start.getLongitude();
                    double latitude = addr_start.getLatitude();

                    // The loading indicator started here is stopped in onFinish.
                    showGlobalLoading();
                    LJOrderHttpApi.makeSingleOrder(
                            getApplicationContext(), startPlace, customerName, orderType, customerMobile, customerId, driverId,
                            orderStartTime, orderDriveTime, endPlace, longitude, latitude
                            ,
                            new MakeSingleOrderCallBack() {

                                @Override
                                public void onFinish() {
                                    stopGlobalLoading();
                                }

                                // A reply whose result is false shows a fixed failure toast, while
                                // a failed request shows the message passed to onFail.
                                @Override
                                public void onSuccess(SingleOrderResultBase response) {
                                    if (response.isResult()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("orderId", response.getData().getOrderId());
                                        intent.putExtra("from", WaitingDriverActivity.FROM_MAKE_INCITY_ORDER);
                                        intent.setClass(getApplicationContext(), WaitingDriverActivity.class);
                                        startActivity(intent);
                                    } else {
                                        showToast("下单失败");
                                    }

                                }

                                @Override
                                public void onFail(int statusCode, String message) {
                                    showToast(message);
                                }


                            });

                }
                break;
            // Opens the driver agreement. The checkbox has no case of its own because its state is
            // only read when the order is made.
            case R.id.inCity_deal_tv:
                AgreementFragment.startAgreementFragment(this, AgreementFragment.AGREEMEN_TYPE_DRIVER);
        }
    }

    private Date startTime;
    private long driveTime;

    /**
     * Requires reserveTime to hold at least two parts, which the date callback sets right before
     * calling it. It hides the placeholder icon, shows both time texts and darkens the month text.
     */
    private void setStartTime() {
        this.img_set_time.setVisibility(View.INVISIBLE);
        this.start_month.setVisibility(View.VISIBLE);
        this.tv_set_time.setVisibility(View.VISIBLE);
        this.start_month.setTextColor(Color.parseColor("#676767"));
        start_month.setText("出发时间：" + reserveTime[0]);
        tv_set_time.setText(reserveTime[1]);

    }

    /**
     * Undoes setStartTime's display: the icon returns, the time text is gone, and start_month
     * stays visible with the greyed placeholder label.
     */
    private void cancleStartTime() {
        this.img_set_time.setVisibility(View.VISIBLE);
        this.tv_set_time.setVisibility(View.GONE);
        this.start_month.setTextColor(Color.parseColor("#CCCCCC"));
        start_month.setText("设置出发时间");
    }

    /**
     * The chosen position is added to a 4-hour minimum. For example, position 2 gives driveTime 6
     * and shows "6小时".
     */
    @Override
    public void call(long position) {
        driveTime = 4 + position;
        tv_set_drivetime.setText((4 + position) + "小时");
    }

    /**
     * Cancelling the hours pop-up keeps any duration chosen earlier.
     */
    @Override
    public void cance() {

    }

    /**
     * Set only in onActivityResult, so each stays null until its address screen returns one, which
     * the order checks rely on.
     */
    private AddressItemBase addr_start;
    private AddressItemBase addr_end;


    /**
     * Holds the parts of the formatted start time after splitting on '/'; index 0 goes to
     * start_month and index 1 to tv_set_time.
     */
    private String[] reserveTime;


    /**
     * A result is taken only when the request code and the result code both equal the same address
     * constant; any other pair leaves the stored address and its label unchanged. The serialized
     * AddressItemBase under "address" replaces the stored one, and its title fills the label.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (requestCode == InputAddressActivity.FROM_INCITY_ORDER_START_ADDRESS
                && responseCode == InputAddressActivity.FROM_INCITY_ORDER_START_ADDRESS) {
            this.addr_start = (AddressItemBase) data.getSerializableExtra("address");
            tv_start.setText(addr_start.getTitle());
        }
        if (requestCode == InputAddressActivity.FROM_INCITY_ORDER_END_ADDRESS
                && responseCode == InputAddressActivity.FROM_INCITY_ORDER_END_ADDRESS) {
            this.addr_end = (AddressItemBase) data.getSerializableExtra("address");
            tv_end.setText(addr_end.getTitle());
        }
    }


}
