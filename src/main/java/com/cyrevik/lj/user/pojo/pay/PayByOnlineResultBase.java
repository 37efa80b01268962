package com.cyrevik.lj.user.pojo.pay;

/**
 * Reply to paying online from the balance (368).
 */
public class PayByOnlineResultBase {
    public boolean result;
    public String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
