package com.lg.common.callback;

import com.lg.common.bean.ShadowGetLableListResult;

/**
 * Result of a request of the common library, parsed as ShadowGetLableListResult.
 */
public abstract class OnShadowGetLabelListCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowGetLableListResult result) {
	}
}
