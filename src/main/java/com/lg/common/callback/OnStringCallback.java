package com.lg.common.callback;

/**
 * Result of a request of the common library, parsed as String.
 */
public abstract class OnStringCallback extends OnBaseCallBack {
	public void onSuccess(String result) {
	}
}
