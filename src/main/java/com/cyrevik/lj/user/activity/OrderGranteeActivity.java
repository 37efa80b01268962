/*
 * Screen where a logged-in user pays the deposit for an order. initViews works out the order id,
 * makes the two radio buttons behave as one pay-type choice, and requests the deposit details.
 * Those details come back through onSuccess, which shows them and stores the deposit amount.
 * Clicking the button checks the inputs and then takes one of two paths: a password-protected
 * payment through DataDriver.payDepsit, or a pay order handed to LGCommonPay. A successful
 * LGCommonPay payment posts an OnEventBusPayCallback to this registered activity;
 * onEventMainThread then rechecks the order and opens its details once it shows as deposited.
 */
package com.cyrevik.lj.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallbackParam;
import com.cyrevik.lj.user.callback.OnEventBusPayCallback;
import com.cyrevik.lj.user.callback.OnOrderPriceCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.GranteeBaseDetails;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.pojo.PayDepositResultBase;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.manager.UserManager;
import com.lg.common.pay.LGCommonPay;
import com.lg.common.pay.callback.OnLGPayCallBack;

import java.util.ArrayList;

public class OrderGranteeActivity extends LJBaseActivity implements CommonResultCallback{
	@InjectView(R.id.et_name) public EditText et_name;
	@InjectView(R.id.et_id) public EditText et_id;
	@InjectView(R.id.tv_balace) public TextView tv_balace;
	@InjectView(R.id.tv_grantee_money) public TextView tv_grantee_money;
	@InjectView(R.id.tv_cyrevik) public TextView tv_cyrevik;
	@InjectView(R.id.tv_other) public TextView tv_other;
	@InjectView(R.id.rb_check_cyrevik) public RadioButton rb_check_cyrevik;
	@InjectView(R.id.rb_check_other) public RadioButton rb_check_other;
	@InjectView(R.id.btn_grantee) public Button btn_grantee;
	/**
	 * Last details response accepted by onSuccess.
	 */
	private GranteeBaseDetails gra;
	/**
	 * Stays -1 until initViews sets it. The details, payment and recheck requests all send this
	 * id.
	 */
	private long orderId = -1;
	/**
	 * Remains 0 until onSuccess stores the server amount. Both payment paths send this value.
	 */
	private float deposit;
	private long order;
	/**
	 * -1 means nothing chosen, 0 comes from rb_check_cyrevik and 1 from rb_check_other. onClick
	 * refuses to pay while it is -1.
	 */
	private int payType = -1;
	@Override
	protected int getContainerView() {
		return R.layout.activity_order_guarantee;
	}

