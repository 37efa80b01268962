package com.cyrevik.lj.user.pojo;

/**
 * Reply to paying an order's deposit from the balance (app/351).
 */
public class PayDepositResultBase extends BaseParam {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public long orderId;

        public long getOrderId() {
            return orderId;
        }
    }
}
