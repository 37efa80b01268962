package com.lg.common.callback;

import com.lg.common.bean.ShadowServiceCostListResult;

/**
 * Result of a request of the common library, parsed as ShadowServiceCostListResult.
 */
public abstract class OnShadowCostListCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowServiceCostListResult result) {
	}
}
