package com.cyrevik.lj.user.pojo;

/**
 * Reply to placing an order.
 */
public class SingleOrderResultBase {
    public boolean result;
    public String message;
    public SingleOrderBase data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public SingleOrderBase getData() {
        return data;
    }
}
