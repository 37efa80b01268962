package com.lg.common.callback;

/**
 * Result of a request of the common library with its status code and message.
 */
public abstract class OnLGCommonCallBack<T> {
	public abstract void onSuccess(int statusCode, String msg, T data);

	public void onFail(int statusCode, String msg) {
	}

	public void onFinish() {
	}
}
