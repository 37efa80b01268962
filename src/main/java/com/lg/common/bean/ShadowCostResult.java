package com.lg.common.bean;

/**
 * Answer of the cost query of the shadow service; data is handed on as parsed.
 */
public class ShadowCostResult extends BaseBean {
	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
