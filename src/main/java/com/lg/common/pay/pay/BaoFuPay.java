/*
 * Runs a UnionPay payment through the BaoFu backend: toPay posts the order id, the reply's
 * transaction number goes to the UnionPay plugin, and the plugin's outcome returns through
 * onActivityResult, which the hosting Activity must forward. Results go to the shared pay
 * callback, and the Activity is then finished.
 */
package com.lg.common.pay.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.pay.bean.Baofu;
import com.unionpay.UPPayAssistEx;

import org.apache.http.Header;

public class BaoFuPay extends LGPay{

	public String URL_CREATE_ORDER = "http://pay.example/api/transaction/baofu/getUnionPaytn";
	public Activity mActivity;
	@Override
	public void toPay(Activity activity) {
		mActivity=activity;
		// Rebuilt from getServerUrl on each call, so setServerUrl must run before toPay.
		URL_CREATE_ORDER = getServerUrl()+"/api/transaction/baofu/getUnionPaytn";
		showLoading(activity);
		createBaofuOrder(mActivity);
	}
	private void createBaofuOrder(Context context) {
		RequestParams params = new RequestParams();
		params.put("orderId",getOrderId());
		LGHttp.getInstance().doPost(context, URL_CREATE_ORDER, params,
				new LgHttpJsonCallBack<Baofu>() {

					// 访问成功
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonString, Baofu response) {
						// A null body or a false result flag counts as failure.
						if (response != null && response.isResult()) {
							String orderNo = response.getData();
							//开始调用支付插件
							  int ret = UPPayAssistEx.startPay(mActivity,
									  null, null, orderNo, "00");
							  // A return of -1 is handled as a missing plugin, so the loader is
							  // dismissed and the install prompt is shown; other returns wait for
							  // onActivityResult.
							  if(ret==-1){
								  stopLoding();
								  installPulgins(mActivity);
							  }
						} else {
							getPayCallBack().onFail(statusCode,"支付失败请重试");
							mActivity.finish();
						}
					}

					@Override
					protected Baofu parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						// Parses success and failure bodies alike, since isFailure is not
						// consulted.
						Baofu mBaofu = JsonUtils.shareJsonUtils()
								.parseJson2Obj(rawJsonData, Baofu.class);
						return mBaofu;
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Baofu errorResponse) {
						showToast(mActivity, rawJsonData);
						getPayCallBack().onFail(statusCode,"支付失败请重试");
						mActivity.finish();
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
						stopLoding();
					}

				});
	}
	public void installPulgins(final Activity activity) {
		AlertDialog.Builder builer = new AlertDialog.Builder(activity);
		builer.setTitle("安装提示");
		builer.setMessage("请先安装银联支付插件");
		builer.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog instanceof AlertDialog) {
					// Confirming installs the plugin and closes the Activity, while cancel only
					// closes the dialog and leaves the Activity open.
					UPPayAssistEx.installUPPayPlugin(activity);
					activity.finish();
				}
			}

		});
		builer.setNegativeButton("取消", null);
		AlertDialog adlg = builer.create();
		adlg.show();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		stopLoding();
		// A null Intent reports nothing and leaves the Activity open.
		if(data!=null){
			String str = data.getExtras().getString("pay_result");
			// A pay_result other than success, fail or cancel reports nothing but still finishes
			// the Activity.
			if (str.equalsIgnoreCase("success")) {
				getPayCallBack().onSuccess(PAY_STATUS_SUCCESS, getOrderId());
			} else if (str.equalsIgnoreCase("fail")) {
				getPayCallBack().onFail(PAY_STATUS_FAIL, "支付失败");
			} else if (str.equalsIgnoreCase("cancel")) {
				getPayCallBack().onCancel();
			}
			mActivity.finish();
		}
	}

}
