package com.cyrevik.lj.user.pojo;

/**
 * Reply to asking the pay server for a pay order id.
 */
public class PayOrderBean extends BaseParam {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
