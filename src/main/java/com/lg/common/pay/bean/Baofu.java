package com.lg.common.pay.bean;

import com.lg.common.bean.BaseBean;

/**
 * Answer of the UnionPay order request: data is the transaction number (tn) for the pay plugin.
 */
public class Baofu extends BaseBean {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
