package com.lg.common.callback;

import com.lg.common.bean.RechargeResult;

/**
 * Result of a request of the common library, parsed as RechargeResult.
 */
public abstract class OnRechargeCallBack extends OnBaseCallBack {
	public void onSuccess(RechargeResult result) {
	}
}
