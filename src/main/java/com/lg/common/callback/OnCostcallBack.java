package com.lg.common.callback;

/**
 * Result of a request of the common library, parsed as Object.
 */
public abstract class OnCostcallBack extends OnBaseCallBack {
	public void onSuccess(Object result) {
	}
}
