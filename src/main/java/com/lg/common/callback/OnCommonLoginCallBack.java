package com.lg.common.callback;

import android.os.Bundle;

/**
 * Result of LGCommon.doLogin: the bundle holds the user under "user".
 */
public interface OnCommonLoginCallBack {
	void onSuccess(Bundle data);

	void onCancel();
}
