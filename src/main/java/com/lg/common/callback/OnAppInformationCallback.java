package com.lg.common.callback;

import com.lg.common.bean.AppInformationResult;

/**
 * Result of a request of the common library, parsed as AppInformationResult.
 */
public abstract class OnAppInformationCallback extends OnBaseCallBack {
	public void onSuccess(AppInformationResult result) {
	}
}
