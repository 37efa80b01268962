package com.cyrevik.lj.user.pojo.pay;

import com.cyrevik.lj.user.pojo.BaseParam;

/**
 * Reply to paying in cash (366): what the deposit leaves to pay or to give back.
 */
public class PayByCashResultBase extends BaseParam {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public double price;
        public double deposit;
        public double needReallyPay;
        public double needToPayOrBack;

        public double getPrice() {
            return price;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getNeedReallyPay() {
            return needReallyPay;
        }

        public double getNeedToPayOrBack() {
            return needToPayOrBack;
        }
    }
}
