package com.cyrevik.lj.user.pojo;

/**
 * Whether a multi-driver order was accepted.
 */
public class CheckOrderIsOrderedBase {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
