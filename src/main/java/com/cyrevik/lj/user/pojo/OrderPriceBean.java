package com.cyrevik.lj.user.pojo;

/**
 * The price of a trip (app/373).
 */
public class OrderPriceBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String money;

        public String getMoney() {
            return money;
        }
    }
}
