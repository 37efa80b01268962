package com.lg.common.callback;

import com.lg.common.bean.UserInfoResult;

/**
 * Result of a request of the common library, parsed as UserInfoResult.
 */
public abstract class OnLoginCallback extends OnBaseCallBack {
	public void onSuccess(UserInfoResult result) {
	}
}
