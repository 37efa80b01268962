/*
 * Models a response made of a success flag, a message and a nested money record. The record holds
 * two amounts, a payment return URL, an order code and extra text. The outer object owns one
 * GranteeMoney reference in data, which stays null until setData runs or a parser fills it.
 * Amounts are doubles, so the sample's deposit of 145 is held as 145.0.
 */
package com.cyrevik.lj.user.pojo;

public class GranteeBaseDetails {


    /**
     * result : true
     * message : 获取成功
     * data : {"customerMoney":0,"deposit":145,"onLinePayReturnUrl":"...","orderCode":"5127321424","additionalInfo":"..."}
     */

    private boolean result;
    private String message;
    private GranteeMoney data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GranteeMoney getData() {
        return data;
    }

    public void setData(GranteeMoney data) {
        this.data = data;
    }

    /**
     * GranteeMoney is a non-static inner class, so code that builds one with new needs an
     * enclosing GranteeBaseDetails instance, as in outer.new GranteeMoney().
     */
    public class GranteeMoney{
        /**
         * customerMoney : 0
         * deposit : 145
         * onLinePayReturnUrl : ...
         * orderCode : 5127321424
         * additionalInfo : ...
         */

        private double customerMoney;
        private double deposit;
        private String onLinePayReturnUrl;
        /**
         * Kept as a String, so a code such as 5127321424, which is larger than the int maximum of
         * 2147483647, keeps all its digits.
         */
        private String orderCode;
        private String additionalInfo;

        public double getCustomerMoney() {
            return customerMoney;
        }

        public void setCustomerMoney(double customerMoney) {
            this.customerMoney = customerMoney;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public String getOnLinePayReturnUrl() {
            return onLinePayReturnUrl;
        }

        public void setOnLinePayReturnUrl(String onLinePayReturnUrl) {
            this.onLinePayReturnUrl = onLinePayReturnUrl;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }
    }
}
