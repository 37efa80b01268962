/*
 * Runs one payment screen for an order. initViews reads orderId and an optional OrderDetailsBean
 * from the Intent and asks the server for the payment details, with the activity itself as the
 * callback. When they arrive, refreshUI works out the amount due and the balance state, and sets
 * payTypeOnline and which options are shown. The pay button then takes one of two paths. One path
 * asks for a pay password and sends it to the server in doLgPay. The other requests a pay order id
 * and hands off to LGCommonPay, whose success is posted on ManagedEventBus and re-checked in
 * onEventMainThread. The activity registers on the bus in initViews and unregisters in onDestroy.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.OnEventBusPayCallback;
import com.cyrevik.lj.user.callback.OnOrderPriceCallback;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.pojo.pay.PayByOnlineResultBase;
import com.cyrevik.lj.user.pojo.pay.PayOnlineOrderDetailsResultBase;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.InputPsdDialog;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.manager.UserManager;
import com.lg.common.pay.LGCommonPay;
import com.lg.common.pay.callback.OnLGPayCallBack;

public class PayActivity extends LJBaseActivity implements CommonResultCallback {

    /**
     * payType only ever holds TYPE_DEPOSIT or TYPE_CYREVIK; payTypeOnline holds any of these four
     * and is sent to the server in doLgPay.
     */
    public static final int TYPE_DEPOSIT = 0;
    public static final int TYPE_CYREVIK = 1;
    public static final int TYPE_DEPOSIT_AND_CYREVIK = 3;
    public static final int TYPE_CYREVIK_USENESS = 4;


    @InjectView(R.id.tv_distance)
    public TextView tv_distance;

    @InjectView(R.id.tv_wait_cost)
    public TextView tv_wait_cost;

    @InjectView(R.id.tv_order_cost)
    public TextView tv_order_cost;

    /**
     * 余额
     */
    @InjectView(R.id.tv_ballance)
    public TextView tv_ballance;

    @InjectView(R.id.tv_grantee)
    public TextView tv_grantee;

    @InjectView(R.id.rb_check_cyrevik)
    public RadioButton rb_check_cyrevik;

    @InjectView(R.id.rb_check_other)
    public RadioButton rb_check_other;

    @InjectView(R.id.btn_pay)
    public Button btn_pay;

    @InjectView(R.id.layout_other)
    public RelativeLayout layout_other;

    @InjectView(R.id.layout_cyrevik)
    public RelativeLayout layout_cyrevik;

    @InjectView(R.id.tv_title_pay_type)
    public TextView tv_title_pay_type;


    /**
     * -1 means no method has been picked yet; onClick then only asks the user to choose one.
     */
    private int payType = -1;

    /**
     * Set only by refreshUI from price, deposit and balance. It stays -1 if the details never
     * arrive.
     */
    private int payTypeOnline = -1;

    /**
     * Amount sent to the external path: price minus deposit, or the full price when there is no
     * deposit.
     */
    private double needToPay;

    public long orderId;

    private String orderCode,onLinePayReturnUrl,additionalInfo;

    /**
     * May be null. It is forwarded to CommentAfterPayedActivity only when present.
     */
    private OrderDetailsBean mOrderDetailsBean;

    @Override
    protected int getContainerView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        btn_pay.setOnClickListener(this);
        showGlobalLoading();
        orderId = getIntent().getLongExtra("orderId", 0L);
        mOrderDetailsBean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetails");
        // The reply comes back through this class's own onSuccess, onFailure and onFinish, which
        // also hide the loading indicator shown just above.
        LJOrderHttpApi.reqPayOrderOnlineDetails(getApplicationContext(), orderId, this);
        // Each listener unchecks the other button, so at most one is checked. Checking
        // rb_check_cyrevik selects the password-and-balance path (TYPE_DEPOSIT); rb_check_other
        // selects external payment (TYPE_CYREVIK).
        rb_check_cyrevik.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_check_other.setChecked(false);
                    payType = TYPE_DEPOSIT;
                }
            }
        });
        rb_check_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_check_cyrevik.setChecked(false);
                    payType = TYPE_CYREVIK;
                }
            }
        });
        // Needed so onEventMainThread receives the OnEventBusPayCallback that doPay posts after an
        // external payment succeeds.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_order_pay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                long orderId = getIntent().getLongExtra("orderId", 0);
                // The external amount is narrowed from double to float before it goes to the
                // server.
                if (payType == TYPE_CYREVIK) {
                    requestOrderID((float) needToPay);
                } else if (payType == TYPE_DEPOSIT) {
                    UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // Without a pay password, the user is sent to the set-password flow instead of
                    // seeing the dialog.
                    if (userInfo.isSetPayPwd()) {
                        dialog = new InputPsdDialog(PayActivity.this, R.style.LG_Common_CommonDialog);
                        dialog.show();
                        dialog.setTitle("请输入支付密码");
                        // doLgPay reads the text from this same dialog field, so it depends on the
                        // dialog being created here first.
                        dialog.setOkListener(new InputPsdDialog.OkCallBack() {
                            @Override
                            public void onClick() {
                                doLgPay();
                            }
                        });
                    } else {
                        showToast("没有设置支付密码,请设置.");
                        LGCommon.getInstance().obtianSetPayPwdInstance(PayActivity.this, false);
                    }
                    // Reached after the password branch has already run. When the balance was
                    // judged insufficient, this shows a toast and returns before super.onClick.
                    if(payTypeOnline==TYPE_CYREVIK_USENESS){
                        showToast("来过账户余额不足，无法支付");
                        return;
                    }
                } else {
                    showToast("请选择支付方式");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
        // The base class also sees every click, except when the insufficient-balance branch
        // returned early.
        super.onClick(v);
    }

    /**
     * Two steps: the server first issues a pay order id for the amount, and only then is the
     * external payment started with it. On failure the server's message is shown.
     */
    private void requestOrderID(final float money) {
        showGlobalLoading();
        LJHttpApi.requestPayOrder(PayActivity.this, money, new OnOrderPriceCallback() {
            @Override
            public void onSuccess(String data) {
                stopGlobalLoading();
                doPay(data, String.valueOf(money));
            }

            @Override
            public void onFail(String msg) {
                stopGlobalLoading();
                showToast(msg);
            }
        });

    }

    /**
     * Passes the server-issued id, the amount as text and a display name to LGCommonPay. Only
     * onSuccess posts the event that triggers the order-status re-check; fail and cancel only show
     * a toast.
     */
    private void doPay(String orderID, String price) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderID);
        bundle.putString("orderPrice", price);
        bundle.putString("orderName", "支付" + price + "元");

        // A fixed value, not taken from payType or payTypeOnline.
        bundle.putInt("payType", LGCommonPay.PAYTYPE_BAOFU);
        bundle.putString("serverUrl", "http://payserver.example/");
        LGCommonPay.doPay(PayActivity.this, bundle, new OnLGPayCallBack() {
            @Override
            public void onSuccess(int statucCode, String orderId) {
                showToast("支付成功");
                ManagedEventBus.getInstance().post(new OnEventBusPayCallback(true));
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast("支付失败");
            }

            @Override
            public void onCancel() {
                showToast("取消支付");
            }
        });
    }


    InputPsdDialog dialog;

    /**
     * An empty password shows a toast and sends nothing. Otherwise the server gets orderId, the
     * password and payTypeOnline. When the server reports success, the comment screen opens and
     * this one closes; any other result only shows the server's message.
     */
    public void doLgPay() {

        String payPassword = dialog.getContent();
        if (payPassword.equals("")) {
            showToast("请输入支付密码");
            return;
        }
        showGlobalLoading();
        LJOrderHttpApi.PayOrderOnline(this, orderId, payPassword,payTypeOnline,new CommonResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                PayByOnlineResultBase result = (PayByOnlineResultBase) obj;
                showToast(result.getMessage());
                if(result.isResult()){
                    Intent intent = new Intent();
                    intent.setClass(PayActivity.this, CommentAfterPayedActivity.class);
                    // 增加传参数
                    if (mOrderDetailsBean != null) {
                        intent.putExtra("orderDetails", mOrderDetailsBean);
                    }
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator shown before the request; the other two callbacks do not do
                // this themselves.
                stopGlobalLoading();
            }

            @Override
            public void onFailure(Object obj) {
                showToast((String)obj);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Handles the reply to reqPayOrderOnlineDetails from initViews. A negative result shows the
     * server message and closes the screen, because there is nothing to pay against.
     */
    @Override
    public void onSuccess(Object obj) {
        PayOnlineOrderDetailsResultBase base = (PayOnlineOrderDetailsResultBase) obj;
        if (base.isResult()) {
            refreshUI(base);
        } else {
            showToast(base.getMessage());
            finish();
        }
    }

    /**
     * Worked examples. Price 50, deposit 20, balance 25: needPay is 30, which is more than 25, so
     * the text says insufficient, the balance option is unchecked and unclickable, and the type is
     * TYPE_CYREVIK_USENESS. With balance 40 it becomes TYPE_DEPOSIT_AND_CYREVIK. Deposit 60
     * against price 50 hides every option and sets both types to TYPE_DEPOSIT.
     */
    private void refreshUI(PayOnlineOrderDetailsResultBase base) {
        double distance = base.getData().getDistanceKm();
        double waitCost = base.getData().getWaitCost();
        double price = base.getData().getPrice();
        double deposit = base.getData().getDeposit();
        boolean isShowPayType = base.getData().isShowPayType();
        double customerMoney = base.getData().getCustomerMoney();
        orderCode = base.getData().getOrderCode();
        onLinePayReturnUrl = base.getData().getOnLinePayReturnUrl();
        additionalInfo = base.getData().getAdditionalInfo();

        tv_distance.setText(distance + "公里");
        tv_wait_cost.setText("￥" + waitCost);
        tv_order_cost.setText("￥" + price);

        // A deposit of 0 or less takes the no-deposit branch below, where the full price is due.
        if (deposit>0) {
            // A deposit equal to the price counts as fully covered and takes the else branch.
            if (deposit < price) {
                double needPay = price - deposit;
                needToPay = needPay;
                // The balance is compared with the remainder after the deposit, not with the full
                // price.
                if(needPay>customerMoney) {
                    tv_ballance.setText("余额不足");
                    rb_check_cyrevik.setChecked(false);
                    rb_check_cyrevik.setClickable(false);
                    payTypeOnline = TYPE_CYREVIK_USENESS;
                }else {
                    tv_ballance.setText(customerMoney + "");
                    rb_check_cyrevik.setClickable(true);
                    payTypeOnline = TYPE_DEPOSIT_AND_CYREVIK;
                }
                tv_title_pay_type.setVisibility(View.VISIBLE);
                layout_other.setVisibility(View.VISIBLE);
                layout_cyrevik.setVisibility(View.VISIBLE);
                tv_grantee.setText("￥" + needPay);
            } else {
                // Nothing remains to pay, so the options are hidden. Setting payType here means
                // the pay button goes straight to the password path without any radio button being
                // checked.
                tv_title_pay_type.setVisibility(View.GONE);
                layout_other.setVisibility(View.GONE);
                layout_cyrevik.setVisibility(View.GONE);
                tv_grantee.setText("￥0");
                //定金抵扣金额
                payTypeOnline = TYPE_DEPOSIT;
                payType = TYPE_DEPOSIT;
            }
        } else {
            needToPay = price;
            // Same balance test as above, but against the full price. Price 50 with balance 30
            // gives TYPE_CYREVIK_USENESS.
            if (price>customerMoney) {
                tv_ballance.setText("余额不足");
                rb_check_cyrevik.setChecked(false);
                rb_check_cyrevik.setClickable(false);
                payTypeOnline = TYPE_CYREVIK_USENESS;
            }else {
                tv_ballance.setText(customerMoney + "");
                rb_check_cyrevik.setClickable(true);
                payTypeOnline = TYPE_CYREVIK;
            }

            tv_grantee.setText("￥" + price);
        }
    }

    /**
     * The screen cannot work without payment details, so a failed request closes it.
     */
    @Override
    public void onFailure(Object obj) {
        showToast("请求线上支付信息失败");
        finish();
    }

    @Override
    public void onFinish() {
        stopGlobalLoading();
    }

    /**
     * An external success is not taken on trust: the order is fetched again first. Only a status
     * of 5 or more opens the comment screen; a lower status leaves the user here, with just the
     * loading indicator hidden.
     */
    public void onEventMainThread(OnEventBusPayCallback paySuccess) {
        showGlobalLoading();
        // 拉取订单详情，判断支付是否成功
        LJOrderHttpApi.reqOrderDetails(getApplicationContext(), orderId, 1,
                new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null && obj instanceof OrderDetailsBean) {
                            OrderDetailsBean orderdetails = (OrderDetailsBean) obj;
                            if (orderdetails.getOrderStatus() >= 5) {
                                Intent intent = new Intent();
                                intent.setClass(PayActivity.this, CommentAfterPayedActivity.class);
                                // 增加传参数
                                if (mOrderDetailsBean != null) {
                                    intent.putExtra("orderDetails", mOrderDetailsBean);
                                }
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                showToast("支付成功");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        stopGlobalLoading();
                    }

                    @Override
                    public void onFailure(Object obj) {
                        showToast("获取订单状态失败,请查看订单列表详情");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so a later pay event does not reach an
        // activity that has already been destroyed.
        ManagedEventBus.getInstance().unregister(this);
    }
}
