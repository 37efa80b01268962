package com.lg.common.pay;

import android.app.Activity;
import android.os.Bundle;

import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.log.Log;
import com.lg.common.pay.callback.OnLGPayCallBack;
import com.lg.common.pay.fragment.PayFragment;
import com.lg.common.pay.pay.LGPay;

/**
 * 支付帮助类
 *
 */
public class LGCommonPay {
	/**
	 * bundle key -> payType 支付方式
	 */
	public static final String KEY_PAYTYPE = "payType";
	/**
	 * bundle key -> orderId 订单id
	 */
	public static final String KEY_ORDERID = "orderId";
	/**
	 * bundle key -> orderName 订单名称
	 */
	public static final String KEY_ORDERNAME = "orderName";
	/**
	 * bundle key -> orderPrice 订单价格
	 */
	public static final String KEY_ORDERPRICE = "orderPrice";
	/**
	 * bundle key -> serverUrl 服务器地址(可选)
	 */
	public static final String KEY_SERVERURL = "serverUrl";
	/**
	 * 支付宝支付
	 */
	public static final int PAYTYPE_ALI = 0;
	/**
	 * 微信支付
	 */
	public static final int PAYTYPE_WEIXIN = 1;
	/**
	 * 银联支付
	 */
	public static final int PAYTYPE_UNION = 2;
	/**
	 * 宝付支付
	 */
	public static final int PAYTYPE_BAOFU = 3;

	/**
	 * 支付
	 * bundle 需要的参数 payType 支付方式 可选orderId 订单号，orderName 订单名称 orderPrice
	 * 订单金额 serverUrl 服务器地址（可选）
	 * 
	 * @param activity
	 * @param bundle
	 * @param cb
	 */
	public static void doPay(Activity activity, Bundle bundle, OnLGPayCallBack cb) {
		// All three are required. Missing ones fail fast with an unchecked exception.
		if (activity == null || bundle == null || cb == null) {
			throw new RuntimeException(
					"activity and bundle and OnLGPayCallBack can not be null");
		}

		Log.d(LGCommonPay.class.getName(), "doPay");

		String orderId = bundle.getString(KEY_ORDERID);
		String orderName = bundle.getString(KEY_ORDERNAME);
		String orderPrice = bundle.getString(KEY_ORDERPRICE);
		bundle.getInt(KEY_PAYTYPE, -1);

		// An empty string is rejected the same as null.
		if (orderId == null || orderId.equals("")) {
			throw new RuntimeException("orderId can not be null");
		}

		if (orderName == null || orderName.equals("")) {
			throw new RuntimeException("orderName can not be null");
		}

		if (orderPrice == null || orderPrice.equals("")) {
			throw new RuntimeException("orderPrice can not be null");
		}

		// Registered before the page starts, so it is in place when payment begins.
		LGPay.setOnlGPayCallBack(cb);
		// The bundle is passed on unchanged. Without payType (or with -1) the selection page
		// shows; any other value pays at once.
		LGFrameFragmentActivity.startCommonActivity(activity, PayFragment.class, true, bundle);
	}
}
