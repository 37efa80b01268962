package com.lg.common.callback;

import com.lg.common.bean.ShadowCommentListResult;

/**
 * Result of a request of the common library, parsed as ShadowCommentListResult.
 */
public abstract class OnShadowCommentListCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowCommentListResult result) {
	}
}
