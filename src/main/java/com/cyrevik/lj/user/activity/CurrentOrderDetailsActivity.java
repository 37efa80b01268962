/*
 * initViews wires the toolbar cancel button, both pay buttons and the phone icon, reads the order
 * id from the launching intent, requests the details and registers on ManagedEventBus, which
 * onDestroy undoes. When the request succeeds, the bean replaces orderdetails, driver info is
 * filled once, and refreshUI maps the order status to how many step rows are shown. Click handlers
 * read orderId and orderdetails at click time, so they act on whatever the latest state holds.
 * Cash payment runs a request and shows a dialog of amounts, online payment hands off to
 * PayActivity, and a close event from the bus finishes the screen.
 */
package com.cyrevik.lj.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallbackParam;
import com.cyrevik.lj.user.callback.OnEventBusOrderDetailsCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.pojo.pay.PayByCashResultBase;
import com.cyrevik.lj.user.pojo.push.OrderPush;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.libary.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one order as stacked steps (accepted, arrived, started, ended, paid), filled from an
 * OrderDetailsBean that is fetched when the screen opens, for the order of its "messagePush"
 * extra or else of its "order" extra.
 */
public class CurrentOrderDetailsActivity extends LJBaseActivity {

    @InjectView(R.id.tv_start_addr)
    public TextView tv_start_addr;

    @InjectView(R.id.layout_acp_order)
    public RelativeLayout layout_acp_order;

    @InjectView(R.id.tv_acp_time)
    public TextView tv_acp_time;

    @InjectView(R.id.tv_current_order_subscribe_hint)
    public TextView subscribeHint;

    @InjectView(R.id.layout_arrive)
    public RelativeLayout layout_arrive;

    @InjectView(R.id.tv_arrive_time)
    public TextView tv_arrive_time;

    @InjectView(R.id.layout_start)
    public RelativeLayout layout_start;

    @InjectView(R.id.tv_start_time)
    public TextView tv_start_time;

    @InjectView(R.id.layout_end)
    public RelativeLayout layout_end;

    @InjectView(R.id.tv_end_time)
    public TextView tv_end_time;

    @InjectView(R.id.tv_money_value)
    public TextView tvMoney;
    @InjectView(R.id.tv_distance_value)
    public TextView tvDistance;
    @InjectView(R.id.rlPayOver)
    public RelativeLayout rlPayOver;
    @InjectView(R.id.tv_pay_time)
    public TextView tvPayTime;

    @InjectView(R.id.tv_current_order_subscribe_time)
    public TextView subscribeTime;

    @InjectView(R.id.tv_end_addr)
    public TextView tv_end_addr;

    @InjectView(R.id.btn_pay_by_cash)
    public Button btn_pay_by_cash;

    @InjectView(R.id.btn_online)
    public Button btn_online;

    /**
     * Kept from initViews; only its extras are read.
     */
    private Intent intent;
    /**
     * Push payload from the "messagePush" extra, or null when none was passed; when present, its
     * order id wins over the "order" extra.
     */
    private OrderPush msgRes;
    /**
     * Order id shared by the details request, the cancel button and both pay paths. It is set in
     * initViews and may be overwritten in getOrderDetails before the request goes out, so every
     * later click uses that final value.
     */
    private long orderId;

    @InjectView(R.id.headview)
    public ImageView headview;

    @InjectView(R.id.driver_name)
    public TextView driver_name;

    @InjectView(R.id.driver_code)
    public TextView driver_code;

    @InjectView(R.id.score_bar)
    public RatingBar score_bar;

    @InjectView(R.id.icon_phone)
    public ImageView icon_phone;

    /**
     * The details last fetched for this screen's order. The call and online-pay handlers read it,
     * so before a fetch succeeds they see an empty bean.
     */
    public OrderDetailsBean orderdetails = new OrderDetailsBean();

    /**
     * Guards showDriverInfo so the photo and driver fields are filled on the first successful
     * fetch only.
     */
    private boolean hasShowDriverDetail = false;

