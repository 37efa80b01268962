package com.lg.common.callback;

import com.lg.common.bean.ShadowAssistantResult;

/**
 * Result of a request of the common library, parsed as ShadowAssistantResult.
 */
public abstract class OnShadowAssistantCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowAssistantResult result) {
	}
}
