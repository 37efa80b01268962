package com.lg.common.callback;

import com.lg.common.bean.ShadowLableListResult;

/**
 * Result of a request of the common library, parsed as ShadowLableListResult.
 */
public abstract class OnShadowLabelListCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowLableListResult result) {
	}
}
