package com.lg.common.bean;

/**
 * Answer of a recharge request: the order to pay.
 */
public class RechargeResult extends BaseBean {
	private Recharge data;

	public Recharge getData() {
		return data;
	}

	public void setData(Recharge data) {
		this.data = data;
	}

	public static class Recharge {
		private String orderId;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
	}
}
