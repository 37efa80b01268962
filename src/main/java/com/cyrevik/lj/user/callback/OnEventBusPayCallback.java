package com.cyrevik.lj.user.callback;

/**
 * Event posted when an external payment ends.
 */
public class OnEventBusPayCallback {
    private boolean success;

    public OnEventBusPayCallback(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
