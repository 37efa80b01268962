package com.cyrevik.lj.user.pojo;

/**
 * Reply to asking the pay server for a pay order id.
 */
public class PayOrderBean {
    public boolean result;
    public String message;
    public Data data;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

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
