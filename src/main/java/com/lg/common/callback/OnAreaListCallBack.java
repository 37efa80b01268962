package com.lg.common.callback;

import com.lg.common.bean.AreaListResult;

/**
 * Result of a request of the common library, parsed as AreaListResult.
 */
public abstract class OnAreaListCallBack extends OnBaseCallBack {
	public void onSuccess(AreaListResult result) {
	}
}
