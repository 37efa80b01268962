/*
 * Listener that reports a failure with a status code and message, a finish signal, or a
 * SingleOrderResultBase on success.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.SingleOrderResultBase;

public interface MakeSingleOrderCallBack {
    void onFail(int statusCode, String msg);

    void onFinish();

    void onSuccess(SingleOrderResultBase singleOrderResultBase);

}
