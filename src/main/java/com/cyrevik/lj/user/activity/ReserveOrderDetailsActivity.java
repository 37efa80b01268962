/*
 * Shows the details of one reserved order and lets the user cancel it. initViews reads the order
 * id from the launching intent, adds a toolbar cancel button, and requests the details. On
 * success, freshUI writes the details into the text views. cancelOrder sends a delete request for
 * the same id and closes the screen when it succeeds.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;

import java.util.ArrayList;

public class ReserveOrderDetailsActivity extends LJBaseActivity{

    @InjectView(R.id.btn_del_order)
    public Button btn_del_order;

    @InjectView(R.id.tv_reserve_time)
    public TextView tv_reserve_time;

    @InjectView(R.id.tv_reserve_start)
    public TextView tv_reserve_start;

    @InjectView(R.id.tv_reserve_end)
    public TextView tv_reserve_end;

    @InjectView(R.id.tv_name)
    public TextView tv_name;

    @InjectView(R.id.tv_driver_code)
    public TextView tv_driver_code;

    @InjectView(R.id.tv_order_maked_time)
    public TextView tv_order_maked_time;

    @InjectView(R.id.tv_order_id)
    public TextView tv_order_id;


    /**
     * Set in initViews before any request, and read by both the details request and the cancel
     * request.
     */
    private int	orderId;	// 订单ID;

    @Override
    protected int getContainerView() {
        return R.layout.activity_reserveorder_details;
    }

    @Override
    protected void initViews() {
        // In this screen, cancelOrder is triggered by this toolbar button; no click listener is
        // set on btn_del_order.
        getToolBar().setRightBtn(-1,
                getResources().getString(R.string.title_order_cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelOrder();

                    }
                });
        ArrayList<String> list = getIntent().getStringArrayListExtra("infos");
        // The "order" extra is a long narrowed to int, with -1 as the default when it is absent. A
        // value outside the int range wraps around.
        orderId = (int) getIntent().getLongExtra("order", -1);

        // When an "infos" list is passed, its first element overrides that id. For example, ["57",
        // ...] makes orderId 57, and a non-numeric first element throws NumberFormatException.
        if(list != null){
            getOrderDetails(list);
        }
        // The loading indicator is stopped in onFinish. A failed request leaves the views with
        // their layout text.
        showGlobalLoading();
        LJOrderHttpApi.reqOrderDetails(getApplicationContext(), orderId, 2, new CommonResultCallback() {

            @Override
            public void onSuccess(Object obj) {
                OrderDetailsBean base = (OrderDetailsBean) obj;
                freshUI(base);
            }

            @Override
            public void onFailure(Object obj) {

            }

            @Override
            public void onFinish() {
                stopGlobalLoading();
            }
        });
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_order_details);
    }

    @Override
    public boolean isCheckIsLogin() {
        return true;
    }


    private void getOrderDetails(ArrayList<String> list) {
        orderId = Integer.parseInt(list.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_back: finish();
                break;
        }
    }

    /**
     * Fills each label from the bean, putting fixed captions before the reserve time, places,
     * accept time and order code.
     */
    private void freshUI(OrderDetailsBean base){
        tv_reserve_time.setText("预约时间：" + base.getStartTime());
        tv_reserve_start.setText("起点位置：" + base.getStartPlace());
        tv_reserve_end.setText("终点位置：" + base.getEndPlace());
        tv_name.setText(base.getDriverName());
        tv_driver_code.setText(base.getDriverCode());
        tv_order_maked_time.setText("接单时间：" + base.getApplyTime());
        tv_order_id.setText("编号" + base.getOrderCode());
    }

    /**
     * On success, the server's message is shown and the screen closes. On failure, the callback
     * object is cast to String and shown, so that callback must pass a String.
     */
    public void cancelOrder(){
        showGlobalLoading();
        LJOrderHttpApi.delOrder(this, this.orderId, new CommonResultCallback() {

            @Override
            public void onSuccess(Object obj) {
                BooleanResult br  = (BooleanResult) obj;
                showToast(br.getMessage());
                finish();
            }

            @Override
            public void onFailure(Object obj) {
                showToast((String)obj);
            }

            @Override
            public void onFinish() {
                stopGlobalLoading();
            }
        });
    }
}
