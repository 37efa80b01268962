package com.lg.common.callback;

import com.lg.common.bean.ShadowBindResult;

/**
 * Result of a request of the common library, parsed as ShadowBindResult.
 */
public abstract class OnFreezeShadowCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowBindResult result) {
	}
}
