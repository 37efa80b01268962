/*
 * Completion callback that passes one untyped Object result to its listener.
 */
package com.cyrevik.lj.user.callback;

public interface DataCallbackParam{
    void onFinish(Object obj);
}
