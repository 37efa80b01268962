package com.lg.common.callback;

import com.lg.common.bean.ExpiredTimeResult;

/**
 * Result of a request of the common library, parsed as ExpiredTimeResult.
 */
public abstract class OnExpiredTimeCallBack extends OnBaseCallBack {
	public void onSuccess(ExpiredTimeResult result) {
	}
}
