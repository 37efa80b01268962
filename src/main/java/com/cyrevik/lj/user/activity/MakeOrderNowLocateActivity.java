/*
 * Lets a logged-in user place an immediate order from a start address. The address shown comes
 * from LgUserApplication.userStartAddress when set, otherwise from the last address
 * LocationManager reports. Tapping the field opens InputAddressActivity, whose result replaces
 * that shared address. The toolbar's right button checks that the address is not empty, gathers
 * user details and coordinates in getUserInfo, and toWaitingDriverActivity sends the order and
 * opens WaitingDriverActivity with the returned order id. The launching intent's "driverId" and
 * "frag" extras decide which driver, if any, the order names.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.manager.UserManager;

/**
 * 即时下单
 */
public class MakeOrderNowLocateActivity extends LJBaseActivity {

    @InjectView(R.id.etAddress)
    public EditText mEtAddress;

    @InjectView(R.id.et_phone)
    public EditText et_phone;
    private long driverId;
    private int frag;

    /**
     * Values expected in the "frag" extra; only FROM_MAKE_QUICK_ORDER changes behaviour here,
     * making toWaitingDriverActivity send driverId -1 whatever extra was passed.
     */
    public static final int FROM_DRIVER_HEAD_NEARBY = 1;
    public static final int FROM_DRIVER_HEAD_NEAR_DRIVERLIST = 2;
    public static final int FROM_MAKE_QUICK_ORDER = 3;
    
    
    
    @Override
    protected int getContainerView() {
        return R.layout.activity_order_now_input_msg;
    }

    @Override
    protected void initViews() {
        // Both extras default to -1 when absent. Example: frag 1 with driverId 42 sends 42, while
        // frag 3 with driverId 42 sends -1.
        driverId=getIntent().getLongExtra("driverId", -1);
        
        frag=getIntent().getIntExtra("frag", -1);
        
        if (UserManager.getInstance().getUserInfo() != null) {
            et_phone.setText(UserManager.getInstance().getUserInfo().getMobile());
        }
        // The right toolbar button, labelled with the order title, gets this activity as its click
        // listener.
        getToolBar().setRightBtn(-1,
                getResources().getString(R.string.title_order_make),
                MakeOrderNowLocateActivity.this);
        
        // The address field only becomes clickable if it is empty when initViews runs; text set
        // later in onResume does not remove the listener.
        if (mEtAddress.getText().toString() == null || mEtAddress.getText().toString().equals("")) {
            mEtAddress.setOnClickListener(this);
        }
    }


    private void getUserInfo(int flag,long driverId) {

        // Requires UserManager to hold user info: the name, mobile and id sent all come from it,
        // and the phone field's text is not read.
        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String startPlace = mEtAddress.getText().toString();
        String customerName = userInfo.getNickName();
        String customerMobile = userInfo.getMobile();
        long customerId = userInfo.getuId();
        double longitude;
        double latitude;
        // Coordinates follow the same source as the shown address: the shared picked address when
        // present, else the current location.
        if (LgUserApplication.userStartAddress == null) {
            LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
            longitude = locationManager.getLgtd();
            latitude = locationManager.getLttd();
        } else {
            longitude = LgUserApplication.userStartAddress.getLongitude();
            latitude = LgUserApplication.userStartAddress.getLatitude();
        }
        toWaitingDriverActivity(flag,startPlace, customerName, customerMobile, customerId,driverId, longitude, latitude);
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_order_make);
    }

    @Override
    protected void onResume() {

        // Android calls onActivityResult before onResume, so after a pick the title set there is
        // replaced here by the same item's getAddress text.
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        if (LgUserApplication.userStartAddress == null) {
            mEtAddress.setText(locationManager.getLocAddress());
        } else {
            mEtAddress.setText(LgUserApplication.userStartAddress.getAddress());
        }

        super.onResume();
    }

    @Override
    public boolean isCheckIsLogin() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_start:
                intent.setClass(this, InputAddressActivity.class);
                startActivity(intent);
                break;
            
            case R.id.etAddress:
            	// The picker is started with request code 6 and tag 6; onActivityResult only
            	// accepts the result when both the request and result codes are 6.
            	boolean isLogin = LgUserApplication.getIsLogin();
                intent.setClass(this, InputAddressActivity.class);
                intent.putExtra("isLogin", isLogin);
                intent.putExtra("tag", 6);
                startActivityForResult(intent, 6);
                break;

            case R.id.tvToolBarRight:
                if (mEtAddress.getText().toString() == null || mEtAddress.getText().toString().equals("")) {
                    showToast("请输入地址");
                } else {
                    getUserInfo(frag,driverId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == 6) {

            AddressItemBase start_address = (AddressItemBase) data.getSerializableExtra("address");
            // Storing the pick in the application-wide userStartAddress makes it the source of
            // both the shown address and the coordinates sent in getUserInfo.
            LgUserApplication.userStartAddress = start_address;
            mEtAddress.setText(start_address.getTitle());
        }
    }
    
   

    /**
     * Sends a quick order with no start time, end place or drive time (null/-1). On success it
     * opens WaitingDriverActivity with the new order id.
     */
    private void toWaitingDriverActivity(final int flag,String startPlace, String customerName, String customerMobile, Long customerId, long driverId, double longitude, double latitude) {
       
        // quick orders are not bound to a specific driver
        if (flag==FROM_MAKE_QUICK_ORDER) {
            driverId=-1;
        }
        // The loading indicator shown here is only stopped in the callback's onFinish.
        showGlobalLoading();
        LJOrderHttpApi.makeSingleOrder(this, startPlace, customerName, AppConfig.ORDER_TYPE_NORMAL_QUICK, customerMobile, customerId, driverId, null, -1, null, longitude, latitude, new MakeSingleOrderCallBack() {
            @Override
            public void onSuccess(SingleOrderResultBase response) {
                // A response with isResult false still arrives through onSuccess; its message is
                // shown and the screen stays open.
                if (response.isResult()) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", response.getData().getOrderId());
                    intent.setClass(MakeOrderNowLocateActivity.this, WaitingDriverActivity.class);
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
}
