/*
 * Reply whose data list holds the transactions; it does not extend BaseParam, so it carries no
 * result or message.
 */
package com.cyrevik.lj.user.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet's transactions; orderTransactionType "recharge" is income.
 */
public class TransactionRecordResult {
    public List<TransactionRecord> data;

    public List<TransactionRecord> getData() {
        return data;
    }

    public static class TransactionRecord implements Serializable {
        public String orderMoney;
        public String orderId;
        public String orderDate;
        /**
         * Compare this value with "recharge" to tell income apart; orderMoney is text, so any sign
         * or sum needs parsing first.
         */
        public String orderTransactionType;

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderTransactionType() {
            return orderTransactionType;
        }
    }
}
