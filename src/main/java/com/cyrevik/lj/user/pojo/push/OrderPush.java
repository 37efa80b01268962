package com.cyrevik.lj.user.pojo.push;

import java.io.Serializable;

/**
 * A push message: pushMessageType 3 an order's status changed, 5 logged in elsewhere.
 */
public class OrderPush implements Serializable {
    public int pushMessageType;
    public Data data;

    public int getPushMessageType() {
        return pushMessageType;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public long orderId;

        public long getOrderId() {
            return orderId;
        }
    }
}