	@Override
	protected void initViews() {
		ManagedEventBus.getInstance().register(this);
		// An "infos" list, when present, supplies orderId from its first entry. Otherwise the long
		// "order" extra is used, which is -1 when the extra is absent.
		ArrayList<String> list = getIntent().getStringArrayListExtra("infos");
		order = getIntent().getLongExtra("order", -1);
		if(list != null){
			getOrderDetails(list);
		}else{
			orderId = order;
		}
		btn_grantee.setOnClickListener(this);
		// Each listener clears the other button only when its own button becomes checked, so
		// payType holds the latest choice. Unchecking a button leaves payType unchanged.
		rb_check_cyrevik.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rb_check_other.setChecked(false);
					payType = 0;
				}
			}
		});
		rb_check_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rb_check_cyrevik.setChecked(false);
					payType = 1;
				}
			}
		});
		// Must run after orderId is set above. onFinish stops this loading indicator.
		showGlobalLoading();
		LJOrderHttpApi.reqGranteeDetails(this, orderId, UserManager.getInstance().getUserId(), this);
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_bail_money);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void getOrderDetails(ArrayList<String> list){
		// Throws NumberFormatException if the first entry is not numeric, and list.get(0) throws
		// on an empty list. The int result widens to long.
		orderId = Integer.parseInt(list.get(0));
	}

	@Override
	public boolean isCheckIsLogin() {
		return true;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_grantee:
			// The checks run in order: name, then ID number, then pay type. The first one that
			// fails shows a toast and stops the click.
			if(et_name.getText().toString().equals("")){
				showToast("请输入姓名");
				return;
			}
			if(et_id.getText().toString().equals("")){
				showToast("请输入省份证号码");
				return;
			}
			if(payType == -1){
				showToast("请选择支付方式");
				return;
			}
			if(payType == 0){
				UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
				// Without a payment password the click opens the set-password flow and stops
				// there.
				if (!userInfo.isSetPayPwd()) {
					showToast("没有设置支付密码,请设置.");
					LGCommon.getInstance().obtianSetPayPwdInstance(OrderGranteeActivity.this, false);
					return;
				}
				final EditText ed = new EditText(this);
				ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				ed.setTextColor(Color.parseColor("#000000"));

				new AlertDialog.Builder(this).setTitle("请输入支付密码").setIcon(android.R.drawable.ic_dialog_info).setView(ed)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								String idNumber = et_id.getText().toString();
								String customerName = et_name.getText().toString();
								String payPassword = ed.getText().toString();
								showGlobalLoading();
								// The callback receives either a PayDepositResultBase or a String
								// message. Only a true isResult opens CurrentOrderDetailsActivity
								// with the returned order id and closes this screen.
								DataDriver.payDepsit(OrderGranteeActivity.this, orderId, idNumber, customerName, deposit, payPassword,
										new DataCallbackParam() {

											@Override
											public void onFinish(Object result) {
												if (result instanceof PayDepositResultBase) {
													PayDepositResultBase base = (PayDepositResultBase) result;
													if (base.isResult()) {
														Intent intent = new Intent(OrderGranteeActivity.this,CurrentOrderDetailsActivity.class);
														intent.putExtra("order", base.getData().getOrderId());
														startActivity(intent);
														showToast("交押金成功");
														finish();
													} else {
														showToast(base.getMessage());
													}
												} else {
													showToast((String) result);
												}
												stopGlobalLoading();

											}
										});
								// Closes the dialog right after the request is sent, without
								// waiting for the result.
								dialog.cancel();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
			}else{
				// payType 1 skips the password dialog and pays the stored deposit through an
				// external pay order.
				requestOrderID(deposit);
			}
			break;
		case R.id.btn_back:
			finish();
		default:
			break;
		}
	}

	/**
	 * Asks the server for a pay order worth money; on success the returned id and the same amount
	 * go to doPay. For example, 200f becomes the price "200.0" and the order name ends in
	 * "200.0元".
	 */
	private void requestOrderID(final float money) {
		showGlobalLoading();
		LJHttpApi.requestPayOrder(this, money, new OnOrderPriceCallback() {
			
			@Override
			public void onSuccess(String orderId) {
				stopGlobalLoading();
				doPay(orderId, String.valueOf(money));
			}
			
			@Override
			public void onFail(String msg) {
				stopGlobalLoading();
				showToast(msg);
			}
		});
	}
	
	/**
	 * Packs the order for LGCommonPay with a fixed pay type. Only onSuccess posts the event that
	 * triggers onEventMainThread; a failure or cancel just shows a toast.
	 */
	private void doPay(String orderID, String price) {
		Bundle mBundle = new Bundle();
		mBundle.putString("orderId", orderID);
		mBundle.putString("orderPrice", price);
		mBundle.putString("orderName", "支付" + price + "元");
		mBundle.putInt("payType", LGCommonPay.PAYTYPE_BAOFU);
		mBundle.putString("serverUrl", "http://common.example/");
		LGCommonPay.doPay(this, mBundle, new OnLGPayCallBack() {
			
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
	
	private void reFreshUI(GranteeBaseDetails gra){
		// Shows the balance with a currency prefix and the deposit with a unit suffix.
		tv_balace.setText("￥" + gra.getData().getCustomerMoney());
		tv_grantee_money.setText(gra.getData().getDeposit() + "元");
	}
	
	/**
	 * A null result closes the screen. Otherwise the details are cached and the deposit is
	 * narrowed to float for payment.
	 */
	@Override
	public void onSuccess(Object obj) {
		if(obj == null){
			showToast("获取保证金信息失败");
			finish();
		}else{
			gra = (GranteeBaseDetails)obj;
			deposit = (float) gra.getData().getDeposit();
			reFreshUI(gra);
		}
	}

	@Override
	public void onFailure(Object obj) {
		showToast("请求失败");
		finish();
	}

	@Override
	public void onFinish() {
		stopGlobalLoading();
	}
	/**
	 * Unregisters from the bus it joined in initViews.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}
	
	/**
	 * Handles the event posted by doPay; the event's contents are not read.
	 */
	public void onEventMainThread(OnEventBusPayCallback event){
		showGlobalLoading();
		// Navigation happens only when isDeposited equals 1. Any other value, or a result that is
		// not an OrderDetailsBean, leaves the screen open without a message.
		LJOrderHttpApi.reqOrderDetails(getApplicationContext(), orderId, 1, new CommonResultCallback() {
			
			@Override
			public void onSuccess(Object obj) {
				if(obj != null){
					if(obj instanceof OrderDetailsBean){
						OrderDetailsBean orderdetails = (OrderDetailsBean)obj;
						if(orderdetails.getIsDeposited() == 1){
							Intent intent = new Intent(OrderGranteeActivity.this,CurrentOrderDetailsActivity.class);
							intent.putExtra("order", orderdetails.getOrderId());
							startActivity(intent);
							showToast("交押金成功");
							finish();
						}
						
					}else{
						return;
					}
				}
			}
			
			@Override
			public void onFinish() {
				stopGlobalLoading();
			}
			
			@Override
			public void onFailure(Object obj) {
				// Assumes the failure object is a String message.
				showToast((String)obj);
			}
		});
	}
}
