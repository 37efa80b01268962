/*
 * Base for payment channels: it stores the order id, name, price and server URL that a channel
 * reads, shows and hides one loading dialog, and exposes a single static result callback. A caller
 * sets the order fields and server URL, registers the callback through setOnlGPayCallBack, then
 * calls toPay. The channel later receives onActivityResult and reports through getPayCallBack.
 */
package com.lg.common.pay.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.common.libary.util.ResUtils;
import com.lg.common.pay.callback.OnLGPayCallBack;

public abstract class LGPay {
	/**
	 * Status codes passed to the callback; BaoFuPay sends 800 on success and 801 on failure.
	 */
	public static final int PAY_STATUS_SUCCESS = 800;// 支付成功
	public static final int PAY_STATUS_FAIL = 801;// 支付失败
	public static final int PAY_STATUC_CANCEL = 802;// 支付已被取消
	public AlertDialog mDialog;
	public String serverUrl;
	public String orderId;
	public String orderName;
	public String orderPrice;
	
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	// 调用支付方法
	public abstract void toPay(Activity activity);

	// 支付当前的Loading对话框
	public void showLoading(Activity activity) {
		// Any error while building the dialog is printed and swallowed, so mDialog may stay null
		// or unshown; stopLoding checks for both.
		try {
			// 去掉默认alert Dialog的标题，显示自定义布局
			AlertDialog.Builder builder = new AlertDialog.Builder(
					new ContextThemeWrapper(
							activity,
							ResUtils.getStyleIDByName(activity, "LG_PAY_COMMONDIALOG")));
			mDialog = builder.create();
			// Neither the back key nor outside touches dismiss it, so only stopLoding closes it.
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			final Window window = mDialog.getWindow();
			// 设置自定义布局的资源
			window.setContentView(ResUtils.getLayoutResIDByName(activity,"lg_paysdk_loading_progress_dialog"));
			TextView tv = (TextView) window.findViewById(ResUtils.getIdResIDByName(activity,"lgp_loading_progress_dialog_text"));
			tv.setText("请稍后");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void stopLoding() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	// 显示一个提示
	public void showToast(Activity activity, String content) {
		Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
	}

	/**
	 * Static, so one callback serves every LGPay instance and the last registration replaces
	 * earlier ones; it is null until set, so it must be set before a payment reports.
	 */
	private static OnLGPayCallBack mOnLGPayCallBack;

	public static void setOnlGPayCallBack(OnLGPayCallBack onLGPayCallBack) {
		mOnLGPayCallBack = onLGPayCallBack;
	}

	public OnLGPayCallBack getPayCallBack() {
		return mOnLGPayCallBack;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);
}
