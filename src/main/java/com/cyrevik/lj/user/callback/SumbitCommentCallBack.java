/*
 * Listener that receives a BooleanResult on success, a message string on failure, and a finish
 * signal.
 */
package com.cyrevik.lj.user.callback;

public interface SumbitCommentCallBack {
    void onSuccess(BooleanResult booleanResult);

    void onFail(String msg);

    void onFinish();

}
