package com.lg.common.callback;

import com.lg.common.bean.BaseBean;

/**
 * Result of a request of the common library; every hook defaults to a no-op.
 */
public abstract class OnBaseCallBack {
	public void onSuccess(BaseBean baseBean) {
	}

	public void onFail(int statusCode, String msg) {
	}

	public void onFinish() {
	}
}
