/*
 * Two-outcome listener that receives either a failure message or a price passed as a string; it
 * has no finish hook.
 */
package com.cyrevik.lj.user.callback;

public interface OnOrderPriceCallback {
    void onFail(String msg);

    void onSuccess(String orderprice);
}
