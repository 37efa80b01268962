/*
 * Collects the departure time, start and end addresses, contact phone and agreement consent for a
 * reserved driving order, then submits it. initViews sends clicks on the address rows, time row,
 * agreement text and submit button to onClick. The address rows open InputAddressActivity for a
 * result. The time row shows a DateTimePopwindow whose call or cance callback sets or clears
 * startTime and the time labels. requestOrders checks the collected state in a fixed order, sends
 * the order, and opens WaitingDriverActivity on success.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.customerview.DateTimePopwindow;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.utils.Time;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.common.AgreementFragment;
import com.lg.common.manager.UserManager;

import java.util.Date;

/**
 * Registers itself as the popup's ChooseSuccess listener, so the picker's choice arrives through
 * call and a dismissal through cance.
 */
public class ReserveDriveInputMsgActivity extends LJBaseActivity implements DateTimePopwindow.ChooseSuccess{

    @InjectView(R.id.layout_set_time)
    public RelativeLayout layout_set_time;

    @InjectView(R.id.tv_start)
    public TextView tv_start;

    @InjectView(R.id.tv_end)
    public TextView tv_end;

    @InjectView(R.id.ed_phone)
    public EditText ed_phone;

    @InjectView(R.id.go_reserve_driver)
    public Button go_reserve_driver;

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

    @InjectView(R.id.sub_deal_tv)
    public TextView dealTv;
    @InjectView(R.id.img_check)
    public CheckBox checkBx;


    /**
     * Holds Time.monthDayTimeCn output split on "/". Index 0 goes after the "出发时间：" label and
     * index 1 into tv_set_time. Only call() sets it.
     */
    private String[] reserveTime;	//时间段------包含日期、时间

    /**
     * Created on the first tap of the time row and reused afterwards, so one popup instance serves
     * every later choice.
     */
    private DateTimePopwindow dateTimePopwindow; //设置起始时间

    /**
     * Set from the address picker's result. The start entry also supplies the longitude and
     * latitude sent with the order.
     */
    private AddressItemBase addr_start;	//起点地址
    private AddressItemBase addr_end;	//终点地址

    /**
     * Null until a time is chosen, and set back to null by cance. requestOrders refuses to submit
     * while it is null.
     */
    private Date startTime;

    @Override
    protected int getContainerView() {
        return R.layout.activity_input_msg_for_reserve_driver;
    }

