/*
 * Receives a payment's outcome: cancelled, failed or succeeded, with type and message.
 */
package com.lg.common.pay.callback;

/**
 * 支付回调
 *
 */
public interface OnLGPayCallBack {
	void onCancel();
	
	void onFail(int type, String msg);
	
	void onSuccess(int type, String msg);
}