    @Override
    public boolean isCheckIsLogin() {
        return true;
    }

    @Override
    protected int getContainerView() {
        return R.layout.activity_current_order_details;
    }

    @Override
    protected void initViews() {
        // The toolbar's right button starts CancelOrderActivity for this order. refreshStepThree
        // and refreshStepFive hide it, so cancelling is offered only until a status of 3 or more
        // has been displayed.
        getToolBar().setRightBtn(-1, getResources().getString(R.string.title_cancel_order), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentCancel = new Intent();
                intentCancel.putExtra("orderId", orderId);
                intentCancel.setClass(getApplicationContext(), CancelOrderActivity.class);
                CurrentOrderDetailsActivity.this.startActivity(intentCancel);
            }
        });
        btn_pay_by_cash.setOnClickListener(this);
        btn_online.setOnClickListener(this);
        icon_phone.setOnClickListener(this);

        // Size suffix appended to the driver photo URL in showDriverInfo; with x180 at, for
        // example, 180 px it becomes "@180w_180h". It is built before getOrderDetails, whose
        // callback reads it.
        IMG_SIZE = "@" + getResources().getDimensionPixelSize(R.dimen.x180) + "w_" +
                getResources().getDimensionPixelSize(R.dimen.x180) + "h";

        intent = getIntent();
        // Cast without a check: any other Serializable stored under this key throws
        // ClassCastException here.
        msgRes = (OrderPush) intent.getSerializableExtra("messagePush");
        // Defaults to -1 when the extra is absent. getOrderDetails then overwrites it with the id
        // from the push, if one was passed.
        orderId = intent.getLongExtra("order", -1);
        getOrderDetails();
        // Paired with the unregister in onDestroy; this registration is what lets
        // onEventMainThread close the screen.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_order_current);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.icon_phone: {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission. The number comes
                // from the fetched details.
                Intent intentp = new Intent(Intent.ACTION_CALL, Uri.parse(
                        "tel:" + orderdetails.getDriverMobile()));
                startActivity(intentp);
                break;
            }
            case R.id.btn_pay_by_cash: {
                // The callback clears this indicator as its first step, so it goes away on
                // success, on a refusal and on a null result alike.
                showGlobalLoading();

                // Sends orderId, not the fetched bean, so a cash request can go out even if the
                // details request failed.
                LJOrderHttpApi.payByCash(getApplicationContext(), orderId, new DataCallbackParam() {

                    @Override
                    public void onFinish(Object obj) {
                        CurrentOrderDetailsActivity.this.stopGlobalLoading();
                        PayByCashResultBase payByCashResultBase = (PayByCashResultBase) obj;
                        if (payByCashResultBase == null) { // the request failed without an answer
                            showToast("请求失败");
                            return;
                        }
                        // On success the four amounts go straight to the dialog; when isResult is
                        // false, the server's message is shown instead.
                        if(payByCashResultBase.isResult()) {
                            showDialog(payByCashResultBase.getData().getPrice(), payByCashResultBase.getData().getDeposit(), payByCashResultBase.getData().getNeedReallyPay(), payByCashResultBase.getData().getNeedToPayOrBack());
                        }else {
                            showToast(payByCashResultBase.getMessage());
                        }
                    }
                });
                break;
            }

            case R.id.btn_online: {

                Intent intent = new Intent();
                intent.setClass(CurrentOrderDetailsActivity.this, PayActivity.class);
                if(orderdetails != null) {
                    intent.putExtra("orderDetails", orderdetails);
                }
                // The id is sent in every case, beside whatever bean is attached.
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            }
            case R.id.btn_back: {
                finish();
                break;
            }
        }

    }

    /**
     * Shows the cash-payment summary. Each amount is printed with Java's default double
     * formatting, so 12.5 shows as "12.5" and 12 as "12.0".
     */
    private void showDialog(double price, double deposit, double needReallyPay, double needToPayOrBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // Back dismisses it but a tap outside does not; the other way out is the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content is set after show(), because an AlertDialog installs its own layout when it
        // is first shown and would replace content set earlier.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog_paybycash);
        TextView tv_deposit = (TextView)window.findViewById(R.id.tv_deposit);
        TextView tv_needToPayOrBack = (TextView)window.findViewById(R.id.tv_needToPayOrBack);
        TextView tv_needReallyPay = (TextView)window.findViewById(R.id.tv_needReallyPay);

        // The button found under id cancel; clicking it only dismisses the dialog.
        Button ok = (Button) window.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A deposit of exactly zero hides all three deposit-related lines and leaves only the
        // price; any other value, negative included, shows them.
        if(deposit == 0) {
            tv_deposit.setVisibility(View.GONE);
            tv_needToPayOrBack.setVisibility(View.GONE);
            tv_needReallyPay.setVisibility(View.GONE);
        }else {
            tv_deposit.setVisibility(View.VISIBLE);
            tv_deposit.setText("押金：" + deposit + "元");
            tv_needToPayOrBack.setVisibility(View.VISIBLE);
            tv_needToPayOrBack.setText("实际应付金额：" + needReallyPay + "元");
            tv_needReallyPay.setVisibility(View.VISIBLE);
            tv_needReallyPay.setText("返还或尚需金额：" + needToPayOrBack + "元");
        }

        // The price line is filled in every case, after the deposit branch.
        TextView tv_price = (TextView)window.findViewById(R.id.tv_price);
        tv_price.setText("应付金额：" + price + "元");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called for OnEventBusOrderDetailsCallBack posts while registered; only events with the close
     * flag set end the screen, and all others are ignored.
     */
    public void onEventMainThread(OnEventBusOrderDetailsCallBack callBack) {
        if (callBack.isClose() && CurrentOrderDetailsActivity.this != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and go on
        // delivering events to it.
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * Settles the final order id, then requests its details; every screen update happens in the
     * callback, not here.
     */
    private void getOrderDetails() {

        if (msgRes != null) {
            // Replaces whatever the "order" extra gave, including the -1 default.
            orderId = msgRes.getData().getOrderId();
        }

        LJOrderHttpApi.reqOrderDetails(getApplicationContext(), orderId, 1, new CommonResultCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Object o) {
                // A null result leaves both the screen and the fetched details unchanged.
                if(o != null) {
                    orderdetails = (OrderDetailsBean) o;
                    // The status drives refreshUI; its switch holds the mapping from status to
                    // visible steps.
                    int orderStatus = orderdetails.getOrderStatus();
                    Log.i("ORDER_STATE", "订单状态" + orderStatus);

                    //显示司机信息
                    if(!hasShowDriverDetail) {
                        showDriverInfo();
                    }
                    refreshUI(orderStatus);
                    if(orderStatus >= 5) {
                        refreshUI(orderStatus);
                    }
                }
            }

            @Override
            public void onFailure(Object o) {
                showToast("请求失败");
            }
        });
    }

    String IMG_SIZE = "";
    /**
     * Loads the photo in the IMG_SIZE variant, fills name, code and score from orderdetails, then
     * sets the flag so this is not repeated.
     */
    private void showDriverInfo() {
        ImageLoader.getInstance().displayImage(orderdetails.getDriverPhoto() + IMG_SIZE, headview, LgUserApplication.options);
        driver_name.setText(orderdetails.getDriverName());
        driver_code.setText(orderdetails.getDriverCode());
        // The score is applied as progress, so what it shows depends on the RatingBar's max and
        // step settings from the layout.
        score_bar.setProgress(orderdetails.getDriverScore());

        hasShowDriverDetail = true;
    }

    /**
     * Each status shows every step up to and including its own. For example, 1 shows only the
     * accepted row, 3 shows accepted, arrived and started but hides ended, and 5 adds the paid
     * row. A status of 0 only shows a toast and leaves the rows as they are, and any other value,
     * such as 6 or -1, changes nothing.
     */
    private void refreshUI(int orderStatus) {
        switch (orderStatus) {
            case 0:
                showToast("订单异常");
                break;

            case 1:
                refreshStepOne(true);
                refreshStepTwo(false);
                refreshStepThree(false);
                refreshStepFore(false);
                break;

            case 2:
                refreshStepOne(true);
                refreshStepTwo(true);
                refreshStepThree(false);
                refreshStepFore(false);
                break;

            case 3:
                refreshStepOne(true);
                refreshStepTwo(true);
                refreshStepThree(true);
                refreshStepFore(false);
                break;

            case 4:
                refreshStepOne(true);
                refreshStepTwo(true);
                refreshStepThree(true);
                refreshStepFore(true);
                break;

            case 5:
                refreshStepOne(true);
                refreshStepTwo(true);
                refreshStepThree(true);
                refreshStepFore(true);
                refreshStepFive(true);
                break;

            default:
                break;
        }
    }

    /**
     * Fills the accepted row with the start place and apply time. Reservation details appear only
     * for the three reserve order types; for any other type those views keep the visibility they
     * already have, since this method never hides them.
     */
    private void refreshStepOne(boolean isShow) {
        if(isShow) {
            layout_acp_order.setVisibility(View.VISIBLE);
            tv_start_addr.setText(orderdetails.getStartPlace());
            tv_acp_time.setText(orderdetails.getApplyTime());

            //预约订单
            if(orderdetails.getOrderType() == AppConfig.ORDER_TYPE_NORMAL_RESERVE || orderdetails.getOrderType() == AppConfig.ORDER_TYPE_RESERVE_INCITY || orderdetails.getOrderType() == AppConfig.ORDER_TYPE_RESERVE_OUTCITY) {
                subscribeTime.setVisibility(View.VISIBLE);
                subscribeHint.setVisibility(View.VISIBLE);
                subscribeTime.setText(orderdetails.getReserveTime());
            }

        }else {
            // INVISIBLE rather than GONE keeps the row's space, so the views positioned around it
            // stay where they are.
            layout_acp_order.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshStepTwo(boolean isShow) {
        if(isShow) {
            layout_arrive.setVisibility(View.VISIBLE);
            tv_arrive_time.setText(orderdetails.getArriveTime());
        }else {
            layout_arrive.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshStepThree(boolean isShow) {
        if(isShow) {
            // Once the trip has started, the toolbar's cancel button is removed with GONE; nothing
            // in this class shows it again.
            getToolBar().getRightBtn().setVisibility(View.GONE);
            layout_start.setVisibility(View.VISIBLE);
            tv_start_time.setText(orderdetails.getStartTime());
        }else {
            layout_start.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The ended row carries fare, distance and end place and is where both pay buttons appear; for
     * status 1 to 3 they stay invisible.
     */
    private void refreshStepFore(boolean isShow) {
        if(isShow) {
            layout_end.setVisibility(View.VISIBLE);
            tv_end_time.setText(orderdetails.getEndTime());
            tvMoney.setText(orderdetails.getOrderPrice());
            tvDistance.setText(orderdetails.getDistanceKm());
            tv_end_addr.setVisibility(View.VISIBLE);
            tv_end_addr.setText(orderdetails.getEndPlace());
            btn_pay_by_cash.setVisibility(View.VISIBLE);
            btn_online.setVisibility(View.VISIBLE);
        }else {
            layout_end.setVisibility(View.INVISIBLE);
            tv_end_addr.setVisibility(View.INVISIBLE);
            btn_pay_by_cash.setVisibility(View.INVISIBLE);
            btn_online.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the paid row with the order's over time; refreshUI calls this only for status 5,
     * always with true.
     */
    private void refreshStepFive(boolean isShow) {
        if(isShow) {
            getToolBar().getRightBtn().setVisibility(View.GONE);
            rlPayOver.setVisibility(View.VISIBLE);
            tvPayTime.setText(orderdetails.getOrderOverTime());
        }else {
            layout_start.setVisibility(View.INVISIBLE);
        }
    }


}