    @Override
    protected void initViews() {
        layout_set_time.setOnClickListener(this);
        go_reserve_driver.setOnClickListener(this);
        layout_start.setOnClickListener(this);
        layout_end.setOnClickListener(this);
        dealTv.setOnClickListener(this);
        // Prefills the phone field with the logged-in user's mobile number, which the user can
        // still edit before submitting.
        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ed_phone.setText(userInfo.getMobile());
        }

    }

    @Override
    public String getHeaderTitle() {
        return "预约下单";
    }

    @Override
    public boolean isCheckIsLogin() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so both address cases can share it. The other cases leave it
        // unused.
        final Intent intent = new Intent();
        super.onClick(v);
        switch (v.getId()) {
            // The start address is picked with the same value as tag and request code.
            // onActivityResult only accepts it when the result code has that value too.
            case R.id.layout_start:     //起点地址
                intent.setClass(ReserveDriveInputMsgActivity.this, InputAddressActivity.class);
                intent.putExtra("tag", InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS);
                startActivityForResult(intent, InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS);
                break;

            case R.id.layout_end:   //终点地址
                intent.setClass(ReserveDriveInputMsgActivity.this, InputAddressActivity.class);
                intent.putExtra("tag", InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS);
                startActivityForResult(intent, InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS);
                break;

            case R.id.layout_set_time:  //设置时间
                if(dateTimePopwindow == null){
                    dateTimePopwindow = new DateTimePopwindow(ReserveDriveInputMsgActivity.this, this);
                }
                dateTimePopwindow.ShowWindowInCenter();
                break;

            case R.id.go_reserve_driver://预约下单
                requestOrders();
                break;

            case R.id.sub_deal_tv://user deal
                AgreementFragment.startAgreementFragment(this, AgreementFragment.AGREEMEN_TYPE_DRIVER);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in this order: departure time, customer id, start label, end label, agreement
     * checkbox. The first check that fails shows its toast and nothing is sent. For example, with
     * a time chosen but both address labels empty, the user sees only the start-address prompt.
     */
    public void requestOrders(){
        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String customerName = userInfo.getNickName();
        Long customerId = userInfo.getuId();

        String startPlace = tv_start.getText().toString();
        String endPlace = tv_end.getText().toString();
        String customerPhone = ed_phone.getText().toString();
        String orderStartTime = "";
        int orderType = AppConfig.ORDER_TYPE_NORMAL_RESERVE;
        if (startTime != null) {
            // The request gets the chosen time formatted by Time.detailDefault, not the label text
            // shown on screen.
            orderStartTime = Time.detailDefault(startTime);
            if (customerId == null) {
                showToast("请先登录");
            } else if (startPlace.equals("")) {
                showToast("请选择起始地址");
            } else if (endPlace.equals("")) {
                showToast("请选择到达地址");
            } else if (!checkBx.isChecked()) {
                showToast("请选择同意代驾用户协议");
            } else {
                // Coordinates come only from the start address. The end address contributes just
                // its title, through the end label text.
                double lontitude = addr_start.getLongitude();
                double latitude = addr_start.getLatitude();

                // The loading indicator is stopped in onFinish, not in onSuccess or onFail.
                showGlobalLoading();
                LJOrderHttpApi.makeSingleOrder(
                        this,
                        startPlace,
                        customerName,
                        orderType,
                        customerPhone,
                        customerId,
                        -1L,
                        orderStartTime,
                        -1,
                        endPlace,
                        lontitude,
                        latitude,
                        new MakeSingleOrderCallBack() {

                            @Override
                            public void onSuccess(SingleOrderResultBase response) {
                                Intent intent = new Intent();
                                // WaitingDriverActivity receives the new order id and where it came from.
                                intent.putExtra("orderId", response.getData().getOrderId());
                                intent.putExtra("from", WaitingDriverActivity.FROM_MAKE_RESERVE_ORDER);
                                intent.setClass(ReserveDriveInputMsgActivity.this, WaitingDriverActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(int statusCode, String msg) {
                                // Only a generic failure toast is shown. The status code and the
                                // server message are not displayed.
                                showToast("下单失败");
                            }

                            @Override
                            public void onFinish() {
                                stopGlobalLoading();
                            }
                        });
            }
        }else{
            showToast("请选择出发时间");
        }
    }

    @Override
    public void call(long times) {
        startTime = new Date(times);
        reserveTime = Time.monthDayTimeCn(times).split("/");
        Log.i("legang",  reserveTime[0] +"----"+ reserveTime[1]);
        setStartTime();
    }

    @Override
    public void cance() {
        showToast("亲，你还没有设置出发时间。。。");
        startTime = null;
        cancleStartTime();
    }

    /**
     * Swaps the placeholder icon for the two time labels. start_month shows the first part of
     * reserveTime after its caption, in the darker color, and tv_set_time shows the second part.
     */
    private void setStartTime() {
        img_set_time.setVisibility(View.INVISIBLE);
        start_month.setVisibility(View.VISIBLE);
        tv_set_time.setVisibility(View.VISIBLE);
        start_month.setTextColor(Color.parseColor("#676767"));
        start_month.setText("出发时间：" + reserveTime[0]);
        tv_set_time.setText(reserveTime[1]);
    }

    /**
     * Brings back the placeholder icon, prompt text and light color. tv_set_time is hidden, but
     * start_month stays visible to show the prompt, and reserveTime keeps its old value.
     */
    private void cancleStartTime() {
        img_set_time.setVisibility(View.VISIBLE);
        tv_set_time.setVisibility(View.GONE);
        start_month.setTextColor(Color.parseColor("#CCCCCC"));
        start_month.setText("设置出发时间");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS
                && resultCode == InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS) {
            addr_start = (AddressItemBase) data
                    .getSerializableExtra("address");
            tv_start.setText(addr_start.getTitle());
        }
        if (requestCode == InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS
                && resultCode == InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS) {
            addr_end = (AddressItemBase) data.getSerializableExtra("address");
            tv_end.setText(addr_end.getTitle());
        }
    }

}
