package com.lg.common.callback;

/**
 * Province and city of the device, empty when unknown.
 */
public interface LocationCallBack {
	void onResult(String province, String city);
}
