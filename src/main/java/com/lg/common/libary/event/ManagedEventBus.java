/*
 * Thin wrapper around EventBus.getDefault(). register is synchronized and checks isRegistered
 * first, so registering an object that is already registered does nothing, while unregister and
 * post pass straight through.
 */
package com.lg.common.libary.event;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus (EventBus' default bus); registering an object twice is ignored.
 */
public class ManagedEventBus {
    private static final ManagedEventBus mInstance = new ManagedEventBus();

    public static ManagedEventBus getInstance() {
        return mInstance;
    }

    public synchronized void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
