package com.cyrevik.lj.user.pojo;

/**
 * Reply to paying an order's deposit from the balance (app/351).
 */
public class PayDepositResultBase {
    public boolean result;
    public String message;
    public Data data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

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
