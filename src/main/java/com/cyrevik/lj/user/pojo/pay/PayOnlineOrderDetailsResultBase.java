/*
 * Models an online-payment order-details response: a success flag, a message and one Data record.
 * That record carries distance, waiting cost, price, customer money, deposit, order code, return
 * URL, extra text, a pay-type display flag, order id and status. The outer object holds a single
 * Data reference that is null until set. Data is a non-static inner class, so building one in code
 * takes an enclosing instance, as in outer.new Data(). Money and distance values are doubles, so
 * the sample's distanceKm of 17.000000 and customerMoney of 32 are held as 17.0 and 32.0.
 */
package com.cyrevik.lj.user.pojo.pay;

public class PayOnlineOrderDetailsResultBase {

    /**
     * result : true
     * message : 获取成功
     * data : {"distanceKm":17.000000,"waitCost":3.000000,"price":46.000000,"customerMoney":32,"orderCode":"4850070678","onLinePayReturnUrl":"...","additionalInfo":"...","deposit":155}
     */

    private boolean result;
    private String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public class Data{
        /**
         * distanceKm : 17.000000
         * waitCost : 3.000000
         * price : 46.000000
         * customerMoney : 32
         * orderCode : 4850070678
         * onLinePayReturnUrl : ...
         * additionalInfo : ...
         * deposit : 155
         * isShowPayType : true
         *  orderId : 5887044
         *  orderStatus : 3
         */

        private double distanceKm;
        private double waitCost;
        private double price;
        private double customerMoney;
        /**
         * Kept as a String, so a code such as 4850070678, larger than the int maximum, keeps all
         * its digits.
         */
        private String orderCode;
        private String onLinePayReturnUrl;
        private String additionalInfo;
        private double deposit;
        /**
         * The field keeps its is prefix, while its accessors isShowPayType and setShowPayType name
         * the property showPayType; it is false until set.
         */
        private boolean isShowPayType;
        /**
         * A long, so ids above the int maximum of 2147483647 still fit; the sample's 5887044 would
         * fit in either type.
         */
        private long orderId;
        /**
         * Defaults to 0 when no value is set; the sample sends 3.
         */
        private int orderStatus;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public double getDistanceKm() {
            return distanceKm;
        }

        public void setDistanceKm(double distanceKm) {
            this.distanceKm = distanceKm;
        }

        public double getWaitCost() {
            return waitCost;
        }

        public void setWaitCost(double waitCost) {
            this.waitCost = waitCost;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getCustomerMoney() {
            return customerMoney;
        }

        public void setCustomerMoney(double customerMoney) {
            this.customerMoney = customerMoney;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOnLinePayReturnUrl() {
            return onLinePayReturnUrl;
        }

        public void setOnLinePayReturnUrl(String onLinePayReturnUrl) {
            this.onLinePayReturnUrl = onLinePayReturnUrl;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public boolean isShowPayType() {
            return isShowPayType;
        }

        public void setShowPayType(boolean showPayType) {
            isShowPayType = showPayType;
        }
    }

}
