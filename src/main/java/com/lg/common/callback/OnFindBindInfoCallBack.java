package com.lg.common.callback;

import com.lg.common.bean.ShadowBindInfoResult;

/**
 * Result of a request of the common library, parsed as ShadowBindInfoResult.
 */
public abstract class OnFindBindInfoCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowBindInfoResult result) {
	}
}
