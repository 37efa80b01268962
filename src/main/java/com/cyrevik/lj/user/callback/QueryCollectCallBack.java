/*
 * Listener that receives a list of CollectBean on success, a message on failure, and a finish
 * signal.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.CollectBean;

import java.util.List;

public interface QueryCollectCallBack {
    void onSuccess(List<CollectBean> collects);

    void onFail(String msg);

    void onFinish();

}
