package com.cyrevik.lj.user.pojo;

/**
 * The {result, message} envelope of the app's server replies.
 */
public class BaseParam {
    public boolean result;
    public String message;

    public boolean getResult() {
        return result;
    }

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
