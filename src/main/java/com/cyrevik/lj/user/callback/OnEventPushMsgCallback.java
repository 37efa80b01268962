package com.cyrevik.lj.user.callback;

/**
 * Event posted when an order's status push arrives.
 */
public class OnEventPushMsgCallback {
    private boolean received;

    public OnEventPushMsgCallback(boolean received) {
        this.received = received;
    }
}
