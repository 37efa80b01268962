package com.lg.common.callback;

import com.lg.common.bean.ShadowAssistantListResult;

/**
 * Result of a request of the common library, parsed as ShadowAssistantListResult.
 */
public abstract class OnShadowAssistantListCallBack extends OnBaseCallBack {
	public void onSuccess(ShadowAssistantListResult result) {
	}
}
