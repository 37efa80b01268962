/*
 * Collects an out-of-city reservation (start and end address, departure time and agreement
 * consent) and submits it as an order. The start and end rows open InputAddressActivity for a
 * result, and onActivityResult stores the chosen AddressItemBase and shows its title.
 * DateTimePopwindow reports the chosen time through call or cance, which set or clear startTime
 * and the time labels. Tapping btn_make_order checks time, start, end and consent in that order,
 * then sends the order through LJOrderHttpApi and opens WaitingDriverActivity with the new order
 * id. The mobile sent comes from the user info; ed_phone is only pre-filled.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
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
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.utils.Time;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.common.AgreementFragment;
import com.lg.common.manager.UserManager;

import java.util.Date;

public class MakeOutCityOrderActivity extends LJBaseActivity implements DateTimePopwindow.ChooseSuccess {
    @InjectView(R.id.img_set_time)
    public ImageView img_set_time;// 设置时间
    @InjectView(R.id.start_month)
    public TextView start_month;// 出发时间 - 日期

    @InjectView(R.id.tv_set_time)
    public TextView tv_set_time;// - 时间

    @InjectView(R.id.img_check)
    public ImageView img_check;// 同意代驾用户协议

    @InjectView(R.id.tv_start)
    public TextView tv_start;// 输入起点
    @InjectView(R.id.tv_end)
    public TextView tv_end;// 输入终点
    @InjectView(R.id.ed_phone)
    public EditText ed_phone;// 电话输入框
    @InjectView(R.id.btn_make_order)
    public Button btn_make_order;// 开始下单

    @InjectView(R.id.layout_start)
    public LinearLayout layout_start;// 开始位置
    @InjectView(R.id.layout_end)
    public LinearLayout layout_end;// 结束位置

    @InjectView(R.id.layout_lisence)
    public LinearLayout layout_lisence;

    @InjectView(R.id.layout_set_time)
    public RelativeLayout layout_set_time;
    
    @InjectView(R.id.outCity_deal_tv) public TextView dealTv;

    private DateTimePopwindow dateTimePopwindow;
    
    
    /**
     * Consent flag toggled by the layout_lisence row; ordering is refused while it is false, and
     * it starts false each time the activity is created.
     */
    private boolean isLisenceChecked = false;
    /**
     * Set only from picker results; addr_start also supplies the order's coordinates, while
     * addr_end is stored but only its title reaches the order, through tv_end.
     */
    private AddressItemBase addr_start;
    private AddressItemBase addr_end;

    /**
     * startTime is what ordering checks and formats; reserveTime holds the date and time parts
     * shown in start_month and tv_set_time.
     */
    private Date startTime;
    private String[] reserveTime;

    @Override
    protected int getContainerView() {
        return R.layout.activity_make_outcity_order;
    }

    @Override
    protected void initViews() {
        
        // The toolbar's right button is hidden because btn_make_order starts the order on this
        // screen.
        getToolBar().getRightBtn().setVisibility(View.GONE);

        layout_set_time.setOnClickListener(this);

        btn_make_order.setOnClickListener(this);
        btn_make_order.setOnClickListener(this);

        layout_lisence.setOnClickListener(this);
        layout_start.setOnClickListener(this);
        layout_end.setOnClickListener(this);
        dealTv.setOnClickListener(this);
        
        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ed_phone.setText(userInfo.getMobile());
        }
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_out_city_drivering);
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
        Intent intent = new Intent();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_start:
                intent.setClass(this, InputAddressActivity.class);
                // The same constant serves as both the tag extra and the request code, which
                // onActivityResult uses to tell start picks from end picks.
                intent.putExtra("tag", InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS);
                startActivityForResult(intent, InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS);
                break;
            case R.id.layout_end:
                intent.setClass(this, InputAddressActivity.class);
                intent.putExtra("tag", InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS);
                startActivityForResult(intent, InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS);

                break;
            case R.id.layout_set_time:
                // The popup is created on first use with this activity as its ChooseSuccess
                // listener and reused afterwards, so call and cance arrive here.
                if (dateTimePopwindow == null) {
                    dateTimePopwindow = new DateTimePopwindow(this, this);

                }
                dateTimePopwindow.ShowWindowInCenter();
                break;

            case R.id.layout_lisence:
                // The checkbox image and isLisenceChecked are flipped together so the icon matches
                // the stored consent.
                if (isLisenceChecked) {
                    img_check.setBackgroundResource(R.drawable.icon_unchecked);
                    isLisenceChecked = false;
                } else {
                    img_check.setBackgroundResource(R.drawable.icon_check_in_pay);
                    isLisenceChecked = true;
                }
                break;
                
            case R.id.btn_make_order:
                 
                    // The order's name, mobile and id come from UserManager's user info, which is
                    // read before any validation.
                    UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    String customerName = userInfo.getNickName();
                    String customerMobile = userInfo.getMobile();
                    Long customerId = userInfo.getuId();
                    String startPlace = tv_start.getText().toString();
                    // An out-of-city order with no bound driver and no drive time (-1 each). Unlike
                    // the immediate order, it sends an end place and a formatted start time.
                    int orderType = AppConfig.ORDER_TYPE_RESERVE_OUTCITY;
                    int driverId = -1;
                    int driveTime = -1;

                    String endPlace = tv_end.getText().toString();

                    // The checks run in a fixed order and stop at the first failure: missing time,
                    // empty start text, empty end text, then unchecked consent. Example: with a
                    // time set but no end chosen, only the end-place toast shows.
                    if (startTime != null) {
                        // The start time is formatted before the other checks, so the string is
                        // built even when a later check rejects the order.
                        String orderStartTime = Time.detailDefault(startTime);
                        if (startPlace.equals("") || startPlace == null) {
                            showToast("请输入起点位置");
                        } else if (endPlace.equals("") || endPlace == null) {
                            showToast("请输入终点位置");
                        } else if(!isLisenceChecked) {
                            showToast("请选择同意代驾用户协议");
                        }
                        else {
                            double longitude;
                            double latitude;
                            
                            // Coordinates come from addr_start picked here. Without one, the
                            // last located position is used.
                            if (addr_start == null) {
                                LocationManager locationManager = LocationManager.getInstance(getApplicationContext());

                                longitude = locationManager.getLgtd();
                                latitude = locationManager.getLttd();
                            } else {
                                longitude = addr_start.getLongitude();
                                latitude = addr_start.getLatitude();
                            }
                            
                            // showGlobalLoading is undone only by stopGlobalLoading in the
                            // callback's onFinish.
                            showGlobalLoading();
                            LJOrderHttpApi.makeSingleOrder(getApplicationContext(), startPlace, customerName, orderType, customerMobile, customerId, driverId, orderStartTime, driveTime, endPlace, longitude, latitude, new MakeSingleOrderCallBack() {

                                @Override
                                public void onSuccess(SingleOrderResultBase response) {
                                    // A response with isResult false also arrives through
                                    // onSuccess; the server message is shown and no screen opens.
                                    if (response.isResult()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("orderId", response.getData().getOrderId());
                                        // Extra "from" is sent along with the order id; the
                                        // immediate-order screen sends none.
                                        intent.putExtra("from", WaitingDriverActivity.FROM_MAKE_OUTCITY_ORDER);
                                        intent.setClass(getApplicationContext(), WaitingDriverActivity.class);
                                        startActivity(intent);
                                    } else {
                                        showToast(response.getMessage());
                                    }
                                }

                                @Override
                                public void onFail(int statusCode, String msg) {
                                    showToast(msg);
                                }

                                @Override
                                public void onFinish() {
                                    stopGlobalLoading();
                                }
                            });
                        }
                    } else {
                        showToast("请选择出发时间");
                    }
                 
                break;
                
            case R.id.outCity_deal_tv:
 			    
 			   // Opens the driver agreement text that the consent row refers to.
 			   AgreementFragment.startAgreementFragment(this, AgreementFragment.AGREEMEN_TYPE_DRIVER);
				break;
				
            case R.id.btn_back:
                
                // A btn_back click closes this screen without sending anything.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * DateTimePopwindow calls this with the chosen time in milliseconds, which becomes both the
     * Date sent with the order and the label text.
     */
    @Override
    public void call(long time) {
        // 获得时间选择器确定的时间
        startTime = new Date(time);
        // The output of Time.monthDayTimeCn must split on "/" into at least two parts, or
        // setStartTime throws ArrayIndexOutOfBoundsException.
        reserveTime = Time.monthDayTimeCn(time).split("/");
        setStartTime();
    }

    @Override
    public void cance() {
        // Cancelling resets the labels and drops any earlier startTime, so no time is submitted.
        showToast("亲，你还没有设置出发时间。。。");
        startTime = null;
        cancleStartTime();

    }

    /**
     * Needs reserveTime from call: it hides the icon, shows both labels, and writes reserveTime[0]
     * after the departure prefix and reserveTime[1] into tv_set_time.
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
     * Undoes setStartTime: the icon returns, tv_set_time is removed from the layout, and
     * start_month stays visible but greyed with the prompt text.
     */
    private void cancleStartTime() {
        img_set_time.setVisibility(View.VISIBLE);
        tv_set_time.setVisibility(View.GONE);
        start_month.setTextColor(Color.parseColor("#CCCCCC"));
        start_month.setText("设置出发时间");

    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {

        super.onActivityResult(requestCode, requestCode, data);

        // The request codes match the tags sent to InputAddressActivity. The picker must
        // return the same value as result code, with an AddressItemBase under "address".
        if (requestCode == InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS
                && responseCode == InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS) {

            // Replacing addr_start also changes the coordinates the next order sends.
            addr_start = (AddressItemBase) data.getSerializableExtra("address");
            tv_start.setText(addr_start.getTitle());// 输入起点
        }
        if (requestCode == InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS
                && responseCode == InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS) {

            // A new end pick only changes the tv_end text that ordering reads.
            addr_end = (AddressItemBase) data.getSerializableExtra("address");
            tv_end.setText(addr_end.getTitle());// 输入终点
        }

    }
}
