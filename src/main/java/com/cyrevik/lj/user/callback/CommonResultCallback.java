/*
 * Listener with success and failure hooks, both taking untyped Object payloads, plus a finish
 * hook.
 */
package com.cyrevik.lj.user.callback;

public interface CommonResultCallback {
    void onSuccess(Object object);
    void onFailure(Object message);
    void onFinish();
}
