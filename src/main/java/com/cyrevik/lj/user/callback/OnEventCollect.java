/*
 * Holder of a single boolean flag with a getter and setter; the implicit constructor leaves the
 * flag false.
 */
package com.cyrevik.lj.user.callback;

public class OnEventCollect   {
    public boolean isRefesh;


    public boolean isRefesh() {
        return isRefesh;
    }

    public void setIsRefesh(boolean isRefesh) {
        this.isRefesh = isRefesh;
    }
}
