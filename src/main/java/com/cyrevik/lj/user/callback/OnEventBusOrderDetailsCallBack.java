/*
 * Mutable holder of one boolean flag, which is set at construction and can be read or replaced
 * through its accessors.
 */
package com.cyrevik.lj.user.callback;

public class OnEventBusOrderDetailsCallBack {
    /**
     * Because this field is public, callers can also read or write it directly and bypass the
     * accessors.
     */
    public boolean isClose;


    public OnEventBusOrderDetailsCallBack(boolean isClose)
    {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
    }
}
