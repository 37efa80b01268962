package com.cyrevik.lj.user.pojo;

/**
 * The {result, message} envelope read by OnBaseCallBack users.
 */
public class BaseBean {
    public boolean result;
    public String message;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
