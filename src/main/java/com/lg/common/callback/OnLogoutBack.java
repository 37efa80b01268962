package com.lg.common.callback;

/**
 * Result of LGCommon.doLogout.
 */
public interface OnLogoutBack {
	void onSuccess();

	void onFail(String msg);
}
