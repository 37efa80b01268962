/*
 * Requires subclasses to handle an OrderResult and inherits the no-op fail, finish and BaseBean
 * hooks.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.OrderResult;

public abstract class OnOrdersCallback extends OnBaseCallBack {
    public abstract void onSuccess(OrderResult orderResult);

}
