package com.lg.common.callback;

import com.lg.common.bean.BindResult;

/**
 * Result of a request of the common library, parsed as BindResult.
 */
public abstract class OnBindShadowCallBack extends OnBaseCallBack {
	public void onSuccess(BindResult result) {
	}
}
